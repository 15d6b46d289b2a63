/*
 * Lazily created singleton that wraps the TTAdNative SDK to load and show full-screen video,
 * express and banner ads for whichever activity was last passed to setActivity. Callers chain
 * getInstance().setActivity(activity) before each call, since callbacks show ads on that stored
 * activity and build dialogs with it. Counters in AdConfig ration how often ads appear. Results go
 * out through EventBus: AdCloseEvent when a full-screen ad finishes or is skipped, and
 * AdDialogCloseEvent when loadExpressVideo makes no request. After each shown ad a next one is
 * preloaded into fullScreenAd, so the following show can skip the load.
 */
package calrezo.vswp.wallpaper.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import calrezo.vswp.wallpaper.App;
import calrezo.vswp.wallpaper.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    private static AdManager instance;
    private TTAdNative adNative;
    /**
     * Replaced by each setActivity call and read when SDK callbacks fire, so a later setActivity
     * changes where a pending ad is shown or where its dialog is built.
     */
    private Activity activity;

    //全屏视频
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * The loader is built with the application context, not with an activity.
     */
    private AdManager() {
        //创建TTAdNative对象
        adNative = AdSdkHolder.getManager().createAdNative(App.getContext());
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        // Retried on every call while the loader is null, so a failed creation in the constructor
        // can recover.
        if (instance.adNative == null) {
            //创建TTAdNative对象
            instance.adNative = AdSdkHolder.getManager().createAdNative(App.getContext());
        }

        return instance;
    }

    /**
     * 全屏视频的展示逻辑
     */
    private void showFullScreenVideo() {
        // Without a preloaded ad, loads one and shows it when it arrives. Otherwise attaches a
        // listener that, on close, drops the used ad, posts AdCloseEvent and preloads the next
        // one.
        if (fullScreenAd == null) {
            loadFullScreenVideo(true);
        } else {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }
                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }
                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before the preload so that, if the preload fails, the next show
                    // loads fresh.
                    fullScreenAd = null;
                    postAdClose();
                    //下载下一张
                    loadFullScreenVideo(false);
                }
                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }
                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadExpressVideo() {
        // A request is made only when expressCounter is 0; later calls count up to expressCycle +
        // 1 and then wrap to 0. With expressCycle 6, call 1 loads (counter 1), calls 2 to 7 raise
        // it to 7 where it resets, and call 8 loads again: one request every 7 calls.
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            if (AdConfig.expressCounter == 0) {
                // Counted before loading, so a failed request still uses up its turn.
                AdConfig.expressCounter++;

                //构建广告请求参数AdSlot,具体参数含义参考文档
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AdConfig.getExpressCodeId()) //广告位id
                        .setExpressViewAcceptedSize(500,500)
                        .setSupportDeepLink(true)
                        .setOrientation(1) //期望视频的播放方向
                        .build();
                //开始加载全屏视频
                adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Errors are only logged; this path posts no event.
                        Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // Shown at once with no interaction listener, so closing it posts no
                        // AdCloseEvent.
                        ad.showFullScreenVideoAd(activity);
                    }

                    @Override
                    public void onFullScreenVideoCached() {}

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    }
                });
                // A real request returns before the AdDialogCloseEvent below.
                return;
            }
            AdConfig.expressCounter++;
            if (AdConfig.expressCounter == AdConfig.expressCycle+1) {
                AdConfig.expressCounter=0;
            }
        }
        // Reached when ads are off, the loader is null or the counter skipped this call.
        postAdDialogClose();
    }

    /**
     * With show true, the ad plays as soon as it loads, and a load error posts AdCloseEvent so a
     * waiting screen can go on. With show false, the ad is only kept in fullScreenAd for the next
     * showFullScreenVideo.
     */
    public void loadFullScreenVideo(boolean show) {
        //构建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId()) //广告位id
                .build();
        //开始加载全屏视频
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (show)
                    postAdClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //广告加载成功后展示广告
                if(!show){
                    // Replaces any ad stored earlier.
                    fullScreenAd = ad;
                }else{
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }
                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }
                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // This ad was never stored, so fullScreenAd is left as it is before
                            // the next preload starts.
                            postAdClose();
                            //下载下一张
                            loadFullScreenVideo(false);
                        }
                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }
                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Returns this so the ad call can be chained.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void showBanner(ViewGroup container) {
        // Banners need adsEnabled true and adsDisabled false.
        if (!AdConfig.adsEnabled || AdConfig.adsDisabled) return;

        //构建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //广告数量
                .setExpressViewAcceptedSize(600, 90)
                .build();
        // Asks for up to three ads at 600 by 90; only the first one returned is used.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //加载失败的回调
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            //加载广告的回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list or a null first entry ends the load without showing anything.
                if (ads == null || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd bannerBottomAd = ads.get(0);
                bannerBottomAd.setSlideIntervalTime(3000);
                //设置广告互动监听回调
                bannerBottomAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container held, so repeated
                        // loads never stack banners.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                //设置dislike弹窗
                bindDislike(bannerBottomAd, container);

                //渲染自渲染广告
                bannerBottomAd.render();
            }
        });
    }

    /**
     * Attaches a custom dislike dialog, built on the stored activity, only when the ad offers
     * filter words; choosing any word clears the banner container.
     */
    private void bindDislike(TTNativeExpressAd ad, ViewGroup container) {
        //使用自定义样式
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }

        DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
        dislikeDialog.setOnItemClickListener(new DislikeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                container.removeAllViews();
            }
        });
        dislikeDialog.setDislikeListener(new DislikeDialog.DislikeListener() {
        });
        ad.setDislikeDialog(dislikeDialog);
    }

    /**
     * Plays a full-screen video when dialogCounter is 0 and lets the next clickCycle calls through
     * with no ad. With clickCycle 8, call 1 shows (counter 1), calls 2 to 9 raise it to 9 where it
     * resets, and call 10 shows again.
     */
    public void showInterstitialAd() {
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            if (AdConfig.dialogCounter == 0) {
                AdConfig.dialogCounter++;
                // Returning skips the immediate AdCloseEvent; it comes later from the ad's close
                // callback or from a load error.
                showFullScreenVideo();
                return;
            } else {
                AdConfig.dialogCounter++;
                if (AdConfig.dialogCounter == AdConfig.clickCycle+1) {
                    AdConfig.dialogCounter=0;
                }
            }
        }
        // Reached when ads are off or the counter skipped this call, so the requester continues at
        // once.
        postAdClose();
    }

    /**
     * Same rationing as showInterstitialAd, but the counted call first asks the user in a dialog
     * that back presses and outside taps cannot dismiss. Only the positive button advances
     * dialogCounter and plays the video. Cancelling leaves the counter at 0, so the prompt returns
     * on the next call, and no AdCloseEvent is posted for that call.
     */
    public void showInterstitialAdWithDialog() {
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            if (AdConfig.dialogCounter == 0) {
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("观看广告可以解锁所有功能哦！")
                        .setIcon(R.mipmap.ic_launcher)
                        .setCancelable(false)
                        .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AdConfig.dialogCounter++;
                                showFullScreenVideo();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
                return;
            } else {
                AdConfig.dialogCounter++;
                if (AdConfig.dialogCounter == AdConfig.clickCycle+1) {
                    AdConfig.dialogCounter=0;
                }
            }
        }
        // Posted right away for skipped calls or when ads are off; a prompted call has already
        // returned above.
        postAdClose();
    }
}
