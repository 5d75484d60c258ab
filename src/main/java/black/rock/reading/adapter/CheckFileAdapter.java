/*
 * Binds each DocumentModel to a check_file_item row, showing the document's title next to an icon
 * that is the same for every row.
 */
package black.rock.reading.adapter;

import androidx.annotation.NonNull;

import black.rock.reading.entity.DocumentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {
    public CheckFileAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentModel item) {
        // The icon is a fixed resource and does not depend on the item.
        helper.setImageResource(R.id.img, R.mipmap.cell_txt);
        helper.setText(R.id.title, item.getTitle());

    }
}
