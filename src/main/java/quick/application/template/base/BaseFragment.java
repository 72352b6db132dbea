/*
 * Base for the app's fragments. N inflates the layout from getLayoutId, binds it and then calls
 * initViews, and Y runs lazyInit only on its first call. The class keeps one tip dialog and shows
 * a two-button permission dialog whose positive answer passes the camera and external storage
 * names to a callback. Results with request code 1025 are routed to onSystemPermissionReturned.
 * onDestroy leaves EventBus if registered and cancels both dialog fields.
 */
package quick.application.template.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import d.c.a.j;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    private QMUITipDialog loadingDialog;
    private List<String> permissions = new ArrayList<>();
    private QMUITipDialog toastDialog;
    /**
     * Stays true until Y has run lazyInit once and is never reset, so lazyInit runs at most once
     * per instance.
     */
    private boolean pendingLazyInit = true;

    protected FragmentActivity hostActivity;
    protected Context context;

    protected abstract int getLayoutId();

    @Override
    protected View N() {
        hostActivity = getActivity();
        context = getContext();
        // Inflated with the host activity and no parent, so layout parameters on the XML root are
        // not applied.
        View layout = LayoutInflater.from(hostActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, layout);
        // Runs after binding, so overrides can use bound views.
        initViews();
        return layout;
    }

    @Override
    public void onDestroy() {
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

    protected void initViews() {
    }


    @Override
    protected void Y(@NonNull View view) {
        super.Y(view);
        if (pendingLazyInit) {
            lazyInit(); //只让延迟初始化方法执行一次
            pendingLazyInit = false;
        }
    }

    protected void showTip(String content) {
        // Built from the context saved in N, so this needs N to have run first.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(content);
        if (toastDialog != null)
            toastDialog.dismiss();
        toastDialog = builder.create();
        toastDialog.show();
        // Needs the fragment to have a view at this point. The tip still showing 1000 ms later is
        // hidden, and that may be a newer tip.
        getView().postDelayed(() -> {
            if (toastDialog != null && toastDialog.isShowing())
                toastDialog.dismiss();
        }, 1000);
    }

    /**
     * Empty default; override it for work that should wait until Y first runs instead of running
     * at view creation.
     */
    protected void lazyInit() {
    }


    public interface PermissionCallback {
        void onGranted(List<String> permissions);
    }

    protected boolean hasPermissions() {
        // True only when j.d returns true for both names; the camera check is skipped once the
        // first call returns false.
        return j.d(context, "android.permission.MANAGE_EXTERNAL_STORAGE") &&
                j.d(context, "android.permission.CAMERA");
    }

    /**
     * The default only prints a line; override it to react to results with request code 1025.
     */
    protected void onSystemPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    protected void showPermissionDialog(BaseFragment.PermissionCallback callback) {
        // The negative button only closes the dialog; the positive one calls grantPermissions,
        // which reports both names before closing.
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("使用该功能需要以下权限：")
                .setMessage("相机权限：用于调取相机拍摄照片\n" +
                        "存储权限/照片权限说明:用于在保存拍摄照片场景中读取和写入相册和文件内容")
                .addAction("否", (dialog, which) -> dialog.dismiss())
                .addAction("是", (dialog, which) -> grantPermissions(callback, dialog, which))
                .show();
    }

    private void grantPermissions(BaseFragment.PermissionCallback callback, QMUIDialog dialog, int which) {
        // permissions is a field, so it is cleared first and each acceptance passes both names once.
        permissions.clear();
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
        // The callback receives the field itself, so a later acceptance clears and refills the
        // same list object it was given.
        callback.onGranted(permissions);
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionReturned();
        }
    }
}
