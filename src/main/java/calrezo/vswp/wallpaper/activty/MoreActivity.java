/*
 * Shows a two-column grid of images for one of seven categories, chosen by an integer extra, with
 * a back button and ads. start() stores the category under "type". initViews() wires the back
 * button, builds the list in initList() and then asks AdActivity for an interstitial and a banner.
 * initList() picks the title and a slice of ImageRepository data from the extra, and tapping an
 * item opens ImageDetailsActivity with that entry's image.
 */
package calrezo.vswp.wallpaper.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.ad.AdActivity;
import calrezo.vswp.wallpaper.adapter.ImageGridAdapter;
import calrezo.vswp.wallpaper.decoration.GridSpacingItemDecoration;
import calrezo.vswp.wallpaper.data.ImageRepository;

public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ImageGridAdapter adapter;

    /**
     * initList needs type to be 1 to 7, since any other value, including the default 0, assigns no
     * adapter.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initViews() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        initList();
        showAds(bannerView);
    }

    private void initList() {
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                //新剧首播
                topbar.setTitle("新剧首播");
                // Takes indexes 201 to 249 of the full list, which is 49 items because the end
                // bound is exclusive; the repository needs at least 250 entries.
                adapter = new ImageGridAdapter(ImageRepository.getAll().subList(201, 250));
                break;
            case 2:
                //家庭爱情
                topbar.setTitle("家庭爱情");
                // The first 50 entries of this type; case 5 shows the rest from index 50, so the
                // two categories never overlap.
                adapter = new ImageGridAdapter(ImageRepository.getByType("爱情").subList(0, 50));
                break;
            case 3:
                //动作
                topbar.setTitle("动作");
                adapter = new ImageGridAdapter(ImageRepository.getByType("犯罪"));
                break;
            case 4:
                //职场
                topbar.setTitle("职场");
                adapter = new ImageGridAdapter(ImageRepository.getByType("剧情"));
                break;
            case 5:
                //都市爱情
                topbar.setTitle("都市爱情");
                // Runs from index 50 to the end, after the 50 of type 2; needs at least 50 entries
                // of this type or subList throws.
                adapter = new ImageGridAdapter(ImageRepository.getByType("爱情").subList(50, ImageRepository.getByType("爱情").size()));
                break;
            case 6:
                //经典动作
                topbar.setTitle("经典动作");
                adapter = new ImageGridAdapter(ImageRepository.getByType("动作"));
                break;
            case 7:
                //轻松搞笑
                topbar.setTitle("轻松搞笑");
                adapter = new ImageGridAdapter(ImageRepository.getByType("喜剧"));
                break;
        }

        list.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The span count matches the layout manager's 2, and the two gaps are given in dp and
        // converted to pixels for this screen.
        list.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 12)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onBackClick(View view) {
        finish();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter shadows the field, so this.adapter is used to reach the typed
        // ImageGridAdapter, whose getItem offers getImage.
        ImageDetailsActivity.Companion.start(mContext, this.adapter.getItem(position).getImage());
    }
}
