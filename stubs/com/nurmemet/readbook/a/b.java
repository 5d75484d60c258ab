// Stand-in for the book reader library's book source (com.nurmemet.readbook.a.b): the caller supplies the text.
package com.nurmemet.readbook.a;

import android.content.Context;

import com.nurmemet.readbook.c.f_2;

public abstract class b {
    /** Reader settings; the defaults until g() hands others in. */
    public f_2 config;
    /** Night mode: the reader swaps text and background colours. */
    public boolean night;

    public b(Context context) {
        config = new f_2(context);
    }

    /** The whole text of the book. */
    public abstract String b();

    /** Declared for the caller's override; the reader does not use it. */
    public abstract String e();

    public void g(f_2 config) {
        this.config = config;
    }

    public void h(boolean night) {
        this.night = night;
    }
}
