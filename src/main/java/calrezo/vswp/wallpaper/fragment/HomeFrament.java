/*
 * Home screen that shows two image grids cut from one shared image list, and routes every tap
 * through an ad before opening the picked image. initViews loads the list once and hands it to
 * both grid builders. A tap stores the item in selectedModel and asks the base class to show an
 * ad; onAdClosed later reads that field to open the detail screen and then clears it. That field
 * is the only state linking a tap to the screen it opens.
 */
package calrezo.vswp.wallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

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
    /**
     * Holds the item tapped last; it is set before showAdIfAllowed and used once by onAdClosed.
     */
    private DataModel selectedModel;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void initList2(List<DataModel> list) {
        // subList(5, 100) takes indices 5 through 99, which is 95 items, and throws
        // IndexOutOfBoundsException if the list holds fewer than 100. The sublist is a view backed
        // by the shared list.
        this.adapter2 = new ImageGridAdapter(list.subList(5, 100));
        this.list2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The spacing values are converted from dp to pixels for the current screen density.
        this.list2.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 42), QMUIDisplayHelper.dp2px(getContext(), 48)));
        this.list2.setAdapter(this.adapter2);
        this.adapter2.setOnItemClickListener((baseAdapter, view, i) -> onList2ItemClick(baseAdapter, view, i));
    }

    private void onList1ItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        this.selectedModel = this.adapter1.getItem(i);
        showAdIfAllowed();
    }

    private void onList2ItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        this.selectedModel = this.adapter2.getItem(i);
        showAdIfAllowed();
    }

    @Override
    protected void initViews() {
        this.topbar.setTitle("首页");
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
                    ImageDetailsActivity.Companion.start(HomeFrament.this.getContext(), HomeFrament.this.selectedModel.getImage());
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
        // subList(0, 4) yields indices 0 to 3, four items laid out in two columns, so the shared
        // list needs at least four entries.
        this.adapter1 = new ImageGridAdapter(list.subList(0, 4));
        this.list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.list1.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 22), QMUIDisplayHelper.dp2px(getContext(), 19)));
        this.list1.setAdapter(this.adapter1);
        this.adapter1.setOnItemClickListener((baseAdapter, view, i) -> onList1ItemClick(baseAdapter, view, i));
    }
}
