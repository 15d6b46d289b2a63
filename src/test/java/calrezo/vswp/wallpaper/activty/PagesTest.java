/*
 * Robolectric tests for the app's plain pages: the consent dialog at start, the settings rows, the
 * web pages for the policy, agreement and purchase notes, feedback and about. Each test builds a
 * real activity, drives it by clicking its views, and checks the intent it starts, the dialog it
 * shows or that it finishes. Ads are switched off in setUp, so none of these pages goes down an ad
 * path. Within one test, an accepted consent carries over to a second StartActivity, which then
 * skips the dialog.
 */
package calrezo.vswp.wallpaper.activty;

import static calrezo.vswp.wallpaper.AppTestSupport.started;
import static calrezo.vswp.wallpaper.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import calrezo.vswp.wallpaper.AppTestSupport;
import calrezo.vswp.wallpaper.MainActivity;
import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.ad.AdConfig;
import calrezo.vswp.wallpaper.fragment.SettingFragment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() throws Exception {
        // The flag is set after the reset and before any activity is built, so every page in this
        // class opens with ads off.
        AppTestSupport.reset();
        AdConfig.adsDisabled = true;
    }

    /**
     * Reads the title off the QMUI top bar with id topbar; toString turns the CharSequence into a
     * plain string for assertEquals, and this throws if the page has no such bar.
     */
    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void consentDialogAcceptOpensLauncherAndIsNotShownAgain() {
        // setup runs create, start, resume and visible, so the consent dialog is already up when
        // it returns.
        Robolectric.buildActivity(StartActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message must name both the user agreement and the privacy policy.
        assertTrue(message.contains("用户协议") && message.contains("隐私政策"));
        // Until the user answers, no activity may have been started.
        assertNull(started());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LauncherActivity.class.getName(), started().getComponent().getClassName());

        // Clearing Robolectric's latest-dialog record makes the null below prove that the second
        // start showed no dialog, rather than finding the first one still recorded.
        ShadowDialog.reset();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void consentDialogRejectClosesStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Rejecting is the negative button; the activity must close without starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(started());
        assertTrue(start.isFinishing());
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        // Running the main looper's pending tasks lets the pager attach the fragment for page 3
        // and create its view before it is looked up; get throws if no SettingFragment was added.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment setting = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get();

        setting.getView().findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
        setting.getView().findViewById(R.id.policy).performClick();
        // The default of -1 tells a missing extra from a real value: the policy row must send type
        // 1, which the privacy test below maps to the user agreement.
        assertEquals(1, started().getIntExtra("type", -1));
        setting.getView().findViewById(R.id.layoutPrivacy).performClick();
        // The privacy row sends type 0, the privacy policy page.
        assertEquals(0, started().getIntExtra("type", -1));
    }

    @Test
    public void privacyPagesLoadTheirAssetsWithTheNamesFilledIn() throws Exception {
        // Each row holds the type extra, the expected title and the asset the page loads; for
        // example type 2 must give the purchase-notes title and vip.html.
        String[][] pages = {{"0", "隐私政策", "privacy_policy.html"}, {"2", "购买须知", "vip.html"}, {"1", "用户协议", "user_agreement.html"}};
        for (String[] page : pages) {
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                    new Intent().putExtra("type", Integer.parseInt(page[0]))).setup().get();
            assertEquals(page[1], title(activity));
            WebView webView = activity.findViewById(R.id.webView);
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + page[2], url);
            try (InputStream asset = activity.getAssets().open(page[2])) {
                String html = new String(asset.readAllBytes(), StandardCharsets.UTF_8);
                // Each asset must reference pages.js and contain elements of class company and
                // app.
                assertTrue(html.contains("pages.js") && html.contains("class=\"company\"") && html.contains("class=\"app\""));
            }
            // Robolectric's WebView loads nothing and fires no callbacks, so onPageFinished is
            // called by hand; the page's client must then run textModify with the app name.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            assertEquals("textModify('壁纸')", shadowOf(webView).getLastEvaluatedJavascript());

            activity.findViewById(R.id.topbar_right_btn).performClick();
            assertTrue(activity.isFinishing());
        }
        // pages.js is read from the application's assets, since no activity is needed, and must
        // define both functions the pages call.
        try (InputStream script = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("pages.js")) {
            String js = new String(script.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(js.contains("function setCompany(name)") && js.contains("function textModify(appName)"));
        }
    }

    @Test
    public void feedbackSubmitShowsTheTipClearsAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.etContent);
        content.setText("很好用");
        // A single click must show the tip, empty the field and finish the page.
        feedback.findViewById(R.id.btnSubmit).performClick();

        assertEquals("提交成功", text(ShadowDialog.getLatestDialog()));
        assertEquals("", content.getText().toString());
        assertTrue(feedback.isFinishing());

        // A fresh activity is built for the back button because the first one is already
        // finishing.
        FeedbackActivity back = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        back.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void aboutShowsTitleAndVersionAndCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about));
        // The version text is compared exactly, so a change to the shown version needs this
        // expectation changed too.
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
