/*
 * Plays a camera's live stream on a viewer's phone and lets the viewer talk, capture, record,
 * toggle audio and stretch the picture, with pan-tilt and lighting controls only when the server
 * grants control. The camera is read from the application cache under global_current_camera.
 * onResume calls resumeLive, which connects through LiveController, and the controller reports
 * back through the LiveViewListener callbacks (showConnecting, onCameraReady, onVideoReady,
 * onFrameReceived, onCameraOffline and others), which move the screen from loading to playing or
 * to an error. A 30-second connectTimeoutTask, cancelled by the first frame, turns a stalled
 * stream into an offline error. Rotation switches between the half-screen and full-screen layouts,
 * and onPause stops the stream, the event thread and any doorbell audio routing that resumeLive
 * set up.
 */
package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.common.userwidget.ToastUtil;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import event.EventMessageRunnable;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;
import app.util.BitmapUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.zendevo.zendevo.common.userwidget.FragmentSwitcher;

import n1.LiveController;

import com.zendevo.zendevo.ActivityStack;

import org.json.JSONObject;

import request.DevicePermissionRequest;
import p1.LiveViewListener;

import timer.CountdownListener;
import timer.CountdownTimerManager;

import network.ResponseInfo;
import network.RequestManager;
import network.ResponseListener;

import log.Logger2;

import prefs.AppSettings;

import com.zendevo.zendevo.sdk.NotInUIException;

import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;

/**
 * 客户端接收分享直播视频
 */
