/*
 * Binds MineFragment's views and clicks under the fragment's root view. Each of the five clickable
 * ids gets a debounced listener that calls viewClick, which matches the fragment's @OnClick list.
 * topBar and flFeed are bound as fields only. Ids that are both a field and a click target are
 * looked up once and then used for both.
 */
package quick.application.template.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineFragment_ViewBinding implements Unbinder{
    @UiThread
    public MineFragment_ViewBinding(MineFragment target,View v){
        target.topBar = Utils.findRequiredViewAsType(v,R.id.topBar,"field 'topBar'",QMUITopBarLayout.class);
        // One required lookup serves both the field and the click listener; the description names
        // both uses, so a missing id reports both in its error.
        View view = Utils.findRequiredView(v,R.id.qib_user_notice,"field 'qib_user_notice' and method 'viewClick'");
        // castView checks the type of the view already found instead of searching again, and
        // throws if it is not an ImageView.
        target.qib_user_notice = Utils.castView(view,R.id.qib_user_notice,"field 'qib_user_notice'",ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.viewClick(clickedView);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(v,R.id.fl_feed,"field 'flFeed'",FrameLayout.class);

        // Same pattern as the notice icon: the filing label is both a bound field and a click
        // target.
        View v1 = Utils.findRequiredView(v,R.id.tv_provider,"field 'tvProvider' and method 'viewClick'");
        target.tvProvider = Utils.castView(v1,R.id.tv_provider,"field 'tvProvider'",TextView.class);
        v1.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.viewClick(clickedView);
            }
        });



        // The advice, privacy and user-policy items only need clicks, so they get a listener but
        // no field.
        Utils.findRequiredView(v,R.id.qib_advice,"method 'viewClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.viewClick(clickedView);
            }
        });
        Utils.findRequiredView(v,R.id.qib_private,"method 'viewClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.viewClick(clickedView);
            }
        });
        Utils.findRequiredView(v,R.id.qib_user,"method 'viewClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.viewClick(clickedView);
            }
        });
    }

    /**
     * Empty, so listeners and field references stay in place for the fragment's lifetime.
     */
    @Override
    public void unbind() {
    }
}
