package black.rock.reading.util;

import android.app.Application;

import h.f.i.p;
import h.f.l.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application){
        // If getExternalCacheDir() returns null, File treats the name as a path relative to the
        // working directory.
        File cookie = new File(application.getExternalCacheDir(), "RxHttpCookie");//存放cookie目录

        a.c config = a.c();
        p.m(new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cookie))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(config.a, config.b)
                .build());
        p.p(true, true);
        // 1000 * 100L is 100,000. The L makes the product a long.
        h.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 1000 * 100L, h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);

        h.e_2.j("time");
    }
}
