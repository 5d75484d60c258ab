/*
 * Lets a fragment use AdActivity's static ad helpers with its host activity, so its interstitials
 * share the same timing state as the activities'.
 */
package black.rock.reading.ad;

import android.view.ViewGroup;

import black.rock.reading.base.BaseFragment;

/**
 * A tab with ads: a banner in the container it registers, feed ads, and an interstitial in front
 * of every ad-gated action, which goes on in handlePendingAction.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * requireActivity throws when the fragment is not attached, so these calls belong to the
     * view's lifetime.
     */
    protected void setAdContainer(ViewGroup container) {
        AdActivity.loadExpressAd(requireActivity(), container, false);
    }

    protected void showFeedAd(ViewGroup container) {
        AdActivity.loadExpressAd(requireActivity(), container, true);
    }

    public void showInterstitialAd() {
        AdActivity.showInterstitial(requireActivity(), this::handlePendingAction);
    }

    /**
     * The tab's after-ad hook: the ad-gated action goes on here.
     */
    protected void handlePendingAction() {
    }
}
