// Plain stand-in for the ad SDK class TTAdSdk (not the real SDK): no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * SDK entry point. Init succeeds for a non-empty app id and fails otherwise.
 */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = PlaceholderAdNative::new;
    private static boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = config != null && !TextUtils.isEmpty(config.getAppId());
        if (initSuccess) {
            callback.success();
        } else {
            callback.fail(4000, "appId is empty");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * The same manager whether or not init has run.
     */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
