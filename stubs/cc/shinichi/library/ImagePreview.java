// Stand-in for the image preview library's entry point (cc.shinichi.library.ImagePreview): shows one image full screen.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String url;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImage(String url) {
        this.url = url;
    }

    /** Whether to show a download button: this stand-in shows none. */
    public void setShowDownButton(boolean showDownload) {
    }

    /** Whether to show a close button: this stand-in shows none (a tap closes the preview). */
    public void setShowCloseButton(boolean showClose) {
    }

    /** Shows the image full screen; a tap closes it. */
    public void start() {
        // This stub shows a full-screen Dialog, whereas the library starts its own preview
        // activity.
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
