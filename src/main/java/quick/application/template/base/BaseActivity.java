/*
 * Base for the app's activities that fixes the setup order in onCreate and gives subclasses tip
 * and loading dialogs. onCreate sets the status bar mode, stores this activity in context and
 * activity, and runs onPreInit. It then sets the layout from getLayoutId and binds views, and only
 * after that calls initData, so initData can use bound views. One tip and one loading dialog are
 * kept in fields, a new one replaces the old, and onDestroy cancels both after leaving EventBus.
 * Results with request code 1025 reach onSystemPermissionReturned.
 */
package quick.application.template.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.template.game.app.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    protected Context context;
    protected BaseActivity activity;

    private List<String> permissions = new ArrayList<>();
    private QMUITipDialog loadingDialog;
    private QMUITipDialog toastDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Overriding this to return false gives the dark status bar mode instead of the light one.
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * Hook that runs before setContentView, for work that must happen before the layout exists.
     */
    protected void onPreInit() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersiveEnabled()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreInit();
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Only a registered subscriber is unregistered, so subclasses may register with EventBus
        // or not at all.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Shows a tip with the fail icon after hiding any tip still showing; the view only provides
     * the queue for the delayed hide.
     */
    protected void showTimedFailTip(View view, String content) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(content);
        dismissToast();
        toastDialog = builder.create();
        toastDialog.show();
        // Hidden 1000 ms later through the view's queue. A newer tip first hides this one, and this
        // one's callback then hides the newer tip, if it is still showing.
        view.postDelayed(this::dismissToast, 1000);
    }

    /**
     * Uses the window's decor view, so callers need no view of their own.
     */
    protected void showTip(String content) {
        showTimedFailTip(getWindow().getDecorView(), content);
    }

    /**
     * Dismisses the previous loading dialog first, so repeated calls leave only the newest one
     * showing.
     */
    protected void showLoading(String content) {
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(content);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Hides the current tip only if it is showing; the field keeps the dialog so that onDestroy
     * can still cancel it.
     */
    private void dismissToast() {
        if (toastDialog != null && toastDialog.isShowing())
            toastDialog.dismiss();
    }

    /**
     * Same flow as showTimedFailTip, with the success icon, including the hide 1000 ms later.
     */
    protected void showTimedSuccessTip(View view, String content) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(content);
        dismissToast();
        toastDialog = builder.create();
        toastDialog.show();
        view.postDelayed(this::dismissToast, 1000);
    }

    protected void dismissLoading() {
        // The field keeps the dismissed dialog; onDestroy later cancels it and clears the field.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The default only prints a line; override it to react when a result with request code 1025
     * comes back.
     */
    protected void onSystemPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the back animation pair replaces the default exit
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 triggers the hook; all other results only reach super.
        if (requestCode == 1025) {
            onSystemPermissionReturned();
        }
    }
}
