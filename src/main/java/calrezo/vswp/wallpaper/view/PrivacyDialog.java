/*
 * Keeps the user's consent in a private preferences file and shows a non-cancelable accept/reject
 * dialog until consent is stored. The caller learns through the return value whether to wait for
 * the callback.
 */
package calrezo.vswp.wallpaper.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent dialog shown until the user accepts the user agreement and the privacy policy.
 */
public class PrivacyDialog {

    public interface Callback {
        void onAccept();

        void onReject();
    }

    /**
     * Returns false, showing nothing, once consent is stored; otherwise shows the dialog and
     * returns true.
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        // Consent is stored in the private file privacy under the key accepted; the tests write
        // the same key to skip the dialog.
        SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (preferences.getBoolean("accepted", false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请您阅读并同意《用户协议》和《隐私政策》后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Stored before onAccept runs, so a showIfNeeded call from inside the callback
                    // already returns false. apply updates memory at once and writes to disk in
                    // the background. A rejection stores nothing, so the dialog appears again next
                    // time.
                    preferences.edit().putBoolean("accepted", true).apply();
                    callback.onAccept();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onReject())
                .show();
        return true;
    }
}
