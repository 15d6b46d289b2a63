package calrezo.vswp.wallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.d.a.o.e_2;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.activty.ImageDetailsActivity;
import calrezo.vswp.wallpaper.ad.AdFragment;
import calrezo.vswp.wallpaper.adapter.ImageGridAdapter;
import calrezo.vswp.wallpaper.decoration.GridSpacingItemDecoration;
import calrezo.vswp.wallpaper.data.ImageRepository;
import calrezo.vswp.wallpaper.entity.DataModel;

import java.util.List;

public class HomeFrament extends AdFragment {
    private ImageGridAdapter adapter1;
    private ImageGridAdapter adapter2;
    private DataModel selectedModel;
    @BindView
    RecyclerView list1, list2;
    @BindView
    QMUITopBarLayout topbar;

    private void initList2(List<DataModel> list) {
        this.adapter2 = new ImageGridAdapter(list.subList(5, 100));
        this.list2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.list2.addItemDecoration(new GridSpacingItemDecoration(3, e_2.a(getContext(), 42), e_2.a(getContext(), 48)));
        this.list2.setAdapter(this.adapter2);
        this.adapter2.M((baseAdapter, view, i) -> onList2ItemClick(baseAdapter, view, i));
    }

    private void onList1ItemClick(g.a.a.a.a.a baseAdapter, View view, int i) {
        this.selectedModel = this.adapter1.v(i);
        showAdIfAllowed();
    }

    private void onList2ItemClick(g.a.a.a.a.a baseAdapter, View view, int i) {
        this.selectedModel = this.adapter2.v(i);
        showAdIfAllowed();
    }

    @Override
    protected void initViews() {
        this.topbar.v("首页");
        List<DataModel> all = ImageRepository.getAll();
        initList1(all);
        initList2(all);
    }

    // Opens the image picked before the ad was shown.
    @Override
    protected void onAdClosed() {
        this.topbar.post(new Runnable() {
            @Override
            public void run() {
                if (HomeFrament.this.selectedModel != null) {
                    ImageDetailsActivity.Companion.open(HomeFrament.this.getContext(), HomeFrament.this.selectedModel.getImage());
                }
                HomeFrament.this.selectedModel = null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    private void initList1(List<DataModel> list) {
        this.adapter1 = new ImageGridAdapter(list.subList(0, 4));
        this.list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.list1.addItemDecoration(new GridSpacingItemDecoration(2, e_2.a(getContext(), 22), e_2.a(getContext(), 19)));
        this.list1.setAdapter(this.adapter1);
        this.adapter1.M((baseAdapter, view, i) -> onList1ItemClick(baseAdapter, view, i));
    }
}
