package com.zendevo.zendevo.module.live;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import app.util.CommonUtils;
import app.db.CameraPersistence;
import log.Logger2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import request.DevicePermissionRequest;
import request.FreeCloudActivateRequest;

import net.RequestManager;
import net.ResponseInfo;
import net.ResponseListener;

import view.LiveVideoView;

/**
 * Live video screen. Its menus depend on play_camera's capabilities and share type, and for shared
 * devices also on permissions fetched from the server.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener,
        VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    @BindView
    View ly_menu_lightning;

    @BindView
    View ly_menu_ptz;

    @BindView
    View ly_doorbell_menu_talk;

    @BindView
    View ly_menu_talk;

    @BindView
    View ly_menu_video_call;

    @BindView
    ImageButton doorbell_full_screen_talk;

    @BindView
    ImageButton ib_full_screen_talk;

    @BindView
    ImageButton ib_full_screen_ptz;
    @BindView
    FrameLayout live_full_screen_zoom;

    @BindView
    TextView tv_live_video_cloud_service;

    @BindView
    TextView tv_live_video_playback;

    @BindView
    TextView tv_live_video_radar_detection;

    @BindView
    TextView tv_live_video_light_control;

    @BindView
    TextView tv_live_video_call_faq;

    @BindView
    TextView tv_live_video_rtmp_seting;

    @BindView
    TextView tv_live_video_graphics_seting;

    @BindView
    TextView tv_live_video_favor_position;

    @BindView
    TextView tv_live_video_device_info;

    @BindView
    View ly_menu_traffic;

    @BindView
    View ly_video_double_speed;

    @BindView
    TextView tv_live_video_share_device;

    @BindView
    View tv_live_video_smart_detect;

    @BindView
    View btn_navigate_help;

    private LiveVideoPresentor liveVideoPresentor;

    private Camera play_camera;

    /**
     * Decides whether permission results are applied to the windowed menus or the full-screen
     * menus.
     */
    private boolean isFullScreen = false;

    /**
     * Set from the controlDev permission of a shared device, and false until that reply arrives.
     */
    private boolean controlDev;

    /**
     * Set from the viewVideo permission of a shared device, and false until that reply arrives.
     */
    private boolean controlPlayback;


    /**
     * Sets each menu entry's visibility from play_camera's capabilities and share type. Most views
     * are null-checked. Those used without a check must be bound in every layout this activity
     * uses.
     */
    private void AllMenuShow() {

        if (play_camera == null) {
            return;
        }

        // Because && binds tighter than ||, isLightningOnly alone shows the lightning menu;
        // otherwise it needs a new, one-key or third-party device that is not a special model and
        // supports lightning.
        if ((CommonUtils.isNewDevice(play_camera)
                || CommonUtils.isOneKeyDevice(play_camera.getIpcUid())
                || CommonUtils.isThirdPartyDevice(play_camera.getIpcUid()))
                && !CommonUtils.isSpecialModel(play_camera)
                && CommonUtils.isSupportLightning(play_camera)
                || CommonUtils.isLightningOnly(play_camera)) {
            if (ly_menu_lightning != null) {
                ly_menu_lightning.setVisibility(View.VISIBLE);
            }
        } else {
            if (ly_menu_lightning != null) {
                ly_menu_lightning.setVisibility(View.GONE);
            }
        }

        if (ly_menu_video_call != null) {
            if (CommonUtils.supportsVideoCall(play_camera)) {
                ly_menu_video_call.setVisibility(View.VISIBLE);
            } else {
                ly_menu_video_call.setVisibility(View.GONE);
            }
        }

        // The full-screen PTZ button follows product type only, whatever the share type.
        if (CommonUtils.isPanTilt(play_camera.getProductAllInfo())
                || CommonUtils.isPanTiltV2(play_camera.getProductAllInfo()) || CommonUtils.isPtzModel(play_camera.getProductAllInfo()) || CommonUtils.isPtzSeries(play_camera.getProductAllInfo())) {

            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.VISIBLE);
            }

        } else {

            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.GONE);
            }
        }
        if (CommonUtils.isDoorbellDevice(this.play_camera) || CommonUtils.isDoorbellTalkCamera(this.play_camera)) {
            if (ly_menu_talk != null) {
                ly_menu_talk.setVisibility(View.GONE);
                // Only ly_menu_talk is null-checked, but the other three talk views must then
                // exist too. Doorbell talk and normal talk are exclusive, both in the menu and in
                // full screen.
                ly_doorbell_menu_talk.setVisibility(View.VISIBLE);
                doorbell_full_screen_talk.setVisibility(View.VISIBLE);
                ib_full_screen_talk.setVisibility(View.GONE);
            }
        } else {
            if (ly_menu_talk != null) {
                ly_menu_talk.setVisibility(View.VISIBLE);
                ly_doorbell_menu_talk.setVisibility(View.GONE);
                doorbell_full_screen_talk.setVisibility(View.GONE);
                ib_full_screen_talk.setVisibility(View.VISIBLE);
            }
        }

        //cloud service
        if (tv_live_video_cloud_service != null) {
            int supportStore = play_camera.getSupportStore();
            // Cloud service is offered only when supportStore is exactly 1 and the device is not
            // shared.
            if (1 == supportStore && ESharedType.SHARED != play_camera.getShareType()) {
                tv_live_video_cloud_service.setVisibility(View.VISIBLE);
            } else {
                tv_live_video_cloud_service.setVisibility(View.GONE);
            }

        }
        if (ly_menu_traffic != null) {
            if (CommonUtils.isTrafficSupported(play_camera.getIpcUid()) &&
                    ESharedType.SHARED != play_camera.getShareType()) {
                ly_menu_traffic.setVisibility(View.VISIBLE);
            }else{
                ly_menu_traffic.setVisibility(View.GONE);
            }
        }

        if (tv_live_video_playback != null) {
            if (ESharedType.SHARED != play_camera.getShareType()) {

                int supportStore = play_camera.getSupportStore();

                // Hidden only when the device has neither cloud storage (supportStore 1) nor
                // playback support.
                if (supportStore != 1 && !CommonUtils.supportsPlayback(play_camera)) {
                    tv_live_video_playback.setVisibility(View.GONE);
                } else {
                    tv_live_video_playback.setVisibility(View.VISIBLE);
                }
            } else {

                int supportStore = play_camera.getSupportStore();
                int visible;
                if (supportStore == 1 || CommonUtils.supportsPlayback(play_camera)) {
                    visible = View.VISIBLE;
                } else {
                    visible =  View.GONE;
                }
                // For shared devices the visibility goes through loadLiveVideoPlaybackView instead
                // of being set directly. The permission reply can later narrow it.
                loadLiveVideoPlaybackView(visible);
            }
        }



        if (play_camera != null) {

            if (play_camera.isHotSpotDevice()) {

                tv_live_video_share_device.setVisibility(View.GONE);

            } else {

                int visibility = ESharedType.NOT_SHARE == play_camera.getShareType() ? View.VISIBLE : View.GONE;
                tv_live_video_share_device.setVisibility(View.GONE);
            }

        }
        if (tv_live_video_smart_detect != null) {

            tv_live_video_smart_detect.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        if (ly_menu_ptz != null) {
            int visibility;
            if (ESharedType.SHARED != play_camera.getShareType()) {
                if (CommonUtils.isPanTilt(play_camera.getProductAllInfo()) || CommonUtils.isPanTiltV2(play_camera.getProductAllInfo()) ||
                        CommonUtils.isPtzModel(play_camera.getProductAllInfo()) || CommonUtils.isPtzSeries(play_camera.getProductAllInfo())) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                ly_menu_ptz.setVisibility(visibility);
            } else {
                if (CommonUtils.isPanTilt(play_camera.getProductAllInfo()) || CommonUtils.isPanTiltV2(play_camera.getProductAllInfo()) ||
                        CommonUtils.isPtzModel(play_camera.getProductAllInfo()) || CommonUtils.isPtzSeries(play_camera.getProductAllInfo())) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                // Shared devices route PTZ visibility through loadPTControlView. The product
                // checks are the same as for owned devices.
                loadPTControlView(visibility);
            }

        }

        if (tv_live_video_favor_position != null) {
            int visibility = View.GONE;
            // Favourite positions need product support, a non-hotspot device and an unshared
            // device.
            if (CommonUtils.supportsFavoritePosition(play_camera.getProductAllInfo()) && !play_camera.isHotSpotDevice() && ESharedType.SHARED != play_camera.getShareType()) {
                visibility = View.VISIBLE;
            }
            tv_live_video_favor_position.setVisibility(visibility);

        }

        if (CommonUtils.isChinaRegion() &&
                getResources().getConfiguration().locale.getCountry().equals("CN")) {

            if (ESharedType.SHARED != play_camera.getShareType() && CommonUtils.supportsVideoCall(play_camera)) {
                tv_live_video_call_faq.setVisibility(View.GONE);
            } else {

                tv_live_video_call_faq.setVisibility(View.GONE);
            }
        } else {

            tv_live_video_call_faq.setVisibility(View.GONE);
        }


        if (play_camera != null){

            int visibility = ESharedType.NOT_SHARE == play_camera.getShareType() ? View.VISIBLE : View.GONE;
            tv_live_video_device_info.setVisibility(View.GONE);

        }
        if ("US".equals(Account.getInstance().getIpCountry())) {

            btn_navigate_help.setVisibility(View.GONE);
            refreshNavigateTitleMirror();
        } else {
            btn_navigate_help.setVisibility(View.GONE);
            refreshNavigateTitleMirror();

        }

        if (ly_video_double_speed != null) {

            ly_video_double_speed.setVisibility(CommonUtils.supportsDoubleSpeed(play_camera) ? View.VISIBLE : View.GONE);
        }


        if (tv_live_video_light_control != null) {
            // Light control is offered for mini devices, cameras without a light and Wi-Fi
            // doorbells, and only when not shared.
            tv_live_video_light_control.setVisibility((CommonUtils.isMiniDevice(play_camera) || CommonUtils.isCameraWithoutLight(play_camera) || CommonUtils.isWifiDoorbell(play_camera)) && ESharedType.SHARED != play_camera.getShareType()?View.VISIBLE:View.GONE);
        }
        // The radar, RTMP and graphics entries are used without a null check. They are hidden for
        // shared devices or when the feature is unsupported.
        tv_live_video_radar_detection.setVisibility(ESharedType.SHARED == play_camera.getShareType() || !CommonUtils.supportsRadar(play_camera) ? View.GONE : View.VISIBLE);

        tv_live_video_rtmp_seting.setVisibility(ESharedType.SHARED == play_camera.getShareType() || !CommonUtils.supportsRtmp(play_camera) ? View.GONE : View.VISIBLE);
        tv_live_video_graphics_seting.setVisibility(ESharedType.SHARED == play_camera.getShareType() || !CommonUtils.supportsRtmp(play_camera) ? View.GONE : View.VISIBLE);
        play_camera.getShareType();
    }

    // Loads the permissions granted on a shared device and shows the menus they allow
    private void GetSharedDevicePermission(String ipcuid){

        DevicePermissionRequest devicePermissionRequest = new DevicePermissionRequest(ipcuid, "");
        RequestManager.getInstance().submit(RequestManager.createTask(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {

                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    // Each key is optional. An absent or null key leaves the current menus and
                    // flag untouched.
                    if(!jsonObject.isNull("controlDev")){

                        controlDev  = jsonObject.getBoolean("controlDev");
                        // With control rights, only one menu set is shown: the windowed menu, or
                        // the full-screen menu when isFullScreen.
                        loadLiveVideoMenuLayoutView(controlDev && !isFullScreen ? View.VISIBLE : View.GONE);
                        loadFullScreenFunctionMenuView(controlDev && isFullScreen ? View.VISIBLE : View.GONE);
                        // Losing control while in full screen also hides the zoom panel if it is
                        // showing.
                        if (null != live_full_screen_zoom && !controlDev && isFullScreen) {

                            if(live_full_screen_zoom.isShown()){
                                live_full_screen_zoom.setVisibility( View.GONE);
                            }
                        }
                        loadPTControlView(controlDev && !isFullScreen ? View.VISIBLE : View.GONE);


                    }

                    if(!jsonObject.isNull("viewVideo")){
                        controlPlayback  = jsonObject.getBoolean("viewVideo");
                        // Playback for a shared device needs device playback support and the
                        // viewVideo permission, and is shown only outside full screen.
                        loadLiveVideoPlaybackView(CommonUtils.supportsPlayback(play_camera)
                                && controlPlayback && !isFullScreen ? View.VISIBLE : View.GONE);

                    }


                } catch (Exception e) {
                    // A non-JSON or non-String response lands here and leaves the menus as they
                    // were.
                    e.printStackTrace();
                }

            }

            // A failed request changes nothing, so shared-device menus keep their previous
            // visibility.
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String message) {


            }
        }, devicePermissionRequest).prepare());
    }

    /**
     * Only pan-tilt and PTZ-model products toggle the zoom panel. For other products the call
     * leaves it unchanged.
     */
    private void LiveFullScreenZoom(boolean ShowZoom){

        if (null != play_camera && null != live_full_screen_zoom && (CommonUtils.isPanTilt(play_camera.getProductAllInfo()) || CommonUtils.isPtzModel(play_camera.getProductAllInfo()))) {
            live_full_screen_zoom.setVisibility(ShowZoom ? View.VISIBLE : View.GONE);
        }



    }

    /**
     * Free-cloud offer dialog. It is not cancelable, so only the cancel icon or the get-for-free
     * button closes it.
     */
    private void NewFunctionDialog(final CurrentCloudServcer currentCloudServcer){

        final Dialog dialog = new Dialog(this, com.ivyiot.IvySmart.R.style.MyDialogStyle);
        dialog.setContentView(com.ivyiot.IvySmart.R.layout.common_cloudserver_dialog);
        dialog.show();

        ImageView cancel = (ImageView) dialog.findViewById(com.meishu.sdk.R.id.cancel);
        TextView get_for_free = (TextView) dialog.findViewById(com.ivyiot.IvySmart.R.id.get_for_free);

        // The camera write runs on the background executor, off the UI thread.
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {

                CameraPersistence.saveCamera(play_camera);
                play_camera.setFreeCloudSwitch(1);
            }
        });


        dialog.setCancelable(false);
        get_for_free.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The click is recorded before the activation request is sent.
                Constant.freeCloudClicked = true;
                activeFreeCloudService(play_camera, currentCloudServcer.getActivityCode());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns silently, with no progress shown, when the camera is null or its MAC address or the
     * activity code is empty.
     */
    private void activeFreeCloudService(final Camera camera, final String activityCode) {

        if (camera == null) {
            return;
        }

        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) return;
        showProgress();
        FreeCloudActivateRequest freeCloudActivateRequest = new FreeCloudActivateRequest(camera, activityCode);
        RequestManager.getInstance().submit(RequestManager.createTask(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {

                // On success the presenter rechecks rich-media service and activates free cloud.
                // On failure the activity is told the activation did not succeed.
                liveVideoPresentor.checkRichMediaService(camera);
                liveVideoPresentor.activateFreeCloud(camera);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String message) {

                activeFreeCloudServiceSucceedOrFail(false);
            }
        }, freeCloudActivateRequest).prepare());
    }

    /**
     * Reads the per-stream parameters from a stream-change event and applies the bitrate and
     * resolution of entry streamType. Events are ignored while a definition change is still in
     * progress, so they cannot override the pending choice.
     */
    private void analyseVideoParam(int streamType, String json) {

        Logger2.debug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + json + "  streamType:" + streamType);
        if (liveVideoPresentor.isDefinitionChanging()) {
            return;
        }

        if (TextUtils.isEmpty(json) || null == play_camera || streamType < 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.isNull("param")) {
                JSONArray jsonArray = jsonObject.getJSONArray("param");
                // Both arrays match the entry count. An entry missing bitRate or resolution leaves
                // 0 in that slot.
                int[] mBitrateValue = new int[jsonArray.length()];
                int[] mResolution = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (!obj.isNull("bitRate")) {
                        mBitrateValue[i] = obj.getInt("bitRate");
                    }
                    if (!obj.isNull("resolution")) {
                        mResolution[i] = obj.getInt("resolution");
                    }
                }
                // streamType must index an entry of param. Only negative values are filtered
                // above. For example, with two entries and streamType 1, the second entry's
                // bitRate and resolution are used.
                Logger2.debug("", "liveVideoPresentor getVideoStreamMode " + "bitRate:" + mBitrateValue[streamType]
                        + " resolution:" + mResolution[streamType]);

                liveVideoPresentor.changeDefinition(play_camera.getHandlerNO(), mBitrateValue[streamType], mResolution[streamType]);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }





}
