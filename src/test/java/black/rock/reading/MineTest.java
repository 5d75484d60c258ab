/*
 * Robolectric tests for the mine, settings and category screens and the activities they open. Each
 * test builds an activity, or hosts a fragment on MainActivity, clicks views through
 * LaunchTest.click, then checks what followed: intents recorded on the shadow application, toasts,
 * top-bar titles and whether the activity is finishing. started reads recorded starts one at a
 * time, so assertions must follow clicks in order. setUp restores process-wide ad state before
 * every test, and tearDown stops the HTTP server that only the privacy test starts.
 */
package black.rock.reading;

import static black.rock.reading.LaunchTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import black.rock.reading.activity.AboutActivity;
import black.rock.reading.activity.AdviceActivity;
import black.rock.reading.activity.FeedbackActivity;
import black.rock.reading.activity.FlActivity;
import black.rock.reading.activity.PrivacyActivity;
import black.rock.reading.activity.SimplePlayer;
import black.rock.reading.fragment.MineFragment;
import black.rock.reading.fragment.SettingFragment;
import black.rock.reading.fragment.Tab2Frament;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xcksydq.com.jdhib.R;

/** Jobs 13-15, 17, 18: the mine and settings tabs, their forms and policy pages, the category tab, about, video. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The Robolectric application. Every activity start made by the code under test is recorded on
     * its shadow, which is where started reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by privacyShowsServerPageElseBundledPage. tearDown passes it to LaunchTest.stop
     * after every test, so in all other tests that argument is null.
     */
    private HttpServer http;

    @Before
    public void setUp() {
        Screens.resetAds();
    }

    @After
    public void tearDown() {
        LaunchTest.stop(http);
    }

    /**
     * Consumes the oldest start not yet read from the shadow application's queue. Each click that
     * starts an activity therefore needs exactly one matching call, in click order. Returns the
     * intent so callers can check its extras.
     */
    private Intent started(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T> T fragment(MainActivity main, Class<T> type) {
        // Settling first lets a tab switch or click commit its fragment transaction, and only then
        // does the manager list the new fragment. The first fragment of the requested type wins;
        // if there is none, the test fails.
        Screens.settle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View mine() {
        // Builds a new MainActivity on each call, so a second call shows what survived the first
        // screen rather than the old view's state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        return fragment(main, MineFragment.class).requireView();
    }

    /** Tab2Frament as a caller shows it, on MainActivity's content. */
    private static MainActivity hostTab2() {
        // commitNow runs the transaction at once, so the fragment's view already exists when the
        // caller looks it up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Tab2Frament()).commitNow();
        return main;
    }

    private static int icon(View view) {
        // Returns the resource id Robolectric recorded for the drawable, which can be compared
        // with R.mipmap ids. The view must be an ImageView that shows a drawable.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String title(android.app.Activity activity, int id) {
        return ((QMUITopBarLayout) activity.findViewById(id)).getTitleView().getText().toString();
    }

    @Test
    public void mineOpensAdviceAndPoliciesAndRemembersPersonalizedAds() {
        // The clicks run in this order because started reads starts in order: advice, then privacy
        // type 0, then user agreement type 1.
        View view = mine();
        click(view.findViewById(R.id.qib_advice));
        started(AdviceActivity.class);
        click(view.findViewById(R.id.qib_private));
        assertEquals(0, started(PrivacyActivity.class).getIntExtra("type", -1));
        click(view.findViewById(R.id.qib_user));
        assertEquals(1, started(PrivacyActivity.class).getIntExtra("type", -1));
        View notice = view.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_open, icon(notice));
        click(notice);
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, icon(notice));
        // A fresh mine screen also shows the closed icon, so the setting outlives the view that
        // changed it.
        assertEquals(R.mipmap.icon_set_notice_close, icon(mine().findViewById(R.id.qib_user_notice)));
        // This clicks the first screen's view again, not the fresh one's, and it turns ads back
        // on. A second fresh screen then shows the open icon.
        click(notice);
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_open, icon(mine().findViewById(R.id.qib_user_notice)));
    }

    @Test
    public void formsRefuseOnlyWhenAllFieldsAreEmpty() {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class, new Intent(app, AdviceActivity.class)).setup().get();
        ((EditText) advice.findViewById(R.id.edit_des)).setText("  ");
        // A description of whitespace alone counts as empty, so the form refuses and stays open.
        click(advice.findViewById(R.id.btnSubmit));
        assertEquals("未输入反馈建议及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        ((EditText) advice.findViewById(R.id.edit_phone)).setText("13800000000");
        // A phone number with no description is enough: the form accepts and finishes.
        click(advice.findViewById(R.id.btnSubmit));
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, new Intent(app, FeedbackActivity.class)).setup().get();
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent2)).setText("闪退");
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /** The page PrivacyActivity loads for type (the intent PrivacyActivity.start gives). */
    private String page(int type, String title) {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(app, PrivacyActivity.class).putExtra("type", type)).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        // Polls up to 100 times, settling 100 ms each time, until the WebView records a load. The
        // choice between server page and bundled page is made only after setup. The wait stops at
        // the first URL.
        for (int i = 0; i < 100 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Screens.settle(100);
        }
        assertEquals(title, title(privacy, R.id.topBar));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void privacyShowsServerPageElseBundledPage() throws IOException {
        // LaunchTest.proxy is given a free port while no server has started yet, and the page
        // expected first is the bundled one.
        LaunchTest.proxy(LaunchTest.freePort());
        assertEquals("file:///android_asset/user_agreement.html", page(1, "用户协议"));
        Properties props = new Properties();
        // The server starts with empty properties and the privacy page is still the bundled one,
        // so a missing key means no server page.
        http = LaunchTest.serve(props);
        assertEquals("file:///android_asset/privacy_policy.html", page(0, "隐私政策"));
        // These keys are set after serve, so the next two loads see them only if the server reads
        // this same Properties object on each request; the assertions rely on that. The type 1 key
        // is the type 0 key plus .UserRule, and each value becomes the file name of the loaded
        // URL.
        props.setProperty("policy.xcksydq.com.jdhib", "p.html");
        props.setProperty("policy.xcksydq.com.jdhib.UserRule", "u.html");
        assertEquals("http://policy.example/m/p.html", page(0, "隐私政策"));
        assertEquals("http://policy.example/m/u.html", page(1, "用户协议"));
    }

    @Test
    public void settingsShowSwitchOnXiaomiAndOpenFeedbackAndPolicies() {
        MainActivity main = hostTab2();
        click(fragment(main, Tab2Frament.class).requireView().findViewById(R.id.qib1));
        View view = fragment(main, SettingFragment.class).requireView();
        // Pins the channel resource this build carries, which is the condition under which the
        // switch is expected to be visible.
        assertEquals("xiaomi", main.getString(R.string.channel));
        assertEquals(View.VISIBLE, view.findViewById(R.id.qib_user_notice).getVisibility());
        click(view.findViewById(R.id.feedback));
        started(FeedbackActivity.class);
        // The view with id policy opens the type 1 page, and layoutPrivacy opens the type 0 page.
        click(view.findViewById(R.id.policy));
        assertEquals(1, started(PrivacyActivity.class).getIntExtra("type", -1));
        click(view.findViewById(R.id.layoutPrivacy));
        assertEquals(0, started(PrivacyActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void categoryTabOpensGridsArticleAndSettings() {
        MainActivity main = hostTab2();
        View view = fragment(main, Tab2Frament.class).requireView();
        // Pairs of view id and expected type extra. Each image and its two texts share one type,
        // from 2 to 5, while qib2 gives 0 and qib3 gives 1. Every click must start exactly one
        // FlActivity, since the loop reads one start per pair.
        int[][] targets = {{R.id.iv1, 2}, {R.id.tv1, 2}, {R.id.tv2, 2}, {R.id.iv2, 3}, {R.id.tv3, 3}, {R.id.tv4, 3},
                {R.id.iv3, 4}, {R.id.tv5, 4}, {R.id.tv6, 4}, {R.id.iv4, 5}, {R.id.tv7, 5}, {R.id.tv8, 5}, {R.id.qib2, 0}, {R.id.qib3, 1}};
        for (int[] target : targets) {
            click(view.findViewById(target[0]));
            assertEquals(target[1], started(FlActivity.class).getIntExtra("type", -1));
        }
        // Position 0 of the rv list is checked through ArticleTest.opensArticle. Then qib1 must
        // bring in SettingFragment, and fragment fails if it never appears.
        ArticleTest.opensArticle(view.findViewById(R.id.rv), 0);
        click(view.findViewById(R.id.qib1));
        fragment(main, SettingFragment.class);
    }

    @Test
    public void aboutShowsVersionAndBackCloses() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The expected label is V followed by the versionName read from the package manager, so a
        // versionName of 1.2 must show as V1.2.
        assertEquals("V" + version, ((TextView) about.findViewById(R.id.version)).getText().toString());
        click(about.findViewById(R.id.topbar_right_btn));
        assertTrue(about.isFinishing());
    }

    @Test
    public void playerPlaysSourceAndBackLeavesFullScreenFirst() {
        String source = "android.resource://xcksydq.com.jdhib/raw/intro";
        // The source travels as the rawId string extra, and the title extra ends up in the top
        // bar.
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, new Intent(app, SimplePlayer.class)
                .putExtra("title", "片头").putExtra("rawId", source)).setup().get();
        assertEquals("片头", title(player, R.id.topbar));
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // The player's first child is cast to VideoView, and its recorded URI must equal the extra
        // unchanged.
        assertEquals(source, shadowOf((VideoView) video.getChildAt(0)).getVideoURIString());
        ArrayList<View> found = new ArrayList<>();
        player.getWindow().getDecorView().findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
        assertTrue(video.isFullScreen());
        // The first back only leaves fullscreen and keeps the activity open; the second back
        // finishes it.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
