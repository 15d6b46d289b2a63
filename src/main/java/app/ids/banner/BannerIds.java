/*
 * Integer resource ids for the banner background, close control and logo.
 */
package app.ids.banner;

public final class BannerIds {
    public static final int bannerBackground = 2131230920;
    public static final int bannerClose = 2131231175;
    public static final int bannerLogo = 2131231296;
}
