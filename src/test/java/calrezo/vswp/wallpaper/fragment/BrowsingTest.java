/*
 * Robolectric tests for browsing: the three tabs of MainActivity and their lists, the menus that
 * open MoreActivity for types 1 to 7, each type's list, the grid spacing, and opening an image in
 * ImageDetailsActivity. Each test starts from a MainActivity built in setUp with ads off. Expected
 * lists are cut from ImageRepository by fixed index ranges or by type name, so every expectation
 * follows the repository's order. The image test queues a local PNG in AppTestSupport.answers
 * under the path the details page is expected to request.
 */
package calrezo.vswp.wallpaper.fragment;

import static calrezo.vswp.wallpaper.AppTestSupport.nextStarted;
import static calrezo.vswp.wallpaper.AppTestSupport.answers;
import static calrezo.vswp.wallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import calrezo.vswp.wallpaper.AppTestSupport;
import calrezo.vswp.wallpaper.MainActivity;
import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.activty.ImageDetailsActivity;
import calrezo.vswp.wallpaper.activty.MoreActivity;
import calrezo.vswp.wallpaper.ad.AdConfig;
import calrezo.vswp.wallpaper.data.ImageRepository;
import calrezo.vswp.wallpaper.entity.DataModel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /**
     * Built fresh for each test in setUp, after ads are turned off.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AdConfig.adsDisabled = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The tab's page, made current. */
    private View page(int tab) {
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(tab, false);
        // Idling lets the pager create the fragment's view; the fragment is matched by exact
        // class, indexed by tab (0 home, 1 Tab2Frament, 2 Tab3Frament), so any tab above 2 throws.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == new Class<?>[]{HomeFrament.class, Tab2Frament.class, Tab3Frament.class}[tab])
                .findFirst().get();
        return fragment.getView();
    }

    private static List<String> titles(View page, int list) {
        List<String> titles = new ArrayList<>();
        // Works only when the list's adapter is a BaseQuickAdapter whose items are DataModel.
        for (Object model : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(list)).getAdapter()).getItems()) {
            titles.add(((DataModel) model).getTitle());
        }
        return titles;
    }

    /**
     * Turns the expected models into titles, in the same form as the list variant, so the two can
     * be compared.
     */
    private static List<String> titles(List<DataModel> models) {
        List<String> titles = new ArrayList<>();
        models.forEach(model -> titles.add(model.getTitle()));
        return titles;
    }

    @Test
    public void tabsShowTheirEntriesAndMenusOpenTheirTypes() {
        List<DataModel> all = ImageRepository.getAll();
        View home = page(0);
        // subList ends are exclusive: list1 must hold items 0 to 3 and list2 items 5 to 99 of the
        // repository.
        assertEquals(titles(all.subList(0, 4)), titles(home, R.id.list1));
        assertEquals(titles(all.subList(5, 100)), titles(home, R.id.list2));
        View more = page(1);
        assertEquals(titles(all.subList(101, 150)), titles(more, R.id.list));
        View recommended = page(2);
        assertEquals(titles(all.subList(151, 152)), titles(recommended, R.id.list1));
        assertEquals(titles(all.subList(152, 200)), titles(recommended, R.id.list));

        int[] menus = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4};
        for (int i = 0; i < 7; i++) {
            (i < 4 ? more : recommended).findViewById(menus[i < 4 ? i : i - 4]).performClick();
            Intent intent = nextStarted();
            assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void moreShowsEachTypeAndItsBackButtonCloses() {
        List<DataModel> love = ImageRepository.getByType("爱情");
        String[] names = {"新剧首播", "家庭爱情", "动作", "职场", "都市爱情", "经典动作", "轻松搞笑"};
        // Type 1 is items 201 to 249; the love list is split at 50, with its first part as type 2
        // and the rest as type 5; the other types are whole type lists.
        List<List<DataModel>> lists = List.of(ImageRepository.getAll().subList(201, 250), love.subList(0, 50),
                ImageRepository.getByType("犯罪"), ImageRepository.getByType("剧情"), love.subList(50, love.size()),
                ImageRepository.getByType("动作"), ImageRepository.getByType("喜剧"));
        for (int type = 1; type <= 7; type++) {
            MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent().putExtra("type", type)).setup().get();
            QMUITopBarLayout topbar = more.findViewById(R.id.topbar);
            assertEquals(names[type - 1], topbar.getTopBar().getTitle().toString());
            // The list is searched from the decor view because titles takes a View, not an
            // activity.
            assertEquals(titles(lists.get(type - 1)), titles(more.getWindow().getDecorView(), R.id.list));
            more.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
            assertTrue(more.isFinishing());
        }
    }

    @Test
    public void gridSpacingSplitsTheGapsBetweenCells() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent().putExtra("type", 3)).setup().get();
        RecyclerView list = more.findViewById(R.id.list);
        // Idling runs layout so that the grid's first children exist and carry their decoration
        // sizes.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.LayoutManager grid = list.getLayoutManager();
        // With a gap of 15 px, the left cell gets 8 on its right and the right cell 7 on its left,
        // so the two always add up to the full gap even when it is odd.
        int gap = QMUIDisplayHelper.dp2px(more, 10);
        // Two columns: half the gap each side of the middle, none at the edges; rows after the
        // first get the vertical gap above.
        assertEquals(Arrays.asList(0, gap - gap / 2, 0), offsets(grid, list.getChildAt(0)));
        assertEquals(Arrays.asList(gap / 2, 0, 0), offsets(grid, list.getChildAt(1)));
        assertEquals(Arrays.asList(0, gap - gap / 2, QMUIDisplayHelper.dp2px(more, 12)), offsets(grid, list.getChildAt(2)));
    }

    private static List<Integer> offsets(RecyclerView.LayoutManager grid, View child) {
        // Order is left, right, top, matching the expected lists above.
        return Arrays.asList(grid.getLeftDecorationWidth(child), grid.getRightDecorationWidth(child), grid.getTopDecorationHeight(child));
    }

    @Test
    public void anItemOpensItsImageWhichTheDetailsPageLoads() throws Exception {
        RecyclerView list = page(0).findViewById(R.id.list2);
        // list2 starts at repository index 5, so position 2 is item 7.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = nextStarted();
        String path = ImageRepository.getAll().get(7).getImage();
        assertEquals(path, intent.getStringExtra("path"));

        // The file is read relative to the working directory; the reply is queued under the path
        // the details page is expected to fetch for this item.
        answers.put("/m/img2.png", new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("stubs/server/images/img2.png")))));
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        ImageView image = details.findViewById(R.id.image);
        // The image arrives asynchronously, so the test waits until the view has a drawable before
        // going back.
        waitUntil(() -> image.getDrawable() != null);
        details.findViewById(R.id.back_button).performClick();
        assertTrue(details.isFinishing());
    }
}
