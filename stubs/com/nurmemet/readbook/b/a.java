// Stand-in for the book reader library's page listener (com.nurmemet.readbook.b.a).
package com.nurmemet.readbook.b;

public interface a {
    /** page is 1-based; percent runs 0-100. */
    void a(int page, int total, float percent);
}
