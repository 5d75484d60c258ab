/*
 * Loads each string into its row's image through Glide, with ic_empty shown until the load
 * completes.
 */
package black.rock.reading.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xcksydq.com.jdhib.R;

public class TypesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TypesAdapter() {
        super(R.layout.item_types);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The adapter starts without data, and findView is cast to ImageView.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
    }
}
