package com.zendevo.zendevo.module.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnTouch;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.fossdk.sdk.ipc.BatteryInfo;
import com.ivyiot.IvySmart.R;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import event.EventMessageRunnable;

import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

import view.LiveVideoView;

import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;

import timer.CountdownTimerManager;

/**
 * 直播画面
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarCardListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {


    ConnectivityManager wifiConnectListen;

    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    /**
     * Set in onPause and readable from outside the class.
     */
    public boolean isOnPaused = false;

    private OrientationEventListener mOrientationListener;

    private boolean isFullScreen = false;

    private Handler animHandler = new Handler();

    private boolean is_run = false;

    private Handler playHandler = new Handler();

    private int connect_fail_time = 0;

    private EventHandler eventMsgHandler;

    ConnectivityManager.NetworkCallback NetworkCallBack;

    Runnable wifiLinkQuality;

    private EventMessageRunnable eventMessageRunnable;

    private LiveVideoPresentor liveVideoPresentor;

    /**
     * Posted 30 seconds after an open failure for the current device.
     */
    Runnable stopVideoRunnable;

    private String recordPath;

    private Fragment currentFragment;

    private AMPSInterstitialAd mAMPSInterstitialAd;

    Runnable hideFullScreenRunnable;

    Runnable hidePortraitMenuRunable;

    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;

    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;

    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;

    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;

    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;

    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;

    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;


    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;

    @BindView(R.id.tv_live_video_vertical_flip)
    TextView tv_live_video_vertical_flip;

    @BindView(R.id.tv_live_video_diagonal_flip)
    TextView tv_live_video_diagonal_flip;


    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;

    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;

    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;

    @BindView(R.id.rl_rtmp)
    View rl_rtmp;

    @BindView(R.id.iv_rtmp_status)
    ImageView iv_rtmp_status;

    private Camera play_camera;

    final Handler handler;

    private boolean LongPressed;

    private AnchorPopupAnimator popupAnimator;

    final Runnable mLongPressed;


    HeadsetPlugReceiver headsetPlugReceiver;


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The orientation layout is applied before super.onConfigurationChanged.
        orientationChg();
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // play_camera is read from the cache before the fragments and super.onCreate are set up.
        // It can be null, which the null checks below allow for.
        play_camera = ((Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false));
        initFragments(savedInstanceState);
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.activities.remove(this);
        // Only live_surface_view is checked, but both views are bound together. Their listeners
        // are cleared so the views no longer call into this activity.
        if (live_surface_view != null) {
            live_surface_view.setVideoSurfaceExtendsListener(null);
            live_surface_view_bottom.setVideoSurfaceExtendsListener(null);
        }

        if (wifiConnectListen != null) {
            // This is only unregistered when the manager was set, so NetworkCallBack must be
            // registered whenever wifiConnectListen is.
            wifiConnectListen.unregisterNetworkCallback(NetworkCallBack);
        }

        if (mAMPSInterstitialAd != null) {
            // Set to null after destroy so it is released only once.
            mAMPSInterstitialAd.destroy();
            mAMPSInterstitialAd = null;
        }
    }

    @Override
    public void onGetBatteryFail() {
        if (ll_device_batterry != null) {
            ll_device_batterry.setVisibility(View.INVISIBLE);
        }
        if (iv_device_batterry_chargeType != null) {
            iv_device_batterry_chargeType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBatteryStatusSucc(final int quantity, final int isCharge, final int chargeType) {
        // A -1 in quantity or isCharge drops the whole update, keeping the previous battery info
        // and display.
        if (quantity == -1 || isCharge == -1) {
            return;
        }
        // Posted to the main handler so the views are touched on the UI thread, whatever thread
        // reports.
        ActivityStack.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BatteryInfo mBatteryInfo = new BatteryInfo();
                mBatteryInfo.quantity = quantity;
                mBatteryInfo.isCharge = isCharge;
                mBatteryInfo.chargeType = chargeType;
                if (play_camera != null) {
                    play_camera.setBatteryInfo(mBatteryInfo);
                }
                refreshBatteryUi(BinocularLiveVideoActivity.this, quantity, isCharge, chargeType);
            }
        });
    }

    //get filp mirror result
    @Override
    public void onGetFlipMirrorSucc(Object result) {
        // Keys that are missing or null stay false and only the exact value 1 counts as on. bAngle
        // is on when either is on, e.g. {"mirror":1,"flip":0} selects horizontal and diagonal but
        // not vertical. A parse failure still runs the updates below with all three false, so
        // every flip button is deselected.
        Logger2.debug("LiveVideoActivity", "onGetFlipMirrorSucc " + result.toString());
        boolean bMirror = false;
        boolean bFlip = false;
        boolean bAngle = false;
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            if (jsonObject.isNull("mirror") == false) {
                bMirror = jsonObject.getInt("mirror") == 1 ? true : false;
            }
            if (jsonObject.isNull("flip") == false) {
                bFlip = jsonObject.getInt("flip") == 1 ? true : false;
            }
            bAngle = bMirror || bFlip;
        } catch (JSONException e) {
            Logger2.debug("", "获取镜像翻转信息失败");
        }
        if (tv_live_video_horizontal_flip != null) {
            tv_live_video_horizontal_flip.setSelected(bMirror);
        }
        if (tv_live_video_vertical_flip != null) {
            tv_live_video_vertical_flip.setSelected(bFlip);
        }
        if (tv_live_video_diagonal_flip != null) {
            tv_live_video_diagonal_flip.setSelected(bAngle);
        }
    }


    @Override
    public void onListerTalkDecibel(int iDecibel) {
        if (iv_talk_indicator == null) {
            return;
        }
        // Ranges: 1–19 → level 1, 20–39 → 2, 40–59 → 3, 60–79 → 4. Values of 80 and above, and
        // also 0 or below, fall to level 5.
        if (iDecibel > 0 && iDecibel < 20) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
        } else if (20 <= iDecibel && iDecibel < 40) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
        } else if (40 <= iDecibel && iDecibel < 60) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
        } else if (60 <= iDecibel && iDecibel < 80) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
        } else {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
        }
    }


    @Override
    public void onLoginDeviceFaild(Camera camera, int errorCode) {
        if (play_camera == null) {
            return;
        }
        // A relogin is requested for any failing camera, and play_camera is marked offline, before
        // the MAC check. Only the error view is limited to the current device.
        liveVideoPresentor.reloginCamera(camera, null);
        play_camera.setOnline(false);
        if (camera != null) {
            // 仅处理当前播放的设备
            if (play_camera.getMacAddr().equals(camera.getMacAddr()) == true) {
                showConnFailView(errorCode);
            }
        } else {
            showConnFailView(errorCode);
        }
    }

    @Override
    public void onLoginDeviceSucc(Camera camera) {
        Logger2.debug("", "fxxxxxx eventMessageRunnable.setConnectionHandler:" + play_camera.getHandlerNO());
        if (play_camera != null) {
            eventMessageRunnable.setConnectionHandler(play_camera.getHandlerNO());
            eventMessageRunnable.setMessageHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();
        }
    }

    @Override
    public void onOpenVideoFaild(Camera camera, int errorCode) {
        // Any pending stop is removed first, so at most one 30 second stop is queued. This happens
        // even when play_camera is null.
        playHandler.removeCallbacks(stopVideoRunnable);

        if (play_camera == null) {
            return;
        }

        play_camera.setOnline(false);
        if (camera != null) {
            // 仅处理当前播放的设备
            if (play_camera.getMacAddr().equals(camera.getMacAddr()) == true) {
                // A failure for another device neither queues nor restarts the stop. A null camera
                // counts as the current one.
                playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
            }
        } else {
            playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
        }
    }

    @Override
    public void onOpenVideoSucc(int handlerNo) {
        // The fail counter only resets here and in onPause.
        connect_fail_time = 0;
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        // Only reached after the video opened, so a leftover upgrading flag is cleared to UNKNOW.
        if (play_camera.getIsFirmwareUpgrading()) {
            play_camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();


        if (CommonUtils.supportsHeadsetAudio(play_camera)) {
            if (headsetPlugReceiver != null) {
                // Unregistered and then set to null, so a later onPause cannot unregister it
                // twice. Bluetooth SCO is stopped and the audio mode returned to normal before
                // leaving.
                unregisterReceiver(headsetPlugReceiver);
                AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                Logger2.debug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                headsetPlugReceiver = null;
            }
        }

        if (CommonUtils.isLowPowerDevice(play_camera)) {
            if (play_camera != null) {
                Logger2.debug("LowPowerTime", "LowPowerTime ivyLiveVideo onPause setLowPowerSleepEnable(true)");
                // The device may sleep while the screen is away. onResume turns this off again.
                play_camera.setLowPowerSleepEnable(true);
            }

            CountdownTimerManager.getInstance().setSleepTimeout(false);
        }


        isOnPaused = true;
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable();
        }
        ResetVolume();
        playHandler.removeCallbacks(wifiLinkQuality);
        // The event thread is stopped before the live stream is closed.
        eventMessageRunnable.stop();
        liveVideoPresentor.closeCameraLive(play_camera);
        liveVideoPresentor.stopBlackFrameCheck();
        stopLiveCountDown();
        // Reset with the fail count, so the next onResume starts clean.
        is_run = false;
        connect_fail_time = 0;
        animHandler.removeCallbacks(hidePortraitMenuRunable);


    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info("", "onResume---");

        // The video is reopened before sleep is disabled for low power devices.
        openVideoOnResume();

        if (CommonUtils.isLowPowerDevice(play_camera)) {
            if (play_camera != null) {
                play_camera.setLowPowerSleepEnable(false);
            }
        }
        resetLiveVideoMenuView();
        orientationChg();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "last_fragment_index". Any code that restores the fragment must read the
        // same key.
        outState.putInt("last_fragment_index", getFragmentIndex(currentFragment));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The screen is forced back to portrait whenever the activity stops.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (null != popupAnimator) {
            popupAnimator.dismiss();
        }

    }


    /**
     * Talk buttons: a press arms mLongPressed after 500 ms, and release or cancel disarms it. Only
     * if LongPressed was set by then does startLive run, so a tap shorter than 500 ms does nothing
     * here. Zoom buttons send 11 or 12 with false on press and 0 with true on release.
     * ACTION_CANCEL is handled too, so the zoom is ended even when the gesture is taken away.
     */
    @OnTouch({R.id.ib_full_screen_talk, R.id.ib_menu_talk, R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.ib_menu_talk:
                    case R.id.ib_full_screen_talk:
                        AnalyticsTracker.getInstance().logCameraEvent("intercom", null, play_camera);
                        handler.postDelayed(mLongPressed, 500);
                        break;

                    case R.id.imgbtn_ptz_zoomadd:
                        liveVideoPresentor.controlZoom(play_camera, 11, false);
                        // Returning false leaves the event unconsumed, so the view's own touch
                        // handling still runs.
                        return false;
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveVideoPresentor.controlZoom(play_camera, 12, false);
                        return false;
                    default:
                        break;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case R.id.ib_menu_talk:
                    case R.id.ib_full_screen_talk:
                        handler.removeCallbacks(mLongPressed);
                        if (LongPressed) {
                            // Cleared before use, so the next press starts from a fresh state.
                            LongPressed = false;
                            liveVideoPresentor.startLive(play_camera, false);
                            if (R.id.ib_full_screen_talk == v.getId()) {
                                // The full screen controls are hidden again 5 seconds after
                                // talking ends.
                                animHandler.postDelayed(hideFullScreenRunnable, 5 * 1000);
                            }
                        }
                        break;
                    case R.id.imgbtn_ptz_zoomadd:
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveVideoPresentor.controlZoom(play_camera, 0, true);
                        return false;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void recordCloseSatus() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_time != null) {
            // Setting the base to now makes the timer read zero before it stops.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
        ToastUtils.showToastText(getString(R.string.s_record_satus_tip));
        // Both files named from the path given to recordOpenStatus are removed. recordPath is only
        // assigned there.
        CommonUtils.deleteFile(new File(recordPath + "_0.mp4"));
        CommonUtils.deleteFile(new File(recordPath + "_1.mp4"));
    }

    @Override
    public void recordOpenFail() {
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }

    }

    @Override
    public void recordOpenStatus(String str) {
        recordPath = str;
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
        if (iv_recording_time != null) {
            // The timer counts from the moment recording opens.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(true);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(true);
        }
    }

    @Override
    public void recordingStatus() {
        if (iv_recording_status == null) {
            return;
        }
        // Each call flips visibility, so repeated calls make the indicator blink.
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetLiveVideoMenuView() {
        live_video_fragment.setVisibility(View.GONE);
        sv_live_video_other_menu.setVisibility(View.VISIBLE);
        // The menu row stays hidden in full screen.
        ll_live_video_menu_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if (currentFragment != null) {
            hideFragment(currentFragment);
        }

        cb_menu_lightning.setChecked(false);
    }

    @Override
    public void resetSleepTimerFail() {
        Logger2.debug("LiveVideoActivity", "resetSleepTimerFail");
        CountdownTimerManager.getInstance().setSleepTimeout(true);
        // Without valid 4G traffic the device is treated as asleep and the wake view is shown.
        // Otherwise only the timeout flag is set.
        if (play_camera.getTrafficStatus() != E4GTrafficStatus.traffic_valid) {
            play_camera.setAlexaState(EAlexaState.SLEEP);
            loadAlexaWakeupView(play_camera);
        }
    }

    @Override
    public void resetSleepTimerSuccess() {
        Logger2.debug("LiveVideoActivity", "resetSleepTimerSuccess");
        // 重置低功耗倒计时成功
        showCountDownView();
    }

    @Override
    public void rtmpingStatus() {
        if (iv_rtmp_status == null || play_camera == null) {
            return;
        }

        // While getRTMPSTARTED() is 0 the indicator keeps its current visibility.
        if (play_camera.getRTMPSTARTED()==0) {
            return;
        }
        if (iv_rtmp_status.isShown()) {
            iv_rtmp_status.setVisibility(View.INVISIBLE);
        } else {
            iv_rtmp_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFlipFailed(int isFilp) {
        if (tv_live_video_vertical_flip != null) {
            // On failure the button shows the reverse of the value tried. Here the diagonal button
            // follows flip alone, not flip or mirror as in onGetFlipMirrorSucc.
            tv_live_video_vertical_flip.setSelected(isFilp != 1);
        }
        if (tv_live_video_diagonal_flip != null) {
            tv_live_video_diagonal_flip.setSelected(isFilp != 1);
        }
    }


    @Override
    public void setFlipSuccess(int isFilp) {
        if (tv_live_video_vertical_flip != null) {
            tv_live_video_vertical_flip.setSelected(isFilp == 1);
        }
        if (tv_live_video_diagonal_flip != null) {
            tv_live_video_diagonal_flip.setSelected(isFilp == 1);
        }
    }

    @Override
    public void setLivecameraStopRtmpSucc() {
        if (rl_rtmp != null && (play_camera != null)) {
            if (play_camera.getRTMPSTARTED()==1) {
                rl_rtmp.setVisibility(View.VISIBLE);
            } else {
                rl_rtmp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMirrorFailed(int isMirror) {
        if (tv_live_video_horizontal_flip != null) {
            // On failure the horizontal button shows the reverse of the value tried.
            tv_live_video_horizontal_flip.setSelected(isMirror != 1);
        }
    }

}
