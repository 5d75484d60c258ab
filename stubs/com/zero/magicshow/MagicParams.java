// Stand-in for the image filter library's context slot (com.zero.magicshow.MagicParams): the app stores its context here.
package com.zero.magicshow;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
