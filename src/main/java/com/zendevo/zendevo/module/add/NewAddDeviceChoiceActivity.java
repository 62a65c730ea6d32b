/*
 * Shows the add-camera choice screen and turns each tapped entry into either a navigation to an
 * add-device flow, which is logged as an analytics event, or a command to the embedded guide-video
 * player. Clicks come in through the single ButterKnife handler onViewClicked, which switches on
 * the view id. The player is set up only when its roll window is visible in the layout.
 * setFullScreen swaps the layout parameters, system-bar state and notch margins together and
 * records the result in isFullscreen, which the click handler then reads to choose the screen
 * orientation. The lifecycle methods forward pause and resume to the video presenter, stop
 * playback in onStop, and in destroy release the player, unregister the live-chat receiver and
 * remove the activity from ActivityStack.activities, where create added it.
 */
package com.zendevo.zendevo.module.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.module.add.hotspot.HotSpotAlreadyConnectActivity;
import com.zendevo.zendevo.module.add.hotspot.HotSpotFactoryConfig;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.Gson;
import com.lanrotro.DeviceCaptureActivity;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import log.Logger2;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

import prefs.AppSettings;

/**
 * Screen listing the ways to add a camera; all player and full-screen state below lives in this
 * single instance.
 */
public class NewAddDeviceChoiceActivity extends BaseActivity {

