// Stand-in for the image filter library's filter names and thumbnails (com.zero.magicshow.a.b.b).
package com.zero.magicshow.a.b;

public class b {
    private static final String[] NAMES = {"原图", "黑白", "怀旧", "反色", "暖色", "冷色", "明亮"};
    // Colour resources: ImageView.setImageResource shows each as a solid swatch.
    private static final int[] THUMBNAILS = {android.R.color.white, android.R.color.darker_gray,
            android.R.color.holo_orange_dark, android.R.color.black, android.R.color.holo_red_light,
            android.R.color.holo_blue_light, android.R.color.holo_orange_light};

    /** The filter's display name. */
    public static String b(com.zero.magicshow.b.b.c.b type) {
        return NAMES[type.ordinal()];
    }

    /** The filter's thumbnail resource id. */
    public static int c(com.zero.magicshow.b.b.c.b type) {
        return THUMBNAILS[type.ordinal()];
    }
}
