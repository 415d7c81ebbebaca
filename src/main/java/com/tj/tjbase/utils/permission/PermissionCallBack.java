package com.tj.tjbase.utils.permission;

/** Result of one permission of a PermissionManager request. */
public interface PermissionCallBack {
    void onGranted(String permission);

    void onDenied(String permission);

    /** Denied with "don't ask again": only the settings page can grant it now. */
    void onDeniedWithNeverAsk(String permission);
}
