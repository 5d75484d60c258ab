/*
 * Lists every .txt file under external storage and returns the chosen one to the caller. initView
 * sets up the list and the banners, then scans the storage root on a background thread and gives
 * the collected documents to the adapter on the UI thread. Tapping an item stores its position and
 * shows an interstitial ad. onAdClosed then returns that item's title and path with RESULT_OK and
 * finishes.
 */
package black.rock.reading.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.adapter.CheckFileAdapter;
import black.rock.reading.entity.DocumentModel;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xcksydq.com.jdhib.R;

public class CheckFileActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.checkall)
    TextView checkAll;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.bannerView2)
    ViewGroup bannerView2;

    private CheckFileAdapter adapter;
    private List<DocumentModel> documents;
    private File rootDir;
    /**
     * Type code stored on every DocumentModel the scan builds.
     */
    private int fileType = 3;
    /**
     * Position tapped before the ad was shown. -1 means nothing was chosen, so an ad close without
     * a tap returns nothing.
     */
    private int selectedIndex = -1;

    // Recursively collects all files with the given extension below the folder.
    private void collectFiles(File folder, String extension, int fileType) {
        // listFiles gives null for a folder it cannot read, and the null check skips such folders.
        File[] files = folder.listFiles();


        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFiles(file, extension, fileType);
                } else {
                    // The match is case-sensitive and checks the end of the name: "a.txt" matches,
                    // while "a.TXT" and a file named "txt" do not.
                    if (file.getName()
                            .endsWith("." + extension)) {
                        DocumentModel documentModel = new DocumentModel(file.getName(), file.getPath(), fileType);
                        // documents is appended to only on the scan thread; the UI hands it to the
                        // adapter after the scan returns.
                        documents.add(documentModel);
                    }
                }
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_checkfile_ui;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.setTitle("书籍");
        checkAll.setText("书籍");
        loadBannerAds(bannerView, bannerView2);
        documents = new ArrayList<>();
        adapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // The empty layout shows whenever the adapter has no items, including while the scan is
        // still running.
        adapter.setEmptyView(R.layout.empty);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedIndex = position;

                CheckFileActivity.this.showInterstitialAd();
            }
        });

        rootDir = Environment.getExternalStorageDirectory();
        Environment.getExternalStorageDirectory();
        showLoading("");
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The whole external storage tree is walked here, which is why the scan runs off
                // the UI thread behind a loading indicator.
                collectFiles(rootDir, "txt", fileType);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter receives the list only after the scan has finished filling
                        // it.
                        adapter.setNewInstance(documents);

                        hideLoading();
                    }
                });

            }
        }).start();


    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // selectedIndex is reset afterwards in every case, so a later ad close without a
                // new tap does nothing.
                if (selectedIndex != -1) {
                    DocumentModel documentModel = adapter.getItem(selectedIndex);
                    Intent intent = new Intent();
                    intent.putExtra("title", documentModel.getTitle());
                    intent.putExtra("path", documentModel.getPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                selectedIndex = -1;
            }
        });
    }
}
