/*
 * Reads a stored flag and, unless it is set, shows a dialog that can only end through its agree or
 * disagree button. Agreeing stores the flag, closes the dialog and calls onAgree; disagreeing
 * stores nothing, so the dialog comes back on the next call.
 */
package black.rock.reading.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import black.rock.reading.activity.PrivacyActivity;

import xcksydq.com.jdhib.R;

/**
 * The consent dialog of the first launch, with links to the user agreement and the privacy policy.
 * Agreement is remembered, so later launches go straight on.
 */
public class PrivacyDialog {
    private static final String KEY_AGREED = "privacy_agreed";

    public interface PrivacyCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * @return true when the dialog is shown and the caller must wait for the callback
     */
    public static boolean showIfNeeded(Activity activity, PrivacyCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", 0);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        // Not cancelable, so back and outside taps do not close it; the two link taps only open
        // PrivacyActivity and leave the dialog up.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        view.findViewById(R.id.tv_user).setOnClickListener(v -> PrivacyActivity.start(activity, 1));
        view.findViewById(R.id.tv_privacy).setOnClickListener(v -> PrivacyActivity.start(activity, 0));
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply saves in the background, so the flag is already set in memory when onAgree
            // runs.
            prefs.edit().putBoolean(KEY_AGREED, true).apply();
            dialog.dismiss();
            callback.onAgree();
        });
        view.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onDisagree();
        });
        dialog.show();
        return true;
    }
}
