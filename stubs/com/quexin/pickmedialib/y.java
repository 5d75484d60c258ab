// Stand-in for the media picker library's pick result (com.quexin.pickmedialib.y): the picked items.
package com.quexin.pickmedialib;

import java.util.List;

public class y {
    private final List<v> items;

    y(List<v> items) {
        this.items = items;
    }

    /** Whether anything was picked. */
    public boolean d() {
        return !items.isEmpty();
    }

    public List<v> c() {
        return items;
    }
}
