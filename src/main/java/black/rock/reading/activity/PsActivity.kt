/*
 * Decodes the picture file named by the launch intent into the shared Bitmaps.primaryBitmap, shows
 * it, and offers two tools in a horizontal list. Each tool screen works on that shared bitmap, and
 * on RESULT_OK the picture is redrawn from it. The confirm button copies the current bitmap into
 * Bitmaps.secondaryBitmap, which PsSaveActivity displays and writes out.
 */
package black.rock.reading.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import xcksydq.com.jdhib.R
import black.rock.reading.adapter.PsAdapter
import black.rock.reading.base.BaseActivity
import black.rock.reading.util.Bitmaps

import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * The picture editor: shows the picked picture, opens the filter and text screens on it, and saves
 * it through PsSaveActivity.
 */
class PsActivity : BaseActivity() {

    companion object {
        /**
         * The path goes in the "Picture" extra, which initView decodes.
         */
        fun start(context: Context, picture: String) {
            context.startActivity(Intent(context, PsActivity::class.java).putExtra("Picture", picture))
        }
    }

    /**
     * Registered in initView, which BaseActivity calls from onCreate; the result API needs
     * registration before the activity starts.
     */
    private lateinit var toolLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutResId() = R.layout.activity_ps

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)
        topBar.setTitle("封面制作")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            // Hands over the same bitmap object, not a copy, so PsSaveActivity shows the edits
            // made so far.
            Bitmaps.secondaryBitmap = Bitmaps.primaryBitmap
            startActivity(Intent(this, PsSaveActivity::class.java))
        }
        // The filter and text screens replace Bitmaps.primaryBitmap and answer RESULT_OK.
        toolLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                showPicture()
            }
        }
        // decodeFile gives null for a missing or undecodable file; then only the error tip shows
        // and no tool list is set up.
        Bitmaps.primaryBitmap = BitmapFactory.decodeFile(intent.getStringExtra("Picture"))
        if (Bitmaps.primaryBitmap == null) {
            showErrorTip(topBar, "图片错误")
            return
        }
        showPicture()

        val tools = PsAdapter(listOf(R.mipmap.ic_ps_filter, R.mipmap.ic_ps_text))
        val rvTools = findViewById<RecyclerView>(R.id.rv_tools)
        rvTools.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvTools.adapter = tools
        tools.addItemSpacing(16)
        // Position 0 opens the filter screen; every other position, here only 1, opens the text
        // screen.
        tools.setOnItemClickListener { _, _, position ->
            val screen = if (position == 0) PsFilterActivity::class.java else PsTxtActivity::class.java
            toolLauncher.launch(Intent(this, screen))
        }
    }

    private fun showPicture() {
        findViewById<ImageView>(R.id.iv_main).setImageBitmap(Bitmaps.primaryBitmap)
    }
}
