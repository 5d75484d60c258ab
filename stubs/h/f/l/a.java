// Stands in for RxHttp's SSL helper (h.f.l.a): c() gives the platform's default trust manager and an
// SSL socket factory built on it, for OkHttpClient.Builder.sslSocketFactory.
package h.f.l;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class a {
    public static class c {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    public static c c() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            c config = new c();
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    config.b = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{config.b}, null);
            config.a = context.getSocketFactory();
            return config;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
