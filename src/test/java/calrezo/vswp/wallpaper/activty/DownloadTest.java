/*
 * Drives the image page's download button against the shared local server. All-files access is set
 * through the app-ops shadow, with a shared storage volume added. Each test then checks three
 * things: which tip appears, whether the file lands at the download path under the URL's last
 * segment, and how many OkHttp requests the server saw for that path.
 */
package calrezo.vswp.wallpaper.activty;

import static calrezo.vswp.wallpaper.AppTestSupport.answers;
import static calrezo.vswp.wallpaper.AppTestSupport.server;
import static calrezo.vswp.wallpaper.AppTestSupport.text;
import static calrezo.vswp.wallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;

import calrezo.vswp.wallpaper.App;
import calrezo.vswp.wallpaper.AppTestSupport;
import calrezo.vswp.wallpaper.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The bytes the server sends for each image; the first test compares the saved file with them
     * byte for byte.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // Granted by default; the not-granted test sets it to errored again before downloading.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    private static void allFilesAccess(int mode) {
        App app = App.getContext();
        int uid = app.getApplicationInfo().uid;
        // As on a device, there is a shared storage volume.
        ShadowEnvironment.addExternalDir("sdcard");
        // Set for this app's uid and package, which are the values the permission check reads.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                uid, app.getPackageName(), mode);
    }

    /** Opens the image page for url, taps download and returns the file it downloads into. */
    private static File download(String url) {
        // The page receives the image URL in its path extra.
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, new Intent().putExtra("path", url)).setup().get();
        details.findViewById(R.id.download_button).performClick();
        // For the URL ending in /m/d1.png, the last segment including its slash is /d1.png, and it
        // is appended to the download path.
        return new File(App.getContext().getDownloadPath() + url.substring(url.lastIndexOf("/")));
    }

    private static String tip() {
        return text(ShadowDialog.getLatestDialog());
    }

    /** How many download requests (OkHttp's, not Glide's) the server got for path. */
    private static int requests(String path) throws InterruptedException {
        int count = 0;
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            // Only requests whose User-Agent starts with okhttp are counted, because Glide also
            // fetches the same URL to show the image. The queue is drained on the way.
            count += path.equals(r.getPath()) && r.getHeader("User-Agent").startsWith("okhttp") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void grantedDownloadsTheImageThenSaysItIsAlreadyThere() throws Exception {
        answers.put("/m/d1.png", new MockResponse().setBody(new okio.Buffer().write(IMAGE)));
        File file = download(server.url("/m/d1.png").toString());
        // The first tip appears at once, before any network reply.
        assertEquals("正在下载...", tip());

        // The success tip appears only after the bytes are written.
        waitUntil(() -> tip().equals("下载成功~"));
        assertArrayEquals(IMAGE, Files.readAllBytes(file.toPath()));
        // The saved path must have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        assertEquals(1, requests("/m/d1.png"));

        // A second tap on a file that already exists is answered at once and sends no download
        // request.
        download(server.url("/m/d1.png").toString());
        assertEquals("已下载！", tip());
        assertEquals(0, requests("/m/d1.png"));
    }

    @Test
    public void notGrantedRequestsAndWritesNothing() throws Exception {
        // Errored access makes the click open the settings screen instead of downloading.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        answers.put("/m/d2.png", new MockResponse().setBody(new okio.Buffer().write(IMAGE)));
        File file = download(server.url("/m/d2.png").toString());

        // The all-files access settings screen is started, and the permission callback never runs.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, AppTestSupport.started().getAction());
        assertEquals(0, requests("/m/d2.png"));
        assertFalse(file.exists());
    }

    @Test
    public void missingImageOrServerDownFailsAndLeavesNoFile() throws Exception {
        // Started and then shut down, so its URL points at a port with nothing listening and the
        // connection fails.
        MockWebServer down = new MockWebServer();
        down.start();
        down.shutdown();
        // The first URL has no entry in answers and gets 404; the second cannot connect at all.
        // Both must end with the failure tip and no file.
        for (String url : new String[]{server.url("/m/d3.png").toString(), down.url("/m/d4.png").toString()}) {
            File file = download(url);
            waitUntil(() -> tip().equals("下载失败！"));
            assertFalse(file.exists());
        }
    }
}
