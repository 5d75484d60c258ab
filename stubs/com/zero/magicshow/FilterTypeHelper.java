// Stand-in for the image filter library's filter list, names and thumbnails (com.zero.magicshow.FilterTypeHelper).
package com.zero.magicshow;

public class FilterTypeHelper {
    /** Every filter type, NONE first. */
    public static MagicFilterType[] FILTER_TYPES = MagicFilterType.values();

    private static final String[] NAMES = {"原图", "黑白", "怀旧", "反色", "暖色", "冷色", "明亮"};
    // Colour resources: ImageView.setImageResource shows each as a solid swatch.
    private static final int[] THUMBNAILS = {android.R.color.white, android.R.color.darker_gray,
            android.R.color.holo_orange_dark, android.R.color.black, android.R.color.holo_red_light,
            android.R.color.holo_blue_light, android.R.color.holo_orange_light};

    /** The filter's display name. */
    public static String filterTypeToName(MagicFilterType type) {
        return NAMES[type.ordinal()];
    }

    /** The filter's thumbnail resource id. */
    public static int filterTypeToThumb(MagicFilterType type) {
        return THUMBNAILS[type.ordinal()];
    }
}
