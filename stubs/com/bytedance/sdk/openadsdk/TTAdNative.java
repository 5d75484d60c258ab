// Stand-in for the ad network SDK's ad loader: every request is answered, on the main thread, with
// its error callback (no fill), so the app goes on as when no ad is shown.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public final class TTAdNative {
    static final int NO_FILL = 20001;
    static final String NO_FILL_MSG = "no ad fill";

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    /** A loaded banner or feed ad. */
    public interface TTNativeExpressAd {
        View getExpressAdView();

        void render();
    }

    /** A loaded interstitial (full-screen) ad. */
    public interface TTFullScreenVideoAd {
        void setFullScreenVideoAdInteractionListener(Runnable onAdClose);

        void showFullScreenVideoAd(android.app.Activity activity);
    }

    private static void later(Runnable r) {
        // Posting makes each error arrive only after the load call has returned and the main
        // looper has run. The SDK can instead hand back a loaded ad.
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        later(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MSG)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        later(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        later(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        later(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }
}
