/*
 * Base for single-choice list adapters: subclasses pass only a layout id, and the data argument is
 * passed to the base adapter as null.
 */
package quick.application.template.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Defaults to 0, so the item at index 0 counts as checked until this field is changed.
     */
    protected int checkedPosition;

    protected BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId, null);
    }
}
