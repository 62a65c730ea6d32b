/*
 * Builds and wires the per-camera rows of one NVR entry in a device list, and handles that entry's
 * own buttons. The caller assigns the public view fields and calls setNvr before anything is
 * clicked. bindChannels rebuilds channelContainer with one B8kIPCView per camera that has a MAC
 * address, reusing views kept by MAC. Each click handler stores the NVR or camera in the
 * application-wide cache under a string key, then starts an activity that reads it. The live and
 * playback paths read the nvr field set by setNvr, not the NVR passed to bindChannels, so the two
 * must refer to the same device.
 */
package app.home.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.B8kIPCView;
import com.zendevo.zendevo.common.userwidget.WifiSettingDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.live.ShareNVRLiveVideoActivity;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;

import cache.BitmapCache;

import util.ActivityNavigator;
import app.util.CommonUtils;

import log.Logger2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import timing.LastClickTime;

/**
 * None of the public view fields are assigned here, so the caller must fill them (at least
 * channelContainer) before bindChannels runs.
 */
public class B8kStationHolder implements View.OnClickListener {
    public LinearLayout channelContainer;
    public ImageButton rootButton;
    public ImageView coverView;
    public ImageButton deleteButton;
    public ImageButton settingButton;
    public ImageButton picButton;
    public View frameView;
    public TextView nameView;
    public TextView titleView;
    private Context context;
    /**
     * Starts at 1 and is replaced in the constructor from the display metrics of the given
     * context.
     */
    private float density = 1;
    /**
     * Set only through setNvr; openPlayback, startLive and onClick dereference it, so a click
     * before setNvr fails.
     */
    private NVR nvr;
    /**
     * May be null; the delete button then does nothing.
     */
    private Handler handler;

    private String viewHolderTag = "B8kStationViewHolder";

    public B8kStationHolder(Context context, Handler handler) {
        super();
        this.handler = handler;
        this.context = context;
        // readDensity is protected and called from the constructor, so an override runs before any
        // subclass fields are initialised.
        density = readDensity(context);
    }


    /**
     * Raw map from camera MAC to WeakReference<B8kIPCView>, hence the casts on read. Entries are
     * never removed; once a view is collected, get returns null and a new view is built.
     */
    private HashMap viewCache = new HashMap();

    /**
     * Caches the NVR and today's date, then the camera for the channel, before starting playback.
     * The same position is used both to look up the camera and as the channel extra. If the lookup
     * returns null, no camera is cached at this step.
     */
    private void openPlayback(int position) {
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
        ZendevoApplication.getInstance().putCache(
                "current_custom_date",
                CalendarUtils.getCurrentDate());

        Intent intent = new Intent(context, NVRPlaybackManageActivity.class);
        final NVRIPCInfo nvrIpcInfo = nvr.getNVRIPCInfo(position);
        if (nvrIpcInfo != null)
            ZendevoApplication.getInstance().putCache("global_current_camera",
                    nvrIpcInfo);
        intent.putExtra("current_channel",
                position);
        context.startActivity(intent);
    }

    /**
     * Opens live video for the channel unless the camera state is -1
     */
    private void onPlayClick(NVRIPCInfo nvrIpcInfo, Context context) {
        // Only the state -1 blocks live video; 0 and every other value go on to startLive.
        if (nvrIpcInfo.isOnline != -1) {
            // The click time goes into a shared static field before the live screen starts.
            LastClickTime.time = System.currentTimeMillis();
            Logger2.debug(viewHolderTag, "click play time------------------------->>>>>>" + LastClickTime.time + ",,bpi.mac=" + nvrIpcInfo.macAddr);
            startLive(context, nvrIpcInfo.channel);
        }
    }

    /**
     * Opens the playback screen for the camera's channel
     */
    private void onPlaybackClick(NVRIPCInfo nvrIpcInfo) {
        // The camera is cached here and again in openPlayback whenever getNVRIPCInfo finds one for
        // the channel, so the looked-up object wins.
        ZendevoApplication.getInstance().putCache("global_current_camera", nvrIpcInfo);
        openPlayback(nvrIpcInfo.channel);
    }


