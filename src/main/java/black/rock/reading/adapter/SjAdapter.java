/*
 * Binds each XsModel to an sj_item row showing only its cover image, with no text.
 */
package black.rock.reading.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import black.rock.reading.entity.XsModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class SjAdapter extends BaseQuickAdapter<XsModel, BaseViewHolder> {
    public SjAdapter() {
        super(R.layout.sj_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, XsModel item) {
        // ic_empty shows during the load and ic_qs on failure. getView is cast, so iv must be an
        // ImageView.
        Glide.with(getContext()).load(item.image).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
    }
}
