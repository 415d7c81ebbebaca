/*
 * Wraps XXPermissions in one shared instance whose requestEach call turns the library's grouped
 * granted and denied lists into one PermissionCallBack call per permission. Each denial is also
 * sorted into a plain denial or a never-ask denial.
 */
package com.tj.tjbase.utils.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Arrays;
import java.util.List;

/** Asks for runtime permissions and reports each one separately. */
public class PermissionManager {

    /**
     * Created eagerly and holds no state, so every caller shares this one instance.
     */
    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestEach(Activity activity, PermissionCallBack callBack, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                for (String p : granted) {
                    callBack.onGranted(p);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                for (String p : denied) {
                    // A denial counts as never-ask only when the library marks the batch with
                    // never and this permission is itself permanently denied, so one permanent
                    // denial in the batch does not mark the others.
                    boolean permanent = never && XXPermissions.isPermanentDenied(activity, Arrays.asList(p));
                    if (permanent) {
                        callBack.onDeniedWithNeverAsk(p);
                    } else {
                        callBack.onDenied(p);
                    }
                }
            }
        });
    }
}
