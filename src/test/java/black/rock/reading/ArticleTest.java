/*
 * Robolectric tests that drive the reading screens through their list adapters. items reads a
 * list's data from its BaseQuickAdapter. opensArticle taps a row and checks that the next
 * ArticleDetailActivity shows that row's name in its top bar. Clicks go through LaunchTest.click,
 * which idles the main looper after each one. Screens.settle is called before the next started
 * activity is taken.
 */
package black.rock.reading;

import static black.rock.reading.LaunchTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.activity.ArticleDetailActivity;
import black.rock.reading.activity.FlActivity;
import black.rock.reading.activity.SearchActivity;
import black.rock.reading.entity.XsModel;
import black.rock.reading.fragment.HomeFrament;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import xcksydq.com.jdhib.R;

/** Jobs 7-10: the home tab, the article page, the category grid and search. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @Before
    public void setUp() {
        Screens.resetAds();
    }

    @SuppressWarnings("unchecked")
    static List<XsModel> items(RecyclerView list) {
        return ((BaseQuickAdapter<XsModel, ?>) list.getAdapter()).getData();
    }

    /** Taps the list's item at position; the app opens the article page with its name as title. */
    static void opensArticle(RecyclerView list, int position) {
        // The name is read from the adapter's data before the click, so the title is compared with
        // the data at that exact position.
        String name = items(list).get(position).name;
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the
        // position must be on screen. Every caller settles first.
        click(list.findViewHolderForAdapterPosition(position).itemView);
        Screens.settle(300);
        ArticleDetailActivity page = Screens.next(ArticleDetailActivity.class);
        assertEquals(name, ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTitleView().getText().toString());
    }

    @Test
    public void homeListsPagesOpensArticlesAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        Screens.settle(300);
        HomeFrament home = null;
        // This keeps the last HomeFrament among the fragments. If there is none, home stays null
        // and the next line throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeFrament ? (HomeFrament) f : home;
        }
        RecyclerView list = home.requireView().findViewById(R.id.rv);
        // The first page holds 20 items starting at id 81. Each type button below replaces it with
        // another 20, starting at 141, 161 and 181.
        assertEquals(20, items(list).size());
        assertEquals(81, items(list).get(0).id);
        assertEquals("顶流之路", ((TextView) home.requireView().findViewById(R.id.tv1)).getText().toString());
        // Each pair holds a button id and the id expected first in the list after that button is
        // clicked.
        int[][] tabs = {{R.id.type1, 141}, {R.id.type2, 161}, {R.id.type3, 181}};
        for (int[] tab : tabs) {
            click(home.requireView().findViewById(tab[0]));
            assertEquals(20, items(list).size());
            assertEquals(tab[1], items(list).get(0).id);
        }
        Screens.settle(200);
        opensArticle(list, 1);
        click(home.requireView().findViewById(R.id.qib2));
        Screens.settle(200);
        // qib2 opens the article page with the same title text that tv1 shows, carried in the
        // title extra.
        assertEquals("顶流之路", Screens.next(ArticleDetailActivity.class).getIntent().getStringExtra("title"));
        click(home.requireView().findViewById(R.id.qib_search));
        Screens.settle(200);
        Screens.next(SearchActivity.class);
    }

    @Test
    public void articlePageShowsTitleAndCleanedHtml() {
        // The intent start2 gives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("title", "标题")
                .putExtra("cptent", "<p class=\"reply-read\">回复可读</p><img style=\"width:300px\" src=\"a.png\"><a href=\"http://x.example/\">链接</a>");
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        Screens.settle(500);
        assertEquals("标题", ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTitleView().getText().toString());
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // The expected cleaning: style is dropped from img and width 100% and height auto are
        // added, href is removed from links, and an element of class reply-read is removed
        // together with its text.
        assertTrue(shown.data, shown.data.contains("<img src=\"a.png\" width=\"100%\" height=\"auto\">"));
        assertTrue(shown.data, shown.data.contains("<a>链接</a>"));
        // The check covers the whole loaded string, so a style or href anywhere in it, including
        // added markup, fails the test.
        assertFalse(shown.data, shown.data.contains("style") || shown.data.contains("href") || shown.data.contains("回复可读"));
    }

    @Test
    public void categoryGridHoldsEachTypeAndOpensArticle() {
        String[] types = {"武侠", "修仙", "谍战", "科幻", "历史", "青春", "娱乐圈小说"};
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FlActivity grid = null;
        for (int type = 0; type < types.length; type++) {
            // Each index from 0 to 6 opens the grid for types[type]. The list must be non-empty,
            // and every model in it must carry exactly that type string.
            FlActivity.Companion.start(caller, type);
            // grid ends up holding the screen for the last type, which the article tap after the
            // loop uses.
            grid = Screens.next(FlActivity.class);
            List<XsModel> shown = items(grid.findViewById(R.id.list));
            assertFalse(shown.isEmpty());
            for (XsModel model : shown) {
                assertEquals(types[type], model.type);
            }
        }
        Screens.settle(200);
        opensArticle(grid.findViewById(R.id.list), 2);
    }

    @Test
    public void searchFindsNamesContainingTextAndOpensOne() {
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        EditText key = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.rv_list);
        key.setText("没有这本");
        // IME_ACTION_SEARCH runs the search the way the keyboard's search key does. A text that
        // matches nothing leaves the list empty.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(items(list).isEmpty());
        key.setText("剑");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Sixteen names contain the text, and each is checked with contains, so matching is by
        // substring anywhere in the name.
        assertEquals(16, items(list).size());
        for (XsModel model : items(list)) {
            assertTrue(model.name, model.name.contains("剑"));
        }
        Screens.settle(200);
        opensArticle(list, 0);
    }
}
