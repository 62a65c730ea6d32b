/*
 * Shows a guide video with a countdown to its end, a loading spinner, play/pause, mute, download
 * and a portrait/landscape toggle. The constructor inflates the layout, binds the views, registers
 * on the event bus and wires player callbacks to the spinner and the countdown label. The host
 * should call setActivity before show or any orientation click, because show lays out the portrait
 * view against that activity and the orientation handler calls it directly. show sets active and
 * starts playback. pause, resume and stopChecking do nothing while active is false, and release
 * skips stopping the player. The close button stops and hides everything.
 */
package com.zendevo.zendevo.module.add.view;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import event.DownloadCallback;
import event.EventBus;

import log.Logger2;

public class AddCameraVideo extends RelativeLayout {

    /**
     * These view fields are filled by AddCameraVideo_ViewBinding during ButterKnife.bind and set
     * to null by its unbind.
     */
    @BindView(R.id.rl_video_all)
    RelativeLayout rl_video_all;

    @BindView(R.id.rl_close_add_camera_video)
    RelativeLayout rl_close_add_camera_video;

    @BindView(R.id.tv_close_add_camera_video)
    TextView tv_close_add_camera_video;

    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;

    @BindView(R.id.videodownloadbutton)
    VideoDownloadButton iv_down;

    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;

    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;

    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;

    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;

    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;

    /**
     * Drives playback, progress checks and downloads for videoplayer; created in initPlayer.
     */
    VideoPlayerPresenter playerPresenter;

    private Activity activity;
    private Context context;
    private boolean started = false;
    /**
     * Flipped only when a tap on the audio button actually changes the mute state, so it stays in
     * step with that button's icon.
     */
    private boolean muted;
    private String videoUrl;
    private final Object lock = new Object();
    /**
     * Set by show and cleared by the close button. It gates pause, resume, stopChecking and the
     * player teardown in release.
     */
    private boolean active = false;
    private Handler handler = new Handler();
    /**
     * Portrait height-to-width ratio of the player, 9/16 = 0.5625.
     */
    private double aspectRatio = (double) 9 / 16;

    /**
     * Notified after each orientation switch made by the full-screen or back button.
     */
    private FullScreenListener fullScreenListener;