public class ShareLiveVideoActivity extends BaseFragmentActivity implements LiveViewListener, VideoSurfaceView.VideoSurfaceExtendsListener {
    /**
     * Non-null exactly while registered. resumeLive and onProductInfoUpdated create and register
     * it for full-duplex doorbells only when it is null, and pauseLive unregisters it and sets it
     * back to null. That null check prevents a second registration, and it prevents unregistering
     * a receiver that was never registered.
     */
    BluetoothReceiver bluetoothReceiver;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.btn_play)
    Button btn_play;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;
    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    @BindView(R.id.iv_swipe_down)
    ImageView iv_swipe_down;
    @BindView(R.id.iv_swipe_left)
    ImageView iv_swipe_left;
    @BindView(R.id.iv_swipe_right)
    ImageView iv_swipe_right;
    @BindView(R.id.iv_swipe_up)
    ImageView iv_swipe_up;
    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;
    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(R.id.live_video_frame_parent)
    FrameLayout live_video_frame_parent;
    @BindView(R.id.live_video_snap_view)
    SnapLiveVideoView live_video_snap_view;
    @BindView(R.id.ll_alexa_wake_up)
    View ll_alexa_wake_up;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;
    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;
    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;
    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;
    @BindView(R.id.ly_menu_ptz)
    LinearLayout ly_menu_ptz;
    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown; //低电量休眠倒计时
    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;// 加载失败：原因 + 重试
    @BindView(R.id.tv_time_countdown_display)
    TextView tv_time_countdown;
    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;
    /**
     * Holds the two rotating hint strings built by connectCamera. showConnecting hands them to the
     * marquee if no frame has arrived 3 seconds after connecting starts. The field stays null
     * until a connectCamera call gets past its MAC check.
     */
    private List<String> connectingDescriptions;
    private Dialog dialog;
    FragmentSwitcher fragmentSwitcher;
    private LiveController liveController;
    private LightningOperFragment lightningFragment;
    private PtzOperFragment ptzFragment;
    private LiveHandler liveHandler;
    /**
     * 是否可以操作云台的总开关
     */
    private boolean controlDevEnabled;
    /**
     * When true, the orientation listener ignores sensor changes; it starts false.
     */
    private boolean orientationDisabled;
    /**
     * Set by pauseLive and cleared by resumeLive. The low-power countdown reads it, so a countdown
     * that ends while the page is paused does not put the camera to sleep.
     */
    public boolean isPaused = false;
    /**
     * 是否视频(获取到视频帧)
     */
    private boolean hasVideoFrame = false;
    /**
     * Created in create(). Each resumeLive gives it the camera's handler number and liveHandler
     * and runs it on a new thread, and pauseLive calls stop() on it. Every resume therefore
     * follows either the first creation or a pause.
     */
    private EventMessageRunnable liveStreamTask;
    /**
     * Changed only by showFullScreenViews and showNotFullScreenViews, which run after the
     * rotation. toggleFullScreen and adjustLayoutMargins' callers read it either before or after
     * that change, which is why the margin flag is passed differently in each.
     */
    private boolean isFullScreen = false;
    /**
     * Carries the 5-second auto-hide tasks for the bottom bar and the full-screen menu. Removing a
     * task before posting it again is what restarts its 5 seconds.
     */
    private Handler uiHandler = new Handler();
    /**
     * True from resumeLive until onStop. While it is false, onVideoReady does nothing,
     * updateMenuState changes no enabled states, and the frame callbacks leave the loading bar and
     * speed readout alone.
     */
    private boolean isResumed = false;// 直播页面是否是恢复状态
    /**
     * 当前操作的ipc
     */
    private Camera camera;
    /**
     * Holds connectTimeoutTask, snapshotTask and the 100 ms status-bar toggles. It is kept apart
     * from uiHandler, so removing the menu tasks never cancels the timeout.
     */
    private Handler delayHandler = new Handler();
    /**
     * Video height over width, 9/16. In portrait on a screen 1080 pixels wide, the frame is 1080 ×
     * 0.5625 = 607.5, cast to 607 pixels high. In full screen it is 1080 / 0.5625 = 1920 wide by
     * 1080 high.
     */
    private double aspectRatio = 0.5625;
    /**
     * Set by showTalkIndicator and cleared by hideTalkIndicator. The doorbell talk buttons read it
     * to decide whether a tap starts or stops talking.
     */
    private boolean isTalking = false;
    /**
     * Incremented each time the user taps the connection error to retry.
     */
    private int retryCount = 0;
    /**
     * Null whenever no progress timer runs. startLoadingProgress creates a timer only while this
     * is null, so callers cancel first when they want a fresh one.
     */
    private CountDownTimer loadingTimer;// 加载进度计时器
    private final int flagLimit = 2;
    /**
     * Last snapped angle (0, 90, 180 or 270), or ORIENTATION_UNKNOWN. It starts at -1, so the
     * first reading that falls inside a snap window counts as a change.
     */
    private int currentOrientation = -1;
    /**
     * Created in initViews, enabled in resumeLive where the device can detect orientation, and
     * disabled in pauseLive.
     */
    private OrientationEventListener orientationListener;
    /**
     * Music-stream volume for restoreVolume to put back; -1 means nothing is saved. restoreVolume
     * sets it back to -1 after applying it, so a second call does nothing.
     */
    int savedVolume = -1;

    /**
     * 抓图任务
     */
    private Runnable snapshotTask = new Runnable() {
        @Override
        public void run() {
            // The surface hands back the frame it shows; nothing is saved before the first frame.
            Bitmap bm = live_surface_view.getFrameBitmap(true);
            if (bm == null) {
                return;
            }
            // The path is snapshot dir + per-camera file name + .jpg. onBitmapCaptured and
            // onFrameReceived build the same path, so all three write one file location per
            // camera.
            String filePath = CommonUtils.getSnapshotDir()
                    + CommonUtils.getSnapshotFileName(camera)
                    + ".jpg";
            BitmapUtils.saveBitmap(bm, filePath);
        }
    };

    /**
     * Asks the server, through a DevicePermissionRequest built from the camera's MAC and an empty
     * second argument, whether this viewer may control the device. The answer is applied later, in
     * the response callback on the request manager's side.
     */
    private void loadControlStatus(String macAddr) {

        DevicePermissionRequest request = new DevicePermissionRequest(macAddr, "");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            // A failed request changes nothing, so the controls keep their previous state; that
            // state is false until a successful answer says otherwise.
            @Override
            public void onResponseFailed(ResponseInfo response, int statusCode, String message) {
            }

            // 成功
            @Override
            public void onResponseSucceed(ResponseInfo response, Object content) {
                // The body is expected to be a JSON string. A null body returns here. A non-string
                // body (ClassCastException) or malformed JSON ends in the catch below, which
                // prints the error and changes nothing.
                if (content == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject((String) content);
                    // 如果有权限
                    if (!json.isNull("controlDev")) {
                        // With control, half screen shows the menu row and hides the right-side
                        // menu, and full screen does the reverse. Without control both menus are
                        // hidden, because both setters force GONE when controlDevEnabled is false.
                        controlDevEnabled = json.getBoolean("controlDev");
                        setMenuLayoutVisibility(controlDevEnabled && !isFullScreen ? View.VISIBLE : View.GONE);
                        setFuncMenuVisibility((!controlDevEnabled || !isFullScreen) ? View.GONE : View.VISIBLE);
                        // The zoom buttons may still be up from an earlier grant; a revoke that
                        // arrives in full screen takes them down at once.
                        if(
                                null != live_full_screen_zoom &&
                                        !controlDevEnabled&&
                                        isFullScreen&&
                                        live_full_screen_zoom.isShown()){
                            live_full_screen_zoom.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, request).build());

    }

    /**
     * Stops the progress timer and nulls the field, so the next startLoadingProgress can create a
     * new one; it does nothing when no timer runs.
     */
    private void cancelLoadingTimer() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    /**
     * 设置缩放视图的可见性
     */
    private void setZoomVisible(boolean isShown) {
        // Only cameras reporting optical or panorama zoom are touched; for other cameras the zoom
        // view keeps whatever visibility it already has. Without device control the view is
        // hidden, whatever isShown asks.
        if (null == live_full_screen_zoom) {
            return;
        }

        // 支持光学缩放,支持全景缩放,才显示缩放view;
        if (CommonUtils.isSupportOpticalZoom(camera.getProductAllInfo()) || CommonUtils.isSupportPanoramaZoom(camera.getProductAllInfo())) {
            if (!controlDevEnabled) {
                if (live_full_screen_zoom.isShown()) {
                    live_full_screen_zoom.setVisibility(View.GONE);
                }
                return;
            }
            live_full_screen_zoom.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    private void pauseLive() {

        // Undoes resumeLive in this order: the sensor listener goes off, doorbell audio routing is
        // torn down, the stream is stopped and isPaused set, the event thread is stopped, and any
        // pending loading timer and controller tasks are cancelled.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        // The teardown runs only if a receiver was registered. It turns Bluetooth SCO off if it is
        // on, returns the audio mode to normal, and nulls the receiver so the next resume sets
        // everything up again.
        if (CommonUtils.isFullDuplexDoorbell(camera)) {
            if (null != bluetoothReceiver) {
                unregisterReceiver(bluetoothReceiver);
                AudioManager audioManager =
                        (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                Logger2.debug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                bluetoothReceiver = null;
            }
        }
        liveController.stopLive(camera);
        isPaused = true;

        liveStreamTask.stop();

        cancelLoadingTimer();
        liveController.cancelTasks();
    }

    /**
     * 全屏下显示或隐藏功能菜单.
     *
     * @return true表示要显示菜单,否则为false
     */
    private boolean toggleFuncMenu() {
        // The return value tells the tap listener whether the menu is now opening. Closing also
        // drops any pending auto-hide, so that hide cannot fire on a menu that is already gone.
        if (null == ll_full_screen_func_menu || null == ib_full_screen_return) {
            return false;
        }
        if (ll_full_screen_func_menu.isShown()) {
            hideFuncMenu();
            uiHandler.removeCallbacks(hideMenuTask);
            return false;
        } else {
            showFuncMenu(true);
            return true;
        }
    }

    /**
     * Closes the full-screen menu. scheduleHideMenu and the talk release paths post it on
     * uiHandler 5 seconds ahead.
     */
    Runnable hideMenuTask = new Runnable() {

        @Override
        public void run() {
            hideFuncMenu();

        }
    };

    /**
     * Restarts the 5-second countdown. Removing first means repeated calls push the hide back
     * instead of queuing several hides.
     */
    private void scheduleHideMenu() {
        uiHandler.removeCallbacks(hideMenuTask);
        uiHandler.postDelayed(hideMenuTask, 5000);
    }

    /**
     * Posted on uiHandler 5 seconds after the bottom bar is shown. Every path that shows the bar
     * removes it first, so the delay starts over.
     */
    Runnable hideOperTask = new Runnable() {

        @Override
        public void run() {
            hideOperLayout();

        }
    };

    /**
     * When the bar is hidden, it becomes VISIBLE only when the fade-in animation ends. When it is
     * already shown, it is set VISIBLE directly without animating again.
     */
    private void showOperLayout() {
        if (null == rl_live_video_oper_layout) {
            return;
        }
        if (!rl_live_video_oper_layout.isShown()) {
            Animation operAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
            rl_live_video_oper_layout.startAnimation(operAnimation);
            operAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } else {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zoom is shown first. With isFirst, the right menu and the return button slide in and are
     * made visible when their animations end. With false, they are shown at once. Both paths check
     * isFullScreen, so an animation that ends after a switch back to portrait leaves them hidden.
     */
    private void showFuncMenu(boolean isFirst) {
        setZoomVisible(true);
        if (isFirst) {
            if (null != ll_full_screen_func_menu) {
                Animation menu_anim = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                ll_full_screen_func_menu.startAnimation(menu_anim);
                menu_anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isFullScreen) {
                            setFuncMenuVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }

            if (null != ib_full_screen_return) {
                Animation top_anim = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
                ib_full_screen_return.startAnimation(top_anim);
                top_anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isFullScreen) {
                            ib_full_screen_return.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            if (isFullScreen) {
                if (null != ib_full_screen_return) {
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                setFuncMenuVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for the microphone with request code 1 and starts talking through the controller once
     * the permission is granted. The same callback serves both the press-and-hold buttons and the
     * doorbell tap buttons; holdTalkRequest tells them apart.
     */
    private void requestTalk() {
        PermissionRequest request = PermissionRequest.getInstance();
        request.setRequestCode(1)
                .setRationale(new PermissionRationale(
                        getString(R.string.request_permission_title),
                        "“"
                                + getString(R.string.app_name)
                                + "”"
                                + getString(R.string.request_mic_permission_tip)))
                .setShowRationale(true)
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                        if (null != request) {
                            request.showDeniedRationale(new PermissionRationale(
                                    getString(R.string.request_mic_no_permission_title),
                                    "“"
                                            + getString(R.string.app_name)
                                            + "”"
                                            + getString(R.string.request_mic_no_permission_des)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        // Example: the user holds the talk button for 600 ms, the permission
                        // dialog appears, and the user releases. ACTION_UP clears talkPending, so
                        // a grant afterwards returns here without starting talk. Doorbell taps set
                        // holdTalkRequest to false, so their grant always starts talk.
                        if (holdTalkRequest && !talkPending) {
                            return;
                        }
                        liveController.switchTalk(camera, true);
                    }

                });
        request.request();
    }

    /**
     * Plays the fade-out even if the bar is already hidden, and sets it GONE when the animation
     * ends.
     */
    private void hideOperLayout() {
        if (null == rl_live_video_oper_layout) {
            return;
        }

        Animation operAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
        rl_live_video_oper_layout.startAnimation(operAnimation);
        operAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_live_video_oper_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

    }

    /**
     * Hides zoom at once, then fades out the menu and the return button and sets each GONE when
     * its animation ends.
     */
    private void hideFuncMenu() {
        setZoomVisible(false);
        if (null != ll_full_screen_func_menu) {
            Animation menu_anim = AnimationUtils.loadAnimation(this, R.anim.right_fade_out);
            ll_full_screen_func_menu.startAnimation(menu_anim);
            menu_anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setFuncMenuVisibility(View.GONE);
                }
            });
        }
        if (null != ib_full_screen_return) {
            Animation top_anim = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
            ib_full_screen_return.startAnimation(top_anim);
            top_anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ib_full_screen_return.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * ButterKnife.bind has to come first, because every bound view used below is null before it.
     * The controller is attached with this activity as its listener before any connect, and the
     * camera is read from the same cache key that resumeLive reads again.
     */
    private void initViews() {
        ButterKnife.bind(this);
        liveController = new LiveController();
        liveController.attachView(this);
        btn_navigate_right.setVisibility(View.GONE);
        live_surface_view.setVideoSurfaceExtendsListener(this);
        camera = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);

        live_video_frame.setLiveVideoExtendsListener(new LiveVideoFrame.LiveVideoExtendsListener() {
            // Remembers whether the last full-screen tap opened the menu; onSwipeEnd uses it to
            // restart the 5-second hide.
            boolean pendingMenuToggle = false;

            @Override
            public void onSingleTap() {
                // In full screen, a tap first closes an open PTZ pad together with zoom, and
                // toggles the menu only when no pad is open. In half screen, a tap toggles the
                // bottom bar; showing the bar arms its 5-second hide, and hiding it cancels that
                // hide.
                if (isFullScreen) {
                    if (null != live_full_screen_ptz_view && live_full_screen_ptz_view.isShown()) {
                        live_full_screen_ptz_view.setVisibility(View.GONE);
                        setZoomVisible(false);
                    } else {
                        pendingMenuToggle = toggleFuncMenu();
                    }
                } else {
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                        uiHandler.removeCallbacks(hideOperTask);
                    } else {
                        uiHandler.removeCallbacks(hideOperTask);
                        showOperLayout();
                        uiHandler.postDelayed(hideOperTask, 5000);
                    }
                }
            }

            @Override
            public void onSwipeEnd() {
                // 全屏下菜单已显示时，重新计时自动隐藏
                if (isFullScreen && pendingMenuToggle) {
                    scheduleHideMenu();
                }
                // Swipe steering applies to cameras that report swipe PTZ or return 1 from
                // getIsSupportEpt(). With control granted, releasing clears all four arrow
                // animations and sends move code 0.
                if (CommonUtils.isSupportSwipePtz(camera.getProductAllInfo()) ||
                        1 == camera.getIsSupportEpt()) {
                    if (!controlDevEnabled) {
                        return;
                    }
                    iv_swipe_up.clearAnimation();
                    iv_swipe_up.setVisibility(View.GONE);
                    iv_swipe_down.clearAnimation();
                    iv_swipe_down.setVisibility(View.GONE);
                    iv_swipe_left.clearAnimation();
                    iv_swipe_left.setVisibility(View.GONE);
                    iv_swipe_right.clearAnimation();
                    iv_swipe_right.setVisibility(View.GONE);
                    liveController.ptzMove(camera, 0);
                }
            }

            @Override
            public void onSwipe(LiveVideoFrame.SWIPE_DIRECTION direction) {
                // Each direction starts its arrow animation and sends its own move code: right 4,
                // left 5, up 3, down 2. onSwipeEnd sends 0 afterwards. Without control nothing is
                // shown and nothing moves.
                if (!controlDevEnabled) {
                    return;
                }
                switch (direction) {
                    case RIGHT:
                        iv_swipe_right.setVisibility(View.VISIBLE);
                        iv_swipe_right
                                .setImageResource(R.drawable.live_ptz_right_anim);
                        ((AnimationDrawable) iv_swipe_right.getDrawable())
                                .start();
                        liveController.ptzMove(camera, 4);
                        break;
                    case LEFT:
                        iv_swipe_left.setVisibility(View.VISIBLE);
                        iv_swipe_left
                                .setImageResource(R.drawable.live_ptz_left_anim);
                        ((AnimationDrawable) iv_swipe_left.getDrawable())
                                .start();
                        liveController.ptzMove(camera, 5);
                        break;
                    case UP:
                        iv_swipe_up.setVisibility(View.VISIBLE);
                        iv_swipe_up.setImageResource(R.drawable.live_ptz_up_anim);
                        ((AnimationDrawable) iv_swipe_up.getDrawable()).start();
                        liveController.ptzMove(camera, 3);
                        break;
                    case DOWN:
                        iv_swipe_down.setVisibility(View.VISIBLE);
                        iv_swipe_down
                                .setImageResource(R.drawable.live_ptz_down_anim);
                        ((AnimationDrawable) iv_swipe_down.getDrawable())
                                .start();
                        liveController.ptzMove(camera, 2);
                        break;
                    default:

                        break;
                }

            }

            @Override
            public void onScaleChanged(String str) {

            }

        });
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        // The bottom bar is drawn at 60% opacity over the video.
        rl_live_video_oper_layout.setAlpha(0.6f);

        // Check boxes and fragments are paired by list position: the PTZ box drives ptzFragment
        // and the lightning box drives lightningFragment. The switcher's callback then shows or
        // hides their shared container.
        List fuctionBoxs = new ArrayList<>();
        List fragments = new ArrayList<>();

        fuctionBoxs.add(cb_menu_ptz);
        fuctionBoxs.add(cb_menu_lightning);
        ptzFragment = new PtzOperFragment();
        ptzFragment.setFragmentData(null, camera);
        lightningFragment = new LightningOperFragment();
        lightningFragment.setFragmentData(camera);
        fragments.add(ptzFragment);
        fragments.add(lightningFragment);

        fragmentSwitcher = new FragmentSwitcher(this, fragments,
                R.id.live_video_fragment, fuctionBoxs);
        fragmentSwitcher.setOnCheckedListener((index, hidden) -> setFragmentVisible(index, hidden));

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Readings are ignored while the activity is finishing, while CommonUtils reports
                // the rotation lock on, or while orientationDisabled is set.
                if (isFinishing() || CommonUtils.isOrientationLocked() || orientationDisabled) {
                    return;
                }
                int oldValue = currentOrientation;

                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    currentOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
                    return;
                }
                // A reading snaps to a right angle only when it is within 10 degrees of it;
                // anything in between keeps the previous value. Example: 95 becomes 90, 355
                // becomes 0, and 45 leaves currentOrientation unchanged.
                if (orientation > 350 || orientation < 10) {
                    currentOrientation = 0;
                } else if (orientation > 80 && orientation < 100) {
                    currentOrientation = 90;
                } else if (orientation > 170 && orientation < 190) {
                    currentOrientation = 180;
                } else if (orientation > 260 && orientation < 280) {
                    currentOrientation = 270;
                }
                // Setting UNSPECIFIED hands rotation back to the sensor after toggleFullScreen
                // forced portrait or landscape, so physically turning the device can switch
                // layouts again.
                if (oldValue != currentOrientation) {
                    //旧方向和新方向不一致,才调用;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    /**
     * Acts only in full screen. With ib_screen_stretch selected, the frame fills the landscape
     * screen (screenHeight by screenWidth, Gravity.FILL). Otherwise it keeps the centred 16:9 box,
     * e.g. 1920 by 1080 when screenWidth is 1080. In both cases the parent takes the whole
     * landscape screen.
     */
    private void updateVideoStretch() {
        if (isFullScreen) {
            //如果当前是全屏
            if (ib_screen_stretch.isSelected()) {
                //拉伸填充
                if (null != live_video_frame) {
                    live_video_frame.setIs_screen_stretch(true);
                    FrameLayout.LayoutParams parent_layout_params = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
                    Logger2.debug("LiveVideoActivity", "showFullScreenViews height=" + ActivityStack.screenWidth + " with=" + ActivityStack.screenHeight);
                    parent_layout_params.gravity = Gravity.FILL;
                    live_video_frame.setLayoutParams(parent_layout_params);
                }
                if (null != live_video_frame_parent) {
                    FrameLayout.LayoutParams parent_layout_params = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
                    live_video_frame_parent.setLayoutParams(parent_layout_params);
                }
            } else {
                //不拉伸填充
                if (null != live_video_frame) {
                    live_video_frame.setIs_screen_stretch(false);
                    FrameLayout.LayoutParams parent_layout_params = new FrameLayout.LayoutParams((int) (ActivityStack.screenWidth / aspectRatio), ActivityStack.screenWidth);
                    Logger2.debug("LiveVideoActivity", "showFullScreenViews height=" + ActivityStack.screenWidth + " with=" + (int) (ActivityStack.screenWidth / aspectRatio));
                    parent_layout_params.gravity = Gravity.CENTER;
                    live_video_frame.setLayoutParams(parent_layout_params);
                }
                if (null != live_video_frame_parent) {
                    FrameLayout.LayoutParams parent_layout_params = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
                    live_video_frame_parent.setLayoutParams(parent_layout_params);
                }

            }
        }
    }

    private void setFragmentVisible(int index, boolean hidden) {
        if (hidden) {
            live_video_fragment.setVisibility(View.GONE);
        } else {
            live_video_fragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The requested visibility applies only with device control; without it the full-screen menu
     * is forced GONE.
     */
    private void setFuncMenuVisibility(int i) {
        if (ll_full_screen_func_menu == null)
            return;
        if (controlDevEnabled) {
            ll_full_screen_func_menu.setVisibility(i);
        }else{
            ll_full_screen_func_menu.setVisibility(View.GONE);
        }
    }

    /**
     * The same rule as setFuncMenuVisibility, applied to the half-screen menu row.
     */
    private void setMenuLayoutVisibility(int i) {
        if (ll_live_video_menu_layout==null)
            return;
        if (controlDevEnabled) {
            ll_live_video_menu_layout.setVisibility(i);
        }else{
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复直播：监听屏幕旋转、连接设备并开始轮询
     */
    private void resumeLive() {
        // Sensor listening starts only where the device can detect orientation. The camera is read
        // from the cache again, so the connect below uses whatever camera the cache now holds.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        isResumed = true;
        isPaused = false;
        camera = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);

        connectCamera("");
        showOperLayout();
        uiHandler.postDelayed(hideOperTask, 5000);
        // For full-duplex doorbells, audio switches to communication mode and is routed once, when
        // the receiver is registered. A connected headset profile gets Bluetooth SCO with the
        // speaker off, a wired headset gets the speaker off, and otherwise the speaker is on.
        // Later changes are handled by BluetoothReceiver.
        if (CommonUtils.isFullDuplexDoorbell(camera)) {
            if (null == bluetoothReceiver) {
                registerBluetoothReceiver();
                AudioManager audioManager =
                        (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                if (BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1)) {
                    Logger2.debug("", "蓝牙已连接");
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                } else if (audioManager.isWiredHeadsetOn()) {
                    Logger2.debug("", "耳机已连接");
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    Logger2.debug("", "耳机和蓝牙都未连接");
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }
        // The permission load and the event thread both need the camera. The event thread is given
        // liveHandler, so its messages are handled by LiveHandler on the looper that handler was
        // created on.
        if (null != camera) {
            // 获取权限
            loadControlStatus(camera.getMacAddr());
            liveStreamTask.setHandlerNo(camera.getHandlerNO());
            liveStreamTask.setHandler(liveHandler);
            new Thread(liveStreamTask).start();
        }
    }

    /**
     * Runs after the configuration has changed, so it reads the new orientation instead of
     * trusting isFullScreen. Landscape switches to the full-screen views if they are not already
     * shown, and portrait switches back. The margin call below passes !isFullScreen after the
     * switch: false in landscape, so notch devices enter immersive mode, and true in portrait, so
     * they leave it.
     */
    private void handleOrientationChange() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                // 切换成全屏
                showFullScreenViews();
                if (CommonUtils.hasNotch(ShareLiveVideoActivity.this)) {
                    CommonUtils.enterFullScreen(this);
                }
            }
        } else if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            Logger2.info("LiveVideoActivity", "触发竖屏");
            if (isFullScreen) {
                // 切换成非全屏
                showNotFullScreenViews();
            }
            onExitFullScreen();
        }
        // 设置全面屏的间隔距离
        adjustLayoutMargins(!isFullScreen);
    }

    /**
     * Called from onCreate before super.onCreate. It opens the live video through the SDK only
     * when checkHandle() passes; a NotInUIException is printed and otherwise ignored.
     */
    private void loadCurrentCamera() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (camera != null) {
            if (camera.checkHandle()) {
                try {
                    new FosSDKMethodImpl().openLiveVideo(camera, null);
                } catch (NotInUIException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理相应摄像机信息返回后对应的UI结果。
     */
    @Override
    public void onProductInfoUpdated(ProductAllInfo info) {
        // Repeats resumeLive's doorbell audio setup here, because the doorbell test depends on the
        // camera's product info. The receiver null check keeps it to one registration per resume.
        // The menus are then refreshed for the new capabilities.
        if (CommonUtils.isFullDuplexDoorbell(camera)) {
            if (null == bluetoothReceiver) {
                registerBluetoothReceiver();
                AudioManager audioManager =
                        (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                if (BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1)) {
                    Logger2.debug("", "蓝牙已连接");
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                } else if (audioManager.isWiredHeadsetOn()) {
                    Logger2.debug("", "耳机已连接");
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    Logger2.debug("", "耳机和蓝牙都未连接");
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }
        updateMenuState();
    }

    /**
     * 接收完成图片
     */
    @Override
    public void onBitmapCaptured(Bitmap bmp) {

        // Treats the bitmap as proof that the stream runs. It marks a frame as seen, hides the
        // loading bar (only while resumed), the error and the connecting hint, cancels the
        // 30-second timeout, notifies the controller and enables pinch zoom.
        hasVideoFrame = true;
        if (isResumed) {
            // 关闭loading
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingTimer();
            }
            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            }
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }

        delayHandler.removeCallbacks(connectTimeoutTask);
        liveController.onStreamStarted();
        liveController.refreshCameraState(camera);
        live_video_frame.setAllowScaleOperate(true);
        // 回调上来的bitmap写入本地缓存
        String saveBmpPath = CommonUtils.getSnapshotDir()
                + CommonUtils.getSnapshotFileName(camera)
                + ".jpg";
        // A delivered bitmap is saved directly; with no bitmap, the controller is asked to write a
        // snapshot of the stream to the same path.
        if (null != bmp) {
            Logger2.info("LiveVideoActivity", "saveBmp2file ");
            BitmapUtils.saveBitmap(bmp, saveBmpPath);
        } else {
            liveController.snapToFile(camera.getHandlerNO(), saveBmpPath, false);
        }
        updateMenuState();
    }

    /**
     * 是否支持光学等原因，控制一些按钮的启用或者禁用
     */
    private void updateMenuState() {
        // Each control is enabled only while the camera is connected, and audio and talk also need
        // the matching capability. While the page is not resumed, no enabled state changes here,
        // but updateMenuVisibility still runs at the end.
        if (isResumed) {
            // 控制音效开关按钮启用/禁用
            if (null != ib_audio) {
                if (CommonUtils.isCameraConnected(camera)) {
                    ib_audio.setEnabled(CommonUtils.isSupportAudio(camera.getProductAllInfo()));
                } else {
                    ib_audio.setEnabled(false);
                }
            }
            // 对讲控制 启用/禁用
            if (null != ib_menu_talk) {
                if (CommonUtils.isCameraConnected(camera)) {
                    ib_menu_talk.setEnabled(CommonUtils.isSupportTalk(camera.getProductAllInfo()));
                } else {
                    ib_menu_talk.setEnabled(false);
                }
            }
            // 控制全屏按钮启用/禁用
            if (null != ib_full_screen) {
                if (CommonUtils.isCameraConnected(camera)) {
                    ib_full_screen.setEnabled(true);
                } else {
                    ib_full_screen.setEnabled(false);
                }
            }
            // 控制抓拍按钮启用/禁用
            if (null != ib_menu_capture) {
                if (CommonUtils.isCameraConnected(camera)) {
                    ib_menu_capture.setEnabled(true);
                } else {
                    ib_menu_capture.setEnabled(false);
                }
            }
            // 控制录像按钮启用/禁用
            if (null != cb_menu_record) {
                if (CommonUtils.isCameraConnected(camera)) {
                    cb_menu_record.setEnabled(true);
                } else {
                    cb_menu_record.setEnabled(false);
                }
            }
            // 控制云台按钮启用/禁用
            if (null != cb_menu_ptz
                    && CommonUtils.isSupportOpticalZoom(camera.getProductAllInfo())
                    || CommonUtils.isPtzModel(camera.getProductAllInfo())
                    || CommonUtils.isSupportPanoramaZoom(camera.getProductAllInfo())
                    || CommonUtils.isSupportSwipePtz(camera.getProductAllInfo())) {
                // When the camera is disconnected, the PTZ box is unchecked and disabled and then
                // passed to the switcher's onClick, as a user click would be, so the switcher
                // handles the box in its unchecked state.
                if (CommonUtils.isCameraConnected(camera)) {
                    cb_menu_ptz.setEnabled(true);
                } else {
                    cb_menu_ptz.setChecked(false);
                    cb_menu_ptz.setEnabled(false);
                    if (null != fragmentSwitcher) {
                        fragmentSwitcher.onClick(cb_menu_ptz);
                    }
                }
            }
            // 控制灯光按钮启用/禁用
            if (null != cb_menu_lightning) {
                // Lightning counts as present when the camera reports lightning support or
                // lightning control, or when either UID check on getIpcUid() passes. A
                // disconnected camera gets the same uncheck, disable and switcher click as the PTZ
                // box.
                if((CommonUtils.supportsLightning(camera) || CommonUtils.supportsLightningCtrl(camera))
                        || (CommonUtils.isLightningUid(camera.getIpcUid())||CommonUtils.isLightningSeriesUid(camera.getIpcUid()))){
                    if (CommonUtils.isCameraConnected(camera)) {
                        cb_menu_lightning.setEnabled(true);
                    } else {
                        cb_menu_lightning.setChecked(false);
                        cb_menu_lightning.setEnabled(false);
                        if (null != fragmentSwitcher) {
                            fragmentSwitcher.onClick(cb_menu_lightning);
                        }
                    }
                }
            }
            // 是否支持手势进行PTZ操作
            if (null != live_video_frame) {
                // Swipe steering uses the same test as onSwipeEnd: swipe PTZ support or
                // getIsSupportEpt() equal to 1.
                boolean isHorizontalPanoramic = CommonUtils.isSupportSwipePtz(camera.getProductAllInfo())
                        || 1 == camera.getIsSupportEpt();
                live_video_frame.setSupportPtzSwipe(isHorizontalPanoramic);
            }
        }
        updateMenuVisibility();
    }

    /**
     * Listens for wired headset plugging, headset profile connection changes and SCO audio state
     * updates. The receiver is stored in the field, which is what pauseLive later unregisters.
     */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * 设置全面屏的间隔距离
     *
     * @param isFullScreen
     */
    private void adjustLayoutMargins(boolean isFullScreen) {
        // 异形屏，设置开关显示模式，要不会出屏.
        if (CommonUtils.hasNotch(ShareLiveVideoActivity.this)) {
            // The parameter is true when the page is leaving full screen: toggleFullScreen passes
            // isFullScreen before rotating, and handleOrientationChange passes !isFullScreen
            // after. True leaves immersive mode and sets fixed margins (15 dp right for the menu,
            // 10 dp for the return button). False enters immersive mode and offsets both by half
            // of notchHeight; e.g. 80 becomes 40 passed to dpToPx. Devices without a notch are
            // left untouched.
            if (isFullScreen) {
                CommonUtils.exitFullScreen(this);
                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                rightParams.rightMargin = DisplayUtils.dpToPx(15, ShareLiveVideoActivity.this);
                rightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(rightParams);

                FrameLayout.LayoutParams rightParams1 = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rightParams1.rightMargin = DisplayUtils.dpToPx(10, ShareLiveVideoActivity.this);
                rightParams1.topMargin = DisplayUtils.dpToPx(10, ShareLiveVideoActivity.this);
                ib_full_screen_return.setLayoutParams(rightParams1);
            } else {
                //按刘海尺寸设置全屏操作按钮的间隙
                CommonUtils.enterFullScreen(this);
                Logger2.debug("", "当前的分辨率 Global.norchHeight：" + ActivityStack.notchHeight);
                Logger2.debug("", "当前的分辨率 Global.norchTop：" + ActivityStack.notchHeight);
                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                rightParams.rightMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, ShareLiveVideoActivity.this);
                rightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(rightParams);

                FrameLayout.LayoutParams rightParams1 = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rightParams1.leftMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, ShareLiveVideoActivity.this);
                rightParams1.topMargin = DisplayUtils.dpToPx(20, ShareLiveVideoActivity.this);
                ib_full_screen_return.setLayoutParams(rightParams1);
            }
        }
    }

    /**
     * hasVideoFrame is set to true so the 3-second connecting hint from showConnecting stays
     * hidden. Low-power cameras get a fixed offline text; others get the given reason followed by
     * the retry prompt. Tapping either error view reconnects through onClick.
     */
    private void showConnectError(int stringId) {
        hasVideoFrame = true;
        if (null != loading_progress) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingTimer();
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            // 低功耗设备离线提示
            if (CommonUtils.isLowPowerCamera(camera)) {
                tv_connect_error_describe
                        .setText(R.string.connect_error_describe_low_power);
            } else {
                tv_connect_error_describe
                        .setText(getString(stringId)
                                + getString(R.string.live_video_connect_try_again));
            }
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
            imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
        }
    }

    /**
     * Clears the error and hint views, and moves a camera marked as upgrading back to the UNKNOW
     * firmware state.
     */
    private void resetConnectViews() {
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }

        if (camera.getIsFirmwareUpgrading()) {
            camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    /**
     * Every UI change made from the countdown manager's callbacks is posted to
     * ActivityStack.mainHandler, which keeps the view updates on that handler's thread.
     */
    private void startLowPowerCountdown() {
        CountdownTimerManager.getInstance().start(new CountdownListener() {
            @Override
            public void onStart() {
                ActivityStack.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onProgress(long allTimer, long countDown) {
            }

            @Override
            public void onFinish(final boolean isContinue) {
                ActivityStack.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.GONE);
                        Logger2.debug("LiveVideoActivity", "countDownEnd isContinue=" + isContinue);

                        // When the countdown ends with isContinue false and the page is not
                        // paused, the camera's sleep state and low-power sleeping flag are set,
                        // and resetLiveView switches to the wake-up prompt; this happens in either
                        // layout.
                        if (!isContinue) {
                            Logger2.debug("LiveVideoActivity", "countDownEnd isOnPaused=" + isPaused);
                            if (!isPaused) {
                                Logger2.debug("LiveVideoActivity", "countDownEnd isFullScreen=" + isFullScreen);
                                if (isFullScreen) {
                                    camera.setAlexaState(EAlexaState.SLEEP);
                                    camera.setLowPowerSleeping(true);
                                    resetLiveView(camera);
                                } else {
                                    camera.setAlexaState(EAlexaState.SLEEP);
                                    camera.setLowPowerSleeping(true);
                                    resetLiveView(camera);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onTick(final long countDown) {
                // countDown is shown in the text view as given; the log line labels it in seconds.
                Logger2.debug("LiveVideoActivity", "倒计时：" + countDown + "秒");
                ActivityStack.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(countDown));
                    }
                }, 0);
            }
        });
    }

    /**
     * Only requests the rotation; the view switch happens once the configuration change reaches
     * onConfigurationChanged. Entering full screen needs a connected, awake camera and shows a
     * toast otherwise. Leaving full screen has no checks.
     */
    private void toggleFullScreen() {
        if (null == camera) return;
        if (!isFullScreen) {
            // 判断网络在线
            if (!camera.getIsConnected()) {
                ToastUtil.showCenterToast(R.string.live_video_conn_device);
                return;
            }
            // 判断睡眠模式
            if (camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
                return;
            }
        }
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //设置全面屏的间隔距离
        adjustLayoutMargins(isFullScreen);
    }

    /**
     * isFullScreen is set first because the menu animations and setters below check it. The i_bar
     * view is hidden 100 ms later on delayHandler. The bottom bar's auto-hide is cancelled while
     * the menu's 5-second hide is armed. updateVideoStretch then reapplies the stretch choice held
     * in the button's selected state.
     */
    private void showFullScreenViews() {
        Logger2.info("LiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.GONE);
            }
        }, 100);
        if (null != live_video_fragment) {
            live_video_fragment.setVisibility(View.GONE);
        }

        // 隐藏 半屏的 操作按钮
        setMenuLayoutVisibility(View.GONE);
        // 显示 全屏 的 操作 按钮
        showFuncMenu(true);
        // 底部工具条
        uiHandler.removeCallbacks(hideOperTask);

        scheduleHideMenu();
        rl_live_video_oper_layout.setVisibility(View.VISIBLE);

        if (null != ib_screen_stretch) {
            ib_screen_stretch.setVisibility(View.VISIBLE);
        }
        ib_full_screen.setVisibility(View.INVISIBLE);

        if (null != live_video_frame) {

            FrameLayout.LayoutParams parent_layout_params = new FrameLayout.LayoutParams((int) (ActivityStack.screenWidth / aspectRatio), ActivityStack.screenWidth);
            Logger2.debug("LiveVideoActivity", "showFullScreenViews height=" + ActivityStack.screenWidth + " with=" + (int) (ActivityStack.screenWidth / aspectRatio));
            parent_layout_params.gravity = Gravity.CENTER;
            live_video_frame.setLayoutParams(parent_layout_params);

        }
        if (null != live_video_frame_parent) {
            FrameLayout.LayoutParams parent_layout_params = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
            live_video_frame_parent.setLayoutParams(parent_layout_params);
        }

        updateVideoStretch();
    }

    /**
     * The reverse of showFullScreenViews. It clears any running animations on the menu and the
     * return button, cancels the menu's auto-hide, shows i_bar again after 100 ms, and sizes the
     * frame to 16:9 across the width (e.g. 1080 by 607) with a wrapping parent.
     */
    private void showNotFullScreenViews() {

        Logger2.info("LiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // 展示 半屏的 操作按钮
        setMenuLayoutVisibility(View.VISIBLE);
        // 显示 半屏 的 操作 按钮
        if (null != live_video_fragment) {
            live_video_fragment.setVisibility(View.VISIBLE);
        }
        if (null != ib_full_screen_return) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }

        if (null != ll_full_screen_func_menu) {
            setZoomVisible(false);
            setFuncMenuVisibility(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        if (null != live_full_screen_ptz_view) {
            live_full_screen_ptz_view.setVisibility(View.GONE);
        }

        if (null != ib_screen_stretch) {
            ib_screen_stretch.setVisibility(View.GONE);
        }
        ib_full_screen.setVisibility(View.VISIBLE);


        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.VISIBLE);
            }
        }, 100);
        uiHandler.removeCallbacks(hideMenuTask);

        Logger2.debug("LiveVideoActivity", "showNotFullScreenViews width=" + ActivityStack.screenWidth + " height=" + (int) (ActivityStack.screenWidth * aspectRatio));
        FrameLayout.LayoutParams parent_layout_params = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * aspectRatio));

        parent_layout_params.gravity = Gravity.CENTER;
        live_video_frame.setLayoutParams(parent_layout_params);

        FrameLayout.LayoutParams frame_parent_params = new FrameLayout.LayoutParams(ActivityStack.screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        live_video_frame_parent.setLayoutParams(frame_parent_params);
    }

    /**
     * 根据设备能力显示云台、对讲和灯光菜单
     */

    private void updateMenuVisibility() {
        // Only turns the PTZ and lightning entries on; nothing here hides them, so they keep what
        // the layout or an earlier call set. Doorbells get the tap-to-talk buttons and hide the
        // hold-to-talk ones; other cameras get the reverse. Solar cameras are not given the
        // lightning entry here.
        if (camera == null) {
            return;
        }
        if (CommonUtils.isSupportOpticalZoom(camera.getProductAllInfo())
                || CommonUtils.isPtzModel(camera.getProductAllInfo())
                || CommonUtils.isSupportPanoramaZoom(camera.getProductAllInfo())
                || CommonUtils.isSupportSwipePtz(camera.getProductAllInfo())) {
            if (null != ly_menu_ptz) {
                ly_menu_ptz.setVisibility(View.VISIBLE);
                ib_full_screen_ptz.setVisibility(View.VISIBLE);
            }
        }

        if (CommonUtils.isDoorbell(camera) || CommonUtils.isFullDuplexDoorbell(camera)) {
            if (null != ly_menu_talk) {
                ly_menu_talk.setVisibility(View.GONE);
                ly_doorbell_menu_talk.setVisibility(View.VISIBLE);
                doorbell_full_screen_talk.setVisibility(View.VISIBLE);
                ib_full_screen_talk.setVisibility(View.GONE);
            }
        } else {
            if (null != ly_menu_talk) {
                ly_menu_talk.setVisibility(View.VISIBLE);
                ly_doorbell_menu_talk.setVisibility(View.GONE);
                doorbell_full_screen_talk.setVisibility(View.GONE);
                ib_full_screen_talk.setVisibility(View.VISIBLE);
            }
        }

        if (CommonUtils.supportsLightning(camera) || CommonUtils.supportsLightningCtrl(camera) || CommonUtils.isLightningUid(camera.getIpcUid()) || CommonUtils.isLightningSeriesUid(camera.getIpcUid())) {

            if (CommonUtils.isSolarCamera(camera)) {
                // 太阳能不支持
            } else {
                if (null != ly_menu_lightning) {
                    ly_menu_lightning.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs a timer lasting second seconds that ticks every second*1000/divisor ms, showing
     * baseCount plus the tick count. showConnecting passes (30, 0, 60): a tick every 500 ms,
     * climbing from 0 toward 60. onVideoReady passes (30, 60, 39): a tick every 769 ms, from 60
     * toward about 99. It does nothing while a timer runs, and divisor must not be zero.
     */
    private void startLoadingProgress(int second, final int baseCount,
                                      final int divisor) {
        if (loadingTimer == null && loading_progress != null) {
            // 开启计时器
            innerCount = 0;
            int mill = 1000;
            loadingTimer = new CountDownTimer(second * mill, (second * mill)
                    / divisor) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (loading_progress != null) {
                        innerCount++;
                        int loadingCount = innerCount + baseCount;
                        Logger2.debug("", "LoadingProgress==  " + loadingCount);
                        loading_progress.setProgress(loadingCount);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Tick count of the current loading timer; it is reset to 0 when a new timer starts.
     */
    int innerCount = 0;

    @Override
    public void onBackPressed() {
        // Back in full screen rotates to portrait instead of leaving the page.
        if (isFullScreen) {
            toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Retrying calls the controller's connect directly, without connectCamera's Wi-Fi-only
            // check or its connecting UI.
            case R.id.tv_connect_error_describe:
            case R.id.imgv_conn_fail:
                if (tv_connect_error_describe != null) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                liveController.connect(camera);
                retryCount++;
                break;

            // 关闭
            case R.id.btn_navigate_left:
                onBackPressed();
                break;

            // 休眠模式
            case R.id.btn_alexa_wake_up:
                // A low-power camera is woken by clearing its sleep state, its sleeping flag and
                // the black background, then restarting the whole live session through pauseLive
                // and resumeLive. Other cameras are asked to wake through the controller.
                if (CommonUtils.isLowPowerCamera(camera)) {
                    camera.setAlexaState(null);
                    camera.setLowPowerSleeping(false);
                    this.live_surface_view.setBackgroundResource(0);
                    pauseLive();
                    uiHandler.removeCallbacks(hideOperTask);
                    resumeLive();
                } else {
                    liveController.wakeUp(camera);
                }
                break;
            // Stores the camera under the shared cache key before opening CameraSettingActivity,
            // then sets ActivityStack.settingEntrySource and logs an analytics event.
            case R.id.btn_navigate_right:
                ZendevoApplication.getInstance().putCache("global_current_camera",
                        camera);
                ActivityNavigator.startActivity(ShareLiveVideoActivity.this,
                        CameraSettingActivity.class, false, true);
                ActivityStack.settingEntrySource = 3;
                AnalyticsTracker.getInstance().logCameraEvent("Home_Live_Setup", null, camera);
                break;
            // 播放按钮
            case R.id.btn_play:
                // Playing over mobile data turns Wi-Fi-only off both in the saved settings and in
                // ActivityStack.wifiOnly, so later connectCamera calls skip the Wi-Fi check.
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                new AppSettings(this).setWifiOnly(false);
                ActivityStack.wifiOnly = false;
                liveController.connect(camera);
                break;

            // 低电量 继续浏览
            case R.id.bt_play_continue:
                // Continue sets the countdown manager paused and restarts the live session. Exit
                // only calls setPaused(false) and leaves the stream running.
                CountdownTimerManager.getInstance().setPaused(true);
                pauseLive();
                resumeLive();
                break;
            // 低电量 退出浏览
            case R.id.bt_play_exit:
                CountdownTimerManager.getInstance().setPaused(false);
                break;

            // 全屏
            case R.id.ib_full_screen:
                toggleFullScreen();
                break;
            // 全屏 抓拍
            case R.id.ib_full_screen_capture:
                liveController.capture(
                        camera, live_surface_view);
                break;
            // 全屏 录像
            case R.id.cb_full_screen_record:
                liveController.switchRecord(camera);
                break;
            // 门铃 对讲
            case R.id.doorbell_full_screen_talk:
            case R.id.doorbell_menu_talk:
                // Doorbell talk is a toggle. A tap while silent asks for the microphone with
                // holdTalkRequest false, so a grant always starts talk. A tap while talking stops
                // it. In full screen the menu stays up while talking and hides 5 seconds after
                // stopping.
                if (!isTalking) {
                    holdTalkRequest = false;
                    requestTalk();
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        uiHandler.removeCallbacks(hideMenuTask);
                        showFuncMenu(false);
                    }
                } else {
                    liveController.switchTalk(camera, false);
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        uiHandler.postDelayed(hideMenuTask, 5000);
                    }
                }
                break;
            // 全屏 云台
            case R.id.ib_full_screen_ptz:
                // Opens the full-screen PTZ pad and hides the menu; a later tap on the video
                // closes the pad.
                if (null != live_full_screen_ptz_view) {
                    live_full_screen_ptz_view.bindPtzData(null, camera);
                    live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }
                // 隐藏菜单
                setFuncMenuVisibility(View.GONE);
                break;

            // 全屏 返回
            case R.id.ib_full_screen_return:
                toggleFullScreen();
                break;

            // 抓拍：图标-半屏和全屏下一起
            case R.id.ib_menu_capture:
                // Above Android 10 (API level 29), capture needs no storage permission. Older
                // versions ask for WRITE_EXTERNAL_STORAGE first (request code 2) and capture only
                // once it is granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    liveController.capture(camera, live_surface_view);
                } else {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(2)
                            .setRationale(new PermissionRationale(
                                    getString(R.string.request_permission_title),
                                    "“"
                                            + getString(R.string.app_name)
                                            + "”"
                                            + getString(R.string.request_write_external_storage_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    liveController.capture(camera, live_surface_view);
                                }

                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    if (null != request) {
                                        request.showDeniedRationale(new PermissionRationale(
                                                getString(R.string.request_storage_no_permission_title),
                                                "“"
                                                        + getString(R.string.app_name)
                                                        + "”"
                                                        + getString(R.string.request_storage_no_permission_des)));
                                    }
                                    return true;
                                }
                            });
                    request.request();
                }
                break;
            // 录像 ：图标-半屏和全屏下一起
            case R.id.cb_menu_record:
                // The same storage-permission gate as capture, with the same request code 2,
                // before recording is toggled.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    liveController.switchRecord(camera);
                } else {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(2)
                            .setRationale(new PermissionRationale(
                                    getString(R.string.request_permission_title),
                                    "“"
                                            + getString(R.string.app_name)
                                            + "”"
                                            + getString(R.string.request_write_external_storage_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    liveController.switchRecord(camera);
                                }

                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    if (null != request) {
                                        request.showDeniedRationale(new PermissionRationale(
                                                getString(R.string.request_storage_no_permission_title),
                                                "“"
                                                        + getString(R.string.app_name)
                                                        + "”"
                                                        + getString(R.string.request_storage_no_permission_des)));
                                    }
                                    return true;
                                }
                            });
                    request.request();
                }
                break;

            // 音效 ：图标-半屏和全屏下一起
            case R.id.ib_audio:
                // Each tap restarts the bottom bar's 5-second hide; audio is then toggled once
                // MODIFY_AUDIO_SETTINGS (request code 3) is granted.
                uiHandler.removeCallbacks(hideOperTask);
                showOperLayout();
                uiHandler.postDelayed(hideOperTask, 5000);
                PermissionRequest audioRequest = PermissionRequest.getInstance();
                audioRequest.setRequestCode(3)
                        .setRationale(new PermissionRationale(
                                getString(R.string.request_permission_title),
                                "“"
                                        + getString(R.string.app_name)
                                        + "”"
                                        + getString(R.string.request_audio_permission_tip)))
                        .setShowRationale(true)
                        .setPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                liveController.switchAudio(camera);
                            }

                            @Override
                            public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                if (null != audioRequest) {
                                    audioRequest.showDeniedRationale(new PermissionRationale(
                                            getString(R.string.request_audio_no_permission_title),
                                            "“"
                                                    + getString(R.string.app_name)
                                                    + "”"
                                                    + getString(R.string.request_audio_no_permission_des)));
                                }
                                return true;
                            }
                        });
                audioRequest.request();
                break;
            // 画面比例 ：图标-全屏
            case R.id.ib_screen_stretch:
                // The button's selected state is the stretch setting itself. Flipping it and
                // calling updateVideoStretch resizes the frame at once in full screen and has no
                // effect in half screen.
                Logger2.debug("LiveVideoActivity", "ib_screen_stretch.isSelected()=" + ib_screen_stretch.isSelected());
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                updateVideoStretch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // handleOrientationChange reads the orientation from the activity's resources rather than
        // from newConfig, and switches the views before super is called.
        handleOrientationChange();

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        loadCurrentCamera();

        super.onCreate(savedInstanceState);
    }

    @OnTouch
    public boolean onTouch(View v, MotionEvent event) {

        // The talk buttons work by press and hold. ACTION_DOWN schedules talkStartTask 500 ms
        // ahead, and ACTION_UP or ACTION_CANCEL removes it, so a press shorter than half a second
        // starts nothing. If talk did start, release clears talkPending and stops it. The zoom
        // buttons send 11 or 12 on press and 0 with true on release, returning false so the views
        // still receive the events; every other event is consumed.
        int action = event.getAction();
        switch (action) {

            // 这2个控件用户按下 开始 实现 按住 对讲事件 ：图标-半屏和全屏下一起
            case MotionEvent.ACTION_DOWN: {
                switch (v.getId()) {
                    // 按住-对讲
                    case R.id.ib_full_screen_talk:
                    case R.id.ib_menu_talk:
                        touchHandler.postDelayed(talkStartTask, 500);
                        break;
                    case R.id.imgbtn_ptz_zoomadd:
                        liveController.ptzZoom(camera,
                                11, false);
                        return false;
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveController.ptzZoom(camera,
                                12, false);
                        return false;
                }
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 抬起 结束对讲 ：图标-半屏和全屏下一起
                switch (v.getId()) {

                    // 对讲
                    case R.id.ib_full_screen_talk:
                    case R.id.ib_menu_talk:
                        touchHandler.removeCallbacks(talkStartTask);
                        if (talkPending) {
                            talkPending = false;
                            // stop
                            liveController.switchTalk(camera, false);

                            if (R.id.ib_full_screen_talk == v.getId()) {
                                uiHandler.postDelayed(hideMenuTask, 5000);
                            }
                        }
                        break;
                    case R.id.imgbtn_ptz_zoomadd:
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveController.ptzZoom(camera, 0, true);
                        return false;
                    default:
                        break;
                }
                return true;
            }
            default:
                break;
        }

        return true;
    }

    @Override
    public void setAudioOff() {
        if (null != ib_audio) {
            ib_audio.setSelected(false);
        }
    }

    @Override
    public void setAudioOn() {
        if (null != ib_audio) {
            ib_audio.setSelected(true);
        }
    }

    /**
     * 得到当前网络 加载进度
     */
    @Override
    public void getCurrNetFlowSpeed() {
        // Reads the surface's current flow value and shows it as formatted by
        // FileUtils.formatSpeed; the readout becomes visible only after the first frame.
        if (live_surface_view == null)
            return;
        String currFlowStr = FileUtils.formatSpeed(live_surface_view.getCurrFlowValue());
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(currFlowStr);
        }
    }

    @Override
    public void hideRecordingIndicator() {
        // Resets and stops the chronometer and unchecks both record boxes, so the half-screen and
        // full-screen controls stay in step.
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (null != iv_recording_status) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        if (null != cb_menu_record) {
            cb_menu_record.setChecked(false);
        }

        if (null != cb_full_screen_record) {
            cb_full_screen_record
                    .setChecked(false);
        }
    }

    @Override
    public void showRecordingIndicator(String recordInfo) {
        // Shows the recording detail, restarts the chronometer from zero at the current elapsed
        // time, and checks both record boxes.
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (null != iv_recording_status) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }
        if (null != cb_menu_record) {
            cb_menu_record.setChecked(true);
        }

        if (null != cb_full_screen_record) {
            cb_full_screen_record
                    .setChecked(true);
        }
    }

    /**
     * 执行IPC操作前的检查
     */
    public boolean checkCameraReady() {
        // Returns false without a message when there is no camera or it is offline, and with a
        // toast when it is asleep.
        if (camera == null) {
            return false;
        }

        // 判断网络在线
        if (!camera.getIsConnected()) {
            return false;
        }

        // 判断睡眠模式
        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return false;
        }

        return true;
    }

    /**
     * 录像状态图标闪烁
     */
    @Override
    public void toggleRecordingStatus() {
        // Each call flips the icon between visible and invisible, so repeated calls make it blink.
        if (null == iv_recording_status) {
            return;
        } else {
            if (iv_recording_status.isShown()) {
                iv_recording_status.setVisibility(View.INVISIBLE);
            } else {
                iv_recording_status.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideTalkIndicator() {
        // isTalking is cleared before the view null check, so the doorbell toggle reads the right
        // state even when the indicator view is missing.
        isTalking = false;
        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.GONE);
            if (CommonUtils.isDoorbell(camera) || CommonUtils.isFullDuplexDoorbell(camera)) {
                doorbell_menu_talk.setSelected(false);
                doorbell_full_screen_talk.setSelected(false);
            }
        }
    }

    /**
     * True from talkStartTask until the talk button is released; both requestTalk's grant callback
     * and onTouch's release path read it.
     */
    boolean talkPending;
    /**
     * True when talk was requested by press and hold, false when it came from a doorbell tap.
     */
    boolean holdTalkRequest;
    /**
     * Carries only talkStartTask, so removing it on release cannot cancel any other timer.
     */
    final Handler touchHandler = new Handler();
    /**
     * Fires 500 ms into a press: it marks the press as pending talk and asks for the microphone.
     * In full screen the menu's auto-hide is cancelled and the menu is shown while talking.
     */
    final Runnable talkStartTask = new Runnable() {

        @Override
        public void run() {
            talkPending = true;
            holdTalkRequest = true;
            requestTalk();
            if (isFullScreen) {
                uiHandler.removeCallbacks(hideMenuTask);
                showFuncMenu(false);
            }
        }
    };

    /**
     * Holds the activity through a WeakReference, so messages queued by the event thread do not
     * keep the activity reachable.
     */
    private static class LiveHandler extends Handler {

        WeakReference<ShareLiveVideoActivity> activityRef;

        LiveHandler(ShareLiveVideoActivity activity) {
            activityRef = new WeakReference<ShareLiveVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cases dispatch on codes sent by the event source. 42027 shows the PTZ edge
            // toast, 88 passes a snapshot success to the controller, 91 and 95 stop recording and
            // restart the video, 90 shows the storage toast and stops recording, and 92, 93 and
            // 2056 only stop recording.
            switch (msg.what) {
                case 42027:
                    ToastUtil.showCustomViewToast(R.layout.toast_ptz_to_edge);
                    break;
                case 88:
                    activityRef.get().liveController.onSnapSuccess(activityRef.get().camera);
                    break;
                case 91:
                case 95:
                    if (activityRef.get().camera != null) {
                        activityRef.get().liveController.stopRecord(activityRef.get().camera.getHandlerNO());
                        activityRef.get().liveController.restartVideo(activityRef.get().camera);
                    }
                    break;
                // 录像失败：空间不足
                case 90:
                    ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
                    if (activityRef.get().camera != null) {
                        activityRef.get().liveController.stopRecord(activityRef.get().camera.getHandlerNO());
                    }
                    break;
                case 92:
                case 93:
                case 2056:
                    if (activityRef.get().camera != null) {
                        activityRef.get().liveController.stopRecord(activityRef.get().camera.getHandlerNO());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // After pausing, low-power sleep is enabled again for low-power cameras; onResume turns it
        // off while the page is in front.
        super.onPause();
        pauseLive();
        if (CommonUtils.isLowPowerCamera(camera)) {
            if (null != camera) {
                camera.setLowPowerSleepEnable(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeLive();
        if (CommonUtils.isLowPowerCamera(camera)) {
            if (null != camera) {
                camera.setLowPowerSleepEnable(false);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here rather than in onPause, so callbacks that arrive between pause and stop
        // still see the page as resumed.
        isResumed = false;
        uiHandler.removeCallbacks(hideOperTask);
    }

    @Override
    public void onCurrentCloudService(CurrentCloudServcer checkServiceResult) {

    }

    @Override
    public void onCommandResult(Object result) {

    }

    @Override
    public void onCloudCountChanged(int count) {

    }

    @Override
    public void updateMirrorButton(int mirror) {

    }

    @Override
    public void onSleepTimerReset() {

    }

    @Override
    public void onStatusUpdate(int luminance, int current, int date) {

    }

    @Override
    public void onCameraEvent(int event, String packet, Camera camera) {

    }

    @Override
    public void onPtzAvailabilityChanged(boolean enabled) {

    }

    @Override
    public void updateFlipButton(int flip) {

    }

    @Override
    public void onStreamError(int errorCode) {

    }

    @Override
    public void onCloudProductLoaded(CloudProductInfo ProductInfo, boolean isSupportPackage) {

    }

    @Override
    public void onFirmwareLinkReady(IOTFirmwareUpgradeLink result, Camera camera) {

    }

    @Override
    public void hideBatteryInfo() {

    }

    @Override
    public void checkFreeCloudService() {

    }

    @Override
    public void onCloudServerSelected(CurrentCloudServcer server) {

    }

    @Override
    public void onCloudMessage(String rawData) {

    }

    @Override
    public void onCameraUpdated(Camera camera) {

    }

    @Override
    public void onSleepTimerFail() {

    }

    @Override
    public void onExitFullScreen() {

    }

    @Override
    public void onCloudProductInfo(CloudProductInfo info) {

    }

    @Override
    public void onCloudStatusChanged(int status) {

    }

    @Override
    public void onCloudServerChanged(CurrentCloudServcer server) {

    }

    @Override
    public void onCloudStateChanged(int newStatus) {

    }

    @Override
    public void onCloudRetry(int count) {

    }

    @Override
    public void onPlaybackPaused() {

    }

    @Override
    public void onPlaybackResumed() {

    }

    @Override
    public void onStreamReady() {

    }

    @Override
    public void onUpgradeRemind(FirmwareUpgradeLink result, Camera camera) {

    }

    @Override
    public void onProgressChanged(int code, int percent) {

    }

    @Override
    public void applyNightVisionConfig(JSONObject jsonObj) {

    }

    @Override
    public void handleIrCutEvent(JSONObject jsonObj) {
    }

    @Override
    public void checkServiceExpired(CloudServiceExpiredInfo expiredInfo) {

    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onCloudStarted() {

    }

    @Override
    public void onFirmwareVersionChecked(EFirmwareVersion result) {

    }

    @Override
    public void onCloudStopped() {

    }

    @Override
    public void onCloudError(int errorCode) {

    }

    @Override
    public void onCloudLoaded() {

    }

    @Override
    public void onVideoReady(Camera camera) {
        // Ignored once the page has stopped. Otherwise it restarts the progress bar from 60, arms
        // the 30-second timeout that the first frame cancels, and starts drawing from the camera's
        // handler number.
        if (!isResumed) {
            return;
        }
        cancelLoadingTimer();
        startLoadingProgress(30, 60, 39);

        if (null != camera && null != live_surface_view) {
            delayHandler.postDelayed(connectTimeoutTask, 30000);
            live_surface_view.setVisibility(View.VISIBLE);
            live_surface_view.startDrawVideo(camera.getHandlerNO());
        }
    }

    @Override
    public void onConnectionReset(int state) {
        // Clears the error views, moves an upgrading camera back to UNKNOW, and drops any pending
        // timeout.
        resetConnectViews();
        delayHandler.removeCallbacks(connectTimeoutTask);
    }

    @Override
    public void onCameraReady(Camera camera) {
        if (null == camera) { // 设备切换瞬间 避免 NullPointerException
            return;
        }
        if (null == live_surface_view) {
            return;
        }

        // Hides the hint and the speed readout, cancels any pending timeout, and fully stops the
        // previous playback before openVideo, so the new session starts on a cleared surface.
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }

        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }

        delayHandler.removeCallbacks(connectTimeoutTask);
        liveController.stopPlayVideo();
        live_surface_view.clearDisplay();
        live_surface_view.stopPlay();
        liveController.openVideo(camera);

    }

    @Override
    public void showConnecting(String device_name) {
        // Starts the first progress phase, from 0 toward 60, and resets hasVideoFrame. The
        // runnable posted 3 seconds later shows the connecting marquee only if neither a frame nor
        // an error has set the flag back to true. It runs on a new Handler, so removing tasks from
        // uiHandler or delayHandler does not cancel it.
        if (null != navigate_title) {
            navigate_title.setText(device_name);
        }
        if (null != loading_progress) {
            loading_progress.setVisibility(View.VISIBLE);
            startLoadingProgress(30, 0, 60);
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != ll_alexa_wake_up) {
            ll_alexa_wake_up.setVisibility(View.GONE);
        }

        hasVideoFrame = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasVideoFrame) {
                    if (null != uv_connecting_describe) {
                        uv_connecting_describe.setVisibility(View.VISIBLE);
                        if (null != connectingDescriptions) {
                            uv_connecting_describe.updateNotices(connectingDescriptions);
                        }
                    }
                }
            }
        }, 3000);

        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        updateMenuState();
    }

    @Override
    public void onFrameReceived(FrameData frameData) {
        // The same first-frame handling as onBitmapCaptured. With a frame, it posts snapshotTask
        // to grab the surface's bitmap instead of saving the frame itself.
        hasVideoFrame = true;
        if (isResumed) {
            // 关闭loading
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingTimer();
            }
            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            }
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        delayHandler.removeCallbacks(connectTimeoutTask);
        liveController.onStreamStarted();
        liveController.refreshCameraState(camera);
        live_video_frame.setAllowScaleOperate(true);
        // 视频截图写入本地缓存
        String saveBmpPath = CommonUtils.getSnapshotDir()
                + CommonUtils.getSnapshotFileName(camera)
                + ".jpg";
        if (null != frameData) {
            postSnapshot();
        } else {
            liveController.snapToFile(camera.getHandlerNO(), saveBmpPath, false);
        }

        updateMenuState();

        // For low-power cameras, the countdown manager's listener is cleared and the manager
        // un-paused before a new countdown starts.
        if (CommonUtils.isLowPowerCamera(camera)) {
            CountdownTimerManager.getInstance().setListener(null);
            CountdownTimerManager.getInstance().setPaused(false);
            startLowPowerCountdown();
        }
    }

    /**
     * Posted 30 seconds ahead by onVideoReady. It is removed by the first frame, a connection
     * reset, a new camera, a reset view or an offline report. When it fires, it reports the camera
     * offline with R.string.fs_setup_permission_err, then stops playback and clears the surface.
     */
    Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // 超时按离线处理
            onCameraOffline(ShareLiveVideoActivity.this.camera, R.string.fs_setup_permission_err);
            if (null == camera)
                return;
            if (null == live_surface_view) {
                return;
            }
            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(View.INVISIBLE);
            }
            liveController.stopPlayVideo();
            live_surface_view.stopPlay();
            live_surface_view.clearDisplay();
        }
    };

    @Override
    public void onCameraDisconnected(Camera newCamera, int resorceId) {
        // Always marks the shown camera offline. The error is shown only when the event names no
        // camera or a camera with the same MAC, so events for another device leave the screen
        // alone.
        if (camera != null) {
            camera.setOnline(false);
            if (newCamera != null) {
                if (camera.getMacAddr().equals(newCamera.getMacAddr())) {
                    showConnectError(resorceId);
                }
            } else {
                showConnectError(resorceId);
            }
        }
    }

    public void connectCamera(String errorId) {
        // Any open dialog is dismissed first, and nothing else happens without a camera or MAC.
        // The loading UI is shown before the Wi-Fi check. When Wi-Fi-only is on and the active
        // network is not a connected Wi-Fi network, the connect is skipped and the play prompt
        // replaces the loading view until btn_play connects.
        if (null != dialog) {
            dialog.dismiss();
        }


        if (null == camera || TextUtils.isEmpty(camera.getMacAddr())) return;

        connectingDescriptions = new ArrayList<String>();
        connectingDescriptions.add(getString(R.string.live_video_connecting_des_1));
        connectingDescriptions.add(getString(R.string.live_video_connecting_des_2));


        showConnecting(camera.getDeviceName());

        if (ActivityStack.wifiOnly) {
            ConnectivityManager connectManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectManager != null) {
                networkInfo = connectManager.getActiveNetworkInfo();

            }
            //仅WiFi播放：WiFi已连接时直接播放，否则显示开启播放流量的提示
            if (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.isConnected()) {

                liveController.connect(camera);

            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(camera.getDeviceName());
            }

        } else {

            liveController.connect(camera);
        }

    }

    @Override
    public void onCameraOffline(Camera newCamera, int resorceId) {

        // Unlike onCameraDisconnected, this also cancels the timeout.
        delayHandler.removeCallbacks(connectTimeoutTask);

        if (camera != null) {
            camera.setOnline(false);
            if (newCamera != null) {
                if (camera.getMacAddr().equals(newCamera.getMacAddr())) {
                    showConnectError(resorceId);
                }
            } else {
                showConnectError(resorceId);
            }
        }
    }

    /**
     * Keeps doorbell audio routing in step with headsets after resumeLive's first routing. A
     * headset profile connecting turns SCO on and the speaker off, and disconnecting does the
     * reverse. A wired headset plugged in (state 1) turns the speaker off; unplugged (state 0)
     * turns it back on only when no Bluetooth headset is connected. SCO state updates are only
     * logged.
     */
    public static class BluetoothReceiver extends BroadcastReceiver {
        private AudioManager audioManager =
                (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                Logger2.debug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>"
                        + adapter.getProfileConnectionState(BluetoothProfile.HEADSET));
                if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    Logger2.debug("", "关闭蓝牙");
                    audioManager.stopBluetoothSco();//关闭蓝牙
                    audioManager.setBluetoothScoOn(false);
                    audioManager.setSpeakerphoneOn(true);
                } else if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Logger2.debug("", "连接蓝牙");
                    audioManager.startBluetoothSco();//打开蓝牙
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                int state = intent.getIntExtra("state", 0);
                Logger2.debug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
                // state 0 为拔出 1为插入
                if (0 == state && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    audioManager.setSpeakerphoneOn(true);
                } else if (1 == state) {
                    audioManager.setSpeakerphoneOn(false);
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                Logger2.debug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Logger2.debug("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());
                } else if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Logger2.debug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());

                }
            }
        }
    }

    @Override
    public void showTalkIndicator() {
        // Sets isTalking for the doorbell toggle, vibrates for 200 ms, and marks both doorbell
        // talk buttons as selected.
        isTalking = true;
        ((Vibrator) this
                .getSystemService(Context.VIBRATOR_SERVICE))
                .vibrate(200);
        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.VISIBLE);
            if (CommonUtils.isDoorbell(camera) || CommonUtils.isFullDuplexDoorbell(camera)) {
                doorbell_menu_talk.setSelected(true);
                doorbell_full_screen_talk.setSelected(true);
            }
        }
    }

    @Override
    public void onTalkVolumeChanged(int value) {
        if (null == iv_talk_indicator) {
            return;
        }
        // Picks one of five images in bands 20 wide: 1 to 19 gives the first, 20 to 39 the second,
        // and so on up to 60 to 79 for the fourth. Any other value, including 80 and above, gives
        // the fifth. Example: 45 shows speak_voice_3.
        if (0 < value && value < 20) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
        } else if (20 <= value && value < 40) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
        } else if (40 <= value && value < 60) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
        } else if (60 <= value && value < 80) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
        } else {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
        }
    }

    @Override
    public void openModifyAccount(String macAddress) {
        // Both account callbacks show the wrong-credentials error on this page instead of opening
        // another screen.
        showConnectError(R.string.s_err_userorpwd);
    }

    @Override
    public void openAddCameraPage(String macAddress) {
        showConnectError(R.string.s_err_userorpwd);
    }

    @Override
    public void clearRecordingChecks() {
        // Unchecks both record boxes without touching the chronometer or the recording indicator.
        if (null != cb_menu_record) {
            cb_menu_record.setChecked(false);
        }

        if (null != cb_full_screen_record) {
            cb_full_screen_record
                    .setChecked(false);
        }
    }

    @Override
    public void onLiveStopped() {
        // Turns off pinch zoom, hides the speed readout, stops drawing, and refreshes the controls
        // for the stopped state.
        if (null != live_video_frame) {
            live_video_frame.setAllowScaleOperate(false);
        }

        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }

        if (null != live_surface_view) {
            live_surface_view.stopPlay();
        }


        updateMenuState();
    }

    @Override
    public void create() {
        // Builds the UI, keeps the screen on while this window shows, and creates liveHandler and
        // liveStreamTask, both of which resumeLive uses.
        setContentView(R.layout.share_live_video_view);
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        liveHandler = new LiveHandler(
                ShareLiveVideoActivity.this);
        liveStreamTask = new EventMessageRunnable();

    }

    @Override
    public void destroy() {
        // Releases the controller attached in initViews.
        liveController.release();
    }

    @Override
    public void restoreVolume() {
        if (savedVolume != -1) {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            savedVolume = -1;
        }
    }

    /**
     * 设备休眠时重置直播画面
     */
    @Override
    public void resetLiveView(Camera current) {
        // Cancels the timeout first, then stops playback and clears the surface. Low-power cameras
        // get a black background, which the wake-up button removes again. The wake-up prompt is
        // shown, and hasVideoFrame is set so the delayed connecting hint does not appear over it.
        delayHandler.removeCallbacks(connectTimeoutTask);

        if (camera == null)
            return;
        if (null == live_surface_view) {
            return;
        }
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        liveController.stopPlayVideo();
        live_surface_view.stopPlay();
        live_surface_view.clearDisplay();

        if (CommonUtils.isLowPowerCamera(camera)) {
            live_surface_view.setBackgroundResource(R.color.black);
        }
        ll_alexa_wake_up.setVisibility(View.VISIBLE);
        hasVideoFrame = true;
        if (null != loading_progress) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingTimer();
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
            uv_connecting_describe.stopFlipping();
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSnapshotReady(String iamgePath) {
        // Empty paths are ignored; otherwise the snap view shows the image together with the
        // current full-screen flag.
        if (TextUtils.isEmpty(iamgePath))
            return;

        if (live_video_snap_view != null) {
            live_video_snap_view.showSnapshot(iamgePath, isFullScreen, false, camera);
        } else {
            return;
        }
    }

    public void postSnapshot() {
        // Removes any queued snapshot before posting, so a burst of frames leaves at most one
        // capture waiting.
        delayHandler.removeCallbacks(snapshotTask);
        delayHandler.post(snapshotTask);
    }

}
