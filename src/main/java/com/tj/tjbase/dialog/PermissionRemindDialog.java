package com.tj.tjbase.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Explains why a permission is needed before it is requested; the callback hears whether the
 * user agreed. The dialog is built once and can be shown again.
 */
public class PermissionRemindDialog {

    public interface DialogLocationCallback {
        void onConfirmClick();

        void onCancelClick();
    }

    private final AlertDialog dialog;

    public PermissionRemindDialog(Activity activity, String message, DialogLocationCallback callback) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请说明")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (d, which) -> {
                    if (callback != null) {
                        callback.onConfirmClick();
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (callback != null) {
                        callback.onCancelClick();
                    }
                })
                .create();
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
