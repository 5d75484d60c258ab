// Stand-in for the book reader library's page listener (com.nurmemet.readbook.PageChangeListener).
package com.nurmemet.readbook;

public interface PageChangeListener {
    /** page is 1-based; percent runs 0-100. */
    void onChange(int page, int total, float percent);
}
