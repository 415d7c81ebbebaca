package com.tj.tjbase.utils.newpermission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission requests of the app: {@code BPermissionLayer.Builder(activity).permission(list).request(cb)}.
 * Runtime permissions go through RuntimePermissionInterceptor (a "go to settings" dialog once they
 * are denied for good); special ones (notifications, install, overlay, all-files) through
 * SpecialPermissionInterceptor.
 */
public class BPermissionLayer {

    /** Permissions granted on a settings page rather than in the runtime dialog. */
    private static final List<String> SPECIAL = Arrays.asList(Permission.NOTIFICATION_SERVICE,
            Permission.REQUEST_INSTALL_PACKAGES, Permission.SYSTEM_ALERT_WINDOW,
            Permission.MANAGE_EXTERNAL_STORAGE);

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private BPermissionLayer(Activity activity) {
        this.activity = activity;
    }

    public static BPermissionLayer Builder(Activity activity) {
        return new BPermissionLayer(activity);
    }

    public BPermissionLayer permission(List<String> names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(BPermissionCallBack callBack) {
        boolean special = false;
        for (String name : permissions) {
            special |= SPECIAL.contains(name);
        }
        XXPermissions.with(activity)
                .permission(permissions)
                .interceptor(special ? new SpecialPermissionInterceptor() : new RuntimePermissionInterceptor())
                .request(callBack);
    }

    /** Requests the given permissions plus read access to pictures, video and files. */
    public void readAndWriteExternalStorage(List<String> extra) {
        readAndWriteExternalStorage(extra, null);
    }

    /** As above; ok runs once everything is granted. */
    public void readAndWriteExternalStorage(List<String> extra, PermissionOK ok) {
        if (extra != null) {
            permission(extra);
        }
        permission(storagePermissions());
        request((permissions, all) -> {
            if (all && ok != null) {
                ok.onGranted();
            }
        });
    }

    /** The storage permissions of this Android version. */
    static List<String> storagePermissions() {
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            list.add("android.permission.READ_MEDIA_IMAGES");
            list.add("android.permission.READ_MEDIA_VIDEO");
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return XXPermissions.isGranted(context, permissions);
    }

    public static List<String> getDenied(Activity activity, List<String> permissions) {
        return XXPermissions.getDenied(activity, permissions);
    }
}
