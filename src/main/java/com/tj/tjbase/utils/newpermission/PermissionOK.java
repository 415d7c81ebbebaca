package com.tj.tjbase.utils.newpermission;

/** Called once every requested permission is granted. */
public interface PermissionOK {
    void onGranted();
}
