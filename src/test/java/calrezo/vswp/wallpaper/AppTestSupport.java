/*
 * Holds process-wide test state: one MockWebServer started when the class loads, whose dispatcher
 * answers by URL path from the answers map. It also sets the baseUrl system property that
 * AppInitializer reads. reset returns the app's static ad state, singletons and server records to
 * a fresh start before each test. The wait helpers advance Robolectric's paused main looper in 100
 * ms steps and sleep briefly in real time, so OkHttp's worker threads can deliver responses.
 */
package calrezo.vswp.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calrezo.vswp.wallpaper.ad.AdActivity;
import calrezo.vswp.wallpaper.ad.AdConfig;
import calrezo.vswp.wallpaper.ad.AdManager;
import calrezo.vswp.wallpaper.util.AppInitializer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: a local maker's server that App points at, the main-looper waits, and the
 * reset of the process-wide ad state that a fresh app process starts with.
 */
public final class AppTestSupport {

    /**
     * The config lookup path; askedKeys only counts requests to this exact path.
     */
    public static final String CONFIG = "/m/api/queryConfigByKey";
    /** The server's answers by path; any other path gets 404. */
    public static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Shared by every test in the JVM; it is never shut down, so its port and base stay fixed.
     */
    public static final MockWebServer server = new MockWebServer();

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Lookup uses the encoded path only, so a query string does not change which
                // answer is chosen.
                MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        try {
            // Started once per class loading; failing to bind turns into an error that stops every
            // test using this class.
            server.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Read by AppInitializer when App starts, before each test.
        System.setProperty("baseUrl", server.url("/m/").toString());
    }

    /**
     * Points the app at the local server (the first App may start before this class loads), and
     * gives AdConfig's defaults, no AdManager, a new EventBus, no answers and no recorded requests.
     */
    public static void reset() throws Exception {
        // Re-initialising here picks up the property even if App read the base before this class
        // loaded.
        AppInitializer.init(App.getContext());
        // These values match what a fresh process starts with, so no test sees ad settings left
        // over from an earlier one.
        AdConfig.appId = "YOUR_APP_ID";
        AdConfig.setConfigVersion("1");
        AdConfig.setVideoCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdConfig.setExpressCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.adsEnabled = true;
        AdConfig.adsDisabled = false;
        AdConfig.clickCycle = 8;
        AdConfig.dialogCounter = 0;
        AdConfig.expressCycle = 6;
        AdConfig.expressCounter = 0;
        AdConfig.interstitialMode = 0;
        // Clearing these singletons by reflection makes the next getInstance or getDefault call
        // build a fresh instance.
        AdActivity.adRequester = null;
        setStatic(AdManager.class, "instance");
        setStatic(EventBus.class, "defaultInstance");
        // The map is cleared, so any path not answered by this test gets 404.
        answers.clear();
        // Called only to drain requests recorded by earlier tests, so later counts start from
        // zero.
        askedKeys();
    }

    private static void setStatic(Class<?> type, String name) throws Exception {
        // Throws NoSuchFieldException if the class has no field by that name, which fails the
        // test's setup.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Passing null as the target sets the static field; the field itself becomes null.
        field.set(null, null);
    }

    /** Turns ads on with a code id for each kind, as a config answer would. */
    public static void adsOn() {
        AdConfig.setVideoCodeId("v1");
        AdConfig.setFullScreenCodeId("f1");
        AdConfig.setExpressCodeId("e1");
        AdConfig.setBannerCodeId("b1");
    }

    /** Drains the recorded requests and returns the keys asked of api/queryConfigByKey, in order. */
    public static List<String> askedKeys() throws InterruptedException {
        List<String> keys = new ArrayList<>();
        // A zero timeout returns null as soon as the queue is empty, which ends the loop. Requests
        // to other paths are drained too and are lost.
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            if (CONFIG.equals(r.getPath())) {
                // The form body key=2 gives 2.
                keys.add(r.getBody().readUtf8().replace("key=", ""));
            }
        }
        return keys;
    }

    /** Runs the main looper, its clock and the network threads until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // 500 rounds of 100 ms on the looper clock allow 50 seconds of app time before the wait
        // gives up.
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // Runs every main-looper task due within the next 100 ms of the paused clock,
            // including posted delays such as tip dismissals.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Real time for background network threads to finish and post back to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** Waits for the app to start an activity and returns the intent. */
    public static Intent nextStarted() {
        // A one-element array lets the lambda store the intent it consumed, since it cannot assign
        // a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // returned only once.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The activity started since the last look, after the main looper has run; null if none. */
    public static Intent started() {
        // Runs tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static MockResponse json(String body) {
        // With the JSON content type the app's HTTP layer parses the body as JSON.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The texts shown in a dialog, such as a tip's word. */
    public static String text(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        // Searches the dialog's whole window from the decor view down.
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth-first, in child order; text views are not searched further, and the texts are joined
     * with no separator.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
