package com.zendevo.zendevo.module.live;
import app.dialog.Subscription4gDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.ivyiot.IvySmart.R;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.db.CameraPersistence;
import log.Logger2;
import mqtt.MqttManager;
import mqtt.MqttMessageListener;
import prefs.AppSettings;
import timer.CountdownTimerManager;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import liveview.LiveVideoView;

/**
 * 功能：双目直播播放界面
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    @BindView
    BinocularLiveVideoWindow live_video_frame;
    @BindView
    ImageView imgv_loading;
    @BindView
    FrameLayout live_video_fragment;
    @BindView
    LinearLayout ll_full_screen_func_menu;
    @BindView
    LinearLayout ll_live_video_menu_layout;
    @BindView
    ImageButton ib_screen_stretch;
    @BindView
    TextView tv_connect_error_describe;
    @BindView
    TextView uv_connecting_describe;
    @BindView
    TextView tv_live_video_playback;
    @BindView
    TextView tv_live_video_light_control;
    @BindView
    View sv_live_video_other_menu;
    @BindView
    TextView iv_net_flow_speed;



    private Camera play_camera;

    /**
     * 是否处于全屏
     */
    private boolean isFullScreen = false;

    private boolean is_run = false;

    private Handler playHandler = new Handler();

    /**
     * 直播界面Presentor层
     */
    private LiveVideoPresentor liveVideoPresentor;

    private Fragment currentFragment;

    @BindView
    ImageView iv_camera_frame_top;

    private boolean isTopVideoPlaying;

    @BindView
    ImageView iv_camera_frame_bottom;

    private boolean isBottomVideoPlaying;


    private Subscription4gDialog remainTrafficDialog;



    private BindCardInfo _cardInfo;

    private boolean controlDev;

    private boolean controlPlayback;

    /**
     * Only restores on recreation. On a fresh start the fragment fields stay null and are created
     * elsewhere. Fragments are looked up by their class name used as the tag.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null)  {
            FragmentManager fm = getSupportFragmentManager();
            ptzFragment = (IVYPtzOperFragment) fm.findFragmentByTag(
                    IVYPtzOperFragment.class.getName());
            presetFragment = (IVYPresetFragment) fm.findFragmentByTag(
                    IVYPresetFragment.class.getName());
            lightningOperFragment = (LightningOperFragment) fm.findFragmentByTag(
                    LightningOperFragment.class.getName());
            // A restored lightning fragment comes back without its camera, so the camera is handed
            // to it again.
            if (lightningOperFragment != null) {
                lightningOperFragment.setFragmentData(play_camera);
            }
            liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) fm.findFragmentByTag(
                    LiveVideoGraphicsSetingFragment.class.getName());
            // Restores which fragment was showing from the saved index.
            currentFragment = getFragmentByIndex(savedInstanceState.getInt("last_fragment_index"));
        }
    }


    // 全屏时按缩放按钮的选中状态设置画面是否拉伸
    private void isSupportVideoScreenStretch() {
        // Takes effect only in full screen. The stretch flag follows the selected state of the
        // stretch button, and outside full screen the frame is left unchanged.
        if (isFullScreen) {
            if(ib_screen_stretch.isSelected()){
                if(live_video_frame != null) {
                    live_video_frame.setIs_screen_stretch(true);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            } else {
                if(live_video_frame != null) {
                    live_video_frame.setIs_screen_stretch(false);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            }
        }
    }



    private IVYPtzOperFragment ptzFragment;

    private IVYPresetFragment presetFragment;

    public LightningOperFragment lightningOperFragment;

    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;




    private boolean firstLoadFrame;



    Runnable stopVideoRunnable;

    final Handler handler;

    /**
     * Formats the time since the chronometer base as HH:MM:SS with two-digit padding. Hours are
     * not wrapped at 24, so 100 hours or more gives three digits. For example, 3,723,000 ms gives
     * h=1, m=2, s=3, shown as "01:02:03".
     */
    private static void updateChronometerText(Chronometer ch) {
        long time = SystemClock.elapsedRealtime() - ch.getBase();
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;
        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        String text = hh + ":" + mm + ":" + ss;
        ch.setText(text);
    }


    /**
     * Called on every frame callback. The block guarded by firstLoadFrame runs once per load, and
     * after that each call only updates the snapshot placeholders over the two video halves.
     */
    private void loadCameraFrameView() {


        if (!firstLoadFrame) {
            firstLoadFrame = true;
            // 获取到首帧后停止倒计时检测
            if (is_run) {
                if(imgv_loading != null) {
                    imgv_loading.setVisibility(View.GONE);
                }
                stopLiveCountDown();
                if(iv_net_flow_speed != null) {
                    iv_net_flow_speed.setVisibility(View.VISIBLE);
                }
            }
            if(tv_connect_error_describe != null) {
                tv_connect_error_describe.setVisibility(View.GONE);
            }
            if(uv_connecting_describe != null) {
                uv_connecting_describe.setVisibility(View.GONE);
            }

            // Cancels the pending stop-video task, since a frame has arrived. Status polling
            // starts only after this point.
            playHandler.removeCallbacks(stopVideoRunnable);
            liveVideoPresentor.startStatusPoll();



            liveVideoPresentor.onCameraConnected(play_camera);

            live_video_frame.setAllowScaleOperate(true);


            liveVideoPresentor.getFlipMirror(play_camera);
            // Cameras with light vision mode are queried for that mode; all others are queried for
            // the night vision config.
            if(CommonUtils.supportsLightVisionMode(play_camera)) {
                liveVideoPresentor.getLightVisionMode(play_camera);
            } else {
                liveVideoPresentor.getNightVisionConfig(play_camera);
            }
            refreshAllWidgetEnable();
            showUsingFreeServiceRemind();
            Optimize7DFreeCloud();

            liveVideoPresentor.onLiveReady(play_camera);

            // Battery devices get a battery query, the countdown timer disabled and their sleep
            // timer reset. Other devices go through the battery-failure path.
            if (CommonUtils.isBatteryDevice(play_camera)) {

                liveVideoPresentor.getBatteryStatus(play_camera);
                CountdownTimerManager.getInstance().setCallback(null);
                CountdownTimerManager.getInstance().setEnabled(false);
                liveVideoPresentor.resetSleepTimer(play_camera);
            } else {
                onGetBatteryFail();
            }

            showFirstCustomAIPop();

            shwoLiveCloudServiceDialog();

            getPaidConversionResult(play_camera);
        }
        Logger2.log("", "=============  isTopVideoPlaying: " + isTopVideoPlaying
                + "  ========== isBottomVideoPlaying : " + isBottomVideoPlaying);
        if (play_camera != null) {
            // A half that is not playing yet shows the last snapshot. The top half reads
            // "<MAC>.jpg" and the bottom half "<MAC>1.jpg". If no file decodes, the view is left
            // visible with its previous image.
            if (!isTopVideoPlaying) {
                String filePath = CommonUtils.getSnapshotDir() + play_camera.getMacAddr() + ".jpg";
                Bitmap bm = BitmapUtils.decodeFile(filePath, 1);
                iv_camera_frame_top.setVisibility(View.VISIBLE);
                if (iv_camera_frame_top != null && bm != null) {
                    iv_camera_frame_top.setImageBitmap(bm);
                }
            } else {
                if (iv_camera_frame_top != null) {
                    iv_camera_frame_top.setVisibility(View.GONE);
                }
            }

            if (!isBottomVideoPlaying) {
                String filePath = CommonUtils.getSnapshotDir() + play_camera.getMacAddr() + "1.jpg";
                Bitmap bm = BitmapUtils.decodeFile(filePath, 1);
                iv_camera_frame_bottom.setVisibility(View.VISIBLE);
                if (iv_camera_frame_bottom != null && bm != null) {
                    iv_camera_frame_bottom.setImageBitmap(bm);
                }
            } else {
                if (iv_camera_frame_bottom != null) {
                    iv_camera_frame_bottom.setVisibility(View.GONE);
                }
            }
        }

    }

    private void loadFullScreenFunctionMenuView(int status) {
        if (ll_full_screen_func_menu == null) return;
        // With no camera, or a shared camera, the menu is hidden unless controlDev grants control.
        // Otherwise the requested visibility is applied.
        if(!controlDev && (play_camera == null || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_full_screen_func_menu.setVisibility(View.GONE);
            return;
        }
        ll_full_screen_func_menu.setVisibility(status);
    }

    private void loadLiveVideoMenuLayoutView(int status) {
        if(ll_live_video_menu_layout == null) return ;
        if(!controlDev && (play_camera == null || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
            return;
        }
        // The same sharing rule as the full-screen menu. This menu is also always hidden in full
        // screen, whatever status is passed.
        ll_live_video_menu_layout.setVisibility(isFullScreen ? View.GONE : status);
    }

    private void loadLiveVideoPlaybackView(int status) {
        if(tv_live_video_playback == null) return;
        // Playback uses its own permission flag, controlPlayback, rather than controlDev.
        if(!controlPlayback && (play_camera == null || play_camera.getShareType() == ESharedType.SHARED)) {
            tv_live_video_playback.setVisibility(View.GONE);
            return;
        }
        // When playback is shown, the other-menu view is shown only while the fragment container
        // is hidden.
        if(status == View.VISIBLE){
            if(live_video_fragment.getVisibility() == View.VISIBLE){
                sv_live_video_other_menu.setVisibility(View.GONE);
            } else {
                sv_live_video_other_menu.setVisibility(View.VISIBLE);
            }
        }
        tv_live_video_playback.setVisibility(status);

    }


    /**
     * Registers a traffic listener only when the camera has a TSL mode. Messages are matched
     * against one topic, for example product "P" and device "D" give
     * "/device/P/D/business/traffic-switch". The mode is checked again on arrival.
     */
    private void loadMQTTInformation(){
        if(play_camera.getIvyTSLMode() != null){
            MqttManager.getInstance().addListener(new MqttMessageListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {

                }

                @Override
                public void onMessageArrived(String s, String message, int i) {
                    if(play_camera.getIvyTSLMode() != null) {
                        String topic = "/device/" + play_camera.getIvyTSLMode().getProductId() + "/" + play_camera.getIvyTSLMode().getDeviceId() + "/business/traffic-switch";
                        if (topic.equals(s)) {
                            try {
                                JSONObject object = new JSONObject(message);
                                AppSettings _settings = new AppSettings(ZendevoApplication.getInstance());
                                if (!object.isNull("useFlowWarn")) {
                                    int switchYwd = object.getInt("useFlowWarn");
                                    play_camera.setTrafficStatus(1 == switchYwd ? E4GTrafficStatus.traffic_remain : E4GTrafficStatus.init);
                                    // The remaining-traffic dialog is shown once per camera MAC.
                                    // The shown flag is persisted in AppSettings, so it stays
                                    // shown-once across launches.
                                    if (1 == switchYwd) {
                                        boolean show = _settings.isRemainTrafficTipShown(play_camera.getMacAddr());
                                        if (E4GTrafficStatus.traffic_remain == play_camera.getTrafficStatus() && !show) {

                                            remainTrafficDialog = new Subscription4gDialog(BinocularLiveVideoActivity.this, R.style.NoDimDialogTheme, _cardInfo);
                                            remainTrafficDialog.show();
                                            _settings.setRemainTrafficTipShown(play_camera.getMacAddr(), true);
                                        }
                                    }
                                }
                                // Both this key and useFlowWarn set the traffic status, and this
                                // one is read second, so it wins when a message carries both. Any
                                // value other than 1 resets the status to init.
                                if (!object.isNull("useFlowRunOut")) {
                                    int switchBor = object.getInt("useFlowRunOut");
                                    play_camera.setTrafficStatus(1 == switchBor ? E4GTrafficStatus.traffic_valid : E4GTrafficStatus.init);
                                    if (1 == switchBor) {
                                        String cTime = DateUtils.getCurrentDate();
                                        String cTemp = _settings.getTrafficValidTipDate(play_camera.getMacAddr());
                                        loadTrafficValidView();
                                        // The run-out page opens at most once per camera per
                                        // calendar day, because the stored date is compared with
                                        // today's date. The remaining-traffic dialog is dismissed
                                        // first so the two do not stack.
                                        if (E4GTrafficStatus.traffic_valid == play_camera.getTrafficStatus() && !cTime.equals(cTemp)) {
                                            if (remainTrafficDialog != null) {
                                                remainTrafficDialog.dismiss();
                                            }
                                            CommonUtils.openWebPage(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                            _settings.setTrafficValidTipDate(play_camera.getMacAddr(), cTime);
                                        }
                                    }
                                }
                                if (!object.isNull("trafficSwitch")) {
                                    int switchTwo = object.getInt("trafficSwitch");
                                    // Runs on the background executor because it writes the camera
                                    // to persistence. It acts only when the switch value actually
                                    // changes, so a repeated message is ignored.
                                    ActivityStack.BackgroundExecutor.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (play_camera.getAllowConnectDevice() != switchTwo) {
                                                play_camera.setAllowConnectDevice(switchTwo);
                                                CameraPersistence.updateCamera(play_camera);
                                                // A value of 0 blocks connection. The failure UI is
                                                // posted through the handler, and its message
                                                // depends on whether traffic has run out. Any other
                                                // value forces a fresh release and login.
                                                if (switchTwo == 0) {
                                                    Logger2.log("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " release");
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (play_camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
                                                                onLoginDeviceFaild(play_camera, R.string.s_4g_traffic_valid_tip);
                                                            } else {
                                                                onLoginDeviceFaild(play_camera, R.string.connect_error_describe_low_power);
                                                            }
                                                        }
                                                    });

                                                } else {
                                                    Logger2.log("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " login");
                                                    play_camera.release();
                                                    play_camera.login();
                                                }
                                            }
                                        }
                                    });
                                }

                            } catch (JSONException e) {
                                Logger2.log("", " 获取剩余流量失败 ");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

                }

                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });
        }
    }

    /**
     * Maps the selected night-vision option to the light-control icon. themeStyle 0 selects the
     * light variant and any other value selects the dark one. Unrecognised ids fall to the auto
     * icon.
     */
    private void loadNightVisionStatusView(int id) {
        Drawable drawable;
        switch (id) {
            case R.id.rb_night_vision_off:
                // Cameras with neither color night vision nor light vision mode show the plain
                // closed icon for "off". The rest show the LED or full-color icon.
                if(!CommonUtils.supportsColorNightVision(play_camera) && !CommonUtils.supportsLightVisionMode(play_camera)) {
                    drawable = getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_close_light : R.drawable.a_sel_live_video_light_close_dark);
                } else {
                    drawable = CommonUtils.supportsLedLight(play_camera) ? getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_led_open_light : R.drawable.a_sel_live_video_light_led_open_dark) : getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_full_color_light : R.drawable.a_sel_live_video_light_full_color_dark);
                }
                break;
            case R.id.rb_night_vision_on:
                drawable = CommonUtils.supportsLedLight(play_camera) ? getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_led_close_light : R.drawable.a_sel_live_video_light_led_close_dark) : getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_open_light : R.drawable.a_sel_live_video_light_open_dark);
                break;
            case R.id.rb_night_vision_off_all:
                drawable = getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_all_close_light : R.drawable.a_sel_live_video_light_all_close_dark);
                break;
            case R.id.rb_night_vision_schedule:
                drawable = getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_schedule_light : R.drawable.a_sel_live_video_light_schedule_dark);
                break;
            default:
                drawable = getResources().getDrawable(ActivityStack.ThemeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_auto_light : R.drawable.a_sel_live_video_light_auto_dark);
                break;
        }
        // The drawable is resolved even if the view is gone. It is applied only when the view
        // exists.
        if(tv_live_video_light_control != null) {
            tv_live_video_light_control.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

}
