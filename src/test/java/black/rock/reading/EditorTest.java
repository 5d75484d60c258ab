/*
 * Robolectric tests of the cover tab and the photo editor screens. The edited picture is exchanged
 * through the static fields Bitmaps.primaryBitmap and Bitmaps.secondaryBitmap: returnTo delivers a
 * result with no data, yet expects PsActivity to show primaryBitmap. tool clicks a tool row in
 * PsActivity, takes the intent started for a result, and builds that screen from it. Once the test
 * has driven the tool, returnTo checks that it finished with RESULT_OK and feeds the result back.
 * picture writes the RED PNG that the editor tests start from, and count measures by exact pixel
 * comparison how much a filter or sticker changed.
 */
package black.rock.reading;

import static black.rock.reading.ShelfTest.click;
import static black.rock.reading.ShelfTest.data;
import static black.rock.reading.ShelfTest.png;
import static black.rock.reading.ShelfTest.tap;
import static black.rock.reading.ShelfTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.activity.PsActivity;
import black.rock.reading.activity.PsFilterActivity;
import black.rock.reading.activity.PsSaveActivity;
import black.rock.reading.activity.PsTxtActivity;
import black.rock.reading.entity.ImageModel;
import black.rock.reading.util.Bitmaps;

import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.zero.magicshow.MagicFilterType;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import xcksydq.com.jdhib.R;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The test picture's colour. Pixel (5, 5) is compared with it to tell whether a filter changed
     * the image.
     */
    private static final int RED = Color.rgb(200, 40, 40);

    @Before
    public void setUp() {
        Screens.resetAds();
    }

    static File picture() throws IOException {
        // The file always has the same name in the app's files directory, so each call writes over
        // the same file.
        return png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.png"), RED);
    }

    static Bitmap shown(ImageView view) {
        // This throws ClassCastException unless the ImageView holds a BitmapDrawable. It returns
        // the drawable's own bitmap, so assertSame can compare identity.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Starts the screen tool position opens from the editor for a result, and builds it. */
    static <T extends Activity> T tool(PsActivity ps, int position, Class<T> expected) {
        // getNextStartedActivityForResult also removes the intent from the queue, so each tool
        // call reads only the start its own click caused.
        click(ps.findViewById(R.id.rv_tools), position);
        Intent intent = shadowOf(ps).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the exact intent the editor started, so any extras the editor
        // set reach the tool.
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.settle(500);
        return screen;
    }

    static void returnTo(PsActivity ps, Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result is delivered against the tool's intent with null data, so PsActivity can only
        // get the edit from Bitmaps.primaryBitmap. assertSame then checks that the very same
        // bitmap object is shown, not just equal pixels.
        shadowOf(ps).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        assertSame(Bitmaps.primaryBitmap, shown(ps.findViewById(R.id.iv_main)));
    }

    /**
     * Counts pixels exactly equal to color, alpha included. For example, a 600x800 bitmap filled
     * with Color.WHITE gives 480000. Blended edge pixels of drawn text have other values and are
     * not counted.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    /** Types text into the sticker dialog and confirms it. */
    static Dialog text(PsTxtActivity txt, String text) {
        // Opens the dialog, fills the first EditText and presses the first Button under its
        // content view. The dialog is returned so a caller can check whether it is still showing.
        click(txt, R.id.btn_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(android.R.id.content);
        views(content, EditText.class, new ArrayList<>()).get(0).setText(text);
        views(content, Button.class, new ArrayList<>()).get(0).performClick();
        Screens.settle(300);
        return dialog;
    }

    /** Job 11: categories switch the covers, images open the preview, DIY picks a picture for PsActivity. */
    @Test
    public void coverDiy() throws IOException {
        MainActivity main = ShelfTest.main().get();
        tap(views(main.findViewById(R.id.tabs), QMUITabView.class, new ArrayList<>()).get(2), .5f);
        RecyclerView categories = main.findViewById(R.id.tabList);
        RecyclerView covers = main.findViewById(R.id.list1);
        RecyclerView strip = main.findViewById(R.id.list2);
        // Six category names, in the same order as ImageModel's six lists below.
        assertEquals(List.of("玄幻小说", "都市小说", "网游小说", "仙侠小说", "军事小说", "历史小说"), data(categories));
        List<?>[] lists = {ImageModel.getDatas(), ImageModel.getDatas2(), ImageModel.getDatas3(),
                ImageModel.getDatas4(), ImageModel.getDatas5(), ImageModel.getDatas6()};
        assertEquals(lists[0], data(covers));
        // Going from the last category to the first means every click picks a category other than
        // the one on show, including the final return to index 0.
        for (int i = 5; i >= 0; i--) {
            click(categories, i);
            assertEquals(lists[i], data(covers));
        }
        // A cancelled pick leaves the images to the preview.
        click(main, R.id.qib_diy);
        // Cancelling the pick must leave the main screen where it was and start nothing.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        click(covers, 1);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview != null && preview.isShowing());
        preview.dismiss();
        click(strip, 2);
        // A different dialog object proves the strip tap opened its own preview and didn't reshow
        // the dismissed one.
        assertNotSame(preview, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Neither preview tap started a pick for a result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        click(main, R.id.qib_diy);
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File picture = picture();
        // A file Uri is returned as the picked image. PsActivity receives its path as the Picture
        // extra and loads it, so pixel (5, 5) must be RED.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        PsActivity ps = Screens.next(PsActivity.class);
        assertEquals(picture.getPath(), ps.getIntent().getStringExtra("Picture"));
        assertEquals(RED, shown(ps.findViewById(R.id.iv_main)).getPixel(5, 5));
    }

    /** Job 12: a filter and a text sticker return to the picture, which is saved as a PNG under Pictures. */
    @Test
    public void photoEditor() throws IOException {
        // PsActivity gets a plain file path in Picture, the same form the cover pick passes.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PsActivity.class).putExtra("Picture", picture().getPath());
        PsActivity ps = Robolectric.buildActivity(PsActivity.class, start).setup().get();
        Screens.settle(300);
        assertEquals(RED, shown(ps.findViewById(R.id.iv_main)).getPixel(5, 5));

        PsFilterActivity filter = tool(ps, 0, PsFilterActivity.class);
        click(filter.findViewById(R.id.rv_filter), 1);
        click(filter, R.id.top_bar_right_image);
        // The long settle gives the filter work time to finish before returnTo reads the result.
        Screens.settle(2000);
        returnTo(ps, filter);
        int gray = Bitmaps.primaryBitmap.getPixel(5, 5);
        // The result must be nearly gray: red must be within 1 of blue and of green. For example,
        // (120, 121, 120) passes.
        assertEquals(Color.red(gray), Color.blue(gray), 1);
        assertEquals(Color.red(gray), Color.green(gray), 1);

        PsTxtActivity txt = tool(ps, 1, PsTxtActivity.class);
        text(txt, "Ab");
        click(txt, R.id.top_bar_right_image);
        returnTo(ps, txt);
        Bitmap edited = Bitmaps.primaryBitmap;
        // The sticker changed at least one pixel; if every pixel still equalled gray, the count
        // would equal width times height.
        assertTrue(count(edited, gray) < edited.getWidth() * edited.getHeight());

        // Confirming in the editor opens PsSaveActivity. Exactly one file must then be in Pictures
        // under the app name, and sameAs requires the same size, config and pixels as the edited
        // bitmap.
        click(ps, R.id.top_bar_right_image);
        Screens.next(PsSaveActivity.class);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ps.getString(R.string.app_name));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(edited));
    }

    /** The filter screen with a picture: undo / redo history, compare, later filters after the ad. */
    @Test
    public void filterHistory() throws IOException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PsFilterActivity.class).putExtra("Picture", picture().getPath());
        PsFilterActivity filter = Robolectric.buildActivity(PsFilterActivity.class, start).setup().get();
        // A longer settle, so the picture is loaded before the undo and redo states are read.
        Screens.settle(1500);
        View undo = filter.findViewById(R.id.qib_undo);
        View redo = filter.findViewById(R.id.qib_redo);
        View compare = filter.findViewById(R.id.qib_compare);
        MagicImageView image = filter.findViewById(R.id.magic_image);
        RecyclerView filters = filter.findViewById(R.id.rv_filter);
        assertTrue(undo.isShown() && redo.isShown() && compare.isShown());
        // The history starts empty, so both undo and redo are disabled until a filter result
        // exists.
        assertFalse(undo.isEnabled() || redo.isEnabled());

        click(filters, 1);
        click(filter, R.id.top_bar_right_image);
        // A dialog shows while the filter runs. Afterwards the screen starts PsSaveActivity for a
        // result but stays open, so the history can still be used.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.settle(2000);
        Intent save = shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        // On this screen the filtered result is read from Bitmaps.secondaryBitmap, not
        // primaryBitmap.
        int gray = Bitmaps.secondaryBitmap.getPixel(5, 5);
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        // Undo steps back to the loaded RED picture and enables redo. Redo steps forward to the
        // gray result and disables itself.
        click(filter, R.id.qib_undo);
        assertEquals(RED, image.getBitmap().getPixel(5, 5));
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        click(filter, R.id.qib_redo);
        assertEquals(gray, image.getBitmap().getPixel(5, 5));
        assertTrue(undo.isEnabled() && !redo.isEnabled());

        // A new result after an undo replaces the entries after it.
        click(filter, R.id.qib_undo);
        click(filters, 2);
        click(filter, R.id.top_bar_right_image);
        Screens.settle(2000);
        // Row 2 gives a third colour, different from both gray and RED. Redo is disabled after it,
        // and the next undo lands on RED, so the gray entry was dropped.
        int sepia = Bitmaps.secondaryBitmap.getPixel(5, 5);
        assertTrue(sepia != gray && sepia != RED);
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        click(filter, R.id.qib_undo);
        assertEquals(RED, image.getBitmap().getPixel(5, 5));
        assertFalse(undo.isEnabled());
        click(filter, R.id.qib_redo);
        assertEquals(sepia, image.getBitmap().getPixel(5, 5));
        assertFalse(redo.isEnabled());

        // Tapping row 4 without confirming only sets the preview filter. Rows map to
        // MagicFilterType by position.
        click(filters, 4);
        assertEquals(MagicFilterType.values()[4], image.getFilterType());

        long t = SystemClock.uptimeMillis();
        View original = filter.findViewById(R.id.iv_original);
        // The original shows only while compare is pressed. DOWN shows iv_original, UP hides it,
        // and CANCEL hides it as well, so an interrupted gesture doesn't leave it showing.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(original.isShown());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(original.isShown());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_DOWN, 5, 5, 0));
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertFalse(original.isShown());

        // RESULT_OK from the save screen finishes the filter screen.
        shadowOf(filter).receiveResult(save, Activity.RESULT_OK, null);
        assertTrue(filter.isFinishing());

        // A picture that fails to load leaves nothing to save.
        start.putExtra("Picture", new File(picture().getParent(), "missing.png").getPath());
        PsFilterActivity failed = Robolectric.buildActivity(PsFilterActivity.class, start).setup().get();
        Screens.settle(500);
        click(failed, R.id.top_bar_right_image);
        assertFalse(failed.isFinishing());
    }

    /** The text screen: empty text refused; typeface, colour and size reach the sticker and the merged picture. */
    @Test
    public void textSticker() {
        Bitmap white = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        // PsTxtActivity is built with no extras, so it takes its base picture from
        // Bitmaps.primaryBitmap, set here to a 600x800 white bitmap.
        Bitmaps.primaryBitmap = white;
        PsTxtActivity txt = Robolectric.buildActivity(PsTxtActivity.class).setup().get();
        Screens.settle(500);
        StickerView stickers = txt.findViewById(R.id.sticker_view);
        RecyclerView typefaces = txt.findViewById(R.id.rv_typeface);
        assertEquals(2, data(typefaces).size());
        // The typeface list holds two entries, the first being Typeface.DEFAULT itself.
        assertEquals(Typeface.DEFAULT, data(typefaces).get(0));

        Dialog dialog = text(txt, "");
        // Empty text shows this toast, keeps the dialog open and adds no sticker. The dialog is
        // dismissed by hand before real text is entered.
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && stickers.hasNoStickers());
        dialog.dismiss();
        text(txt, "Ab");
        TextSticker sticker = (TextSticker) stickers.getCurrentSticker();
        // A new text sticker starts at size 55.
        assertEquals(55, sticker.getSize());

        click(typefaces, 1);
        // getTypefacePosition returns the adapter's Typeface object itself, so it is checked by
        // identity.
        assertSame(data(typefaces).get(1), sticker.getTypefacePosition());

        click(txt, R.id.rb_txt2);
        // rb_txt2 switches the panel: the colour picker shows and the typeface list hides.
        assertTrue(txt.findViewById(R.id.ll_color).isShown() && !typefaces.isShown());
        // The later check for pure Color.RED pixels relies on this tap at the picker's left edge
        // choosing red.
        tap(txt.findViewById(R.id.cp_main), 0f);

        click(txt, R.id.rb_txt3);
        View seek = txt.findViewById(R.id.sb_size);
        // The size is 55 + 2 × progress, and the label shows progress with a percent sign. For
        // example, progress 30 gives size 115 and the label 30%.
        tap(seek, .3f);
        int progress = ((android.widget.SeekBar) seek).getProgress();
        assertTrue(progress > 0);
        assertEquals(progress + "%", ((TextView) txt.findViewById(R.id.tv_style_size)).getText().toString());
        assertEquals(progress * 2 + 55, sticker.getSize());

        click(txt, R.id.top_bar_right_image);
        assertEquals(Activity.RESULT_OK, shadowOf(txt).getResultCode());
        // Merging draws the sticker into primaryBitmap. It must add more than 100 pure red pixels,
        // while corner (2, 2) stays white, so the text doesn't cover the whole picture.
        assertTrue(count(Bitmaps.primaryBitmap, Color.RED) > 100);
        assertEquals(Color.WHITE, Bitmaps.primaryBitmap.getPixel(2, 2));
    }
}
