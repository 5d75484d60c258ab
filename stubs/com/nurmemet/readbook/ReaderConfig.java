// Stand-in for the book reader library's reader settings (com.nurmemet.readbook.ReaderConfig).
package com.nurmemet.readbook;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ReaderConfig {
    public final float textSize;
    public final int padding;
    public final int textColor = 0xFF333333;
    public final int backgroundColor = 0xFFF5EFDC;

    public ReaderConfig(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics);
        padding = (int) (16 * metrics.density);
    }
}
