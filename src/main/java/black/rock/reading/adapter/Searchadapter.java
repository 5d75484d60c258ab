/*
 * Binds each XsModel to a search-result row. It loads the cover from image through Glide, then
 * shows the name and the type as two text lines.
 */
package black.rock.reading.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import black.rock.reading.entity.XsModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class Searchadapter extends BaseQuickAdapter<XsModel, BaseViewHolder> {
    public Searchadapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, XsModel item) {
        // The app icon shows while the cover loads, and ic_qs replaces it if the load fails.
        Glide.with(getContext()).load(item.image).placeholder(R.mipmap.launcher_icon).error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv1, item.name);
        helper.setText(R.id.tv2, item.type);
    }

}
