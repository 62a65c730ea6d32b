/*
 * Shows a help video for choosing a chime: it sizes the player to a 16:9 box under the title area,
 * picks a video URL from the app's region, and hands playback to a VideoPlayerPresenter whose
 * callbacks drive a rotating loading spinner. Clicks from the bound views go through onClick,
 * which toggles fullscreen with a matching orientation request, mute, pause/play, a download that
 * reports progress and errors through popwindow, and moving on to AddRingBellTypeActivity.
 * setFullScreen holds all layout changes for both modes and records isFullscreen, so the click
 * handler and onConfigurationChanged share that flag. Lifecycle callbacks forward pause, resume
 * and stop to the presenter, and destroy stops and frees the player.
 */
package com.zendevo.zendevo.module.add;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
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

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import event.DownloadCallback;
import event.EventBus;

import log.Logger2;

/**
 * Views are bound in create, and the download and loading code null-checks the bound views before
 * using them.
 */
public class AddRingbellTipVideoActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;


    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;

    /**
     * 加载中界面控件
     */
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.ly_include)
    View ly_include;

    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;


    /**
     * 全屏按钮
     */
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;

    @BindView(R.id.videodownloadbutton)
    VideoDownloadButton iv_down;

    /**
     * 暂停继续按钮
     */
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;

    /**
     * 声音按钮
     */
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;

    /**
     * 是否静音
     */
    private boolean isSlient;

    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;

    /**
     * Created on the thread that builds the activity, so the delayed runnables from setFullScreen
     * run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;

    /**
     * Written only at the end of setFullScreen; onClick reads it to pick the next mode.
     */
    private boolean isFullscreen;

    @BindView(R.id.confirm)
    View confirm;

    /**
     * Chosen from the region in initControl and passed once to startVideo.
     */
    private String uri;


    VideoPlayerPresenter videoPlayerPresenter;

    /**
     * Height-to-width ratio of the player in normal mode: height = (int)(screenWidth * 9/16), so a
     * 1080-pixel-wide screen gives 607 pixels (607.5 truncated).
     */
    private double rate = 9.0 / 16.0;


    @Override
    public void create() {
        setContentView(R.layout.activity_add_ringbell_tip_video);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and initControl must follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in destroy, so the pair must stay balanced.
        EventBus.getInstance().register(this);
        initControl();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
        // Playback is stopped before the player is released, so nothing is still running when its
        // resources go.
        if (videoplayer != null) {
            videoplayer.stopPlayback();
            videoplayer.release();
        }
    }

    /**
     * Starts a download of the current video through the presenter; the callbacks below update the
     * download button's progress and show outcome messages anchored to ly_include.
     */
    private void downVideo() {
        videoPlayerPresenter.DownloadVideo(new DownloadCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.download_success);
                }
                // Success and failure both end by setting progress back to zero, so the next
                // download starts from an empty indicator.
                if (iv_down != null) {
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onProgress(float progress) {
                if (iv_down != null) {
                    // The value is multiplied by 100 and truncated, so 0.456 gives 45.
                    iv_down.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onFailed(int status) {
                // 101: 文件已存在
                if (status == 101) {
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
            public void onCancel() {
            }

            // Space, storage and already-downloading cases only show a message and leave the
            // progress as it is.
            @Override
            public void onNotEnoughSpace() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.live_video_not_enough_sdsize);
                }
            }

            @Override
            public void onNoSdCard() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.live_video_not_find_sdcard);
                }
            }

            @Override
            public void onDownloading() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.downloading);
                }
            }
        });
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.activity_add_ring_bell_tip1_select_chime));
        // Full screen width and a height from rate, centered in the frame, before playback starts.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
        params.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(params);

        videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
        // Only two callbacks change the UI: onStop shows the spinner, and onPrepared hides it and
        // sets the pause icon; the rest only log.
        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                Logger2.debug("", "----onPreparing");
                startLoading();
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                Logger2.debug("", "----onPlaying");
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
            public void onPause() {
                Logger2.debug("", "----onPause");
            }

            @Override
            public void onPrepared() {
                Logger2.debug("", "----onPrepared");
                stopLoading();
            }

        });
        // getRegion() is read once per check; NLD, FRA and GER pick localized videos, and any
        // other value, null included, falls back to the default video because the constant is on
        // the left of equals.
        if (("NLD").equals(CommonUtils.getRegion())) {
            uri = "https://media.example/user-guide/chime_type_description_NL.mp4";
        } else if (("FRA").equals(CommonUtils.getRegion())) {
            uri = "https://media.example/user-guide/chime_type_description_FR.mp4";
        } else if (("GER").equals(CommonUtils.getRegion())) {
            uri = "https://media.example/user-guide/chime_type_description_DE.mp4";
        } else {
            uri = "https://media.example/user-guide/chime_type_description.mp4";
        }
        videoPlayerPresenter.startVideo(uri);
    }

    /**
     * Handles every clickable view wired up by the binding class, choosing the case by the clicked
     * view's id.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ib_full_screen, R.id.imgbtn_pause_play, R.id.imgbtn_audio, R.id.videodownloadbutton, R.id.iv_back_fullscreen, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.iv_back_fullscreen:
            case R.id.ib_full_screen:
                // The mode is flipped first, so isFullscreen already holds the new value when the
                // orientation is chosen: landscape for fullscreen, portrait otherwise.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    // If the rotation reaches onConfigurationChanged, setFullScreen runs again
                    // with the same value, which repeats the layout work without changing the
                    // mode.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.videodownloadbutton:
                downVideo();
                break;
            case R.id.imgbtn_audio:
                // Clicks while the video is not playing do nothing, leaving isSlient and the icon
                // unchanged.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    if (!isSlient) {// 当前非静音状态
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_mute));
                        videoplayer.setMute(true);
                    } else {// 当前为静音状态、切换为非静音
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_open));
                        videoplayer.setMute(false);
                    }
                    isSlient = !isSlient;
                }
                break;

            case R.id.imgbtn_pause_play:
                // A playing video is paused, the play icon shown and the presenter's checker
                // removed; otherwise the checker is started before playback resumes and the pause
                // icon is shown.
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
            case R.id.confirm:
                ActivityNavigator.startActivity(this, AddRingBellTypeActivity.class, false);
                break;

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Keeps the layout in step with the actual orientation, whether the rotation came from the
        // fullscreen button or elsewhere; any other orientation value leaves the layout alone.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Switches window flags, view visibility, padding and sizes between fullscreen and normal
     * layout, then adjusts the notch margins and finally records the mode in isFullscreen.
     */
    private void setFullScreen(boolean fullscreen) {
        if (fullscreen) {
            // On API 35 and later the insets controller hides the system bars, lets a swipe reveal
            // them briefly, and lets content draw behind them; older versions swap the fullscreen
            // window flags instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = this.getWindow();
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Hides the title area 100 ms later through mHandler; the normal branch posts the
            // matching VISIBLE change with the same delay, so when the mode is toggled quickly the
            // later-posted runnable runs last and wins.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.GONE);
                }
            }, 100);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.GONE);
            // In fullscreen the video window fills the parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(params);
            fl_roll_video_window.setPadding(0, 0, 0, 0);
            // Side padding of 35 dp on the left and 30 dp on the right moves the controls in from
            // the screen edges in landscape.
            ly_video_player_control_view.setPadding(CommonUtils.dip2px(this, 35.0F), 0, CommonUtils.dip2px(this, 30.0F), 0);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params1.gravity = Gravity.CENTER;
            // In fullscreen the player fills its frame instead of keeping the 16:9 size.
            videoplayer.setLayoutParams(params1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = this.getWindow();
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
                }
            }, 100);
            // The window's height follows the sized player plus its 20-unit
            // top and bottom padding.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //放在 ly_include 的下方
            params.addRule(RelativeLayout.BELOW, R.id.ly_include);
            params.topMargin = CommonUtils.dip2px(this, 60.0F);
            fl_roll_video_window.setLayoutParams(params);
            fl_roll_video_window.setPadding(0, CommonUtils.dip2px(this, 20.0F), 0, CommonUtils.dip2px(this, 20.0F));
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            ly_video_player_control_view.setPadding(0, 0, 0, 0);
            // Same width-based 16:9 size as in initControl, so both places must change together if
            // rate changes.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            params1.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(params1);
        }
        // Receives the inverse of fullscreen, so its status is true when leaving fullscreen and
        // false when entering it.
        setFullScreenNorchParams(!fullscreen);
        isFullscreen = fullscreen;
    }

    /**
     * Does nothing on devices without a notch. With status true it calls enterFullScreen and
     * places the back button 10 dp from the top and right; with status false it calls
     * exitFullScreen and sets the button's left margin to half of notchHeight converted from dp
     * and its top margin to 20 dp.
     */
    private void setFullScreenNorchParams(boolean status) {
        if (CommonUtils.hasNotch(this)) {
            if (status) {
                CommonUtils.enterFullScreen(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                params.topMargin = (int) ConvertUtils.dpToPx(10, this);
                iv_back_fullscreen.setLayoutParams(params);
            } else {
                CommonUtils.exitFullScreen(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                params.topMargin = (int) ConvertUtils.dpToPx(20, this);
                iv_back_fullscreen.setLayoutParams(params);
            }
        }
    }

    /**
     * 开始转菊花
     */
    private void startLoading() {
        // The animation starts only when the spinner was hidden, so a second onStop while loading
        // does not restart it.
        if (imgv_loading != null && imgv_loading.getVisibility() == View.GONE) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            animation.setInterpolator(linearInterpolator);
            imgv_loading.startAnimation(animation);
        }
    }

    private void stopLoading() {
        // Only hides a visible spinner, but sets the pause icon even when no spinner was showing.
        if (imgv_loading != null && imgv_loading.getVisibility() == View.VISIBLE) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerPresenter != null) {
            // Forwarded after the framework's own handling; the null check covers a presenter that
            // initControl has not created yet.
            videoPlayerPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerPresenter != null) {
            // The presenter's checking is cancelled on every stop; destroy later stops and
            // releases the player itself.
            videoPlayerPresenter.cancelCheck();
        }
    }
}
