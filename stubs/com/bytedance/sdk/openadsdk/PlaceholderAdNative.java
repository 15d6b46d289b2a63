// Plain stand-in for the ad SDK's loader implementation (not the real SDK): the one concrete
// TTAdNative, answering every load with placeholder ads and no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An empty code id fails the load; any other loads at once. Delayed callbacks go through the main
 * looper.
 */
final class PlaceholderAdNative implements TTAdNative {

    private static final int ERROR_CODE_ID = 40006;
    private static final String ERROR_CODE_ID_MSG = "code id is empty";
    /**
     * Time from the splash ad's show to its onAdTimeOver.
     */
    private static final long SPLASH_COUNTDOWN_MS = 3000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored and the answer comes at once, so the listener's onTimeout never
     * fires, as it can with the real SDK.
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_CODE_ID, ERROR_CODE_ID_MSG);
            return;
        }
        listener.onSplashAdLoad(new SplashAd());
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_CODE_ID, ERROR_CODE_ID_MSG);
            return;
        }
        listener.onFullScreenVideoAdLoad(new FullScreenVideoAd());
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_CODE_ID, ERROR_CODE_ID_MSG);
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
            ads.add(new ExpressAd(adSlot.getExpressViewAcceptedWidth(),
                    adSlot.getExpressViewAcceptedHeight()));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    /**
     * A solid-coloured text view standing where the ad's creative would be.
     */
    private TextView placeholderView(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    private final class SplashAd implements TTSplashAd {
        private final View view = placeholderView("Ad");
        private AdInteractionListener listener;
        private boolean countdownStarted;

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
            if (listener == null) {
                return;
            }
            listener.onAdShow(view, getInteractionType());
            // One countdown per ad; it reports to whichever listener is set when it ends.
            if (!countdownStarted) {
                countdownStarted = true;
                mainHandler.postDelayed(() -> {
                    if (this.listener != null) {
                        this.listener.onAdTimeOver();
                    }
                }, SPLASH_COUNTDOWN_MS);
            }
        }

        /**
         * Always the browser type, whatever the ad, where the real SDK reports the type of the ad
         * it loaded.
         */
        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_BROWSER;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            // Nothing is ever downloaded, so the listener is never called.
        }
    }

    private final class FullScreenVideoAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * Reports the show at once and the close in a task posted to the main looper. Nothing is
         * drawn; the activity is not used.
         */
        @Override
        public void showFullScreenVideoAd(Activity activity) {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onAdClose();
                }
            });
        }
    }

    private final class ExpressAd implements TTNativeExpressAd {
        private final float width;
        private final float height;
        private ExpressAdInteractionListener listener;
        private TTDislikeDialogAbstract dislikeDialog;

        ExpressAd(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void setSlideIntervalTime(int intervalMs) {
            // A single placeholder has nothing to slide.
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            TextView view = placeholderView("Ad");
            // A tap stands for the ad's close button: it offers the dislike dialog.
            view.setOnClickListener(v -> {
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                }
            });
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        }

        /**
         * Every call gives the same three fixed reasons, where the real SDK gives those sent with
         * the loaded ad.
         */
        @Override
        public DislikeInfo getDislikeInfo() {
            List<FilterWord> words = Arrays.asList(new FilterWord("Not interested"),
                    new FilterWord("Seen too often"), new FilterWord("Poor quality"));
            return () -> words;
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
            this.dislikeDialog = dialog;
        }
    }
}
