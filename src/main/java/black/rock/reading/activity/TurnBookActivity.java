package black.rock.reading.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import black.rock.reading.ad.AdActivity;
import black.rock.reading.entity.SjModel;

import butterknife.BindView;

import com.nurmemet.readbook.BookSource;
import com.nurmemet.readbook.FileUtils;
import com.nurmemet.readbook.PageChangeListener;
import com.nurmemet.readbook.ReaderConfig;
import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import xcksydq.com.jdhib.R;

/**
 * Paged reader for the file in the "path" extra. Page changes arrive in onChange(), which stores progress
 * on the SjModel row given by the "id" extra.
 */
public class TurnBookActivity extends AdActivity implements PageChangeListener {
    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.nurReaderView) NurReaderView nurReaderView;

    /**
     * sjId must be an SjModel row id, because onChange() loads that row on every page change.
     */
    public static void launch(Context context, String title, String path, long sjId) {
        context.startActivity(new Intent(context, TurnBookActivity.class)
                .putExtra("path", path)
                .putExtra("title", title)
                .putExtra("id", sjId));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Final so the anonymous BookSource subclass below can capture it.
        final String path = getIntent().getStringExtra("path");

        BookSource book = new BookSource(this) {
            @Override
            public String getContent() {
                return FileUtils.readText(path);
            }

            @Override
            public String e() {
                return "";
            }
        };
        book.setConfig(new ReaderConfig(this));
        book.setNightMode(false);
        nurReaderView.setBook(book);
        //监听进度
        nurReaderView.setmPageChangeListeners(this);

    }

    /**
     * Runs on every page change and saves the row each time. Example: page 5 of 20 stores num 5,
     * tatol 20, which SjActivity's tab 2 filter selects.
     */
    @Override
    public void onChange(int num, int tatol, float percent) {
        Log.i("8899", "onChange: " + num);
        // Falls back to id 0 when the extra is missing.
        SjModel sj = LitePal.find(SjModel.class, getIntent().getLongExtra("id", 0));
        sj.num = num;
        sj.tatol = tatol;
        sj.save();
    }

}
