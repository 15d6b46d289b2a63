// Plain stand-in for the ad SDK interface TTAdManager (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    /**
     * The context is used for the placeholder ad views.
     */
    TTAdNative createAdNative(Context context);
}
