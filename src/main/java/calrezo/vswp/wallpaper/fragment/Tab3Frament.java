/*
 * Third tab that shows a single featured image above a one-column list, plus three menu buttons,
 * and holds every tap until an ad closes. Both lists are cut from the one image list returned by
 * ImageRepository. A tap records either the item in selectedModel or the button in selectedView,
 * then calls showAdIfAllowed. onAdClosed opens the recorded image, or otherwise the MoreActivity
 * category for the recorded button, and clears both fields.
 */
package calrezo.vswp.wallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.activty.ImageDetailsActivity;
import calrezo.vswp.wallpaper.activty.MoreActivity;
import calrezo.vswp.wallpaper.ad.AdFragment;
import calrezo.vswp.wallpaper.adapter.SingleImageAdapter;
import calrezo.vswp.wallpaper.decoration.GridSpacingItemDecoration;
import calrezo.vswp.wallpaper.data.ImageRepository;
import calrezo.vswp.wallpaper.entity.DataModel;

import java.util.List;

public class Tab3Frament extends AdFragment {
    /**
     * adapter feeds the long list and adapter1 the single featured item; each click handler reads
     * from its own adapter.
     */
    private SingleImageAdapter adapter;
    private SingleImageAdapter adapter1;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.list1)
    RecyclerView list1;
    private DataModel selectedModel;
    private View selectedView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void initList(List<DataModel> list) {
        // subList(152, 200) gives indices 152 to 199, which is 48 items, so the source list needs
        // at least 200 entries.
        this.adapter = new SingleImageAdapter(list.subList(152, 200));
        this.list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        this.list.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        this.list.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener((baseAdapter, view, i) -> onListItemClick(baseAdapter, view, i));
    }

    private void onList1ItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        // Index i is a position in adapter1's one-item list, so for a valid tap it is 0.
        this.selectedModel = this.adapter1.getItem(i);
        showAdIfAllowed();
    }

    private void onListItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        this.selectedModel = this.adapter.getItem(i);
        showAdIfAllowed();
    }

    @Override
    protected void initViews() {
        this.topbar.setTitle("精品推荐");
        List<DataModel> all = ImageRepository.getAll();
        initList(all);
        initList1(all);
    }

    // Opens the image or menu page picked before the ad was shown.
    @Override
    protected void onAdClosed() {
        // The work is deferred through the top bar's message queue, so navigation starts after the
        // ad callback has returned.
        this.topbar.post(new Runnable() {
            @Override
            public void run() {
                if (Tab3Frament.this.selectedModel != null) {
                    ImageDetailsActivity.Companion.start(Tab3Frament.this.getContext(), Tab3Frament.this.selectedModel.getImage());
                } else if (Tab3Frament.this.selectedView != null) {
                    // Here the menu ids map to categories 5, 6 and 7, not the 1 to 4 used by the
                    // second tab, even though the view ids share names.
                    switch (Tab3Frament.this.selectedView.getId()) {
                        case R.id.menu1:
                            MoreActivity.start(Tab3Frament.this.getContext(), 5);
                            break;
                        case R.id.menu2:
                            MoreActivity.start(Tab3Frament.this.getContext(), 6);
                            break;
                        case R.id.menu3:
                            MoreActivity.start(Tab3Frament.this.getContext(), 7);
                            break;
                        default:
                            break;
                    }
                }
                // Both fields are cleared on every close, so a stale pick is never reopened.
                Tab3Frament.this.selectedView = null;
                Tab3Frament.this.selectedModel = null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @OnClick
    public void onClick(View view) {
        this.selectedView = view;
        showAdIfAllowed();
    }

    private void initList1(List<DataModel> list) {
        // subList(151, 152) is exactly one item, index 151, shown as the featured entry.
        this.adapter1 = new SingleImageAdapter(list.subList(151, 152));
        this.list1.setLayoutManager(new GridLayoutManager(getContext(), 1));
        this.list1.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        this.list1.setAdapter(this.adapter1);
        this.adapter1.setOnItemClickListener((baseAdapter, view, i) -> onList1ItemClick(baseAdapter, view, i));
    }
}
