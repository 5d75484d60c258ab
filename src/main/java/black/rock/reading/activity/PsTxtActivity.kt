/*
 * Lets the user lay text stickers over the shared bitmap held in Bitmaps.primaryBitmap and then
 * bake them into it. initView builds the top bar, leaves at once if there is no bitmap, sizes the
 * image and sticker overlay once the container is laid out, and wires a font list, two colour
 * pickers and a size seek bar that all edit the currently selected TextSticker. Confirming with
 * stickers shows an interstitial ad, and once onAdClosed runs the overlay is merged into the
 * bitmap, RESULT_OK is set and the activity finishes. Fonts are read on a worker thread and handed
 * to the adapter on the UI thread.
 */
package black.rock.reading.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import xcksydq.com.jdhib.R
import black.rock.reading.util.Bitmaps
import black.rock.reading.ad.AdActivity
import black.rock.reading.adapter.TypefaceAdapter
import black.rock.reading.view.ColorPickerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quexin.pickmedialib.BitmapUtils
import com.zero.magicshow.stickers.TextInputDialog
import com.zero.magicshow.stickers.TextSticker
import com.zero.magicshow.stickers.TextStickerHelper

import kotlinx.android.synthetic.main.activity_ps_txt.*

import kotlin.concurrent.thread

@SuppressLint("SetTextI18n")
class PsTxtActivity : AdActivity() {

    private lateinit var mTypefaceAdapter: TypefaceAdapter

    /**
     * Working text colour, cyan by default; both pickers write it and new stickers are created
     * with it.
     */
    private var color = Color.rgb(0, 255, 255)

    override fun getLayoutResId() = R.layout.activity_ps_txt

    override fun initView() {


        top_bar.setTitle("文字")
        top_bar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
            .setOnClickListener { onCancelClick(it) }
        top_bar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
            .setOnClickListener { onSureClick(it) }
        // Checked before any of the wiring below, because layoutStickerView and the save path
        // dereference primaryBitmap with !!.
        if (Bitmaps.primaryBitmap == null) {
            finish()
            return
        }
        initActivityResult()
        initColorAndTypefaceViews()
        loadBannerAds(fl_ad, findViewById(R.id.bannerView2))
    }

    private fun onSureClick(view: View) {
        // With no stickers there is nothing to merge, so it closes without setting a result;
        // otherwise saving waits for onAdClosed.
        if (sticker_view.hasNoStickers()) {
            finish()
        }else{
            showInterstitialAd()
        }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun initActivityResult() {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }
        // Posted so it runs after fl_container has been measured; before layout its width and
        // height are 0, and layoutStickerView divides by them.
        fl_container.post { layoutStickerView() }
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // Any RESULT_OK coming back from a launched screen closes this one as well.
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Queues the merge on the UI thread's message queue rather than running it inside the ad
        // callback.
        top_bar.post { saveStickerAndFinish() }
    }

