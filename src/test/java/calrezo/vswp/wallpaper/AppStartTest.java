/*
 * Runs the real start sequence under Robolectric: consent already stored, and the local server
 * answering the config request with ads on and a version. It builds StartActivity, then the
 * LauncherActivity it starts, then the MainActivity that one starts. Each next intent is taken
 * from the started-activity queue, and the test then checks the main screen's tab titles in order.
 */
package calrezo.vswp.wallpaper;

import static calrezo.vswp.wallpaper.AppTestSupport.CONFIG;
import static calrezo.vswp.wallpaper.AppTestSupport.answers;
import static calrezo.vswp.wallpaper.AppTestSupport.json;
import static calrezo.vswp.wallpaper.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import calrezo.vswp.wallpaper.activty.LauncherActivity;
import calrezo.vswp.wallpaper.activty.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void consentGivenStartsLauncherThenMainWithFourTabs() {
        // Storing consent first means the start screen shows no privacy dialog and goes straight
        // on to the launcher.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("accepted", true).apply();
        // Code 200 with closeAd 0 and vacation 0 is an answer the launcher accepts and moves on
        // from.
        answers.put(CONFIG, json("{\"code\":200,\"msg\":\"ok\",\"closeAd\":0,\"vacation\":0,\"obj\":{\"appName\":\"2\"}}"));

        Robolectric.buildActivity(StartActivity.class).setup();
        // Each nextStarted call consumes one intent, so this one must be the launcher's before the
        // main screen's.
        Intent launcher = nextStarted();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // The launcher is built with the intent it was started by, as the system would do.
        Robolectric.buildActivity(LauncherActivity.class, launcher).setup();
        Intent main = nextStarted();

        // The main activity is built from the launcher's intent, and the four tabs are then
        // checked by count and by text in order.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"首页", "更多", "推荐", "我的"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
        }
    }
}
