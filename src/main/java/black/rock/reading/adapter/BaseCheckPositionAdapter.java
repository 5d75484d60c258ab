/*
 * Keeps one selected row index on top of a BaseQuickAdapter, and subclasses read it in their bind
 * code to draw the chosen row. Changing the selection moves the index and redraws only the old row
 * and the new row, not the whole list.
 */
package black.rock.reading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Java starts this at 0, so the first row counts as selected unless a subclass constructor
     * sets it.
     */
    protected int selectedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null when the index is outside the list, for example any index while the list is
     * empty.
     */
    public T getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    /**
     * Returns false when the position is already selected or past the end. With 3 items, 3 is
     * rejected and 2 is accepted. The old index is captured before it is overwritten, so both rows
     * get rebound.
     */
    public boolean selectPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }
        if (position > getItemCount() - 1) {
            return false;
        }
        int last = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
        return true;
    }

    /**
     * The index comes from looking up the item in the adapter's data, then follows the same checks
     * as selectPosition.
     */
    public boolean selectItem(T item) {
        return selectPosition(getItemPosition(item));
    }
}
