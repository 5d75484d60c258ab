// Stand-in for the media picker library's bitmap helper (com.quexin.pickmedialib.BitmapUtils).
package com.quexin.pickmedialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtils {
    /** A new bitmap of a's size: a, with b scaled to a's size drawn over it. */
    public static Bitmap mergeBitmap(Bitmap a, Bitmap b) {
        Bitmap out = Bitmap.createBitmap(a.getWidth(), a.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(a, 0, 0, paint);
        canvas.drawBitmap(b, null, new Rect(0, 0, a.getWidth(), a.getHeight()), paint);
        return out;
    }
}
