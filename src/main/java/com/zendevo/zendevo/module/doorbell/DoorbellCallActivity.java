/*
 * Runs an incoming doorbell call page: live video from the camera matched by the intent's MAC,
 * answer and hang-up controls, capture, recording, audio toggling and portrait or full-screen
 * layouts, with the alarm picture shown until the first frame arrives. DoorbellCallPresentor does
 * the device work and reports back through the DoorbellCallView callbacks. After onOpenVideoSucc
 * the page polls call status once a second and leaves when the call ends, a 30-second timeout runs
 * out or the user exits. The sensor, configuration changes and the full-screen button all end up
 * in handleOrientationChange, which switches layouts only while isActive is set. Audio routing
 * between speaker, wired headset and Bluetooth SCO is set in onResume, followed by
 * HeadsetPlugReceiver, and undone in onPause; onResume uses the presenter and orientation listener
 * that create builds, so create has to run first.
 */
package com.zendevo.zendevo.module.doorbell;

import request.GetSubsignEntity;
import request.ShareQueryRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

import app.db.AlarmMsgSql;
import app.db.MessageManager;

import log.Logger2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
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
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.DoorbellVideoSurfaceView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.doorbell.presenter.DoorbellCallPresentor;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import permission.PermissionCallback;
import permission.PermissionRequest;
import com.ivyio.sdk.FrameData;

import app.util.CommonUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;
import app.util.StatusBarUtils;
import util.ActivityNavigator;

import com.ivyiot.IvySmart.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rationale.PermissionRationale;

import org.json.JSONObject;

import q1.DoorbellCallView;

/**
 * setupCallView registers this activity as live_surface_view's listener, and the presenter drives
 * it through the DoorbellCallView methods below.
 */
public class DoorbellCallActivity extends BaseActivity implements DoorbellCallView, DoorbellVideoSurfaceView.VideoSurfaceExtendsListener {
    private List tipTexts;
    private OrientationEventListener orientationListener;
    /**
     * Package-visible so RichMediaCheckListener can store a task it starts; each place that
     * cancels it also sets it to null, so a task is never cancelled twice.
     */
    DoorbellCallActivity.RichMediaLoadTask richMediaTask;
    private final int msgWhatTwo = 2;
    private final int msgWhatOne = 1;
    private final int msgWhatThree = 3;
    /**
     * Set true only by showFullScreenViews and false only by showNotFullScreenViews;
     * handleOrientationChange compares it with the current orientation to avoid applying a layout
     * twice.
     */
    private boolean isFullScreen = false;
    /**
     * True from onResume until onStop; while false, handleOrientationChange does nothing, so a
     * stopped page never switches layout.
     */
    private boolean isActive = false;
    /**
     * Alarm record id taken from the intent; when not empty, onCallAnswered marks that record as
     * answered in the local message store.
     */
    private String callRecordId;
    /**
     * Device for this call, found in setupCallView by MAC; it stays null when no camera matches,
     * and the presenter calls receive it as it is.
     */
    private Camera camera;
    /**
     * Sensor angle snapped to 0, 90, 180 or 270, or -1 when unknown; starting at -1 makes the
     * first reading that snaps count as a change.
     */
    private int currentOrientation = -1;
    /**
     * Height-to-width ratio of the portrait video window: with a 1080 px screen width,
     * showNotFullScreenViews makes the window (int)(1080 * 0.5625) = 607 px high.
     */
    private double videoRatio = 0.5625;
    /**
     * Built on the thread that constructs the activity; it carries the status poll, its one-second
     * repeats and the delayed exit after a call ends.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };
    /**
     * At most one pending timeout: startCallTimeout creates it only when null, and
     * cancelCallTimeout cancels it and sets it back to null.
     */
    private CountDownTimer timeoutTimer;
    private boolean isFirstFrameShown = false;
    /**
     * Set when the answer button is pressed. From then on onOpenVideoSucc no longer posts the
     * poll, onCallStatus drops results, and startCallTimeout asks for audio permissions instead of
     * starting a timer.
     */
    private boolean isRecordRequested = false;
    /**
     * Set by onCallAnswered; both layouts use it to show the answered menu instead of the answer
     * and refuse controls.
     */
    private boolean isCallConnected;
    /**
     * One status query. onCallStatus posts it again a second later until the call ends or is
     * answered, and onPause removes any pending copy.
     */
    private Runnable pollRunnable = new Runnable() {
        public void run() {
            DoorbellCallActivity.this.presenter.queryCallStatus(DoorbellCallActivity.this.camera);
        }
    };
    /**
     * Recording path without extension, saved by recordOpenStatus; recordCloseSatus appends .mp4
     * before the media scan.
     */
    private String recordPath = "";
    /**
     * Mirrors the last audioOpenStatus or audioCloseStatus call; the audio toggle asks the
     * presenter for the opposite state.
     */
    private boolean isAudioOpen = false;
    @BindView(2131363390)
    ImageView ib_audio;
    @BindView(2131363023)
    LiveVideoFrame live_video_frame;
    @BindView(2131363156)
    ImageButton ib_full_screen;
    @BindView(2131363155)
    ImageButton ib_full_screen_return;
    @BindView(2131362368)
    ImageView ib_menu_capture;
    @BindView(2131365197)
    TextView tv_name;
    @BindView(2131363222)
    LinearLayout ll_live_video_menu_layout;
    @BindView(2131363037)
    TextView s_drop_out;
    @BindView(2131362388)
    CheckBox cb_menu_record;
    @BindView(2131362368)
    ImageView iv_recording_status;
    @BindView(2131363045)
    Chronometer iv_recording_time;
    @BindView(2131365491)
    TextView ibCallRefuse;
    @BindView(2131365490)
    TextView ibCallAccept;
    @BindView(2131365142)
    TextView tocuch_call_time;
    @BindView(2131363216)
    View ll_full_screen_call_func_menu;
    @BindView(2131363229)
    View ll_full_screen_func_menu;
    @BindView(2131366135)
    TextView iv_net_flow_speed;
    @BindView(2131362790)
    RelativeLayout ly_call_doorbell;
    @BindView(2131363161)
    FrameLayout live_video_window;
    @BindView(2131366172)
    ImageView iv_swipe_down;
    @BindView(2131366173)
    ImageView iv_swipe_left;
    @BindView(2131366175)
    ImageView iv_swipe_right;
    @BindView(2131366176)
    ImageView iv_swipe_up;
    @BindView(2131363355)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(2131362388)
    CheckBox cb_full_screen_record;
    @BindView(2131366029)
    TextView tv_connecting_describe;
    @BindView(2131366004)
    ImageView imgv_loading;
    @BindView(2131366019)
    ImageView richmedia_pic;
    @BindView(2131366006)
    TextView tv_connect_error_describe;
    @BindView(2131363202)
    DoorbellVideoSurfaceView live_surface_view;
    @BindView(2131363232)
    RelativeLayout rl_recording_detail;
    @BindView(2131365562)
    TextView device_share_permission;
    @BindView(com.zendevo.zendevo.R.id.stat_tv)
    TextView stat_tv;
    /**
     * Starts true; only the share query in refreshSharePermission can set it false, so devices
     * that are not shared keep full control.
     */
    private boolean canControlDevice = true;
    private DoorbellCallPresentor presenter;
    /**
     * A new receiver is registered in each onResume and unregistered in the following onPause.
     */
    DoorbellCallActivity.HeadsetPlugReceiver headsetReceiver;

