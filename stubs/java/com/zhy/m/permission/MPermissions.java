// Replacement of MPermissions (com.zhy.m.permission), written for this project from its calls alone.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions and reports the outcome through the target's $$PermissionProxy: grant at
 * once when every permission is held already (or below API 23), otherwise after the system's
 * answer, which the target passes on from its onRequestPermissionsResult.
 */
public final class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";

    private MPermissions() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        String[] denied = findDeniedPermissions(activity, permissions);
        if (denied.length == 0) {
            findPermissionProxy(activity).grant(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        String[] denied = findDeniedPermissions(fragment.getActivity(), permissions);
        if (denied.length == 0) {
            findPermissionProxy(fragment).grant(fragment, requestCode);
        } else {
            fragment.requestPermissions(denied, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    /** Grant when every permission was granted; denied when one was refused or none was answered. */
    private static void dispatchResult(Object target, int requestCode, int[] grantResults) {
        // Empty grantResults, which Android passes when the permission request is interrupted,
        // makes this stub call denied, whereas MPermissions itself calls denied only for entries
        // that were refused, so it calls grant for an empty array.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionProxy<Object> proxy = findPermissionProxy(target);
        if (granted) {
            proxy.grant(target, requestCode);
        } else {
            proxy.denied(target, requestCode);
        }
    }

    private static String[] findDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied.toArray(new String[0]);
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findPermissionProxy(Object target) {
        String name = target.getClass().getName() + SUFFIX;
        try {
            Class<?> proxyClass = Class.forName(name, true, target.getClass().getClassLoader());
            return (PermissionProxy<Object>) proxyClass.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("can not find " + name, e);
        }
    }
}
