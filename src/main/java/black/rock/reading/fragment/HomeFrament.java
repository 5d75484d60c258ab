/*
 * Shows one featured record and a horizontal list of records from the local LitePal store, plus a
 * feed ad. Clicks on a list item, the featured button or search don't navigate at once: they store
 * a pending action code, and a record where needed, then call showInterstitialAd.
 * handlePendingAction later performs that jump and resets the state. The three type tabs swap
 * check images and load another fixed page of records.
 */
package black.rock.reading.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.activity.ArticleDetailActivity;
import black.rock.reading.activity.SearchActivity;
import black.rock.reading.ad.AdFragment;
import black.rock.reading.adapter.Tab1adapter;
import black.rock.reading.entity.XsModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import org.litepal.LitePal;

import xcksydq.com.jdhib.R;

public class HomeFrament extends AdFragment {

    Tab1adapter tab1Adapter = new Tab1adapter();
    @BindView(R.id.iv1)
    QMUIRadiusImageView2 iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * 展示特定的内容而已
     * */
    XsModel featuredModel = null;

    /**
     * 广告显示之后执行的点击操作
     * */
    XsModel pendingModel = null;
    /**
     * Action code read by handlePendingAction: 0 opens pendingModel as an article, 2 opens search,
     * and -1 means nothing is pending.
     */
    int pendingAction = -1;

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pendingModel = tab1Adapter.getItem(position);
        pendingAction = 0;
        showInterstitialAd();
    }

    /**
     * Reads page number offset at 20 records a page; for example, offset 4 skips 80 rows and shows
     * rows 80 to 99, or fewer or none if the table is shorter.
     */
    private void loadPage(int offset) {
        int pageSize = 20;
        List<XsModel> data = LitePal.limit(pageSize).offset(pageSize * offset).find(XsModel.class);
        tab1Adapter.setNewInstance(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        showFeedAd(fl);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(tab1Adapter);

        loadPage(4);

        // Takes the seventh stored record (index 6) of the whole table as the featured item, so at
        // least seven rows must exist; tv3 shows its content rendered from HTML markup.
        featuredModel = LitePal.findAll(XsModel.class).get(6);
        tv1.setText(featuredModel.name);
        tv2.setText(featuredModel.type);
        tv3.setText(Html.fromHtml(featuredModel.content));
        Glide.with(activity).load(featuredModel.image).into(iv1);

        tab1Adapter.setOnItemClickListener((adapter, v, pos) -> {
            onItemClick(adapter,v,pos);
        });

    }

    /**
     * 尝试继续之前的内容
     */
    @Override
    protected void handlePendingAction() {
        // The jump is posted to the frame's queue so it runs on the UI thread after the current
        // callback returns. State is cleared afterward so the same action can't run twice, and
        // codes other than 0 and 2 only clear it.
        fl.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case 0:
                        ArticleDetailActivity.start2(activity, pendingModel.name, pendingModel.content);
                        break;
                    case 2:
                        startActivity(new Intent(activity, SearchActivity.class));
                        break;
                }
                pendingAction = -1;
                pendingModel = null;
            }
        });

    }

    /**
     * qib2 queues the featured record as an article and qib_search queues the search screen. type1
     * to type3 mark the chosen tab and load pages 7, 8 and 9, that is rows 140, 160 and 180
     * onward.
     */
    @OnClick({R.id.type1, R.id.type2, R.id.type3, R.id.qib2, R.id.qib_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib2:
                pendingAction = 0;
                pendingModel = featuredModel;
                showInterstitialAd();
                break;
            case R.id.qib_search:
                pendingAction = 2;
                showInterstitialAd();
                break;
            case R.id.type1:
                type1.setBackgroundResource(R.mipmap.b_icon_check);
                type2.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type3.setBackgroundResource(R.mipmap.b_icon_uncheck);
                loadPage(7);
                break;
            case R.id.type2:
                type1.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type2.setBackgroundResource(R.mipmap.b_icon_check);
                type3.setBackgroundResource(R.mipmap.b_icon_uncheck);
                loadPage(8);
                break;
            case R.id.type3:
                type1.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type2.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type3.setBackgroundResource(R.mipmap.b_icon_check);
                loadPage(9);
                break;
        }
    }
}
