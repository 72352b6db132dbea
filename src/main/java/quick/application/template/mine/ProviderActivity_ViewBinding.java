/*
 * Binds ProviderActivity's four view fields by id under the given root view. It attaches no click
 * listeners, because the activity wires the back and search buttons itself in initViews.
 */
package quick.application.template.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ProviderActivity_ViewBinding implements Unbinder{
    @UiThread
    public ProviderActivity_ViewBinding(ProviderActivity target,View v){
        target.topBar = Utils.findRequiredViewAsType(v,R.id.topBar,"field 'topBar'",QMUITopBarLayout.class);
        target.result = Utils.findRequiredViewAsType(v,R.id.result,"field 'result'",TextView.class);
        target.search = Utils.findRequiredViewAsType(v,R.id.search,"field 'search'",EditText.class);
        // qibSearch is bound here only as a field. Its click handler is set in
        // ProviderActivity.initViews, which needs this binding to have run first.
        target.qibSearch = Utils.findRequiredViewAsType(v,R.id.qib_search,"field 'qibSearch'", QMUIAlphaImageButton.class);

    }

    @Override
    public void unbind() {
    }
}
