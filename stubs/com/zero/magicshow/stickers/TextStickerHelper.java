// Stand-in for the sticker library's text sticker helper (com.zero.magicshow.stickers.TextStickerHelper).
package com.zero.magicshow.stickers;

import android.graphics.Typeface;

public class TextStickerHelper {
    /** Adds a text sticker centred in the view and makes it the current one. */
    public static void addTextSticker(StickerView view, String text, int color, Typeface typeface, int size) {
        TextSticker sticker = new TextSticker(text, color, typeface, size);
        sticker.bounds.offset(view.getWidth() / 2f - sticker.bounds.centerX(), view.getHeight() / 2f - sticker.bounds.centerY());
        view.addSticker(sticker);
    }
}
