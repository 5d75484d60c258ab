// Stand-in for the image filter library's filter list (com.zero.magicshow.a.b.a).
package com.zero.magicshow.a.b;

import com.zero.magicshow.b.b.c.b;

public class a {
    /** Every filter type, NONE first. */
    public static b[] a = b.values();
}
