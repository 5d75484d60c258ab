/*
 * Lists Typeface objects, each row drawing its text in that typeface. It uses the inherited
 * selection index to swap the background and text color of the chosen row.
 */
package black.rock.reading.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class TypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {
    public TypefaceAdapter() {
        // The adapter starts with no data, so the typefaces must be supplied after construction.
        super(R.layout.item_typeface);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Typeface item) {
        TextView tvItem = helper.getView(R.id.tv_item);
        tvItem.setTypeface(item);
        // The selected row is black text on the _t background, and every other row is white text
        // on the plain background.
        if (getItemPosition(item) == selectedPosition) {
            tvItem.setBackgroundResource(R.mipmap.ic_txt_typeface_item_t);
            tvItem.setTextColor(Color.BLACK);
        } else {
            tvItem.setBackgroundResource(R.mipmap.ic_txt_typeface_item);
            tvItem.setTextColor(Color.WHITE);
        }
    }
}
