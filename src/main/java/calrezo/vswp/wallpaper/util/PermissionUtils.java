/*
 * Wraps the permission library so an action runs at once when its permissions are held, and
 * otherwise only starts a request.
 */
package calrezo.vswp.wallpaper.util;

import android.app.Activity;

import com.hjq.permissions.XXPermissions;

/**
 * Runtime permission checks before an action that needs them.
 */
public class PermissionUtils {

    /**
     * Called when the permissions are granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Calls callback.onGranted at once when all permissions are already granted. Otherwise asks for
     * the missing ones (MANAGE_EXTERNAL_STORAGE on the all-files access settings screen) and calls
     * nothing; the user repeats the action once granted.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        // Every listed permission must be granted; if even one is missing, all of them are passed
        // to request.
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onGranted();
        } else {
            // No result listener is passed, so the outcome of this request never reaches callback.
            XXPermissions.request(activity, permissions);
        }
    }
}
