/*
 * Feedback form with a description field and a phone field. initView titles the top bar and adds a
 * back button. onViewClick is attached to the submit button by the binding class. It rejects the
 * form only when both fields are blank after trimming; otherwise it shows a confirmation and
 * closes.
 */
package black.rock.reading.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import black.rock.reading.ad.AdActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xcksydq.com.jdhib.R;

public class AdviceActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    private void onBackClick(View v) {
        finish();
    }

    @OnClick
    public void onViewClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            String des = editDes.getText().toString();
            String phone = editPhone.getText().toString();
            // Either field alone is enough: for example, a phone number with an empty description
            // passes and closes the screen.
            if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                Toast.makeText(mContext, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "反馈已提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈")
                .setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image)
                .setOnClickListener(this::onBackClick);
    }
}
