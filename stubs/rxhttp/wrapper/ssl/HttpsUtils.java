// Stands in for RxHttp's SSL helper (rxhttp.wrapper.ssl.HttpsUtils): getSslSocketFactory() gives the platform's default trust manager and an
// SSL socket factory built on it, for OkHttpClient.Builder.sslSocketFactory.
package rxhttp.wrapper.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            SSLParams config = new SSLParams();
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    config.trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{config.trustManager}, null);
            config.sSLSocketFactory = context.getSocketFactory();
            return config;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
