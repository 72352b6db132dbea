/*
 * Binds AdviceActivity's views by hand in the ButterKnife binder shape: the constructor looks up
 * each field by id and attaches the submit click handler. It must run after the activity's content
 * view is set, so that the ids can be found under the given root view.
 */
package quick.application.template.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AdviceActivity_ViewBinding implements Unbinder{
    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target,View v){
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change shows up here as a crash with the field name in the
        // message.
        target.topBar = Utils.findRequiredViewAsType(v,R.id.topBar,"field 'topBar'",QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(v,R.id.etContent,"field 'etContent'",EditText.class);
        target.etContent1 = Utils.findRequiredViewAsType(v,R.id.etContent1,"field 'etContent1'",EditText.class);
        target.etContent2 = Utils.findRequiredViewAsType(v,R.id.etContent2,"field 'etContent2'",EditText.class);

        // DebouncingOnClickListener ignores a second click that arrives before the first is
        // handled, so a double tap calls onViewClick once.
        Utils.findRequiredView(v,R.id.btnSubmit,"method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onViewClick(clickedView);
            }
        });
    }

    /**
     * Nothing is cleared, so the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
