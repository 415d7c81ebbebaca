/*
 * Turns lists of Android permission strings into localized, user-facing labels and a prompt text
 * for permission dialogs. permissionsToNames maps each permission to a string-resource label. It
 * merges permissions that share a label and skips any it does not list or that the running SDK
 * level excludes. getPermissionString joins those labels with the ideographic comma via
 * listToString, and getPermissionHint wraps the joined text in the settings prompt. All members
 * are static and keep no state, and each call reads resources through the Context it is given; the
 * interceptors in this package show the hint as dialog text and search the joined string for
 * specific labels to choose a dialog.
 */
package com.tj.tjbase.utils.newpermission;

import android.content.Context;
import android.os.Build;

import com.tj.tjbase.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionTool {
    /**
     * Key that permissionsToNames maps to the common_permission_notification label; being a
     * compile-time constant lets it serve as a case label in that switch.
     * SpecialPermissionInterceptor looks for that label in the joined text to choose the push
     * dialog over the settings dialog.
     */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    /**
     * 获取弹窗提示
     */
    public static String getPermissionHint(Context mContext, List<String> deniedPermissions) {
        // The joined label text is inserted twice: once in the request sentence and once in the
        // instruction to tap 去开启 and enable it on the app details page. For example, denied
        // storage and camera permissions with labels A and B put A、B in both places. With no
        // listed permission the joined text is empty and the brackets stay empty.
        String permission = getPermissionString(mContext, deniedPermissions);
        return "请您允许示例应用使用【" + permission + "】权限，以上权限仅用来提供更优质的功能，示例应用不会泄漏或篡改您的隐私数据！\n" +
                "点击【去开启】，到应用详情页权限一栏中开启" + permission + "权限";
    }

    /**
     * 将权限转成String
     */
    public static String getPermissionString(Context mContext, List<String> deniedPermissions) {
        // Maps, then joins. Labels keep first-seen order, so the order of deniedPermissions
        // decides their order in the text, and a null context or list gives an empty string.
        List<String> permissionsStringList = permissionsToNames(mContext, deniedPermissions);
        return listToString(permissionsStringList);
    }

    /**
     * 将List转String，以"、"分割
     */
    public static String listToString(List<String> list) {
        // Null and empty input both return an empty string rather than null, so callers can call
        // contains() on the result directly.
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (String s : list) {
            // The first entry is detected by the builder still being empty, so no leading
            // separator is written; [A, B, C] becomes A、B、C. An empty first entry leaves the
            // builder empty, so the entry after it also gets no separator.
            if (result.length() == 0) {
                result.append(s);
                continue;
            }
            result.append("、").append(s);
        }
        return result.toString();
    }


    /**
     * Convert permissions to permission name
     *
     * @param permissions 权限列表
     * @return 权限描述列表
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // Labels in first-seen order, without duplicates, because every case adds its label only
        // if it is not already present. The list is returned empty, never null, when context or
        // permissions is null.
        List<String> simpleGroupName = new ArrayList<>();
        if (context == null) {
            return simpleGroupName;
        }
        if (permissions == null) {
            return simpleGroupName;
        }
        // Entries must be non-null, since a switch on a null String throws NullPointerException.
        // Several permissions can share one label: READ_EXTERNAL_STORAGE and
        // WRITE_EXTERNAL_STORAGE together add the storage label once.
        for (String permission : permissions) {
            String permissionSimpleName;
            switch (permission) {
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                    permissionSimpleName = context.getString(R.string.common_permission_storage);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                    // Media permissions add a label only on SDK 33 and above. On lower levels they
                    // add nothing, so a list holding only these gives an empty result.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionSimpleName = context.getString(R.string.common_permission_image_and_video);
                        if (!simpleGroupName.contains(permissionSimpleName)) {
                            simpleGroupName.add(permissionSimpleName);
                        }
                    }
                    break;
                case "android.permission.READ_MEDIA_AUDIO":
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionSimpleName = context.getString(R.string.common_permission_audio);
                        if (!simpleGroupName.contains(permissionSimpleName)) {
                            simpleGroupName.add(permissionSimpleName);
                        }
                    }
                    break;
                case "android.permission.CAMERA":
                    permissionSimpleName = context.getString(R.string.common_permission_camera);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    permissionSimpleName = context.getString(R.string.common_permission_microphone);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The test looks at the whole permissions list, not just the current entry. On
                    // SDK 29+ the background label is chosen only when neither fine nor coarse
                    // location is in the list, so [ACCESS_BACKGROUND_LOCATION] gives the
                    // background label. [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives
                    // the plain location label once, because both entries resolve to it. Below SDK
                    // 29 every location permission gives the plain label.
                    if (Build.VERSION.SDK_INT >= 29 && (!permissions.contains("android.permission.ACCESS_FINE_LOCATION") && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION"))) {
                        permissionSimpleName = context.getString(R.string.common_permission_location_background);
                    } else {
                        permissionSimpleName = context.getString(R.string.common_permission_location);
                    }
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    // Same pattern as location. On SDK 33+ the background sensors label is used
                    // only when BODY_SENSORS is absent from the whole list, so
                    // [BODY_SENSORS_BACKGROUND] alone gives the background label. [BODY_SENSORS,
                    // BODY_SENSORS_BACKGROUND] gives the plain sensors label once.
                    if ((Build.VERSION.SDK_INT >= 33) && (!permissions.contains("android.permission.BODY_SENSORS"))) {
                        permissionSimpleName = context.getString(R.string.common_permission_sensors_background);
                    } else {
                        permissionSimpleName = context.getString(R.string.common_permission_sensors);
                    }
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                    // Bluetooth scan, connect and advertise share the wireless devices label with
                    // NEARBY_WIFI_DEVICES below, so any mix of them adds that label once. The
                    // Bluetooth entries need SDK 31+, while the Wi-Fi entry needs SDK 33+.
                    if (Build.VERSION.SDK_INT >= 31) {
                        permissionSimpleName = context.getString(R.string.common_permission_wireless_devices);
                        if (!simpleGroupName.contains(permissionSimpleName)) {
                            simpleGroupName.add(permissionSimpleName);
                        }
                    }
                    break;
                case "android.permission.NEARBY_WIFI_DEVICES":
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionSimpleName = context.getString(R.string.common_permission_wireless_devices);
                        if (!simpleGroupName.contains(permissionSimpleName)) {
                            simpleGroupName.add(permissionSimpleName);
                        }
                    }
                    break;
                // All of these phone-related permissions collapse into one phone label.
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                    permissionSimpleName = context.getString(R.string.common_permission_phone);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    permissionSimpleName = context.getString(R.string.common_permission_contacts);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    permissionSimpleName = context.getString(R.string.common_permission_calendar);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // Call log permissions get their own label on SDK 29+ and reuse the phone
                    // label below that. On SDK 28, [READ_PHONE_STATE, READ_CALL_LOG] therefore
                    // yields the phone label only once.
                    permissionSimpleName = context.getString(Build.VERSION.SDK_INT >= 29 ? R.string.common_permission_call_log : R.string.common_permission_phone);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    // Chooses between two resource variants by SDK level: 30 and above use the _30
                    // string, anything lower the _29 string.
                    permissionSimpleName = context.getString(Build.VERSION.SDK_INT >= 30 ? R.string.common_permission_activity_recognition_30 : R.string.common_permission_activity_recognition_29);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Media location adds a label only on SDK 29 and above.
                    if (Build.VERSION.SDK_INT >= 29) {
                        permissionSimpleName = context.getString(R.string.common_permission_media_location);
                        if (!simpleGroupName.contains(permissionSimpleName)) {
                            simpleGroupName.add(permissionSimpleName);
                        }
                    }
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                    permissionSimpleName = context.getString(R.string.common_permission_sms);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // Full storage management adds its own label, separate from the storage label,
                    // and only on SDK 30+.
                    if (Build.VERSION.SDK_INT >= 30) {
                        permissionSimpleName = context.getString(R.string.common_permission_manage_storage);
                        if (!simpleGroupName.contains(permissionSimpleName)) {
                            simpleGroupName.add(permissionSimpleName);
                        }
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    // SpecialPermissionInterceptor searches the joined text for this install label
                    // to decide whether its cancel button shows the cannot-install toast.
                    permissionSimpleName = context.getString(R.string.common_permission_install);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    permissionSimpleName = context.getString(R.string.common_permission_window);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    permissionSimpleName = context.getString(R.string.common_permission_setting);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                // Matches the NOTIFICATION_SERVICE constant declared above. POST_NOTIFICATIONS
                // uses a different label resource, so a list with both can yield two
                // notification-related entries.
                case NOTIFICATION_SERVICE:
                    permissionSimpleName = context.getString(R.string.common_permission_notification);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.POST_NOTIFICATIONS":
                    // POST_NOTIFICATIONS adds its label only on SDK 33+.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionSimpleName = context.getString(R.string.common_permission_post_notifications);
                        if (!simpleGroupName.contains(permissionSimpleName)) {
                            simpleGroupName.add(permissionSimpleName);
                        }
                    }
                    break;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    permissionSimpleName = context.getString(R.string.common_permission_notification_listener);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    permissionSimpleName = context.getString(R.string.common_permission_task);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    permissionSimpleName = context.getString(R.string.common_permission_alarm);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    permissionSimpleName = context.getString(R.string.common_permission_not_disturb);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    permissionSimpleName = context.getString(R.string.common_permission_ignore_battery);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    permissionSimpleName = context.getString(R.string.common_permission_vpn);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    permissionSimpleName = context.getString(R.string.common_permission_picture_in_picture);
                    if (!simpleGroupName.contains(permissionSimpleName)) {
                        simpleGroupName.add(permissionSimpleName);
                    }
                    break;
                // Any permission not listed above is dropped without notice, so it never appears
                // in the hint text.
                default:
                    break;
            }
        }
        return simpleGroupName;
    }

}
