/*
 * Looks up the holder's three views by id in the given item view and stores them in its fields.
 */
package quick.application.template.ui.activity.numEliminate.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.quick.template.R;

public class CardFlippingItemHolder_ViewBinding implements Unbinder {
    @UiThread
    public CardFlippingItemHolder_ViewBinding(CardFlippingItemHolder target, View source) {
        // findRequiredViewAsType throws if an id is missing or the view has another type; the
        // quoted field name only appears in that error message.
        target.mLayout = Utils.findRequiredViewAsType(source,
                R.id.cardflipping_item_layout, "field 'mLayout'", RelativeLayout.class);
        target.imviBg = Utils.findRequiredViewAsType(source,
                R.id.imvi_cardflippingitem_bg, "field 'imviBg'", ImageView.class);
        target.imviContent = Utils.findRequiredViewAsType(source,
                R.id.imvi_cardflippingitem_content, "field 'imviContent'", ImageView.class);
    }

    /**
     * Does nothing, so the holder keeps its references; the holder clears them itself in
     * onViewRecycled.
     */
    @Override
    public void unbind() {
    }
}
