/*
 * Configures the global RxHttp client once at startup: cookies kept in the external cache
 * directory, 10-second timeouts, debug logging and a response cache.
 */
package black.rock.reading.util;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application){
        File cookie = new File(application.getExternalCacheDir(), "RxHttpCookie");//存放cookie目录

        HttpsUtils.SSLParams config = HttpsUtils.getSslSocketFactory();
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookie))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(config.sSLSocketFactory, config.trustManager)
                .build());
        RxHttp.setDebug(true, true);
        // Cache size is 1000 * 100 = 100000 bytes; the mode tries the network and reads the cache
        // only when the request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 1000 * 100L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // A "time" parameter is left out of cache keys, so requests differing only in it share an
        // entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
