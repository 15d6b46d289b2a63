/*
 * Binds a LauncherActivity's splash container by looking up the required view with id
 * splash_container in the source view and casting it to FrameLayout; unbind releases nothing.
 */
package calrezo.vswp.wallpaper.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrezo.vswp.wallpaper.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
