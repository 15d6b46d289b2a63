package calrezo.vswp.wallpaper;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import g.d.a.o.e_2;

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

    @BindView
    QMUIViewPager viewPager;
    @BindView
    QMUITabSegment tabSegment;
    @BindView
    FrameLayout bannerView;

    /**
     * List order is page order and must line up with the tab add order in initTabs.
     */
    private ArrayList<BaseFragment> fragments;
    private HashMap<Integer, View> viewCache = new HashMap<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are built first, and initFragments then ties the segment to the pager. The four
        // tabs pair with the four fragments by index.
        initTabs();
        initFragments();
        initBannerAd();
    }

    /**
     * Returns without loading anything when ads are off. AdManager gets this activity before the
     * full-screen video preload starts.
     */
    private void initBannerAd() {
        if (AdConfig.adsDisabled) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadFullScreenVideo(false);
        showAds(bannerView);
    }

    private void initTabs() {
        // One builder is reused for all four tabs. Only the icons and the text are changed between
        // tabs, so the font, size and flags set for tab1 carry over to the rest.
        com.qmuiteam.qmui.widget.tab.c tabBuilder = tabSegment.H();
        int tabTextSize = 13;
        tabBuilder.j(null, Typeface.DEFAULT_BOLD);
        tabBuilder.g(1f);
        // The same size is given for the normal and selected states, so the text does not resize
        // when a tab is selected.
        tabBuilder.i(e_2.k(this, tabTextSize), e_2.k(this, tabTextSize));
        tabBuilder.b(false);
        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab1_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab1_sel));
        tabBuilder.h("首页");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab1 = tabBuilder.a(this);


        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab2_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab2_sel));
        tabBuilder.h("更多");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab2 = tabBuilder.a(this);

        //tab3
        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab3_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab3_sel));
        tabBuilder.h("推荐");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab3 = tabBuilder.a(this);

        //tab4
        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab4_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab4_sel));
        tabBuilder.h("我的");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab4 = tabBuilder.a(this);

        // Add order sets each tab's index, which must match the fragment order in initFragments.
        tabSegment.q(tab1);
        tabSegment.q(tab2);
        tabSegment.q(tab3);
        tabSegment.q(tab4);
        tabSegment.B();
    }


    /**
     * Swiping is disabled below, so a page is reachable only through its tab. A fragment added
     * here without a matching tab cannot be opened.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setSwipeable(false);//左右滑动禁用
        tabSegment.N(viewPager, false);
    }

    /**
     * Pages come straight from the shared list, and the count follows the list size.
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
