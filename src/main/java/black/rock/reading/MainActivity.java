/*
 * Main screen: a bottom tab bar of four tabs linked to a non-swipeable pager of four fragments,
 * plus an optional banner ad. getLayoutResId supplies the layout to the AdActivity base class, and
 * initView builds the tabs, then the pager and its adapter, links the two, and finally sets up the
 * banner. Tabs and fragments are paired by index, so both lists must keep the same length and
 * order.
 */
package black.rock.reading;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.ad.AdConfig;
import black.rock.reading.ad.AdManager;
import black.rock.reading.base.BaseFragment;
import black.rock.reading.fragment.BookshelfFragment;
import black.rock.reading.fragment.EditFrament;
import black.rock.reading.fragment.HomeFrament;
import black.rock.reading.fragment.MineFragment;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xcksydq.com.jdhib.R;

public class MainActivity extends AdActivity {
    private HashMap<String, Object> listKeywordsBefore = new HashMap<>();

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Pages in tab order; this same list backs the adapter.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutResId(){
        return R.layout.activity_main;
    }

    @Override
    protected void initView(){
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initViewPager();
        initBanner();
    }

    /**
     * Serves pages straight from the given list, so position n returns the n-th fragment added in
     * initViewPager.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void initViewPager(){
        fragments = new ArrayList<>();
        fragments.add(new BookshelfFragment());
        fragments.add(new HomeFrament());
        fragments.add(new EditFrament());
        fragments.add(new MineFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping is off, so pages change only through the tab bar.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs added in initTabs instead of building them from adapter
        // page titles, which this adapter does not provide.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // One builder is reused: shared style is set once, then icons and text are replaced before
        // each build call, so each tab takes whatever the builder holds at that moment.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        // Same 11sp size for normal and selected text, so selecting a tab does not resize its
        // label.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 11), QMUIDisplayHelper.sp2px(this, 11));
        builder.setDynamicChangeIconColor(false);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("书城");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("封面制作");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        // Add order sets the tab index and must match the fragment order in initViewPager: tab 0
        // shows BookshelfFragment, tab 3 shows MineFragment.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);

        // Refreshes the segment so the tabs added above are laid out.
        tabSegment.notifyDataChanged();
    }

    private void initBanner() {
        // With ads disabled the banner container is left empty.
        if(AdConfig.adsDisabled)
            return;
        // In mode 2 the shared AdManager is bound to this activity and disabled before the banner
        // is shown; other modes go straight to showBanner.
        if(AdConfig.adMode == 2){
            AdManager adManager = AdManager.getInstance();
            adManager.bindActivity(this);
            adManager.setEnabled(false);
        }
        showBanner(bannerView);
    }
}
