/*
 * Base activity for screens with ads; it stays registered with EventBus from onCreate to onDestroy
 * and reacts to events posted by AdManager. showAds() requests an interstitial and then a banner,
 * and each is skipped when adsDisabled is set. adRequester is a static class name shared with
 * AdFragment, so an AdCloseEvent reaches onAdClosed only in the screen whose class name matches.
 */
package calrezo.vswp.wallpaper.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import calrezo.vswp.wallpaper.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    /**
     * 广告正在显示
     */
    protected boolean adShowing = false;
    // 等待广告关闭的页面类名
    public static String adRequester;
    protected void onAdClosed() {
    }
    /**
     * 请求广告
     **/
    protected void loadInterstitialAd() {
        if (AdConfig.adsDisabled) return;
        // With interstitialMode 0 no interstitial is requested here; otherwise adShowing is raised
        // before the request and lowered when an AdDialogCloseEvent arrives.
        if (AdConfig.interstitialMode != 0) {
            adShowing = true;
            AdManager.getInstance().setActivity(this).loadExpressVideo();
        }
    }

    protected void showAds(ViewGroup container) {
        loadInterstitialAd();
        loadBannerAd(container);
    }

    protected void loadBannerAd(ViewGroup container) {
        if (AdConfig.adsDisabled) return;
        AdManager.getInstance().setActivity(this).showBanner(container);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if(getClass().getName().equals(adRequester)) {
            // Cleared on the first match so that a later close event does not run onAdClosed
            // again.
            adRequester=null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShowing) {
            adShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
