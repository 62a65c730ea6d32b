/*
 * Plays an installation guide video for the device being added, choosing the video from the add
 * type in the intent and from the account country or the app language, and lets the user pause,
 * mute, download it or switch to full screen. create binds the views, registers with EventBus and
 * runs initControl, which picks the URL, sizes the player to 16:9 of the screen width and hands it
 * to a VideoPlayerPresenter; destroy undoes the registration and releases the player. The
 * presenter's playback callbacks drive the loading spinner, and the lifecycle methods forward
 * pause, resume and stop to the presenter. The full screen state lives in isFullscreen and changes
 * only through setFullScreen, which is reached from the full screen buttons and from orientation
 * changes. The confirm button either closes the screen or moves on to the next add step.
 */
package com.zendevo.zendevo.module.add;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import event.DownloadCallback;
import event.EventBus;

import log.Logger2;

/**
 * Implements View.OnClickListener so that one onClick switch serves every clickable view; the
 * companion binding class attaches the listeners.
 */
public class InstallDoorbellVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until initControl runs, which is why onPause, onResume and onStop check it first.
     */
    VideoPlayerPresenter videoPlayerPresenter;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.ly_include)
    View ly_include;
    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @BindView(R.id.videodownloadbutton)
    VideoDownloadButton iv_down;
    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.ly_tip)
    View ly_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Height-to-width ratio for the inline player. 0.5625 is 9/16, so a 1080 px wide screen gives
     * 1080 * 0.5625 = 607.5, truncated to a 607 px high player.
     */
    private double rate;

    /**
     * Ordinal of EAddCameraType read from the intent, defaulting to TYPE_IPC when the extra is
     * missing; it chooses both the video and where confirm leads.
     */
    private int add_camera_type;
    private String uri;
    /**
     * True while the player is muted; it flips only when a mute tap is accepted during playback.
     */
    private boolean isSlient;
    /**
     * Current layout mode. Only setFullScreen writes it, as its last step, so it always matches
     * the layout just applied.
     */
    private boolean isFullscreen;

    /**
     * Created with the activity on the main thread, so the delayed header visibility changes
     * posted in setFullScreen run on the UI thread.
     */
    private Handler mHandler = new Handler();

    public InstallDoorbellVideoActivity() {
        rate = 0.5625;//16：9
    }

    @Override
    public void create() {
        // The content view must be set before ButterKnife.bind, which looks up every bound view in
        // it. initControl then relies on those fields being filled.
        setContentView(R.layout.activity_install_doorbell_video);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initControl();

    }

    @Override
    public void destroy() {
        // Balances the register call in create. The player is stopped before it is released.
        EventBus.getInstance().unregister(this);
        if (videoplayer != null) {
            videoplayer.stopPlayback();
            videoplayer.release();
        }
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.install_the_device));
        btnNavigateLeft.setVisibility(View.GONE);
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            // Floodlight guides are picked by account country: US and CA share one video, and
            // every other country gets the other.
            String coo = Account.getInstance().getCountryCode();
            if ("US".equals(coo) || "CA".equals(coo)) {
                uri = TextUtils.isEmpty("7936")
                        ? "https://resources.example/user-guide/Flootlight_setup_guide_US.mp4" : "https://resources.example/user-guide/Flootlight_setup_guide_US_no_logo.mp4";
            } else {
                uri = TextUtils.isEmpty("7936")
                        ? "https://resources.example/user-guide/Flootlight_setup_guide_EU.mp4" : "https://resources.example/user-guide/Flootlight_setup_guide_EU_no_logo.mp4";
            }
        } else {
            // Other device types get the door install guide chosen by language code (NLD, FRA or
            // GER), with a default for anything else. Each branch picks between two URLs with the
            // same TextUtils.isEmpty check.
            if ("NLD".equals(CommonUtils.getLanguageCode())) {
                uri = TextUtils.isEmpty("7936")
                        ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_NL.mp4" : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
            } else if ("FRA".equals(CommonUtils.getLanguageCode())) {
                uri = TextUtils.isEmpty("7936")
                        ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_FR.mp4" : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
            } else if ("GER".equals(CommonUtils.getLanguageCode())) {
                uri = TextUtils.isEmpty("7936")
                        ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_DE.mp4" : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
            } else {
                uri = TextUtils.isEmpty("7936")
                        ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door.mp4"
                        : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
            }
        }
        // Inline size is the full screen width by width * rate, centred. setFullScreen restores
        // this same size when leaving full screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
        params.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(params);
        videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
        // Only onStop and onPrepared act. onStop shows the spinner, and onPrepared hides it and
        // sets the play button to its pause image; the other callbacks only log.
        videoPlayerPresenter.setOnMoviePlayListener(new com.zendevo.zendevo.module.cloudvideo.PlaybackCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                Logger2.debug("", "----onPreparing");
                startLoading();
            }

            @Override
            public void onVideoSizeChanged(int screen_width, int screen_height) {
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
        // Playback starts as soon as the screen is set up, using the URI chosen above.
        videoPlayerPresenter.startVideo(uri);
        // Reads the current camera from the application cache. The new doorbell tip replaces the
        // layout's default text only when its uid qualifies.
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (CommonUtils.isNewDoorbell(camera.getIpcUid())) {
            tv_tip.setText(R.string.activity_install_new_doorbell_video_tip);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.confirm:
                // Floodlight setup ends here. Other types continue to AddRingBellTip1Activity,
                // with false passed to ActivityNavigator.
                if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
                    finish();
                } else {
                    ActivityNavigator.startActivity(this, AddRingBellTip1Activity.class, false);
                }
                break;
            case R.id.ib_full_screen:
            case R.id.iv_back_fullscreen: // 全屏
                // Both full screen buttons toggle the mode. The layout is switched first and the
                // orientation requested after, which can bring the same value back through
                // onConfigurationChanged.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横向
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖向
                }
                break;
            case R.id.imgbtn_audio: // 静音
                // Mute taps are ignored while the video is not playing, so the icon and isSlient
                // only change together with the player.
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
            case R.id.imgbtn_pause_play: // 播放 暂停
                // Pausing removes the presenter's checker after pause, while resuming starts the
                // checker before start. The button then shows the action the next tap will take.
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

    private void downVideo() {
        // Starts the download through the presenter. The callbacks report progress on iv_down and
        // results through popwindow, each behind a null check.
        videoPlayerPresenter.DownloadVideo(new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float ratio) {
                if (iv_down != null) {
                    // Scales ratio by 100 and truncates, so 0.426 shows as 42.
                    iv_down.setProgress((int) (100 * ratio));
                }
            }

            @Override
            public void onSuccess() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.download_success);
                }
                if (iv_down != null) {
                    // Progress is reset to 0 after both success and failure, leaving the button
                    // ready for another download.
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onFailed(int msg) {
                // Failure code 101 is reported as the file already existing; any other code is
                // reported as a plain download failure.
                if (msg != 101) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.download_fail);
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.file_had_exist);
                    }
                }
                if (iv_down != null) {
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onCancel() {

            }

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

    /**
     * Switches between the inline and full screen layouts. On API 35 and above the system bars are
     * hidden or shown through WindowInsetsControllerCompat, and decor fitting is turned off or on.
     * Older versions toggle the FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN window flags
     * instead. Each branch then resizes the video frame and player, swaps the two full screen
     * buttons, and shows or hides the tip and header.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {// 全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController
                        = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                // A swipe from the edge brings the bars back for a moment without leaving full
                // screen.
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The header is hidden 100 ms later rather than at once. If the mode is toggled twice
            // within that time, both posted runnables still run in the order they were posted, so
            // the last toggle's visibility wins.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.GONE);
                }
            }, 100);
            ly_tip.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_full_screen.setVisibility(View.GONE);
            // In full screen the frame fills its parent and loses its padding, while the control
            // bar gets 35 dp of left padding and 30 dp of right padding.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(params);
            fl_roll_video_window.setPadding(0, 0, 0, 0);
            ly_video_player_control_view.setPadding(CommonUtils.dip2px(this, 35f), 0, CommonUtils.dip2px(this, 30f), 0);

            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params1.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(params1);
        } else {// 不是全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController
                        = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
                }
            }, 100);

            // Inline, the frame sits below the header with 20 dp of top and bottom padding, and
            // the player goes back to width by width * rate.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.ly_include);
            ly_tip.setVisibility(View.VISIBLE);
            fl_roll_video_window.setLayoutParams(params);
            fl_roll_video_window.setPadding(0, CommonUtils.dip2px(this, 20f), 0, CommonUtils.dip2px(this, 20f));
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);
            ly_video_player_control_view.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            params1.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(params1);
        }
        // Notch handling takes the inverse flag, so leaving full screen passes true.
        setFullScreenNorchParams(!fullScreen);
        // Set after all the layout changes, so while the method runs, isFullscreen still holds the
        // previous mode.
        isFullscreen = fullScreen;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Keeps the layout in step with the device orientation. This runs only when the activity
        // handles configuration changes itself instead of being recreated. Any orientation other
        // than portrait or landscape leaves the layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and down adjust the music stream and show the system volume UI. Because true
        // is returned for every key, the back key also gets no default handling from this method.
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //getSystemService方法传入一个字符串参数用于获得指定服务对象的句柄。

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                manager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                manager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // 所有按键事件都在此处消费
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the presenter after the framework's own onPause.
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerPresenter != null) {
            // Forwards the resume to the presenter after the framework's own onResume.
            videoPlayerPresenter.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerPresenter != null) {
            // On stop only the presenter's check is cancelled; the player itself is released in
            // destroy.
            videoPlayerPresenter.cancelCheck();
        }
    }

    /**
     * Acts only on devices where CommonUtils.hasNotch reports a notch. hasNorch true (inline mode)
     * calls exitFullScreen and places the back button 10 dp from the top and right. False (full
     * screen) calls enterFullScreen and places it half of ActivityStack.notchHeight from the left
     * and 20 dp from the top.
     */
    private void setFullScreenNorchParams(boolean hasNorch) {
        boolean hasAlbum = CommonUtils.hasNotch(InstallDoorbellVideoActivity.this);
        if (hasAlbum) {
            if (hasNorch) {
                CommonUtils.exitFullScreen(InstallDoorbellVideoActivity.this);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.rightMargin = (int) ConvertUtils.dpToPx(10, InstallDoorbellVideoActivity.this);
                params1.topMargin = (int) ConvertUtils.dpToPx(10, InstallDoorbellVideoActivity.this);
                iv_back_fullscreen.setLayoutParams(params1);
            } else {
                CommonUtils.enterFullScreen(InstallDoorbellVideoActivity.this);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, InstallDoorbellVideoActivity.this);
                params1.topMargin = (int) ConvertUtils.dpToPx(20, InstallDoorbellVideoActivity.this);
                iv_back_fullscreen.setLayoutParams(params1);
            }
        }
    }

    //开始转
    private void startLoading() {
        // Starts only from GONE, so repeated onStop callbacks do not restart the rotation. The
        // dialog_rotate animation gets a linear interpolator so it turns at a steady speed.
        if (imgv_loading != null && imgv_loading.getVisibility() == View.GONE) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            LinearInterpolator interpolatorRotate = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolatorRotate);
            imgv_loading.startAnimation(rotateAnimation);
        }
    }

    //停止转
    private void stopLoading() {
        // The spinner is hidden and its animation cleared only when it is visible, but the pause
        // image is set on every call, marking the video as playing once it is prepared.
        if (imgv_loading != null && imgv_loading.getVisibility() == View.VISIBLE) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }
}
