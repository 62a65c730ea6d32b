/*
 * Runs one call screen for a remote camera and the phone's own camera at once. create() reads the
 * cached camera and wires up the presenter. onResume then either starts video at once or logs in
 * first, and onLoginDeviceSucc continues to startLiveVideo. The presenter's results come back
 * through the LiveVideoView2 callbacks, which update the screen, and onOpenVideoSucc starts the
 * call timer. The phone preview can start from onResume, surfaceCreated or the menu, whichever
 * finds a valid surface first, and stops on pause, on surfaceDestroyed or from the menu. Many of
 * the interface callbacks are left empty.
 */
package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.hardware.Camera.CameraInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.live.fragment.IVYLiveCallPtzFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoCallPresenter;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;

import org.json.JSONObject;

import java.util.Locale;

import app.util.FileUtils;
import butterknife.ButterKnife;
import liveview.LiveVideoView2;
import log.Logger2;

/**
 * A video call with a camera that has a screen, started from the live view with the camera cached
 * under "global_current_camera" ("isOwnerCallVideo": the owner placed the call). The camera's
 * video and sound play full screen with two-way talk; the phone's own camera shows in the small
 * preview, which can be turned off or switched between front and back. The call time runs from
 * the first picture; hanging up closes the screen.
 */
@SuppressWarnings("deprecation")
public class LiveVideoCallActivity extends BaseActivity implements LiveVideoView2, View.OnClickListener, SurfaceHolder.Callback {
    private static final String TAG = "LiveVideoCallActivity";

    /**
     * Screen views used below. Most uses check each for null first, so a layout without one of
     * them just skips that step.
     */
    ImageView imgv_loading;
    TextView tv_connect_error_describe;
    TextView tocuch_call_time;
    RelativeLayout rl_live_video_oper_layout;
    ImageView ib_audio;
    TextView iv_net_flow_speed;
    Chronometer iv_recording_time;
    RelativeLayout rl_recording_detail;
    ImageView iv_recording_status;
    ImageView cb_menu_close_camera_preview;
    ImageView ib_menu_capture;
    ImageView ib_menu_talk;
    VideoSurfaceView live_surface_view;
    LiveVideoFrame live_video_frame;
    SnapLiveVideoView live_video_snap_view;
    LinearLayout ll_live_call_ptz_layout;
    LinearLayout ll_live_video_menu_layout;
    SurfaceView sv_camera_preview;
    /** The frame around the phone's preview. */
    View fl_camera_preview;
    TextView tv_connecting_describe;
    TextView tv_video_call_device_name;
    TextView tv_video_call_title;

    /**
     * The remote device, taken from the application cache in create(). When it is null, onResume
     * does nothing and every menu button except hang-up is ignored.
     */
    private Camera camera;
    private LiveVideoCallPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * elapsedRealtime() at the first opened video, or 0 before that. It is never reset, so after a
     * pause the shown time still counts from the first picture, including the time spent paused.
     */
    private long callStart;
    /**
     * Passed to every startLiveVideo call; true asks for the talk stream, false for video only.
     */
    private boolean talking = true;
    private boolean previewOn = true;
    private boolean useFrontCamera = true;
    /**
     * Non-null only while the phone camera is open. startPhonePreview returns early while it is
     * set, so at most one camera is held.
     */
    private android.hardware.Camera phoneCamera;
    private SurfaceHolder previewHolder;
    /**
     * Created on the first PTZ tap and reused afterwards.
     */
    private IVYLiveCallPtzFragment ptzFragment;

