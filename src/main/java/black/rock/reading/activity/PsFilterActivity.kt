/*
 * Lets the user apply image filters to a picture that comes either from a "Picture" string extra,
 * loaded with Glide, or from the shared Bitmaps.primaryBitmap. Tapping an item in a horizontal
 * filter list sets that filter on magic_image; the first three apply at once, and later ones wait
 * in pendingPosition until onAdClosed after an interstitial ad. Confirming renders the filtered
 * bitmap. With a loaded picture, the result goes into a history list and is passed as
 * Bitmaps.secondaryBitmap to PsSaveActivity, and this screen finishes when that returns RESULT_OK.
 * Without one, the result is written back to Bitmaps.primaryBitmap and this screen finishes with
 * RESULT_OK.
 */
package black.rock.reading.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import black.rock.reading.R
import black.rock.reading.util.Bitmaps
import black.rock.reading.ad.AdActivity
import black.rock.reading.adapter.FilterAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.MagicFilterType
import com.zero.magicshow.core.widget.MagicImageView

import kotlin.concurrent.thread

class PsFilterActivity : AdActivity() {

    /**
     * Set once in loadPictureFromIntent; it picks the mode used by initView and saveFilteredImage.
     */
    private var hasPicture: Boolean = false

    /**
     * Index 0 holds the loaded bitmap, and each confirmed render is appended. historyIndex marks
     * the entry on screen, and undo and redo move it.
     */
    private val recordBitmaps: ArrayList<Bitmap> = ArrayList()
    private var historyIndex: Int = 0

    private lateinit var filterAdapter: FilterAdapter
    /**
     * -1 means no filter is waiting for the ad to close.
     */
    private var pendingPosition: Int = -1

    /**
     * Registered only when a picture is passed, so in the other mode the ?.launch calls do
     * nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null


    override fun getLayoutResId(): Int = xcksydq.com.jdhib.R.layout.activity_ps_filter

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("滤镜")
        findViewById<QMUITopBarLayout>(R.id.top_bar)
            .addLeftImageButton(xcksydq.com.jdhib.R.mipmap.ic_ps_cancel, xcksydq.com.jdhib.R.id.top_bar_left_image)
            .setOnClickListener { finish() }

        findViewById<QMUITopBarLayout>(R.id.top_bar)
            .addRightImageButton(xcksydq.com.jdhib.R.mipmap.ic_ps_sure, xcksydq.com.jdhib.R.id.top_bar_right_image)
            .setOnClickListener { saveFilteredImage() }

        // This must run before the hasPicture check because it sets hasPicture. When a picture is
        // passed, prepareImageView runs later from the Glide callback, once primaryBitmap holds
        // the loaded image.
        loadPictureFromIntent()

        if (!hasPicture) {
            // Without a picture, the image must already be in Bitmaps.primaryBitmap. The return
            // stops the adapter and list from being set up on a finishing activity.
            if (Bitmaps.primaryBitmap == null) {
                finish()
                return
            }
            prepareImageView()
        }

        filterAdapter = FilterAdapter()
        filterAdapter.setOnItemClickListener { adapter, v, position ->
            if (filterAdapter.getSelectedPosition() == position) {
                return@setOnItemClickListener
            }
            // For example, tapping position 1 applies filter 1 at once, while tapping position 5
            // stores 5 and shows an ad first.
            if (position < 3) {
                filterAdapter.selectPosition(position)
                findViewById<MagicImageView>(R.id.magic_image).setFilter(
                    filterAdapter.getItem(position))
            } else {
                // Later filters are kept in pendingPosition and applied in onAdClosed()
                pendingPosition = position
                showInterstitialAd()
            }
        }

        findViewById<RecyclerView>(R.id.rv_filter).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.rv_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.rv_filter).adapter = filterAdapter

        loadBannerAds(findViewById<FrameLayout>(R.id.fl_banner), findViewById(xcksydq.com.jdhib.R.id.bannerView2))
    }

    /**
     * A pendingPosition of -1 means no filter is waiting. Otherwise the filter chosen before
     * showInterstitialAd() is applied through a post, and the value is reset so it applies only once.
     */
    override fun onAdClosed() {
        super.onAdClosed()

        if (pendingPosition == -1) {
            return
        }
        // The posted block runs later on the UI thread and reads pendingPosition at that time,
        // then sets it back to -1.
        findViewById<QMUITopBarLayout>(R.id.top_bar).post {
            filterAdapter.selectPosition(pendingPosition)
            findViewById<MagicImageView>(R.id.magic_image).setFilter(
                filterAdapter.getItem(pendingPosition))
            pendingPosition = -1
        }
    }

    /**
     * Entries after historyIndex, the redo branch, are dropped before the new bitmap is appended.
     * For example, with 4 entries and historyIndex 1, entries 2 and 3 are removed and the new
     * bitmap becomes index 2. The new entry is last, so redo is disabled and undo is enabled.
     */
    private fun recordHistory(bitmap: Bitmap) {
        if (historyIndex < recordBitmaps.size - 1) {
            val subList = recordBitmaps.subList(historyIndex + 1, recordBitmaps.size)
            recordBitmaps.removeAll(subList)
        }
        recordBitmaps.add(bitmap)
        historyIndex = recordBitmaps.size - 1
        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = true
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = false
    }

