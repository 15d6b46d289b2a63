/*
 * Gives each screen a fixed startup order and shared tip dialogs. onCreate optionally makes the
 * status bar translucent, sets the layout from getLayoutId, binds the views, stores the context
 * and then calls initViews. Info, success and failure tips close themselves 1500 ms after showing.
 * A loading tip stays open until dismissLoading is called.
 */
package calrezo.vswp.wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Screen base: sets the content from getLayoutId, binds the views, then calls initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate before initViews runs, so subclasses can already use it there.
     */
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * True lays the window out under the status bar.
     */
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            QMUIStatusBarHelper.translucent(this);
        }
        setContentView(getLayoutId());
        // Binding needs the content view in place, so it must follow setContentView; initViews
        // runs after both and can use the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initViews();
    }

    protected void showTip(View view, String text) {
        showHint(view, QMUITipDialog.Builder.ICON_TYPE_INFO, text);
    }

    protected void showSuccessHint(View view, String text) {
        showHint(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    protected void showFailureHint(View view, String text) {
        showHint(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    /**
     * The tip closes itself shortly after, from the given view's queue.
     */
    private void showHint(View view, int iconType, String text) {
        QMUITipDialog dialog = showTipDialog(iconType, text);
        // Dismissal is posted 1500 ms later on the view's message queue, and nothing else keeps a
        // reference to this tip.
        view.postDelayed(dialog::dismiss, 1500);
    }

    protected void showLoading(String text) {
        // Only the most recent loading dialog is held. A second showLoading replaces the
        // reference, and dismissLoading closes only that newest one.
        loadingDialog = showTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, text);
    }

    private QMUITipDialog showTipDialog(int iconType, String text) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(text)
                .create();
        dialog.show();
        return dialog;
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a repeated call does nothing.
            loadingDialog = null;
        }
    }
}
