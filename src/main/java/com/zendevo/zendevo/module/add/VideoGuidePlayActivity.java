/*
 * Plays a guide video whose address arrives in the intent extra "VideoGuidePlayURL", driving the
 * VideoPlayer through a VideoPlayerPresenter whose callbacks show or hide a spinning loading
 * image. Full screen is entered and left either by the buttons or by a change in orientation. In
 * both cases setFullScreen switches the system bars, the header include, the layout params and the
 * notch margins, and records the result in isFullscreen. The download button asks the presenter to
 * save the video and reports each outcome as a popwindow message and as progress on iv_down.
 * Lifecycle calls are forwarded to the presenter, and destroy() unregisters from EventBus and
 * releases the player.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;
import com.ivyiot.IvySmart.R;

import event.DownloadCallback;
import event.EventBus;

import log.Logger2;

public class VideoGuidePlayActivity extends BaseActivity {

    @BindView(R.id.iv_down)
    VideoDownloadButton iv_down;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer; // 视频播放器
    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.ly_include)
    View ly_include;
    /**
     * Read from the intent before initControl starts playback; it is null if the extra was not
     * supplied.
     */
    private String uri;
    /**
     * Written only at the end of setFullScreen, so it always reflects the last mode actually
     * applied, and the toggle buttons flip against it.
     */
    private boolean isFullscreen;
    /**
     * Tracks whether audio is muted; it is flipped only when a tap lands while the video is
     * playing.
     */
    private boolean isSlient;
    VideoPlayerPresenter videoPlayerPresenter;

    /**
     * Created with the activity on the main thread and used only for the 100 ms delayed show or
     * hide of the header include.
     */
    private Handler mHandler = new Handler();

    @Override
    public void destroy() {
        //反注册
        EventBus.getInstance().unregister(this);
        // Stops playback before releasing, so the player is idle when its resources are freed.
        if (videoplayer != null) {
            videoplayer.stopPlayback();
            videoplayer.release();
        }
    }

    @Override
    public void create() {
        Intent intent = getIntent();
        // Read before initControl runs, because initControl hands this value straight to
        // startVideo.
        uri = intent.getStringExtra("VideoGuidePlayURL");
        setContentView(R.layout.activity_video_guide_play);
        // Binding must follow setContentView and come before initControl, which sizes videoplayer
        // and builds the presenter around it.
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initControl();
    }

    @OnClick({R.id.btn_navigate_left, R.id.ib_full_screen, R.id.iv_back_fullscreen,
            R.id.imgbtn_audio, R.id.imgbtn_pause_play, R.id.videodownloadbutton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.iv_back_fullscreen:
            case R.id.ib_full_screen:
                // For example, with isFullscreen false this calls setFullScreen(true), which sets
                // isFullscreen to true, so landscape is then requested. If the rotation reaches
                // onConfigurationChanged, setFullScreen runs again with the same flag.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.imgbtn_audio:
                // A tap while paused or before preparation does nothing, so the icon and isSlient
                // stay in step with the player's mute state.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    if (!isSlient) {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_mute));
                        videoplayer.setMute(true);
                    } else {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_open));
                        videoplayer.setMute(false);
                    }
                    isSlient = !isSlient;
                }
                break;
            case R.id.imgbtn_pause_play:
                // On pause the presenter's checker is removed after the player pauses; on resume
                // the checker is started before the player starts, and the icons are swapped to
                // match.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_paly);
                    videoplayer.pause();
                    videoPlayerPresenter.checkerRemove();
                } else if (videoplayer != null && !videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
                    videoPlayerPresenter.checkerStart();
                    videoplayer.start();
                }
                break;
            case R.id.videodownloadbutton:
                downVideo();
                break;
        }
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.tittle_add_device));
        // The player is sized to the full screen width with a 9:16 height; for a 1080 px width,
        // 1080 * 0.5625 = 607.5, which truncates to 607. rate is a field initializer, so it is
        // already set when create() runs.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(com.zendevo.zendevo.ActivityStack.screenWidth, (int) (com.zendevo.zendevo.ActivityStack.screenWidth * rate));
        layoutParams.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(layoutParams);
        videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
        // Only onPrepared and onStop change the UI: preparing hides the spinner and shows the
        // pause icon, and stopping shows the spinner again. The other callbacks only log.
        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onPrepared() {
                Logger2.debug("", "----onPrepared");
                stopLoading();
            }

            @Override
            public void onCompletion() {
                Logger2.debug("", "----onCompletion");
            }

            @Override
            public void onError() {
                Logger2.debug("", "----onError");
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                Logger2.debug("", "----onPlaying");
            }

            @Override
            public void onPause() {
                Logger2.debug("", "----onPause");
            }

            @Override
            public void onStop() {
                Logger2.debug("", "----onPreparing");
                startLoading();
            }

            @Override
            public void onStart() {
            }
        });

        // Called after the listener is registered, so the first onPrepared or onStop reaches this
        // activity.
        videoPlayerPresenter.startVideo(uri);
    }

    private void setFullScreen(boolean flag) {
        if (flag) {
            // Newer releases hide the bars through the insets controller; older ones fall back to
            // the window fullscreen flags below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

                // 1. 隐藏系统 Bar
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

                // 2. 滑动时临时显示系统 Bar
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                // 3. 内容延伸到系统 Bar 区域
                window.setDecorFitsSystemWindows(false);
            } else {
                // 隐藏状态栏StatusBar,全屏,此处目的实现视频全屏显示
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Both branches post with the same 100 ms delay, so quick toggles run in the order
            // they were posted and the header ends up matching the last call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.GONE);
                }
            }, 100);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_full_screen.setVisibility(View.GONE);

            // In full screen the roll window fills its parent with no padding, and the controls
            // get 35 dp on the left and 30 dp on the right.
            RelativeLayout.LayoutParams rollVideoWindowLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(rollVideoWindowLayoutParams);
            fl_roll_video_window.setPadding(0, 0, 0, 0);

            ly_video_player_control_view.setPadding(CommonUtils.dip2px(VideoGuidePlayActivity.this, 35), 0,
                    CommonUtils.dip2px(VideoGuidePlayActivity.this, 30), 0);

            {
                // The player fills the frame here, undoing the width-based 9:16 size used in
                // portrait.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                videoplayer.setLayoutParams(params);
            }

        } else {
            // 显示状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                // 1. 显示
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                // 滑动时临时显示系统 Bar, transient 自动消失
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                // 内容不延伸到系统 Bar 区域
                window.setDecorFitsSystemWindows(true);

            } else {
                // 清除全屏标记
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
                }
            }, 100);
            // Back in the windowed mode the roll window wraps its content, is centered, and gets
            // 20 dp of padding above and below.
            int videoHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            fl_roll_video_window.setLayoutParams(layoutParams);
            fl_roll_video_window.setPadding(0, CommonUtils.dip2px(VideoGuidePlayActivity.this, 20), 0, CommonUtils.dip2px(VideoGuidePlayActivity.this, 20));
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);

            ly_video_player_control_view.setPadding(0, 0, 0, 0);

            {
                // Restores the same screen-width by 9:16 size that initControl set.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(com.zendevo.zendevo.ActivityStack.screenWidth, (int) (com.zendevo.zendevo.ActivityStack.screenWidth * rate));
                params.gravity = Gravity.CENTER;
                videoplayer.setLayoutParams(params);
            }
        }

        // The argument is the opposite of flag: leaving full screen means vertical.
        setFullScreenNorchParams(!flag);
        // Set last, after every view change has been applied for the new mode.
        isFullscreen = flag;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Orientation alone picks the mode, and any other orientation value leaves the current
        // mode as it is; super is called after the views are adjusted.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Always enters or exits the utility full-screen mode first. On a notched device it repeats
     * that call and moves the back button: 10 dp from the top and right in portrait, and in
     * landscape a left margin of half ActivityStack.notchHeight (passed as dp) with 20 dp on top.
     */
    private void setFullScreenNorchParams(boolean isVertical) {
        if (isVertical) {
            CommonUtils.exitFullScreen(this);
        } else {
            CommonUtils.enterFullScreen(this);
        }
        if (CommonUtils.hasNotch(VideoGuidePlayActivity.this)) {
            if (isVertical) {
                CommonUtils.exitFullScreen(this);
                FrameLayout.LayoutParams vlayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                vlayoutParams.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                vlayoutParams.topMargin = (int) ConvertUtils.dpToPx(10, this);
                iv_back_fullscreen.setLayoutParams(vlayoutParams);
            } else {
                CommonUtils.enterFullScreen(this);
                FrameLayout.LayoutParams vlayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                vlayoutParams.leftMargin = (int) ConvertUtils.dpToPx(com.zendevo.zendevo.ActivityStack.notchHeight / 2, this);
                vlayoutParams.topMargin = (int) ConvertUtils
                        .dpToPx(20, this);
                iv_back_fullscreen.setLayoutParams(vlayoutParams);
            }
        }
    }

    /**
     * Acts only while the image is hidden, so repeated onStop callbacks do not restart the spin;
     * the linear interpolator keeps the rotation at a constant speed.
     */
    private void startLoading() {
        if (imgv_loading != null) {
            if (imgv_loading.getVisibility() == View.GONE) {
                imgv_loading.setVisibility(View.VISIBLE);
                Animation rotate = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                imgv_loading.startAnimation(rotate);
            }
        }
    }


    /**
     * Besides hiding the spinner, it sets the pause icon, because this runs from onPrepared once
     * playback can start.
     */
    private void stopLoading() {
        if (imgv_loading != null) {
            if (imgv_loading.getVisibility() == View.VISIBLE) {
                imgv_loading.setVisibility(View.GONE);
                imgv_loading.clearAnimation();
            }
        }

        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }

    private void downVideo() {
        // Each callback checks popwindow and iv_down for null before use, so a callback arriving
        // late does not dereference a missing view or popup.
        videoPlayerPresenter.DownloadVideo(new DownloadCallback() {
            @Override
            public void onNotEnoughSpace() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.live_video_not_enough_sdsize);
                }
            }

            @Override
            public void onSuccess() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.download_success);
                }

                if (iv_down != null) {
                    // Resets the button to zero so the next download starts from an empty bar;
                    // failures do the same below.
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onFailed(int code) {
                // Code 101 is reported as the file already existing; every other code gets the
                // generic failure message.
                if (code == 101) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.file_had_exist);
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.download_fail);
                    }
                }

                if (iv_down != null) {
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onNoSdCard() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.live_video_not_find_sdcard);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onDownloading() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.downloading);
                }
            }

            @Override
            public void onProgress(float progress) {
                if (iv_down != null) {
                    // Progress is scaled by 100 and truncated, so 0.42 shows as 42 and 0.999 as
                    // 99.
                    iv_down.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The cast makes the division floating point, giving 0.5625; plain 9 / 16 in int arithmetic
     * would give 0 and a zero-height player.
     */
    private double rate = (double) 9 / 16;


    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onResume();
        }
        // Reapplies full screen when returning in landscape, since the window flags may not match
        // the current orientation after a pause; portrait is not reapplied here.
        if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerPresenter != null) {
            // Stopping cancels the presenter's check, while pause only forwards onPause, so the
            // check keeps running while the activity is paused but still visible.
            videoPlayerPresenter.cancelCheck();
        }
    }

}
