// Stand-in for the image filter library's filtered image view (com.zero.magicshow.core.widget.MagicImageView).
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zero.magicshow.MagicFilterType;

public class MagicImageView extends ImageView {
    private MagicFilterType filterType = MagicFilterType.NONE;
    private Bitmap source;
    private Bitmap rendered;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        rendered = null;
        super.setImageBitmap(bm);
    }

    public void setFilter(MagicFilterType type) {
        filterType = type;
        showFilter();
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }

    /** Shows the current image through the current filter. */
    public void showFilter() {
        setColorFilter(new ColorMatrixColorFilter(filterType.getColorMatrix()));
    }

    /** Renders the source bitmap through the current filter; touches no view state, so a worker thread may call it. */
    public void renderBitmap() {
        if (source == null) {
            return;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filterType.getColorMatrix()));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        rendered = out;
    }

    /** The bitmap renderBitmap() rendered, or the source when nothing was rendered since it was set. */
    public Bitmap getBitmap() {
        return rendered != null ? rendered : source;
    }

    /** No-op: this view draws in the window like any ImageView (no surface of its own); kept for the caller. */
    public void setZOrderOnTop(boolean onTop) {
    }
}