    /**
     * Shows whole minutes and seconds since callStart and repeats itself every second until
     * removed from handler. For example, 125 s gives "02:05"; minutes do not wrap, so 3725 s gives
     * "62:05".
     */
    private final Runnable callTimeTicker = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - callStart) / 1000;
            if (tocuch_call_time != null) {
                tocuch_call_time.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void create() {
        setContentView(R.layout.activity_live_video_call);
        ButterKnife.bind(this);
        // May be null if nothing is cached under that key; the null checks in onResume and onClick
        // depend on this.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        presenter = new LiveVideoCallPresenter();
        presenter.setView(this);
        if (tv_video_call_device_name != null && camera != null) {
            tv_video_call_device_name.setText(camera.getDeviceName());
        }
        // The title only stays when the intent says the owner placed the call; a missing extra
        // counts as false.
        if (tv_video_call_title != null && !getIntent().getBooleanExtra("isOwnerCallVideo", false)) {
            tv_video_call_title.setVisibility(View.GONE);
        }
        // Receives the surface callbacks, so the preview can start once the surface really exists
        // rather than only in onResume.
        previewHolder = sv_camera_preview.getHolder();
        previewHolder.addCallback(this);
        // The PTZ panel stays hidden until ib_call_ptz is tapped.
        if (ll_live_call_ptz_layout != null) {
            ll_live_call_ptz_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            return;
        }
        // A connected camera goes straight to video. Otherwise the login result arrives in
        // onLoginDeviceSucc or onLoginDeviceFaild, and the success path starts the video.
        if (camera.getIsConnected()) {
            presenter.startLiveVideo(camera, talking);
        } else {
            presenter.loginCamera(camera);
        }
        // On the first resume the surface is usually not valid yet, so this returns early and
        // surfaceCreated opens the camera instead.
        if (previewOn) {
            startPhonePreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer display only; callStart is kept for the next resume.
        handler.removeCallbacks(callTimeTicker);
        // Releases the phone camera while the screen is in the background; onResume reopens it if
        // the preview is on.
        stopPhonePreview();
        if (camera != null) {
            presenter.stopLiveVideo(camera);
        }
    }

    @Override
    public void destroy() {
        // A null token removes every pending callback and message on this handler, including the
        // ticker.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.release();
            presenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hang-up is checked before the camera null check, so it closes the screen even without a
        // camera.
        if (id == R.id.image_call_refuse) {
            finish();
        } else if (camera == null) {
            return;
        } else if (id == R.id.ib_menu_audio) {
            presenter.toggleAudio(camera);
        } else if (id == R.id.ib_menu_capture) {
            presenter.snapPicture(camera, live_surface_view);
        } else if (id == R.id.ib_menu_talk) {
            // The call switches between the talk stream and the video-only stream.
            talking = !talking;
            // Restarts the stream with the flipped flag, so the talk button works through a full
            // restart rather than a separate talk switch.
            presenter.startLiveVideo(camera, talking);
        } else if (id == R.id.cb_menu_close_camera_preview) {
            previewOn = !previewOn;
            // The selected state marks the preview as turned off.
            cb_menu_close_camera_preview.setSelected(!previewOn);
            (fl_camera_preview != null ? fl_camera_preview : sv_camera_preview).setVisibility(previewOn ? View.VISIBLE : View.INVISIBLE);
            if (previewOn) {
                startPhonePreview();
            } else {
                stopPhonePreview();
            }
        } else if (id == R.id.iv_cam_preview_change) {
            useFrontCamera = !useFrontCamera;
            // Stops first because startPhonePreview does nothing while a camera is still open;
            // without this the switch would keep the old lens.
            stopPhonePreview();
            if (previewOn) {
                startPhonePreview();
            }
        } else if (id == R.id.ib_call_ptz) {
            showPtz();
        }
    }

    private void showPtz() {
        if (ll_live_call_ptz_layout == null) {
            return;
        }
        // The fragment is added only once; later taps just pass the camera again and show the
        // panel.
        if (ptzFragment == null) {
            ptzFragment = new IVYLiveCallPtzFragment();
            // commitAllowingStateLoss lets the commit run even after the activity state was saved,
            // instead of throwing.
            getSupportFragmentManager().beginTransaction().replace(R.id.ll_live_call_ptz_layout, ptzFragment).commitAllowingStateLoss();
        }
        ptzFragment.setFragmentData(camera);
        ll_live_call_ptz_layout.setVisibility(View.VISIBLE);
        if (ll_live_video_menu_layout != null) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }
    }

    /** Closes the PTZ panel (from its close button) and shows the call menu again. */
    @Override
    public void resetLiveVideoMenuView() {
        if (ll_live_call_ptz_layout != null) {
            ll_live_call_ptz_layout.setVisibility(View.GONE);
        }
        if (ll_live_video_menu_layout != null) {
            ll_live_video_menu_layout.setVisibility(View.VISIBLE);
        }
    }

    // ---- the phone's own camera

    private void startPhonePreview() {
        // Needs no open camera and a valid surface; otherwise it returns quietly, and
        // surfaceCreated or a later call tries again.
        if (phoneCamera != null || previewHolder == null || previewHolder.getSurface() == null
                || !previewHolder.getSurface().isValid()) {
            return;
        }
        // Without the CAMERA permission the preview simply stays off; nothing is requested here.
        if (checkSelfPermission(Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return;
        }
        int wanted = useFrontCamera ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK;
        CameraInfo info = new CameraInfo();
        // Opens the first camera whose facing matches. If none matches, the preview stays off and
        // phoneCamera stays null.
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                try {
                    phoneCamera = android.hardware.Camera.open(i);
                    // Front cameras are mirrored, so their sensor angle is turned the other way.
                    // For example, orientation 270 gives (360 − 270) % 360 = 90, and 0 gives 360 %
                    // 360 = 0. Back cameras use the angle as it is, for example 90.
                    phoneCamera.setDisplayOrientation(info.facing == CameraInfo.CAMERA_FACING_FRONT
                            ? (360 - info.orientation % 360) % 360 : info.orientation);
                    phoneCamera.setPreviewDisplay(previewHolder);
                    phoneCamera.startPreview();
                } catch (Exception e) {
                    Logger2.error(TAG, "phone preview: " + e.getMessage());
                    // Releases a camera that opened but failed later and clears the field. If open
                    // itself threw, phoneCamera is still null and this does nothing.
                    stopPhonePreview();
                }
                // Stops after the first match, whether it worked or failed.
                return;
            }
        }
    }

    private void stopPhonePreview() {
        if (phoneCamera != null) {
            try {
                phoneCamera.stopPreview();
            } catch (RuntimeException e) {
                Logger2.error(TAG, "stop preview: " + e.getMessage());
            }
            phoneCamera.release();
            // Cleared so a later startPhonePreview can open a camera again.
            phoneCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Respects the menu toggle; a preview the user turned off is not restarted when the
        // surface comes back.
        if (previewOn) {
            startPhonePreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera while the surface it draws on still exists.
        stopPhonePreview();
    }

    // ---- connection and video

    private void showError(int messageId) {
        // Replaces the spinner and "connecting" text with the given string resource; nothing here
        // retries the connection.
        if (imgv_loading != null) {
            imgv_loading.clearAnimation();
            imgv_loading.setVisibility(View.GONE);
        }
        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setText(messageId);
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showConnectingView(String connectingDes) {
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
        }
        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.VISIBLE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginDeviceSucc(Camera cam) {
        // Uses the camera field, not the cam argument, together with the current talk flag.
        presenter.startLiveVideo(camera, talking);
    }

    @Override
    public void onLoginDeviceFaild(Camera cam, int errorCode) {
        showError(R.string.fs_setup_permission_err);
    }

    @Override
    public void onOpenVideoSucc(int handlerNo) {
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
        }
        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.GONE);
        }
        // Set only on the first success. Reopening after a resume or a talk toggle keeps the
        // original start time.
        if (callStart == 0) {
            callStart = SystemClock.elapsedRealtime();
        }
        // Removing before posting keeps a single ticker chain; otherwise each reopen would add
        // another chain updating the text.
        handler.removeCallbacks(callTimeTicker);
        handler.post(callTimeTicker);
    }

    @Override
    public void onOpenVideoFaild(Camera cam, int errorCode) {
        showError(errorCode > 0 ? errorCode : R.string.fs_setup_permission_err);
    }

    @Override
    public void startDrawVideoData(Camera cam) {
        if (cam != null && live_surface_view != null) {
            live_surface_view.setVisibility(View.VISIBLE);
            // Draws frames for the stream identified by the camera's handler number.
            live_surface_view.startDrawVideo(cam.getHandlerNO());
        }
    }

    @Override
    public void stopLiveVideoView(Camera cam) {
        if (live_surface_view != null) {
            live_surface_view.stopPlay();
        }
        // Stops the timer display together with the video, while keeping callStart.
        handler.removeCallbacks(callTimeTicker);
    }

    @Override
    public void videoPlayDisconnect() {
        showError(R.string.fs_setup_permission_err);
    }

    @Override
    public void loadAlexaWakeupView(Camera cam) {
        ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
    }

    @Override
    public void forwardChangeUserOrPassword(String mac) {
        showError(R.string.s_err_userorpwd);
    }

    @Override
    public void forwardConfirmUserOrPassword(String mac) {
        showError(R.string.s_err_userorpwd);
    }

    @Override
    public void getCurrNetFlowSpeed() {
        if (live_surface_view != null && iv_net_flow_speed != null) {
            // Shows the surface's current flow value formatted by FileUtils.formatSpeed.
            iv_net_flow_speed.setText(FileUtils.formatSpeed(live_surface_view.getCurrFlowValue()));
        }
    }

    // ---- audio, talk, capture, recording

    @Override
    public void audioOpenStatus() {
        if (ib_audio != null) {
            // The selected state mirrors whether sound is on.
            ib_audio.setSelected(true);
        }
    }

    @Override
    public void audioCloseStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }

    @Override
    public void talkOpenStatus() {
        // The selected state mirrors whether talk is open.
        if (ib_menu_talk != null) {
            ib_menu_talk.setSelected(true);
        }
    }

    @Override
    public void talkCloseStatus() {
        if (ib_menu_talk != null) {
            ib_menu_talk.setSelected(false);
        }
    }

    /**
     * The talk volume level is not shown on this screen.
     */
    @Override
    public void onListerTalkDecibel(int iDecibel) {
    }

    @Override
    public void onCaptureSuccess(String path) {
        if (live_video_snap_view != null) {
            // Hands the saved picture's path to the snapshot view together with the current
            // camera.
            live_video_snap_view.showSnapshot(path, true, false, camera);
        }
    }

    @Override
    public void recordOpenStatus(String str) {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (iv_recording_time != null) {
            // Resetting the base to now makes the chronometer count each recording from 00:00.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }
    }

    @Override
    public void recordCloseSatus() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.GONE);
        }
        if (iv_recording_time != null) {
            iv_recording_time.stop();
        }
    }

    @Override
    public void recordOpenFail() {
        // A failed start hides the recording bar exactly as a normal stop does.
        recordCloseSatus();
    }

    @Override
    public void recordingStatus() {
        if (iv_recording_status != null) {
            // Flips visibility on each call so the dot blinks. isShown() is also false while a
            // parent is hidden, which makes the next call set it VISIBLE.
            iv_recording_status.setVisibility(iv_recording_status.isShown() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void ResetVolume() {
    }

    // ---- what the call screen does not show (settings, cloud offers, firmware)

    @Override
    public void Optimize7DFreeCloud() {
    }

    /**
     * The presenter may still report these settings, cloud and firmware results, but the call
     * screen ignores them.
     */
    @Override
    public void changeDefinitionSucc(int definition) {
    }

    @Override
    public void getCurrentwifiLinkQualityFail() {
    }

    @Override
    public void activeFreeCloudServiceSucceedOrFail(boolean activeSucceed) {
    }

    @Override
    public void getCurrentwifiLinkQualitySuccess(int wifilinkQuality) {
    }

    @Override
    public void getLatestFirwareVersion(EFirmwareVersion mVersion) {
    }

    @Override
    public void getLightVisionSwitchModeConfig(JSONObject responseObject) {
    }

    @Override
    public void getLivecameraRtmpSucc() {
    }

    @Override
    public void getNetTypeSuccess(int netType) {
    }

    @Override
    public void getNightVision(JSONObject responseObject) {
    }

    @Override
    public void hideActiveFreeCloudService() {
    }

    @Override
    public void onGetBatteryFail() {
    }

    @Override
    public void onGetBatteryStatusSucc(int quantity, int isCharge, int chargeType) {
    }

    @Override
    public void onGetFlipMirrorSucc(Object result) {
    }

    @Override
    public void onGetFlipMirrorFail() {
    }

    @Override
    public void resetSleepTimerFail() {
    }

    @Override
    public void resetSleepTimerSuccess() {
    }

    @Override
    public void rtmpingStatus() {
    }

    @Override
    public void setFlipFailed(int isFilp) {
    }

    @Override
    public void setFlipSuccess(int isFilp) {
    }

    @Override
    public void setLivecameraStopRtmpSucc() {
    }

    @Override
    public void setMirrorFailed(int isMirror) {
    }

    @Override
    public void setMirrorSuccess(int mRotateMode) {
    }

    @Override
    public void setViewByProductAllInfo(ProductAllInfo productAllInfo) {
    }

    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
    }

    @Override
    public void showActiveFreeSmartPush(CurrentCloudServcer currentCloudServcer) {
    }

    @Override
    public void showAuthorizeDialog() {
    }

    @Override
    public void showCloudServiceExpireTip(CloudServiceExpiredInfo info) {
    }

    @Override
    public void showFirmwareUpgradeDia(FirmwareUpgradeLink firmwareUpgradeLink, Camera cam) {
    }

    @Override
    public void showIOTFirmwareUpgradeDia(IOTFirmwareUpgradeLink firmwareUpgradeLink, Camera cam) {
    }

    @Override
    public void shwoAddFavoritePlacesDialog() {
    }

    @Override
    public void shwoH5ActivityDialog(int bannerId, String url, Camera cam) {
    }

    @Override
    public void showFreeCloudServiceView(CurrentCloudServcer mCurrentCloudServcer) {
    }

    @Override
    public void showUsingFreeServiceRemind() {
    }

    @Override
    public void showActiveHumanDetectTip() {
    }

    @Override
    public void showPromotionView(CloudProductInfo promotionProductInfo, boolean isClash) {
    }

    @Override
    public void showPromotionArrow(CloudProductInfo promotionProductInfo) {
    }

    /**
     * Preset pictures are not collected here; the path is dropped.
     */
    @Override
    public void collectPresetPic(String path) {
    }
}
