// Stand-in for the sticker library's sticker layer (com.zero.magicshow.stickers.StickerView): holds stickers,
// a tap selects one, a drag moves the current one.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public interface OnCheckStickerListener {
        void onCheck(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint();
    private Sticker current;
    private boolean locked;
    private OnCheckStickerListener listener;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public boolean hasNoStickers() {
        return stickers.isEmpty();
    }

    /** A locked view ignores touches and draws no selection frame. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void setOnCheckStickerListener(OnCheckStickerListener listener) {
        this.listener = listener;
    }

    void addSticker(Sticker sticker) {
        stickers.add(sticker);
        select(sticker);
    }

    private void select(Sticker sticker) {
        current = sticker;
        if (listener != null) {
            listener.onCheck(sticker);
        }
        invalidate();
    }

    /** All stickers, without the selection frame, in a new bitmap of the view's size. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && !locked) {
            canvas.drawRect(current.bounds, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The last one drawn is on top, so it wins the tap.
            for (int k = stickers.size() - 1; k >= 0; k--) {
                if (stickers.get(k).bounds.contains(event.getX(), event.getY())) {
                    select(stickers.get(k));
                    break;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && current != null) {
            current.bounds.offset(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
