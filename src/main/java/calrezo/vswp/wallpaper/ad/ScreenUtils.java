/*
 * Reads the screen size in pixels from the context's display metrics and converts pixels to dp by
 * the density factor.
 */
package calrezo.vswp.wallpaper.ad;

import android.content.Context;

/**
 * Screen sizes from the context's display metrics, for sizing ad requests.
 */
public class ScreenUtils {

    public static float getScreenWidthDp(Context context) {
        // For example, 1080 px wide at density 3.0 gives 360 dp.
        return px2dip(context, getScreenWidth(context));
    }

    /**
     * Width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height in px.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, float px) {
        // Density is pixels per dp, so the quotient is in dp and may be fractional.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
