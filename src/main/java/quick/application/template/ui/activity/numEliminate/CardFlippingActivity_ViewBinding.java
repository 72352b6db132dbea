/*
 * Fills CardFlippingActivity's four @BindView fields from the given view, looking each up by id
 * and checking its type through Utils.findRequiredViewAsType; the quoted field name goes into the
 * error that method raises when a view is absent or of the wrong type.
 */
package quick.application.template.ui.activity.numEliminate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public class CardFlippingActivity_ViewBinding implements Unbinder {

    @UiThread
    public CardFlippingActivity_ViewBinding(CardFlippingActivity target, View source) {
        // The target fields are package-private, so this class in the same package can assign them
        // directly.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_flipping, "field 'contentLayout'", QMUIWindowInsetLayout2.class);
        target.txviSteps = Utils.findRequiredViewAsType(source, R.id.txvi_cardflipping_steps, "field 'txviSteps'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.revi_cardflipping_content, "field 'mRecyclerView'", RecyclerView.class);
        target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'qmuiTopBar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {

    }
}
