/*
 * Application subclass that exposes itself as a process-wide singleton and sets up shared
 * libraries at startup. attachBaseContext installs MultiDex before onCreate runs. onCreate stores
 * the instance, then configures permissions, the LitePal database, swipe-back tracking,
 * AppInitializer and a Umeng pre-init; the full Umeng init happens later in LauncherActivity, and
 * only when ads are enabled.
 */
package calrezo.vswp.wallpaper;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.h_2;
import com.umeng.commonsdk.UMConfigure;

import calrezo.vswp.wallpaper.ad.AdConfig;
import calrezo.vswp.wallpaper.util.AppInitializer;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static App getContext() {
        return instance;
    }

    /**
     * 获取系统的默认保存路径
     */
    public String getDownloadPath() {
        // Builds a path to an app-named folder under the public Downloads directory; the folder is
        // not created here.
        String Download_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(h_2.b(Download_Path));
        return Download_Path;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);

        AppInitializer.init(this);
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }

}
