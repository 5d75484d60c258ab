// Stand-in for the media picker library's pick request (com.quexin.pickmedialib.PickerMediaParameter): what to pick and how many.
// Both callers ask for one image, which is all PickerMediaContract picks, so the request holds nothing.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    /** Pick images only. */
    public void picture() {
    }

    /** The most items the user may pick. */
    public void max(int max) {
    }
}
