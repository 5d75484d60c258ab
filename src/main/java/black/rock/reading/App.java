/*
 * Sets up process-wide services at application start and exposes the running Application through a
 * static accessor. onCreate stores the instance first, then initializes LitePal, QMUI swipe-back,
 * the HTTP client, the bundled database copy, MagicShow and the Umeng pre-init in that order.
 */
package black.rock.reading;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import black.rock.reading.ad.AdConfig;
import black.rock.reading.util.DatabaseCopier;
import black.rock.reading.util.NetworkInitializer;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.zero.magicshow.MagicParams;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;
import org.litepal.R;

public class App extends Application {
    private static App instance = null;
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    public String getPicturesPath(){
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        path += "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the calls below, since DatabaseCopier reads App.getInstance().
        instance = this;

        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        // 网络请求相关
        NetworkInitializer.initNetwork(this);

        new DatabaseCopier().openDatabase();


        // magic show
        MagicParams.context = this;

        //友盟
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(xcksydq.com.jdhib.R.string.channel));
    }
}
