// Stand-in for XXPermissions (com.hjq.permissions): names of the special permissions it handles itself
// (granted on a settings page, not through the runtime dialog).
package com.hjq.permissions;

public final class Permission {
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }

    static boolean isSpecial(String permission) {
        return NOTIFICATION_SERVICE.equals(permission) || REQUEST_INSTALL_PACKAGES.equals(permission)
                || SYSTEM_ALERT_WINDOW.equals(permission) || MANAGE_EXTERNAL_STORAGE.equals(permission);
    }
}
