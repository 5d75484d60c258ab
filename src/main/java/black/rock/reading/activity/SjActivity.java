/*
 * Shows a screen built from three RecyclerViews: a four-column grid of XsModel articles, a
 * horizontal row of type tabs and a three-column grid of SjModel records. A tab tap stores
 * selectedTypeIndex and reloads the records through loadRecordsByType, which onResume also calls,
 * so progress saved by TurnBookActivity.onChange shows on return. Article taps, record taps and
 * both open-list texts set pendingAction, plus selectedPosition for items, and show an
 * interstitial ad. onAdClosed then posts performPendingAction, which reads those fields to choose
 * where to go. The add button starts AddsjActivity directly, without an ad.
 */
package black.rock.reading.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.adapter.SjAdapter;
import black.rock.reading.adapter.SjsjAdapter;
import black.rock.reading.adapter.SjtypeAdapter;
import black.rock.reading.base.BaseActivity;
import black.rock.reading.entity.SjModel;
import black.rock.reading.entity.XsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import xcksydq.com.jdhib.R;

/**
 * Three lists: articles, record tabs and records. Item taps store pendingAction and
 * selectedPosition and show an ad. The target is opened from onAdClosed.
 */
public final class SjActivity extends AdActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private SjAdapter articleAdapter = new SjAdapter();
    private SjtypeAdapter typeAdapter = new SjtypeAdapter();
    private SjsjAdapter recordAdapter = new SjsjAdapter();
    /**
     * Holds the target to open after the ad: 0 article, 1 record, 2 list. The starting value -1
     * matches no case, so closing an ad before any tap opens nothing.
     */
    private int pendingAction = -1;
    /**
     * Adapter index of the tapped item, read in performPendingAction against the adapter that
     * matches pendingAction.
     */
    private int selectedPosition = -1;
    /**
     * Index of the selected tab; it defaults to 0, so the first onResume loads all records.
     */
    private int selectedTypeIndex;

    @Override
    protected void initView() {
        ((RecyclerView) findCachedView(R.id.rv_articles)).setLayoutManager(new GridLayoutManager(this.activity, 4));
        ((RecyclerView) findCachedView(R.id.rv_articles)).setAdapter(articleAdapter);
        articleAdapter.setNewInstance(LitePal.where("name = ?", "娱乐圈小说").limit(4).find(XsModel.class));
        SjActivity activity = this;
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleItemClick(activity, adapter, view, position));
        articleAdapter.setNewInstance(LitePal.where("type = ?", "娱乐圈小说").limit(4).find(XsModel.class));
        ((RecyclerView) findCachedView(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findCachedView(R.id.rv_list)).setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onTypeItemClick(activity, adapter, view, position));
        ((RecyclerView) findCachedView(R.id.rv_books)).setLayoutManager(new GridLayoutManager(this.activity, 3));
        ((RecyclerView) findCachedView(R.id.rv_books)).setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener((adapter, view, position) -> onRecordItemClick(activity, adapter, view, position));
        // The empty layout shows when the chosen tab matches no records.
        recordAdapter.setEmptyView(R.layout.empty);
        ((QMUIAlphaImageButton) findCachedView(R.id.btn_action)).setOnClickListener(v -> onAddClick(activity, v));
        ((QMUIAlphaImageButton) findCachedView(R.id.btn_back)).setOnClickListener(v -> onBackClick(activity, v));
        ((QMUIAlphaImageButton) findCachedView(R.id.btn_close_banner)).setOnClickListener(v -> onCloseBannerClick(activity, v));
        ((TextView) findCachedView(R.id.tv_open_list)).setOnClickListener(v -> onOpenListClick(activity, v));
        ((TextView) findCachedView(R.id.tv_open_list_text)).setOnClickListener(v -> onOpenListTextClick(activity, v));
    }

    private static void onArticleItemClick(SjActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.pendingAction = 0;
        activity.selectedPosition = position;
        activity.showInterstitialAd();
    }

    private static void onTypeItemClick(SjActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position goes to the adapter and to selectedTypeIndex, so onResume reloads this same
        // tab.
        activity.typeAdapter.setSelectedPosition(position);
        activity.selectedTypeIndex = position;
        activity.loadRecordsByType(position);
    }

    private static void onRecordItemClick(SjActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.pendingAction = 1;
        activity.selectedPosition = position;
        activity.showInterstitialAd();
    }

    private static void onAddClick(SjActivity activity, View view) {
        // Starts AddsjActivity with no extras, right away and without an ad.
        AnkoInternals.internalStartActivity(activity, AddsjActivity.class, new Pair[0]);
    }

    private static void onBackClick(SjActivity activity, View view) {
        activity.finish();
    }

    /**
     * GONE takes the banner out of the layout, so the space it used is freed.
     */
    private static void onCloseBannerClick(SjActivity activity, View view) {
        ((ConstraintLayout) activity.findCachedView(R.id.layout_banner)).setVisibility(View.GONE);
    }

    private static void onOpenListClick(SjActivity activity, View view) {
        activity.pendingAction = 2;
        activity.showInterstitialAd();
    }

    private static void onOpenListTextClick(SjActivity activity, View view) {
        activity.pendingAction = 2;
        activity.showInterstitialAd();
    }

    /**
     * Maps a tab index to a LitePal query over SjModel and replaces the record list; indices
     * outside 0 to 3 leave the current list unchanged.
     */
    private void loadRecordsByType(int type) {
        switch (type) {
            case 0:
                recordAdapter.setNewInstance(LitePal.findAll(SjModel.class));
                break;
            // Example: num 0 goes to tab 1, num 5 of tatol 20 goes to tab 2, and num 20 of tatol
            // 20 goes to tab 3. A row with num 0 and tatol 0 lands only in tabs 0 and 1, because
            // tab 3 also requires a non-zero num.
            case 1:
                recordAdapter.setNewInstance(LitePal.where("num = ?", "0").find(SjModel.class));
                break;
            case 2:
                recordAdapter.setNewInstance(LitePal.where("num <> tatol and num <> ?", "0").find(SjModel.class));
                break;
            case 3:
                recordAdapter.setNewInstance(LitePal.where("num = tatol and num <> ?", "0").find(SjModel.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first; this fills the record grid, since initView
        // loads no records itself.
        loadRecordsByType(selectedTypeIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sj;
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posted to the tab list, so the pending action runs after onAdClosed returns.
        SjActivity activity = this;
        ((RecyclerView) findCachedView(R.id.rv_list)).post(() -> performPendingAction(activity));
    }

    private static void performPendingAction(SjActivity activity) {
        int action = activity.pendingAction;
        // Dispatches on pendingAction: 0 opens the article at selectedPosition in
        // ArticleDetailActivity, 1 opens the record's file in TurnBookActivity, 2 starts
        // FlActivity with the value 6, and any other value does nothing. pendingAction is not
        // reset here, so it keeps its last value.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    FlActivity.Companion.start(activity.activity, 6);
                }
            } else {
                BaseActivity baseActivity = activity.activity;
                String name = activity.recordAdapter.getItem(activity.selectedPosition).name;
                String path = activity.recordAdapter.getItem(activity.selectedPosition).path;
                // The record id is passed as a long so TurnBookActivity can load the same SjModel
                // row on each page change.
                Number id = activity.recordAdapter.getItem(activity.selectedPosition).id;
                TurnBookActivity.launch(baseActivity, name, path, id.longValue());
            }
        } else {
            ArticleDetailActivity.start2(activity.activity, activity.articleAdapter.getItem(activity.selectedPosition).name, activity.articleAdapter.getItem(activity.selectedPosition).content);
        }
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // Lookups go to the map first; only non-null findViewById results are stored.
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
