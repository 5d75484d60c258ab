// Stand-in for the sticker library's text sticker (com.zero.magicshow.stickers.TextSticker).
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextSticker extends Sticker {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private Typeface typeface;

    TextSticker(String text, int color, Typeface typeface, int size) {
        this.text = text;
        paint.setColor(color);
        setTypeface(typeface);
        setSize(size);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Text size in px; the bounds follow. */
    public void setSize(int size) {
        this.size = size;
        paint.setTextSize(size);
        resizeText();
    }

    public int getSize() {
        return size;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        paint.setTypeface(typeface);
    }

    /** The sticker's typeface (the caller looks it up in its typeface list). */
    public Typeface getTypefacePosition() {
        return typeface;
    }

    /** Measures the text again, keeping the sticker's centre. */
    public void resizeText() {
        float halfWidth = paint.measureText(text) / 2;
        float halfHeight = (paint.descent() - paint.ascent()) / 2;
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        bounds.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }

    @Override
    void draw(Canvas canvas) {
        canvas.drawText(text, bounds.left, bounds.top - paint.ascent(), paint);
    }
}
