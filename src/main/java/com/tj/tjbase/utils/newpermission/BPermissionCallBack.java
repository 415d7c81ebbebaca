package com.tj.tjbase.utils.newpermission;

import com.hjq.permissions.OnPermissionCallback;

/** Result of a BPermissionLayer request; onDenied is optional. */
public interface BPermissionCallBack extends OnPermissionCallback {

    @Override
    default void onDenied(java.util.List<String> permissions, boolean never) {
    }
}
