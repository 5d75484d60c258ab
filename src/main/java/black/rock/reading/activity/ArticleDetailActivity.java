/*
 * Shows an article's HTML in a web view. start2 passes the title and the body as extras. initView
 * reads them back, sets the title and hands the body to loadContent. loadContent cleans the HTML
 * with Jsoup on a background thread and posts the result to the UI thread for loading. The body
 * key "cptent" is spelled the same in start2 and initView, so both must change together.
 */
package black.rock.reading.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.view.ProgressWebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import xcksydq.com.jdhib.R;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    public static void start2(Context context, String title, String content) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cptent", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.web_ui;
    }

    // Strips inline styles and links from the HTML off the UI thread, then loads it into the web view.
    private void loadContent(String data) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document bodyDoc = Jsoup.parse(data);
                bodyDoc.getElementsByClass("single-content");
                // Each image loses its inline style and gets width 100% with auto height, so it
                // scales to the web view's width.
                Iterator<Element> imgs=  bodyDoc.getElementsByTag("img").iterator();
                while (imgs.hasNext()){
                    Element element=  imgs.next();
                    element.removeAttr("style");
                    element.attr("width", "100%").attr("height", "auto");
                }
                Iterator<Element> links=bodyDoc.getElementsByTag("a").iterator();
                while (links.hasNext()){
                    // Removing href keeps the link text visible but leaves nothing to navigate to.
                    links.next().removeAttr("href");
                }

                // Any element with class reply-read is removed from the output together with its
                // children.
                Elements element5s=bodyDoc.getElementsByClass("reply-read");
                if(element5s!=null){
                    element5s.remove();
                }


               String content=bodyDoc.html();
                // Views may only be touched on the UI thread, so hiding the loader and loading the
                // HTML are posted through the top bar.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // With a null base URL the page loads against about:blank, so relative
                        // image and link URLs in the content have no host to resolve against.
                        webView.loadDataWithBaseURL(null,  content, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();

    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("cptent");
        topBar.setTitle(title);

        loadContent(content);


    }
}
