/*
 * Runs the full-screen startup flow: it fetches remote settings, stores them in AdConfig and
 * AdActivity statics, initialises analytics and the ad SDK, may show a splash ad, and then opens
 * MainActivity. initView chooses between fetchAdConfig and fetchAppConfig, and both end in
 * showMain after a success or after repeated failures. showMain schedules initAds 500 ms later,
 * and initAds either goes straight to goToMain or initialises the SDK and calls loadSplashAd2. SDK
 * failure, a skipped splash, a failed splash load or render, and a closed splash all lead to
 * goToMain, which starts MainActivity and finishes this screen.
 */
package black.rock.reading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import black.rock.reading.MainActivity;
import black.rock.reading.ad.AdActivity;
import black.rock.reading.ad.AdConfig;
import black.rock.reading.ad.AdManager2;
import black.rock.reading.ad.ScreenUtils;
import black.rock.reading.base.BaseActivity;
import black.rock.reading.entity.AdConfigModel;
import black.rock.reading.entity.ApiConfig;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import java.util.Map;

import xcksydq.com.jdhib.R;

/**
 * Package: black.rock.reading.activity
 * FileName: LauncherActivity
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Shared by both fetch methods. It starts at 1, so the first two errors raise it to 2 and 3
     * and retry. The third error sees 3 > 2 and proceeds with showMain, so at most three requests
     * are sent.
     */
    private int retryCount = 1;
    /**
     * Starts MainActivity, then empties the splash container so any shown ad view is detached
     * before this screen finishes.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        this.finish();
    }

    /**
     * Asks the config service for settings under the channel key and applies them to AdConfig and
     * AdActivity. It is used when the channel key is not "1" and a splash slot id exists.
     * RxLife.toMain delivers results on the main thread and ties the subscription to this
     * activity's lifecycle.
     */
    private void fetchAdConfig(){
        RxHttpNoBodyParam request = RxHttp.get(ApiConfig.queryConfigByKey);
        request.add("key", AdConfig.getChannelKey());

        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                Log.i("广告TAG", "http--" + adConfigModel.toString());
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {
                        // Ads are turned off when the server status is "0" and the entry stored
                        // under this build's channel name equals "1.6". A closeAd of 1 below turns
                        // them off as well, and neither check in this branch turns them back on.
                        if ("0".equals(map.get("status")) && "1.6".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                            AdConfig.adClosed = true;
                        }

                        if (adConfigModel.getCloseAd() == 1){
                            AdConfig.adClosed = true;
                        }

                        // The vacation value is the default mode. An adMode entry of "1" to "5"
                        // overrides it, and any other or absent entry keeps the default.
                        AdConfig.adMode = adConfigModel.getVacation();
                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)){
                            AdConfig.adMode = 1;
                        }else if ("2".equals(adMode)){
                            AdConfig.adMode = 2;
                        }else if ("3".equals(adMode)){
                            AdConfig.adMode = 3;
                        }else if ("4".equals(adMode)){
                            AdConfig.adMode = 4;
                        }else if ("5".equals(adMode)){
                            AdConfig.adMode = 5;
                        }

                        //adDelay 单位为分钟
                        String adDelay = map.get("adDelay");
                        // Converts minutes to milliseconds: for example, "5" gives 5 × 60 × 1000 =
                        // 300000. A non-numeric value is logged and leaves adInterval unchanged.
                        if (!TextUtils.isEmpty(adDelay)){
                            try {
                                AdActivity.adInterval = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        //showSplash 为 true 时，初始化成功后加载开屏广告
                        if (!TextUtils.isEmpty(map.get("zol")) || AdConfig.adMode == 3){
                            if(AdConfig.isChannelRestricted()){
                                AdConfig.showSplash = false;
                            } else {
                                AdConfig.showSplash = true;
                            }
                        } else {
                            AdConfig.showSplash = true;
                        }

                    } else {
                        // Without a config map only closeAd decides, and here it can also reset
                        // adClosed to false.
                        AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    }

                } else {
                    AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                showMain();
            }

            @Override
            public void onError(Throwable throwable) {
                // See retryCount: the third failure gives up and continues with whatever AdConfig
                // already holds.
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;

                    fetchAdConfig();
                }
            }
        });

    }

    /**
     * Initialises Umeng with this build's channel name and turns on automatic page collection. It
     * is called only from initAds, when ads are enabled.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * When adClosed is set, the ad SDK is not touched and MainActivity opens at once. Otherwise
     * the SDK callbacks decide. On failure, ads are switched off and the main screen opens on the
     * UI thread. On success, a splash is loaded when showSplash is set, and otherwise the main
     * screen opens.
     */
    private void initAds(){
        if (!AdConfig.adClosed) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdManager2.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    AdConfig.adClosed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.showSplash){
                        loadSplashAd2();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }
            });
        } else {
            goToMain();
        }
    }

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private void loadSplashAd2() {
        if (!AdManager2.isInitialized()) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // The express size is passed in dp (screen width in dp, and screen height converted from
        // px). The image size is passed in raw pixels, and both cover the whole screen.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float finalWidth = ScreenUtils.getScreenWidthDp(this);
        float finalHeight = ScreenUtils.pxToDp(this,height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(finalWidth, finalHeight)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdNative mTTAdNative = AdManager2.getAdManager().createAdNative(this);
        // 5000 is passed as the SDK's load timeout argument. A load failure and a render failure
        // both go to MainActivity. A successful load alone does nothing, because the ad is shown
        // only once rendering succeeds.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {

                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                goToMain();

            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }


            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                goToMain();
            }
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible before the ad view is placed in it, and closing
                // the ad is what moves on to MainActivity.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        //开屏广告点击时回调
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        //开屏广告关闭时回调
                        goToMain();
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        //开屏广告展示时回调
                        Log.d("广告TAG", "onAdShow");
                    }

                });
            }
        }, 5000);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_launcher;
    }

    /**
     * Same flow as fetchAdConfig but with a fixed key, used when the channel key is "1" or no
     * splash slot id is set. It also stores the app name and the per-store values from the map,
     * and it skips the status and channel-name check.
     */
    private void fetchAppConfig() {
        RxHttpNoBodyParam request = RxHttp.get(ApiConfig.queryConfigByKey);
        request.add("key", "xcksydq.com.jdhib");

        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {
                        AdConfig.setAppName(map.get("appName"));
                        AdConfig.setHuawei(map.get("huawei"));
                        AdConfig.setVivo(map.get("vivo"));
                        AdConfig.setXiaomi(map.get("xiaomi"));
                        AdConfig.setOppo(map.get("oppo"));
                        AdConfig.setThree(map.get("three"));
                        if (adConfigModel.getCloseAd() == 1){
                            AdConfig.adClosed = true;
                        }
                        AdConfig.adMode = adConfigModel.getVacation();
                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)){
                            AdConfig.adMode = 1;
                        }else if ("2".equals(adMode)){
                            AdConfig.adMode = 2;
                        }else if ("3".equals(adMode)){
                            AdConfig.adMode = 3;
                        }else if ("4".equals(adMode)){
                            AdConfig.adMode = 4;
                        }else if ("5".equals(adMode)){
                            AdConfig.adMode = 5;
                        }
                        //adDelay 单位为分钟
                        String adDelay = map.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)){
                            try {
                                AdActivity.adInterval = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        //showSplash 为 true 时，初始化成功后加载开屏广告
                        if (!TextUtils.isEmpty(map.get("zol")) || AdConfig.adMode == 3){
                            if(AdConfig.isChannelRestricted()){
                                AdConfig.showSplash = false;
                            } else {
                                AdConfig.showSplash = true;
                            }
                        } else {
                            AdConfig.showSplash = true;
                        }
                    } else {
                        AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                showMain();
            }

            @Override
            public void onError(Throwable throwable) {
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;

                    fetchAppConfig();
                }
            }
        });
    }

    /**
     * Forces ads off when no splash slot id is configured, then runs initAds after 500 ms through
     * a Handler on the calling thread.
     */
    private void showMain() {
        Log.i("广告TAG","showMain--"+ AdConfig.adClosed);
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adClosed = true;
        }
        new Handler().postDelayed(this::initAds,500);
    }

    @Override
    protected void initView() {
        // When the system only brought an existing task to the front, this launch closes
        // immediately, so the running screens are shown instead of restarting the startup flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Resets the shared ad timing and state in AdActivity before any config is fetched.
        AdActivity.adShowTime=0;
        AdActivity.adCloseTime=0;
        AdActivity.adClosed=true;

        //渠道key为"1"或没有开屏广告位id时请求默认配置
        if (!"1".equals(AdConfig.getChannelKey()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            Log.i("广告TAG","开始InitAdConfig");
            fetchAdConfig();
        } else {
            fetchAppConfig();
        }


    }


    @Override
    public void finish() {
        super.finish();
        //去除打开Activity动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so the title bar and
        // full-screen flags are set before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume for Umeng session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
