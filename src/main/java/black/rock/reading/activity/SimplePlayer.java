/*
 * Plays one video under a title bar. initView reads the title and the rawId extra, sets up a
 * native NiceVideoPlayer with a TxVideoPlayerController and starts playback at once. The bound
 * views come from SimplePlayer_ViewBinding. onDestroy releases the player through
 * NiceVideoPlayerManager, and a back press first leaves full screen before it closes the screen.
 */
package black.rock.reading.activity;

import android.view.View;
import android.view.ViewGroup;

import black.rock.reading.ad.AdActivity;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import xcksydq.com.jdhib.R;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar) QMUITopBarLayout topBar;
    @BindView(R.id.video_player) NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView) ViewGroup bannerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        initPlayer();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        // Read from the "rawId" extra and passed unchanged to videoPlayer.setUp.
        String url = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The left image button, created with the topbar_right_btn id, closes the screen through
        // onTopBarRightClick.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onTopBarRightClick);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(url,null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        // Playback starts as soon as the player is set up, without a user tap.
        videoPlayer.start();
    }
    private void onTopBarRightClick(View view) {
        finish();
    }
    @Override
    protected void onDestroy() {
        // The player is released through the manager before the base class's teardown runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void handleBackPressed() {
        // When videoPlayer.isFullScreen() is true, back goes to videoPlayer.exitFullScreen() and the
        // activity stays open.
        // The null check covers a back press before binding.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.handleBackPressed();
    }
}
