// Stand-in for com.hjq.permissions.XXPermissions (not the real library): a thin layer on Android's
// own permission APIs, with simple static methods instead of the real fluent request.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;

    private static boolean sScopedStorage;

    /**
     * Sets whether the app uses scoped storage. Only then is MANAGE_EXTERNAL_STORAGE treated as the
     * all-files access of Android 11 (API 30) and up; otherwise it is a plain permission.
     */
    public static void setScopedStorage(boolean scopedStorage) {
        sScopedStorage = scopedStorage;
    }

    /**
     * Whether all the permissions are granted.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet granted: all-files access on its settings screen, the others
     * with the system dialog. The answer is not reported back.
     */
    public static void request(Activity activity, String... permissions) {
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            if (isAllFilesAccess(permission)) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            } else {
                asked.add(permission);
            }
        }
        // Before API 23 permissions are granted at install, so there is nothing to ask.
        if (!asked.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        if (isAllFilesAccess(permission)) {
            return Environment.isExternalStorageManager();
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isAllFilesAccess(String permission) {
        return sScopedStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }
}
