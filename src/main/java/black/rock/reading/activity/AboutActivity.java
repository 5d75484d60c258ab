/*
 * Shows a static about screen. initView sets the top bar title, adds a left image button whose
 * click goes to onBackClick, which only finishes the activity, and writes a fixed version label
 * into the version text view.
 */
package black.rock.reading.activity;

import android.view.View;
import android.widget.TextView;

import black.rock.reading.base.BaseActivity;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xcksydq.com.jdhib.R;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        version.setText("V1.6");

    }
}
