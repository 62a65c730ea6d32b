/*
 * Binds one camera row in a device list and refreshes it later. bindCameraItem inflates a row on
 * first use and caches its child views in a CameraItemHolder stored as the view's tag. It then
 * fills the name, the expiry tip, the share-dependent buttons, the battery and signal badges, the
 * online status and the face preview from the Camera at the given position. refreshCameraItem
 * needs a row that was already bound: it reads the holder back from the tag, recomputes the
 * camera's online flag and restyles the status. For online cameras it can start saveSnapshot,
 * whose successful capture hands the image key to a DeviceFrameLoader. Battery styling always goes
 * through updateBatteryView, which posts applyBatteryStyle to the main handler.
 */
package app.camera.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.home.list.CameraItemHolder;

import app.util.CommonUtils;
import app.util.BitmapUtils;

import app.db.CameraPersistence;

import cache.BitmapCache;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.FocusTextView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.ESharedType;
import com.fossdk.sdk.ipc.BatteryInfo;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import prefs.AppSettings;

import java.util.ArrayList;

/**
 * All members are static, so callers use these helpers without creating an instance.
 */
public abstract class CameraItemHelper {

    // 未充电时的电池图标
    private static final int[] lightEmptyBatteryIcons = {
            R.drawable.lm_home_list_battery_0,
            R.drawable.lm_home_list_battery_1,
            R.drawable.lm_home_list_battery_2,
            R.drawable.lm_home_list_battery_3,
            R.drawable.lm_home_list_battery_4,
            R.drawable.lm_home_list_battery_5
    };
    // 充电的时候背景不一样
    // 0-20 - 0 , 20-40 - 1 , 40-60 - 2 , 60-80 - 3 , 80-100 - 4 , 100 - 5
    private static final int[] lightBatteryIcons = {
            R.drawable.lm_home_list_battery_charge_0,
            R.drawable.lm_home_list_battery_charge_1,
            R.drawable.lm_home_list_battery_charge_2,
            R.drawable.lm_home_list_battery_charge_3,
            R.drawable.lm_home_list_battery_charge_4,
            R.drawable.lm_home_list_battery_charge_5
    };
    // 未充电时的电池图标
    private static final int[] darkEmptyBatteryIcons = {
            R.drawable.dm_home_list_battery_0,
            R.drawable.dm_home_list_battery_1,
            R.drawable.dm_home_list_battery_2,
            R.drawable.dm_home_list_battery_3,
            R.drawable.dm_home_list_battery_4,
            R.drawable.dm_home_list_battery_5
    };
    // 充电的时候背景不一样
    // 0-20 - 0 , 20-40 - 1 , 40-60 - 2 , 60-80 - 3 , 80-100 - 4 , 100 - 5
    private static final int[] darkBatteryIcons = {
            R.drawable.dm_home_list_battery_charge_0,
            R.drawable.dm_home_list_battery_charge_1,
            R.drawable.dm_home_list_battery_charge_2,
            R.drawable.dm_home_list_battery_charge_3,
            R.drawable.dm_home_list_battery_charge_4,
            R.drawable.dm_home_list_battery_charge_5
    };

    /**
     * 获取电池电量的下标，20为一档
     *
     */
    private static int batteryLevelIndex(int quantity) {
        // Maps a percentage to an index from 0 to 5 into the battery icon arrays, testing from the
        // top down. For 65 the checks for 100 and 80 fail and the check for 60 passes, giving 3.
        // Any value of 100 or more gives 5, and anything below 20, including negatives, gives 0.
        if (quantity >= 100) {
            return 5;
        }
        else if (quantity >= 80) {
            return 4;
        }
        else if (quantity >= 60) {
            return 3;
        }
        else if (quantity >= 40) {
            return 2;
        }
        else if (quantity >= 20) {
            return 1;
        }
        else{
            return 0;
        }
    }

