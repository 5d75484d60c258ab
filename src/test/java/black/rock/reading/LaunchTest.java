/*
 * Robolectric tests of the first launch. StartActivity asks for privacy consent until it is
 * agreed, and then LauncherActivity fetches a remote config and opens MainActivity. The app's HTTP
 * requests reach a local HttpServer through the JDK's http.proxyHost and http.proxyPort system
 * properties. So serve or proxy must run before launch, and tearDown clears both so later tests
 * don't inherit them. Config values are served as properties under KEY, and the results are read
 * from the static fields of AdConfig and AdActivity.
 */
package black.rock.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import black.rock.reading.activity.LauncherActivity;
import black.rock.reading.activity.PrivacyActivity;
import black.rock.reading.activity.StartActivity;
import black.rock.reading.ad.AdActivity;
import black.rock.reading.ad.AdConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xcksydq.com.jdhib.R;

/** Jobs 1 and 2: privacy consent at first launch, then the launch config and the way to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Prefix of every served property key; the part after it names the setting, as in KEY +
     * "obj.adMode".
     */
    static final String KEY = "config.xcksydq.com.jdhib.xiaomi.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Properties props = new Properties();
    /**
     * The server a test started, or null. tearDown stops it and always clears the proxy
     * properties.
     */
    private HttpServer http;

    @Before
    public void setUp() {
        Screens.resetAds();
    }

    @After
    public void tearDown() {
        stop(http);
    }

    /** A free port: nothing listens on it after this returns. */
    static int freePort() throws IOException {
        // Port 0 lets the system choose. The socket closes on return, so the port is only free,
        // not reserved, until the caller binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Points the app's HTTP requests at the port (the start command's proxy setting). */
    static void proxy(int port) {
        // Only plain HTTP requests made through the JDK's URL connections read these properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Starts the config and policy server stand-in with data and points the app at it. */
    static HttpServer serve(Properties data) throws IOException {
        int port = freePort();
        // With the proxy set, the app's requests arrive at this server whatever host their URLs
        // name.
        HttpServer running = server.ConfigServer.start(port, data);
        proxy(port);
        return running;
    }

    static void stop(HttpServer running) {
        if (running != null) {
            // A delay of 0 stops the server at once, without waiting for exchanges in progress.
            running.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static void click(View view) {
        // Fails if the view has no click listener. Idling the main looper then runs whatever the
        // click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A launch with consent given, as StartActivity starts LauncherActivity, up to MainActivity. */
    private void launch() {
        // commit writes the consent synchronously, so StartActivity reads it as agreed and shows
        // no dialog.
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy_agreed", true).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        LauncherActivity launcher = Screens.next(LauncherActivity.class);
        // Polls up to 100 settle rounds until the launcher starts its next activity. peek leaves
        // that intent queued for the assertion below.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Screens.settle(100);
        }
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchAsksConsentUntilAgreed() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_user));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
        // The tv_user link opens PrivacyActivity with type 1, and the tv_privacy link with type 0.
        assertEquals(1, page.getIntExtra("type", -1));
        click(dialog.findViewById(R.id.tv_privacy));
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
        click(dialog.findViewById(R.id.btn_disagree));
        assertTrue(start.isFinishing());
        // Disagreeing finishes StartActivity and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_agree));
        assertTrue(start.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Once consent is stored, a new StartActivity opens no dialog, because the latest dialog
        // is still the earlier one, and goes straight to LauncherActivity.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(start.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchAppliesServerConfigThenOpensMain() throws IOException {
        props.setProperty(KEY + "vacation", "1");
        props.setProperty(KEY + "obj.adMode", "4");
        props.setProperty(KEY + "obj.adDelay", "2");
        http = serve(props);
        launch();
        assertEquals(4, AdConfig.adMode);
        // adDelay is in minutes, so 2 gives an interval of 2 × 60 × 1000 = 120000 ms.
        assertEquals(2 * 60 * 1000, AdActivity.adInterval);
        assertFalse(AdConfig.adClosed);
    }

    @Test
    public void configRules() throws IOException {
        // props keeps changing after serve, and each launch below relies on the server reading its
        // current values.
        http = serve(props);
        // An adMode outside 1-5 keeps vacation; a non-numeric adDelay keeps the interval.
        props.setProperty(KEY + "vacation", "2");
        props.setProperty(KEY + "obj.adMode", "9");
        props.setProperty(KEY + "obj.adDelay", "soon");
        launch();
        // adMode 9 is outside 1 to 5, so the vacation value 2 is used. The interval keeps its
        // one-minute value of 60000 ms.
        assertEquals(2, AdConfig.adMode);
        assertEquals(60 * 1000, AdActivity.adInterval);
        assertFalse(AdConfig.adClosed);

        props.setProperty(KEY + "closeAd", "1");
        launch();
        assertTrue(AdConfig.adClosed);

        // status "0" with this channel's entry at this version closes ads too.
        AdConfig.adClosed = false;
        props.setProperty(KEY + "closeAd", "0");
        props.setProperty(KEY + "obj.status", "0");
        props.setProperty(KEY + "obj.xiaomi", "1.6");
        // adClosed is static and was left true by the closeAd launch, so it was reset first;
        // otherwise this assertion would pass without the status rule.
        launch();
        assertTrue(AdConfig.adClosed);

        // A key the server doesn't hold: only closeAd (absent, so 0) decides.
        props.clear();
        // adClosed was true before this launch, so getting false shows that a launch also clears
        // the flag, not only sets it.
        launch();
        assertFalse(AdConfig.adClosed);
    }

    @Test
    public void unreachableServerIsAskedThreeTimesThenMainOpens() throws IOException {
        AtomicInteger requests = new AtomicInteger();
        // Bound to loopback on a free port. Every request is counted and answered with 502.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), freePort()), 0);
        // A proxy that can't reach the server answers 502.
        http.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        http.start();
        proxy(http.getAddress().getPort());
        launch();
        // Three requests in total, after which launch still sees MainActivity opened, so a failing
        // config request doesn't block the start.
        assertEquals(3, requests.get());
    }
}
