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
    // Display options the caller sets; this stand-in shows neither a download nor a close button.
    private boolean showDownload;
    private boolean showClose;

    public static a m() {
        return INSTANCE;
    }

    public void K(Context context) {
        this.context = context;
    }

    public void L(String url) {
        this.url = url;
    }

    public void M(boolean showDownload) {
        this.showDownload = showDownload;
    }

    public void N(boolean showClose) {
        this.showClose = showClose;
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
