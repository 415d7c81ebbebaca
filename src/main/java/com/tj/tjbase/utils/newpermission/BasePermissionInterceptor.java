package com.tj.tjbase.utils.newpermission;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Common base of the permission interceptors: by default a request asks Android and passes the
 * answer to the callback; subclasses put their explanation dialogs in front and call these.
 */
public abstract class BasePermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void requestPermissions(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        IPermissionInterceptor.super.requestPermissions(activity, allPermissions, callback);
    }

    @Override
    public void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                   boolean all, OnPermissionCallback callback) {
        IPermissionInterceptor.super.grantedPermissions(activity, allPermissions, grantedPermissions, all, callback);
    }

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                  boolean never, OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissions(activity, allPermissions, deniedPermissions, never, callback);
    }
}