    private fun saveStickerAndFinish() {
        sticker_view.setLocked(true)
        // The overlay is rendered to its own bitmap and drawn over the current one, and the merged
        // image replaces the shared bitmap so the caller sees the edit once it gets RESULT_OK.
        val bitmap = BitmapUtils.mergeBitmap(Bitmaps.primaryBitmap, sticker_view.createBitmap())
        Bitmaps.primaryBitmap = bitmap
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun layoutStickerView() {
        val layoutParams = iv_main.layoutParams
        val bitmapRatio = Bitmaps.primaryBitmap!!.width.toFloat() / Bitmaps.primaryBitmap!!.height
        val containerRatio = fl_container.width.toFloat() / fl_container.height

        // Fits the image inside the container keeping its aspect: a 2000x1000 bitmap (ratio 2.0)
        // in a 1080x1620 container (0.667) gets 1080x540, while a 1000x2000 bitmap (0.5) in a
        // 1080x1080 container gets 540x1080.
        if (bitmapRatio > containerRatio) {
            layoutParams.width = fl_container.width
            layoutParams.height = (fl_container.width / bitmapRatio).toInt()
        } else {
            layoutParams.width = (fl_container.height * bitmapRatio).toInt()
            layoutParams.height = fl_container.height
        }

        iv_main.layoutParams = layoutParams
        iv_main.setImageBitmap(Bitmaps.primaryBitmap)

        // The sticker overlay is given exactly the displayed image size, so the bitmap it later
        // produces covers the same area as the image it is merged onto.
        val rlp = sticker_view.layoutParams
        rlp.width = layoutParams.width
        rlp.height = layoutParams.height
        sticker_view.layoutParams = rlp
    }

    private fun initColorAndTypefaceViews() {
        mTypefaceAdapter = TypefaceAdapter()
        mTypefaceAdapter.setOnItemClickListener { adapter, view, position -> onTypefaceItemClick(adapter, view, position) }
        rv_typeface.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (rv_typeface.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv_typeface.adapter = mTypefaceAdapter
        cp_main.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onStartTrackingTouch(view: ColorPickerView) {

            }

            override fun onStopTrackingTouch(view: ColorPickerView) {

            }

            override fun onColorChanged(view: ColorPickerView, startColor: Int) {
                // The first picker only chooses a base hue; cp_2 becomes a black-to-hue-to-white
                // gradient and the working colour is read back from cp_2's current position.
                cp_2.setColors(Color.BLACK, startColor, Color.WHITE)
                color = cp_2.getColor()
                val current = sticker_view.getCurrentSticker()
                if (current is TextSticker) {
                    current.setTextColor(color)
                    sticker_view.invalidate()
                }
            }
        })
        cp_2.setColors(Color.BLACK, color, Color.WHITE)
        cp_2.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onStartTrackingTouch(view: ColorPickerView) {

            }

            override fun onStopTrackingTouch(view: ColorPickerView) {

            }

            override fun onColorChanged(view: ColorPickerView, startColor: Int) {
                // The second picker supplies the exact shade and applies it to the selected text
                // sticker.
                color = startColor
                val current = sticker_view.getCurrentSticker()
                if (current is TextSticker) {
                    current.setTextColor(color)
                    sticker_view.invalidate()
                }
            }
        })
        sb_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // The label shows the raw seek bar progress, not the sticker size.
                tv_style_size.text = "$p1%"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                val current = sticker_view.getCurrentSticker()
                if (current is TextSticker) {
                    // Size is applied only when the drag ends: progress 0 gives 55, progress 50
                    // gives 155.
                    current.setSize(sb_size.progress * 2 + 55)
                    sticker_view.invalidate()
                }
            }

        })
        sticker_view.setOnCheckStickerListener { sticker ->
            if (sticker is TextSticker) {
                mTypefaceAdapter.selectItem(sticker.getTypefacePosition())
                // Inverse of the size formula so the seek bar follows the selected sticker; size
                // 155 gives 50, and integer division turns an odd size such as 56 into 0.
                sb_size.progress = (sticker.getSize() - 55) / 2
            }
        }
        btn_edit.setOnClickListener {
            showTextInputDialog()
        }
        // Exactly one of the three panels (fonts, colours, size) is shown for each mode button.
        rg_mode.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_txt1 -> {
                    rv_typeface.visibility = View.VISIBLE
                    ll_color.visibility = View.GONE
                    sb_size.visibility = View.GONE
                    tv_style_size.visibility = View.GONE
                }
                R.id.rb_txt2 -> {
                    rv_typeface.visibility = View.GONE
                    ll_color.visibility = View.VISIBLE
                    sb_size.visibility = View.GONE
                    tv_style_size.visibility = View.GONE
                }
                R.id.rb_txt3 -> {
                    rv_typeface.visibility = View.GONE
                    ll_color.visibility = View.GONE
                    tv_style_size.visibility = View.VISIBLE
                    sb_size.visibility = View.VISIBLE
                }
            }
        }
        loadTypefaces()
    }

    private fun onTypefaceItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The sticker is only touched when selectPosition returns true; resizeText follows
        // setTypeface because the new glyphs change the text's measured size.
        if (mTypefaceAdapter.selectPosition(position)) {
            val current = sticker_view.getCurrentSticker()
            if (current is TextSticker) {
                current.setTypeface(mTypefaceAdapter.getItem(position))
                current.resizeText()
                sticker_view.invalidate()
            }
        }
    }

    private fun showTextInputDialog() {
        val dialog = TextInputDialog(this)
        dialog.setOnTextConfirmListener(object : TextInputDialog.OnTextConfirmListener {
            override fun onConfirm(textEditorDialogFragment: TextInputDialog) {
                val text = textEditorDialogFragment.getText()
                // Empty input keeps the dialog open and only shows a toast.
                if (text.isNullOrEmpty()) {
                    val toast = Toast.makeText(this@PsTxtActivity, "请输入文字！", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    textEditorDialogFragment.dismiss()
                    // A new sticker takes the current colour, the selected font and the same
                    // progress*2+55 size used by the seek bar.
                    TextStickerHelper.addTextSticker(
                        sticker_view,
                        text,
                        color,
                        mTypefaceAdapter.getSelectedItem(),
                        sb_size.progress * 2 + 55
                    )
                }
            }
        })
        dialog.show()
    }

    private fun loadTypefaces() {
        showLoading("")
        // Reads the bundled fonts off the UI thread, then hands them to the adapter
        thread {
            val mTypefaces = ArrayList<Typeface>()
            // The default typeface sits at position 0, so the list is never empty even when the
            // typeface asset folder has no files; the bundled fonts follow in the order
            // assets.list returns them.
            mTypefaces.add(Typeface.DEFAULT)
            val names = assets.list("typeface")
            if (names != null) {
                for (name in names) {
                    mTypefaces.add(Typeface.createFromAsset(assets, "typeface/$name"))
                }
            }
            // Adapter and loading indicator may only be touched on the UI thread, so the finished
            // list is handed back there.
            runOnUiThread {
                hideLoading()
                mTypefaceAdapter.setNewInstance(mTypefaces)
            }
        }
    }
}
