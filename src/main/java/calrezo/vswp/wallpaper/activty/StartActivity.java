/*
 * Entry screen that routes to LauncherActivity through a privacy dialog. If
 * PrivacyDialog.showIfNeeded returns false, the launcher starts at once. Otherwise the callback
 * decides: accepting opens the launcher and rejecting only closes this screen. Every path finishes
 * this activity, so it does not stay on the back stack.
 */
package calrezo.vswp.wallpaper.activty;

import android.content.Intent;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.base.BaseActivity;
import calrezo.vswp.wallpaper.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if(!PrivacyDialog.showIfNeeded(this, new PrivacyDialog.Callback() {
            @Override
            public void onAccept() {
                StartActivity.this.startActivity(new Intent(mContext, LauncherActivity.class));
                finish();
            }

            @Override
            public void onReject() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
