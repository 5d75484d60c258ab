/*
 * Shows a row of images whose items are drawable resource ids, and can add a gap to the right of
 * every item except the last. addItemSpacing needs the adapter already attached to a RecyclerView,
 * because it reads getRecyclerView().
 */
package black.rock.reading.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import xcksydq.com.jdhib.R;

public class PsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PsAdapter(List<Integer> data) {
        super(R.layout.item_ps, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.qib_item, item);
    }

    //添加间隔
    public void addItemSpacing(int spacingDp) {
        // spacingDp goes through QMUIDisplayHelper.dp2px with the context before it is used as the right offset.
        int  itemSpacing = QMUIDisplayHelper.dp2px(getContext(), spacingDp);
        // Each call adds one more decoration, and RecyclerView sums their offsets, so calling this
        // twice doubles every gap.
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A view being removed can report NO_POSITION (-1), which does not match the last
                // index and so still gets the gap.
                int position = parent.getChildAdapterPosition(view);
                // 最后一个 item 不设置 right
                if (position == getItemCount() - 1) {
                    return;
                }
                // With 8 dp on a screen of density 2, each gap is 16 px. Only the right edge is
                // offset, so the first item sits flush with the left.
                outRect.right = itemSpacing;
            }
        });
    }
}
