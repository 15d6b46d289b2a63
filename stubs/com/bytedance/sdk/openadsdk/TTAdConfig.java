// Plain stand-in for the ad SDK class TTAdConfig (not the real SDK).
package com.bytedance.sdk.openadsdk;

/**
 * Init settings; only the app id and name.
 */
public final class TTAdConfig {

    private String appId;
    private String appName;

    private TTAdConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
