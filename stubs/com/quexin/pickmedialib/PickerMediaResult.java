// Stand-in for the media picker library's pick result (com.quexin.pickmedialib.PickerMediaResult): the picked items.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {
    private final List<MediaModel> items;

    PickerMediaResult(List<MediaModel> items) {
        this.items = items;
    }

    /** Whether anything was picked. */
    public boolean isPicked() {
        return !items.isEmpty();
    }

    public List<MediaModel> getItems() {
        return items;
    }
}
