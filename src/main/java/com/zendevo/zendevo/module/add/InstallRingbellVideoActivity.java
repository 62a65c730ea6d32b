/*
 * Plays an installation guide video on a screen the user must acknowledge before moving on. create
 * binds the layout with ButterKnife, registers with the event bus and calls initControl, which
 * sizes the player to a 16:9 box, attaches playback callbacks that toggle a spinning loader, picks
 * a video address by region code and starts it. Clicks on the bound views drive play/pause, mute,
 * fullscreen, download and confirm. setFullScreen is shared by the fullscreen buttons and
 * onConfigurationChanged and keeps isFullscreen in step, while lifecycle callbacks forward pause,
 * resume and stop to the presenter.
 */
package com.zendevo.zendevo.module.add;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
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
import com.zendevo.zendevo.MainActivity;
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

public class InstallRingbellVideoActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chkScannextAgree;
    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;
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
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_confirm)
    View rl_confirm;
    @BindView(R.id.confirm)
    Button confirm;

    /**
     * True while the player is muted; only the audio button flips it, right after changing the
     * mute state, so it stays in step with that button's icon.
     */
    private boolean isSlient;
    /**
     * Holds the last state passed to setFullScreen; the fullscreen click handler reads it to
     * choose the opposite state and the orientation to request.
     */
    private boolean isFullscreen;
    /**
     * Created in initControl; the lifecycle methods null-check it before forwarding calls.
     */
    VideoPlayerPresenter videoPlayerPresenter;
    private String uri;
    /**
     * Bound to the looper of the thread that constructs the activity; used only to delay toggling
     * the title bar include by 100 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * Height-to-width ratio of the portrait player: a 1080 px wide screen gives a 1080 × 607 px
     * player, since 1080 × 9/16 = 607.5 is truncated by the int cast.
     */
    private double rate = 9d / 16;


    /**
     * Views must be bound before initControl touches them; the event bus registration here is
     * paired with unregister in destroy.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_install_ringbell_video);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initControl();
    }


    /**
     * Undoes create: unregisters from the event bus, then stops playback before releasing the
     * player.
     */
    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);

        if (videoplayer != null) {
            videoplayer.stopPlayback();
            videoplayer.release();
        }
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.install_the_device));
        // Portrait size is full screen width by width × rate, centred; setFullScreen(false)
        // rebuilds the same box when leaving fullscreen.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
        frameParams.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(frameParams);
        videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onPrepared() {
                Logger2.debug("", "----onPrepared");
                // stopLoading also sets the play/pause button to the pause drawable, so a prepared
                // video shows the button as "tap to pause".
                stopLoading();
            }

            @Override
            public void onStop() {
                Logger2.debug("", "----onPreparing");
                // Shows the rotating loader; startLoading ignores the call if the loader is
                // already visible.
                startLoading();
            }

            @Override
            public void onPause() {
                Logger2.debug("", "----onPause");
            }

            @Override
            public void onStart() {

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
            public void onVideoSizeChanged(final int width, final int height) {
                Logger2.debug("", "----onPlaying");
            }
        });
        // The region code is looked up again for each comparison; any code other than the three
        // listed falls through to the last branch.
        if ("NLD".equals(CommonUtils.getRegionCode())) {
            uri = TextUtils.isEmpty("7936") ?
                    "https://media.example/user-guide/how_to_install_powerkit_NL.mp4"
                    : "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        } else if ("FRA".equals(CommonUtils.getRegionCode())) {
            uri = TextUtils.isEmpty("7936") ?
                    "https://media.example/user-guide/how_to_install_powerkit_FR.mp4"
                    : "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        } else if ("GER".equals(CommonUtils.getRegionCode())) {
            uri = TextUtils.isEmpty("7936") ?
                    "https://media.example/user-guide/how_to_install_powerkit_DE.mp4" :
                    "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        } else {
            uri = TextUtils.isEmpty("7936") ?
                    "https://media.example/user-guide/how_to_install_powerkit.mp4" :
                    "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        }
        // Playback starts straight away; the loader appears only when the presenter reports
        // onStop.
        videoPlayerPresenter.startVideo(uri);
    }


    /**
     * Single handler for every bound click target; the binding class forwards each view's
     * debounced click here, so a new button needs its id both in this list and in a case below.
     */
    @OnClick({R.id.btn_navigate_left, R.id.chk_scannext_agree, R.id.ib_full_screen, R.id.imgbtn_audio, R.id.videodownloadbutton, R.id.confirm, R.id.iv_back_fullscreen, R.id.imgbtn_pause_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.chk_scannext_agree:
                // CheckedTextView does not toggle itself on click, so the state is flipped here
                // and confirm follows it: checked enables confirm, unchecked disables it.
                chkScannextAgree.setChecked(!chkScannextAgree.isChecked());
                if (chkScannextAgree.isChecked()) {
                    confirm.setEnabled(true);
                } else {
                    confirm.setEnabled(false);
                }
                break;
            case R.id.imgbtn_pause_play:
                // The icon shows what the next tap will do: after pausing it shows
                // a_sel_video_paly. The presenter's checker is removed while paused and restarted
                // before start resumes playback.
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
            case R.id.imgbtn_audio:
                // Mute taps are ignored unless the video is playing, so while paused neither the
                // icon nor isSlient changes.
                if (videoplayer == null || !videoplayer.isVideoPlaying()) {
                    break;
                }
                if (!isSlient) {
                    imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_mute));
                    videoplayer.setMute(true);
                } else {
                    imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.a_sel_audio_open));
                    videoplayer.setMute(false);
                }
                // Flipped after the mute change, so the next tap takes the other branch.
                isSlient = !isSlient;
                break;
            case R.id.ib_full_screen:
            case R.id.iv_back_fullscreen:
                // setFullScreen has already stored the new state, so isFullscreen here is the
                // value just applied: entering fullscreen requests landscape, leaving it requests
                // portrait.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.videodownloadbutton:
                downVideo();
                break;
            case R.id.confirm:
                // When the caller passed from = "TraditionalRingBellActivity", confirm simply
                // returns to that screen; any other or missing value leads back to MainActivity.
                if ("TraditionalRingBellActivity".equals(getIntent().getStringExtra("from"))){
                    finish();
                }else {
                    CommonUtils.prepareReturnToMain();
                    ActivityNavigator.startActivity(this, MainActivity.class, true);
                }
                break;
            default:
                break;

        }

    }


    /**
     * Starts a download through the presenter and maps each callback to a popup message or to the
     * progress shown on iv_down; popwindow is null-checked before every use.
     */
    private void downVideo() {
        videoPlayerPresenter.DownloadVideo(new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code) {
                // 101: the file already exists
                if (code != 101) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.download_fail);
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.file_had_exist);
                    }
                }
                // Progress is cleared on every failure, whether the file already exists or the
                // download failed.
                if (iv_down != null) {
                    iv_down.setProgress(0L);
                }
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
                    // The fraction is scaled by 100 and truncated, so 0.456 shows as 45.
                    iv_down.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onNoSdCard() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.live_video_not_find_sdcard);
                }
            }

            @Override
            public void onNotEnoughSpace() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.live_video_not_enough_sdsize);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.download_success);

                }
                // Progress is reset after success so the button returns to its idle look.
                if (iv_down != null)
                    iv_down.setProgress(0L);
            }
        });

    }


    /**
     * Keeps the layout matched to the real orientation, so a system rotation and one requested by
     * the fullscreen button end in the same layout; an undefined orientation changes nothing.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Switches system bars, title bar, tip, confirm area and player size between the two modes and
     * stores the result in isFullscreen only at the end. On Android 15 and later the insets
     * controller hides or shows the system bars and the decor stops or starts fitting system
     * windows; older versions use the fullscreen window flags instead.
     */
    private void setFullScreen(boolean isFullscreen) {
        if (isFullscreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The title bar include is hidden after 100 ms through mHandler, while the other views
            // change at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.GONE);
                }
            }, 100);

            iv_back_fullscreen.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.GONE);
            rl_confirm.setVisibility(View.GONE);
            // Fullscreen: the frame fills its parent with no padding, the controls get 35 dp left
            // and 30 dp right padding, and the player fills the frame.
            RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(vpParams);
            fl_roll_video_window.setPadding(0, 0, 0, 0);
            ly_video_player_control_view.setPadding(CommonUtils.dip2px(this, 35), 0, CommonUtils.dip2px(this, 30), 0);
            FrameLayout.LayoutParams vp2Params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            vp2Params.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(vp2Params);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            // Mirrors the delayed hide above, showing the title bar include again after 100 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
                }
            }, 100);
            rl_confirm.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Portrait: the frame sits below the tip text with 20 dp top and bottom padding, and
            // the player returns to the width × rate box.
            vpParams.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            fl_roll_video_window.setLayoutParams(vpParams);
            fl_roll_video_window.setPadding(0, CommonUtils.dip2px(this, 20), 0, CommonUtils.dip2px(this, 20));
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);
            ly_video_player_control_view.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            flParams.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(flParams);
        }
        // The negated value is passed because the helper's true branch handles leaving fullscreen
        // (exitFullScreen) and its false branch handles entering it.
        setFullScreenNorchParams(!isFullscreen);
        this.isFullscreen = isFullscreen;
    }


    /**
     * Acts only on notched screens, where the back button's layout params are also left unchanged
     * otherwise. Leaving fullscreen places it with 10 dp right and top margins; entering
     * fullscreen uses a 20 dp top margin and a left margin of half ActivityStack.notchHeight,
     * converted from dp.
     */
    private void setFullScreenNorchParams(boolean isFullscreen) {
        if (CommonUtils.hasNotch(this)) {
            if (isFullscreen) {
                CommonUtils.exitFullScreen(this);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                frameParams.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                frameParams.topMargin = (int) ConvertUtils.dpToPx(10, this);
                iv_back_fullscreen.setLayoutParams(frameParams);
            } else {
                CommonUtils.enterFullScreen(this);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                frameParams.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                frameParams.topMargin = (int) ConvertUtils.dpToPx(20, this);
                iv_back_fullscreen.setLayoutParams(frameParams);
            }
        }
    }

    /**
     * The presenter gets its pause and resume calls after the base class has handled the event.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerPresenter != null) {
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


    /**
     * Stopping cancels the presenter's check; onPause has already forwarded the pause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.cancelCheck();
        }
    }

    /**
     * The visibility check prevents a repeated onStop from restarting the rotation. The linear
     * interpolator keeps the spin at a constant speed.
     */
    private void startLoading() {
        if (imgv_loading != null && imgv_loading.getVisibility() == View.GONE) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            imgv_loading.startAnimation(operatingAnim);
        }
    }

    /**
     * The loader is hidden only if it is visible, but the pause icon is set every time, since this
     * runs when playback is prepared.
     */
    private void stopLoading() {
        if (imgv_loading != null && imgv_loading.getVisibility() == View.VISIBLE) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }

}
