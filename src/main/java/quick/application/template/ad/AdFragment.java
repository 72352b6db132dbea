/*
 * Maps BaseFragment's hooks onto initView and onLazyLoad, the methods pages override. It also
 * gives pages two helpers: openActivity starts a screen with a bundle, and loadFeedAd passes the
 * stored personalised-ads switch to FeedAd.load.
 */
package quick.application.template.ad;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ad.network.FeedAd;

import quick.application.template.base.BaseFragment;

/**
 * The pages' base: initView runs while the view is built, onLazyLoad once the first view is
 * created.
 */
public abstract class AdFragment extends BaseFragment {

    @Override
    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    @Override
    protected void lazyInit() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    protected void openActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(hostActivity, activityClass);
        // The whole bundle goes in as one extra, so the target must read it back from "mBundle"
        // and not from the intent's own extras.
        intent.putExtra("mBundle", bundle);
        startActivity(intent);
    }

    protected void loadFeedAd(FrameLayout slot) {
        FeedAd.load(slot, PersonalAdSettings.isEnabled());
    }
}
