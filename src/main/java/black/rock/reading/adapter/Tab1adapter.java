/*
 * Binds each XsModel to an item_tab1 row with a Glide-loaded cover, the name and the type, the
 * same fields as the search rows but in a different layout.
 */
package black.rock.reading.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import black.rock.reading.entity.XsModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class Tab1adapter extends BaseQuickAdapter<XsModel, BaseViewHolder> {
    public Tab1adapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, XsModel item) {
        // The app icon shows while loading and ic_qs on failure.
        Glide.with(getContext()).load(item.image).placeholder(R.mipmap.launcher_icon).error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv1, item.name);
        helper.setText(R.id.tv2, item.type);
    }
}
