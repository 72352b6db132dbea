/*
 * Puts a consent dialog in front of PermissionRequester. requestPermissions runs onGranted at once
 * when j.d is true for every permission. Otherwise the dialog shows the caller's message: cancel
 * just closes it, and only the authorise button starts the request.
 */
package quick.application.template.util;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.welrira.mediaplug.PermissionRequester;

import d.c.a.j;

/**
 * Runs onGranted when the permissions are held; otherwise shows why they are needed and, on
 * consent, asks for them through PermissionRequester.
 */
public class PermissionHelper {

    public static void requestPermissions(FragmentManager fragmentManager, Activity activity, String message,
                                          Runnable onGranted, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps checking after a failure. The result is true only if every check passes,
            // and also true for an empty list.
            granted &= j.d(activity, permission);
        }
        if (granted) {
            onGranted.run();
            return;
        }
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("使用该功能需要以下权限：")
                .setMessage(message)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("授权", (dialog, index) -> {
                    dialog.dismiss();
                    // PermissionRequester checks again and calls onGranted at once if everything
                    // was granted in the meantime.
                    PermissionRequester.request(activity, onGranted, permissions);
                })
                .show();
    }
}
