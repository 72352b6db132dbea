/*
 * Finds the list and top bar by id in the given root view and assigns them to Page4Fragment's
 * fields, throwing when either view is missing or of another type; unbind leaves them assigned.
 */
package quick.application.template.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Page4Fragment_ViewBinding implements Unbinder {
    @UiThread
    public Page4Fragment_ViewBinding(Page4Fragment target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
