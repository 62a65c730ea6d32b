package com.zendevo.zendevo.module.live;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.CustomDialog;
import app.dialog.LiveCloudServiceDialog;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.db.CameraPersistence;
import view.LiveVideoView;
import butterknife.BindView;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.fossdk.sdk.ipc.BatteryInfo;
import com.ivyio.sdk.FrameData;
import com.ivyiot.IvySmart.R;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import log.AddReport;
import log.Logger2;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.AppSettings;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements
        LiveVideoView, View.OnClickListener, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener {
    @BindView
    VideoSurfaceView live_surface_view;
    @BindView
    VideoSurfaceView live_surface_view_bottom;
    @BindView
    TextView iv_net_flow_speed;
    @BindView
    TextView uv_connecting_describe;
    @BindView
    ImageView iv_camera_frame_top;
    @BindView
    ImageView iv_camera_frame_bottom;

    /**
     * 指示灯。
     */
    @BindView
    LinearLayout ll_talk_indicator;

    @BindView
    ImageView ib_menu_talk;
    @BindView
    ImageButton ib_full_screen_talk;
    @BindView
    ImageView doorbell_menu_talk;
    @BindView
    ImageButton doorbell_full_screen_talk;

    @BindView
    BinocularLiveVideoWindow live_video_frame;

    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a
     * finished activity in memory. Each handler returns early when the reference has been cleared.
     */
    private static class EventHandler extends Handler {
        WeakReference activityRef;

        EventHandler(BinocularLiveVideoActivity liveVideoActivity) {
            activityRef = new WeakReference(liveVideoActivity);
        }

        /**
         * 处理电池信息事件。
         *
         * @param result   事件对应的json数据
         * @param activity 直播页面
         */
        private void handleBatteryEvent(final String result, final BinocularLiveVideoActivity activity) {
            if (activity == null) {
                return;
            }
            if (null == activity.play_camera) {
                return;
            }
            // Battery events are ignored while the camera reports SLEEP, so the last known battery
            // state is kept.
            if (activity.play_camera.getAlexaState() == EAlexaState.SLEEP) {
                return;
            }

            // -1 marks a field that is missing or could not be parsed. The UI is touched only when
            // all three fields arrived.
            int quantity = -1, isCharge = -1, chargeType = -1;
            if (!TextUtils.isEmpty(result)) {
                JSONObject json;
                try {
                    // The raw payload is persisted before parsing, so it is stored even when the
                    // JSON turns out to be malformed.
                    CameraPersistence.saveBatteryData(activity.play_camera, Account.getInstance().getUserName(), result);
                    json = new JSONObject(result);
                    if (!json.isNull("quantity")) {
                        quantity = json.getInt("quantity");
                    }
                    if (!json.isNull("ischarge")) {
                        isCharge = json.getInt("ischarge");
                    }
                    if (!json.isNull("chargeType")) {
                        chargeType = json.getInt("chargeType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (quantity != -1 && isCharge != -1 && chargeType != -1) {
                // While charging with chargeType 1 the values are not shown. Supported models are
                // asked again after 1 s; other models get onGetBatteryFail.
                if (isCharge == 1 && chargeType == 1) {
                    if (CommonUtils.supportsBatteryRequery(activity.play_camera)) {
                        ActivityStack.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.liveVideoPresentor.getBatteryStatus(activity.play_camera);
                            }
                        }, 1000);
                    } else {
                        activity.onGetBatteryFail();
                    }
                } else {
                    // The cached BatteryInfo is replaced only by a complete reading from this
                    // branch.
                    BatteryInfo bf = new BatteryInfo();
                    bf.quantity = quantity;
                    bf.isCharge = isCharge;
                    bf.chargeType = chargeType;
                    if (null != activity.play_camera)
                        activity.play_camera.setBatteryInfo(bf);
                    refreshBatteryUi(activity, quantity, isCharge, chargeType);
                }
            }
        }

        private void handleProductInfoEvent(final String result, final BinocularLiveVideoActivity activity) {
            Logger2.debug("LiveVideoActivity", "event message(GET_ALL_PRODUCT_INFO):" + result);
            if (activity == null || activity.play_camera == null || TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                if (!json.isNull("ambarellaFlag")) {
                    int aializeflag = json.getInt("ambarellaFlag");

                    // Bit 0 of ambarellaFlag drives HDR both ways. For example, 5 (binary 101)
                    // gives HDR 1 and 2 (binary 010) gives HDR 0.
                    if ((aializeflag & 1) == 0) {
                        activity.play_camera.setIsSupportHdr(0);
                    } else {
                        activity.play_camera.setIsSupportHdr(1);
                    }
                    // Bit 2 can only clear EPT support; a set bit leaves the current value alone.
                    // So 2 clears EPT and 5 leaves it unchanged.
                    if ((aializeflag & 4) == 0) {
                        activity.play_camera.setIsSupportEpt(0);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void handleIrcutEvent(final String result, final BinocularLiveVideoActivity activity) {
            Logger2.debug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + result);
            if (activity == null || activity.play_camera == null) {
                return;
            }
            // Missing fields or a parse error leave mode 0, which maps to auto.
            int mode = 0, onoff = 0;
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (!json.isNull("mode")) {
                        mode = json.getInt("mode");
                    }
                    if (!json.isNull("onoff")) {
                        onoff = json.getInt("onoff");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Auto is also the result for an unknown mode, and for manual mode with an onoff other
            // than 0 or 1.
            activity.irCheckId = R.id.rb_night_vision_auto;
            switch (mode) {
                case 0:
                    // 自动模式
                    activity.irCheckId = R.id.rb_night_vision_auto;
                    break;
                case 1:
                    // 手动模式
                    if (0 == onoff) {
                        activity.irCheckId = R.id.rb_night_vision_off;
                    } else if (1 == onoff) {
                        activity.irCheckId = R.id.rb_night_vision_on;
                    }
                    break;
                case 2:
                    // 定时模式
                    activity.irCheckId = R.id.rb_night_vision_schedule;
                    break;
            }

            activity.loadNightVisionStatusView(activity.irCheckId);
        }

        private void handleLightVisionEvent(final String result, final BinocularLiveVideoActivity activity) {
            if (activity == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject(result);
                Logger2.info("", "doLightVisionEventChg==  " + result);
                if (!object.isNull("whiteLight")) {
                    int whiteLight = object.getInt("whiteLight");
                    // The fragment is created when absent, so the switch value always has a target
                    // even before that view is built.
                    if (activity.lightningOperFragment == null) {
                        Logger2.info("", "doLightVisionEventChg==  " + result + "    ---------null");
                        activity.lightningOperFragment = new LightningOperFragment();
                    }
                    activity.lightningOperFragment.setLightSwitch(whiteLight);
                }
                if (!object.isNull("lightVisionMode")) {
                    //0000 0001  模式bit 0 ，自动
                    //0000 0010	模式bit 1 ，关灯
                    //0000 0100	模式bit 2 ，开灯
                    activity.irCheckId = R.id.rb_night_vision_auto;
                    // 0 means every light is off. Otherwise the bits are checked in the order
                    // auto, off, on, and a later set bit overrides an earlier one. For example, 3
                    // gives off, 6 gives on, and 8 (no low bit set) stays auto.
                    if (object.getInt("lightVisionMode") == 0) {
                        activity.irCheckId = R.id.rb_night_vision_off_all;
                    } else {
                        int autoBit = CommonUtils.getBit(object.getInt("lightVisionMode"), 0);
                        int offBit = CommonUtils.getBit(object.getInt("lightVisionMode"), 1);
                        int onBit = CommonUtils.getBit(object.getInt("lightVisionMode"), 2);
                        if (autoBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_auto;
                        }
                        if (offBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_off;
                        }
                        if (onBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_on;
                        }
                    }
                    activity.loadNightVisionStatusView(activity.irCheckId);
                }
                // lightVisionState is applied after lightVisionMode, so when both keys are present
                // the state decides the final irCheckId. The view is then loaded twice.
                if (!object.isNull("lightVisionState")) {
                    activity.irCheckId = R.id.rb_night_vision_auto;
                    if (object.getInt("lightVisionState") == 0) {
                        activity.irCheckId = R.id.rb_night_vision_off_all;
                    } else {
                        int autoBit = CommonUtils.getBit(object.getInt("lightVisionState"), 0);
                        int offBit = CommonUtils.getBit(object.getInt("lightVisionState"), 1);
                        int onBit = CommonUtils.getBit(object.getInt("lightVisionState"), 2);
                        if (autoBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_auto;
                        }
                        if (offBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_off;
                        }
                        if (onBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_on;
                        }
                    }

                    activity.loadNightVisionStatusView(activity.irCheckId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public LightningOperFragment lightningOperFragment;

    private LiveVideoPresentor liveVideoPresentor;
    private Camera play_camera;

    /*
     * 是否是对讲
     */
    private boolean istalk = false;
    /**
     * Overwritten by the event handlers with night-vision radio ids.
     */
    int irCheckId = R.id.rb_ir_auto;

    private boolean is_run = false;
    private Handler playHandler = new Handler();
    private long showVideoStartTime;
    private long recordOpenPageTime;

    private CustomDialog mNormalUpgradeDia;
    private CustomDialog mForceUpgradeDia;
    private CustomDialog mConformDia;

    private boolean isTopVideoPlaying, isBottomVideoPlaying;

    Runnable stopVideoRunnable;

    /**
     * The preference holds one of three things: empty, a "yyyy-MM-dd" day when no device was first
     * seen with cloud service, or the key text itself. The key text means the tip is suppressed.
     */
    public void shwoLiveCloudServiceDialog() {
        if (CommonUtils.isCloudServiceTipHidden()) {
            return;
        }

        String cam_tip_upgrade = new AppSettings(this).getStringValue("upgrade_your_device_tip_30");
        if (!ActivityStack.showCloudServiceTip || "upgrade_your_device_tip_30".equals(cam_tip_upgrade)) {
            return;
        }

        boolean isOverDate = false;
        int count = 0;
        // count becomes 1 only when the list is non-empty and no device uses cloud service. A
        // single device with cloud service resets the stored day and stops the dialog. An empty
        // list never shows it.
        ArrayList<Camera> list = ActivityStack.activeDevices;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUsingCloudService() != null) {
                new AppSettings(this).setStringValue("upgrade_your_device_tip_30", "");
                count = 0;
                break;
            } else {
                count = 1;
            }
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (!TextUtils.isEmpty(cam_tip_upgrade)) {
            Date fromDate = null;
            try {
                // A stored value that is not a valid day throws here instead of being skipped.
                fromDate = dateFormat.parse(cam_tip_upgrade);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(fromDate);
            // The parsed day starts at midnight, so the tip appears from 30 days after the stored
            // day. For example, a day-1 entry is shown from the start of day 31.
            cal.add(Calendar.DAY_OF_YEAR, 30);
            Date endDate = cal.getTime();

            Date now = new Date();
            isOverDate = now.after(endDate);
        } else if (TextUtils.isEmpty(cam_tip_upgrade) && count != 0) {
            Date now = new Date();
            String special = dateFormat.format(now);
            new AppSettings(this).setStringValue("upgrade_your_device_tip_30", special);
        }
        // The field check keeps the dialog to one per activity instance.
        if (isOverDate && count != 0 && liveCloudServiceDialog == null) {
            liveCloudServiceDialog = new LiveCloudServiceDialog(this, R.style.wifi_dialog);
            liveCloudServiceDialog.show();
        }

    }

    LiveCloudServiceDialog liveCloudServiceDialog;

    /*------------------播放摄像头视频--------------------*/
    @Override
    public void startDrawVideoData(Camera camera) {
        // Frames are only drawn while the page is running.
        if (!is_run) {
            return;
        }
        stopLiveCountDown();
        startLiveCountDown(30, 60, 39);
        if (camera != null) {
            if (live_surface_view != null) {
                live_surface_view.setVisibility(View.VISIBLE);
                // Both surfaces read the same handler number; the last argument selects the bottom
                // picture.
                live_surface_view.startDisplay(camera.getHandlerNO(), true, false);

                live_surface_view_bottom.setVisibility(View.VISIBLE);
                live_surface_view_bottom.startDisplay(camera.getHandlerNO(), true, true);

                // stopVideoRunnable fires 30 s after playback starts unless stopLiveVideoView
                // removes it first.
                playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
            }
            beginImageTask(camera.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
        }
        // Base time for the first-frame report in liveVideoFirstFramePlay.
        showVideoStartTime = new Date().getTime();
    }

    @Override
    public void stopLiveVideoView(Camera camera) {
        if (camera == null) {
            return;
        }
        if (live_surface_view == null) {
            return;
        }

        // 取消网络变化的显示
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
        }

        if (mNormalUpgradeDia != null && mNormalUpgradeDia.isShowing()) {
            mNormalUpgradeDia.dismiss();
        }

        if (mForceUpgradeDia != null && mForceUpgradeDia.isShowing()) {
            mForceUpgradeDia.dismiss();
        }

        if (mConformDia != null && mConformDia.isShowing()) {
            mConformDia.dismiss();
        }

        // The pending stop runnable is removed first so it cannot run against a session this call
        // is already closing. Status polling is stopped next. Displays are stopped before they are
        // cleared, and the presenter closes the stream last.
        playHandler.removeCallbacks(stopVideoRunnable);
        liveVideoPresentor.removeStatusPoll();
        live_surface_view.stopDisplay();
        live_surface_view.clearDisplay();
        live_surface_view_bottom.stopDisplay();
        live_surface_view_bottom.clearDisplay();
        liveVideoPresentor.closeLiveVideo(camera);
    }

    /**
     * Maps a battery percentage to levels 0..5 in steps of 20. For example, 100 or more gives 5,
     * 79 gives 3, 20 gives 1, and 19 or a negative value gives 0.
     */
    private static int batteryLevelOf(int quantity) {
        int level = 0;
        if(quantity >= 100) {
            level = 5;
        } else if(quantity >= 80) {
            level = 4;
        }else if(quantity >= 60) {
            level = 3;
        }else if(quantity >= 40) {
            level = 2;
        }else if(quantity >= 20) {
            level = 1;
        }
        return level;
    }

    @Override
    public void talkCloseStatus() {
        istalk = false;

        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.GONE);

            // Doorbell models use their own talk buttons, so only that pair changes selected
            // state. Nothing changes when the indicator is not bound.
            if (!(CommonUtils.isDoorbell(play_camera) || CommonUtils.isVideoDoorbell(play_camera))) {
                ib_menu_talk.setSelected(false);
                ib_full_screen_talk.setSelected(false);
            } else {
                doorbell_menu_talk.setSelected(false);
                doorbell_full_screen_talk.setSelected(false);
            }

        }
    }

    @Override
    public void talkOpenStatus() {
        istalk = true;
        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.VISIBLE);

            if (!(CommonUtils.isDoorbell(play_camera) || CommonUtils.isVideoDoorbell(play_camera))) {
                ib_menu_talk.setSelected(true);
                ib_full_screen_talk.setSelected(true);
            } else {
                doorbell_menu_talk.setSelected(true);
                doorbell_full_screen_talk.setSelected(true);
            }

        }
    }


    public void SetStreamVolume() {
    }

    @Override
    public void ResetVolume() {
    }

    @Override
    public void videoPlayDisconnect() {
        // 取消网络变化的显示
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (live_video_frame != null) {
            // Scaling is disabled while there is no picture, and both surfaces are cleared before
            // widget states are refreshed.
            live_video_frame.setAllowScaleOperate(false);
        }
        if (live_surface_view != null) {
            live_surface_view.clearDisplay();
        }
        if (live_surface_view_bottom != null) {
            live_surface_view_bottom.clearDisplay();
        }
        refreshAllWidgetEnable();
    }

    /*--------------------接口实现------------------------------*/
    @Override
    public void TimeOutReconnect() {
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

    //第一帧渲染（画面播放）
    @Override
    public void liveVideoFirstFramePlay(FrameData jpegFrame) {
        // Hardware-decoded first frame of the top picture.
        Logger2.info("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime));

        //记录首帧画面打开时间
        AddReport.reportFirstFrameTime(new Date().getTime() - showVideoStartTime, play_camera);
        if (play_camera != null) {
            // 0 means no first-open time was recorded yet, so only the first playback for this
            // camera sets it.
            if (0 == play_camera.getFirstOpenVideoTime()) {
                play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
            }
        }
        isTopVideoPlaying = true;
        //加载预览图
        loadCameraFrameView();

        // The top snapshot is saved as <name>.jpg and the bottom one as <name>1.jpg. With no
        // frame, no top snapshot is written.
        String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(play_camera) + ".jpg";
        if (jpegFrame != null) {
            Bitmap bitmap = live_surface_view.getFrameBitmap(false);
            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, path);
            }
        }

        startBlackFrameCheck();
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData jpegFrame, boolean isBottom) {
        Logger2.info("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);

        isBottomVideoPlaying = true;
        //加载预览图
        loadCameraFrameView();

        String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(play_camera) + "1.jpg";
        if (jpegFrame != null) {
            Bitmap bitmap = live_surface_view_bottom.getFrameBitmap(false);

            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, path);
            }
        } else {
            // With no frame, the bottom snapshot is captured through the presenter instead.
            if (null != play_camera) {
                liveVideoPresentor.captureSnapshot(play_camera.getHandlerNO(), path, false);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isBottom) {
        // Software-decoded first frame of the bottom picture; the bitmap is saved directly to the
        // bottom snapshot path.
        Logger2.info("", "直播软解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);
        isBottomVideoPlaying = true;
        //加载预览图
        loadCameraFrameView();

        String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(play_camera) + "1.jpg";
        if (bitmap != null) {
            Logger2.error("LiveVideoActivity", "saveBmp2file ");
            BitmapUtils.saveBitmap(bitmap, path);
        }
    }

    @Override
    public void onGetFlipMirrorFail() {
    }

    @Override
    public void showPromotionView(CloudProductInfo promotionProductInfo, boolean isClash) {
    }

    @Override
    public void showPromotionArrow(CloudProductInfo promotionProductInfo) {
    }

    public void loadNightVisionStatus(int statusFace) {

    }

    public void verifyDeviceShareCodeSucc(String camera_name) {

    }

    public void verifyDeviceShareCodeFail(int resId, String msg) {
    }

    public void fetchPromotionProduct(Camera camera) {
    }

    @Override
    public void collectPresetPic(String path) {

    }

    @Override
    public void changeDate(CustomDateCalendar data) {

    }

    @Override
    public void clickDate(CustomDateCalendar data, int type) {

    }
}
