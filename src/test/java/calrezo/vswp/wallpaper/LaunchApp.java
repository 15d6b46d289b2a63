/*
 * Drives the app from its manifest launcher intent through each activity it starts, using
 * Robolectric's paused main looper. Every started intent is taken off the application's queue and
 * built into the next activity. The loop stops once a screen starts nothing within ten seconds of
 * looper time. For each screen it prints the class, the first top bar title or the activity title,
 * and the title of an AlertDialog left showing.
 */
package calrezo.vswp.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command, not a test: launches the app as Android's launcher would, then each
 * activity that it starts, printing the screen with its title and any open dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the system property consent equals true, ignoring
        // case; otherwise the privacy dialog is left to show.
        if (Boolean.getBoolean("consent")) {
            app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("accepted", true).apply();
        }
        // The launch intent names the activity that the manifest registers for the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The class named in the intent is loaded and checked to be an Activity, so an
            // unexpected component fails here.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Cleared so the wait below can tell whether this screen starts a next one.
            intent = null;
            // Up to ten seconds of the app's clock for the screen to start the next one.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                // Taking the intent removes it from the queue, so the same start is never built
                // twice.
                intent = shadowOf(app).getNextStartedActivity();
            }
            // Only the most recent dialog is checked, and only when it is an AlertDialog that is
            // still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            String open = dialog instanceof AlertDialog && dialog.isShowing()
                    ? ", dialog: " + shadowOf((AlertDialog) dialog).getTitle() : "";
            // Printed after the wait, so a dialog opened late during startup is still reported.
            System.out.println("screen: " + screen.getSimpleName() + ", title: " + title(activity.getWindow().getDecorView(), activity) + open);
        }
    }

    /** The first top bar's title, else the activity's own. */
    private static CharSequence title(View view, Activity activity) {
        // The first top bar in depth-first order wins; its title is returned even when it is null.
        if (view instanceof QMUITopBarLayout) {
            return ((QMUITopBarLayout) view).getTopBar().getTitle();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recursion passes null, so only the outermost call falls back to the activity's
                // title once the whole tree has been searched.
                CharSequence title = title(((ViewGroup) view).getChildAt(i), null);
                if (title != null) {
                    return title;
                }
            }
        }
        return activity != null ? activity.getTitle() : null;
    }
}
