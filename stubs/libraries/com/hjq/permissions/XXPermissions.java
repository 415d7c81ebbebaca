// Stand-in for XXPermissions (com.hjq.permissions): asks through Android's runtime permission API
// (special permissions through their settings pages) and reports granted / denied to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static IPermissionInterceptor globalInterceptor;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setInterceptor(IPermissionInterceptor interceptor) {
        globalInterceptor = interceptor;
    }

    public XXPermissions permission(String... names) {
        return permission(Arrays.asList(names));
    }

    public XXPermissions permission(List<String> names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor hooks = interceptor != null ? interceptor
                : globalInterceptor != null ? globalInterceptor : new IPermissionInterceptor() {
        };
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || permissions.isEmpty()) {
            return;
        }
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            hooks.grantedPermissions(activity, all, all, true, callback);
        } else {
            hooks.requestPermissions(activity, all, callback);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        return isGranted(context, Arrays.asList(names));
    }

    public static boolean isGranted(Context context, List<String> names) {
        return getDenied(context, names).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            if (!isGranted(context, name)) {
                denied.add(name);
            }
        }
        return denied;
    }

    /** True when some of them can no longer be asked for with the runtime dialog. */
    public static boolean isPermanentDenied(Activity activity, List<String> names) {
        for (String name : names) {
            if (isGranted(activity, name)) {
                continue;
            }
            if (Permission.isSpecial(name) || !activity.shouldShowRequestPermissionRationale(name)) {
                return true;
            }
        }
        return false;
    }

    public static void startPermissionActivity(Activity activity, List<String> names, OnPermissionPageCallback callback) {
        PermissionFragment.beginSettings(activity, new ArrayList<>(names), callback);
    }

    static boolean isGranted(Context context, String name) {
        switch (name) {
            case Permission.NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case Permission.REQUEST_INSTALL_PACKAGES:
                return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
            case Permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Permission.MANAGE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager();
            // Only the four names above get a special check here; XXPermissions also gives others,
            // such as WRITE_SETTINGS, their own checks, which in this stub fall through to
            // checkSelfPermission.
            default:
                return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** The settings page of a single special permission, else the app's detail page. */
    static Intent settingsIntent(Context context, List<String> names) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        String only = names.size() == 1 ? names.get(0) : "";
        switch (only) {
            case Permission.NOTIFICATION_SERVICE:
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            case Permission.REQUEST_INSTALL_PACKAGES:
                return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkg);
            case Permission.SYSTEM_ALERT_WINDOW:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
            case Permission.MANAGE_EXTERNAL_STORAGE:
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
            default:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
        }
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
