/*
 * Lists strings and marks one as chosen through the inherited selection index. The constructor
 * sets that index to the first entry, so a check appears before any tap.
 */
package black.rock.reading.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xcksydq.com.jdhib.R;

public class ChoiceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public ChoiceAdapter(List<String> data) {
        super(R.layout.item_choice, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.title,item);
        // The row index is looked up from the string itself. The title's selected state and the
        // check icon are both switched here, so they stay in step.
        if (selectedPosition == getItemPosition(item)) {
            helper.getView(R.id.title).setSelected(true);
            helper.setBackgroundResource(R.id.check, R.mipmap.b_icon_check);
        } else {
            helper.getView(R.id.title).setSelected(false);
            helper.setBackgroundResource(R.id.check, R.mipmap.b_icon_uncheck);
        }
    }
}
