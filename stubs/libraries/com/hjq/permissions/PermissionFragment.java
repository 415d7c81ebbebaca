// Stand-in for XXPermissions (com.hjq.permissions): invisible fragment that runs one request (settings pages
// for special permissions first, then the runtime dialog) or one settings-page trip, then removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int CODE_SPECIAL = 1021;
    private static final int CODE_RUNTIME = 1022;
    private static final int CODE_PAGE = 1023;

    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean started;

    static void beginRequest(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                             OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        fragment.attach(activity);
    }

    static void beginSettings(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        fragment.attach(activity);
    }

    private void attach(Activity activity) {
        activity.getFragmentManager().beginTransaction().add(this, toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        if (pageCallback != null) {
            openSettings(permissions, CODE_PAGE);
            return;
        }
        List<String> special = new ArrayList<>();
        for (String p : permissions) {
            if (Permission.isSpecial(p) && !XXPermissions.isGranted(getActivity(), p)) {
                special.add(p);
            }
        }
        if (special.isEmpty()) {
            requestRuntime();
        } else {
            openSettings(special, CODE_SPECIAL);
        }
    }

    private void openSettings(List<String> names, int code) {
        try {
            startActivityForResult(XXPermissions.settingsIntent(getActivity(), names), code);
        } catch (ActivityNotFoundException e) {
            onActivityResult(code, Activity.RESULT_CANCELED, null);
        }
    }

    private void requestRuntime() {
        List<String> runtime = new ArrayList<>();
        for (String p : permissions) {
            if (!Permission.isSpecial(p) && !XXPermissions.isGranted(getActivity(), p)) {
                runtime.add(p);
            }
        }
        if (runtime.isEmpty()) {
            finishRequest();
        } else {
            requestPermissions(runtime.toArray(new String[0]), CODE_RUNTIME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_SPECIAL) {
            requestRuntime();
        } else if (requestCode == CODE_PAGE) {
            Activity activity = getActivity();
            detach();
            if (activity != null && XXPermissions.isGranted(activity, permissions)) {
                pageCallback.onGranted();
            } else {
                pageCallback.onDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode == CODE_RUNTIME) {
            finishRequest();
        }
    }

    private void finishRequest() {
        Activity activity = getActivity();
        detach();
        if (activity == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (XXPermissions.isGranted(activity, p) ? granted : denied).add(p);
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissions(activity, permissions, granted, true, callback);
            return;
        }
        interceptor.deniedPermissions(activity, permissions, denied, XXPermissions.isPermanentDenied(activity, denied), callback);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissions(activity, permissions, granted, false, callback);
        }
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
