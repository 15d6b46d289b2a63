/*
 * Launch screen that fetches remote ad settings, writes them into AdConfig's static fields, and
 * then either shows a splash ad or goes straight to MainActivity. initViews picks loadAppConfig,
 * which uses a fixed key, or loadAdConfig, which uses the config version set by an earlier
 * response. Both retry on error and then call onConfigReady. After 500 ms that calls
 * initAdSdkAndShow, which sets up Umeng and the ad SDK before loadSplashAd. Ads switched off, SDK
 * init failure, load error, timeout, skip and countdown end all lead to goToMain.
 */
package calrezo.vswp.wallpaper.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import calrezo.vswp.wallpaper.MainActivity;
import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.ad.AdConfig;
import calrezo.vswp.wallpaper.ad.AdSdkHolder;
import calrezo.vswp.wallpaper.ad.ScreenUtils;
import calrezo.vswp.wallpaper.base.BaseActivity;
import calrezo.vswp.wallpaper.entity.AdConfigModel;
import calrezo.vswp.wallpaper.entity.ApiConfig;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 启动页
 * 负责初始化广告SDK、加载远程配置、显示开屏广告
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Holds the splash ad view and is cleared in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private TTAdNative adNative;
    /**
     * Never set to true in this class; when true, the requested ad height is cut to four fifths of
     * the screen.
     */
    private boolean useShortSplash = false;
    /**
     * Counts config attempts. An error retries while the count is 1 or 2 and gives up once it
     * exceeds 2, so at most three requests go out.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }


    @Override
    protected void initViews() {
        int intentFlags = getIntent().getFlags();
        // This flag is set when the launch only brings an existing task forward; finishing here
        // returns the user to the screen already open instead of replaying the splash.
        if ((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // These AdConfig counters restart at zero on each launch.
        AdConfig.dialogCounter = 0;
        AdConfig.expressCounter = 0;

        // 开始拉取配置
        if ("1".equals(AdConfig.getConfigVersion()) || TextUtils.isEmpty(AdConfig.getVideoCodeId())) {
            // Full fetch with the fixed key when the config version is "1" or no video code id is
            // known; it also sets the config version that loadAdConfig later uses as its key.
            loadAppConfig();
        } else {
            // Otherwise query with the config version from an earlier response as the key; this
            // path never updates the code ids.
            loadAdConfig();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that no closing animation plays; this applies to every
        // finish here, including the one in goToMain.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content view is set, so both window settings
        // run ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view so the container no longer holds it.
        if (mSplashContainer != null)
            mSplashContainer.removeAllViews();
        super.onDestroy();
    }

    // ========== 配置和广告逻辑 ==========

    private void loadAppConfig() {
        RxHttp request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        // A fixed key, so this request works before any config version is known.
        request.add("key", "calrezo.vswp.wallpaper");

        // RxLife.toMain delivers the parsed response on the main thread and drops it once this
        // activity is destroyed.
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel config) {
                        if (config.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = config.getObj();
                            if (obj != null) {
                                // Response keys are remapped: "appName" becomes the config
                                // version, and the "huawei", "vivo", "xiaomi", "oppo" and "three"
                                // entries become the video, full-screen, express, banner and
                                // native code ids.
                                AdConfig.setConfigVersion(obj.get("appName"));
                                AdConfig.setVideoCodeId(obj.get("huawei"));
                                AdConfig.setFullScreenCodeId(obj.get("vivo"));
                                AdConfig.setExpressCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setNativeCodeId(obj.get("three"));

                                String channel = getString(R.string.channel);
                                // With closeAd -1, ads are off when the map entry named by the
                                // build channel equals "1.1" in any case. Otherwise "huawei" and
                                // "vivo" builds follow closeAd == 1 and other channels use the
                                // same "1.1" check. Example: channel "oppo", closeAd 0 and
                                // obj["oppo"] = "1.1" give true; channel "vivo" with closeAd 0
                                // gives false whatever the map holds.
                                AdConfig.adsDisabled = config.getCloseAd() == -1
                                        ? "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))
                                        : (("huawei".equals(channel) || "vivo".equals(channel))
                                                ? config.getCloseAd() == 1
                                                : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))));
                                // The mode starts from vacation and picks the default cycles
                                // below; later keys can override it.
                                AdConfig.interstitialMode = config.getVacation();

                                // status "0" forces mode 0 with cycles 10 and 8, whatever vacation
                                // said.
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.interstitialMode = 0;
                                    AdConfig.clickCycle = 10;
                                    AdConfig.expressCycle = 8;
                                } else {
                                    // A mode other than 0, 1 or 2 matches no case and leaves both
                                    // cycles at their prior values.
                                    switch (AdConfig.interstitialMode) {
                                        case 0:
                                            AdConfig.clickCycle = 10;
                                            AdConfig.expressCycle = 8;
                                            break;
                                        case 1:
                                            AdConfig.clickCycle = 4;
                                            AdConfig.expressCycle = 3;
                                            break;
                                        case 2:
                                            AdConfig.clickCycle = 1;
                                            AdConfig.expressCycle = 1;
                                            break;
                                    }
                                }
                                // A numeric "meizu" entry replaces clickCycle; a non-numeric one
                                // is logged and the earlier value stays. Example: status "1",
                                // vacation 1 and meizu "5" give clickCycle 5 and expressCycle 3.
                                if (!TextUtils.isEmpty(obj.get("meizu"))) {
                                    try {
                                        AdConfig.clickCycle = Integer.parseInt(obj.get("meizu"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Same rule for "baidu" and expressCycle.
                                if (!TextUtils.isEmpty(obj.get("baidu"))) {
                                    try {
                                        AdConfig.expressCycle = Integer.parseInt(obj.get("baidu"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs last, so a "wandoujia" value of "1" or "2" overrides the
                                // mode and both cycles, including values taken from "meizu" and
                                // "baidu".
                                if ("1".equals(obj.get("wandoujia"))) {
                                    AdConfig.interstitialMode = 1;
                                    AdConfig.clickCycle = 3;
                                    AdConfig.expressCycle = 3;
                                } else if ("2".equals(obj.get("wandoujia"))) {
                                    AdConfig.interstitialMode = 2;
                                    AdConfig.clickCycle = 1;
                                    AdConfig.expressCycle = 1;
                                }
                            } else {
                                // With no map, only the ad switch is updated; code ids and cycles
                                // keep what AdConfig already held.
                                AdConfig.adsDisabled = config.getCloseAd() == 1;
                            }
                        } else {
                            // A failed status code gets the same fallback as a missing map.
                            AdConfig.adsDisabled = config.getCloseAd() == 1;
                        }
                        // Any delivered response, successful or not, moves the launch on.
                        onConfigReady();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Retry trace: the first error moves the count from 1 to 2 and retries,
                        // the second from 2 to 3 and retries, and the third sees 3 > 2 and
                        // proceeds with whatever AdConfig holds.
                        if (retryCount > 2) {
                            onConfigReady();
                        } else {
                            retryCount++;
                            // Builds a new request and observer; the previous one has already
                            // ended with this error.
                            loadAppConfig();
                        }
                    }
                });
    }

    private void loadAdConfig() {
        RxHttp request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        // The key is the config version set by an earlier loadAppConfig response, so this reads a
        // different entry than the fixed key does.
        request.add("key", AdConfig.getConfigVersion());

        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel config) {
                        if (config.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = config.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Extra rule here: status "0" plus a "1.1" channel entry turns ads
                                // off even on "huawei" and "vivo" builds, where the general rule
                                // would follow closeAd. Example: channel "vivo", closeAd 0, status
                                // "0" and obj["vivo"] = "1.1" give true here but false in
                                // loadAppConfig.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adsDisabled = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    AdConfig.adsDisabled = config.getCloseAd() == -1
                                            ? "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))
                                            : (("huawei".equals(channel) || "vivo".equals(channel))
                                                    ? config.getCloseAd() == 1
                                                    : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))));
                                }

                                AdConfig.interstitialMode = config.getVacation();

                                if ("0".equals(status)) {
                                    AdConfig.interstitialMode = 0;
                                    AdConfig.clickCycle = 10;
                                    AdConfig.expressCycle = 8;
                                } else {
                                    switch (AdConfig.interstitialMode) {
                                        case 0:
                                            AdConfig.clickCycle = 10;
                                            AdConfig.expressCycle = 8;
                                            break;
                                        case 1:
                                            // Mode 1 uses 3 and 3 here, where loadAppConfig uses 4
                                            // and 3.
                                            AdConfig.clickCycle = 3;
                                            AdConfig.expressCycle = 3;
                                            break;
                                        case 2:
                                            AdConfig.clickCycle = 1;
                                            AdConfig.expressCycle = 1;
                                            break;
                                    }
                                }

                                // The "meizu", "baidu" and "wandoujia" overrides follow in the
                                // same order as in loadAppConfig, so "wandoujia" still wins.
                                if (!TextUtils.isEmpty(obj.get("meizu"))) {
                                    try {
                                        AdConfig.clickCycle = Integer.parseInt(obj.get("meizu"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!TextUtils.isEmpty(obj.get("baidu"))) {
                                    try {
                                        AdConfig.expressCycle = Integer.parseInt(obj.get("baidu"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ("1".equals(obj.get("wandoujia"))) {
                                    AdConfig.interstitialMode = 1;
                                    AdConfig.clickCycle = 3;
                                    AdConfig.expressCycle = 3;
                                } else if ("2".equals(obj.get("wandoujia"))) {
                                    AdConfig.interstitialMode = 2;
                                    AdConfig.clickCycle = 1;
                                    AdConfig.expressCycle = 1;
                                }
                            } else {
                                AdConfig.adsDisabled = config.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsDisabled = config.getCloseAd() == 1;
                        }
                        onConfigReady();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Shares retryCount with loadAppConfig; only one of them runs per launch,
                        // so the three-attempt limit holds.
                        if (retryCount > 2) {
                            onConfigReady();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }
                });
    }

    private void onConfigReady() {
        // The splash slot needs the video code id, so an empty one switches ads off, and later
        // readers of AdConfig such as MainActivity's banner see that too.
        if (TextUtils.isEmpty(AdConfig.getVideoCodeId())) {
            AdConfig.adsDisabled = true;
        }
        // Handler() binds to the calling thread's looper, which is the main thread here because
        // results arrive through RxLife.toMain; SDK setup starts 500 ms later.
        new Handler().postDelayed(this::initAdSdkAndShow, 500);
    }


    private void initUmeng() {
        // The full Umeng init runs only on the ads-enabled path; App.onCreate does just the
        // pre-init.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdkAndShow() {
        if (!AdConfig.adsDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // The SDK may already be initialized from an earlier launch in the same process, so
            // loading goes straight ahead.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHolder.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // Marks ads off so later screens skip them too.
                        AdConfig.adsDisabled = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The express size is in dp: width from ScreenUtils and height converted from the pixel
        // screen height. The image size stays in pixels.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        int imageWidth = ScreenUtils.getScreenWidth(this);
        int imageHeight = ScreenUtils.getScreenHeight(this);
        float expressViewHeight = ScreenUtils.px2dip(this, imageHeight);

        if (useShortSplash) {
            // Example with useShortSplash: a 2400 px height becomes 9600 / 5.0 = 1920 px, and the
            // dp height is scaled by the same four fifths.
            expressViewHeight = expressViewHeight * 4.0f / 5;
            imageHeight = (int) (imageHeight * 4 / 5.0f);
        }

        // A fresh native loader bound to this activity is created for each splash request.
        adNative = AdSdkHolder.getManager().createAdNative(LauncherActivity.this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();

        // The last argument is a 3000 ms load timeout that leads to onTimeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is shown only if it exists, the container is bound and the activity
                // is not finishing; otherwise the launch goes straight on.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // When ads are flagged off, the splash stays visible but takes no taps.
                    if (AdConfig.adsDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMain();
                }
                // Skip and countdown end are the exits from a shown splash; clicks and impressions
                // are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMain();
                    }
                });

                // This listener is registered only for ads whose interaction type is a download;
                // its callbacks do nothing beyond setting a flag on the first progress report.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes,
                                String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes,
                                String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes,
                                String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                // No ad arrived within 3000 ms, so the launch continues without one.
                goToMain();
            }
        }, 3000);
    }


    private void goToMain() {
        // mContext is inherited. Finishing removes the launcher, so it is not returned to from
        // MainActivity.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
