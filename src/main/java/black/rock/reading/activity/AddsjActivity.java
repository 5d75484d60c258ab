/*
 * Lets the user create a book entry by picking a cover image and a book file, typing a name, then
 * saving. Tapping the cover or the file field records in pendingAction which picker to open, then
 * shows an interstitial ad. onAdClosed opens the media picker for 0, or for 1 opens
 * CheckFileActivity after storage permission is granted. Both launcher results fill the shared
 * bookModel. The save button checks the name, the hidden keyword, the file path and the cover path
 * in that order, then saves the model with zero counters and closes.
 */
package black.rock.reading.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.R;
import black.rock.reading.ad.AdActivity;
import black.rock.reading.entity.SjModel;
import black.rock.reading.util.AssetUtils;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PermissionUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AddsjActivity extends AdActivity {
    /**
     * Registered in initView; it opens CheckFileActivity and reads back the "title" and "path"
     * extras that activity puts in its result.
     */
    private ActivityResultLauncher<Intent> startFileLauncher;
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;

    @Override
    protected int getLayoutResId() {
        return xcksydq.com.jdhib.R.layout.activity_addsj;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topBar)).setTitle("书籍添加");
        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topBar)).addLeftBackImageButton().setOnClickListener(view -> finish());
        ((ImageView) _$_findCachedViewById(R.id.cover)).setOnClickListener(view -> {
            pendingAction = 0;
            showInterstitialAd();
        });
        // registerForActivityResult has to run before the activity reaches STARTED, so both
        // launchers are registered here instead of inside the click handlers. onAdClosed still
        // checks them for null before launching.
        pickMediaLauncher = this.registerForActivityResult(new PickerMediaContract(), result -> {
            // Only the first picked item is used, which matches max(1) in the request. Its path
            // goes to bookModel.imagepath for the save check, and pendingAction returns to -1.
            if (result.isPicked()) {
                Glide.with(mContext)
                        .load(result.getItems().get(0).getPath())
                        .into(((ImageView) _$_findCachedViewById(R.id.cover)));
                bookModel.imagepath = result.getItems().get(0).getPath();
                pendingAction = -1;
            }
        });



        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(mContext, 4));


        startFileLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick changes nothing, so a file chosen earlier stays selected.
            if (result.getResultCode() == RESULT_OK) {
                ((TextView) _$_findCachedViewById(R.id.bookFile)).setText(result.getData() == null ? null : result.getData().getStringExtra("title"));
                // The save handler checks only path; the title set on bookFile is what the user
                // sees.
                bookModel.path = result.getData() == null ? null : result.getData().getStringExtra("path");
            }
        });
        ((TextView) _$_findCachedViewById(R.id.bookFile)).setOnClickListener(view -> {
            pendingAction = 1;
            showInterstitialAd();
        });
        ((QMUIAlphaImageButton) _$_findCachedViewById(R.id.save)).setOnClickListener(view -> {
            // Checks run in order: empty name, hidden keyword, no file, no cover. The first
            // failing check shows its message and nothing is saved.
            if (((EditText) _$_findCachedViewById(R.id.bookName)).getText() == null || ((EditText) _$_findCachedViewById(R.id.bookName)).getText().length() == 0) {
                Toast toast = Toast
                        .makeText(this, "书籍名称不能为空", Toast.LENGTH_SHORT);
                toast.show();
            } else if (AssetUtils.isHiddenKeyword((((EditText) _$_findCachedViewById(R.id.bookName))).getText().toString())) {
                showErrorTip((QMUITopBarLayout) _$_findCachedViewById(R.id.topBar), "输入有误,敏感词汇");
            } else if (bookModel.path == null || (bookModel.path.length() == 0)) {
                Toast toast = Toast
                        .makeText(this, "书籍不能为空", Toast.LENGTH_SHORT);
                toast.show();
            } else if (bookModel.imagepath == null || (bookModel.imagepath.length() == 0)) {
                Toast toast = Toast
                        .makeText(this, "书籍封面不能为空", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // num and tatol are set to 0 before save, so every book added here starts with
                // zero counters.
                bookModel.name = (((EditText) _$_findCachedViewById(R.id.bookName))).getText().toString();
                bookModel.num = 0;
                bookModel.tatol = 0;
                bookModel.save();
                finish();
            }
        });

        // Every book added from this screen gets this fixed type. save later reads it from the
        // same shared model.
        bookModel.type = "玄幻";
    }


    /**
     * One model instance is filled in by the picker callbacks and saved once by the save button.
     */
    private SjModel bookModel = new SjModel();
    /**
     * -1 means no picker is pending; 0 asks onAdClosed for the cover picker, and 1 asks for the
     * file chooser.
     */
    private int pendingAction = -1;

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topBar)).post(() -> {
            if (pendingAction != -1) {
                switch (pendingAction) {
                    case 0:
                        if (pickMediaLauncher != null) {
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.picture();
                            request.max(1);
                            pickMediaLauncher.launch(request);
                        }
                        break;
                    case 1:
                        // The file chooser opens, and pendingAction resets, only inside the
                        // permission-granted callback. Case 0 keeps its value until an image is
                        // actually picked.
                        PermissionUtils.requestPermissions(mContext, getString(xcksydq.com.jdhib.R.string.permission_storage), () -> {
                            if (startFileLauncher != null) {
                                startFileLauncher.launch(new Intent(mContext, CheckFileActivity.class));
                            }
                            pendingAction = -1;
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                }

            }
        });
    }

    /**
     * Finds a view by id once and caches it in viewCache, so later calls return the cached view.
     * An id that findViewById cannot resolve returns null and is not cached, so it is searched
     * again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = viewCache;
        View view2 = map.get(Integer.valueOf(i));
        if (view2 == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }

            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        } else {
            return view2;
        }
    }

    /**
     * Maps view id to view; _$_findCachedViewById fills it lazily.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
