/*
 * Looks up the list, feed container and search field by id in the given root view and stores them
 * in the matching Page1Fragment fields; each lookup throws if the view is missing or of another
 * type, and unbind clears nothing.
 */
package quick.application.template.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ofjzwg.pruzqv.bayvht.R;

public class Page1Fragment_ViewBinding implements Unbinder {

    @UiThread
    public Page1Fragment_ViewBinding(Page1Fragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.iv_search_txt, "field 'editText'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
