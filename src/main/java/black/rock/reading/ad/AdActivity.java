/*
 * Decides whether any ad request is made at all and runs the two kinds of load: express ads into a
 * caller's container and full-screen interstitials ahead of an action. The static helpers serve
 * both activities and AdFragment, so the interstitial timing state is shared by every screen. The
 * instance methods bind the helpers to this activity and its onAdClosed hook.
 */
package black.rock.reading.ad;

import android.app.Activity;
import android.view.ViewGroup;

import black.rock.reading.base.BaseActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.List;

/**
 * A screen with ads: banners and feed ads into the containers it passes, and an interstitial in
 * front of every ad-gated action. Whether the interstitial shows, fails or is skipped, the action
 * goes on in onAdClosed.
 */
public abstract class AdActivity extends BaseActivity {
    /** The least time, in ms, between the close of one interstitial and the next. */
    public static int adInterval = 60 * 1000;
    public static long adShowTime;
    /**
     * Zero until the first interstitial closes, so the first one is never held back by adInterval.
     */
    public static long adCloseTime;
    /** True while no interstitial is open. */
    public static boolean adClosed = true;

    private static final String bannerCodeId = "948373221";
    private static final String feedCodeId = "948373225";
    private static final String interstitialCodeId = "948373228";

    /**
     * Ads need all three: not switched off at build time, not closed by the launch config, and the
     * SDK initialized.
     */
    static boolean adsOn() {
        return !AdConfig.adsDisabled && !AdConfig.adClosed && AdManager2.isInitialized();
    }

    /**
     * Loads a banner (or, with feed, a feed ad) into the container; with no ad it stays empty.
     */
    static void loadExpressAd(Activity activity, ViewGroup container, boolean feed) {
        if (container == null || !adsOn()) {
            return;
        }
        // The SDK takes the accepted width in dp; before layout the container's width is 0, so the
        // screen width stands in, e.g. 1080 px at density 3 gives 360 dp.
        float width = ScreenUtils.pxToDp(activity, container.getWidth() > 0 ? container.getWidth() : ScreenUtils.getScreenWidth(activity));
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(feed ? feedCodeId : bannerCodeId)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTAdNative.TTNativeExpressAd> ads) {
                // Only the first ad is used, and nothing is added once the activity is finishing.
                if (ads.isEmpty() || activity.isFinishing()) {
                    return;
                }
                // Clearing first keeps repeated loads into the same container from stacking ads.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        };
        TTAdNative adNative = AdManager2.getAdManager().createAdNative(activity);
        if (feed) {
            adNative.loadNativeExpressAd(slot, listener);
        } else {
            adNative.loadBannerExpressAd(slot, listener);
        }
    }

    /**
     * Shows an interstitial when ads are on, none is open and adInterval has passed since the last
     * one closed; afterAd runs once it closes, fails, or at once when none is due.
     */
    static void showInterstitial(Activity activity, Runnable afterAd) {
        // Any skip runs the action at once: e.g. closed at 10000 ms and asked again at 40000 ms
        // gives 30000 < 60000, so no ad.
        if (!adsOn() || !adClosed || System.currentTimeMillis() - adCloseTime < adInterval) {
            afterAd.run();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(interstitialCodeId).build();
        AdManager2.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                afterAd.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTAdNative.TTFullScreenVideoAd ad) {
                // The closing listener stamps adCloseTime, which starts the next adInterval, and
                // frees adClosed before the action goes on.
                ad.setFullScreenVideoAdInteractionListener(() -> {
                    adCloseTime = System.currentTimeMillis();
                    adClosed = true;
                    afterAd.run();
                });
                adShowTime = System.currentTimeMillis();
                // Set before showing, so a second call made while this ad is open runs its action
                // at once.
                adClosed = false;
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    public void showBanner(ViewGroup container) {
        loadExpressAd(this, container, false);
    }

    public void loadBannerAds(ViewGroup bannerView, ViewGroup bannerView2) {
        showBanner(bannerView);
        showBanner(bannerView2);
    }

    public void showInterstitialAd() {
        showInterstitial(this, this::onAdClosed);
    }

    /**
     * The screen's after-ad hook: the ad-gated action goes on here.
     */
    protected void onAdClosed() {
    }
}
