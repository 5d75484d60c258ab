/*
 * Entry screen that gates the app on a privacy prompt: agreeing opens LauncherActivity and
 * disagreeing just finishes, and both paths finish this screen.
 */
package black.rock.reading.activity;

import android.content.Intent;

import black.rock.reading.base.BaseActivity;
import black.rock.reading.view.PrivacyDialog;

import xcksydq.com.jdhib.R;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        boolean needAgree = PrivacyDialog.showIfNeeded(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onDisagree() {
                StartActivity.this.finish();
            }

            @Override
            public void onAgree() {
                StartActivity.this.startActivity(new Intent(StartActivity.this.activity, LauncherActivity.class));
                StartActivity.this.finish();
            }

        });

        // A false return means no prompt was needed, so LauncherActivity starts at once and this
        // screen finishes.
        if (!needAgree) {
            startActivity(new Intent(this, LauncherActivity.class));
            StartActivity.this.finish();
        }
    }
}
