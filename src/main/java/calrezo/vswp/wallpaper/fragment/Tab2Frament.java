/*
 * Second tab that shows one image grid plus four menu buttons, and makes both kinds of tap wait
 * for an ad first. A grid tap stores the item in selectedModel and a menu tap stores the view in
 * selectedView; both then call showAdIfAllowed. When the ad closes, onAdClosed opens the stored
 * item's image if there is one, otherwise maps the stored menu id to a MoreActivity category, and
 * then clears both fields.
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
import calrezo.vswp.wallpaper.adapter.ImageGridAdapter;
import calrezo.vswp.wallpaper.decoration.GridSpacingItemDecoration;
import calrezo.vswp.wallpaper.data.ImageRepository;
import calrezo.vswp.wallpaper.entity.DataModel;

import java.util.List;

public class Tab2Frament extends AdFragment {
    private ImageGridAdapter adapter;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * If both this and selectedView are set, onAdClosed opens the image and drops the menu pick.
     */
    private DataModel selectedModel;
    private View selectedView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void initList(List<DataModel> list) {
        // subList(101, 150) covers indices 101 to 149, which is 49 items, so the source list needs
        // at least 150 entries.
        this.adapter = new ImageGridAdapter(list.subList(101, 150));
        this.list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.list.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 22), QMUIDisplayHelper.dp2px(getContext(), 19)));
        this.list.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener((baseAdapter, view, i) -> onItemClick(baseAdapter, view, i));
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        this.selectedModel = this.adapter.getItem(i);
        showAdIfAllowed();
    }

    @Override
    protected void initViews() {
        this.topbar.setTitle("更多推荐");
        initList(ImageRepository.getAll());
    }

    // Opens the image or menu page picked before the ad was shown.
    @Override
    protected void onAdClosed() {
        // Posting to the top bar defers the navigation to the view's UI queue instead of running
        // it inside the ad callback.
        this.topbar.post(new Runnable() {
            @Override
            public void run() {
                if (Tab2Frament.this.selectedModel != null) {
                    ImageDetailsActivity.Companion.start(Tab2Frament.this.getContext(), Tab2Frament.this.selectedModel.getImage());
                } else if (Tab2Frament.this.selectedView != null) {
                    // Menu ids map to MoreActivity categories 1 to 4; any other id opens nothing.
                    switch (Tab2Frament.this.selectedView.getId()) {
                        case R.id.menu1:
                            MoreActivity.start(Tab2Frament.this.getContext(), 1);
                            break;
                        case R.id.menu2:
                            MoreActivity.start(Tab2Frament.this.getContext(), 2);
                            break;
                        case R.id.menu3:
                            MoreActivity.start(Tab2Frament.this.getContext(), 3);
                            break;
                        case R.id.menu4:
                            MoreActivity.start(Tab2Frament.this.getContext(), 4);
                            break;
                        default:
                            break;
                    }
                }
                // Both fields are cleared whether or not anything opened, so a later ad close
                // without a new tap opens nothing.
                Tab2Frament.this.selectedView = null;
                Tab2Frament.this.selectedModel = null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @OnClick
    public void onClick(View view) {
        // Keeps the button itself; only its id is read later.
        this.selectedView = view;
        showAdIfAllowed();
    }
}
