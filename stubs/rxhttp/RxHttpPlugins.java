// Stands in for RxHttp's plugin settings (rxhttp.RxHttpPlugins): the response cache (folder, size, mode, and the
// parameters left out of the cache key), and the network call that uses it.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheSize;
    /** Null (network only, nothing stored or read) until setCache sets a mode. */
    private static CacheMode cacheMode;
    private static String[] excludedKeys = new String[0];

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheSize = maxSize;
        cacheMode = mode;
    }

    /** Parameters whose values do not count in the cache key (e.g. a time stamp). */
    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys = keys;
    }

    /**
     * Runs the request with the client and returns the body of a 2xx answer; any other status is an
     * IOException. In REQUEST_NETWORK_FAILED_READ_CACHE mode a 2xx body is stored, and a network
     * failure (not a status) is answered from the stored body when there is one.
     */
    public static String fetch(OkHttpClient client, Request request) throws IOException {
        File file = cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? new File(cacheDir, key(request.url())) : null;
        int code;
        String body;
        try (Response response = client.newCall(request).execute()) {
            code = response.code();
            body = response.body().string();
        } catch (IOException e) {
            if (file != null && file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            throw e;
        }
        if (code < 200 || code > 299) {
            throw new IOException("HTTP " + code + " from " + request.url());
        }
        if (file != null) {
            cacheDir.mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
            trim();
        }
        return body;
    }

    /** MD5 of the URL without the excluded parameters. */
    private static String key(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String name : excludedKeys) {
            builder.removeAllQueryParameters(name);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.build().toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the oldest files until the folder holds at most cacheSize bytes. */
    private static void trim() {
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > cacheSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
