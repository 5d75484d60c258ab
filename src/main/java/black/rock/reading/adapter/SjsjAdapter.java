/*
 * Binds each SjModel to a row, loading its cover from imagepath through Glide and showing its
 * name.
 */
package black.rock.reading.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import black.rock.reading.entity.SjModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class SjsjAdapter extends BaseQuickAdapter<SjModel, BaseViewHolder> {
    public SjsjAdapter() {
        super(R.layout.item_sjsj);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SjModel item) {
        // The app icon shows while loading and ic_qs on failure, the same as the XsModel list
        // adapters.
        Glide.with(getContext()).load(item.imagepath).placeholder(R.mipmap.launcher_icon).error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv1,item.name);
    }
}
