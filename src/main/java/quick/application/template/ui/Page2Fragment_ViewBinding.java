/*
 * Looks up the banner view by id in the given root view and stores it in Page2Fragment's
 * mViewPager, throwing if it is absent or of another type; unbind does nothing.
 */
package quick.application.template.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ofjzwg.pruzqv.bayvht.R;
import com.zhpan.bannerview.BannerViewPager;

public class Page2Fragment_ViewBinding implements Unbinder {

    @UiThread
    public Page2Fragment_ViewBinding(Page2Fragment target, View source) {
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mViewPager'", BannerViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
