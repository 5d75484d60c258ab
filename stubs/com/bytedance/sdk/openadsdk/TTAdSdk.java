// Stand-in for the ad network SDK's entry point (not rebuilt here): init always succeeds, and the
// ad manager it hands out answers every ad request with no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static boolean initialized;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Always succeeds, never calls fail; the real SDK's init can fail.
     */
    public static void init(Context context, TTAdConfig config, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
