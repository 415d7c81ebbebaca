// Stand-in for XXPermissions (com.hjq.permissions): result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when at least one of them can only be granted on the settings page now. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
