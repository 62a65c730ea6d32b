/*
 * Plays one local video file, passed as a File in the "current_video" intent extra, with a Media3
 * ExoPlayer shown in a PlayerView. It switches between a portrait 16:9 strip below the navigation
 * bar and a landscape full-screen layout. create binds the views and calls initControl, which
 * sizes the player view, then builds and prepares the player and starts playback. Clicks routed to
 * onclick play, pause, leave or toggle full screen. A pause made by the user is remembered in
 * isManulPause, so onResume does not restart it, while onStop pauses without setting that flag.
 */
package com.zendevo.zendevo.module.roll;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import app.util.StatusBarUtils;

import java.io.File;

import log.Logger2;

public class RollVideoPlayerActivity  extends BaseActivity  {
    private static final String TAG = "RollVideoPlayerActivity";
    private ExoPlayer player;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.pv_video_player)
    PlayerView pv_video_player;

    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;

    @BindView(R.id.nav_bar)
    View nav_bar;

    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;


    /**
     * True while the landscape layout is applied; it is set only at the end of setFullScreen and
     * is read to toggle full screen and to decide what back does.
     */
    private boolean isFullscreen;

    /**
     * Set by the pause button and cleared by play; onResume checks it so only pauses the user did
     * not make are undone.
     */
    boolean isManulPause = false;

    /**
     * Height-to-width ratio of the player view (0.5625). Portrait height is width*rate and
     * landscape width is width/rate.
     */
    private double rate = 9/(double) 16;
    @Override
    public void create(){
        // The theme has to be set before setContentView inflates the layout for it to take effect.
        setTheme(R.style.zendevo_app_theme_dark);
        StatusBarUtils.setStatusBar(this, false, R.color.viewfinder_mask);
        setContentView(R.layout.roll_video_player_view);
        // Binding must run before initControl, which uses the bound views.
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Picks PREFER when preferExtensionRenders is true, so extension decoders are tried before the
     * built-in ones, and ON otherwise, where they come after them. Decoder fallback lets the
     * player try another decoder when the first one fails to initialise.
     */
    private RenderersFactory buildRenderersFactory(Context context, Boolean preferExtensionRenders){
        @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                preferExtensionRenders
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(extensionRendererMode)
                .setEnableDecoderFallback(true);
    }

    private void initControl(){
        btn_navigate_right.setVisibility(View.GONE);

        nav_bar.setBackgroundResource(R.color.viewfinder_mask);

        // The extra must hold a File; any other type fails this cast.
        File playFile = (File) getIntent().getExtras().get("current_video");
        playFile.getAbsolutePath().split("/");

        //设置显示比例 16:9
        rate = 9/(double) 16;

        // Example: with screenWidth 1080 the view is 1080 wide and (int)(1080*0.5625) = 607 high,
        // centred in its frame.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams( ActivityStack.screenWidth, (int)(ActivityStack.screenWidth * rate ));
        p.gravity = Gravity.CENTER;
        pv_video_player.setLayoutParams(p);

        initExoPlayer(playFile);
        pv_video_player.setPlayer(player);
        // The player was already prepared in initExoPlayer, so this starts playback as soon as
        // enough is buffered.
        player.setPlayWhenReady(true);
        // A transparent shutter lets the background show through until the first frame is
        // rendered.
        pv_video_player.setShutterBackgroundColor(Color.TRANSPARENT);
        Logger2.debug("", "======initControl");

    }

    /**
     * 初始化播放器
     */
    private void initExoPlayer(File playFile){

        // MediaSource.Factory.UNSUPPORTED leaves the player unable to turn a MediaItem into media
        // by itself, so the media is handed over below as a ready-built MediaSource.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, MediaSource.Factory.UNSUPPORTED);
        RenderersFactory renderersFactory = buildRenderersFactory(this, true);
        builder.setRenderersFactory(renderersFactory);
        player = builder.build();
        // The listener only writes each playWhenReady and state change to the log.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG,"onPlayerStateChanged. playWhenReady:"+ playWhenReady+",player state:"+playbackState);
            }
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {

            }
        });

        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        String userAgent = Util.getUserAgent(this, "ExoPlayerInfo");
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        ProgressiveMediaSource.Factory videoSourceFactory = new ProgressiveMediaSource.Factory(defaultDataSourceFactory, extractorsFactory);
        // Uri.fromFile gives a file URI, which the default data source reads from local storage;
        // the default extractors detect the container format.
        MediaSource videoSource = videoSourceFactory.createMediaSource(MediaItem.fromUri(Uri.fromFile(playFile)));
        // prepare starts loading the media; playback waits for setPlayWhenReady(true) in
        // initControl.
        player.prepare(videoSource);
    }

    // 回收视频资源
    private void releaseRollVideoPlayer(){
        // Pauses and rewinds, then stops and releases. A released player cannot be reused, so the
        // field is nulled and every later use is skipped by its null check.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.seekTo(0);
            player.stop();
            player.release();
            player = null;

        }

    }

    @Override
    public void destroy() {
        Logger2.debug("", "======destroy");
        // The null check makes this do nothing when back or the left button has already released
        // the player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Builds new layout params each time. Full screen hides the nav bar, shows the exit button,
     * lets the frame fill its parent and widens the player view; portrait puts the frame back
     * below the nav bar at 16:9.
     */
    private void setFullScreen(boolean isFullscreen){
        Window window = getWindow();
        if (isFullscreen){ //全屏显示
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            nav_bar.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(layoutParams);

            // Uses screenWidth as the height. With 1080 the view becomes (int)(1080/0.5625) = 1920
            // wide by 1080 high, a 16:9 view spanning a landscape screen whose short side equals
            // screenWidth.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( (int)(ActivityStack.screenWidth / rate ), ActivityStack.screenWidth);
            params.gravity = Gravity.CENTER;

            pv_video_player.setLayoutParams(params);

        }else { //竖屏显示
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            nav_bar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // BELOW keeps the video frame from sitting under the nav bar, which is visible again.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.nav_bar);
            fl_roll_video_window.setLayoutParams(layoutParams);
            iv_back_fullscreen.setVisibility(View.GONE);

            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams( ActivityStack.screenWidth, (int)(ActivityStack.screenWidth * rate ));
            p.gravity = Gravity.CENTER;
            pv_video_player.setLayoutParams(p);

        }
        // Stored last, so the flag always matches the layout just applied.
        this.isFullscreen =  isFullscreen;

    }
    @OnClick
    public void onclick(View v){
        switch (v.getId()){
            case R.id.btn_navigate_left:
                releaseRollVideoPlayer();
                finish();
                break;

            case R.id.exo_play:
                isManulPause = false;
                if (player!=null){
                    // A player in STATE_ENDED does nothing on play alone, so it is rewound to 0
                    // and the video restarts from the beginning.
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    }
                    player.setPlayWhenReady(true);
                }
                break;

            case R.id.exo_pause:
                isManulPause = true;
                if (player!=null){
                    player.setPlayWhenReady(false);
                }
                break;
            case R.id.iv_back_fullscreen:
                // Applies the new layout at once and then requests the matching orientation. If
                // the rotation reaches onConfigurationChanged, setFullScreen runs again with the
                // same value.
                boolean currentFullscreen = !isFullscreen;
                setFullScreen(currentFullscreen);
                int showOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // 竖着屏幕
                if(currentFullscreen){
                    showOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                setRequestedOrientation(showOrientation);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressedCompat(){
        // In full screen, back only requests portrait, and the layout changes once the rotation
        // reaches onConfigurationChanged. The player is released and the screen left only on a
        // back press outside full screen.
        if(isFullscreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }else {
            releaseRollVideoPlayer();
            super.onBackPressedCompat();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Keeps the layout in step with the actual orientation, whether the rotation came from the
        // toggle, from back or from the device. Any other orientation value leaves the layout as
        // it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            setFullScreen(false);

        }else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            setFullScreen(true);
        }


        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback on return to the foreground unless the user paused it.
        if (!isManulPause){
            if (player!=null){
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            // Pauses while the activity is not visible. isManulPause is left untouched, so
            // onResume resumes playback.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
