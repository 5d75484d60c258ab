// Stand-in for the book reader library's book source (com.nurmemet.readbook.BookSource): the caller supplies the text.
package com.nurmemet.readbook;

import android.content.Context;

public abstract class BookSource {
    /** Reader settings; the defaults until setConfig() hands others in. */
    public ReaderConfig config;
    /** Night mode: the reader swaps text and background colours. */
    public boolean night;

    public BookSource(Context context) {
        config = new ReaderConfig(context);
    }

    /** The whole text of the book. */
    public abstract String getContent();

    /** Declared for the caller's override; the reader does not use it. */
    public abstract String e();

    public void setConfig(ReaderConfig config) {
        this.config = config;
    }

    public void setNightMode(boolean night) {
        this.night = night;
    }
}
