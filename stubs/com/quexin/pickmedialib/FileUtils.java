// Stand-in for the media picker library's folder helper (com.quexin.pickmedialib.FileUtils).
package com.quexin.pickmedialib;

import java.io.File;

public class FileUtils {
    /** Makes the folder if it is missing and returns its path. */
    public static String createFolder(String path) {
        new File(path).mkdirs();
        return path;
    }
}
