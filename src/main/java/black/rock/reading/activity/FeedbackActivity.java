/*
 * Three-field problem report form. initView titles the top bar and adds a back button. onViewClick
 * is attached to the submit button by the binding class. It shows an error only when all three
 * fields are blank after trimming; otherwise it confirms and closes.
 */
package black.rock.reading.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import black.rock.reading.ad.AdActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xcksydq.com.jdhib.R;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initView() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton()
                .setOnClickListener(this::onBackClick);
    }

    @OnClick
    public void onViewClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            String ctt= etContent1.getText().toString();
            String ctt1= etContent.getText().toString();
            String ctt2= etContent2.getText().toString();
            // Any one non-blank field is enough: for example, two fields holding only spaces and a
            // third holding "x" passes.
            if(ctt.trim().isEmpty()&&ctt1.trim().isEmpty()&&ctt2.trim().isEmpty()){
                Toast.makeText(mContext, "未输入内容", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
