package black.rock.reading.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.a.b.a;
import com.zero.magicshow.b.b.c.b;

import java.util.Arrays;

import xcksydq.com.jdhib.R;

public class FilterAdapter extends BaseCheckPositionAdapter<b, BaseViewHolder> {

    public FilterAdapter() {
        // Arrays.asList gives a fixed-size list, so adding or removing items through the adapter
        // throws.
        super(R.layout.item_filter1, Arrays.asList(a.a));
        // The first filter starts selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, b item) {
        helper.setImageResource(R.id.iv_item, com.zero.magicshow.a.b.b.c(item));
        helper.setText(R.id.tv_item, com.zero.magicshow.a.b.b.b(item));
        // Only the selected entry gets the highlighted background.
        helper.setBackgroundResource(R.id.fl_item, getItemPosition(item) == selectedPosition ? R.mipmap.ic_filter_item_bg1 : R.mipmap.ic_filter_item_bg);
    }
}
