/*
 * Robolectric tests for the ad flow: the splash at launch, a failed SDK init, the banner on each
 * screen and its dislike dialog, the ask before the ad that opens a picked image, and the counters
 * that space out interstitial and express ads. Config replies are queued in AppTestSupport.answers
 * under CONFIG before the launcher is built. A Closes subscriber on EventBus counts close events,
 * which the manager posts at once for calls that show nothing, so a count that stays the same
 * means the ad was shown or loaded. Tests set the static AdConfig cycles and counters directly,
 * and the loop test calls reset again for each mode.
 */
package calrezo.vswp.wallpaper.ad;

import static calrezo.vswp.wallpaper.AppTestSupport.CONFIG;
import static calrezo.vswp.wallpaper.AppTestSupport.adsOn;
import static calrezo.vswp.wallpaper.AppTestSupport.answers;
import static calrezo.vswp.wallpaper.AppTestSupport.json;
import static calrezo.vswp.wallpaper.AppTestSupport.nextStarted;
import static calrezo.vswp.wallpaper.AppTestSupport.started;
import static calrezo.vswp.wallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import calrezo.vswp.wallpaper.AppTestSupport;
import calrezo.vswp.wallpaper.MainActivity;
import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.activty.FeedbackActivity;
import calrezo.vswp.wallpaper.activty.ImageDetailsActivity;
import calrezo.vswp.wallpaper.activty.LauncherActivity;
import calrezo.vswp.wallpaper.activty.MoreActivity;
import calrezo.vswp.wallpaper.data.ImageRepository;
import calrezo.vswp.wallpaper.fragment.HomeFrament;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * A config reply with code 200 and closeAd and vacation both 0, whose obj holds a short
     * non-empty value under each key; with it, the splash test expects ads to stay on.
     */
    private static final String CODE_IDS = "{\"code\":200,\"msg\":\"ok\",\"closeAd\":0,\"vacation\":0,\"obj\":"
            + "{\"appName\":\"2\",\"huawei\":\"v1\",\"vivo\":\"f1\",\"xiaomi\":\"e1\",\"oppo\":\"b1\"}}";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void splashShowsThenMainOpens() {
        answers.put(CONFIG, json(CODE_IDS));
        FrameLayout splash = Robolectric.buildActivity(LauncherActivity.class).setup().get().findViewById(R.id.splash_container);

        // waitUntil polls until the placeholder splash view has gone into the container; only then
        // is MainActivity expected as the next start.
        waitUntil(() -> splash.getChildCount() == 1);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AdConfig.adsDisabled);
    }

    @Test
    public void sdkInitFailureTurnsAdsOffAndOpensMain() {
        // With appId emptied before init, the app must fall back: ads turned off, MainActivity
        // opened, and the splash container left empty; the callback here does nothing because the
        // test only checks the app's reaction.
        AdConfig.appId = "";
        AdSdkHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        answers.put(CONFIG, json(CODE_IDS));
        FrameLayout splash = Robolectric.buildActivity(LauncherActivity.class).setup().get().findViewById(R.id.splash_container);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AdConfig.adsDisabled);
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void bannerShowsOnEachScreenAndADislikeWordEmptiesIt() {
        adsOn();
        List<Activity> screens = Arrays.asList(
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(MoreActivity.class, new Intent().putExtra("type", 1)).setup().get(),
                Robolectric.buildActivity(ImageDetailsActivity.class, new Intent().putExtra("path", "x/img1.png")).setup().get(),
                Robolectric.buildActivity(FeedbackActivity.class).setup().get());
        for (Activity screen : screens) {
            // ImageDetailsActivity holds its banner in ad_container and the other screens in
            // bannerView; the class name is the assertion message, so a failure names the screen.
            int id = screen instanceof ImageDetailsActivity ? R.id.ad_container : R.id.bannerView;
            assertEquals(screen.getClass().getSimpleName(), 1, ((ViewGroup) screen.findViewById(id)).getChildCount());
        }

        // Index 3 is the FeedbackActivity; tapping its placeholder banner shows the DislikeDialog,
        // whose word list is the first child of the content view.
        FrameLayout banner = screens.get(3).findViewById(R.id.bannerView);
        banner.getChildAt(0).performClick();
        DislikeDialog dislike = (DislikeDialog) ShadowDialog.getLatestDialog();
        ViewGroup words = (ViewGroup) ((ViewGroup) dislike.findViewById(android.R.id.content)).getChildAt(0);
        words.getChildAt(0).performClick();

        // Choosing the first word must both empty the banner container and dismiss the dialog.
        assertEquals(0, banner.getChildCount());
        assertFalse(dislike.isShowing());
    }

    /** Picks the home page's first image and returns the intent it starts once the looper ran. */
    private static Intent pick(MainActivity main) {
        // get(0) takes the first fragment added as the home page, and idling lets the list bind
        // its holders so that position 0 exists; the result is null when the click only raised the
        // ask dialog.
        HomeFrament home = (HomeFrament) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = home.getView().findViewById(R.id.list1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return started();
    }

    /**
     * Checks that the newest alert dialog is showing with the expected title and unlock message,
     * and returns it so the caller can press a button.
     */
    private static AlertDialog askDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("观看广告可以解锁所有功能哦！", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void modeZeroAsksBeforeTheAdAndOpensThePickAfterIt() {
        adsOn();
        // With clickCycle 1 the ask comes on pick 1, not on pick 2, and again on pick 3; a
        // cancelled ask does not count, so pick 4 asks too.
        AdConfig.clickCycle = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String first = ImageRepository.getAll().get(0).getImage();

        assertNull(pick(main));
        askDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button, the image opens only later, after the ad, so it is taken with
        // nextStarted rather than from pick.
        assertEquals(first, nextStarted().getStringExtra("path"));
        // Between cycles the pick opens at once.
        assertEquals(first, pick(main).getStringExtra("path"));
        // Cancel opens nothing, and the next pick asks again.
        assertNull(pick(main));
        askDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(started());
        assertNull(pick(main));
        askDialog();
    }

    @Test
    public void modesOneAndTwoShowTheAdDirectlyAndLoadTheExpressAdOnEntry() throws Exception {
        for (int mode : new int[]{1, 2}) {
            // Each mode starts from a fresh reset because the previous pass changed the counters
            // and started activities.
            AppTestSupport.reset();
            adsOn();
            AdConfig.interstitialMode = mode;
            AdConfig.expressCycle = 1;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent opened = pick(main);
            // Depending on the mode, the image may open at once or only after the ad closes, so
            // the started intent is taken from whichever one has it.
            assertEquals(ImageRepository.getAll().get(0).getImage(), (opened != null ? opened : nextStarted()).getStringExtra("path"));
            // Modes 1 and 2 must never leave an ask dialog showing.
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

            // expressCycle 1, counted afresh: loads on the first entry, skips the second, loads on
            // the third.
            AdConfig.expressCounter = 0;
            // Counts AdDialogCloseEvent posts while each new FeedbackActivity is built; a build
            // that adds none means its express ad was loaded.
            Closes closes = new Closes();
            EventBus.getDefault().register(closes);
            List<Boolean> loaded = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                int before = closes.express;
                Robolectric.buildActivity(FeedbackActivity.class).setup();
                loaded.add(closes.express == before);
            }
            // EventBus.getDefault is shared across tests, so the subscriber is removed before the
            // next pass registers a new one.
            EventBus.getDefault().unregister(closes);
            assertEquals(Arrays.asList(true, false, true), loaded);
        }
    }

    /** Counts the close events that the manager posts at once, that is for calls that show nothing. */
    public static class Closes {
        /**
         * Counts AdCloseEvent, which showInterstitialAd posts when it shows nothing.
         */
        int interstitial;
        /**
         * Counts AdDialogCloseEvent, which loadExpressVideo posts when it loads nothing.
         */
        int express;

        @Subscribe
        public void onAdClose(AdCloseEvent event) {
            interstitial++;
        }

        @Subscribe
        public void onAdDialogClose(AdDialogCloseEvent event) {
            express++;
        }
    }

    @Test
    public void interstitialAndExpressCounting() {
        adsOn();
        Closes closes = new Closes();
        EventBus.getDefault().register(closes);
        List<Integer> shown = new ArrayList<>();
        List<Integer> loaded = new ArrayList<>();
        // A cycle of n shows once and then skips n calls: with 8, call 1 shows, calls 2 to 9 skip
        // and call 10 shows; with 6, calls 1, 8 and 15 load.
        for (int call = 1; call <= 19; call++) {
            int before = closes.interstitial;
            AdManager.getInstance().showInterstitialAd();
            if (closes.interstitial == before) {
                shown.add(call);
            }
            before = closes.express;
            AdManager.getInstance().loadExpressVideo();
            if (closes.express == before) {
                loaded.add(call);
            }
        }
        // clickCycle 8 shows on calls 1, 10, 19; expressCycle 6 loads on 1, 8, 15.
        assertEquals(Arrays.asList(1, 10, 19), shown);
        assertEquals(Arrays.asList(1, 8, 15), loaded);

        // Ads off: nothing shows or loads, and every call posts its close.
        AdConfig.adsDisabled = true;
        // Both counters are zeroed so that, with ads on, the next calls would show; posts with no
        // show then prove the flag alone stopped them.
        AdConfig.dialogCounter = 0;
        AdConfig.expressCounter = 0;
        int interstitial = closes.interstitial;
        int express = closes.express;
        AdManager.getInstance().showInterstitialAd();
        AdManager.getInstance().loadExpressVideo();
        assertEquals(interstitial + 1, closes.interstitial);
        assertEquals(express + 1, closes.express);
    }
}
