/*
 * Shows every filter type from FilterTypeHelper as a thumbnail with its name. The selected filter
 * gets a different background, and the constructor selects the first filter.
 */
package black.rock.reading.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.FilterTypeHelper;
import com.zero.magicshow.MagicFilterType;

import java.util.Arrays;

import xcksydq.com.jdhib.R;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter() {
        // Arrays.asList gives a fixed-size list over the array, so adding or removing rows throws
        // UnsupportedOperationException.
        super(R.layout.item_filter1, Arrays.asList(FilterTypeHelper.FILTER_TYPES));
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item, FilterTypeHelper.filterTypeToThumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.filterTypeToName(item));
        // The selected row takes the bg1 background and every other row the plain one.
        helper.setBackgroundResource(R.id.fl_item, getItemPosition(item) == selectedPosition ? R.mipmap.ic_filter_item_bg1 : R.mipmap.ic_filter_item_bg);
    }
}
