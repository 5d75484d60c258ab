// Stand-in for the sticker library's sticker base (com.zero.magicshow.stickers.Sticker): something placed on a StickerView.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class Sticker {
    /** Where the sticker sits in its StickerView. */
    final RectF bounds = new RectF();

    abstract void draw(Canvas canvas);
}