    private fun loadPictureFromIntent() {
        val picture: String? = intent.getStringExtra("Picture")
        hasPicture = !picture.isNullOrEmpty()
        if (hasPicture) {
            resultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        finish()
                    }
                }
            showLoading("")
            Glide.with(this).asBitmap().load(picture)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        hideLoading()
                        showErrorTip(findViewById(R.id.top_bar), "图片错误")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        hideLoading()
                        // The loaded bitmap becomes both the source that prepareImageView sizes
                        // against and the first history entry.
                        Bitmaps.primaryBitmap = resource
                        recordBitmaps.add(resource)
                        // Undo, redo and compare controls are shown only in this picture mode.
                        setupControls()
                        prepareImageView()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    private fun saveFilteredImage() {
        if (hasPicture) {
            // Until the picture has loaded, history is empty and there is nothing to save.
            if (recordBitmaps.isEmpty()) {
                return
            }
            // With no filter set, the history entry on screen is passed on unchanged, with no
            // render or new history entry.
            if (findViewById<MagicImageView>(R.id.magic_image).filterType == MagicFilterType.NONE) {
                Bitmaps.secondaryBitmap = recordBitmaps[historyIndex]
                resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
                return
            }
            showLoading("")
            // Rendering starts on a worker thread, and after a fixed 1000 ms pause magic_image's
            // bitmap is read on the UI thread.
            thread {
                findViewById<MagicImageView>(R.id.magic_image).renderBitmap()
                Thread.sleep(1000)
                runOnUiThread {
                    hideLoading()
                    val bitmap: Bitmap = findViewById<MagicImageView>(R.id.magic_image).bitmap
                    recordHistory(bitmap)
                    // recordHistory has just moved historyIndex to the new last entry, so this is
                    // the freshly rendered bitmap.
                    Bitmaps.secondaryBitmap = recordBitmaps[historyIndex]
                    resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
                }
            }
        } else {
            // With no filter set, the screen closes without setting a result.
            if (findViewById<MagicImageView>(R.id.magic_image).filterType == MagicFilterType.NONE) {
                finish()
                return
            }
            showLoading("")
            thread {
                findViewById<MagicImageView>(R.id.magic_image).renderBitmap()
                Thread.sleep(1000)
                // The filtered bitmap replaces the shared primaryBitmap, and RESULT_OK then tells
                // the caller it changed.
                Bitmaps.primaryBitmap = findViewById<MagicImageView>(R.id.magic_image).bitmap
                runOnUiThread {
                    hideLoading()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupControls() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_compare).visibility = View.VISIBLE
        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).visibility = View.VISIBLE
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo).visibility = View.VISIBLE
        val layoutParams = findViewById<FrameLayout>(R.id.fl_image)
            .layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToTop = xcksydq.com.jdhib.R.id.qib_contrast
        findViewById<FrameLayout>(R.id.fl_image).layoutParams = layoutParams
        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = false
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = false
        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).setOnClickListener { v: View? ->
            historyIndex--
            if (historyIndex == 0) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = false
            }
            findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = true
            findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(recordBitmaps[historyIndex])
            findViewById<MagicImageView>(R.id.magic_image).showFilter()
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo)
            .setOnClickListener { v: View? ->
                historyIndex++
                if (historyIndex == recordBitmaps.size - 1) {
                    findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = false
                }
                findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = true
                findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(recordBitmaps[historyIndex])
                findViewById<MagicImageView>(R.id.magic_image).showFilter()
            }
        // Shows the original image while the button is held down
        findViewById<QMUIAlphaImageButton>(R.id.qib_compare)
            .setOnTouchListener(View.OnTouchListener { _: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    findViewById<ImageView>(R.id.iv_original).visibility = View.VISIBLE
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    findViewById<ImageView>(R.id.iv_original).visibility = View.GONE
                }
                // Returning false leaves the touch event unconsumed.
                false
            })
    }

    /**
     * The work is posted so that fl_image has been measured and its width and height are real.
     */
    private fun prepareImageView() {
        findViewById<MagicImageView>(R.id.magic_image).setZOrderOnTop(false)
        findViewById<FrameLayout>(R.id.fl_image).post(Runnable {
            val layoutParams: ViewGroup.LayoutParams = findViewById<MagicImageView>(R.id.magic_image).getLayoutParams()
            val aspectRatio = Bitmaps.primaryBitmap!!.width.toFloat() / Bitmaps.primaryBitmap!!.height
            // The bitmap is fitted inside fl_image with its aspect ratio kept. For example, with
            // fl_image at 1000x1500 (ratio 0.667) and a 2000x1000 bitmap (ratio 2.0), the bitmap
            // is wider, so the size is 1000x500. A 1000x2000 bitmap (ratio 0.5) gives 750x1500.
            if (aspectRatio > findViewById<FrameLayout>(R.id.fl_image).width
                    .toFloat() / findViewById<FrameLayout>(R.id.fl_image).height
            ) {
                layoutParams.width = findViewById<FrameLayout>(R.id.fl_image).width
                layoutParams.height = (findViewById<FrameLayout>(R.id.fl_image).width / aspectRatio).toInt()
            } else {
                layoutParams.width = (aspectRatio * findViewById<FrameLayout>(R.id.fl_image).height).toInt()
                layoutParams.height = findViewById<FrameLayout>(R.id.fl_image).height
            }
            findViewById<MagicImageView>(R.id.magic_image).setLayoutParams(layoutParams)
            findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(Bitmaps.primaryBitmap)
            // iv_original copies the computed size, so the comparison overlay matches the filtered
            // view.
            val originalLayoutParams: ViewGroup.LayoutParams = findViewById<ImageView>(R.id.iv_original).getLayoutParams()
            originalLayoutParams.width = layoutParams.width
            originalLayoutParams.height = layoutParams.height
            findViewById<ImageView>(R.id.iv_original).setLayoutParams(originalLayoutParams)
            findViewById<ImageView>(R.id.iv_original).setImageBitmap(Bitmaps.primaryBitmap)
        })
    }
}
