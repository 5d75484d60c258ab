// Stands in for RxHttp's request base (rxhttp.wrapper.param.RxHttp): the shared OkHttpClient and log
// switch, and a GET request built from a path and parameters; get() gives the RxHttpNoBodyParam that runs it.
package rxhttp.wrapper.param;

import android.util.Log;

import black.rock.reading.entity.ApiConfig;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    final HttpUrl.Builder url;

    RxHttp(String path) {
        url = HttpUrl.get(path.startsWith("http://") || path.startsWith("https://") ? path : ApiConfig.baseUrl + path).newBuilder();
    }

    /** The client every request uses. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** debug logs each request and answer with android.util.Log; segmentPrint splits long logs into 3000-char lines. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    /** A GET request to path, joined to ApiConfig.baseUrl unless it is an http(s) URL. */
    public static RxHttpNoBodyParam get(String path) {
        return new RxHttpNoBodyParam(path);
    }

    /** Adds a query parameter; a null value leaves the parameter out. */
    public RxHttp add(String key, Object value) {
        if (value != null) {
            url.addQueryParameter(key, String.valueOf(value));
        }
        return this;
    }

    static void log(String message) {
        if (!debug) {
            return;
        }
        int step = segmentPrint ? 3000 : Math.max(message.length(), 1);
        for (int i = 0; i < message.length(); i += step) {
            Log.d("RxHttp", message.substring(i, Math.min(message.length(), i + step)));
        }
    }
}
