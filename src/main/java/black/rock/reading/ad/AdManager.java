/*
 * Keeps one shared instance that remembers one activity at a time and an enabled flag, true from
 * the start.
 */
package black.rock.reading.ad;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The shared holder of the activity that ads are shown in (ad mode 2) and whether it may show them
 * on its own.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    /**
     * A weak reference, so holding it does not keep a finished activity in memory.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean enabled = true;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void bindActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
