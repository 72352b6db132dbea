/*
 * Plays a video whose title and URL come from the intent extras "title" and "url". initData builds
 * the player with a controller showing the title and starts it at once. The shared PlayerManager
 * instance is released both when the activity stops and when it is destroyed. Back first leaves
 * full screen if the player is in it.
 */
package quick.application.template.ui.second;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.app.quick.template.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.video.playerplug.PlayerManager;
import com.video.playerplug.TxVideoPlayerController;

import quick.application.template.ad.AdActivity;

public class VideoPlayer extends AdActivity {

    @BindView(R.id.topbar) QMUITopBarLayout topBar;
    @BindView(R.id.video_player) NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView) ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    private void initPlayer(){
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onTopBarBack(v));

        videoPlayer.setPlayerType(222);
        videoPlayer.setDataSource(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    @Override
    protected void initData() {
        initPlayer();
    }

    private void onTopBarBack(View v){
        finish();
    }


    @Override
    protected void onDestroy() {
        PlayerManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases after super.onStop, so the player is freed whenever the screen stops being
        // visible, not only on destroy.
        PlayerManager.getInstance().release();
    }

    // 全屏播放时返回先退出全屏
    @Override
    protected void handleBackPressed() {
        // A null player or normal-size playback takes the default back action; in full screen,
        // back only shrinks the player.
        if (videoPlayer == null || !videoPlayer.isFullScreen()) {
            super.handleBackPressed();
        } else {
            videoPlayer.exitFullScreen();
        }
    }
}
