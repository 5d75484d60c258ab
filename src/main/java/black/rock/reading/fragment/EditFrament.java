/*
 * Shows cover images in three lists: a three-column grid of six category names, a three-column
 * grid of images for the chosen category, and a horizontal strip of a fixed image set. Choosing a
 * category swaps currentImages for another ImageModel list and posts it to the image grid.
 * handlePendingAction posts launchPicker, which opens either the picker or a preview, and a picked
 * picture is handed to PsActivity.
 */
package black.rock.reading.fragment;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.rock.reading.activity.PsActivity;
import black.rock.reading.ad.AdFragment;
import black.rock.reading.adapter.ChoiceAdapter;
import black.rock.reading.adapter.ImageAdapter;
import black.rock.reading.adapter.TypesAdapter;
import black.rock.reading.decoration.GridSpaceItemDecoration;
import black.rock.reading.entity.ImageModel;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.Arrays;
import java.util.List;

import xcksydq.com.jdhib.R;

/**
 * Cover DIY screen. A tap on an image or the DIY button stores selectedImageUrl or pendingPickMode
 * before showInterstitialAd, and launchPicker acts on whichever is set.
 */
public class EditFrament extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.fl)
    FrameLayout fl;

    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.qib_diy)
    QMUIAlphaImageButton qibDiy;

    /**
     * The order must match the tab listener's switch, where positions 0 to 5 each pick one
     * ImageModel list.
     */
    private String[] categoryNames = new String[]{
            "玄幻小说", "都市小说", "网游小说", "仙侠小说", "军事小说", "历史小说"
    };

    private ChoiceAdapter categoryAdapter;
    private TypesAdapter typesAdapter;
    private ImageAdapter imageAdapter;

    /**
     * Null means no preview is pending; launchPicker clears it after each run.
     */
    private String selectedImageUrl;

    /**
     * Registered in onAttach, since registerForActivityResult must be called before the fragment
     * is created.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;

    /**
     * -1 means no picker request; the DIY button sets 0, and any value other than -1 makes
     * launchPicker open the picker.
     */
    private int pendingPickMode = -1;

    private List<String> currentImages;

    /**
     * Preloads the first category's images, matching position 0 of the tab switch.
     */
    public EditFrament() {
        currentImages = ImageModel.getDatas();
    }

    private void setImageList(List<String> list) {
        typesAdapter.setNewInstance(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initView() {
        topBar.setTitle("封面DIY");
        setAdContainer(fl);

        // 初始化分类导航适配器
        categoryAdapter = new ChoiceAdapter(Arrays.asList(categoryNames));
        tabList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tabList.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 16)));
        tabList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            categoryAdapter.selectPosition(position);
            // For example, a tap on position 2 loads getDatas3, while a position outside 0 to 5
            // keeps the current list.
            switch (position) {
                case 0:
                    currentImages = ImageModel.getDatas();
                    break;
                case 1:
                    currentImages = ImageModel.getDatas2();
                    break;
                case 2:
                    currentImages = ImageModel.getDatas3();
                    break;
                case 3:
                    currentImages = ImageModel.getDatas4();
                    break;
                case 4:
                    currentImages = ImageModel.getDatas5();
                    break;
                case 5:
                    currentImages = ImageModel.getDatas6();
                    break;
            }
            updateImages(currentImages);
        });

        // 初始化主图适配器
        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 14), QMUIDisplayHelper.dp2px(getContext(), 16)));
        typesAdapter = new TypesAdapter();
        list1.setAdapter(typesAdapter);
        typesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The chosen URL must be stored before showInterstitialAd so launchPicker can preview it.
            selectedImageUrl = typesAdapter.getItem(position);
            showInterstitialAd();
        });


        // 初始化底部图集适配器
        list2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // This strip always shows getDatas9, whatever category is chosen.
        imageAdapter = new ImageAdapter(ImageModel.getDatas9());
        list2.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedImageUrl = imageAdapter.getItem(position);
            showInterstitialAd();
        });

        qibDiy.setOnClickListener(view -> {
            pendingPickMode = 0;
            showInterstitialAd();
        });
        updateImages(currentImages);
    }

    @Override
    protected void handlePendingAction() {
        // Posting through topBar runs launchPicker on the main thread after the current call
        // returns.
        topBar.post(() -> launchPicker());
    }

    private void updateImages(List<String> newImages) {
        // setImageList reads typesAdapter, so this may only be called after initView has created
        // it.
        list1.post(() -> setImageList(newImages));
    }

    // Opens the media picker if requested, otherwise previews the selected image
    private void launchPicker() {
        // The picker wins over a preview: if both a mode and a URL are set, the picker opens and
        // the URL is dropped below.
        if (pendingPickMode != -1) {
            PickerMediaParameter request = new PickerMediaParameter();
            request.picture();
            pickMediaLauncher.launch(request);
            // Cleared so that the next pending action does not open the picker again.
            pendingPickMode = -1;
        }
        else if (selectedImageUrl != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(selectedImageUrl);
            preview.setShowDownButton(true);
            preview.setShowCloseButton(true);
            preview.start();
        }
        // Cleared in every branch, so each preview needs a fresh tap.
        selectedImageUrl = null;
    }


    private void onPickResult(PickerMediaResult result) {
        // When nothing is picked, nothing opens; otherwise get(0) below needs at least one item in
        // the result.
        if (result.isPicked()) {
            // 使用媒体选择器返回的第一项内容路径
            PsActivity.Companion.start(mActivity, result.getItems().get(0).getPath());
            pendingPickMode = -1;
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onPickResult receives each picker result through this launcher.
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), this::onPickResult);
    }
}
