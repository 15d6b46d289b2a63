/*
 * Main screen with a four-tab bottom bar, a pager that cannot be swiped and an optional banner.
 * initViews builds the tabs first, then the fragments and the pager, and links the two with
 * setupWithViewPager(viewPager, false), so tab i selects fragment i. The banner and the
 * full-screen video preload are skipped when LauncherActivity has set AdConfig.adsDisabled.
 */
package calrezo.vswp.wallpaper;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import calrezo.vswp.wallpaper.ad.AdActivity;
import calrezo.vswp.wallpaper.ad.AdConfig;
import calrezo.vswp.wallpaper.ad.AdManager;
import calrezo.vswp.wallpaper.base.BaseFragment;
import calrezo.vswp.wallpaper.fragment.HomeFrament;
import calrezo.vswp.wallpaper.fragment.SettingFragment;
import calrezo.vswp.wallpaper.fragment.Tab2Frament;
import calrezo.vswp.wallpaper.fragment.Tab3Frament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 底部三个tab，一个设置界面
 */
public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Four fragments in tab order; FragmentAdapter reads this list, so its order decides which
     * page each tab shows.
     */
    private ArrayList<BaseFragment> fragments;
    private HashMap<Integer, View> viewCache = new HashMap<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Applies fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs must exist before initFragments links them to the pager, because that link keeps
        // the existing tabs rather than creating new ones.
        initTabs();
        initFragments();
        initBannerAd();
    }

    private void initBannerAd() {
        // The early return leaves bannerView empty and skips the full-screen video preload.
        if (AdConfig.adsDisabled) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadFullScreenVideo(false);
        showAds(bannerView);
    }

    private void initTabs() {
        // One builder is reused for all four tabs: typeface, icon scale and text size set here
        // carry over, while the icons and text are replaced before each build.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        int tabTextSize = 13;
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        // 13 sp is converted to pixels for both normal and selected states, so the label size does
        // not change on selection.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, tabTextSize), QMUIDisplayHelper.sp2px(this, tabTextSize));
        tabBuilder.setAllowIconDrawOutside(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setAllowIconDrawOutside(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);


        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("更多");
        tabBuilder.setAllowIconDrawOutside(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        //tab3
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("推荐");
        tabBuilder.setAllowIconDrawOutside(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        //tab4
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        tabBuilder.setText("我的");
        tabBuilder.setAllowIconDrawOutside(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab4 = tabBuilder.build(this);

        // The order of addTab sets each tab's index, which must match the fragment order in
        // initFragments.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.notifyDataChanged();
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Pages change only through tab taps.
        viewPager.setSwipeable(false);//左右滑动禁用
        // false keeps the four tabs added in initTabs instead of rebuilding them from adapter page
        // titles, which FragmentAdapter does not supply.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Returns entries of the fragment list by position, so the page count and order follow that
     * list.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
