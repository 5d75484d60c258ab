/*
 * Holds ad switches as static fields and the per-channel versions under review, which its setters
 * fill. The channel comes from the app's string resource, so each store build reads its own
 * channel; getChannelKey and isChannelRestricted both depend on it.
 */
package black.rock.reading.ad;

import android.content.pm.PackageManager;

import black.rock.reading.App;

import xcksydq.com.jdhib.R;

/**
 * Ad settings that LauncherActivity fills from the config server and the screens read.
 */
public class AdConfig {
    /** A build-time switch: when true no ad is requested at all. */
    public static boolean adsDisabled = false;
    /** Set by the launch config: true turns every ad off for this run. */
    public static boolean adClosed = false;
    public static int adMode = 0;
    public static boolean showSplash = true;
    public static String umengAppKey = "5f2b3ea430fa52f1fa5a866f";
    static final String adAppId = "5184361";
    private static final String splashCodeId = "887512344";

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    private static String channel() {
        return App.getInstance().getString(R.string.channel);
    }

    /** The config server's key for this app on this store channel. */
    public static String getChannelKey() {
        // The package name, a dot, then the channel string from resources.
        return App.getInstance().getPackageName() + "." + channel();
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    /**
     * The app config names, per store, the version that store is reviewing; while this version is
     * under review on this channel, no splash ad is shown.
     */
    public static boolean isChannelRestricted() {
        String reviewed;
        switch (channel()) {
            case "huawei": reviewed = huawei; break;
            case "vivo": reviewed = vivo; break;
            case "xiaomi": reviewed = xiaomi; break;
            case "oppo": reviewed = oppo; break;
            case "three": reviewed = three; break;
            // Channels not named here are never restricted.
            default: return false;
        }
        try {
            String version = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
            // Case-insensitive match of the installed versionName against the stored one, e.g.
            // "1.2.0" against "1.2.0"; a value never set stays null, and equalsIgnoreCase(null) is
            // false, so no restriction.
            return version != null && version.equalsIgnoreCase(reviewed);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the splash stays allowed.
            return false;
        }
    }

    public static void setAppName(String appName) {
        AdConfig.appName = appName;
    }

    /**
     * Each setter stores the version a channel is reviewing; until set, that channel's value is
     * null.
     */
    public static void setHuawei(String huawei) {
        AdConfig.huawei = huawei;
    }

    public static void setVivo(String vivo) {
        AdConfig.vivo = vivo;
    }

    public static void setXiaomi(String xiaomi) {
        AdConfig.xiaomi = xiaomi;
    }

    public static void setOppo(String oppo) {
        AdConfig.oppo = oppo;
    }

    public static void setThree(String three) {
        AdConfig.three = three;
    }
}