    public DoorbellCallActivity() {
    }

    /**
     * Failures are ignored while this.camera is null or when they come for another MAC; a null
     * camera argument counts as this call's device. The status value goes to showConnectError,
     * which resolves it as a string resource id.
     */
    public void onLoginDeviceFaild(Camera camera, int _statusCallback) {
        if(this.camera != null) {
            if(camera != null) {
                if(this.camera.getMacAddr().equals(camera.getMacAddr())) {
                    this.showConnectError(_statusCallback);
                }
            } else {
                this.showConnectError(_statusCallback);
            }
        }

    }

    /**
     * Capture flash: the video fades from full to 40% opacity over 100 ms, and because the
     * animation does not keep its end state, the view returns to full opacity. An empty path shows
     * no flash.
     */
    public void onCaptureSuccess(String path) {
        if(!TextUtils.isEmpty(path)) {
            if(this.live_surface_view != null) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.4F);
                alphaAnimation.setDuration((long)100);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                this.live_surface_view.startAnimation(alphaAnimation);
            }

        }
    }

    /**
     * Undoes onResume: stops the sensor and the status poll, pauses video, drops the headset
     * receiver, then ends any Bluetooth SCO link and sets the audio mode back to normal.
     */
    protected void onPause() {
        super.onPause();
        if(this.orientationListener.canDetectOrientation()) {
            this.orientationListener.disable();
        }

        // A poll posted just before pausing would otherwise still query the device once while the
        // page is hidden.
        this.handler.removeCallbacks(this.pollRunnable);
        this.presenter.pauseVideo(this.camera);
        if(this.headsetReceiver != null) {
            this.unregisterReceiver(this.headsetReceiver);
        }

        // Taken from the application context, as onResume does.
        AudioManager audioManager = (AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        Logger2.debug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
        if(audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }

        // Returns the audio mode that onResume switched to MODE_IN_COMMUNICATION.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Restarts what onPause stopped. isActive is set before the final handleOrientationChange, so
     * a rotation that happened while paused is applied on return.
     */
    protected void onResume() {
        super.onResume();
        if(this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        } else {
            this.orientationListener.disable();
        }

        this.isActive = true;
        this.presenter.resumeVideo(this.camera);
        this.registerHeadsetReceiver();
        AudioManager audioManager = (AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The route is chosen only when BLUETOOTH_CONNECT is granted; without it the mode is still
        // set, but speakerphone keeps its previous state.
        boolean isBluetoothSco = PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
        if (isBluetoothSco) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            // Headset profile state 2 routes audio over Bluetooth SCO with the speaker off.
            // Otherwise a wired headset only turns the speaker off, and with neither the speaker
            // is turned on.
            if (2 == a2dp) {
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

        this.handleOrientationChange();
    }

    /**
     * A new intent for a running page rebuilds the whole activity through recreate instead of
     * updating its views in place.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.recreate();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the page: keeps the screen on, records the calling MAC, inflates and binds views,
     * starts fetching the alarm picture, creates and attaches the presenter, runs setupCallView,
     * and requests MODIFY_AUDIO_SETTINGS so audio is switched on once granted.
     */
    public void create() {
        // The screen stays on during the call.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBar(this, false, R.color.viewfinder_mask);
        // exitCallPage and onDestroy reset this to an empty string; setupCallView sets it again
        // from the same intent.
        ActivityStack.callingDeviceMac = this.getIntent().getStringExtra(Constant.EXTRA_DEVICE_MAC);
        this.setContentView(2131559410);
        ButterKnife.bind(this);
        // With a cached alarm, its picture is fetched directly when the account already has a
        // rich-media URL and subsign. Otherwise GetSubsignEntity, AccountQueryListener and
        // RichMediaCheckListener fill those values in first. Without a cached alarm no picture is
        // loaded.
        Object messageAlarm = ZendevoApplication.getInstance().getCache(Constant.KEY_DOORBELL_ALARM, false);
        if(messageAlarm != null) {
            if(!TextUtils.isEmpty(Account.getInstance().getRichMediaUrl()) && !TextUtils.isEmpty(Account.getInstance().getSubsign())) {
                this.richMediaTask = new DoorbellCallActivity.RichMediaLoadTask((MessageAlarm)messageAlarm);
                this.richMediaTask.execute(new String[0]);
            } else {
                GetSubsignEntity request = new GetSubsignEntity();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new AccountQueryListener(this, (MessageAlarm)messageAlarm), request).build());
            }
        }

        // Attached before setupCallView and the permission request, whose listeners and callbacks
        // call into it.
        this.presenter = new DoorbellCallPresentor();
        this.presenter.attachView(this);
        this.setupCallView();
        // 请求audio
        PermissionRequest audioRequest = PermissionRequest.getInstance();
        // Request code 3 is also used by the audio toggle and by startCallTimeout for the same
        // permission; a denial only shows a second rationale built from other strings.
        audioRequest.setRequestCode(3).setRationale(new PermissionRationale(getString(2131954097), "“" + getString(2131952198) + "”" + getString(2131954079))).setShowRationale(true).setPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS).setCallback(new PermissionCallback() {
            @Override
            public void onGranted(int i) {
                super.onGranted(i);
                presenter.setAudioEnabled(camera, true);
            }

            @Override
            public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                if (audioRequest != null) {
                    audioRequest.showDeniedRationale(new PermissionRationale(getString(2131954078), "“" + getString(2131952198) + "”" + getString(2131954077)));
                }
                return true;
            }
        });
        audioRequest.request();
    }

    /**
     * Finds the camera whose MAC matches the intent extra in ActivityStack.cameraList. The camera
     * stays null when there is no intent, the MAC is empty, the list is empty or nothing matches.
     * In that case tv_name is not set and refreshSharePermission returns at once.
     */
    private void setupCallView() {
        this.live_surface_view.setVideoSurfaceExtendsListener(this);
        this.tipTexts = new ArrayList();
        this.tipTexts.add(this.getString(2131953487));
        this.tipTexts.add(this.getString(2131953488));
        // Labelled block that every exit path breaks out of. The first camera whose MAC equals the
        // extra wins, and later entries are not examined.
        findCamera: {
            Intent intent = this.getIntent();
            if(intent != null) {
                String devId = intent.getStringExtra(Constant.EXTRA_DEVICE_MAC);
                ActivityStack.callingDeviceMac = devId;
                this.callRecordId = intent.getStringExtra(Constant.EXTRA_CALL_RECORD_ID);
                if(!TextUtils.isEmpty(devId)) {
                    List camList = ActivityStack.cameraList;
                    if(camList != null && camList.size() > 0) {
                        Iterator _camIter = ActivityStack.cameraList.iterator();
                        while(true) {
                            if(!_camIter.hasNext()) {
                                break findCamera;
                            }

                            Camera _camera = (Camera)_camIter.next();
                            if(_camera.getMacAddr().equals(devId)) {
                                this.camera = _camera;
                                this.tv_name.setText(_camera.getDeviceName());
                                break findCamera;
                            }
                        }
                    }
                }
            }
        }

        // Swipes steer the camera: each direction shows its arrow animation and sends one PTZ
        // command, and a cancelled touch hides all four arrows and sends command 0.
        this.live_video_frame.setLiveVideoExtendsListener(new LiveVideoFrame.LiveVideoExtendsListener() {
            boolean hasSwiped = false;

            public void onMessage(String message) {
            }

            public void onVideoDataPosition(Constant.VIDEO_DATA_POSITION videoDataPosition) {
            }

            public void onTouchDownEvent() {
            }

            public void onTouchCancleEvent() {
                // Devices with neither PTZ support nor getIsSupportEpt() == 1 return here, so no
                // arrows are cleared and no command 0 is sent.
                if(!CommonUtils.supportsPtz(DoorbellCallActivity.this.camera.getProductAllInfo()) && 1 != DoorbellCallActivity.this.camera.getIsSupportEpt()) {
                    return;
                }

                DoorbellCallActivity.this.iv_swipe_up.clearAnimation();
                DoorbellCallActivity.this.iv_swipe_up.setVisibility(View.GONE);
                DoorbellCallActivity.this.iv_swipe_down.clearAnimation();
                DoorbellCallActivity.this.iv_swipe_down.setVisibility(View.GONE);
                DoorbellCallActivity.this.iv_swipe_left.clearAnimation();
                DoorbellCallActivity.this.iv_swipe_left.setVisibility(View.GONE);
                DoorbellCallActivity.this.iv_swipe_right.clearAnimation();
                DoorbellCallActivity.this.iv_swipe_right.setVisibility(View.GONE);
                DoorbellCallActivity.this.presenter.ptzControl(DoorbellCallActivity.this.camera, 0);
            }

            public void onSwipe(LiveVideoFrame.SWIPE_DIRECTION swipe_direction) {
                // Commands sent are 3 for up, 2 for down, 5 for left and 4 for right. Each image
                // resource is set before getDrawable is cast, because the cast only holds when
                // that resource yields an AnimationDrawable.
                switch(swipe_direction) {
                    case UP:
                        DoorbellCallActivity.this.iv_swipe_up.setVisibility(View.VISIBLE);
                        DoorbellCallActivity.this.iv_swipe_up.setImageResource(2131233324);
                        AnimationDrawable animationDrawable = (AnimationDrawable) DoorbellCallActivity.this.iv_swipe_up.getDrawable();
                        animationDrawable.start();
                        DoorbellCallActivity.this.presenter.ptzControl(DoorbellCallActivity.this.camera, 3);
                        break;
                    case DOWN:
                        DoorbellCallActivity.this.iv_swipe_down.setVisibility(View.VISIBLE);
                        DoorbellCallActivity.this.iv_swipe_down.setImageResource(2131233321);
                        AnimationDrawable animationDrawable_down = (AnimationDrawable) DoorbellCallActivity.this.iv_swipe_down.getDrawable();
                        animationDrawable_down.start();
                        DoorbellCallActivity.this.presenter.ptzControl(DoorbellCallActivity.this.camera, 2);
                        break;
                    case LEFT:
                        DoorbellCallActivity.this.iv_swipe_left.setVisibility(View.VISIBLE);
                        DoorbellCallActivity.this.iv_swipe_left.setImageResource(2131233322);
                        AnimationDrawable animationDrawable_left = (AnimationDrawable) DoorbellCallActivity.this.iv_swipe_left.getDrawable();
                        animationDrawable_left.start();
                        DoorbellCallActivity.this.presenter.ptzControl(DoorbellCallActivity.this.camera, 5);
                        break;
                    case RIGHT:
                        DoorbellCallActivity.this.iv_swipe_right.setVisibility(View.VISIBLE);
                        DoorbellCallActivity.this.iv_swipe_right.setImageResource(2131233323);
                        AnimationDrawable animationDrawable_right = (AnimationDrawable) DoorbellCallActivity.this.iv_swipe_right.getDrawable();
                        animationDrawable_right.start();
                        DoorbellCallActivity.this.presenter.ptzControl(DoorbellCallActivity.this.camera, 4);
                        break;
                    default:
                        break;
                }

            }
        });

        // Runs after the lookup so it sees the matched camera; with no match it returns at once.
        this.refreshSharePermission(this.camera);
        this.orientationListener = new OrientationEventListener(this) {
            public void onOrientationChanged(int orientation) {
                // Readings are ignored while the page is finishing or system auto-rotate is off,
                // so a lock set by toggleOrientation then stays in place.
                if(!DoorbellCallActivity.this.isFinishing() && !DoorbellCallActivity.this.isAutoRotateDisabled()) {
                    int _oldOrientation = DoorbellCallActivity.this.currentOrientation;
                    if(orientation == -1) {
                        DoorbellCallActivity.this.currentOrientation = -1;
                        return;
                    }

                    // Angles below 10 or above 350 become 0; 81 to 99 become 90, 171 to 189 become
                    // 180, and 261 to 279 become 270. Anything else, such as 45, keeps the
                    // previous value, so wobbling near a boundary doesn't count as a turn.
                    if(orientation <= 350 && orientation >= 10) {
                        if(orientation > 80 && orientation < 100) {
                            DoorbellCallActivity.this.currentOrientation = 90;
                        } else if(orientation > 170 && orientation < 190) {
                            DoorbellCallActivity.this.currentOrientation = 180;
                        } else if(orientation > 260 && orientation < 280) {
                            DoorbellCallActivity.this.currentOrientation = 270;
                        }
                    } else {
                        DoorbellCallActivity.this.currentOrientation = 0;
                    }

                    // When the snapped quadrant changes, any lock set by toggleOrientation is
                    // released. For example, after the
                    // full-screen button locks landscape, turning the phone upright lets the
                    // sensor rotate the screen again.
                    if(_oldOrientation != DoorbellCallActivity.this.currentOrientation) {
                        DoorbellCallActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }

            }
        };
    }

    /**
     * Reads the system ACCELEROMETER_ROTATION setting, where only 1 counts as auto-rotate on. A
     * missing setting is logged and treated as auto-rotate on.
     */
    private boolean isAutoRotateDisabled() {
        int autoRotateStatus = 0;

        try {
            autoRotateStatus = Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return autoRotateStatus != 1;
    }

    /**
     * Applies the layout for the new orientation on every configuration change, before passing the
     * change to the superclass.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        this.handleOrientationChange();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each layout is applied only when
     * it differs from isFullScreen, so repeated configuration changes don't apply it again.
     */
    private void handleOrientationChange() {
        Logger2.debug("DoorbellCallActivity", "orientationChg isFullScreen=" + this.isFullScreen + " orientation=" + this.getResources().getConfiguration().orientation);
        if(this.isActive) {
            // Landscape enters full screen and portrait leaves it; other orientation values change
            // nothing. updateButtonLayout receives !isFullScreen after the flag has just flipped,
            // so entering passes false and leaving passes true.
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if(!this.isFullScreen) {
                    this.showFullScreenViews();
                    this.updateButtonLayout(!this.isFullScreen);
                }
            } else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Logger2.error("DoorbellCallActivity", "触发竖屏");
                if(this.isFullScreen) {
                    this.showNotFullScreenViews();
                    this.updateButtonLayout(!this.isFullScreen);
                }
            }

            Logger2.debug("DoorbellCallActivity", "liveVideo isFullScreen" + this.isFullScreen);
        }
    }

    /**
     * Runs on ActivityStack.backgroundExecutor, off the main thread. The camera is released before logging in
     * again.
     */
    private void reloginCamera(final Camera _camera) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            public void run() {
                Logger2.debug("DoorbellCallActivity", "局域网中搜索到Camera mac:" + _camera.getMacAddr() + " relogin");
                _camera.release();
                _camera.login();
            }
        });
    }

    /**
     * Listens for wired plug, Bluetooth headset connection and SCO audio state broadcasts.
     */
    private void registerHeadsetReceiver() {
        this.headsetReceiver = new DoorbellCallActivity.HeadsetPlugReceiver();
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction("android.intent.action.HEADSET_PLUG");
        headsetFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        headsetFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        // From TIRAMISU on, the export flag is passed explicitly; all three actions are system
        // broadcasts, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.headsetReceiver, headsetFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(this.headsetReceiver, headsetFilter);
        }


    }

    /**
     * Moves the return and audio buttons around the notch and does nothing on devices without one.
     * true restores the bars with fixed margins: 10 dp right and top for the return button, 15 dp
     * left for audio. false enters full screen and offsets both by half the notch height; for
     * example, notchHeight 81 gives dpToPx(40) because of integer division. New layout params
     * replace the old ones, so any rules or gravity from the layout file are dropped.
     */
    private void updateButtonLayout(boolean orientation) {
        if(CommonUtils.hasNotch(this)) {
            if(orientation) {
                CommonUtils.exitFullScreen(this);
                StatusBarUtils.setStatusBar(this, false, R.color.viewfinder_mask);
                FrameLayout.LayoutParams menuRetParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                menuRetParam.rightMargin = DisplayUtils.dpToPx(10, this);
                menuRetParam.topMargin = DisplayUtils.dpToPx(10, this);
                this.ib_full_screen_return.setLayoutParams(menuRetParam);
                android.widget.RelativeLayout.LayoutParams lypms = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lypms.leftMargin = DisplayUtils.dpToPx(15, this);
                this.ib_audio.setLayoutParams(lypms);
            } else {
                CommonUtils.enterFullScreen(this);
                Logger2.debug("", "当前的分辨率 Global.norchHeight：" + ActivityStack.notchHeight);
                Logger2.debug("", "当前的分辨率 Global.norchTop：" + ActivityStack.notchHeight);
                FrameLayout.LayoutParams menuParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                menuParam.leftMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                menuParam.topMargin = DisplayUtils.dpToPx(20, this);
                this.ib_full_screen_return.setLayoutParams(menuParam);
                android.widget.RelativeLayout.LayoutParams lypms = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lypms.leftMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                this.ib_audio.setLayoutParams(lypms);
            }
        }

    }

    /**
     * Hides the spinner and connecting text and shows the error text. _statusCallback must be a
     * string resource id, because getString resolves it.
     */
    private void showConnectError(int _statusCallback) {
        if(this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }

        if(this.tv_connecting_describe != null) {
            this.tv_connecting_describe.setVisibility(View.GONE);
        }

        if(this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.VISIBLE);
            this.tv_connect_error_describe.setText(this.getString(_statusCallback));
        }

    }

    /**
     * Only requests a fixed orientation; the layout follows from the resulting configuration
     * change through handleOrientationChange, and the orientation listener lifts the lock once the
     * snapped angle changes. Without a matched camera nothing happens.
     */
    private void toggleOrientation() {
        if(this.camera == null) {
            return;
        }

        if(this.isFullScreen) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * Landscape layout: hides the portrait menus, share notice and drop-out text, and shows the
     * return button. The full-screen menu follows canControlDevice and isCallConnected: answered
     * calls get the answered menu, unanswered calls get answer and refuse, and without control
     * neither is shown.
     */
    private void showFullScreenViews() {
        Logger2.error("DoorbellCallActivity", "触发  showFullScreenViews");
        this.isFullScreen = true;
        // API 35 and later hide the system bars through the insets controller. Earlier versions
        // clear FLAG_FORCE_NOT_FULLSCREEN and set FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Content may draw under the hidden bars; showNotFullScreenViews sets this back to
            // true.
            window.setDecorFitsSystemWindows(false);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if(this.ll_live_video_menu_layout != null) {
            this.ll_live_video_menu_layout.setVisibility(View.GONE);
        }

        if(this.ib_full_screen_return != null) {
            this.ib_full_screen_return.setVisibility(View.VISIBLE);
        }

        if(this.ly_call_doorbell != null) {
            this.ly_call_doorbell.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        this.ib_full_screen.setVisibility(View.INVISIBLE);
        if(this.s_drop_out != null) {
            this.s_drop_out.setVisibility(View.GONE);
        }

        if (device_share_permission != null) {
            device_share_permission.setVisibility(View.GONE);
        }

        this.live_video_frame.setIs_screen_stretch(true);
        if (this.canControlDevice) {
            if (this.isCallConnected) {
                this.ll_full_screen_call_func_menu.setVisibility(View.GONE);
                this.ll_full_screen_func_menu.setVisibility(View.VISIBLE);
            } else {
                this.ll_full_screen_call_func_menu.setVisibility(View.VISIBLE);
                this.ll_full_screen_func_menu.setVisibility(View.GONE);
            }
        } else {
            this.ll_full_screen_call_func_menu.setVisibility(View.GONE);
            this.ll_full_screen_func_menu.setVisibility(View.GONE);
        }

        // Width takes ActivityStack.screenHeight and height takes screenWidth; with 1080 stored as
        // width and 2340 as height, the window becomes 2340 by 1080.
        android.widget.RelativeLayout.LayoutParams liveWindowLayoutParam = new android.widget.RelativeLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
        this.live_video_window.setLayoutParams(liveWindowLayoutParam);
        this.live_video_frame.setFullScreen(true);
    }

    /**
     * Portrait counterpart of showFullScreenViews: shows the full-screen button and hides both
     * full-screen menus. It then shows the answered menu, the answer and refuse bar, or, when the
     * device can't be controlled, the share notice and drop-out text.
     */
    private void showNotFullScreenViews() {
        Logger2.error("DoorbellCallActivity", "触发  showNotFullScreenViews");
        this.isFullScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(true);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        if(this.ib_full_screen_return != null) {
            this.ib_full_screen_return.setVisibility(View.GONE);
            this.ib_full_screen_return.clearAnimation();
        }

        if(this.ib_full_screen_return != null) {
            this.ib_full_screen_return.setVisibility(View.GONE);
        }

        this.ib_full_screen.setVisibility(View.VISIBLE);
        this.ll_full_screen_call_func_menu.setVisibility(View.GONE);
        this.ll_full_screen_func_menu.setVisibility(View.GONE);
        if (this.canControlDevice) {
            if (this.isCallConnected) {
                this.ll_live_video_menu_layout.setVisibility(View.VISIBLE);
                this.ly_call_doorbell.setVisibility(View.GONE);
            } else {
                this.ll_live_video_menu_layout.setVisibility(View.GONE);
                this.ly_call_doorbell.setVisibility(View.VISIBLE);
            }
            device_share_permission.setVisibility(View.GONE);
            s_drop_out.setVisibility(View.GONE);
        } else {
            this.ll_live_video_menu_layout.setVisibility(View.GONE);
            this.ly_call_doorbell.setVisibility(View.GONE);
            device_share_permission.setVisibility(View.VISIBLE);
            s_drop_out.setVisibility(View.VISIBLE);
        }

        // The window spans ActivityStack.screenWidth, is width times videoRatio high and sits 64
        // dp below its anchor.
        android.widget.RelativeLayout.LayoutParams liveWindowLayoutParam = new android.widget.RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int)(ActivityStack.screenWidth * this.videoRatio));
        liveWindowLayoutParam.topMargin = DisplayUtils.dpToPx(this, 64.0F);
        liveWindowLayoutParam.addRule(3, 2131366578);
        this.live_video_window.setLayoutParams(liveWindowLayoutParam);
        this.live_video_frame.setFullScreen(false);
    }

    @OnClick({2131363078, 2131363147, 2131363215, 2131363079, 2131362363, 2131362389, 2131363143, 2131363156, 2131363169, 2131363220, 2131363149, 2131365725, 2131363154, 2131363159})
    public void onClick(View view) {
        AlarmMessageFragment.onResumeShouldUpdate = true;
        switch(view.getId()) {
            case 2131363078:
            case 2131363147:
                this.handler.removeCallbacks(this.pollRunnable);
                // The call counts as answered for onCallStatus and startCallTimeout even if
                // RECORD_AUDIO is then denied.
                this.isRecordRequested = true;
                this.cancelCallTimeout();
                // 申请RECORD AUDIO权限
                PermissionRequest audioRequest = PermissionRequest.getInstance();
                audioRequest.setRequestCode(1).setRationale(new PermissionRationale(getString(2131954097), "“" + getString(2131952198) + "”" + getString(2131954092))).setShowRationale(true).setPermissions(Manifest.permission.RECORD_AUDIO).setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int i) {
                        super.onGranted(i);
                        presenter.setTalkEnabled(camera, true);
                    }

                    @Override
                    public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                        if (audioRequest != null) {
                            audioRequest.showDeniedRationale(new PermissionRationale(getString(2131954091), "“" + getString(2131952198) + "”" + getString(2131954090)));
                        }
                        return true;
                    }
                });
                audioRequest.request();
                break;
            case 2131362363:
            case 2131362389:
                // Above API 29, capture runs without a storage permission. Older versions ask for
                // WRITE_EXTERNAL_STORAGE first and capture only after it is granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    this.presenter.capture(this.camera);
                    break;
                }
                // 申请存储权限后调用截图接口
                PermissionRequest storageRequest = PermissionRequest.getInstance();
                storageRequest.setRequestCode(2).setRationale(new PermissionRationale(getString(2131954097), "“" + getString(2131952198) + "”" + getString(2131954100))).setShowRationale(true).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int i) {
                        super.onGranted(i);
                        presenter.capture(camera);
                    }

                    @Override
                    public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                        if (storageRequest != null) {
                            storageRequest.showDeniedRationale(new PermissionRationale(getString(2131954099), "“" + getString(2131952198) + "”" + getString(2131954098)));
                        }
                        return true;
                    }
                });
                storageRequest.request();
                break;
            case 2131363143:
                // 申请audio权限后切换声音
                PermissionRequest audioRequestForFullScreen = PermissionRequest.getInstance();
                audioRequestForFullScreen.setRequestCode(3).setRationale(new PermissionRationale(getString(2131954097), "“" + getString(2131952198) + "”" + getString(2131954079))).setShowRationale(true).setPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS).setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int i) {
                        super.onGranted(i);
                        // Asks for the opposite of isAudioOpen, which changes only through
                        // audioOpenStatus and audioCloseStatus.
                        presenter.setAudioEnabled(camera, !isAudioOpen);
                    }

                    @Override
                    public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                        if (audioRequestForFullScreen != null) {
                            audioRequestForFullScreen.showDeniedRationale(new PermissionRationale(getString(2131954078), "“" + getString(2131952198) + "”" + getString(2131954077)));
                        }
                        return true;
                    }
                });
                audioRequestForFullScreen.request();
                break;
            case 2131363156:
            case 2131363169:
                // Same API split as capture: recording toggles directly above API 29, otherwise
                // only after the storage grant.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    this.presenter.toggleRecord(this.camera, this.live_surface_view);
                    break;
                }
                // 申请存储权限后调用录像接口
                PermissionRequest recordStorageRequest = PermissionRequest.getInstance();
                recordStorageRequest.setRequestCode(2).setRationale(new PermissionRationale(getString(2131954097), "“" + getString(2131952198) + "”" + getString(2131954100))).setShowRationale(true).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int i) {
                        super.onGranted(i);
                        presenter.toggleRecord(camera, live_surface_view);
                    }

                    @Override
                    public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                        if (recordStorageRequest != null) {
                            recordStorageRequest.showDeniedRationale(new PermissionRationale(getString(2131954099), "“" + getString(2131952198) + "”" + getString(2131954098)));
                        }
                        return true;
                    }
                });
                recordStorageRequest.request();
                break;
            case 2131363154:
            case 2131363159:
                // These two ids switch between the portrait and landscape lock.
                this.toggleOrientation();
                break;
            case 2131363079:
            case 2131363149:
            case 2131363215:
            case 2131363220:
            case 2131365725:
                // All five ids leave the call page.
                this.exitCallPage();
                break;
            default:
                break;
        }

    }

    /**
     * Leaves the call by opening MainActivity when it has not been started, otherwise by
     * finishing. It then relogs the camera if flagged, stops the timeout and picture task, and
     * calls getCache with true for the doorbell alarm key. It is reached from the exit buttons,
     * the timeout and two seconds after an ended status.
     */
    private void exitCallPage() {
        ActivityStack.callingDeviceMac = "";
        if(!ActivityStack.isMainStarted) {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        } else {
            this.finish();
        }

        // The flag is cleared before the relogin is queued, so each set flag causes one relogin.
        if(ActivityStack.needLogin) {
            ActivityStack.needLogin = false;
            this.reloginCamera(this.camera);
        }

        this.cancelCallTimeout();
        if(this.richMediaTask != null) {
            this.richMediaTask.cancel(true);
            this.richMediaTask = null;
        }

        ZendevoApplication.getInstance().getCache(Constant.KEY_DOORBELL_ALARM, true);
    }

    /**
     * Result of the poll: 0 ends the page through showCallEnded, and any other value queries again
     * after 1000 ms. Once answer was pressed the result is dropped and nothing is posted again.
     * Example: status 1 at 0 s and 1 s, then 0 at 2 s shows the ended text and exits at about 4 s.
     */
    public void onCallStatus(int CamCallInoutputAudioChannelsType) {
        if(!this.isRecordRequested) {
            if(CamCallInoutputAudioChannelsType == 0) {
                this.handler.removeCallbacks(this.pollRunnable);
                this.showCallEnded();
            } else {
                this.handler.postDelayed(this.pollRunnable, 1000L);
            }
        }

    }

    /**
     * The ended text stays for two seconds before exitCallPage runs.
     */
    public void showCallEnded() {
        this.stat_tv.setVisibility(View.VISIBLE);
        this.handler.postDelayed(new Runnable() {
            public void run() {
                DoorbellCallActivity.this.exitCallPage();
            }
        }, 2000L);
    }

    /**
     * Hides the call-time text, cancels any timeout, and swaps the answer and refuse controls for
     * the answered menu in the layout on screen. When the intent carried a record id, that record
     * is marked answered.
     */
    public void onCallAnswered() {
        this.isCallConnected = true;
        this.tocuch_call_time.setVisibility(View.GONE);
        this.cancelCallTimeout();
        if(this.isFullScreen) {
            this.ll_full_screen_call_func_menu.setVisibility(View.GONE);
            this.ll_full_screen_func_menu.setVisibility(View.VISIBLE);
        } else {
            this.ll_live_video_menu_layout.setVisibility(View.VISIBLE);
            this.ly_call_doorbell.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(this.callRecordId)) {
            Logger2.info("isSuccTextUtils", MessageManager.getInstance().execSql(AlarmMsgSql.updateAnswer(this.callRecordId)) + "  " + this.callRecordId);
        }

    }

    /**
     * Makes the surface visible and draws the stream identified by the camera's handler number.
     */
    public void startDrawVideoData(Camera camera) {
        if(camera != null && this.live_surface_view != null) {
            this.live_surface_view.setVisibility(View.VISIBLE);
            this.live_surface_view.startDrawVideo(camera.getHandlerNO());
        }

    }

    /**
     * The surface stops playing and frees its resources before the presenter closes the camera's
     * video.
     */
    public void stopLiveVideoView(Camera camera) {
        if(camera == null) {
            return;
        }

        if(this.tv_connecting_describe != null) {
            this.tv_connecting_describe.setVisibility(View.GONE);
        }

        this.live_surface_view.stopPlay();
        this.live_surface_view.release();
        this.presenter.closeVideo(camera);
    }

    /**
     * First frame shown: the alarm picture, spinner and status texts are hidden, and pinch scaling
     * is allowed from here on. The picture task is cancelled so a late download can't cover the
     * video, because a cancelled AsyncTask skips onPostExecute.
     */
    public void liveVideoFirstFramePlay(Bitmap fristFrmae) {
        this.isFirstFrameShown = true;
        this.richmedia_pic.setVisibility(View.GONE);
        if(this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
        }

        if(this.tv_connecting_describe != null) {
            this.tv_connecting_describe.setVisibility(View.GONE);
        }

        if(this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.GONE);
        }

        if(this.richMediaTask != null) {
            this.richMediaTask.cancel(true);
            this.richMediaTask = null;
        }

        this.presenter.onFirstFramePlay();
        this.live_video_frame.setAllowScaleOperate(true);
    }

    public void forwardConfirmUserOrPassword(String result) {
    }

    /**
     * Shows the spinning loader and the connecting text, and hides any error text from an earlier
     * failure.
     */
    public void showConnectingView(String _tips) {
        if(this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.VISIBLE);
            this.startLoadingAnimation();
        }

        if(this.tv_connecting_describe != null) {
            this.tv_connecting_describe.setVisibility(View.VISIBLE);
        }

        if(this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.GONE);
        }

    }

    /**
     * The linear interpolator keeps the spinner turning at a constant speed.
     */
    private void startLoadingAnimation() {
        Animation rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate); // 2130772017: an anim id of type 1, which aapt 1 keeps for attr
        rotationAnimation.setInterpolator(new LinearInterpolator());
        if(this.imgv_loading != null) {
            this.imgv_loading.startAnimation(rotationAnimation);
        }

    }

    /**
     * Shows the surface view's current flow value as formatted by FileUtils.formatSpeed; nothing
     * happens before the surface is bound.
     */
    public void getCurrNetFlowSpeed() {
        if(this.live_surface_view == null) {
            return;
        }
        String flowStr = FileUtils.formatSpeed(this.live_surface_view.getCurrFlowValue());
        if (this.iv_net_flow_speed != null) {
            this.iv_net_flow_speed.setText(flowStr);
        }

    }

    /**
     * Video opened: starts the 30 s timeout, or the permission requests if answer was already
     * pressed. While unanswered, the first status query is posted at once.
     */
    public void onOpenVideoSucc(int errno) {
        this.startCallTimeout(30000L);
        if(this.tv_connecting_describe != null) {
            this.tv_connecting_describe.setVisibility(View.GONE);
        }
        if (!this.isRecordRequested) {
            this.handler.post(this.pollRunnable);
        }
    }

    /**
     * If answer was pressed before video opened, it asks for audio and then microphone permission
     * and enables each on grant, with no timer. Otherwise it starts a timer that leaves the page
     * when it finishes; 30000 ms with 1000 ms ticks reaches onFinish about 30 s later unless
     * cancelCallTimeout runs first.
     */
    private void startCallTimeout(long timeout) {
        if (this.isRecordRequested) {
            // 已接听时申请声音和录音权限，否则启动超时计时
            PermissionRequest audioRequest = PermissionRequest.getInstance();
            audioRequest.setRequestCode(3).setRationale(new PermissionRationale(getString(2131954097), "“" + getString(2131952198) + "”" + getString(2131954079))).setShowRationale(true).setPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS).setCallback(new PermissionCallback() {
                @Override
                public void onGranted(int i) {
                    super.onGranted(i);
                    presenter.setAudioEnabled(camera, true);
                }

                @Override
                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                    if (audioRequest != null) {
                        audioRequest.showDeniedRationale(new PermissionRationale(getString(2131954078), "“" + getString(2131952198) + "”" + getString(2131954077)));
                    }
                    return true;
                }
            });
            audioRequest.request();
            PermissionRequest talkRequest = PermissionRequest.getInstance();
            talkRequest.setRequestCode(1).setRationale(new PermissionRationale(getString(2131954097), "“" + getString(2131952198) + "”" + getString(2131954092))).setShowRationale(true).setPermissions(Manifest.permission.RECORD_AUDIO).setCallback(new PermissionCallback() {
                @Override
                public void onGranted(int i) {
                    super.onGranted(i);
                    presenter.setTalkEnabled(camera, true);
                }

                @Override
                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                    if (talkRequest != null) {
                        talkRequest.showDeniedRationale(new PermissionRationale(getString(2131954091), "“" + getString(2131952198) + "”" + getString(2131954090)));
                    }
                    return true;
                }
            });
            talkRequest.request();
        } else {
            // The null check stops a second onOpenVideoSucc from starting a second timer.
            if (this.timeoutTimer == null) {
                this.timeoutTimer = new CountDownTimer(timeout, 1000L) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        DoorbellCallActivity.this.exitCallPage();
                    }
                }.start();
            }
        }
    }

    /**
     * Setting the field to null lets a later startCallTimeout create a fresh timer; with no timer
     * it does nothing.
     */
    private void cancelCallTimeout() {
        if(this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }

    }

    /**
     * The presenter is released while the view is still attached, then detached.
     */
    public void destroy() {
        this.presenter.release();
        this.presenter.detachView();
    }

    public void onListerTalkDecibel(int decibel) {
    }

    /**
     * Keeps isAudioOpen and ib_audio's selected state in step for the audio toggle.
     */
    public void audioOpenStatus() {
        isAudioOpen = true;
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    public void audioCloseStatus() {
        isAudioOpen = false;
        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }

    public void talkOpenStatus() {
    }

    public void talkCloseStatus() {
    }

    /**
     * Switches the indicator between visible and invisible on each call, so repeated calls make it
     * blink. isShown is also false while a parent is hidden, in which case the indicator is made
     * visible.
     */
    public void recordingStatus() {
        if (this.iv_recording_status == null) {
            return;
        }
        if (this.iv_recording_status.isShown()) {
            this.iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            this.iv_recording_status.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Recording started: stores the path, shows the detail row and indicator, restarts the
     * chronometer from now and checks both record boxes.
     */
    public void recordOpenStatus(String path) {
        this.recordPath = path;
        if(this.rl_recording_detail != null) {
            this.rl_recording_detail.setVisibility(View.VISIBLE);
        }

        if(this.iv_recording_status != null) {
            this.iv_recording_status.setVisibility(View.VISIBLE);
        }

        if(this.iv_recording_time != null) {
            this.iv_recording_time.setBase(SystemClock.elapsedRealtime());
            this.iv_recording_time.start();
        }

        if(this.cb_menu_record != null) {
            this.cb_menu_record.setChecked(true);
        }

        if(this.cb_full_screen_record != null) {
            this.cb_full_screen_record.setChecked(true);
        }
    }

    /**
     * Recording stopped: hides the row and indicator, resets and stops the chronometer, unchecks
     * both boxes, shows a toast and asks for a media scan of recordPath plus .mp4. For example, a
     * saved path /sd/rec_01 is scanned as /sd/rec_01.mp4.
     */
    public void recordCloseSatus() {
        if(this.rl_recording_detail != null) {
            this.rl_recording_detail.setVisibility(View.INVISIBLE);
        }

        if(this.iv_recording_status != null) {
            this.iv_recording_status.setVisibility(View.INVISIBLE);
        }

        if(this.iv_recording_time != null) {
            this.iv_recording_time.setBase(SystemClock.elapsedRealtime());
            this.iv_recording_time.stop();
        }

        if(this.cb_menu_record != null) {
            this.cb_menu_record.setChecked(false);
        }

        if(this.cb_full_screen_record != null) {
            this.cb_full_screen_record.setChecked(false);
        }

        ToastUtil.showToastText(this.getString(2131954455));
        File _video = new File(this.recordPath + ".mp4");
        CommonUtils.scanFile(_video);
    }

    /**
     * Unchecks both record boxes so they match the failed start; the indicator and chronometer are
     * left alone.
     */
    public void recordOpenFail() {
        if(this.cb_menu_record != null) {
            this.cb_menu_record.setChecked(false);
        }

        if(this.cb_full_screen_record != null) {
            this.cb_full_screen_record.setChecked(false);
        }

    }

    /**
     * Key codes 24 and 25 move stream 3 one step up or down, with flag 1 passed to
     * adjustStreamVolume.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager mAudioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        switch(keyCode) {
            case 24:
                mAudioManager.adjustStreamVolume(3, 1, 1);
                return true;
            case 25:
                mAudioManager.adjustStreamVolume(3, -1, 1);
                return true;
            default:
                return true;
        }
    }

    /**
     * No layout switching happens until the next onResume sets isActive again.
     */
    protected void onStop() {
        super.onStop();
        this.isActive = false;
    }

    /**
     * Clears the calling MAC and any timeout, including when the page closes without going through
     * exitCallPage.
     */
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.callingDeviceMac = "";
        this.cancelCallTimeout();
    }

    /**
     * For shared devices only: hides the call controls, share notice and drop-out text at once,
     * then asks the server whether this share may control the device. Owned devices skip the query
     * and keep canControlDevice true.
     */
    private void refreshSharePermission(Camera camera) {
        if (camera == null) {
            return;
        }

        if (camera.getShareType() == ESharedType.SHARED) {
            if (this.ly_call_doorbell != null) {
                this.ll_full_screen_call_func_menu.setVisibility(View.GONE);
                this.ly_call_doorbell.setVisibility(View.GONE);
                device_share_permission.setVisibility(View.GONE);
                s_drop_out.setVisibility(View.GONE);
            }
            // 只处理分享设备权限
            ShareQueryRequest request = new ShareQueryRequest(camera.getMacAddr(), "");
            RequestManager.getInstance().enqueue(RequestManager.createRequest((new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo _requestInstance, Object _result) {
                    if (ly_call_doorbell == null) {
                        return;
                    }

                    // The reply must be a JSON string; a bad or non-string result is caught and
                    // printed, and nothing changes. Example: {"controlDev":false} in portrait
                    // hides the call bar and shows the share notice and drop-out text, while in
                    // full screen only the call menu is hidden.
                    if (_result != null) {
                        try {
                            JSONObject rayS = new JSONObject((String)_result);
                            // Without controlDev, or when the query fails, canControlDevice stays
                            // true and the controls hidden above return only when a layout switch
                            // redraws them.
                            if (!rayS.isNull("controlDev")) {
                                canControlDevice = rayS.getBoolean("controlDev");
                                if (canControlDevice) {
                                    if (isFullScreen) {
                                        ll_full_screen_call_func_menu.setVisibility(View.VISIBLE);
                                    } else {
                                        ly_call_doorbell.setVisibility(View.VISIBLE);
                                    }
                                    device_share_permission.setVisibility(View.GONE);
                                    s_drop_out.setVisibility(View.GONE);
                                } else {
                                    if (isFullScreen) {
                                        ll_full_screen_call_func_menu.setVisibility(View.GONE);
                                    } else {
                                        ly_call_doorbell.setVisibility(View.GONE);
                                        device_share_permission.setVisibility(View.VISIBLE);
                                        s_drop_out.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo _requestInstance, int _statusCode, String _reason) {

                }
            }), request).build());
        }
    }

    /**
     * Same steps as the Bitmap version, for frames that arrive as FrameData.
     */
    @Override
    public void liveVideoFirstFramePlay(FrameData frameData) {
        isFirstFrameShown = true;
        richmedia_pic.setVisibility(View.GONE);
        if(imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
        }

        if(tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if(tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.GONE);
        }

        if(richMediaTask != null) {
            richMediaTask.cancel(true);
            richMediaTask = null;
        }

        presenter.onFirstFramePlay();
        live_video_frame.setAllowScaleOperate(true);
    }

    /**
     * Inner class, so each task holds its activity and can reach richmedia_pic. It downloads in
     * doInBackground and sets the picture as richmedia_pic's background on the main thread.
     */
    class RichMediaLoadTask extends AsyncTask<String, Integer, Bitmap> {
        private MessageAlarm alarm;
        private Bitmap bitmap = null;

        RichMediaLoadTask(MessageAlarm albm) {
            this.alarm = albm;
        }

        /**
         * The URL uses the device MAC for CAMERA alarms and the base MAC for BPI alarms; other
         * device types keep an empty URL and load nothing. Only getIsPic() == 1 downloads, so
         * other values give null, and a task cancelled meanwhile returns null.
         */
        protected Bitmap loadBitmap(String... params) {
            if(this.alarm.getIsPic() != 0) {
                String richMeidiaUrl = "";
                if(EDeviceType.CAMERA.getValue() == this.alarm.getDeviceType()) {
                    richMeidiaUrl = UrlBuilder.buildRichMediaUrl(this.alarm.getMac(), this.alarm.getMediaRes(), this.alarm.getMediaId(), this.alarm.getMediaPre());
                } else if(EDeviceType.BPI.getValue() == this.alarm.getDeviceType()) {
                    richMeidiaUrl = UrlBuilder.buildRichMediaUrl(this.alarm.getBaseMac(), this.alarm.getMediaRes(), this.alarm.getMediaId(), this.alarm.getMediaPre());
                }

                if(this.alarm.getIsPic() == 1) {
                    // useCompatBitmapLoader selects the 16-bit decoding path.
                    if(!ActivityStack.useCompatBitmapLoader) {
                        this.bitmap = loadRichMediaBitmap(richMeidiaUrl, false);
                    } else {
                        this.bitmap = loadRichMediaBitmap(richMeidiaUrl, true);
                    }
                }
            }

            if(this.isCancelled()) {
                return null;
            } else {
                return this.bitmap;
            }
        }

        /**
         * Downloads the alarm picture; null when it can't be had. compat decodes at 16 bits a
         * pixel, for devices where full-colour bitmaps run out of memory.
         */
        private Bitmap loadRichMediaBitmap(String url, boolean compat) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Both connecting and reading are limited to 15 s; a timeout throws an IOException
                // and the method returns null.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (compat) {
                    // RGB_565 halves the memory: a 1920 x 1080 picture takes 1920 * 1080 * 2 =
                    // 4,147,200 bytes instead of 8,294,400 at the default ARGB_8888.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                }
                // An HTTP error status makes getInputStream throw, and undecodable data makes
                // decodeStream return null; either way no picture is shown.
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            } catch (IOException e) {
                Logger2.error("DoorbellCallActivity", "alarm picture not loaded: " + e.getMessage());
                return null;
            } finally {
                // The connection is closed after success and failure alike.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * A null result leaves richmedia_pic as it was.
         */
        protected void showBitmap(Bitmap result) {
            super.onPostExecute(result);
            if(result != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(result);
                richmedia_pic.setBackground(bitmapDrawable);
            }

        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Bitmap doInBackground(String... params) {
            return this.loadBitmap(params);
        }

        /**
         * AsyncTask calls this on the main thread, and only for tasks that were not cancelled.
         */
        protected void onPostExecute(Bitmap result) {
            this.showBitmap(result);
        }
    }

    /**
     * Follows headset changes while the page is resumed and moves call audio between Bluetooth
     * SCO, wired headset and speaker. It is static, so it holds no activity, and its AudioManager
     * comes from the application.
     */
    public static class HeadsetPlugReceiver extends BroadcastReceiver {
        private AudioManager audioManager = (AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        public HeadsetPlugReceiver() {
        }

        /**
         * Without BLUETOOTH_CONNECT it does nothing, including for wired plug events. Bluetooth
         * headset state 0 stops SCO and turns the speaker on, state 2 starts SCO with the speaker
         * off, and other states are ignored. Wired state 1 turns the speaker off; state 0 turns it
         * on only when the Bluetooth headset also reports state 0. SCO audio updates are only
         * logged.
         */
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isBluetoothSco = PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
            if (isBluetoothSco) {
                if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    boolean bl = PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
                    if (bl) {
                        Logger2.debug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + adapter.getProfileConnectionState(BluetoothProfile.HEADSET));
                        if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == 0) {
                            Logger2.debug("", "关闭蓝牙");
                            this.audioManager.stopBluetoothSco();
                            this.audioManager.setBluetoothScoOn(false);
                            this.audioManager.setSpeakerphoneOn(true);
                        } else if (2 == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                            Logger2.debug("", "连接蓝牙");
                            this.audioManager.startBluetoothSco();
                            this.audioManager.setBluetoothScoOn(true);
                            this.audioManager.setSpeakerphoneOn(false);
                        }
                    }
                    // 处理蓝牙耳机的连接状态改变
                } else if ("android.intent.action.HEADSET_PLUG".equals(action)) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    int state = intent.getIntExtra("state", 0);
                    Logger2.debug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
                    boolean bl = PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
                    if (bl) {
                        if (state == 0 && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == 0) {
                            this.audioManager.setSpeakerphoneOn(true);
                        } else if (state == 1) {
                            this.audioManager.setSpeakerphoneOn(false);
                        }
                    }
                    // 处理有线耳机的插拔状态改变
                } else if ("android.media.ACTION_SCO_AUDIO_STATE_UPDATED".equals(action)) {
                    int mSCOHeadsetAudioState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
                    Logger2.debug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                    if (mSCOHeadsetAudioState == 1) {
                        Logger2.debug("", "SCO_AUDIO_STATE_CONNECTED--->>" + this.audioManager.isBluetoothScoOn());
                    } else {
                        if(mSCOHeadsetAudioState == 0) {
                            Logger2.debug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + this.audioManager.isBluetoothScoOn());
                        }
                    }
                }
            }
        }
    }
}
