/*
 * Shows a tab with a titled top bar; no tap here records a target, so the ad-closed hook has
 * nothing to open.
 */
package calrezo.vswp.wallpaper.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void initViews() {
        this.topbar.setTitle("语录");
    }

    @Override
    protected void onAdClosed() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }
}
