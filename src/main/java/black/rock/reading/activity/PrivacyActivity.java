/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra:
 * 0 selects the policy and any other value the agreement. Each loader asks the policy service for
 * a page path. It loads the remote page on a success code, and a bundled asset on any other code
 * or on error. After each page load, the WebViewClient calls two page-side functions to insert the
 * company name and the app name, so both remote and bundled pages are expected to define them.
 */
package black.rock.reading.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import black.rock.reading.base.BaseActivity;
import black.rock.reading.entity.ApiConfig;
import black.rock.reading.entity.ChannelIdConfig;
import black.rock.reading.entity.PolicyInfoModel;
import black.rock.reading.entity.PolicyModel;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import xcksydq.com.jdhib.R;

public class PrivacyActivity extends BaseActivity {
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {

        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The names are inserted into quoted JavaScript string literals, and the returned
                // values are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String ss) {

                    }
                });
                webView.evaluateJavascript("textModify('" +  getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String ss) {

                    }
                });
            }
        });

        // With the default of 0, a launch without the extra shows the privacy policy.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        // Back simply finishes, returning to the screen that opened this one.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Requests the policy entry under a fixed umengid plus the channel id. The loading indicator
     * is hidden on each outcome, in both onNext and onComplete.
     */
    private void loadPrivacyPolicy(){
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get(ApiConfig.getPolicyInfo);
        request.add("umengid", "xcksydq.com.jdhib");
        request.add("channelId", ChannelIdConfig.getValue());

        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: "+ model);
                hideLoading();
                if (model.getCode() == PolicyModel.SUCCESSCODE) {
                    // The server returns only a page path, which is appended to a fixed base
                    // address.
                    webView.loadUrl("http://policy.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: "+e.getMessage());
                // Network or parsing errors fall back to the bundled policy page, so the screen
                // still has a page to show.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    private void loadUserAgreement(){
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get(ApiConfig.getPolicyInfo);
        // Differs from the policy request only in this umengid suffix and in the asset used as the
        // fallback.
        request.add("umengid", "xcksydq.com.jdhib.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());

        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: "+ model);
                hideLoading();
                if (model.getCode() == PolicyModel.SUCCESSCODE) {
                    webView.loadUrl("http://policy.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: "+e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }
}