    /**
     * The channel and the info passed on come from the same camera object.
     */
    private void onMoreSettingClick(NVR nvr, NVRIPCInfo nvrIpcInfo, Context context) {
        showWifiDialog(nvr, nvrIpcInfo.channel, nvrIpcInfo, context);
    }

    /**
     * 人脸预览按钮点击
     */
    private static void onFacePreviewClick(NVRIPCInfo bpi, Context context) {

        List<CloudRecordService> mediaServiceList = bpi.getActiveGrant().getRichMediaServiceList();
        boolean isOpenIntelligentService = false;
        for (CloudRecordService cloudRecordService : mediaServiceList){
            if (cloudRecordService.isIntelligentRecognition()){
                isOpenIntelligentService = true;
                break;
            }
        }
        // The result is written onto the camera before it is cached, so the cached object carries
        // the flag.
        bpi.setIntelligentCloudService(isOpenIntelligentService);
        ZendevoApplication.getInstance().putCache("global_current_camera", bpi);
        Class<?> cls;
        if (isOpenIntelligentService) {
            cls = FaceManageActivity.class;
            Intent intent = new Intent(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            BitmapCache.getInstance().getCache().remove(bpi.getMacAddr() + "_face");
        } else {
            Intent intent = new Intent();
            intent.setClass(context, FaceIntroduceActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the nvr field, not a parameter. FLAG_ACTIVITY_NEW_TASK lets the start work from a
     * non-Activity context.
     */
    private void startLive(Context context, int channel) {
        Intent intent = new Intent(context, ShareNVRLiveVideoActivity.class);
        intent.putExtra("current_channel", channel);
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * A null camera leaves the view untouched. The battery shown is a fresh BatteryInfo built from
     * the camera's level and power status fields.
     */
    private void bindView(B8kIPCView bSView, NVRIPCInfo nvrIpcInfo, Context context, int sdkHandle) {
        if (nvrIpcInfo != null) {
            bSView.updateIpcInfo(nvrIpcInfo, context, sdkHandle);
            bSView.setIPCName(nvrIpcInfo.getDeviceName());
            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.setLevel(nvrIpcInfo.batteryLevel);
            batteryInfo.setStatus(nvrIpcInfo.powerStatus);
            bSView.setBattery(batteryInfo);
        }
    }

    private void showWifiDialog(NVR nvr, int ChannelNuber, NVRIPCInfo info, Context context) {
        Dialog dialog = new WifiSettingDialog(context,
                R.style.wifi_dialog, nvr, ChannelNuber, info);
        dialog.show();
    }

    /**
     * A null NVR returns early and leaves the container as it was. Otherwise the container is
     * emptied and refilled in the order of getNvripcInfos. Cameras that are null or have an empty
     * MAC get no row. The handle check runs once per bind, and its result goes to every row.
     */
    public void bindChannels(NVR nvr, Context context) {
        if (nvr == null)
            return;
        channelContainer.removeAllViews();
        int check_type = FosSdkJNI.CheckHandle(nvr.getSDKHandler());
        for (final NVRIPCInfo nvrIpcInfo : nvr.getNvripcInfos()) {

            if (nvrIpcInfo == null || TextUtils.isEmpty(nvrIpcInfo.getMacAddr())) {
                continue;
            }
            B8kIPCView bSView = null;
            // Reuse is keyed by MAC, so a camera keeps its view across binds even if its position
            // in the list changes.
            if (viewCache.get(nvrIpcInfo.macAddr) != null) {
                bSView = (B8kIPCView) ((WeakReference) viewCache.get(nvrIpcInfo.macAddr)).get();
            }
            if (bSView == null) {
                bSView = new B8kIPCView(context);
            }
            // Both the frame and the view are tagged with the MAC, so a view can be found again by
            // its camera.
            bSView.getFrame().setTag(nvrIpcInfo.macAddr);
            // setChannelCount receives the camera's channel number, not a count of cameras.
            bSView.setChannelCount(nvrIpcInfo.channel);
            // Listeners are replaced on every bind. Each lambda captures this iteration's camera,
            // so a reused view never keeps a stale camera.
            bSView.setOnPlyClickListener(() -> onPlayClick(nvrIpcInfo, context));
            bSView.setOnPlaybackClickListener(() -> onPlaybackClick(nvrIpcInfo));
            bSView.setOnMoreSettingClickListener(() -> onMoreSettingClick(nvr, nvrIpcInfo, context));
            bSView.setOnFacePreviewClickListener(() -> onFacePreviewClick(nvrIpcInfo, context));
            bSView.setOnLiveChatClickListener(new B8kIPCView.LiveChatClickListener() {
                @Override
                public void onClick() {
                    String countryCode = Account.getInstance().getIpCountry();
                    if ("US".equals(countryCode)) {

                    }
                }
            });
            //按钮购买续费点击事件
            bSView.setOnCloudExpireClickListener(new B8kIPCView.CloudExpireClickListener() {
                @Override
                public void onClick() {
                    // With an AI-service expiry, a web page opens on the URL built by
                    // CommonUtils.getAiServiceUrl. With no expiry info, or any other kind, the
                    // camera is cached under CLOUD_PRODUCT_DEVICE and the cloud product page
                    // opens.
                    CloudServiceExpiredInfo expiredInfo = nvrIpcInfo.getExpiredInfo();
                    if (expiredInfo != null && expiredInfo.isAiService()) {
                        String redirectUrl = CommonUtils.getAiServiceUrl(nvrIpcInfo);
                        Intent thirdWebIntent = new Intent();
                        thirdWebIntent.putExtra("extar_third_web_tittle", context.getString(R.string.s_smart_recognition_service));
                        thirdWebIntent.setClass(context, ThirdWebActivity.class);
                        thirdWebIntent.putExtra("redirectUrl", redirectUrl);
                        context.startActivity(thirdWebIntent);
                    } else {
                        ZendevoApplication.getInstance().putCache(Constant.CLOUD_PRODUCT_DEVICE, nvrIpcInfo);
                        Intent intent = new Intent(context, CloudServiceProductH5Activity.class);
                        context.startActivity(intent);
                    }

                }
            });

            bSView.setTag(nvrIpcInfo.macAddr);
            // The map entry is rewritten even for a reused view, so it always points at the view
            // now in the container.
            viewCache.put(nvrIpcInfo.macAddr, new WeakReference<>(bSView));
            // Binding runs after the listeners are set and before the view is added, so the row is
            // complete when it appears.
            bindView(bSView, nvrIpcInfo, context, check_type);
            channelContainer.addView(bSView);
        }
    }

    /**
     * Returns the screen density scale of the given context's resources.
     */
    protected float readDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public void setNvr(NVR nvr) {
        this.nvr = nvr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_station_setting:
                ZendevoApplication.getInstance().putCache("global_current_nvr",
                        nvr);
                ActivityNavigator.startActivity((Activity) context,
                        NVRSettingActivity.class, false, true);
                break;
            case R.id.imgbtn_delete:
                if (handler != null) {
                    Message message = new Message();
                    message.obj = nvr;
                    message.what = 1013;
                    handler.sendMessage(message);
                }
                break;
            case R.id.imgbtn_pic:
                String countryCode = Account.getInstance().getIpCountry();
                if ("US".equals(countryCode)) {

                }
                break;
            case R.id.re_root:
                ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                // For a restricted UID, the click only updates the cache and no screen opens.
                if (!CommonUtils.isRestrictedUid(nvr.getUid())) {
                    if (ESharedType.SHARED == nvr.getShareType()) {
                        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                        Intent intent = new Intent(context, ShareNVRLiveVideoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                        Intent intent = new Intent(context, ShareNVRLiveVideoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