    /**
     * Adapter-style binding: pass null to inflate a fresh row, or pass a row this method returned
     * earlier so its tag holds a CameraItemHolder. An out-of-range pos throws from deviceList.get.
     * layoutType is stored on the holder as moreSettingFlag, and the caller must show the returned
     * view.
     */
    public static View bindCameraItem(int pos, View v, boolean layoutType, ArrayList<Camera> deviceList, Context mContext, Handler mhandler) {
        Camera cam = deviceList.get(pos);
        CameraItemHolder myHolder;
        // First use only: every findViewById result is cached on the holder, so recycled rows skip
        // the lookups.
        if (v == null) {
            myHolder = new CameraItemHolder(mContext, mhandler);
            v = LayoutInflater.from(mContext).inflate(R.layout.camera_list_item, null);
            myHolder.timeText = (TextView) v.findViewById(R.id.tv_store_expire_tip);
            myHolder.nameText = (TextView) v.findViewById(R.id.camera_list_device_name);
            myHolder.shareIcon = (ImageView) v.findViewById(R.id.iv_camera_list_cloud_icon);
            myHolder.focusText = (FocusTextView) v.findViewById(R.id.tv_active_tip_text);
            myHolder.iconImage = (ImageView) v.findViewById(R.id.imgv_cameraframe);
            // upgradeIcon receives either the sleep-mode background or a transparent one further
            // down.
            myHolder.upgradeIcon = (ImageView) v.findViewById(R.id.imgbtn_cameraplay);

            myHolder.statusText = (TextView) v.findViewById(R.id.tv_online);
            myHolder.upgradeText = (TextView) v.findViewById(R.id.device_uprading_tip);
            myHolder.trafficText = (TextView) v.findViewById(R.id.tv_traffic_valid_tip);
            myHolder.extraText = (TextView) v.findViewById(R.id.tv_share_left_days);
            // upgradeView is the overlay made visible when an online camera reports the Alexa
            // SLEEP state.
            myHolder.upgradeView = v.findViewById(R.id.private_mode_bg);
            myHolder.avatarImage = (CircleImageView) v.findViewById(R.id.ci_list_face_preview);
            myHolder.liveImage = (ImageView) v.findViewById(R.id.iv_list_multi_face);

            myHolder.contentView = v.findViewById(R.id.ly_camera_more_setting);
            myHolder.selectView = v.findViewById(R.id.tv_new_label);
            myHolder.thumbImage = (ImageView) v.findViewById(R.id.iv_share_icon);
            myHolder.deleteImage = (ImageView) v.findViewById(R.id.iv_camera_delete);

            myHolder.container = v.findViewById(R.id.ly_livechat);
            // The holder field names do not match the roles the code gives them. moreLayout
            // carries the battery level background, cloudIconView the charging mark, statusIcon
            // the traffic signal icon and channelLabel the battery number.
            myHolder.moreLayout = (LinearLayout) v.findViewById(R.id.ll_device_battery);
            myHolder.cloudIconView = (ImageView) v.findViewById(R.id.iv_device_battery_charging);
            myHolder.statusIcon = (ImageView) v.findViewById(R.id.iv_device_battery_chargeType);
            myHolder.channelLabel = (TextView) v.findViewById(R.id.tv_device_battery_num);
            myHolder.indicatorImage = (ImageView) v.findViewById(R.id.iv_traffic_charge);


            myHolder.playImage = (ImageView) v.findViewById(R.id.iv_livechat);
            myHolder.signalIcon = (ImageView) v.findViewById(R.id.img_livechat_reddot);

            // The height is 9/16 of ActivityStack.screenWidth, which keeps the preview at 16:9. A
            // width of 1080 gives 1080*9/16 = 607 in integer math, and multiplying before dividing
            // keeps the rounding loss under one pixel.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ActivityStack.screenWidth * 9 / 16);
            myHolder.iconImage.setLayoutParams(lp);

            // One holder instance listens on nine children. Rebinding swaps the camera through
            // setCamera below instead of replacing the listeners.
            myHolder.upgradeIcon.setOnClickListener(myHolder);
            myHolder.iconImage.setOnClickListener(myHolder);
            myHolder.contentView.setOnClickListener(myHolder);
            myHolder.deleteImage.setOnClickListener(myHolder);
            myHolder.shareIcon.setOnClickListener(myHolder);
            myHolder.timeText.setOnClickListener(myHolder);
            myHolder.playImage.setOnClickListener(myHolder);
            myHolder.indicatorImage.setOnClickListener(myHolder);
            myHolder.avatarImage.setOnClickListener(myHolder);
            // bindCameraItem and refreshCameraItem both read this tag back and cast it to
            // CameraItemHolder.
            v.setTag(myHolder);
        } else {
            // On a recycled row the sleep overlay is hidden first, so a previous camera's state
            // does not carry over. The online branch below may show it again.
            myHolder = (CameraItemHolder) v.getTag();
            myHolder.upgradeView.setVisibility(View.GONE);
        }

        // This is the same key passed to BitmapCache.loadImage further down.
        myHolder.iconImage.setTag(CommonUtils.getCameraImageKey(cam));
        myHolder.moreSettingFlag = layoutType;
        myHolder.setCamera(cam);

        myHolder.nameText.setText(cam.getDeviceName());
        // The expiry tip is hidden by default. A camera whose share type is SHARED never reaches
        // the expiry check, so its tip stays hidden.
        myHolder.timeText.setVisibility(View.GONE);
        if (cam.getShareType() != ESharedType.SHARED) {
            // The tip appears only when the expire time exceeds EExpiredRule.ZERO's value. Left
            // days below that value, after truncation by the int cast, read as expired, and
            // anything else reads as expiring soon.
            if (cam.getExpiredInfo() != null && EExpiredRule.ZERO.value() < cam.getExpiredInfo().getExpireTime()) {
                int expireFlag = (int) cam.getExpiredInfo().getLeftDays();
                myHolder.timeText.setVisibility(View.VISIBLE);
                if (EExpiredRule.ZERO.value() > expireFlag) {
                    myHolder.timeText.setText(R.string.expired);
                } else {
                    myHolder.timeText.setText(R.string.s_expiring_soon);
                }
            } else {
                myHolder.timeText.setVisibility(View.GONE);
            }
        }

        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
        String area = Account.getInstance().getIpCountry();
        if (!"".equals(area)) {
        }

        // The live-chat container is always hidden here. The new label depends on a global flag
        // from CommonUtils, not on this camera.
        myHolder.container.setVisibility(View.GONE);
        if (CommonUtils.isShowNewLabel()) {
            myHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            myHolder.selectView.setVisibility(View.GONE);
        }
        
        // The battery container and the signal icon start hidden, which is also the final state
        // for a battery camera without BatteryInfo. updateBatteryView may reveal them later on the
        // main thread.
        myHolder.moreLayout.setVisibility(View.GONE);
        myHolder.statusIcon.setVisibility(View.GONE);
        if (CommonUtils.isBatteryCamera(cam)) {
            BatteryInfo newInfo = cam.getBatteryInfo();
            if (newInfo != null) {
                updateBatteryView(newInfo, myHolder, cam);
            }
        } else {
            myHolder.moreLayout.setVisibility(View.GONE);
            myHolder.statusIcon.setVisibility(View.GONE);
        }

        if (CommonUtils.isTrafficCamera(cam.getIpcUid())) {
            myHolder.indicatorImage.setVisibility(View.VISIBLE);
        } else {
            myHolder.indicatorImage.setVisibility(View.GONE);
        }

        // For SHARE and the default type, the cloud icon shows when supportStore is 1 or a cloud
        // service is in use, and it is selected only in the second case. SHARED rows show the
        // delete button instead of the settings view. A matching block after the face section
        // repeats this and also hides the face views for SHARED.
        if (ESharedType.SHARE == cam.getShareType()) {
            myHolder.shareIcon
                    .setVisibility((cam.getSupportStore() == 1 || cam.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            myHolder.shareIcon.setSelected(cam.getUsingCloudService() != null);
            myHolder.thumbImage.setVisibility(View.VISIBLE);
            myHolder.contentView.setVisibility(View.VISIBLE);
            myHolder.deleteImage.setVisibility(View.GONE);
        } else if (ESharedType.SHARED == cam.getShareType()) {
            myHolder.shareIcon.setVisibility(View.GONE);
            myHolder.thumbImage.setVisibility(View.VISIBLE);
            myHolder.contentView.setVisibility(View.GONE);
            myHolder.deleteImage.setVisibility(View.VISIBLE);
        } else {
            myHolder.shareIcon
                    .setVisibility((cam.getSupportStore() == 1 || cam.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            myHolder.shareIcon.setSelected(cam.getUsingCloudService() != null);
            myHolder.thumbImage.setVisibility(View.GONE);
            myHolder.contentView.setVisibility(View.VISIBLE);
            myHolder.deleteImage.setVisibility(View.GONE);
        }

        // The preview comes from BitmapCache under the camera's image key.
        String iconKey = CommonUtils.getCameraImageKey(cam);
        BitmapCache.getInstance().loadImage(mContext, iconKey, myHolder.iconImage);

        // This debug trace reads the stored online flag from the database once more, in addition
        // to the read on the next line.
        Logger2.debug("CameraItemHelper","fix801 cam.isOnline()="+cam.isOnline() + " cam.isFirstConnect()="+cam.isFirstConnect() +" dbOnlineStatus:"+ CameraPersistence.isOnlineInDb(cam)+" name:"+cam.getDeviceName() );
        // The stored online flag is read once and reused for both the selection state and the
        // offline text.
        boolean dbOnlineStatus = CameraPersistence.isOnlineInDb(cam);
        // The selected state first mirrors the live flag. While isFirstConnect is true, the
        // database value replaces it.
        myHolder.statusText.setSelected(cam.isOnline());
        if (cam.isFirstConnect()) {
            myHolder.statusText.setSelected(dbOnlineStatus);
        }

        // Online rows hide the focus tip. An Alexa SLEEP state hides the status text and shows the
        // sleep overlay instead of the "on" text.
        if (cam.isOnline()) {// 设备在线模式
            myHolder.focusText.setVisibility(View.GONE);
            // 查看 alexa 设备是否进入休眠模式了
            if (cam.getAlexaState() != null && cam.getAlexaState() == EAlexaState.SLEEP) {
                myHolder.statusText.setVisibility(View.GONE);
                myHolder.upgradeIcon.setBackgroundResource(R.drawable.home_sleep_mode);
                myHolder.upgradeView.setVisibility(View.VISIBLE);
            } else {
                myHolder.upgradeView.setVisibility(View.GONE);
                myHolder.statusText.setText(R.string.s_on);
                myHolder.statusText.setVisibility(View.VISIBLE);
                myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
            }
        } else {
            // Counts the cloud-record grants whose status equals GRANT_STATUS_INACTIVE, and any
            // count above zero shows the focus tip. getActiveGrant() and its list are dereferenced
            // without checks, so an offline camera needs both to be non-null.
            int size = 0;
            for (CloudRecordService service : cam.getActiveGrant().getCloudRecordServiceList()) {
                if (Constant.GRANT_STATUS_INACTIVE.equals(service.get_grantStatus())) {
                    size++;
                }
            }
            if (size == 0) {
                myHolder.focusText.setVisibility(View.GONE);
            } else {
                myHolder.focusText.setVisibility(View.VISIBLE);
            }
            myHolder.statusText.setVisibility(View.VISIBLE);
            // On a first connect, a battery camera always reads off and unselected, and any other
            // camera follows the stored flag. Otherwise the stored flag sets both text and
            // selection. For example, an offline non-battery camera that is not on its first
            // connect but is stored as online shows "on" and is selected.
            if (cam.isFirstConnect()) {
                if (CommonUtils.isBatteryCamera(cam)) {
                    myHolder.statusText.setText(R.string.s_off);
                    myHolder.statusText.setSelected(false);
                    myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                }else{
                    if (dbOnlineStatus) {
                        myHolder.statusText.setText(R.string.s_on);
                        myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                    }else {
                        myHolder.statusText.setText(R.string.s_off);
                        myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                    }
                }
            } else {
                myHolder.statusText.setSelected(dbOnlineStatus);
                myHolder.statusText.setText(dbOnlineStatus ? R.string.s_on : R.string.s_off);
                myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
            }
        }

        // Both face views are tagged with the MAC address plus "_face", the same key used to look
        // up the cached face bitmap.
        myHolder.avatarImage.setTag(cam.getMacAddr() + "_face");
        myHolder.liveImage.setTag(cam.getMacAddr() + "_face");
        // 支持人脸AI
        if (1 == cam.getSupportFaceAi()) {
            // A cached face is passed with true. Without one, the empty-face drawable is decoded
            // and passed with false.
            Bitmap faceBitmap = BitmapCache.getInstance().get(cam.getMacAddr() + "_face");
            if (faceBitmap != null) {
                myHolder.avatarImage.setFaceBitmap(faceBitmap, true);
            } else {
                faceBitmap = BitmapUtils.decodeResource(mContext, R.drawable.home_device_face_empty);
                myHolder.avatarImage.setFaceBitmap(faceBitmap, false);
            }
            myHolder.avatarImage.setVisibility(View.VISIBLE);
            // The multi-face badge follows isMultiFace and appears only when face AI is supported.
            myHolder.liveImage.setVisibility(cam.isMultiFace() ? View.VISIBLE : View.GONE);
        } else {
            myHolder.avatarImage.setVisibility(View.GONE);
            myHolder.liveImage.setVisibility(View.GONE);
        }


        // The extra text starts hidden. Only SHARED rows show it, with the shared-days
        // description, and they also hide both face views regardless of the face AI result above.
        myHolder.extraText.setVisibility(View.GONE);
        if (ESharedType.SHARE == cam.getShareType()) {
            myHolder.shareIcon
                    .setVisibility((cam.getSupportStore() == 1 || cam.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            myHolder.shareIcon.setSelected(cam.getUsingCloudService() != null);
            myHolder.thumbImage.setVisibility(View.VISIBLE);
            myHolder.contentView.setVisibility(View.VISIBLE);
            myHolder.deleteImage.setVisibility(View.GONE);
        } else if (ESharedType.SHARED == cam.getShareType()) {
            myHolder.shareIcon.setVisibility(View.GONE);
            myHolder.thumbImage.setVisibility(View.VISIBLE);
            myHolder.contentView.setVisibility(View.GONE);
            myHolder.deleteImage.setVisibility(View.VISIBLE);

            myHolder.avatarImage.setVisibility(View.GONE);
            myHolder.liveImage.setVisibility(View.GONE);

            myHolder.extraText.setVisibility(View.VISIBLE);
            myHolder.extraText.setText(cam.getSharedLeftDaysDes());
        } else {
            myHolder.shareIcon
                    .setVisibility((cam.getSupportStore() == 1 || cam.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            myHolder.shareIcon.setSelected(cam.getUsingCloudService() != null);
            myHolder.thumbImage.setVisibility(View.GONE);
            myHolder.contentView.setVisibility(View.VISIBLE);
            myHolder.deleteImage.setVisibility(View.GONE);
        }
        // The focus text is selected and given focus on every bind, even when it is hidden.
        myHolder.focusText.setSelected(true);
        myHolder.focusText.requestFocus();

        // These holder updates run on every bind and every refresh, after the holder has received
        // the current camera.
        myHolder.updateUpgradeState();
        myHolder.updateTrafficStatus();

        return v;
    }

    /**
     * If the info is missing or quantity is -1, the battery and signal views are hidden and the
     * method returns at once. If isCharge is -1, it returns without touching them, leaving their
     * previous state. Otherwise the styling is posted to ActivityStack.mainHandler, so it runs
     * later, even when called on that thread, against whatever row the holder is bound to at that
     * time.
     */
    public static void updateBatteryView(final BatteryInfo batteryInfo, final CameraItemHolder myHolder, final Camera camera) {
        if (batteryInfo == null || batteryInfo.quantity == -1) {
            myHolder.moreLayout.setVisibility(View.GONE);
            myHolder.statusIcon.setVisibility(View.GONE);
            return;
        }
        if (batteryInfo.quantity == -1 || batteryInfo.isCharge == -1) {
            return;
        }
        ActivityStack.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                applyBatteryStyle(batteryInfo, myHolder);
                // Signal levels: 1 to 19 gives level 0, 20 to 39 level 1, 40 to 59 level 2, and 60
                // or more level 3. Zero or a negative value hides the icon. For example, 35 fails
                // the check for 20 but passes the one for 40, so it gets signal_1. Theme style 0
                // picks the lm_ drawables, and any other value picks dm_.
                int signal = camera.getTrafficSignal();
                if (signal > 0) {
                    myHolder.statusIcon.setVisibility(View.VISIBLE);
                    if (signal < 20) {
                        myHolder.statusIcon.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ?  R.drawable.lm_home_traffic_signal_0: R.drawable.dm_home_traffic_signal_0);
                    } else if (signal < 40) {
                        myHolder.statusIcon.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_home_traffic_signal_1: R.drawable.dm_home_traffic_signal_1);
                    } else if (signal < 60) {
                        myHolder.statusIcon.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_home_traffic_signal_2: R.drawable.dm_home_traffic_signal_2);
                    } else {
                        myHolder.statusIcon.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_home_traffic_signal_3: R.drawable.dm_home_traffic_signal_3);
                    }
                } else {
                    myHolder.statusIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Chooses one of four icon arrays by the charge flag (isCharge == 1) and the theme (style 0 is
     * light), then indexes the array with batteryLevelIndex. For example, a dark theme, not
     * charging, at 45% gives darkEmptyBatteryIcons[2]. A quantity above 100 still uses index 5 but
     * prints the raw number. The number is white on the light theme and black otherwise.
     */
    private static void applyBatteryStyle(BatteryInfo batteryInfo, CameraItemHolder myHolder) {
        boolean lightMode = ActivityStack.themeConfig.themeStyle == 0;
        boolean charged = batteryInfo.isCharge == 1;            // is charging
        int index = batteryLevelIndex(batteryInfo.quantity);
        int[] iconSet = charged ?
                (lightMode ? lightBatteryIcons : darkBatteryIcons) :
                (lightMode ? lightEmptyBatteryIcons : darkEmptyBatteryIcons);
        myHolder.moreLayout.setVisibility(View.VISIBLE);
        myHolder.moreLayout.setBackgroundResource(iconSet[index]);
        myHolder.channelLabel.setText(String.valueOf(batteryInfo.quantity));
        myHolder.channelLabel.setTextColor(ContextCompat.getColor(myHolder.channelLabel.getContext(),
                lightMode ? com.kwad.sdk.R.color.white : com.kwad.sdk.R.color.black));

        // The charging mark shows only while isCharge is 1.
        if (charged) {
            myHolder.cloudIconView.setVisibility(View.VISIBLE);
            myHolder.cloudIconView.setBackgroundResource(lightMode ? R.drawable.lm_home_battery_charging : R.drawable.dm_home_battery_charging);
        } else {
            myHolder.cloudIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles a row already bound by bindCameraItem. Its tag must be a CameraItemHolder, and a
     * null holder camera ends the call early. Battery cameras take their online flag from the
     * database. Other cameras are probed with checkHandle(true) only when checkHandle is true;
     * otherwise the stored flag stands. The result is written back to the Camera, so later binds
     * see it.
     */
    public static void refreshCameraItem(View v, boolean isTraffic, boolean checkHandle, DeviceFrameLoader cb) {
        CameraItemHolder tHolder = (CameraItemHolder) v.getTag();
        final Camera camera = tHolder.camera;
        if (camera == null) {
            return;
        }
        Logger2.debug("CameraItemHelper","refreshCameraItem isOnline="+camera.isOnline());
        // 判断设备是否在线
        Logger2.debug("CameraItemHelper","refreshCameraItem checkHandle isOnline="+camera.isOnline());
        if (CommonUtils.isBatteryCamera(camera)) {
            boolean onlineStatus = CameraPersistence.isOnlineInDb(camera);
            if (onlineStatus){
                camera.setOnline(true);
            }else{
                camera.setOnline(false);
            }
        }else{
            Logger2.debug("CameraItemHelper","refreshCameraItem isOnline="+camera.isOnline());
            if (checkHandle) {
                camera.setOnline(camera.checkHandle(true));
            }
            Logger2.debug("CameraItemHelper","refreshCameraItem checkHandle isOnline="+camera.isOnline());
        }
        final CameraItemHolder myHolder = (CameraItemHolder) v.getTag();

        // An online non-battery camera requests a fresh snapshot only when isTraffic is true. An
        // online battery camera gets its battery badge restyled instead.
        if (camera.isOnline()) {
            if (!CommonUtils.isBatteryCamera(camera)) {
                if (isTraffic) {
                    saveSnapshot(camera, myHolder, cb);
                }
            }
            if (CommonUtils.isBatteryCamera(camera)) {
		        BatteryInfo newInfo = camera.getBatteryInfo();
                Logger2.debug("", "refresh batteryInfo:" + new Gson().toJson(newInfo));
                updateBatteryView(newInfo, myHolder, camera);
            }
            myHolder.focusText.setVisibility(View.GONE);

            // This uses the same sleep handling as bindCameraItem, except that an awake camera's
            // status is also marked selected here.
            if (camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP) {
                myHolder.statusText.setVisibility(View.GONE);
                myHolder.upgradeIcon.setBackgroundResource(R.drawable.home_sleep_mode);
                myHolder.upgradeView.setVisibility(View.VISIBLE);
            } else {
                myHolder.upgradeView.setVisibility(View.GONE);
                myHolder.statusText.setText(R.string.s_on);
                myHolder.statusText.setVisibility(View.VISIBLE);
                myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                myHolder.statusText.setSelected(true);
            }

        } else {
            // The inactive-grant count works as in bindCameraItem, with the same non-null
            // requirement on getActiveGrant() and its list.
            int size = 0;
            for (CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
                if (Constant.GRANT_STATUS_INACTIVE.equals(service.get_grantStatus())) {
                    size++;
                }
            }

            if (size == 0) {
                myHolder.focusText.setVisibility(View.GONE);
            } else {
                myHolder.focusText.setVisibility(View.VISIBLE);
            }
            // Unlike bindCameraItem, this branch ignores the stored flag. A first-connect
            // non-battery camera shows "on" and selected; every other offline case shows off and
            // unselected.
            if (camera.isFirstConnect()) {
                if (CommonUtils.isBatteryCamera(camera)) {
                    myHolder.statusText.setText(R.string.s_off);
                    myHolder.statusText.setSelected(false);
                    myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                } else {
                    myHolder.statusText.setText(R.string.s_on);
                    myHolder.statusText.setSelected(true);
                    myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                }
            } else {
                myHolder.statusText.setText(R.string.s_off);
                myHolder.statusText.setSelected(false);
                myHolder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
            }
            myHolder.statusText.setVisibility(View.VISIBLE);
        }

        myHolder.updateUpgradeState();
        myHolder.updateTrafficStatus();
    }

    /**
     * 用于刷新设备图片
     *
     */
    public static void saveSnapshot(Camera mCamera, final CameraItemHolder myHolder, final DeviceFrameLoader cb) {
        // Returns silently unless the camera is non-null, online and not sleeping, and the SDK's
        // CheckHandle on its handle number returns 2. A null Alexa state passes the == comparison
        // without error.
        if (mCamera == null) {
            return;
        }
        if (!mCamera.isOnline() || mCamera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        } else {
            if (2 != FosSdkJNI.CheckHandle(mCamera.getHandlerNO())) {
                return;
            }
        }

        String filePath = "";
        // The snapshot is written only when external storage reports MEDIA_MOUNTED. The path is
        // the snapshot directory with the MAC address and ".jpg" appended and no separator added,
        // so for a MAC of ab12 it is the directory string followed by ab12.jpg.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filefolderPath = CommonUtils.getSnapshotDir();
            filePath = filefolderPath + mCamera.getMacAddr() + ".jpg";
        } else {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Evicts the in-memory cache entry keyed by the bare MAC address before the capture
        // starts.
        BitmapCache.getInstance().getCache().remove(mCamera.getMacAddr());
        // The capture reports through the callback. Only onSuccess acts: it passes the camera
        // image key and the holder's preview view to cb, which must be non-null by then. Errors
        // and failures are ignored, so the row keeps its previous image.
        new FosSDKMethodImpl().netSnapPicture(mCamera.getHandlerNO(), filePath,
                new CameraCallback() {

                    @Override
                    public void onError(Object t, int index) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        cb.loadFrame(CommonUtils.getCameraImageKey(mCamera),
                                myHolder.iconImage);

                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }
}
