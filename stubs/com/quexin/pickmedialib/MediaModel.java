// Stand-in for the media picker library's picked item (com.quexin.pickmedialib.MediaModel): one picked file.
package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaModel {
    private final String path;

    MediaModel(Context context, Uri uri) {
        String p = null;
        if ("file".equals(uri.getScheme())) {
            p = uri.getPath();
        } else if (context != null) {
            // MediaStore uris still answer the DATA column with the file path; other providers may refuse it.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    p = cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
        }
        path = p != null ? p : uri.toString();
    }

    /** The file path, or the uri string when the provider gives no path. */
    public String getPath() {
        return path;
    }
}
