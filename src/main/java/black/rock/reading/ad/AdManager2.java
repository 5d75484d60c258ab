/*
 * Starts the ad SDK with the app id from AdConfig and the app's display name, and wraps the SDK
 * calls the ad screens use; isInitialized is what AdActivity checks before any request.
 */
package black.rock.reading.ad;

import android.content.SharedPreferences;

import black.rock.reading.App;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import xcksydq.com.jdhib.R;

/**
 * The ad SDK: its init, its ad manager, and the personalized-ads switch, remembered across
 * launches.
 */
public class AdManager2 {
    private static final String KEY_PERSONALIZED = "personalized_ad";

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getInstance(), new TTAdConfig.Builder()
                .appId(AdConfig.adAppId)
                .appName(App.getInstance().getString(R.string.app_name))
                .build(), callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return App.getInstance().getSharedPreferences("ad_settings", 0);
    }

    public static boolean isPersonalizedAdEnabled() {
        // True until the user turns it off, since a missing key gives the default.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        // apply writes in the background; the new value is read back at once from memory.
        prefs().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
    }
}
