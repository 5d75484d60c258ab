/*
 * Shows a category page with a horizontal list of 20 records taken from a random point in the
 * LitePal store. Every click only records what to do next, a pending action code plus a category
 * index or record, and calls showInterstitialAd. handlePendingAction then opens the settings
 * fragment, FlActivity for a category, or an article, and clears the code. The list is filled once
 * in initView and nothing here refreshes it.
 */
package black.rock.reading.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.activity.ArticleDetailActivity;
import black.rock.reading.activity.FlActivity;
import black.rock.reading.ad.AdFragment;
import black.rock.reading.adapter.Tab1adapter;
import black.rock.reading.entity.XsModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.Random;

import org.litepal.LitePal;

import xcksydq.com.jdhib.R;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.hot1)
    TextView hot1;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.bg2)
    ImageView bg2;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    /**
     * 默认为-1，点击的时候记录要执行的跳转，插屏广告展示出来之后执行跳转
     * */
    int pendingAction = -1;

    /**
     * 传给 FlActivity 的分类下标
     * */
    int pendingIndex = -1;

    /**
     * 继续执行点击的时候记录的实体类
     * */
    XsModel selectedModel = null;

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        Tab1adapter listAdapter = new Tab1adapter();
        rv.setAdapter(listAdapter);
        // The start row is 0 to 199 from Random.nextInt(200); with a start of 190, rows 190 to 209
        // are shown, and a table shorter than the start plus 20 gives fewer items.
        listAdapter.setNewInstance(LitePal.limit(20).offset(new Random().nextInt(200)).find(XsModel.class));
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter is captured from initView, so getItem reads the same list the user
                // tapped; action 2 later opens this record.
                selectedModel = listAdapter.getItem(position);
                pendingAction = 2;
                showInterstitialAd();
            }
        });

    }


    @Override
    protected void handlePendingAction() {

        // Posting through qib1 runs the jump on the UI thread after the current callback returns.
        qib1.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case 0:
                        // Replaces the whole activity content area with a new SettingFragment and
                        // puts the transaction on the back stack, so Back returns to this page.
                        getParentFragmentManager().beginTransaction().replace(android.R.id.content, new SettingFragment()).addToBackStack(null).commit();
                        break;
                    case 1:
                        FlActivity.Companion.start(activity, pendingIndex);
                        break;
                    case 2:
                        ArticleDetailActivity.start2(activity, selectedModel.name, selectedModel.content);
                        break;
                }
                // Only the code is reset; pendingIndex and selectedModel keep their values, and
                // each click that sets code 1 or 2 writes them again first.
                pendingAction = -1;
            }
        });
    }


    /**
     * Maps clicks to FlActivity categories: qib2 gives 0, qib3 gives 1, iv1/tv1/tv2 give 2,
     * iv2/tv3/tv4 give 3, iv3/tv5/tv6 give 4 and iv4/tv7/tv8 give 5; qib1 queues the settings
     * fragment instead.
     */
    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                pendingAction = 0;
                showInterstitialAd();
                break;
            case R.id.iv1:
            case R.id.tv1:
            case R.id.tv2:
                pendingIndex = 2;
                pendingAction = 1;
                showInterstitialAd();
                break;
            case R.id.iv2:
            case R.id.tv3:
            case R.id.tv4:
                pendingIndex = 3;
                pendingAction = 1;
                showInterstitialAd();
                break;
            case R.id.qib2:
                pendingIndex = 0;
                pendingAction = 1;
                showInterstitialAd();
                break;
            case R.id.iv3:
            case R.id.tv5:
            case R.id.tv6:
                pendingIndex = 4;
                pendingAction = 1;
                showInterstitialAd();
                break;
            case R.id.qib3:
                pendingIndex = 1;
                pendingAction = 1;
                showInterstitialAd();
                break;
            case R.id.iv4:
            case R.id.tv7:
            case R.id.tv8:
                pendingIndex = 5;
                pendingAction = 1;
                showInterstitialAd();
                break;
        }
    }
}
