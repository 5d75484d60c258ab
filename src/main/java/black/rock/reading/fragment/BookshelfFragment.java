/*
 * Builds the bookshelf screen from three lists: a four-column featured grid in list_hot, a
 * horizontal tab row in list_type and a three-column shelf grid in list_shelf. The shelf reloads
 * from LitePal on every resume using the last chosen tab, while the featured grid loads once in
 * initView. Taps do not navigate directly; they go through showInterstitialAd, and
 * handlePendingAction, when called, posts handleClickAction. Every view lookup goes through
 * findCachedView, whose cache lasts as long as the view hierarchy.
 */
package black.rock.reading.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.activity.AddsjActivity;
import black.rock.reading.activity.ArticleDetailActivity;
import black.rock.reading.activity.FlActivity;
import black.rock.reading.activity.TurnBookActivity;
import black.rock.reading.ad.AdFragment;
import black.rock.reading.adapter.SjAdapter;
import black.rock.reading.adapter.SjsjAdapter;
import black.rock.reading.adapter.SjtypeAdapter;
import black.rock.reading.decoration.GridSpaceItemDecoration;
import black.rock.reading.entity.SjModel;
import black.rock.reading.entity.XsModel;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import xcksydq.com.jdhib.R;

/**
 * Bookshelf screen. Every tap stores clickAction (0 featured book, 1 shelf book, 2 category list,
 * 3 add book) and, where needed, clickPosition before it calls showInterstitialAd. handleClickAction
 * then dispatches on those two fields.
 */
public final class BookshelfFragment extends AdFragment {
    /**
     * Index of the chosen filter tab; it starts at 0, so the first resume shows every book.
     */
    private int selectedTab;
    /**
     * Views by id, filled lazily by findCachedView and emptied in onDestroyView so that no view
     * from a destroyed hierarchy is handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private SjAdapter featuredAdapter = new SjAdapter();

    private SjtypeAdapter typeAdapter = new SjtypeAdapter();

    private SjsjAdapter shelfAdapter = new SjsjAdapter();

    /**
     * -1 matches no case in handleClickAction, so a pending action before any tap opens nothing.
     */
    private int clickAction = -1;

    private int clickPosition = -1;


    /**
     * Replaces the shelf rows with the rows for one tab: 0 gives all rows, 1 rows where num is
     * zero, 2 rows where num is neither zero nor equal to tatol, and 3 rows where num equals tatol
     * but is not zero. For example, num 5 with tatol 10 falls under 2, and num 10 with tatol 10
     * under 3. Any other filter value leaves the adapter as it was.
     */
    private final void loadBooksByFilter(int filter) {
        List<SjModel> result;

        switch (filter) {
            case 0:
                result = LitePal.findAll(SjModel.class);
                shelfAdapter.setNewInstance(result);
                break;
            case 1:
                result = LitePal.where("num = ?", "0").find(SjModel.class);
                shelfAdapter.setNewInstance(result);
                break;
            case 2:
                result = LitePal.where("num <> tatol and num <> ?", "0").find(SjModel.class);
                shelfAdapter.setNewInstance(result);
                break;
            case 3:
                result = LitePal.where("num = tatol and num <> ?", "0").find(SjModel.class);
                shelfAdapter.setNewInstance(result);
                break;
        }
    }


    private final void loadFeaturedData() {
        featuredAdapter.setNewInstance(LitePal.where("name = ?", "武侠").limit(4).find(XsModel.class));
        // The grid ends up with at most four rows whose type matches.
        List<XsModel> bookList = LitePal.where("type = ?", "武侠").limit(4).find(XsModel.class);
        featuredAdapter.setNewInstance(bookList);
    }


