/*
 * Shows the read-status filter labels from AssetUtils as a tab-like strip. The selected label is
 * drawn larger and black, the others smaller and grey. It keeps its own selection index instead of
 * extending BaseCheckPositionAdapter.
 */
package black.rock.reading.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import black.rock.reading.util.AssetUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class SjtypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The first label is selected at start.
     */
    int selectedPosition = 0;

    public SjtypeAdapter() {
        super(R.layout.item_sjtype, AssetUtils.getReadStatusFilters());

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv);
        helper.setText(R.id.tv, item);
        // The row's index is found from the label text itself.
        if (getItemPosition(item) == selectedPosition) {
            // TextView.setTextSize(float) uses sp units, so 18 and 15 scale with the user's font
            // setting.
            tv.setTextSize(18);
            tv.setTextColor(Color.parseColor("#000000"));
        } else {
            tv.setTextSize(15);
            tv.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

    public void setSelectedPosition(int p) {
        selectedPosition = p;
        // Every row is rebound because any row's size and color may change. No range check is made
        // on p.
        notifyDataSetChanged();
    }
}
