/*
 * Runs the app's start as a JUnit test. start builds StartActivity, and settle then advances the
 * main looper and follows every activity the current one starts. root picks whichever window is on
 * top, and find or collect walk its views. The field current is shared by all of these: settle
 * replaces it when an activity starts, and root, the tap loop and the screenshot all read it. So
 * settle must run after the launch and after each tap before the next lookup.
 */
package black.rock.reading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import black.rock.reading.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here (not a test: `mvn -Pstart test` runs it). It
 * launches App and StartActivity as Android would, starts each activity that the app starts with
 * the intent it gave, lets the queued work run, prints every screen reached and writes a PNG of the
 * last one to target/start-screen.png. -Dstart.tap=同意,... names texts that a person taps, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    /**
     * The activity whose window is read when no dialog is showing. settle replaces it each time an
     * intent with a component is started.
     */
    private Activity current;

    @Test
    public void start() throws Exception {
        current = Robolectric.buildActivity(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)).setup().get();
        settle();
        // An unset property gives an empty string, which splits into one empty entry that is
        // skipped. A text that no view shows is reported and skipped, so it never fails the run.
        for (String text : System.getProperty("start.tap", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            // The top window is searched again for each tap, because the previous tap may have
            // opened a dialog or another activity.
            View target = find(root(), text);
            System.out.println(target == null ? "-- no view shows \"" + text + "\"" : "-- tap \"" + text + "\"");
            if (target != null) {
                target.performClick();
                settle();
            }
        }
        View root = root();
        // The bitmap takes the top window's laid-out size. A width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the PNG goes under target in the working directory, and that
        // folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- last screen written to target/start-screen.png");
    }

    /** Runs the queued work and the app's background requests, following each started activity. */
    private void settle() throws Exception {
        // quiet holds the time of the last activity start. The loop ends only after 3 seconds with
        // no new start, so each followed activity begins a fresh 3-second wait.
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 3000) {
            // Each pass moves the main looper's clock forward 200 ms. It then sleeps 100 ms of
            // real time, so background threads can post their results before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
            Intent next = shadowOf(current.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes the intent from the queue. Intents without an
            // explicit component are dropped here and not followed.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup takes the new activity through create, start and resume and makes it
                // visible, as a real launch would.
                current = Robolectric.buildActivity(cls, next).setup().get();
                quiet = System.currentTimeMillis();
            }
        }
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        System.out.println("== " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finished)" : "") + ": " + String.join(" | ", texts));
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes precedence over the activity, so taps and the screenshot go to
        // it. If the latest dialog has been dismissed, the activity's window is used.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or gone subtrees are skipped whole, so only texts that are visible get printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        // The search is depth-first and the first match wins. It needs an exact match on the whole
        // text, and unlike collect it doesn't check visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
