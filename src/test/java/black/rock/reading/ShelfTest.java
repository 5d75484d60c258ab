/*
 * Robolectric tests for the main screen's tabs, the bookshelf and its filters, adding a book,
 * reading one, and SjActivity. Books are SjModel rows saved through LitePal before the screen is
 * built, so the screen finds them when it loads; featured lists are checked against XsModel
 * queries. Helpers drive views by touch events or performClick, settle the looper afterwards, and
 * follow each started activity with Screens.next. Tests rely on starting with no SjModel rows:
 * addBook reads the first row as the new book, and addBookChecks expects none.
 */
package black.rock.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.activity.AddsjActivity;
import black.rock.reading.activity.ArticleDetailActivity;
import black.rock.reading.activity.CheckFileActivity;
import black.rock.reading.activity.FlActivity;
import black.rock.reading.activity.SjActivity;
import black.rock.reading.activity.TurnBookActivity;
import black.rock.reading.entity.SjModel;
import black.rock.reading.entity.XsModel;
import black.rock.reading.fragment.BookshelfFragment;
import black.rock.reading.fragment.EditFrament;
import black.rock.reading.fragment.HomeFrament;
import black.rock.reading.fragment.MineFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import xcksydq.com.jdhib.R;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    @Before
    public void setUp() {
        Screens.resetAds();
    }

    static ActivityController<MainActivity> main() {
        // Returns the controller rather than the activity so a test can pause and resume it later.
        // Settling lets the screen's queued loading run.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle(300);
        return main;
    }

    /** A touch down and up at fraction fx of v's width. */
    static void tap(View v, float fx) {
        // Down and up share the down time t, with up 50 ms later, so the view sees a short tap. On
        // a 400 px wide view, fx .75 gives x 300 and .25 gives x 100; y is always the middle.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() * fx, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle(300);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.settle(300);
    }

    static void click(RecyclerView list, int position) {
        // Clicks the item view of the holder bound at that position, so that row must already be
        // laid out. The settle lets the started activity or new filter take effect.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle(300);
    }

    static List<?> data(RecyclerView list) {
        // The adapter's backing list, so it shows what the list holds now, including after a
        // filter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
        // Walks the tree pre-order and depth-first, with v itself first. For a view that is not a
        // ViewGroup, the loop condition fails at once. Matches are appended to out, which is then
        // returned.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    static File png(File file, int color) throws IOException {
        // Writes a 60 by 80 image of one color as PNG at quality 100, after creating the parent
        // folders.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File txt(String name, String text) throws IOException {
        // Writes text files as UTF-8 under books in external storage, where pickFile expects the
        // chooser to list them.
        File file = new File(Environment.getExternalStorageDirectory(), "books/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static SjModel book(String name, String path, int num, int tatol) {
        SjModel book = new SjModel();
        book.name = name;
        book.path = path;
        book.num = num;
        book.tatol = tatol;
        // save assigns the row id that tests later compare with the id extra passed to the reader.
        book.save();
        return book;
    }

    static List<String> names(RecyclerView shelf) {
        List<String> names = new ArrayList<>();
        for (Object book : data(shelf)) {
            names.add(((SjModel) book).name);
        }
        return names;
    }

    /** Job 3: four tabs in order, pages change through the tab bar only, banner area below. */
    @Test
    public void mainScreenTabs() {
        MainActivity main = main().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        List<QMUITabView> tabViews = views(tabs, QMUITabView.class, new ArrayList<>());
        String[] names = {"首页", "书城", "封面制作", "我的"};
        Class<?>[] pages = {BookshelfFragment.class, HomeFrament.class, EditFrament.class, MineFragment.class};
        assertEquals(4, tabViews.size());
        // Goes from the last tab down, so the first tap moves off the starting page and the loop
        // ends on page 0, where the swipe below starts.
        for (int i = 3; i >= 0; i--) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            tap(tabViews.get(i), .5f);
            assertEquals(i, pager.getCurrentItem());
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                // For every fragment the manager holds, being shown on screen (visible, with a
                // non-empty global rect) must be true for exactly the page class of tab i.
                assertEquals(pages[i].isInstance(page), page.isVisible() && page.getView().getGlobalVisibleRect(new Rect()));
            }
        }
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // A leftward swipe: down 5 px from the right edge, five moves 60 px and 20 ms apart, then
        // up at x 5. On a 1000 px pager that is 995, then 935 down to 695, then 5. Page 0 staying
        // current shows that a swipe does not change pages.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 5, y, 0));
        for (int k = 1; k <= 5; k++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, pager.getWidth() - 5 - k * 60, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 5, y, 0));
        Screens.settle(300);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.bannerView).isShown());
    }

    /** Job 4: featured 武侠 books, shelf book, category links and + open their screens. */
    @Test
    public void bookshelf() {
        // Saved before MainActivity is built, so the shelf lists it on first load. Only the
        // started intent is checked, so the path need not exist.
        SjModel book = book("侠客行", "/none.txt", 0, 0);
        MainActivity main = main().get();
        RecyclerView hot = main.findViewById(R.id.list_hot);
        RecyclerView shelf = main.findViewById(R.id.list_shelf);
        // The featured list must match the first four 武侠 rows in the order this query returns
        // them, so position 3 opens the fourth row's title.
        List<XsModel> wuxia = LitePal.where("type = ?", "武侠").limit(4).find(XsModel.class);
        assertEquals(4, data(hot).size());
        click(hot, 3);
        ArticleDetailActivity article = Screens.next(ArticleDetailActivity.class);
        assertEquals(wuxia.get(3).name, article.getIntent().getStringExtra("title"));
        assertEquals(List.of("侠客行"), names(shelf));
        click(shelf, 0);
        // The cast selects assertEquals(long, long), so the check does not depend on the boxed
        // type of id.
        assertEquals((long) book.id, Screens.next(TurnBookActivity.class).getIntent().getLongExtra("id", 0));
        // Both links start FlActivity with type 6, and Screens.next consumes each start before the
        // next click.
        for (int id : new int[]{R.id.tv_category, R.id.tv_more}) {
            click(main, id);
            assertEquals(6, Screens.next(FlActivity.class).getIntent().getIntExtra("type", 0));
        }
        click(main, R.id.qib_add);
        Screens.next(AddsjActivity.class);
    }

    /** The shelf's progress filters: 全部 all rows, 未阅读 num 0, 已阅读 books being read. */
    @Test
    public void shelfFilters() {
        // num 0 with tatol 0 is the unread book, and num 5 of tatol 20 is the one being read. 全部
        // lists them in save order.
        book("未读", "", 0, 0);
        book("在读", "", 5, 20);
        RecyclerView shelf = main().get().findViewById(R.id.list_shelf);
        RecyclerView types = ((View) shelf.getParent()).findViewById(R.id.list_type);
        assertEquals(List.of("全部", "未阅读", "已阅读"), data(types));
        click(types, 1);
        assertEquals(List.of("未读"), names(shelf));
        click(types, 2);
        assertEquals(List.of("在读"), names(shelf));
        click(types, 0);
        assertEquals(List.of("未读", "在读"), names(shelf));
    }

    static void pickCover(AddsjActivity add, File cover) {
        // Intercepts the picker request that the cover click starts and answers it the way the
        // picker would, with the file's Uri.
        click(add, R.id.cover);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
    }

    static void pickFile(AddsjActivity add, File txt) {
        // The storage permission is granted before the click, because the chooser is expected to
        // start with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.bookFile);
        Intent open = shadowOf(add).getNextStartedActivityForResult().intent;
        CheckFileActivity check = Robolectric.buildActivity(CheckFileActivity.class, open).setup().get();
        // 500 ms lets the chooser find its files. The list must hold exactly the .txt, so other
        // files in the folder, such as addBook's PNG, are left out.
        Screens.settle(500);
        RecyclerView list = check.findViewById(R.id.list);
        assertEquals(txt.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(1, data(list).size());
        click(list, 0);
        // The two activities are built separately, so the chooser's result code and intent are
        // handed to AddsjActivity by hand.
        shadowOf(add).receiveResult(open, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    /** Job 5: cover from the picker, a .txt from CheckFileActivity, a name; the book shows on the shelf. */
    @Test
    public void addBook() throws IOException {
        File txt = txt("新书.txt", "第一章");
        // A PNG beside the text file that the chooser must not list; pickFile asserts a single
        // entry.
        png(new File(txt.getParentFile(), "not-a-book.png"), Color.RED);
        File cover = png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.png"), Color.BLUE);
        ActivityController<MainActivity> main = main();
        click(main.get(), R.id.qib_add);
        AddsjActivity add = Screens.next(AddsjActivity.class);
        pickCover(add, cover);
        pickFile(add, txt);
        assertEquals("新书.txt", ((TextView) add.findViewById(R.id.bookFile)).getText().toString());
        ((EditText) add.findViewById(R.id.bookName)).setText("新书");
        click(add, R.id.save);
        assertTrue(add.isFinishing());
        // The first row must be the new book, since the test started with none. Its paths are the
        // chosen text file and the cover.
        SjModel saved = LitePal.findAll(SjModel.class).get(0);
        assertEquals(txt.getPath(), saved.path);
        assertEquals(cover.getPath(), saved.imagepath);
        // The shelf shows the new book only after the main screen is paused and resumed.
        main.pause().resume();
        Screens.settle(300);
        assertEquals(List.of("新书"), names(main.get().findViewById(R.id.list_shelf)));
    }

    /** The add form refuses, in order: empty name, hidden keyword, missing file, missing cover. */
    @Test
    public void addBookChecks() throws IOException {
        AddsjActivity add = Robolectric.buildActivity(AddsjActivity.class).setup().get();
        EditText name = add.findViewById(R.id.bookName);
        click(add, R.id.save);
        assertEquals("书籍名称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("我的赌博人生");
        click(add, R.id.save);
        // The keyword message is searched for as text in any TextView of the content, not as a
        // toast.
        List<TextView> texts = views(add.findViewById(android.R.id.content), TextView.class, new ArrayList<>());
        assertTrue(texts.stream().anyMatch(t -> "输入有误,敏感词汇".contentEquals(t.getText())));
        name.setText("好书");
        click(add, R.id.save);
        assertEquals("书籍不能为空", ShadowToast.getTextOfLatestToast());
        // With a file chosen but no cover, the form refuses last on the cover. Nothing is saved
        // and the form stays open.
        pickFile(add, txt("好书.txt", "正文"));
        click(add, R.id.save);
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(LitePal.findAll(SjModel.class).isEmpty());
    }

    /** Job 6: turning pages stores num / tatol, which moves the book from 未阅读 to 已阅读. */
    @Test
    public void readBook() throws IOException {
        StringBuilder text = new StringBuilder();
        // 300 lines, so the book spans several pages and tatol ends above 3.
        for (int i = 0; i < 300; i++) {
            text.append("第").append(i).append("行，江湖夜雨十年灯。\n");
        }
        SjModel book = book("江湖", txt("江湖.txt", text.toString()).getPath(), 0, 0);
        ActivityController<MainActivity> main = main();
        RecyclerView shelf = main.get().findViewById(R.id.list_shelf);
        click(shelf, 0);
        TurnBookActivity reader = Screens.next(TurnBookActivity.class);
        Screens.settle(300);
        View page = reader.findViewById(R.id.nurReaderView);
        // Taps at three quarters of the width move forward: after two taps num is 3. The tap at a
        // quarter below moves back to 2.
        tap(page, .75f);
        tap(page, .75f);
        SjModel row = LitePal.find(SjModel.class, book.id);
        assertEquals(3, row.num);
        assertTrue(row.tatol > 3);
        tap(page, .25f);
        assertEquals(2, LitePal.find(SjModel.class, book.id).num);
        // On the resumed main screen the book has left 未阅读 and shows under 已阅读.
        main.pause().resume();
        RecyclerView types = main.get().findViewById(R.id.list_type);
        click(types, 1);
        assertTrue(names(shelf).isEmpty());
        click(types, 2);
        assertEquals(List.of("江湖"), names(shelf));
    }

    /** Job 16: SjActivity offers the shelf's functions on a screen of its own. */
    @Test
    public void shelfScreen() {
        SjModel book = book("在读", "/none.txt", 5, 20);
        book("未读", "/none.txt", 0, 0);
        // Built directly, not from the shelf. Both rows are saved first, so it lists them in save
        // order.
        SjActivity sj = Robolectric.buildActivity(SjActivity.class).setup().get();
        Screens.settle(300);
        RecyclerView articles = sj.findViewById(R.id.rv_articles);
        RecyclerView types = sj.findViewById(R.id.rv_list);
        RecyclerView books = sj.findViewById(R.id.rv_books);
        // The article list must follow the first four 娱乐圈小说 rows, so position 2 opens the third
        // row's title.
        List<XsModel> stars = LitePal.where("type = ?", "娱乐圈小说").limit(4).find(XsModel.class);
        assertEquals(4, data(articles).size());
        click(articles, 2);
        assertEquals(stars.get(2).name, Screens.next(ArticleDetailActivity.class).getIntent().getStringExtra("title"));
        assertEquals(List.of("在读", "未读"), names(books));
        click(types, 2);
        assertEquals(List.of("在读"), names(books));
        // After filter 2 only 在读 is listed, so position 0 is that book, and its id travels to the
        // reader.
        click(books, 0);
        assertEquals((long) book.id, Screens.next(TurnBookActivity.class).getIntent().getLongExtra("id", 0));
        click(types, 1);
        assertEquals(List.of("未读"), names(books));
        for (int id : new int[]{R.id.tv_open_list, R.id.tv_open_list_text}) {
            click(sj, id);
            assertEquals(6, Screens.next(FlActivity.class).getIntent().getIntExtra("type", 0));
        }
        click(sj, R.id.btn_action);
        Screens.next(AddsjActivity.class);
        // Closing the banner hides its layout while the screen stays open; back then finishes
        // SjActivity.
        click(sj, R.id.btn_close_banner);
        assertFalse(sj.findViewById(R.id.layout_banner).isShown());
        click(sj, R.id.btn_back);
        assertTrue(sj.isFinishing());
    }
}
