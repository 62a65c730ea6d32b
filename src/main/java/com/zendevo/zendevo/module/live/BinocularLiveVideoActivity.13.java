package com.zendevo.zendevo.module.live;
import app.dialog.AddFavoritePlacesDialog;
import app.dialog.CustomDialog;
import app.dialog.H5WebDialog;
import app.dialog.ExpiredTipDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;
import app.util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;
import app.util.DateUtils;

import app.request.MigrateRequest;
import app.request.H5ActivityRequest;

import app.net.RequestManager;

import app.cloud.FreeCloudServiceDialog;

import app.view.LiveVideoView;

import log.Logger2;

import prefs.AppSettings;

import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

/**
 * Live view for a two-lens camera, with top and bottom frames. It implements the LiveVideoView
 * callbacks driven by LiveVideoPresentor.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    /**
     * Each prefix is joined with the camera MAC, giving one flag per camera. Expired and
     * expiring-soon tips are closed separately.
     */
    private static final String CLOSE_IPC_SERVICE_EXPIRED = "close_service_expired_";
    private static final String CLOSE_IPC_SERVICE_EXPIRES = "close_service_expires_";
    private static final String SHOW_PURCHASED_SERVICES_DIALOG = "sp_show_purchased_services_dialog";

    private int hdsdValue = 0;
    private boolean isFullScreen = false;
    /**
     * While false, the dialog-showing callbacks return without showing anything.
     */
    private boolean is_run = false;

    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;

    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;

    private boolean isOpenDoubleAudio;

    private boolean isTopVideoPlaying;
    private boolean isBottomVideoPlaying;


    private ExpiredTipDialog ipcSeviceExpireTipDialog;
    /**
     * 设备
     */
    private Camera play_camera;
    private boolean firstLoadFrame;
    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;
    HeadsetPlugReceiver headsetPlugReceiver;
    private CloudServiceExpiredInfo cloudExpiredInfo;
    private LiveVideoPresentor liveVideoPresentor;
    private FreeCloudServiceDialog freeCloudServiceDialog;
    /**
     * Set while the favourite places dialog is open.
     */
    boolean isShwoAddFavoritePlacesDialog;
    private H5WebDialog mH5ActivityDialog;
    /**
     * True while portrait is forced for the favourite places dialog.
     */
    private boolean mProhibitOrientation;
    private AMPSInterstitialAd mAMPSInterstitialAd;
    private IVYPresetFragment presetFragment;
    private Handler mReloginHandler;

    @Override
    public void setMirrorSuccess(int mRotateMode) {
        if (tv_live_video_horizontal_flip != null) {
            // Mode 1 marks the flip control selected. Any other mode clears it.
            tv_live_video_horizontal_flip.setSelected(mRotateMode == 1);
        }
    }
    @Override
    public void setViewByProductAllInfo(ProductAllInfo productAllInfo) {
        //设备开启listen
        if ( play_camera != null && ib_audio != null && (play_camera.getAudioState() == 1 || isOpenDoubleAudio) && !ib_audio.isSelected() ) {
            liveVideoPresentor.toggleListen(play_camera);
        }
        // The null check keeps the headset receiver from being registered twice for this activity.
        if (CommonUtils.needHeadsetReceiver(play_camera) && headsetPlugReceiver == null) {
            registerHeadsetPlugReceiver();
            CommonUtils.onHeadsetReceiverRegistered();
        }
        refreshAllWidgetEnable();
        Logger2.debug("", "fixbug721 changeDefinitionSucc index0:" + hdsdValue);
        changeDefinitionSucc(hdsdValue);

        getNetTypeState(productAllInfo);

        // RTMP is started only for cameras that are not shared with this account.
        if (CommonUtils.isSupportRtmp(play_camera) && (ESharedType.SHARED != play_camera.getShareType())) {
            liveVideoPresentor.requestRtmpStart(play_camera);
        }
    }
    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
        if(!is_run) return;
        Logger2.debug("LiveVideoActivity", "currentCloudServcer.getMultiFreeServiceList=" + new Gson().toJson(currentCloudServcer.getMultiFreeServiceList()));

        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.myDialog, currentCloudServcer);
        }
        // Built once and reused, so later calls show the dialog created from the first info. In
        // full screen it is dismissed instead of shown.
        if (!isFullScreen) {
            if (live_video_window != null) {
                freeCloudServiceDialog.show();
            }
        } else {
            Logger2.debug("LiveVideoActivity", "showActiveFreeCloudService isFullScreen2=" + isFullScreen);
            freeCloudServiceDialog.dismiss();
        }
    }
    @Override
    public void showActiveFreeSmartPush(CurrentCloudServcer currentCloudServcer) {
        if(!is_run) return;
        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.myDialog, currentCloudServcer);
        }
        if (!isFullScreen) {
            if (live_video_window != null) {
                freeCloudServiceDialog.show();
            }
        } else {
            freeCloudServiceDialog.dismiss();
        }
    }

    @Override
    public void showAuthorizeDialog() {
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_authorize_migrate)
                .setViewText((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        dialog.setViewClickListener(R.id.tv_migrate_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining reports status 1 is never sent here; declining sends 2, and agreeing
                // below sends 1. Both set the local status to 2.
                MigrateRequest migrateRequest = new MigrateRequest(play_camera.getIpcUid(), 2);
                RequestManager.getInstance().enqueue(RequestManager.createTask(null, migrateRequest).build());
                play_camera.setMigratedStatus(2);
            }
        });

        dialog.setViewClickListener(R.id.tv_migrate_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MigrateRequest migrateRequest = new MigrateRequest(play_camera.getIpcUid(), 1);
                RequestManager.getInstance().enqueue(RequestManager.createTask(null, migrateRequest).build());
                // Stop this camera's stream before the move, then reconnect after 30000 ms (30 s).
                // The uid is captured now, so the delayed relogin targets this camera even if
                // play_camera changes meanwhile.
                liveVideoPresentor.stopStreamCapture(play_camera.getHandlerNO());
                play_camera.setMigratedStatus(2);
                final String ipcUid = play_camera.getIpcUid();
                // 延时重连。
                mReloginHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRelogin(ipcUid);
                    }
                }, 30000);
            }
        });
        dialog.show();
    }

    @Override
    public void showCloudServiceExpireTip(CloudServiceExpiredInfo info) {
        if (info == null) {
            return;
        }
        final Camera camera = play_camera;

        if (camera == null) {
            return;
        }

        AppSettings appSettings = new AppSettings(BinocularLiveVideoActivity.this);

        cloudExpiredInfo = info;

        // When expireTime equals ZERO's value, the label is reset and both per-camera close flags
        // are cleared. A later expiry then shows its tip again.
        if (EExpiredRule.ZERO.value() == info.getExpireTime()) {
            tv_live_video_cloud_service.setText(R.string.s_cloud_service);
            tv_live_video_cloud_service.setSelected(false);
            appSettings.setBooleanValue(CLOSE_IPC_SERVICE_EXPIRED + camera.getMacAddr(), false);
            appSettings.setBooleanValue(CLOSE_IPC_SERVICE_EXPIRES + camera.getMacAddr(), false);
            return;
        }

        // 过期/将到期
        EExpiredRule eExpiredRule = EExpiredRule.ZERO;
        int leftDays = (int) info.getLeftDays();
        // The same threshold sets both the label and which close flag applies. leftDays below
        // ZERO's value counts as expired, and equal or above counts as expiring soon.
        if (eExpiredRule.value() > leftDays) {
            tv_live_video_cloud_service.setText(R.string.expired);
        } else {
            tv_live_video_cloud_service.setText(R.string.s_expiring_soon);
        }

        tv_live_video_cloud_service.setSelected(true);
        // At most one tip dialog per activity instance. The label above is still updated on every
        // call.
        if (ipcSeviceExpireTipDialog != null) {
            return;
        }
        if(!is_run) {
            return;
        }
        // A tip the user closed for this camera stays hidden until the flags are cleared by the
        // reset branch above.
        if (eExpiredRule.value() > leftDays && appSettings.isFlagSet(CLOSE_IPC_SERVICE_EXPIRED + camera.getMacAddr())) {
            return;
        }
        if (eExpiredRule.value() <= leftDays && appSettings.isFlagSet(CLOSE_IPC_SERVICE_EXPIRES + camera.getMacAddr())) {
            return;
        }
        ipcSeviceExpireTipDialog = new ExpiredTipDialog(BinocularLiveVideoActivity.this, R.style.wifi_dialog, info, camera);
        ipcSeviceExpireTipDialog.show();
    }


    @Override
    public void showConnectingView(String connectingDes) {
        if (navigate_title != null) {
            navigate_title.setText(connectingDes);
            refreshNavigateTitleMirror();
        }
        // Cleared so the next frame received is treated as the first after this connect.
        firstLoadFrame = false;
        if (imgv_loading  != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            imgv_loading.setImageResource(R.drawable.cloud_video_encryption_load_anim);
            ((AnimationDrawable) imgv_loading.getDrawable()).start();
            startLiveCountDown(30, 0, 60);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        CommonUtils.markCameraConnecting(play_camera);
        ll_alexa_wake_up.setVisibility(View.GONE);
        if (play_camera != null) {
            // Both lens flags reset, so each of the top and bottom views must report playing again
            // after reconnecting.
            beginImageTask(play_camera.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
            isTopVideoPlaying = false;
            isBottomVideoPlaying = false;
        }

        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.VISIBLE);
            // Progress text starts at 0% on every connect attempt.
            uv_connecting_describe.setText(getString(R.string.cloud_video_encryption, "0%"));
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        refreshAllWidgetEnable();
    }

    @Override
    public void showFirmwareUpgradeDia(final FirmwareUpgradeLink firmwareUpgradeLink, final Camera camera) {
        if(!is_run) {
            return;
        }
        // Upgrade prompts are skipped while the free cloud service dialog is open, so the two do
        // not stack.
        if(freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()){
            return;
        }
        Logger2.info("", "===========needShowUpgradeDia  remind: " + firmwareUpgradeLink.remind);
        // remind 1 is an optional prompt and 2 is forced. Any other value shows nothing.
        switch (firmwareUpgradeLink.remind) {
            case 1:
                int upgradeFlag = needShowUpgradeDia(firmwareUpgradeLink.version);
                // -1 means no prompt. A camera already upgrading also gets no prompt and falls
                // through to the authorization check.
                if (upgradeFlag > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDia(upgradeFlag, firmwareUpgradeLink.description, firmwareUpgradeLink.version);
                } else {
                    liveVideoPresentor.checkFirmwareAuthorize(camera);
                }
                break;

            case 2:
                showForceUpgradeDia(firmwareUpgradeLink.description);
                break;

        }
    }

    @Override
    public void showIOTFirmwareUpgradeDia(IOTFirmwareUpgradeLink firmwareUpgradeLink, final Camera camera) {
        if(!is_run) {
            return;
        }
        if (freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()) {
            return;
        }
        Logger2.info("", "===========needShowUpgradeDia  remind: " + firmwareUpgradeLink.upgradeModel);
        // For IOT links the optional value is 1 and the forced value is 3. Other values show
        // nothing.
        switch (firmwareUpgradeLink.upgradeModel) {
            case 1:
                int upgradeFlag = needShowUpgradeDia(firmwareUpgradeLink.firmwareVersion);
                if (upgradeFlag > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    // Devices with country CN get the Chinese description. All others get the
                    // English one.
                    showNormalUpgradeDia(upgradeFlag, ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? firmwareUpgradeLink.desChinese : firmwareUpgradeLink.desEnglish, firmwareUpgradeLink.firmwareVersion);
                } else {
                    liveVideoPresentor.checkFirmwareAuthorize(camera);
                }
                break;

            case 3:
                showForceUpgradeDia(ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? firmwareUpgradeLink.desChinese : firmwareUpgradeLink.desEnglish);
                break;

        }
    }

    public void showInterstitialAd() {
        Logger2.info("", "showInterstitialAd");
        try {
            if (play_camera == null) {
                return;
            }

            // Ads load only for the CN zone, and never while skipInterstitialAd is set.
            if (Account.getInstance().getZone() == null || EFosCloudZone.CN != Account.getInstance().getZone() || ActivityStack.skipInterstitialAd) {
                return;
            }
            String currentDate = DateUtils.getCurrentDate();
            AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
            long adCache = settings.getInterstitialAdRule(play_camera.getMacAddr());
            String cacheDate = DateUtils.formatDate("yyyy-MM-dd", adCache);
            int interstitialAdCount = settings.getInterstitialAdCount(play_camera.getMacAddr());
            // On a new day the stored count goes back to 0, so the daily limit starts over.
            if (!cacheDate.equals(currentDate)) {
                settings.setInterstitialAdCount(0, play_camera.getMacAddr());
            }

            // 每天最多两次，间隔至少10分钟
            if (!cacheDate.equals(currentDate) || (System.currentTimeMillis() - adCache >= 600000L && interstitialAdCount < 2)) {
                AMPSRequestParameters aParam = new AMPSRequestParameters.Builder()
                        .setSpaceId(Constant.INTERSTITIAL_AD_SPACE_ID)
                        .setTimeOut(5000)
                        .setWidth(600)
                        .setHeight(600)
                        .build();
                mAMPSInterstitialAd = new AMPSInterstitialAd(this, aParam, new AMPSInterstitialLoadEventListener() {
                    @Override
                    public void onAmpsAdLoaded() {
                        /**
                         * 广告成功加载
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAdLoad");
                        // Time and count are recorded when the ad loads, before it is shown. They
                        // use the count read before the request.
                        settings.setInterstitialAdRule(System.currentTimeMillis(), play_camera.getMacAddr());
                        if (interstitialAdCount < 2) {
                            settings.setInterstitialAdCount(interstitialAdCount + 1, play_camera.getMacAddr());
                        }
                        mAMPSInterstitialAd.show(BinocularLiveVideoActivity.this);
                    }

                    @Override
                    public void onAmpsAdFailed(AMPSError ampsError) {
                        /**
                         * 广告加载失败
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                    }

                    @Override
                    public void onAmpsAdShow() {
                        /**
                         * 广告物料渲染成功
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdShow");
                    }

                    @Override
                    public void onAmpsAdDismiss() {
                        /**
                         * 广告关闭
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdDismiss");
                    }

                    @Override
                    public void onAmpsAdClicked() {
                        /**
                         * 广告点击
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdClicked");
                    }

                    @Override
                    public void onAmpsVideoPlayStart() {
                        /**
                         * 视频广告播放开始
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsVideoPlayStart");
                    }

                    @Override
                    public void onAmpsVideoPlayEnd() {
                        /**
                         * 视频广告播放结束
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsVideoPlayEnd");
                    }

                    @Override
                    public void onAmpsSkippedAd() {
                        /**
                         * 视频广告播放跳过
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsSkippedAd");
                    }
                });
                mAMPSInterstitialAd.loadAd();
            }
        } catch (Throwable e) {
            Logger2.error("", "Throwable=" + e.getMessage());
        }
    }

    public void showPurchasedSservicesDialog() {
        AnalyticsTracker.getInstance().logCameraEvent("appera_set_ai", null, play_camera);
        // The shown flag is stored as 1 under the prefix plus MAC before the dialog opens.
        new AppSettings(ZendevoApplication.getInstance()).setIntValue(SHOW_PURCHASED_SERVICES_DIALOG + play_camera.getMacAddr(), 1);
        final Dialog dialog;
        dialog = new Dialog(BinocularLiveVideoActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);

        dialog.show();
        // Back and outside taps do not close it. Only the two buttons dismiss it.
        dialog.setCancelable(false);

        final TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);

        final TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);

        final TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        delete_ok.setText(R.string.s_set_up_now);

        delete_cancel.setText(R.string.s_cancel);

        tv_delete_title.setText(R.string.purchased_cloud_services_tip);

        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnalyticsTracker.getInstance().logCameraEvent("set_ai", null, play_camera);
                ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, IntelligentRecognitionActivity.class,  false);
            }
        });

        delete_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 截取视频画面添加到常用位置
     */
    @Override
    public void shwoAddFavoritePlacesDialog() {
        // This flag keeps a second dialog from opening. It is cleared only in the dismiss
        // listener.
        if(isShwoAddFavoritePlacesDialog) {
            return;
        }
        Bitmap bitmap = liveVideoPresentor.captureFrame(play_camera, live_surface_view_bottom);
        // If no frame could be captured, nothing opens and the flag stays false, so a later call
        // can retry.
        if (bitmap != null) {
            isShwoAddFavoritePlacesDialog = true;
            final AddFavoritePlacesDialog placesDialog = new AddFavoritePlacesDialog(this, R.style.wifi_dialog, play_camera, bitmap);
            placesDialog.setListener(new AddFavoritePlacesDialog.PlaceSaveListener() {
                @Override
                public void onSaveStart() {
                    showProgress();
                }

                @Override
                public void onSaveFinished() {
                    if (presetFragment != null) {
                        presetFragment.updatePrese();
                    }
                    hideProgress("");
                }
            });
            placesDialog.show();
            // Portrait is locked while the dialog is open. The dismiss listener clears the lock
            // and restores UNSPECIFIED.
            mProhibitOrientation = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            /**
             *  监听dialog 消失
             *  恢复屏幕方向
             */
            placesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mProhibitOrientation = false;
                    isShwoAddFavoritePlacesDialog = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            });
        }
    }

    @Override
    public void shwoH5ActivityDialog(int bannerId, String url, Camera camera) {
        if(!is_run) {
            return;
        }
        // Only one H5 dialog per activity instance, so its request is enqueued once.
        if (mH5ActivityDialog == null) {
            H5ActivityRequest h5ActivityRequest = new H5ActivityRequest(bannerId, 2, camera);
            RequestManager.getInstance().enqueue(RequestManager.createTask(null, h5ActivityRequest).build());
            mH5ActivityDialog = new H5WebDialog(this, R.style.myDialog, url);
            mH5ActivityDialog.show();
        }
    }
}
