/*
 * Static helpers the Robolectric tests share. settle moves queued and delayed main-thread work
 * forward. next follows a started activity: it consumes the oldest recorded start and builds that
 * activity from its own intent. resetAds runs before tests so that ad statics left by one test do
 * not leak into the next.
 */
package black.rock.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.ad.AdConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helpers: run the app's queued work, and follow the activities it starts. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper's queued and delayed work while background threads finish, for millis. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // Each pass idles the main looper through 100 ms of its clock, then sleeps 20 ms of
            // real time so background threads can progress. The body runs at least once, even for
            // 0. settle(300) makes at most 15 passes, since each pass takes 20 ms or more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The activity the app started last, checked against expected and shown with the intent it gave. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The process-wide ad state as a fresh launch has it (tests share one JVM). */
    public static void resetAds() {
        AdConfig.adClosed = false;
        AdConfig.adMode = 0;
        AdConfig.showSplash = true;
        AdActivity.adInterval = 60 * 1000;
        AdActivity.adShowTime = 0;
        AdActivity.adCloseTime = 0;
        AdActivity.adClosed = true;
    }
}
