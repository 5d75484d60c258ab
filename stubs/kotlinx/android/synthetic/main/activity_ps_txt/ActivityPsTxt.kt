// Stands in for the Kotlin Android Extensions synthetic properties of activity_ps_txt
// (kotlinx.android.synthetic.main.activity_ps_txt.*), which Maven's Kotlin compiler has no
// plugin to write: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_ps_txt

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import black.rock.reading.view.ColorPickerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.stickers.StickerView
import xcksydq.com.jdhib.R

val Activity.top_bar: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.top_bar)
val Activity.sticker_view: StickerView get() = findViewById<StickerView>(R.id.sticker_view)
val Activity.fl_container: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_container)
val Activity.iv_main: ImageView get() = findViewById<ImageView>(R.id.iv_main)
val Activity.fl_ad: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_ad)
val Activity.rv_typeface: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_typeface)
val Activity.cp_main: ColorPickerView get() = findViewById<ColorPickerView>(R.id.cp_main)
val Activity.cp_2: ColorPickerView get() = findViewById<ColorPickerView>(R.id.cp_2)
val Activity.sb_size: SeekBar get() = findViewById<SeekBar>(R.id.sb_size)
val Activity.tv_style_size: TextView get() = findViewById<TextView>(R.id.tv_style_size)
val Activity.btn_edit: Button get() = findViewById<Button>(R.id.btn_edit)
val Activity.rg_mode: RadioGroup get() = findViewById<RadioGroup>(R.id.rg_mode)
val Activity.ll_color: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_color)
