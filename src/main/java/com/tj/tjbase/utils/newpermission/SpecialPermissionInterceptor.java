/*
 * Puts a confirmation dialog in front of special permission requests and starts the real request
 * through BasePermissionInterceptor only when the user confirms. It takes the list from
 * BPermissionLayer.getDenied and turns it into joined label text with PermissionTool. If that text
 * contains the notification label it shows the push dialog; otherwise it shows the settings dialog
 * with the permission hint. Grant and deny results pass through to the base class unchanged.
 */
package com.tj.tjbase.utils.newpermission;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.tj.tjbase.R;

import java.util.List;

public class SpecialPermissionInterceptor extends BasePermissionInterceptor {
    @Override
    public void requestPermissions(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        List<String> deniedPermissions = BPermissionLayer.getDenied(activity, allPermissions);
        String toastPermission = PermissionTool.getPermissionString(activity, deniedPermissions);
        // This is a substring match on the joined text, so the push dialog wins whenever the
        // notification label appears, even if other permissions are also in the list.
        if (toastPermission.contains(activity.getResources().getString(R.string.common_permission_notification))) {
            ToPushDialog toPushDialog = new ToPushDialog();
            toPushDialog.setCancelable(false);
            toPushDialog.setYesOnclickListener(() -> {
                SpecialPermissionInterceptor.super.requestPermissions(activity, allPermissions, callback);
                toPushDialog.dismiss();
            });

            // Declining only shows a toast and closes the dialog; neither the base class nor the
            // callback is called here, so the caller gets no result.
            toPushDialog.setNoOnclickListener(() -> {
                ToastUtils.showLong(activity.getResources().getString(R.string.notbeabletoinstallnewpush));
                toPushDialog.dismiss();
            });
            // The activity must be a FragmentActivity for the cast to succeed.
            if (!toPushDialog.isAdded() && !toPushDialog.isVisible() && !toPushDialog.isRemoving())
                toPushDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), toPushDialog.getClass().getName());
        } else {
            String permissionHint = PermissionTool.getPermissionHint(activity, deniedPermissions);
            ToSettingDialog toSettingDialog = new ToSettingDialog();
            toSettingDialog.setThisTitle("设置权限");
            toSettingDialog.setCancelable(false);
            toSettingDialog.setYesOnclickListener("去开启", () -> {
                SpecialPermissionInterceptor.super.requestPermissions(activity, allPermissions, callback);
                toSettingDialog.dismiss();
            });
            toSettingDialog.setNoOnclickListener("取消", () -> {
                // The cannot-install toast appears only when the labels include the install label.
                // For other permissions cancel just closes the dialog, again without calling the
                // callback.
                if (toastPermission.contains(activity.getResources().getString(R.string.common_permission_install))) {
                    ToastUtils.showLong(activity.getResources().getString(R.string.notbeabletoinstallnewversions));
                }
                toSettingDialog.dismiss();
            });
            if (!toSettingDialog.isAdded() && !toSettingDialog.isVisible() && !toSettingDialog.isRemoving())
                toSettingDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), toSettingDialog.getClass().getName());
            toSettingDialog.setThisMessage(permissionHint);
        }
    }


    @Override
    public void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        //通过权限
        super.grantedPermissions(activity, allPermissions, grantedPermissions, all, callback);
    }

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
        //不通过权限
        super.deniedPermissions(activity, allPermissions, deniedPermissions, never, callback);
    }

}
