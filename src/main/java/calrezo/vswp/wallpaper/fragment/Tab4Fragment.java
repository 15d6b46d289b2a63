package calrezo.vswp.wallpaper.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    @BindView
    RecyclerView list;
    @BindView
    QMUITopBarLayout topbar;

    @Override
    protected void initViews() {
        this.topbar.v("语录");
    }

    @Override
    protected void onAdClosed() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }
}
