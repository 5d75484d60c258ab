/*
 * Writes the bitmap handed over by PsActivity to a new PNG as soon as the screen opens, then shows
 * the saved path; with no bitmap it closes at once.
 */
package black.rock.reading.activity

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView

import xcksydq.com.jdhib.R
import black.rock.reading.App
import black.rock.reading.base.BaseActivity
import black.rock.reading.util.Bitmaps

import com.qmuiteam.qmui.widget.QMUITopBarLayout

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Shows Bitmaps.secondaryBitmap and writes it as a PNG under the app's pictures folder; answers
 * RESULT_OK once it is written.
 */
class PsSaveActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_ps_save

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)
        topBar.setTitle("保存")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val bitmap = Bitmaps.secondaryBitmap
        if (bitmap == null) {
            finish()
            return
        }
        findViewById<ImageView>(R.id.iv_main).setImageBitmap(bitmap)
        // Named by the millisecond clock, so each opening of this screen writes a separate file.
        val file = File(App.getInstance().picturesPath, "${System.currentTimeMillis()}.png")
        try {
            // use closes the stream even when compress throws; PNG is lossless, so the quality of
            // 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            findViewById<TextView>(R.id.tv_path).text = "已保存到 ${file.path}"
            setResult(RESULT_OK)
        } catch (e: IOException) {
            showErrorTip(topBar, "保存失败")
        }
    }
}
