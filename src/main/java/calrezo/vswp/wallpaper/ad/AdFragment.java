/*
 * Fragment counterpart of AdActivity; it is subscribed to ad events from onCreate to onDestroy and
 * runs onAdClosed when AdActivity.adRequester holds its class name. showInterstitial records that
 * name and then asks AdManager, which posts an AdCloseEvent after the ad closes, or at once when
 * the counter skips the ad.
 */
package calrezo.vswp.wallpaper.ad;

import android.os.Bundle;

import calrezo.vswp.wallpaper.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    /**
     * 是否正在加载广告
     */
    private boolean adDialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if(getClass().getName().equals(AdActivity.adRequester)) {
            AdActivity.adRequester = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    /**
     * 广告关闭
     */
    protected void onAdClosed() {
    }

    protected void showAdIfAllowed() {
        showInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求广告
     **/
    protected void showInterstitial() {
        // Nothing is requested, so onAdClosed runs directly to let the caller continue.
        if (AdConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        // Set before the request because AdManager can post AdCloseEvent within the same call when
        // it skips the ad.
        AdActivity.adRequester = this.getClass().getName();


        if (AdConfig.interstitialMode != 0) {
            AdManager.getInstance().setActivity(getActivity()).showInterstitialAd();
        } else {
            AdManager.getInstance().setActivity(getActivity()).showInterstitialAdWithDialog();
        }
    }
}
