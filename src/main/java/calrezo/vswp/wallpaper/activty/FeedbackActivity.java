/*
 * Feedback form with a back button and a banner ad. Tapping submit shows a confirmation tip,
 * clears the text field and closes the screen, and the entered text is not read anywhere here.
 */
package calrezo.vswp.wallpaper.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        showAds(bannerView);

    }


    private void onBackClick(View view) {
        finish();
    }


    /**
     * The annotation lists no ids: the binding class wires this method to btnSubmit, and the
     * switch ignores any other view.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:

                showTip(etContent, "提交成功");

                etContent.setText("");

                finish();


                break;
        }

    }

}
