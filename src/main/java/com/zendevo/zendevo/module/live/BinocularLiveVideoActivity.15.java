package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;
import app.util.StringUtil;
import app.util.CommonUtils;
import permission.PermissionRequest;
import log.Logger2;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import view.LiveVideoView;

/**
 * This is the live view screen. Device events reach it through EventHandler, dispatched by
 * msg.what, and audio routing follows HeadsetPlugReceiver.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    private boolean is_run = false;

    /**
     * This handler is bound to the thread that builds the activity and carries the delayed close
     * on a video call.
     */
    private Handler playHandler = new Handler();

    @BindView(R.id.full_video_double_speed)
    TextView full_video_double_speed;
    @BindView(R.id.video_double_speed)
    TextView video_double_speed;
    private Camera play_camera;
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;
    public LightningOperFragment lightningOperFragment;
    private LiveVideoPresentor liveVideoPresentor;
    private String strStreamParam;
    @BindView(R.id.tv_live_video_diagonal_flip)
    TextView tv_live_video_diagonal_flip;
    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;
    @BindView(R.id.tv_live_video_vertical_flip)
    TextView tv_live_video_vertical_flip;
    private IVYPresetFragment presetFragment;

    private IVYPtzOperFragment ptzFragment;

    public interface ActivityCallback {
    }

    private static class EventHandler extends Handler {

        /**
         * The reference is weak so that queued messages do not keep a finished activity alive.
         */
        WeakReference activityRef;

        public void handleVideoCallState(String data, BinocularLiveVideoActivity activity) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (!json.isNull("stat")) {
                        int stat = json.getInt("stat");
                        // A stat of 6 closes the screen 1000 ms later and then shows the
                        // video-call toast. Other values are ignored.
                        if (stat == 6) {
                            if (activity != null) {
                                // The delayed close is posted on the activity's playHandler, not
                                // on this handler.
                                activity.playHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (activity != null) {
                                            activity.finish();
                                            ToastUtils.showLongToast(R.string.s_on_a_video_call);
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Events that arrive after the activity is gone are dropped. Every case below reads
            // the activity through this reference.
            if (activityRef.get() == null) {
                return;
            }
            super.handleMessage(msg);
            Logger2.debug("LiveVideoActivity", "eventMsgHandler handleMessage msg.what=" + msg.what);
            int eventId = msg.what;
            switch (eventId) {
                // Stops the current recording by handler number, then starts a new one on the same
                // camera. The stop must come first.
                case 95:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;

                // This and the following stop-only cases end any recording without starting a new
                // one.
                case 92:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;

                // This is passed on even when play_camera is null.
                case 88:
                    ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                            .onCameraDisconnected(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    break;

                case 93:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                // When the SD card is out of space, the toast is shown and recording stops.
                case 90:
                    ToastUtils.showCenterToast(R.string.live_video_not_enough_sdsize);
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                // This is the same stop-then-start restart as above.
                case 91:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;

                case 2056:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;

                case 42021:
                    updateMirrorFlip((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42023:
                    updatePresetList((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42035:
                case 42036:
                case 42046:
                    handleStreamTypeChange((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42026:
                    handleCruiseMapState((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42022:
                    handleIrcutEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42062:
                    handleVideoCallState((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42027:
                    ToastUtils.showCustomViewToast(R.layout.toast_ptz_to_edge);
                    break;
                case 42033:
                case 42034:
                    ((BinocularLiveVideoActivity) activityRef.get()).strStreamParam = (String) msg.obj;
                    break;
                case 42029:
                    handleProductInfoEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42071:
                    handle4gQuality((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42058:
                    String data = (String) msg.obj;
                    Logger2.debug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_SDCARD_STATE_CHG=" + (String) msg.obj);
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            if (!json.isNull("stat")) {
                                int stat = json.getInt("stat");
                                // A stat of 6 here opens the SD card abnormal dialog. Other values
                                // and empty payloads are ignored.
                                if (stat == 6) {
                                    ((BinocularLiveVideoActivity) activityRef.get()).showSDCardAbnormalDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 42059:
                    Logger2.debug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + (String) msg.obj);
                    handleBatteryEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42060:
                    handleLightVisionEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42061:
                    // Playback speed changed: "src" is zero-based
                    String data3 = (String) msg.obj;
                    if (!TextUtils.isEmpty(data3)) {
                        try {
                            JSONObject json = new JSONObject(data3);
                            if (!json.isNull("src")) {
                                int speed = json.getInt("src");
                                ((BinocularLiveVideoActivity) activityRef.get()).video_double_speed.setText((speed + 1) + "x");
                                ((BinocularLiveVideoActivity) activityRef.get()).full_video_double_speed.setText((speed + 1) + "x");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 42064:
                    try {
                        JSONObject jSONObject = new JSONObject((String) msg.obj);
                        if (!jSONObject.isNull("value")) {
                            BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                            int brightness = jSONObject.getInt("value");
                            // When the fragment does not exist yet, it is created here so the
                            // brightness value is kept for it.
                            if (activity.lightningOperFragment == null) {
                                Logger2.info("", "IVY_CTRL_MSG_LIGHT_BRIGHTNESS_VALUE_CHG==  " + msg + "    ---------null");
                                activity.lightningOperFragment = new LightningOperFragment();
                            }
                            activity.lightningOperFragment.setBrightness(brightness);
                        }
                    } catch (Exception e) {
                        // Any failure here, including a null or non-JSON payload, is rethrown
                        // unchecked and not caught in this handler. The two RTMP cases below do
                        // the same.
                        throw new RuntimeException(e);
                    }
                    break;
                case 42065:
                    Logger2.info("", "IVY_CTRL_MSG_LIVECARMERA_PICTURE_STYLE_CHG==  " + (String) msg.obj);
                    BinocularLiveVideoActivity activity1 = (BinocularLiveVideoActivity) activityRef.get();
                    // Picture style updates apply only when the graphics fragment exists and the
                    // camera's share type is not SHARED.
                    if (activity1.liveVideoGraphicsSetingFragment != null && activity1.play_camera != null && ESharedType.SHARED != activity1.play_camera.getShareType()) {
                        activity1.liveVideoGraphicsSetingFragment.SetEventUI((String) msg.obj);
                    }
                    break;
                case 42066:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (!json.isNull("status")) {
                            BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null && activity.play_camera != null) {
                                if (activity.play_camera != null && ESharedType.SHARED != activity.play_camera.getShareType()) {
                                    int status = json.getInt("status");
                                    // Only status 1 shows the RTMP failure tip. Other values are
                                    // ignored.
                                    if (status == 1) {
                                        ToastUtils.showCenterToast(R.string.live_rtmp_fai_tip);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42067:
                    Logger2.info("", "IVY_CTRL_MSG_LIVECAMERA_RTMP_PUSHING_CHG==  " + (String) msg.obj);
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (!json.isNull("pushing")) {
                            BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null && activity.play_camera != null && ESharedType.SHARED != activity.play_camera.getShareType()) {
                                int pushing = json.getInt("pushing");
                                // The pushing flag is stored on the camera before
                                // getLivecameraRtmpSucc runs.
                                activity.play_camera.setRTMPSTARTED(pushing);
                                activity.getLivecameraRtmpSucc();
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42068:
                    Logger2.info("", "IVY_CTRL_MSG_DEVICE_MIC_MUTE==  " + (String) msg.obj);
                    BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                    // Mic-mute events are handled only while is_run is true.
                    if (activity != null && activity.is_run) {
                        CommonUtils.handleDeviceMicMute(activity);
                    }
                    break;
                default:
                    break;
            }

        }

        private void handle4gQuality(String data, BinocularLiveVideoActivity activity) {
            Logger2.debug("LiveVideoActivity", "get4gquality:" + data);
            // Empty payloads are ignored, and rssi is passed on unchanged.
            if (TextUtils.isEmpty(data)) return;
            if (activity == null) return;
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("rssi")) {
                    int quality = json.getInt("rssi");
                    activity.get4gQuality(quality);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        private void handleStreamTypeChange(String data, BinocularLiveVideoActivity activity) {
            Logger2.debug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + data + " strStreamParam:" + new Gson().toJson(activity.strStreamParam));
            if (TextUtils.isEmpty(data)) return;
            if (activity == null) return;
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("streamType")) {
                    int mirror = json.getInt("streamType");
                    // streamType and streamMode are handled independently, and a payload may carry
                    // either or both.
                    activity.analyseVideoParam(mirror, activity.strStreamParam);
                }
                if (!json.isNull("streamMode")) {
                    int index2 = json.getInt("streamMode");
                    Logger2.debug("", "fixbug721 changeDefinitionSucc index2:" + index2);
                    activity.changeDefinitionSucc(index2);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void handleCruiseMapState(String data, BinocularLiveVideoActivity activity) {
            Logger2.debug("LiveVideoActivity", "event message(PTZ_CURRENT_CRUISE_MAP_STATE):" + data);
            if (TextUtils.isEmpty(data)) return;

            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("name")) {
                    json.getString("name");
                }
                if (!json.isNull("state")) {
                    json.getInt("state");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Nothing is stored without both an activity and a camera.
         */
        private void updatePresetList(String data, BinocularLiveVideoActivity activity) {
            if (activity == null || activity.play_camera == null) return;
            Logger2.debug("LiveVideoActivity", "event message(PRESET_EVENT_CHG):" + data);
            ArrayList<String> pointList = parsePointList(data);
            ArrayList<PresetInfo> presets = new ArrayList<>();
            for (String name : pointList) {
                // The four edge positions stay in the list sent to the fragments but are never
                // stored as camera presets. A list of ["Door", "TopMost"] stores only Door.
                if (!name.equals("TopMost") && !name.equals("BottomMost") &&
                        !name.equals("LeftMost") && !name.equals("RightMost")) {
                    presets.add(new PresetInfo(name, activity.play_camera.getMacAddr()));
                }
            }
            // This replaces the camera's presets outright, so an empty or unparsable payload
            // leaves it with none.
            activity.play_camera.setPresets(presets);
            if (activity.ptzFragment != null) {
                activity.ptzFragment.showPresetPointList(pointList);
            }
            if (activity.presetFragment != null) {
                activity.presetFragment.setPresetPointList(pointList);
            }
        }

        /**
         * Empty names are dropped. On a JSON error, the names read so far are returned.
         */
        private ArrayList parsePointList(String data) {
            ArrayList<String> presetPointList = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("pointList")) {
                    JSONArray array = json.getJSONArray("pointList");
                    for (int i = 0; i < array.length(); i++) {
                        if (!StringUtil.isEmpty(array.getString(i))) {
                            presetPointList.add(array.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return presetPointList;
        }

        private void updateMirrorFlip(String data, BinocularLiveVideoActivity activity) {
            Logger2.debug("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + data);
            if (TextUtils.isEmpty(data)) return;
            // A missing key counts as 0, and only the value 1 selects a button.
            int flip = 0, mirror;
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("flip")) {
                    flip = json.getInt("flip");
                } else {
                    flip = 0;
                }
                if (!json.isNull("mirror")) {
                    mirror = json.getInt("mirror");
                } else {
                    mirror = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // mirror has no initial value, so this branch must assign it for the reads below
                // to compile. flip keeps 0, or whatever was parsed before the failure.
                mirror = 0;
            }

            activity.tv_live_video_vertical_flip.setSelected(1 == flip);
            activity.tv_live_video_horizontal_flip.setSelected(1 == mirror);
            // Diagonal is selected when either flip or mirror is on. For example, flip=1 and
            // mirror=0 selects vertical and diagonal but not horizontal.
            activity.tv_live_video_diagonal_flip.setSelected(1 == flip || 1 == mirror);
        }
    }

    public static class HeadsetPlugReceiver extends BroadcastReceiver {

        /**
         * The application's audio service is used, whatever context delivers the broadcast.
         */
        private AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                // Without BLUETOOTH_CONNECT the profile state is not read and the route is left as
                // it is.
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    int openprofile = blueadapter.getProfileConnectionState(1);
                    Logger2.debug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + openprofile);
                    // Profile 1 is BluetoothProfile.HEADSET, and state 0 is disconnected while 2
                    // is connected. Other states, such as connecting, leave the audio route
                    // unchanged.
                    if (blueadapter.getProfileConnectionState(1) == 0) { //说明蓝牙已关闭

                        Logger2.debug("", "关闭蓝牙");
                        // SCO is stopped and switched off before audio goes back to the speaker.
                        // On connect, SCO is started before the speaker is turned off.
                        audioManager.stopBluetoothSco();
                        audioManager.setBluetoothScoOn(false);
                        audioManager.setSpeakerphoneOn(true);
                    } else if (2 == blueadapter.getProfileConnectionState(1)) {//说明蓝牙已开启
                        Logger2.debug("", "连接蓝牙");
                        audioManager.startBluetoothSco();
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setSpeakerphoneOn(false);
                    }

                }

            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // The whole wired-headset branch depends on the Bluetooth permission because the
                // unplug case queries the adapter.
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                    int phoneState = intent.getIntExtra("state", 0);
                    Logger2.debug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + phoneState);
                    // Unplugging a wired headset returns audio to the speaker only when no
                    // Bluetooth headset is connected, so a Bluetooth route is not overridden.
                    if (phoneState == 0 &&
                            blueadapter.getProfileConnectionState(1) == 0) {
                        audioManager.setSpeakerphoneOn(true);
                    } else if (phoneState == 1) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }

            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // -1 marks a missing extra. This branch only logs and changes no routing.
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


}
