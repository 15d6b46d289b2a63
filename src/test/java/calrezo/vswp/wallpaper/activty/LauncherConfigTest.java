/*
 * Tests how LauncherActivity asks the local server for its config and applies the answer to
 * AdConfig's statics. It asks by package name on a first launch and by the stored version once one
 * exists, and retries an unreachable server before continuing with ads off. Every launch must
 * still end with MainActivity started. apply reduces one launch to the string adsDisabled mode
 * clickCycle expressCycle, so each rule is a single comparison.
 */
package calrezo.vswp.wallpaper.activty;

import static calrezo.vswp.wallpaper.AppTestSupport.CONFIG;
import static calrezo.vswp.wallpaper.AppTestSupport.answers;
import static calrezo.vswp.wallpaper.AppTestSupport.askedKeys;
import static calrezo.vswp.wallpaper.AppTestSupport.json;
import static calrezo.vswp.wallpaper.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calrezo.vswp.wallpaper.AppTestSupport;
import calrezo.vswp.wallpaper.MainActivity;
import calrezo.vswp.wallpaper.ad.AdConfig;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherConfigTest {

    /**
     * Map entries every answer carries: the version 2 and the code ids v1, f1, e1 and b1 that the
     * first test reads back.
     */
    private static final String CODE_IDS = "\"appName\":\"2\",\"huawei\":\"v1\",\"vivo\":\"f1\",\"xiaomi\":\"e1\",\"oppo\":\"b1\",\"three\":\"n1\"";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /** Launches with the server answering body, then waits for MainActivity. */
    private static void launch(String body) {
        // The answer is set before the activity is built, so the launcher's first request already
        // gets it.
        answers.put(CONFIG, json(body));
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Waits until the launcher starts the main screen, which happens whether or not the config
        // was accepted.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static String answer(int closeAd, int vacation, String obj) {
        // obj is appended directly after the fixed entries, so a non-empty obj must begin with a
        // comma; for example, answer(0, 1, "") gives closeAd 0, vacation 1 and only the fixed
        // entries.
        return "{\"code\":200,\"msg\":\"ok\",\"closeAd\":" + closeAd + ",\"vacation\":" + vacation
                + ",\"obj\":{" + CODE_IDS + obj + "}}";
    }

    @Test
    public void firstLaunchAsksByPackageKeyAndAppliesTheAnswer() throws Exception {
        launch(answer(0, 1, ""));

        // With no stored version, the key asked for is the package name.
        assertEquals(Collections.singletonList("calrezo.vswp.wallpaper"), askedKeys());
        assertEquals("2", AdConfig.getConfigVersion());
        assertEquals("v1", AdConfig.getVideoCodeId());
        assertEquals("f1", AdConfig.getFullScreenCodeId());
        assertEquals("e1", AdConfig.getExpressCodeId());
        assertEquals("b1", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adsDisabled);
        // vacation 1 on a first launch applies mode 1 with cycles 4 and 3.
        assertEquals(1, AdConfig.interstitialMode);
        assertEquals(4, AdConfig.clickCycle);
        assertEquals(3, AdConfig.expressCycle);
    }

    @Test
    public void secondLaunchAsksByTheStoredVersion() throws Exception {
        launch(answer(0, 1, ""));
        askedKeys();

        launch(answer(0, 1, ""));

        // The version 2 from the first answer was stored and is used as the key this time.
        assertEquals(Collections.singletonList("2"), askedKeys());
        // Mode 1 takes 3 and 3 in this branch.
        assertEquals(3, AdConfig.clickCycle);
        assertEquals(3, AdConfig.expressCycle);
    }

    @Test
    public void unknownKeyGoesOnWithAdsOff() throws Exception {
        // Code 0 means no config for the key; the launcher still goes on to the main screen.
        launch("{\"code\":0,\"msg\":\"no config for this key\"}");

        assertEquals(Collections.singletonList("calrezo.vswp.wallpaper"), askedKeys());
        assertTrue(AdConfig.adsDisabled);
    }

    @Test
    public void unreachableServerIsAskedThreeTimesThenAdsAreOff() throws Exception {
        // Every attempt is cut off after the request arrives, so each one fails on the client.
        answers.put(CONFIG, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        Robolectric.buildActivity(LauncherActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Three attempts, all by the package key, before giving up.
        assertEquals(Arrays.asList("calrezo.vswp.wallpaper", "calrezo.vswp.wallpaper", "calrezo.vswp.wallpaper"), askedKeys());
        assertTrue(AdConfig.adsDisabled);
    }

    /**
     * Launches by the package key or, with storedVersion, by a stored version, and returns
     * adsDisabled, mode, clickCycle and expressCycle as applied.
     */
    private static String apply(boolean storedVersion, int closeAd, int vacation, String obj) throws Exception {
        // Each call starts from fresh state, so the rules don't build on each other.
        AppTestSupport.reset();
        if (storedVersion) {
            // A stored version and a video code id look like a previous launch, so the launcher
            // asks by the version 2.
            AdConfig.setConfigVersion("2");
            AdConfig.setVideoCodeId("v1");
        }
        launch(answer(closeAd, vacation, obj));
        // The first asked key shows which branch ran.
        assertEquals(storedVersion ? "2" : "calrezo.vswp.wallpaper", askedKeys().get(0));
        // For example, false 0 10 8 means ads on, mode 0, clickCycle 10 and expressCycle 8.
        return AdConfig.adsDisabled + " " + AdConfig.interstitialMode + " " + AdConfig.clickCycle + " " + AdConfig.expressCycle;
    }

    @Test
    public void configRulesOfBothBranches() throws Exception {
        // Every rule must hold both on a first launch and with a stored version.
        for (boolean stored : new boolean[]{false, true}) {
            // closeAd decides only for the huawei and vivo channels; this one ("default") follows
            // its own entry, and "1.1" there turns ads off.
            assertEquals("false 0 10 8", apply(stored, 1, 0, ""));
            assertEquals("true 0 10 8", apply(stored, 0, 0, ",\"default\":\"1.1\""));
            assertEquals("true 0 10 8", apply(stored, -1, 0, ",\"default\":\"1.1\""));
            // Status "0" forces mode 0 with 10 and 8.
            assertEquals("false 0 10 8", apply(stored, 0, 2, ",\"status\":\"0\""));
            // meizu and baidu override the cycles; a non-number leaves the mode's value.
            assertEquals("false 2 5 1", apply(stored, 0, 2, ",\"meizu\":\"5\",\"baidu\":\"x\""));
            // wandoujia comes last and beats both.
            assertEquals("false 1 3 3", apply(stored, 0, 2, ",\"meizu\":\"5\",\"wandoujia\":\"1\""));
            // Mode 2 with 1 and 1 replaces baidu's 7.
            assertEquals("false 2 1 1", apply(stored, 0, 0, ",\"baidu\":\"7\",\"wandoujia\":\"2\""));
        }
        // With no map, closeAd 1 turns ads off.
        AppTestSupport.reset();
        launch("{\"code\":200,\"msg\":\"ok\",\"closeAd\":1,\"vacation\":0}");
        assertTrue(AdConfig.adsDisabled);
    }
}
