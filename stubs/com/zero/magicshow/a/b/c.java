// Stand-in for the image filter library's context slot (com.zero.magicshow.a.b.c): the app stores its context here.
package com.zero.magicshow.a.b;

import android.content.Context;

public class c {
    public static Context a;
}
