/*
 * Routes the base activity's data step into initViews and the back key into handleBackPressed, so
 * subclasses override those two hooks. The default handleBackPressed keeps the normal back
 * behaviour.
 */
package quick.application.template.ad;

import quick.application.template.base.BaseActivity;

/**
 * The screens' base: their set-up goes into initViews, and the back key goes through
 * handleBackPressed.
 */
public abstract class AdActivity extends BaseActivity {

    @Override
    protected void initData() {
        initViews();
    }

    protected void initViews() {
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }
}
