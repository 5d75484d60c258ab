// Stand-in for the image preview library's entry point (cc.shinichi.library.a): shows one image full screen.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String url;

    public static a m() {
        return INSTANCE;
    }

    public void K(Context context) {
        this.context = context;
    }

    public void L(String url) {
        this.url = url;
    }

    /** Whether to show a download button: this stand-in shows none. */
    public void M(boolean showDownload) {
    }

    /** Whether to show a close button: this stand-in shows none (a tap closes the preview). */
    public void N(boolean showClose) {
    }

    /** Shows the image full screen; a tap closes it. */
    public void O() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setOnClickListener(view -> dialog.dismiss());
        Glide.with(context).load(url).into(image);
        dialog.setContentView(image);
        dialog.show();
        // The singleton must not keep the activity alive.
        context = null;
    }
}