    @BindView(com.ivyiot.IvySmart.R.id.navigate_title)
    TextView navigateTitle;
    @BindView(com.ivyiot.IvySmart.R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;
    @BindView(com.ivyiot.IvySmart.R.id.ly2_img_device_bluetooth)
    GifImageView ly2_img_device_bluetooth;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_wlan_search)
    View ly1_wlan_search;
    @BindView(com.ivyiot.IvySmart.R.id.ly3_manual)
    View ly3_manual;
    @BindView(com.ivyiot.IvySmart.R.id.ly3_watch_video_guide)
    View ly3_watch_video_guide;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_watch_video_guide)
    View ly1_watch_video_guide;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_add_device_manually_tip)
    TextView ly1_add_device_manually_tip;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_capture)
    LinearLayout ly1_capture;
    @BindView(com.ivyiot.IvySmart.R.id.iv_down)
    com.zendevo.zendevo.common.userwidget.VideoDownloadButton iv_down;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_cv_video_bg)
    CardView ly1_cv_video_bg;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_roll_video_window)
    FrameLayout ly1_roll_video_window;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_videoplayer)
    VideoPlayer ly1_videoplayer;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_imgv_loading)
    ImageView ly1_imgv_loading;
    @BindView(com.ivyiot.IvySmart.R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(com.ivyiot.IvySmart.R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    @BindView(com.ivyiot.IvySmart.R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @BindView(com.ivyiot.IvySmart.R.id.ly_video_player_control_view)
    View ly_video_player_control_view;
    @BindView(com.ivyiot.IvySmart.R.id.ly1_iv_back_fullscreen)
    ImageView ly1_iv_back_fullscreen;

    /**
     * Height-to-width ratio for the windowed player, giving 16:9. For a 1080 px screen width the
     * height is (int)(1080 * 0.5625) = 607 px, because the cast truncates 607.5.
     */
    private double rate = 9.0 / 16;
    /**
     * Current display mode. It is written only at the end of setFullScreen, so the mode checks in
     * onViewClicked see the state setFullScreen has just applied.
     */
    private boolean isFullscreen = false;
    /**
     * Mute state for the audio button. It starts false, so the first tap while the video is
     * playing mutes it.
     */
    private boolean isSlient;
    private Handler mHandler = new Handler();

    /**
     * Stays null unless initVideoPlay ran, which happens only when the roll window is visible at
     * startup; the lifecycle methods check for null before using it.
     */
    VideoPlayerPresenter videoPlayerPresenter;

    @Override
    public void create() {
        // The layout must be inflated and bound before initControl, because initControl and
        // everything after it dereference the bound views.
        setContentView(com.ivyiot.IvySmart.R.layout.activity_new_add_device_choice_view);
        ButterKnife.bind(this);
        initControl();
        // Registers this activity in the shared activity list; destroy removes it again, so the
        // two calls must stay paired.
        ActivityStack.activities.add(this);
    }

    private void initControl() {
        navigateTitle.setText(com.ivyiot.IvySmart.R.string.new_add_device_way_title);
        // The guide links, download button and manual entry start hidden, whatever the layout
        // declares.
        ly1_watch_video_guide.setVisibility(View.GONE);
        iv_down.setVisibility(View.GONE);
        boolean isSupportAddCameraVideo = this.getIntent().getBooleanExtra("isSupportAddCameraVideo", true);
        ly3_watch_video_guide.setVisibility(View.GONE);
        ly3_manual.setVisibility(View.GONE);
        // The player and presenter are built only when the video window is shown, so layouts
        // without it never create a presenter.
        if (ly1_roll_video_window.getVisibility() == View.VISIBLE) {
            initVideoPlay();
        }
        boolean isUsCountry = "US".equals(Account.getInstance().getIpCountry());

        //渲染蓝牙图标颜色
        bluetooth.BluetoothConfigManager.getInstance().initialize();
        ly2_img_device_bluetooth.setImageResource(com.ivyiot.IvySmart.R.drawable.add_device_bluetooth_icon);
    }

    private void initVideoPlay() {
        // Sizes the player to the full screen width with a 16:9 height, the same values
        // setFullScreen restores when leaving full screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
        layoutParams.gravity = Gravity.CENTER;
        ly1_videoplayer.setLayoutParams(layoutParams);
        // Windowed control-bar padding is 20/5/20/5 dp (left, top, right, bottom). The full-screen
        // padding is 35/0/30/0 dp, and the later windowed restore uses 20/5/25/5 dp.
        ly_video_player_control_view.setPadding(CommonUtils.dip2px(this, 20), CommonUtils.dip2px(this, 5), CommonUtils.dip2px(this, 20), CommonUtils.dip2px(this, 5));
        videoPlayerPresenter = new VideoPlayerPresenter(ly1_videoplayer);
        // The callback drives the loading spinner. onStop shows it, while onPause and onPrepared
        // hide it and reset the play button icon through stopLoading.
        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                // Although the method is onStop, its log label and the spinner treat it as the
                // preparing phase. The spinner stays until onPrepared or onPause arrives.
                Logger2.info("", "----onPreparing");
                startLoading();
            }

            @Override
            public void onVideoSizeChanged(int arg1, int arg2) {
                Logger2.info("", "----onPlaying");
            }

            @Override
            public void onCompletion() {
                Logger2.info("", "----onCompletion");

            }

            @Override
            public void onError() {
                Logger2.info("", "----onError");

            }

            @Override
            public void onPause() {
                Logger2.info("", "----onPause");
                stopLoading();
            }

            @Override
            public void onPrepared() {
                Logger2.info("", "----onPrepared");
                // stopLoading also switches the button to the pause icon, matching a video that is
                // now playing.
                stopLoading();
            }
        });
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        // Playback is stopped before the player is released. The live-chat receiver is
        // unregistered afterwards, and that call does nothing if the receiver was already cleared.
        if (ly1_videoplayer != null) {
            ly1_videoplayer.stopPlayback();
            ly1_videoplayer.release();
        }
        unRegisterLiveChatReceiver();
    }

    @OnClick(value = {com.ivyiot.IvySmart.R.id.btn_navigate_left, com.ivyiot.IvySmart.R.id.ly1_capture, com.ivyiot.IvySmart.R.id.ly2_capture, com.ivyiot.IvySmart.R.id.ly3_capture,
            com.ivyiot.IvySmart.R.id.ly1_wlan_search_fl, com.ivyiot.IvySmart.R.id.ly2_wlan_search, com.ivyiot.IvySmart.R.id.ly3_wlan_search,
            com.ivyiot.IvySmart.R.id.ly2_bluetooth_add, com.ivyiot.IvySmart.R.id.ly2_wifi_add, com.ivyiot.IvySmart.R.id.ly3_manual,
            com.ivyiot.IvySmart.R.id.ly1_watch_video_guide_tv, com.ivyiot.IvySmart.R.id.ly3_watch_video_guide_tv,
            com.ivyiot.IvySmart.R.id.ly1_roll_video_window, com.ivyiot.IvySmart.R.id.ib_full_screen, com.ivyiot.IvySmart.R.id.ly_navigate_right_livechat,
            com.ivyiot.IvySmart.R.id.imgbtn_audio, com.ivyiot.IvySmart.R.id.imgbtn_pause_play, com.ivyiot.IvySmart.R.id.ly2_4g_add, com.ivyiot.IvySmart.R.id.ly2_img_device_bluetooth, com.ivyiot.IvySmart.R.id.ly1_iv_back_fullscreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ivyiot.IvySmart.R.id.btn_navigate_left:
                finish();
                break;
            // Tapping the window reveals the hidden player, clears the window's backdrop and
            // starts streaming the fixed guide video through the presenter.
            case com.ivyiot.IvySmart.R.id.ly1_roll_video_window:
                ly1_videoplayer.setVisibility(View.VISIBLE);
                ly1_roll_video_window.setBackgroundColor(getResources().getColor(com.ivyiot.IvySmart.R.color.transparent));
                String uri = "https://media.example/user-guide/how_to_add_a_new_camera.mp4";
                videoPlayerPresenter.startVideo(uri);
                break;
            // The icon shows the action the next tap will take. Pausing shows the play icon and
            // removes the presenter's checker, while resuming shows the pause icon and starts the
            // checker before the player.
            case com.ivyiot.IvySmart.R.id.imgbtn_pause_play:
                if (null != ly1_videoplayer && ly1_videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(com.ivyiot.IvySmart.R.drawable.a_sel_video_paly);
                    ly1_videoplayer.pause();
                    videoPlayerPresenter.checkerRemove();
                } else if (null != ly1_videoplayer && !ly1_videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(com.ivyiot.IvySmart.R.drawable.a_sel_video_pause);
                    videoPlayerPresenter.checkerStart();
                    ly1_videoplayer.start();
                }
                break;
            case com.ivyiot.IvySmart.R.id.ib_full_screen:
            case com.ivyiot.IvySmart.R.id.ly1_iv_back_fullscreen:
                // This toggles the mode, and setFullScreen updates isFullscreen before returning,
                // so the check below sees the new state.
                setFullScreen(!isFullscreen);
                if (isFullscreen){
                    // Orientation is requested only after the layout has switched. For example, a
                    // tap in portrait calls setFullScreen(true) and then requests landscape.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case com.ivyiot.IvySmart.R.id.imgbtn_audio:
                // Taps while the video is not playing change nothing. The flag flips only after
                // the icon and the player's mute have been applied, so the icon always reflects
                // the new state.
                if (ly1_videoplayer != null && ly1_videoplayer.isVideoPlaying()) {
                    if (!isSlient) {
                        imgbtn_audio.setBackground(getResources().getDrawable(com.ivyiot.IvySmart.R.drawable.a_sel_audio_mute));
                        ly1_videoplayer.setMute(true);
                    } else {
                        imgbtn_audio.setBackground(getResources().getDrawable(com.ivyiot.IvySmart.R.drawable.a_sel_audio_open));
                        ly1_videoplayer.setMute(false);
                    }
                    isSlient = !isSlient;
                }
                break;
            case com.ivyiot.IvySmart.R.id.ly1_capture:
            case com.ivyiot.IvySmart.R.id.ly2_capture:
            case com.ivyiot.IvySmart.R.id.ly3_capture:
                // All three capture entries open the same QR capture screen and log the same
                // event.
                ActivityNavigator.startActivity(this, DeviceCaptureActivity.class, false);
                AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice_ScanQRCode", null, null);
                break;
            case com.ivyiot.IvySmart.R.id.ly1_watch_video_guide_tv:
            case com.ivyiot.IvySmart.R.id.ly3_watch_video_guide_tv:
                ActivityNavigator.startActivity(this, VideoGuideActivity.class, false);
                break;
            case com.ivyiot.IvySmart.R.id.ly1_wlan_search_fl:
            case com.ivyiot.IvySmart.R.id.ly2_wlan_search:
            case com.ivyiot.IvySmart.R.id.ly3_wlan_search:
                // The three WLAN search entries share one target; unlike the other targets, this
                // call passes an extra true argument to the navigator.
                ActivityNavigator.startActivity(this, AddDeviceWlanSearchActivity.class, false, true);
                AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice_WLANSearch", null, null);
                break;
            case com.ivyiot.IvySmart.R.id.ly2_4g_add:
                HashMap<String, Integer> parameter4G = new HashMap<>();
                // add_camera_type is sent as an enum ordinal, so reordering EAddCameraType changes
                // the number the next screen receives. 4G sends TYPE_4G_IPC with add_device_type
                // 2.
                parameter4G.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
                parameter4G.put("add_device_type", 2);
                ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, parameter4G);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_4Gdevice", null, null);
                break;
            case com.ivyiot.IvySmart.R.id.ly2_bluetooth_add:
            // The Bluetooth icon and the Bluetooth row start the same flow: TYPE_IOT_IPC with
            // add_device_type 10, sent to the same activity as the 4G and Wi-Fi entries.
            case com.ivyiot.IvySmart.R.id.ly2_img_device_bluetooth:
                HashMap<String, Integer> parameterBluetooth = new HashMap<>();
                parameterBluetooth.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
                parameterBluetooth.put("add_device_type", 10);
                ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, parameterBluetooth);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_Bluetooth", null, null);
                break;
            case com.ivyiot.IvySmart.R.id.ly2_wifi_add:
                HashMap<String, Integer> parameterWifi = new HashMap<>();
                // Wi-Fi uses the same camera type as Bluetooth and differs only in add_device_type
                // 2, which it shares with the 4G entry.
                parameterWifi.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
                parameterWifi.put("add_device_type", 2);
                ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, parameterWifi);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_WiFi", null, null);
                break;
            case com.ivyiot.IvySmart.R.id.ly3_manual:
                ActivityNavigator.startActivity(this, AddCameraManual.class, false);
                AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice_Manual", null, null);
                break;
            case com.ivyiot.IvySmart.R.id.ly_navigate_right_livechat:
                // This entry only logs the chat event and reads the account's IP country; it
                // navigates nowhere.
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_chat", null, null);
                boolean isUsCountry = "US".equals(Account.getInstance().getIpCountry());
                break;
        }
    }

    /**
     * The parameter shadows the field on purpose: the field keeps the old mode until the last
     * line. Each branch sets system bars, the header, the sibling entries, the card corners and
     * the player size as one unit, so a change to one side usually needs a matching change on the
     * other.
     */
    private void setFullScreen(boolean isFullscreen) {
        Logger2.debug("", "NewAddDeviceChoiceActivity setFullScreen :" + isFullscreen);
        if (isFullscreen) {
            // On API 35 and later, the insets controller hides the system bars and lets a swipe
            // reveal them briefly, and the decor stops fitting system windows. Older versions use
            // the window flags instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it has to be cleared
                // first or the bars stay visible.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            findViewById(com.ivyiot.IvySmart.R.id.include_view).setVisibility(View.GONE);
            ly1_iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_full_screen.setVisibility(View.GONE);
            // These three entries may be absent from the layout, so each one is null-checked; the
            // other views here are used without checks.
            if (ly1_add_device_manually_tip != null) {
                ly1_add_device_manually_tip.setVisibility(View.GONE);
            }
            if (ly1_capture != null) {
                ly1_capture.setVisibility(View.GONE);
            }
            if (ly1_wlan_search != null) {
                ly1_wlan_search.setVisibility(View.GONE);
            }
            // Square corners and MATCH_PARENT on both the roll window and the player let the card
            // fill the whole screen.
            ly1_cv_video_bg.setRadius(0);

            //把卡片视频播放器放大到全屏
            LinearLayout.LayoutParams fullParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            ly1_roll_video_window.setLayoutParams(fullParam);
            ly1_roll_video_window.setPadding(0, 0, 0, 0);
            ly_video_player_control_view.setPadding(CommonUtils.dip2px(this, 35), 0, CommonUtils.dip2px(this, 30), 0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            ly1_videoplayer.setLayoutParams(layoutParams);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            }else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The windowed path mirrors the full-screen one: clear FULLSCREEN, then force the
                // decorations back on.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            findViewById(com.ivyiot.IvySmart.R.id.include_view).setVisibility(View.VISIBLE);
            // Restores the card's windowed geometry: full width, wrapped height and 15 dp margins
            // on every side.
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setMargins(CommonUtils.dip2px(this, 15), CommonUtils.dip2px(this, 15), CommonUtils.dip2px(this, 15), CommonUtils.dip2px(this, 15));
            ly1_roll_video_window.setLayoutParams(linearLayout); //使设置好的布局参数应用到控件上
            ly1_iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);
            if (ly1_add_device_manually_tip != null){
                ly1_add_device_manually_tip.setVisibility(View.VISIBLE);
            }

            if (ly1_capture != null) {
                ly1_capture.setVisibility(View.VISIBLE);
            }
            if (ly1_wlan_search != null) {
                ly1_wlan_search.setVisibility(View.VISIBLE);
            }
            // The 8 dp corner radius is converted through the application context, not the
            // activity; the result is in pixels.
            ly1_cv_video_bg.setRadius(CommonUtils.dip2px(ZendevoApplication.getInstance(), 8f));
            ly_video_player_control_view.setPadding(CommonUtils.dip2px(this, 20), CommonUtils.dip2px(this, 5), CommonUtils.dip2px(this, 25), CommonUtils.dip2px(this, 5));
            // Returns the player to the same screen width and 16:9 height that initVideoPlay first
            // set.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            layoutParams.gravity = Gravity.CENTER;
            ly1_videoplayer.setLayoutParams(layoutParams);
        }
        // The notch helper takes the inverse flag, where true means leaving full screen.
        setFullScreenNorchParams(!isFullscreen);
        this.isFullscreen = isFullscreen;
    }

    private void setFullScreenNorchParams(boolean bol) {
        // The helper enters or exits full screen on every device first. On notched devices it
        // repeats that call and moves the back overlay so the cutout does not cover it.
        if (bol) {
            CommonUtils.exitFullScreen(this);
        } else {
            CommonUtils.enterFullScreen(this);
        }
        if (CommonUtils.hasNotch(this)) {
            if (bol) {
                CommonUtils.exitFullScreen(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // On leaving full screen, the overlay gets 10 dp right and top margins. It is
                // hidden in windowed mode anyway.
                params.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                params.topMargin = (int) ConvertUtils.dpToPx(10, this);
                ly1_iv_back_fullscreen.setLayoutParams(params);
            } else {
                CommonUtils.enterFullScreen(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // In full screen, the overlay is pushed right by half of
                // ActivityStack.notchHeight, converted from dp. For example, a notch height of 80
                // gives dpToPx(40) as the left margin, plus a 20 dp top margin.
                params.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                params.topMargin = (int) ConvertUtils.dpToPx(20, this);
                ly1_iv_back_fullscreen.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter exists only if initVideoPlay ran, hence the null check.
        if(videoPlayerPresenter != null){
            videoPlayerPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if the player was made visible, which happens when the user tapped the roll
        // window to start the video.
        if (videoPlayerPresenter != null && ly1_videoplayer != null&&ly1_videoplayer.getVisibility() == View.VISIBLE) {
            videoPlayerPresenter.onResume();
        }

        // If the activity resumes in landscape, for example after rotation, the full-screen layout
        // is applied again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setFullScreen(true);
        }
    }

    /**
     * Runs when the chat SDK broadcasts that it has generated a user restore id. The id is written
     * both to the in-memory Account and to persisted AppSettings, so it is available in later
     * sessions.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId="+restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoreId);
        }
    };

    private void registerLiveChatReceiver() {
        try {
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver...");
            // Only the local broadcast with this exact action reaches the receiver; any exception
            // from registration is printed, not thrown.
            IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            // The field is set to null after unregistering, so a second call, for example a
            // repeated destroy, skips the unregister.
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopLoading() {
        // The spinner is hidden and its animation cleared only if it is visible. The button icon
        // is reset to pause whenever the button is bound, even if the spinner was already hidden.
        if (null != ly1_imgv_loading && ly1_imgv_loading.getVisibility() == View.VISIBLE) {
            ly1_imgv_loading.setVisibility(View.GONE);
            ly1_imgv_loading.clearAnimation();
        }
        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(com.ivyiot.IvySmart.R.drawable.a_sel_video_pause);
        }
    }

    private void startLoading() {
        // Starts only from GONE, so repeated onStop callbacks do not restart the rotation. The
        // linear interpolator keeps the rotation speed constant.
        if (null != ly1_imgv_loading && ly1_imgv_loading.getVisibility() == View.GONE) {
            ly1_imgv_loading.setVisibility(View.VISIBLE);
            Animation loading = AnimationUtils.loadAnimation(this, com.ivyiot.IvySmart.R.anim.dialog_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            loading.setInterpolator(interpolator);
            ly1_imgv_loading.startAnimation(loading);
        }
    }

    private void closeVideoPlay() {
        if (ly1_videoplayer != null) {
            if (videoPlayerPresenter != null) {
                // The presenter's check is cancelled before the player stops, so it does not act
                // on a stopped player.
                videoPlayerPresenter.cancelCheck();
            }
            ly1_videoplayer.stopPlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped whenever the activity leaves the screen. onResume calls the
        // presenter's onResume only if the player is visible.
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.cancelCheck();
            closeVideoPlay();
        }
    }

    private void deal4GAddPageForward() {
        // Chooses the hotspot screen from saved state. Gson returns null for a null string, so a
        // missing saved hotspot leads to the factory configuration screen, while any parsed
        // hotspot leads to the already-connected screen.
        String hotSpotJson = new AppSettings(ZendevoApplication.getInstance()).getHotSpot();
        HotSpot hotSpot = new Gson().fromJson(hotSpotJson, HotSpot.class);
        if (null != hotSpot) {//说明此用户已经配置过热点
            ActivityNavigator.startActivity(this, HotSpotAlreadyConnectActivity.class, false);
        } else {
            ActivityNavigator.startActivity(this, HotSpotFactoryConfig.class, false);
        }
    }

}
