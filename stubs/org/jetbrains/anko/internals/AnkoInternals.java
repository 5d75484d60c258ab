// Stands in for Anko's internal helpers (org.jetbrains.anko.internals.AnkoInternals): starting an
// activity with kotlin.Pair extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    /**
     * Each pair becomes an extra; its value must be Serializable (String, Integer, Long, Boolean...),
     * and getIntExtra and the like read it back.
     */
    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            intent.putExtra(pair.getFirst(), (Serializable) pair.getSecond());
        }
        context.startActivity(intent);
    }
}
