/*
 * Shows a profile page with a feed ad, buttons that open AdviceActivity and PrivacyActivity in
 * mode 0 or 1, and a toggle for personalized ads. The toggle's icon is set from AdManager2 when
 * the view is built and is flipped together with the stored setting on each tap, so icon and
 * setting stay in step.
 */
package black.rock.reading.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import black.rock.reading.activity.AdviceActivity;
import black.rock.reading.activity.PrivacyActivity;
import black.rock.reading.ad.AdFragment;
import black.rock.reading.ad.AdManager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xcksydq.com.jdhib.R;

public class MineFragment extends AdFragment {

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;


    @BindView(R.id.tv_provider)
    TextView tvProvider;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Reads the current setting so the icon matches it before any tap.
        if (AdManager2.isPersonalizedAdEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        showFeedAd(flFeed);

    }

    @OnClick({R.id.qib_private, R.id.qib_user_notice, R.id.qib_user, R.id.qib_advice, R.id.tv_provider})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                Intent intent = new Intent(activity, AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_user_notice:
                // Icon, setting and toast change in the same branch; for example, with ads enabled
                // a tap shows the closed icon, disables them and reports it.
                if (AdManager2.isPersonalizedAdEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager2.setPersonalizedAdEnabled(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager2.setPersonalizedAdEnabled(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            // tv_provider is bound to this handler but has no case, so its clicks fall through
            // here and do nothing.
            default:
                break;
        }
    }


}
