/*
 * Sets up the HTTP layer once at startup and decides the server base that both requests and image
 * paths are resolved against.
 */
package calrezo.vswp.wallpaper.util;

import calrezo.vswp.wallpaper.App;
import calrezo.vswp.wallpaper.entity.ApiConfig;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Start-up setup of the network layer.
 */
public class AppInitializer {

    public static void init(App app) {
        RxHttp.init(new OkHttpClient());
        // Relative request URLs resolve against the value getBaseUrl returns at this moment. A
        // later change to the property takes effect only after init runs again.
        RxHttp.setDefaultDomain(getBaseUrl());
    }

    /**
     * The maker's server: ApiConfig.baseUrl, unless the system property baseUrl points elsewhere.
     */
    public static String getBaseUrl() {
        return System.getProperty("baseUrl", ApiConfig.baseUrl);
    }
}
