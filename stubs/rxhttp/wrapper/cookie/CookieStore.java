// Stands in for RxHttp's cookie store (rxhttp.wrapper.cookie.CookieStore): an okhttp3.CookieJar that keeps cookies in memory
// and writes each persistent cookie to a file in the given folder, loading those files on start.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File dir;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /** Each file holds two lines: the URL the cookie belongs to, and the cookie in Set-Cookie form. */
    public CookieStore(File dir) {
        this.dir = dir;
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                Cookie cookie = Cookie.parse(HttpUrl.get(lines.get(0)), lines.get(1));
                if (cookie != null) {
                    cookies.put(file.getName(), cookie);
                }
            } catch (IOException | RuntimeException e) {
                file.delete();
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            String name = URLEncoder.encode(cookie.name() + "@" + cookie.domain() + cookie.path(), StandardCharsets.UTF_8);
            File file = new File(dir, name);
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(name);
                file.delete();
                continue;
            }
            cookies.put(name, cookie);
            if (cookie.persistent()) {
                String owner = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
                try {
                    dir.mkdirs();
                    Files.write(file.toPath(), (owner + "\n" + cookie + "\n").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
