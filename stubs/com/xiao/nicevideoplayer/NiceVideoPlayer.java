// Stand-in for the video player library's player view (com.xiao.nicevideoplayer.NiceVideoPlayer): plays through
// an android.widget.VideoView and can cover the activity's content as full screen.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    /** The platform's own media engine. */
    public static final int TYPE_NATIVE = 222;

    private final VideoView videoView;
    private TxVideoPlayerController controller;
    private String url;
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    /** This stand-in has a single engine (VideoView), so the type chooses nothing. */
    public void setPlayerType(int type) {
    }

    /** Sets the source; the app passes no headers. */
    public void setUp(String url, Map<String, String> headers) {
        // Headers are dropped here; the library passes them with the url to its media player.
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.player = this;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        NiceVideoPlayerManager.instance().current = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * Only stops playback; the library's release also leaves full screen and resets the
     * controller.
     */
    void release() {
        videoView.stopPlayback();
    }

    /** Whether the player is in full screen. */
    public boolean isFullScreen() {
        return normalParent != null;
    }

    /**
     * Keeps the orientation; the library's full screen also turns the activity to landscape and
     * hides its action bar.
     */
    void enterFullScreen() {
        if (isFullScreen()) {
            return;
        }
        Activity activity = (Activity) getContext();
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        moveTo(activity.findViewById(android.R.id.content), -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Leaves full screen; false when not in it. */
    public boolean exitFullScreen() {
        if (!isFullScreen()) {
            return false;
        }
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup parent = normalParent;
        normalParent = null;
        moveTo(parent, normalIndex, normalParams);
        return true;
    }

    private void moveTo(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        // Moving the view drops the VideoView's surface and with it the player, so playback resumes from here.
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, index, params);
        videoView.seekTo(position);
        if (playing) {
            videoView.start();
        }
    }
}
