// Plain stand-in for the ad SDK interface TTAdConstant (not the real SDK).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /**
     * A click opens a landing page (the placeholder ads' type).
     */
    int INTERACTION_TYPE_BROWSER = 3;
    /**
     * A click downloads an app.
     */
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
