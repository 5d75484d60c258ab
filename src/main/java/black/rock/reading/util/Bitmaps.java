/*
 * Two process-wide bitmaps held in static fields for any caller.
 */
package black.rock.reading.util;

import android.graphics.Bitmap;

public class Bitmaps {
    public static Bitmap primaryBitmap;
    public static Bitmap secondaryBitmap;
}