    public AddCameraVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.add_camera_video, this, true);
        ButterKnife.bind(this);
        //注册订阅者
        EventBus.getInstance().register(this);

        // Must run after ButterKnife.bind, because the presenter is built around the already-bound
        // videoplayer.
        initPlayer();
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnClickFullScreen(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    /**
     * Switches to full-screen layout: hides the system bars, stretches the frame and player to
     * fill the view, pads the control bar 35 dp left and 30 dp right, shows the back button
     * instead of the full-screen button, and hides the close countdown.
     */
    public void setViewLandscape(Activity activity) {

        if (activity == null) {
            return;
        }

        this.activity = activity;

        // On API 35+ the bars are hidden through the insets controller and reappear briefly on a
        // swipe; older versions use the fullscreen window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = activity.getWindow();
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Lets the content draw into the space the hidden bars would take.
            window.setDecorFitsSystemWindows(false);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        iv_back_fullscreen.setVisibility(VISIBLE);
        ib_full_screen.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_roll_video_window.setLayoutParams(layoutParams);
        ly_video_player_control_view.setPadding(CommonUtils.dip2px(getContext(), 35.0F), 0, CommonUtils.dip2px(getContext(), 30.0F), 0);
        FrameLayout.LayoutParams videoPlayerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoPlayerLayout.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(videoPlayerLayout);

        rl_close_add_camera_video.setVisibility(GONE);

        updateBackButtonLayout();
    }


    /**
     * Reverses setViewLandscape: shows the system bars, restores the full-screen button and
     * countdown, and sizes the player to screen width at aspectRatio.
     */
    public void setViewPortrait(Activity activity) {

        if (activity == null) {
            return;
        }
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = activity.getWindow();
            WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
            window.setDecorFitsSystemWindows(true);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        // WRAP_CONTENT height with CENTER_IN_PARENT lets the frame shrink to the player's fixed
        // height and stay vertically centred.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fl_roll_video_window.setLayoutParams(layoutParams);

        iv_back_fullscreen.setVisibility(GONE);
        ib_full_screen.setVisibility(VISIBLE);

        ly_video_player_control_view.setPadding(0, 0, 0, 0);

        // Example: a screen width of 1080 px gives 1080 × 0.5625 = 607.5, truncated to a height of
        // 607 px.
        FrameLayout.LayoutParams videoPlayerLayout = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * aspectRatio));
        videoPlayerLayout.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(videoPlayerLayout);

        rl_close_add_camera_video.setVisibility(VISIBLE);

        updateBackButtonLayout();

    }

    /**
     * Only changes anything on screens with a notch. It reads the requested orientation, which the
     * click handler sets before calling setViewPortrait or setViewLandscape, so it sees the
     * orientation just requested.
     */
    private void updateBackButtonLayout() {
        if (CommonUtils.hasNotch(activity)) {
            if (activity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                CommonUtils.adjustForLandscape(activity);
                FrameLayout.LayoutParams backBtnLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Half of ActivityStack.notchHeight, taken as dp, so the back button clears the
                // cutout in landscape.
                backBtnLayout.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, activity);
                backBtnLayout.topMargin = (int) ConvertUtils.dpToPx(20, activity);
                iv_back_fullscreen.setLayoutParams(backBtnLayout);
            } else {
                CommonUtils.adjustForPortrait(activity);
                FrameLayout.LayoutParams backBtnLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                backBtnLayout.rightMargin = (int) ConvertUtils.dpToPx(10, activity);
                backBtnLayout.topMargin = (int) ConvertUtils.dpToPx(10, activity);
                iv_back_fullscreen.setLayoutParams(backBtnLayout);
            }
        }

    }

    /**
     * Maps player callbacks onto the UI: onStop shows the spinner, onPrepared hides it, and
     * progress updates the countdown label; the other callbacks only log.
     */
    private void initPlayer() {
        playerPresenter = new VideoPlayerPresenter(videoplayer);
        playerPresenter.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                Logger2.debug("", "----onPreparing");
                showLoading();
            }

            @Override
            public void onPrepared() {
                Logger2.debug("", "----onPrepared");
                hideLoading();
            }

            @Override
            public void onError() {
                Logger2.debug("", "----onError");
            }

            // position and duration are in milliseconds, despite the callback's name. Example:
            // duration 41000 and position 12500 give 28500 / 1000 = 28, shown as "28s". Integer
            // division truncates toward zero, so a gap between -999 and -1 still shows "0s"; only
            // larger negative gaps skip the update.
            @Override
            public void onVideoSizeChanged(int position, int duration) {
                Logger2.debug("", "----onPlayingposition= " + position + "   duration=" + duration);
                int exitLeftTime = (duration - position) / 1000;
                if (exitLeftTime >= 0) {
                    tv_close_add_camera_video.setText(exitLeftTime + "s");
                }
            }

            @Override
            public void onPause() {
                Logger2.debug("", "----onPause");
            }

            @Override
            public void onCompletion() {
                Logger2.debug("", "----onCompletion");
            }
        });
    }

    /**
     * Feeds download progress into the download button as a 0–100 value, resetting it to 0 when
     * the download starts or fails.
     */
    private void startDownload() {
        playerPresenter.DownloadVideo(new DownloadCallback() {
            @Override
            public void onDownloading() {

            }

            @Override
            public void onStart() {
                if (iv_down != null)
                    iv_down.setProgress(0L);
            }

            @Override//下载进度
            public void onProgress(float percent) {
                if (iv_down != null)
                    iv_down.setProgress((int) (percent * 100));

            }

            @Override
            public void onFailed(int code) {
                if (iv_down != null)
                    iv_down.setProgress(0L);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onResumed() {

            }
        });
    }

    @OnClick({R.id.rl_close_add_camera_video, R.id.ib_full_screen, R.id.iv_back_fullscreen, R.id.videodownloadbutton, R.id.imgbtn_pause_play, R.id.imgbtn_audio})
    public void onClick(View view) {
        switch (view.getId()) {
            // The order matters: release runs while active is still true, so it stops and frees
            // the player; active is cleared only afterwards.
            case R.id.rl_close_add_camera_video:
                if (rl_video_all != null) {
                    rl_video_all.setVisibility(GONE);
                }
                setVisibility(GONE);
                if (playerPresenter != null) {
                    playerPresenter.cancelCheck();
                }

                release();
                active = false;
                break;
            case R.id.iv_back_fullscreen:
            case R.id.ib_full_screen:
                // Both buttons share this toggle, which reads the currently requested orientation.
                // The new orientation is requested before the layout method runs, so
                // updateBackButtonLayout sees it.
                if (activity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    setViewPortrait(activity);
                    if (fullScreenListener != null) {
                        fullScreenListener.onPortrait();
                    }
                } else {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                    setViewLandscape(activity);
                    if (fullScreenListener != null) {
                        fullScreenListener.onLandscape();
                    }
                }
                break;
            case R.id.videodownloadbutton:
                startDownload();
                break;
            case R.id.imgbtn_pause_play:
                // Pausing also removes the presenter's checker, and resuming starts the checker
                // before playback, so progress checks run only while the video plays.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_paly);
                    videoplayer.pause();
                    playerPresenter.checkerRemove();
                } else if (videoplayer != null && !videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
                    playerPresenter.checkerStart();
                    videoplayer.start();
                }
                break;
            case R.id.imgbtn_audio:
                // Mute can only be toggled during playback; taps while paused change neither the
                // icon nor muted.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    if (!muted) {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_mute));
                        videoplayer.setMute(true);
                    } else {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_open));
                        videoplayer.setMute(false);
                    }
                    muted = !muted;
                }
                break;
        }
    }

    /**
     * The animation starts only when the spinner was hidden, so repeated onStop callbacks do not
     * restart it.
     */
    private void showLoading() {
        if (imgv_loading == null) {
            return;
        }

        if (imgv_loading.getVisibility() == GONE) {
            imgv_loading.setVisibility(VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            imgv_loading.startAnimation(operatingAnim);
        }
    }

    /**
     * Besides hiding the spinner, this sets the pause icon, since hideLoading is called once the
     * video is prepared and playing.
     */
    private void hideLoading() {
        if (imgv_loading != null && imgv_loading.getVisibility() == VISIBLE) {
            imgv_loading.setVisibility(GONE);
            imgv_loading.clearAnimation();
        }

        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }


    /**
     * Lets the host react after the view has switched between portrait and landscape layouts.
     */
    public interface FullScreenListener {
        void onPortrait();

        void onLandscape();
    }

    /**
     * Only unregisters from the event bus before show(). active stays true afterwards until the
     * close button clears it.
     */
    public void release() {
        EventBus.getInstance().unregister(this);

        if (!active) {
            return;
        }

        if (videoplayer != null) {
            videoplayer.stopPlayback();
            videoplayer.release();
        }
    }

    /**
     * Forwards to the presenter only after show has made the view active.
     */
    public void pause() {
        if (!active) {
            return;
        }
        if (playerPresenter != null) {
            playerPresenter.onPause();
        }
    }

    public void resume() {
        if (!active) {
            return;
        }

        if (playerPresenter != null) {
            playerPresenter.onResume();
        }

    }

    /**
     * Cancels the presenter's checking only while active, the same call the close button makes.
     */
    public void stopChecking() {
        if (!active) {
            return;
        }
        if (playerPresenter != null) {
            playerPresenter.cancelCheck();
        }
    }


    /**
     * active is set first so that lifecycle calls made while the video loads reach the presenter.
     */
    public void show() {
        active = true;

        videoUrl = "https://resources.example/user-guide/EZlink_Scan_En.mp4";

        rl_video_all.setVisibility(VISIBLE);
        // The media player is initialised before startVideo is handed the URL.
        videoplayer.initMediaPlayer();
        playerPresenter.startVideo(videoUrl);

        setVisibility(VISIBLE);

        // Does nothing if setActivity was never called, because setViewPortrait returns on a null
        // activity.
        setViewPortrait(activity);

        // This label stays until the first progress callback replaces it with the computed time
        // left.
        tv_close_add_camera_video.setText("41s");

    }


}
