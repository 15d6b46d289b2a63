/*
 * About screen that sets the top bar title, shows a fixed version label and closes when the
 * right-side image button is tapped.
 */
package calrezo.vswp.wallpaper.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.base.BaseActivity;

public class AboutActivity extends BaseActivity {



    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {

        topBar.setTitle("关于我们");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

        // The version text is a literal and is not read from the package, so it has to be edited
        // by hand.
        version.setText("V1.1");


    }


    private void onBackClick(View view) {
        finish();
    }

}
