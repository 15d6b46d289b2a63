// Plain stand-in for the ad SDK interface TTNativeExpressAd (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    /**
     * Carousel interval in ms.
     */
    void setSlideIntervalTime(int intervalMs);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    /**
     * Builds the ad view and hands it to onRenderSuccess.
     */
    void render();

    DislikeInfo getDislikeInfo();

    /**
     * Shown when the user taps the rendered view.
     */
    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
