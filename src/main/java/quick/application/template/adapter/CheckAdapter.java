/*
 * Single-choice list of strings: each row shows its text, and only the row whose position equals
 * checkedPosition is marked selected with its check icon visible.
 */
package quick.application.template.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.game.app.R;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public CheckAdapter() {
        super(R.layout.item_check);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_item, item);
        ImageView check = holder.getView(R.id.check);

        View contentLayout = holder.getView(R.id.title);
        if (checkedPosition == getItemPosition(item)) {
            contentLayout.setSelected(true);
            check.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setSelected(false);
            check.setVisibility(View.INVISIBLE);
        }
    }
}
