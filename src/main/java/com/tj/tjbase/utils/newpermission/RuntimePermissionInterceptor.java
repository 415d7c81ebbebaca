/*
 * Handles the outcome of a runtime permission request made through XXPermissions. Requests and
 * grants go straight to BasePermissionInterceptor, and denials get user feedback. On a denial
 * flagged never, a non-cancelable settings dialog opens the system permission page on confirm, or
 * reports the denial and shows a toast on cancel. Any other denial is reported and toasted at
 * once, and custom toast text given to the constructor replaces the default message.
 */
package com.tj.tjbase.utils.newpermission;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.tj.tjbase.R;

import java.util.List;

public class RuntimePermissionInterceptor extends BasePermissionInterceptor {

    /**
     * Custom denial toast text. It stays null with the no-arg constructor, and null or empty falls
     * back to the notbeabletouse string.
     */
    private String toastDeniedPermissions;

    public RuntimePermissionInterceptor(String toastDeniedPermissions) {
        this.toastDeniedPermissions = toastDeniedPermissions;
    }

    public RuntimePermissionInterceptor() {

    }

    @Override
    public void requestPermissions(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        //请求权限
        super.requestPermissions(activity, allPermissions, callback);
    }

    @Override
    public void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        //同意授权
        super.grantedPermissions(activity, allPermissions, grantedPermissions, all, callback);
    }

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
        //拒绝授权
        if (never) {
            // When never is set, the user is offered the settings page before the denial is
            // reported to the base class.
            String permissionHint = PermissionTool.getPermissionHint(activity, deniedPermissions);
            ToSettingDialog toSettingDialog = new ToSettingDialog();
            toSettingDialog.setThisTitle("设置权限");
            toSettingDialog.setCancelable(false);
            toSettingDialog.setYesOnclickListener("去开启", new ToSettingDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {

                    // On return from the permission page, a grant reports all of allPermissions as
                    // granted with all set to true. A refusal is passed to the base class with
                    // never cleared to false, so it takes the non-never handling there.
                    XXPermissions.startPermissionActivity(activity, deniedPermissions, new OnPermissionPageCallback() {
                        @Override
                        public void onGranted() {
                            if(callback == null){
                                return;
                            }
                            callback.onGranted(allPermissions, true);

                        }

                        @Override
                        public void onDenied() {
                            RuntimePermissionInterceptor.super.deniedPermissions(activity, allPermissions, deniedPermissions, false, callback);
                        }


                    });
                    // The dialog closes right after the page is launched; the page callback fires
                    // later and does not depend on the dialog.
                    toSettingDialog.dismiss();
                }
            });
            toSettingDialog.setNoOnclickListener("取消", new ToSettingDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Cancel reports the denial with the original never flag, then shows the
                    // custom text or the default string as a long toast.
                    RuntimePermissionInterceptor.super.deniedPermissions(activity, allPermissions, deniedPermissions, never, callback);
                    if (!TextUtils.isEmpty(toastDeniedPermissions)) {
                        ToastUtils.showLong(toastDeniedPermissions);
                    } else {
                        ToastUtils.showLong(activity.getResources().getString(R.string.notbeabletouse));
                    }
                    toSettingDialog.dismiss();
                }
            });
            // The activity must be a FragmentActivity, or the cast throws ClassCastException.
            if (!toSettingDialog.isAdded() && !toSettingDialog.isVisible() && !toSettingDialog.isRemoving())
                toSettingDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), toSettingDialog.getClass().getName());
            toSettingDialog.setThisMessage(permissionHint);
        } else {
            super.deniedPermissions(activity, allPermissions, deniedPermissions, never, callback);
            if (!TextUtils.isEmpty(toastDeniedPermissions)) {
                ToastUtils.showLong(toastDeniedPermissions);
            } else {
                // Without custom text this path shows a short platform Toast, unlike the long
                // ToastUtils toast in the dialog's cancel path.
                Toast.makeText(activity, activity.getResources().getString(R.string.notbeabletouse), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
