/*
 * Lets the user search stored XsModel rows by name and open a chosen result after an interstitial
 * ad. initView wires the back button, a three-column result grid with an empty view, and the
 * keyboard search action. onSearchSubmit runs a LitePal query and replaces the adapter data. A
 * tapped row is held in selectedItem, and onAdClosed posts openSelectedArticle, which opens
 * ArticleDetailActivity with the row's name and content and then clears the field. Views are
 * looked up through findCachedView, which keeps found views in viewCache.
 */
package black.rock.reading.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.adapter.Searchadapter;
import black.rock.reading.entity.XsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import xcksydq.com.jdhib.R;

/**
 * Search screen over stored XsModel rows. Tapping a result does not open it directly: the item is
 * kept and an ad is shown first. The article is opened later from onAdClosed.
 */
public final class SearchActivity extends AdActivity {

    /**
     * Maps a view id to its view and is filled lazily by findCachedView; only views that were
     * found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private Searchadapter searchAdapter = new Searchadapter();
    /**
     * Null means no tap is waiting; it is set on an item tap and cleared in openSelectedArticle.
     */
    private XsModel selectedItem;

    @Override
    protected void initView() {
        SearchActivity activity = this;
        ((QMUIAlphaImageButton) findCachedView(R.id.btn_action)).setOnClickListener(v -> onBackClick(activity, v));
        ((RecyclerView) findCachedView(R.id.rv_list)).setLayoutManager(new GridLayoutManager(this.activity, 3));
        ((RecyclerView) findCachedView(R.id.rv_list)).setAdapter(searchAdapter);
        searchAdapter.setEmptyView(R.layout.empty_uibook);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> onResultItemClick(activity, adapter, view, position));
        ((EditText) findCachedView(R.id.et_search)).setOnEditorActionListener((v, actionId, event) -> onSearchSubmit(activity, v, actionId, event));

    }

    private static void onBackClick(SearchActivity activity, View view) {
        activity.finish();
    }

    private static void onResultItemClick(SearchActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the item is saved here. openSelectedArticle reads it after showInterstitialAd.
        activity.selectedItem = activity.searchAdapter.getItem(position);
        activity.showInterstitialAd();
    }

    private static boolean onSearchSubmit(SearchActivity activity, TextView view, int actionId, KeyEvent event) {
        // Only the keyboard search action runs a query; returning false leaves the event to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Example: typing ab binds %ab% to the placeholder, matching any name containing ab;
            // empty text gives %%, which matches every non-null name.
            List<XsModel> searchResult = LitePal.where("name like ?", "%" + ((EditText) activity.findCachedView(R.id.et_search)).getText() + "%").find(XsModel.class);
            activity.searchAdapter.setNewInstance(searchResult);
        }
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posted to the list, so it runs on a later main-thread pass after onAdClosed returns.
        SearchActivity activity = this;
        ((RecyclerView) findCachedView(R.id.rv_list)).post(() -> openSelectedArticle(activity));
    }

    private static void openSelectedArticle(SearchActivity activity) {
        if (activity.selectedItem != null) {
            ArticleDetailActivity.start2(activity.activity, activity.selectedItem.name, activity.selectedItem.content);
        }
        // Cleared even when already null, so a later ad close cannot reopen the same row.
        activity.selectedItem = null;
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // On a miss findViewById runs; a null result is not cached, so a later call looks again.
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