    private final void initTypeList() {
        ((RecyclerView) findCachedView(R.id.list_type)).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ((RecyclerView) findCachedView(R.id.list_type)).setAdapter(typeAdapter);
        // The tab is stored as well as highlighted, so onResume reapplies the same filter after
        // the user returns from another screen.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            typeAdapter.setSelectedPosition(position);
            selectedTab = position;
            loadBooksByFilter(position);
        });
    }


    private final void initShelfList() {
        ((RecyclerView) findCachedView(R.id.list_shelf)).setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((RecyclerView) findCachedView(R.id.list_shelf)).addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 13), QMUIDisplayHelper.dp2px(mContext, 16)));
        ((RecyclerView) findCachedView(R.id.list_shelf)).setAdapter(shelfAdapter);

        // The position is stored before showInterstitialAd so that action 1 opens the matching book
        // from shelfAdapter.
        shelfAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickAction = 1;
            clickPosition = position;
            showInterstitialAd();
        });
        // Shown when the chosen filter returns no rows.
        shelfAdapter.setEmptyView(R.layout.empty_view);
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookshelfFragment.this.clickAction = 3;
                BookshelfFragment.this.showInterstitialAd();
            }
        });
        ((TextView) findCachedView(R.id.tv_category)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the category label and the more label store action 2, so they open the same
                // screen.
                BookshelfFragment.this.clickAction = 2;
                BookshelfFragment.this.showInterstitialAd();
            }
        });
        ((TextView) findCachedView(R.id.tv_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookshelfFragment.this.clickAction = 2;
                BookshelfFragment.this.showInterstitialAd();
            }
        });
    }


    /**
     * Only wires clicks; initView attaches featuredAdapter to list_hot.
     */
    private final void initRecommendList() {
        featuredAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickAction = 0;
            clickPosition = position;
            showInterstitialAd();
        });

    }


    /**
     * Reads the stored fields without resetting them, so each tap must set clickAction again, as
     * every listener here does. Actions 0 and 1 look up the item at clickPosition in the adapter
     * the tap came from: 0 sends the entry's name and content, and 1 sends the book's name, path
     * and id. Action 2 opens FlActivity with the value 6, and action 3 opens AddsjActivity.
     */
    private static final void handleClickAction(BookshelfFragment fragmentRef) {
        switch (fragmentRef.clickAction) {
            case 0:
                //跳转阅读详情
                FragmentActivity fragmentActivity = fragmentRef.getActivity();
                String title = fragmentRef.featuredAdapter.getItem(fragmentRef.clickPosition).name;
                String content = fragmentRef.featuredAdapter.getItem(fragmentRef.clickPosition).content;
                ArticleDetailActivity.start2(fragmentActivity, title, content);
                break;
            case 1:
                FragmentActivity fragmentActivity2 = fragmentRef.getActivity();
                String name = fragmentRef.shelfAdapter.getItem(fragmentRef.clickPosition).name;
                String path = fragmentRef.shelfAdapter.getItem(fragmentRef.clickPosition).path;
                Long id2 = fragmentRef.shelfAdapter.getItem(fragmentRef.clickPosition).id;
                // Unboxing needs a non-null id on the stored row.
                TurnBookActivity.launch(fragmentActivity2, name, path, id2.longValue());
                break;
            case 2:
                FlActivity.Companion companion = FlActivity.Companion;
                Context context = fragmentRef.mContext;
                companion.start(context, 6);
                break;
            case 3:
                // The empty Pair array adds no extras to the intent.
                AnkoInternals.internalStartActivity(fragmentRef.requireActivity(), AddsjActivity.class, new kotlin.Pair[0]);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }


    @Override
    protected void initView() {

        super.initView();

        // Hands the fl frame to AdFragment as the ad container before the lists are built.
        setAdContainer((FrameLayout) findCachedView(R.id.fl));

        loadFeaturedData();

        ((RecyclerView) findCachedView(R.id.list_hot)).setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ((RecyclerView) findCachedView(R.id.list_hot)).addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(mContext, 0), QMUIDisplayHelper.dp2px(mContext, 10)));
        ((RecyclerView) findCachedView(R.id.list_hot)).setAdapter(featuredAdapter);

        initTypeList();
        initShelfList();
        initRecommendList();

    }

    @Override
    protected void handlePendingAction() {
        super.handlePendingAction();
        ((RecyclerView) findCachedView(R.id.list_type)).post(() -> handleClickAction(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rows added or changed on other screens appear under the last
        // chosen tab.
        loadBooksByFilter(selectedTab);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for an id, or finds it under getView and caches it. If there is no
     * root view or the id is absent, it returns null and caches nothing, so a later call tries
     * again. The callers above cast and use the result at once, so they need the view to exist.
     */
    public View findCachedView(int i) {
        View childAt;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 != null && (childAt = view2.findViewById(i)) != null) {
                map.put(Integer.valueOf(i), childAt);
                return childAt;
            }
            return null;
        }
        return view;
    }
}
