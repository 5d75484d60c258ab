/*
 * Shows a three-column grid of stored XsModel rows filtered by a category taken from the launching
 * intent's "type" extra, and opens a tapped row as an article only after an interstitial ad. A tap
 * records the row in selectedModel and asks for the ad. onAdClosed then posts openArticle onto the
 * list view, which opens the recorded row and clears it. Companion.start is the entry point that
 * puts "type" into the intent, and findViewCached keeps looked-up views in viewCache for later
 * lookups.
 */
package black.rock.reading.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.adapter.Searchadapter;
import black.rock.reading.entity.XsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.FluentQuery;
import org.litepal.LitePal;

import xcksydq.com.jdhib.R;

/**
 * Package: black.rock.reading.activity
 * FileName: FlActivity
 */
public final class FlActivity extends AdActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Keyed by view id. Only non-null lookups are stored, so an id that is not found is searched
     * again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private Searchadapter adapter=new Searchadapter();
    /**
     * Set by a tap and read once by openArticle, which resets it to null. It links the tap to the
     * later ad-close callback.
     */
    private XsModel selectedModel;

    /**
     * Runs after onAdClosed. It opens the item chosen before the ad, then clears the choice. If
     * nothing was chosen, only the clearing happens.
     */
    private static final void openArticle(FlActivity activity) {
        XsModel model = activity.selectedModel;
        if (model != null) {
            ArticleDetailActivity.start2(activity.mActivity, model.name, activity.selectedModel.content);
        }

        // The choice is cleared whether or not an article opened, so a later onAdClosed never
        // reopens it.
        activity.selectedModel = null;
    }

    private static final void onBackClick(FlActivity activity, View view) {
        activity.finish();
    }

    private static final void onItemClick(FlActivity activity, BaseQuickAdapter adapter, View view,int position) {

        // Stored before the ad is requested because the article is opened from onAdClosed, not
        // here.
        activity.selectedModel = activity.adapter.getItem(position);
        activity.showInterstitialAd();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fl;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findViewCached(R.id.topbar)).setTitle("更多");
        final FlActivity activity = this;
        ((QMUITopBarLayout) this.findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener((view) -> {
            onBackClick(activity,view);
        });
        ((RecyclerView) this.findViewCached(R.id.list)).setLayoutManager(new GridLayoutManager(this.mActivity, 3));
        ((RecyclerView) this.findViewCached(R.id.list)).setAdapter(this.adapter);

        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(activity,adapter, view,position);
        });
        Searchadapter targetAdapter;
        FluentQuery query;
        // Each value from 0 to 6 picks one fixed category string for a LitePal "type = ?" query. A
        // missing extra falls back to 0, and any other value returns early, leaving the grid
        // empty. For example, type 3 queries rows whose type column equals the fourth string.
        switch (this.getIntent().getIntExtra("type", 0)) {
            case 0:
                targetAdapter = this.adapter;
                query = LitePal.where(new String[]{"type = ?", "武侠"});
                break;
            case 1:
                targetAdapter = this.adapter;
                query = LitePal.where(new String[]{"type = ?", "修仙"});
                break;
            case 2:
                targetAdapter = this.adapter;
                query = LitePal.where(new String[]{"type = ?", "谍战"});
                break;
            case 3:
                targetAdapter = this.adapter;
                query = LitePal.where(new String[]{"type = ?", "科幻"});
                break;
            case 4:
                targetAdapter = this.adapter;
                query = LitePal.where(new String[]{"type = ?", "历史"});
                break;
            case 5:
                targetAdapter = this.adapter;
                query = LitePal.where(new String[]{"type = ?", "青春"});
                break;
            case 6:
                targetAdapter = this.adapter;
                query = LitePal.where(new String[]{"type = ?", "娱乐圈小说"});
                break;
            default:
                return;
        }

        // All matching rows replace the adapter's data in one step, with no paging or ordering
        // applied.
        targetAdapter.setNewInstance(query.find(XsModel.class));
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        final FlActivity activity = this;
        ((RecyclerView) this.findViewCached(R.id.list)).post(() -> {
            FlActivity.openArticle(activity);
        });
    }

    // Looks up a view by id once and keeps it for later calls
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Passes type as the "type" extra that initView reads; see the switch there for the
         * accepted range.
         */
        public final void start(Context context, int type) {
            AnkoInternals.internalStartActivity(context, FlActivity.class, new kotlin.Pair[]{TuplesKt.to("type", type)});
        }
    }
}
