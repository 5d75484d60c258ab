// Stand-in for the media picker library's folder helper (com.quexin.pickmedialib.t).
package com.quexin.pickmedialib;

import java.io.File;

public class t {
    /** Makes the folder if it is missing and returns its path. */
    public static String b(String path) {
        new File(path).mkdirs();
        return path;
    }
}
