/*
 * Process-wide ad settings held in static fields: ad unit ids kept behind accessors, on/off flags,
 * and the counters and cycle lengths that AdManager reads and advances to space out ads. Nothing
 * here is saved, so every value returns to these defaults in a new process.
 */
package calrezo.vswp.wallpaper.ad;

/**
 * adsEnabled and adsDisabled are separate flags: AdManager shows ads only when the first is true
 * and the second false, while AdActivity and AdFragment check only adsDisabled. interstitialMode 0
 * makes AdFragment prompt before a video and makes AdActivity skip its interstitial.
 */
public class AdConfig {
    /**
     * 应用的ID
     */
    public static String appId = "YOUR_APP_ID";

    /**
     * 版本号
     */
    private static String configVersion = "1";
    /**
     * 视频激励广告ID
     */
    private static String videoCodeId = "";
    /**
     * 全屏广告ID
     */
    private static String fullScreenCodeId = "";
    /**
     * 插屏广告ID
     */
    private static String expressCodeId = "";
    /**
     * 横幅广告ID
     */
    private static String bannerCodeId = "";

    public static String getConfigVersion() {
        return configVersion;
    }

    /**
     * 是否开启广告
     */
    public static boolean adsEnabled = true;

    /**
     * 是否屏蔽广告
     */
    public static boolean adsDisabled = false;

    /**
     * 点击次数广告提示周期
     */
    public static int clickCycle = 8;
    /**
     * 计点击数器
     */
    public static int dialogCounter = 0;

    /**
     * 插屏广告周期
     */
    public static int expressCycle = 6;
    /**
     * 计广告数器
     */
    public static int expressCounter = 0;

    /**
     * 广告模式
     */
    public static int interstitialMode = 0;

    /**
     * 获取广告码
     **/
    public static String getBannerCodeId() {
        // Each id getter returns an empty string until its setter runs.
        return bannerCodeId;
    }
    public static String getExpressCodeId() {
        return expressCodeId;
    }
    public static String getVideoCodeId() {
        return videoCodeId;
    }
    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }


    public static void setConfigVersion(String configVersion) {
        AdConfig.configVersion = configVersion;
    }

    public static void setBannerCodeId(String codeId) {
        bannerCodeId = codeId;
    }

    public static void setNativeCodeId(String codeId) {
    }

    public static void setExpressCodeId(String codeId) {
        expressCodeId = codeId;
    }

    public static void setVideoCodeId(String codeId) {
        videoCodeId = codeId;
    }

    public static void setFullScreenCodeId(String codeId) {
        fullScreenCodeId = codeId;
    }

}
