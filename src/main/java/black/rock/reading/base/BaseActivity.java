/*
 * Every screen supplies a layout id and an initView, and onCreate runs them in a fixed order so
 * views are found before they are used. The loading dialog lives in one field, so at most one is
 * open, and back presses go through an overridable hook.
 */
package black.rock.reading.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the screen's layout, binds its views through the app's *_ViewBinding classes, then runs
 * initView. Also offers the loading dialog, the error tip and the back-press hook.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * activity, mActivity and mContext all point to this screen; they are set first thing in
     * onCreate.
     */
    protected BaseActivity activity;
    protected BaseActivity mActivity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        mContext = this;
        // The content must be set before binding, since the bindings look views up in it, and
        // initView runs last so it sees the bound fields.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initView();
    }

    public void showLoading(String text) {
        // Dismisses any open dialog first, so a second call replaces it rather than stacking
        // another.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    /**
     * May be called from a worker thread: Dialog.dismiss posts itself to the dialog's thread.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows the message in a red strip just under the top bar for two seconds.
     */
    public void showErrorTip(QMUITopBarLayout topBar, String message) {
        FrameLayout content = findViewById(android.R.id.content);
        TextView tip = new TextView(this);
        tip.setText(message);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.parseColor("#E53935"));
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(0, 16, 0, 16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The content FrameLayout stacks the strip over the screen, pushed down by the top bar's
        // bottom edge; the padding of 16 is in px, not dp.
        params.topMargin = topBar.getBottom();
        content.addView(tip, params);
        tip.postDelayed(() -> content.removeView(tip), 2000);
    }

    @Override
    public void onBackPressed() {
        // Subclasses override handleBackPressed; calling it through super keeps the default back
        // behaviour.
        handleBackPressed();
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }
}
