/*
 * Builds the ad SDK's configuration from AdConfig.appId and the app_name string, starts the SDK
 * with the application context, and returns the SDK's ad manager when asked.
 */
package calrezo.vswp.wallpaper.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import calrezo.vswp.wallpaper.App;
import calrezo.vswp.wallpaper.R;

/**
 * Initialises the ad SDK with this app's id and name, and hands out its manager.
 */
public class AdSdkHolder {

    /**
     * The result goes to the callback; App must already be created.
     */
    public static void init(TTAdSdk.InitCallback callback) {
        // AdConfig.appId is read at call time, so whatever value it holds when init runs is the
        // one sent.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.appId)
                .appName(App.getContext().getString(R.string.app_name))
                .build();
        TTAdSdk.init(App.getContext(), config, callback);
    }

    public static TTAdManager getManager() {
        return TTAdSdk.getAdManager();
    }
}
