// Stand-in for the media picker library's pick request (com.quexin.pickmedialib.x): what to pick and how many.
package com.quexin.pickmedialib;

public class x {
    boolean imagesOnly;
    int max = 1;

    /** Pick images only (otherwise images and videos). */
    public void h() {
        imagesOnly = true;
    }

    /** The most items the user may pick. */
    public void i(int max) {
        this.max = max;
    }
}
