/*
 * Drives the settings screen for one camera channel of an NVR. `create` reads the NVR from the
 * application cache and the channel from the intent, then looks up that channel's info. Each
 * `onResume` asks `NVRIPCSettingPresenter` to reload the channel's product info. The presenter's
 * success callback then shows or hides feature rows and loads the LED and smart-tracking states.
 * Taps go through one `onClick` switch, and device actions first pass `reLoginDevice`. Deletion
 * picks a dialog from the share type and from the cached purchase state, removes the channel on
 * the NVR through the SDK, then deletes it on the server and restarts the main screen.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.ai.AiNotificationActivity;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCMotionDetectionActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRLightModeSwitchSettingsActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import request.CloudGrantRequest;
import request.CloudServiceQueryRequest;
import request.DeleteCameraRequest;
import request.DeleteSharedDeviceRequest;
import request.FreeCloudActivateRequest;
import request.PurchaseCheckRequest;

import net.ActivateResultCallback;
import net.CloudActivationHelper;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import presenter2.NVRIPCSettingPresenter;

import app.db.CameraPersistence;

import view.NVRIPCSettingView;

import log.Logger2;

import prefs.AppSettings;

public class NVRIPCSettingActivity extends BaseActivity implements NVRIPCSettingView, View.OnClickListener {
    /**
     * Log tag passed to every `Logger2.debug` call in this screen.
     */
    private String TAG = "NVRIPCSettingActivity";
    @BindView(R.id.added_services_tip)
    TextView added_services_tip;
    /**
     * Channel info looked up from `mNvr` by `mChannel` in `initData`. It stays null when no NVR is
     * cached or the channel is not found, and most click cases then return early.
     */
    private NVRIPCInfo nvripcInfo;
    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;
    @BindView(R.id.ly_support)
    View ly_support;

    /**
     * Set true in `onResume` and false in `onPause`, so it marks whether the screen is in the
     * foreground.
     */
    private boolean isRun;
    /**
     * NVR taken from the application cache under "global_current_nvr". Its SDK handler is passed
     * to every presenter and SDK call made for this channel.
     */
    private NVR mNvr;
    /**
     * Channel index, -1 until `initData` reads the "current_channel" extra, which also falls back
     * to -1 when the extra is absent.
     */
    private int mChannel = -1;
    @BindView(R.id.tb_status_led)
    ToggleButton mTbLedStatus;
    @BindView(R.id.ly_prompt_setting)
    View ly_prompt_setting;
    @BindView(R.id.ly_notification_alert)
    View ly_notification_alert;
    @BindView(R.id.ly_indicator_light_detail)
    TextView ly_indicator_light_detail;

    private NVRIPCSettingPresenter ipcSettingPresenter;
    @BindView(R.id.ly_light_settings)
    View ly_light_settings;

    @BindView(R.id.rl_smarttrackingconfig)
    View rl_smarttrackingconfig;
    @BindView(R.id.tb_smarttrackingconfig)
    ToggleButton tb_smarttrackingconfig;

    /**
     * Screen density from `getDensity`, read once in `initData`.
     */
    private float mDensity;
    @BindView(R.id.imgv_firmware_new)
    ImageView imgv_firmware_new;
    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_dialog_valid_time)
    TextView tv_dialog_valid_time;

    /**
     * Three-state purchase flag: UNKNOWN means no usable answer yet, YES means a cloud service was
     * bought, NO means none. `normalDeleteCamera` uses it to skip the server check when the answer
     * is already known.
     */
    private final int PURCHASE_UNKNOWN = -1;
    private final int PURCHASE_YES = 0;
    private final int PURCHASE_NO = 1;
    private int isPurchaseCloudService = PURCHASE_UNKNOWN;
    /**
     * Holds the delete dialog built in `deleteCamera`, so that its button listeners can dismiss
     * it. It is replaced on every call.
     */
    private Dialog dia = null;

    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        // Reloads product info every time the screen returns. Success arrives in
        // `getNVRChannelProductAllInfoSuccess`, which refreshes rows and toggle states that a
        // sub-screen may have changed.
        ipcSettingPresenter.loadChannelProductAllInfo(mNvr, mChannel);
        // Refreshes the purchase state in the background so that a later delete tap can act on a
        // recent answer without a blocking request.
        isCameraPurchaseCloud();
        if (nvripcInfo != null) {
            // Re-reads the name from the shared `nvripcInfo` object each time the screen becomes
            // visible.
            device_name.setText(nvripcInfo.getDeviceName());
            if (nvripcInfo.getIvyTSLMode() != null) {
                // The firmware check runs only when the channel has a TSL mode. Its result comes
                // back through `showUpgradeDot`.
                ipcSettingPresenter.checkIotFirmwareUpgrade(nvripcInfo.getIvyTSLMode().getDeviceId());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRun = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRebootFail() {
        // Reboot failed: clears the progress indicator and reports it in the popup anchored to
        // `ly_include`.
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.restart_fail);
        }
    }

    @Override
    public void onRebootSuccess() {
        // After a successful reboot the screen closes, using the same slide-out animation as the
        // back button.
        hideProgress(0);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Listener shared by the purchase check sent from `normalDeleteCamera` and the server delete
     * sent from `deleteCamera`. It tells them apart by request name.
     */
    ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
            hideProgress(0);

            // A purchase-check result of 0 opens the plain delete dialog and records NO. Any other
            // integer, for example 2, opens the cloud-service warning first and records YES, so
            // the next tap skips the request.
            if (responseInfo.getRequestName().equals("DeleteCameraCheckEntity")) {
                if (data instanceof Integer) {
                    if ((int) data == 0) {
                        deleteCamera();
                        isPurchaseCloudService = PURCHASE_NO;
                    } else {
                        deleteTipCloud();
                        isPurchaseCloudService = PURCHASE_YES;
                    }

                } else {
                    // A non-integer answer leaves the state UNKNOWN and opens no dialog, so the
                    // next delete tap asks the server again.
                    isPurchaseCloudService = PURCHASE_UNKNOWN;
                }

            } else if (responseInfo.getRequestName().equals("DeleteCameraEntity")) {
                // After the server confirms the delete, sets the global refresh flag, finishes
                // every activity in the stack and starts `MainActivity`, so the user lands on a
                // fresh main screen.
                Constant.needRefresh = true;
                for (Activity activity : ActivityStack.activities) {
                    activity.finish();
                }
                ActivityNavigator.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);


            } else if (responseInfo.getRequestName().equals("DeleteIotCameraEntity")) {
                // Same restart as for a normal delete, for the IoT delete request name.
                Constant.needRefresh = true;
                for (Activity activity : ActivityStack.activities) {
                    activity.finish();
                }
                ActivityNavigator.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);

            }
        }

        @Override
        public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
            hideProgress(0);
            // If the purchase check fails, the user can still delete: the plain delete dialog
            // opens without the cloud warning.
            if (responseInfo.getRequestName().equals("DeleteCameraCheckEntity")) {
                deleteCamera();
            } else if (responseInfo.getRequestName().equals("DeleteCameraEntity")) {
                // Error code 30041 from the server delete shows the login-expired message; any
                // other code shows the generic remove-device error.
                if (errorCode == 30041) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.s_login_expired);

                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.s_err_remove_device);

                    }
                }
            }
        }
    };

    @Override
    public void create() {
        // The views are bound before `initData` because `initData` writes to bound views such as
        // `device_name` and the feature rows.
        setContentView(R.layout.nvr_ipc_setting_view);
        ButterKnife.bind(this);
        initData();
        initControl();
    }

    private void initData() {
        // Without a cached NVR the method stops here, leaving the presenter, channel and
        // `nvripcInfo` unset.
        mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNvr == null)
            return;

        ipcSettingPresenter = new NVRIPCSettingPresenter(this);
        // A missing extra gives -1, which is then passed unchanged to `getNVRIPCInfo`.
        mChannel = getIntent().getIntExtra("current_channel", -1);
        mDensity = getDensity(NVRIPCSettingActivity.this);
        // This is the only place `nvripcInfo` is derived, and only from a non-null `mNvr`. So a
        // non-null `nvripcInfo` implies `mNvr` is set.
        nvripcInfo = mNvr.getNVRIPCInfo(mChannel);

        if (null != nvripcInfo) {
            device_name.setText(nvripcInfo.getDeviceName());
            // The cloud-service label is queried only for channels with `supportStore` equal to 1,
            // the same condition that shows the cloud row in `isSupportView`.
            if (nvripcInfo.getSupportStore() == 1) {
                getCloudServiceState();
            }
            isSupportView();
        }
    }

    private void initControl() {
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.setting));
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Cases that talk to the device check `nvripcInfo` first, then `reLoginDevice`. A true
        // result from `reLoginDevice` means a reload or an offline message was started, and the
        // tap is dropped.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.ly_cloud_service:
                if (nvripcInfo == null) {
                    Logger2.debug(TAG, "订单 camera is null");
                    return;
                }

                goCloudService();
                break;

            case R.id.ly_cameraInfo_new:
                if (nvripcInfo == null) {
                    Logger2.debug(TAG, "告警设置 nvripcInfo is null");
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }
                // Stores the NVR's SDK handler on the channel info before caching it, so the info
                // screen reaches this channel through the NVR's connection.
                nvripcInfo.setHandlerNO(mNvr.getSDKHandler());
                // The info screen receives the channel through the application cache under
                // "global_current_camera", not through intent extras.
                ZendevoApplication.getInstance().putCache("global_current_camera", nvripcInfo);
                ActivityNavigator.startActivity(this, CameraInfoActivity.class, false, true);
                break;

            case R.id.ly_notification_alert:
                if (nvripcInfo == null || mNvr == null) {
                    Logger2.debug(TAG, " mNvr is null");
                    return;
                }
                // If any rich-media service has a permission code containing "LLM", the AI
                // notification screen opens and the web page is skipped. Otherwise the
                // notification page opens in `ThirdWebActivity`.
                ActiveGrant activeGrant = nvripcInfo.getActiveGrant();
                if (activeGrant != null && activeGrant.getRichMediaServiceList() != null) {
                    for (CloudRecordService cloudRecordService : activeGrant.getRichMediaServiceList()) {
                        if (!TextUtils.isEmpty(cloudRecordService.get_permissionCode()) && cloudRecordService.get_permissionCode().contains("LLM")) {
                            ActivityNavigator.startActivity(this, AiNotificationActivity.class, false);
                            return;
                        }
                    }
                }
                // The URL is built from the channel info and handed to the web activity through
                // the "redirectUrl" extra.
                String url = CommonUtils.getNotificationUrl(nvripcInfo);
                Intent intent = new Intent();
                intent.setClass(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
                break;

            case R.id.ly_alarm_setting:
                if (nvripcInfo == null) {
                    Logger2.debug(TAG, "告警设置 nvripcInfo is null");
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }

                // Puts the NVR back into the cache and sends the channel as "current_channel", the
                // same keys `initData` reads, so the next screen can resolve the channel the same
                // way.
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("current_channel", mChannel);
                ActivityNavigator.startActivity(this, NVRIPCMotionDetectionActivity.class, false, map, true);
                break;

            case R.id.ly_light_settings:
                if (nvripcInfo == null || mNvr == null) {
                    Logger2.debug(TAG, " station is null");
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }

                ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                // Same cache key and channel extra as the alarm case, for the light-mode screen.
                Map<String, Object> settingMap = new HashMap<>();
                settingMap.put("current_channel", mChannel);
                ActivityNavigator.startActivity(this, NVRLightModeSwitchSettingsActivity.class, false, settingMap, true);
                break;


            case R.id.ly_firmwareUpgrade:
                if (nvripcInfo == null || mNvr == null) {
                    Logger2.debug(TAG, " mNvr is null");
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }
                // The upgrade screen reads the channel from "global_current_camera", the same key
                // the info case uses.
                ZendevoApplication.getInstance().putCache("global_current_camera", nvripcInfo);
                ActivityNavigator.startActivity(this, IOTDoorbellFirmwareUpgradeActivity.class, false, true);
                break;

            case R.id.ly_delete_ipc:
                if (nvripcInfo == null) {
                    Logger2.debug(TAG, "delete camera is null");
                    return;
                }
                // A SHARED device gets a confirmation and then only the share is removed. A SHARE
                // device gets a warning and then the normal delete. Any other type goes straight
                // to the normal delete.
                if (nvripcInfo.getShareType() == ESharedType.SHARED) {
                    deleteSharedDeviceTipDialog(nvripcInfo);
                } else if (nvripcInfo.getShareType() == ESharedType.SHARE) {
                    deleteShareDeviceTipDialog(nvripcInfo);
                } else {
                    normalDeleteCamera(nvripcInfo);
                }
                break;

            case R.id.ly_reboot_device:
                if (nvripcInfo == null) {
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }
                showRestartDialog();
                break;

            case R.id.ly_reset_device:
                if (nvripcInfo == null) {
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }
                ResetDeviceDialog();
                break;

            case R.id.ly_support:
                CommonUtils.openSupportPage(this);
                break;

            case R.id.tb_smarttrackingconfig:
                if (nvripcInfo == null || mNvr == null) {
                    Logger2.debug(TAG, " station is null");
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }
                // A `ToggleButton` has already flipped its checked state when the click arrives,
                // so `isChecked` is the newly wanted value: checked sends 1, unchecked sends 0. A
                // failure flips it back in `onSetSmartTrackingConfigFail`.
                showProgress();
                int smartTrackingConfigValue = 0;
                if (tb_smarttrackingconfig.isChecked()) {
                    smartTrackingConfigValue = 1;
                }
                ipcSettingPresenter.setSmartTrackingConfig(mNvr.getSDKHandler(), mChannel, smartTrackingConfigValue);
                break;

            case R.id.tb_status_led:
                if (nvripcInfo == null || mNvr == null) {
                    Logger2.debug(TAG, " station is null");
                    return;
                }
                if (reLoginDevice()) {
                    return;
                }
                showProgress();
                // Same convention for the status LED: checked sends 1. The device's answer is
                // applied through `setLedEnable`.
                int ledEnableValue = 0;
                if (mTbLedStatus.isChecked()) {
                    ledEnableValue = 1;
                }
                ipcSettingPresenter.setLedEnable(mNvr.getSDKHandler(), mChannel, ledEnableValue);
                break;

            default:
                break;
        }
    }

    /**
     * Warning shown when the owner deletes a device that is shared with others. Continue goes
     * through `normalDeleteCamera`, including its purchase check.
     */
    private void deleteShareDeviceTipDialog(final Camera camera) {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView confirm_cancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView confirm_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        confirm_ok.setText(R.string.s_continue);
        confirm_cancle.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.share_device_delete_tip);
        confirm_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                normalDeleteCamera(camera);
            }
        });
        confirm_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation for a device that was shared with this account. Continue removes only the share
     * on the server through `deleteSharedDevice`.
     */
    private void deleteSharedDeviceTipDialog(final Camera camera) {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView confirm_cancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView confirm_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        confirm_ok.setText(R.string.s_continue);
        confirm_cancle.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.shared_device_delete_tip);
        confirm_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                deleteSharedDevice(camera);
            }
        });
        confirm_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing without a camera or MAC address. Otherwise it asks the server to drop the share
     * for this MAC and, on success, cleans up locally and restarts the main screen.
     */
    private void deleteSharedDevice(final Camera camera) {
        if (camera == null || TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        DeleteSharedDeviceRequest request = new DeleteSharedDeviceRequest(camera.getMacAddr());
        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                hideProgress("");
                // `camera.release()` runs on a separate thread, so the UI thread goes on to the
                // restart without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        camera.release();
                    }
                }).start();

                // Removes the device from the active-device list and from local storage before all
                // activities are finished and `MainActivity` starts again.
                ActivityStack.activeDevices.remove(camera);
                CameraPersistence.delete(camera);
                for (Activity activity : ActivityStack.activities) {
                    activity.finish();
                }
                ActivityNavigator.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                hideProgress("");
            }

        }, request);
        // Marks the request high priority in the request queue.
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build());
    }

    /**
     * Warning shown when a cloud service was purchased for the channel. Continue opens the regular
     * delete dialog through `deleteCamera`.
     */
    private void deleteTipCloud() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView confirm_cancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView confirm_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        confirm_ok.setText(R.string.s_continue);
        confirm_cancle.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.delete_camera_check_tip);

        confirm_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                deleteCamera();
            }
        });
        confirm_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the delete dialog, which has an option to also remove local files. On confirm, hotspot
     * devices are removed only locally. Other channels are first removed from the NVR through the
     * SDK, then deleted on the server through the shared `callback`.
     */
    private void deleteCamera() {
        dia = new AlertDialog.Builder(this, R.style.myDialog).create();
        dia.show();
        Window window = dia.getWindow();
        if (window != null) {
            window.setContentView(R.layout.delete_camera);
            WindowManager.LayoutParams wLayoutParams = window.getAttributes();
            // Width is 320 density-independent pixels in real pixels: density 3.0 gives 960. A
            // height of -2 is WRAP_CONTENT.
            wLayoutParams.width = (int) (320 * getDensity(this));
            wLayoutParams.height = -2;
            window.setAttributes(wLayoutParams);
            TextView yes = (TextView) window.findViewById(R.id.delete_ok);
            TextView no = (TextView) window.findViewById(R.id.delete_cancel);
            final CheckedTextView checkBox = (CheckedTextView) window.findViewById(R.id.checkBox_delete_file);
            // The checkbox starts from the static `deleteFileChecked`. Each toggle writes the
            // choice to `AppSettings` and back to the static, so the next dialog opens with the
            // same choice.
            checkBox.setChecked(ActivityStack.deleteFileChecked);
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // A `CheckedTextView` does not toggle itself on click, so the listener flips
                    // the state by hand.
                    checkBox.setChecked(!checkBox.isChecked());
                    new AppSettings(NVRIPCSettingActivity.this).setDelHisFile(checkBox.isChecked());
                    ActivityStack.deleteFileChecked = checkBox.isChecked();
                }
            });

            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastUtil.cancelToast();
                    dia.dismiss();

                    if (nvripcInfo != null) {
                        // Local files are removed only when the box is checked: hotspot devices
                        // use the hotspot file set, and other channels use files tied to this
                        // channel.
                        if (checkBox.isChecked()) {
                            if (nvripcInfo.isHotSpotDevice()) {
                                FileUtils.deleteHotspotFiles();
                            } else {
                                FileUtils.deleteDeviceFiles(nvripcInfo);
                            }
                        }

                        Device currentDev = ActivityStack.currentDevice;
                        // Notifications are cleared only when the channel being deleted is the
                        // current device, matched by MAC address.
                        if (currentDev != null && currentDev.getMacAddr().equals(nvripcInfo.getMacAddr())) {
                            if (CommonUtils.notificationManager != null)
                                CommonUtils.notificationManager.cancelAll();
                        }
                        if (nvripcInfo.isHotSpotDevice()) {
                            // A hotspot device is forgotten by clearing the stored hotspot setting
                            // and restarting the main screen, with no NVR or server call.
                            new AppSettings(ZendevoApplication.getInstance()).setHotSpot("");
                            for (Activity activity : ActivityStack.activities) {
                                activity.finish();
                            }
                            ActivityNavigator.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);
                        } else {
                            showProgress();

                            // The channel is removed on the NVR first. Only when the SDK reports
                            // success is the server delete sent, and `nvripcInfo` is then dropped
                            // from the NVR's channel list.
                            new FosNVRMethodImplToNVR().deleteIpcChannel(mNvr.getSDKHandler(),
                                    nvripcInfo.channel, new SdkCallback() {


                                        @Override
                                        public void onResult(Object object) {
                                            hideProgress("");
                                            if (mNvr != null && nvripcInfo != null) {
                                                DeleteCameraRequest request = new DeleteCameraRequest(nvripcInfo.getId());
                                                RequestManager.Builder builder = RequestManager.createRequest(callback, request);
                                                builder.setPriority(Request.Priority.HIGH);
                                                RequestManager.getInstance().enqueue(builder.build());
                                                mNvr.getNvripcInfos().remove(nvripcInfo);
                                            }
                                        }

                                        @Override
                                        public void onError(Object object, int errorCode) {
                                            hideProgress("");
                                            if (popwindow != null) {
                                                popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                                            }
                                        }

                                        @Override
                                        public void onLoginError(Object object, int errorCode) {
                                            hideProgress("");
                                            if (popwindow != null) {
                                                popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                                            }
                                        }

                                    });
                        }
                    }

                }

            });

            no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ToastUtil.cancelToast();
                    dia.dismiss();

                }
            });
        }
    }

    private void showRestartDialog(

    ) {
        // Reboot confirmation. OK asks the presenter to reboot the channel, with the result
        // arriving in `onRebootSuccess` or `onRebootFail`.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView confirm_cancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView confirm_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        confirm_ok.setText(R.string.s_ok);
        confirm_cancle.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.camera_advanced_setting_view_reboot_device);


        confirm_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                showProgress();
                if (mNvr != null) {
                    ipcSettingPresenter.reboot(mNvr.getSDKHandler(), mChannel);
                }

            }
        });
        confirm_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * In this dialog the button roles are swapped: the `delete_cancel` view is labeled as reset
     * and triggers the reset, while `delete_ok` is labeled cancel and only dismisses.
     */
    private void ResetDeviceDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView confirm_cancle = dialog.findViewById(R.id.delete_cancel);
        final TextView confirm_ok = dialog.findViewById(R.id.delete_ok);
        final TextView tv_delete_title = dialog.findViewById(R.id.tv_delete_title);
        confirm_cancle.setText(R.string.reset_device_dioalog_reset);
        // Theme style 0 colors the reset label light red; any other style uses dark red.
        confirm_cancle.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
        confirm_ok.setText(R.string.s_cancel);
        tv_delete_title.setText(getString(R.string.reset_device_dioalog_tip));

        confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                showProgress();
                if (mNvr != null) {
                    ipcSettingPresenter.resetDevice(mNvr.getSDKHandler(), mChannel);
                }
            }
        });

        confirm_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Asks the server for the channel's cloud services by MAC address. A non-empty list updates
     * the label. An empty list or a failure leaves the label as it was.
     */
    private void getCloudServiceState() {
        if (nvripcInfo == null) {
            return;
        }
        CloudServiceQueryRequest queryRequest = new CloudServiceQueryRequest(nvripcInfo.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                //更新服务
                List<CurrentCloudServcer> cloudServcers = (List<CurrentCloudServcer>) data;
                if (cloudServcers != null && cloudServcers.size() > 0) {
                    showCurrentService(cloudServcers);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {

            }
        }, queryRequest).build());
    }


    /**
     * One entry is labeled by its status; two or more are labeled by how many are active.
     */
    private void showCurrentService(List<CurrentCloudServcer> cloudServcers) {
        if (cloudServcers.size() == 1) {
            setCurrentCloudServcerUI(cloudServcers.get(0));
        } else {
            setCurrentCloudServcerUI(cloudServcers);
        }
    }

    /**
     * The loop keeps the last ACTIVE_SUCCESS entry and the last entry with any other status.
     * Example: [ACTIVE_SUCCESS, NOT_ACTIVE] sets both, so the label shows the active service's
     * name and its end date.
     */
    private void setCurrentCloudServcerUI(List<CurrentCloudServcer> cloudServcers) {
        CurrentCloudServcer newServer = null;
        CurrentCloudServcer activeSeverv = null;
        for (int i = 0; i < cloudServcers.size(); i++) {
            if (cloudServcers.get(i).getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                activeSeverv = cloudServcers.get(i);//取其中一个有效期的展示
            } else {
                newServer = cloudServcers.get(i);
            }
        }
        if (newServer == null && activeSeverv != null) {//两个都成功了
            if (tv_service != null) {
                tv_service.setText(R.string.s_two_services_currently_effect);
            }
            if (tv_dialog_valid_time != null) {
                tv_dialog_valid_time.setVisibility(View.GONE);
            }
        } else if (newServer != null && activeSeverv == null) {//均未生效
            // With no active service the label is generic: the smart-recognition text in the COM
            // zone, and the cloud-service text in any other or unknown zone.
            if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                if (tv_service != null) {
                    tv_service.setText(R.string.s_smart_recognition_service);
                }
            } else {
                if (tv_service != null) {
                    tv_service.setText(R.string.s_cloud_service);
                }
            }
            if (tv_dialog_valid_time != null) {
                tv_dialog_valid_time.setVisibility(View.GONE);
            }
        } else if (newServer != null && activeSeverv != null) {//一个成功一个失败
            if (tv_service != null) {
                tv_service.setText(activeSeverv.getServiceName());
            }
            if (tv_dialog_valid_time != null) {
                tv_dialog_valid_time.setVisibility(View.VISIBLE);
                // The end date is formatted with the fixed month-day-year pattern before the
                // "valid until" prefix is added.
                String endDate = DateUtils.format("MM-dd-yyyy", activeSeverv.getEndTime());
                tv_dialog_valid_time.setText(getString(R.string.valid_until) + endDate);
            }
        }
    }

    /**
     * Sets the service label for a single service. Only ACTIVE_SUCCESS can show an end date.
     */
    private void setCurrentCloudServcerUI(CurrentCloudServcer server) {
        ECloudServiceStatus status = server.getStatus();
        switch (status) {
            case ACTIVE_SUCCESS:
                if (tv_service != null) {
                    tv_service.setText(server.getServiceName());
                }
                if (tv_dialog_valid_time != null) {
                    // Collects the distinct permission values of the record list. The end date is
                    // shown only when there is at most one value, which includes an empty or null
                    // list. With two different values the date view keeps its earlier visibility.
                    List<CloudRecordList> mlist = server.getRecordList();
                    Set<String> pValue = new HashSet<>();

                    if (mlist != null && mlist.size() > 0) {

                        for (int i = 0; i < mlist.size(); i++) {
                            String value = mlist.get(i).getPermissionValue();
                            pValue.add(value);

                        }
                    }
                    if (pValue.size() <= 1) {
                        tv_dialog_valid_time.setVisibility(View.VISIBLE);
                        String endDate = DateUtils.format(CommonUtils.getDatePattern(), server.getEndTime());
                        tv_dialog_valid_time.setText(getString(R.string.valid_until) + endDate);
                    }
                }
                break;
            case NO_SERVER:
            case GRANT_FAIL:
                // Same zone-based generic label as the multi-service case with nothing active, and
                // the date is hidden.
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    if (tv_service != null) {
                        tv_service.setText(R.string.s_smart_recognition_service);
                    }
                } else {
                    if (tv_service != null) {
                        tv_service.setText(R.string.s_cloud_service);
                    }
                }
                if (tv_dialog_valid_time != null) {
                    tv_dialog_valid_time.setVisibility(View.GONE);
                }
                break;
            // NOT_ACTIVE shows only the service name and leaves the date view untouched.
            case NOT_ACTIVE:
                if (tv_service != null) {
                    tv_service.setText(server.getServiceName());
                }
                break;
            case FREE_SERVICE:
                if (tv_service != null) {
                    tv_service.setText(R.string.free_cloud_service_tip);
                }
                if (tv_dialog_valid_time != null) {
                    tv_dialog_valid_time.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Background purchase check that only updates `isPurchaseCloudService`, with no progress
     * indicator or dialog. A failure resets it to UNKNOWN.
     */
    private void isCameraPurchaseCloud() {
        if (nvripcInfo == null) {
            return;
        }
        PurchaseCheckRequest request = new PurchaseCheckRequest(nvripcInfo);
        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                if (data instanceof Integer) {
                    if ((int) data == 0) {
                        isPurchaseCloudService = PURCHASE_NO;
                    } else {
                        isPurchaseCloudService = PURCHASE_YES;
                    }

                } else {
                    isPurchaseCloudService = PURCHASE_UNKNOWN;
                }

            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                isPurchaseCloudService = PURCHASE_UNKNOWN;

            }
        }, request);
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build());
    }

    /**
     * Uses the cached purchase state when it is known. When it is UNKNOWN, it shows progress and
     * sends the check through the shared `callback`, whose result opens the right dialog.
     */
    private void normalDeleteCamera(Camera dev) {
        if (dev == null) {
            Logger2.debug(TAG, "delete camera is null");
            return;
        }
        if (isPurchaseCloudService == PURCHASE_YES) {
            deleteTipCloud();
        } else if (isPurchaseCloudService == PURCHASE_NO) {
            deleteCamera();
        } else {
            showProgress();
            PurchaseCheckRequest request = new PurchaseCheckRequest(dev);
            RequestManager.Builder builder = RequestManager.createRequest(callback, request);
            builder.setPriority(Request.Priority.HIGH);
            RequestManager.getInstance().enqueue(builder.build());
        }
    }

    /**
     * Returns true when a device action must be blocked. An invalid SDK handle or missing product
     * info shows a logging-in message and starts a reload. A channel whose `isOnline` is not 1
     * shows the offline message. Callers check `nvripcInfo` first, which also implies `mNvr` is
     * set.
     */
    private boolean reLoginDevice() {
        Logger2.debug(TAG, "reLoginDevice  getProductAllInfo()=" + nvripcInfo.getProductAllInfo());
        if (!mNvr.checkHandle() || nvripcInfo.getProductAllInfo() == null) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            Logger2.debug(TAG, "reloginCamera  getProductAllInfo");

            // The reload's success goes through `getNVRChannelProductAllInfoSuccess`, so a later
            // tap can pass this check.
            ipcSettingPresenter.loadChannelProductAllInfo(mNvr,mChannel);

            return true;
        }

        if (1 != nvripcInfo.isOnline) {
            popwindow.showMessage(ly_include, R.string.device_is_offline);
            return true;
        }
        return false;
    }

    @Override
    public void onGetSmartTrackingConfigSuccess(int params) {
        hideProgress(0);
        // Device value 1 means tracking on; any other value shows the toggle off.
        tb_smarttrackingconfig.setChecked(params == 1);
    }

    @Override
    public void onGetSmartTrackingConfigFail() {
        hideProgress(0);
    }

    @Override
    public void onSetSmartTrackingConfigFail() {
        hideProgress(0);
        if (tb_smarttrackingconfig != null) {
            // Flips the toggle back, since the user's tap had already changed it before the set
            // request failed.
            tb_smarttrackingconfig.setChecked(!tb_smarttrackingconfig.isChecked());
        }
        popwindow.showMessage(ly_include, R.string.set_fail);
    }

    public void onGetRecordAudioStatus() {

    }

    public void onGetMotionConfigSucc() {

    }

    public void onGetRecordMode() {

    }

    public void onGetStreamType() {

    }

    public void setVolume(int volume) {

    }

    @Override
    public void setLedEnable(boolean ledStatus) {
        hideProgress(0);
        // Applies the device's LED state, both after the initial load and after a set request, and
        // clears the progress indicator shown by the toggle tap.
        mTbLedStatus.setChecked(ledStatus);
    }

    @Override
    public void showUpgradeDot(EFirmwareVersion version) {
        // The red dot appears only for HASNEWVERSION; any other version state hides it.
        if (version == EFirmwareVersion.HASNEWVERSION) {
            imgv_firmware_new.setVisibility(View.VISIBLE);
        } else {
            imgv_firmware_new.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFailUI() {
        popwindow.showMessage(ly_include, R.string.set_fail);
    }

    public void onSetSmartTrackingConfigSuccess() {

    }

    @Override
    public void onResetSuccess() {
        hideProgress("");
        // A successful reset shows a toast and keeps this screen open, unlike a reboot, which
        // closes it.
        ToastUtil.showToastText(getString(R.string.s_reset_succeeded));
    }

    @Override
    public void onResetFail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.s_reset_failed);
        }
    }

    /**
     * Chains the free activation: the activation request first, then a cloud grant request, then
     * both helper activations on this NVR channel. Each helper success shows a toast and
     * re-queries the label. It returns with no request when the camera, its MAC address or the
     * code is missing, and any failure only hides progress.
     */
    public void activeFreeCloudService(Camera camera, String activityCode) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) {
            return;
        }
        // Logs the analytics event before any request is sent.
        AnalyticsTracker.getInstance().logCameraEvent("set_free_cloud", null, camera);
        showProgress();
        FreeCloudActivateRequest freeRequest = new FreeCloudActivateRequest(camera, activityCode);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                CloudGrantRequest grequest = new CloudGrantRequest(camera);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                        hideProgress("");
                        CloudActivationHelper helper = new CloudActivationHelper();
                        helper.activateFreeCloud(mNvr, mChannel, new ActivateResultCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                                getCloudServiceState();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        helper.activateCloudGrant(mNvr, mChannel, new ActivateResultCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                                getCloudServiceState();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                        hideProgress("");
                    }
                }, grequest).build());
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                hideProgress("");
            }
        }, freeRequest).build());

    }

    /**
     * Sets row visibility from the channel's capabilities. The cloud rows need `supportStore`
     * equal to 1. Smart tracking needs either tracking kind. Light settings need support plus
     * light mode one or two. Support is always shown, and notifications follow the global flag.
     */
    private void isSupportView() {
        if (nvripcInfo == null) {
            return;
        }
        added_services_tip.setVisibility(nvripcInfo.getSupportStore() == 1 ? View.VISIBLE : View.GONE);
        ly_cloud_service.setVisibility(nvripcInfo.getSupportStore() == 1 ? View.VISIBLE : View.GONE);
        rl_smarttrackingconfig.setVisibility(CommonUtils.isSmartTrackingSupported(nvripcInfo) || CommonUtils.isAiSmartTrackingSupported(nvripcInfo) ? View.VISIBLE : View.GONE);
        if (!CommonUtils.isIndicatorLightSupported(nvripcInfo)) {
            ly_indicator_light_detail.setVisibility(View.GONE);
        } else {
            ly_indicator_light_detail.setVisibility(View.VISIBLE);
            // The prompt row is set only when indicator lights are supported; otherwise it keeps
            // its layout default.
            ly_prompt_setting.setVisibility(CommonUtils.isIndicatorLightSupported(nvripcInfo) ? View.VISIBLE : View.GONE);
        }
        if (CommonUtils.isLightSettingsSupported(nvripcInfo) && (CommonUtils.isLightModeOne(nvripcInfo) || CommonUtils.isLightModeTwo(nvripcInfo))) {
            ly_light_settings.setVisibility(View.VISIBLE);
        } else {
            ly_light_settings.setVisibility(View.GONE);
        }
        this.ly_support.setVisibility(View.VISIBLE);
        ly_notification_alert.setVisibility(ActivityStack.notificationEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the cloud-service destination. A single FREE_SERVICE entry is activated in place with
     * its activity codes. A channel already using a service opens the web page. Otherwise the
     * product page opens, with the channel cached under `CACHE_KEY_CURRENT_CAMERA`.
     */
    private void goCloudService() {
        StringBuffer sb = new StringBuffer();
        if (nvripcInfo == null) {
            return;
        }

        if (nvripcInfo.getCurrentCloudServcerList() != null && nvripcInfo.getCurrentCloudServcerList().size() == 1
                && nvripcInfo.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
            List<CloudFreeServiceItem> list = nvripcInfo.getCurrentCloudServcerList().get(0).getMultiFreeServiceList();
            // Builds a comma-separated list of non-null codes, skipping any that already appear as
            // a substring. Codes A, B, A give "A,B," up to the last item; the repeated last A then
            // removes the trailing comma, giving "A,B". Codes A, B give "A,B" directly.
            for (int i = 0; i < list.size(); i++) {
                CloudFreeServiceItem fService = list.get(i);
                String activeCode = fService.getActivityCode();
                if (activeCode != null) {
                    if (i != list.size() - 1) {
                        if (!sb.toString().contains(activeCode)) {
                            sb.append(activeCode + ",");
                        }
                    } else {
                        if (!sb.toString().contains(activeCode)) {
                            sb.append(activeCode);
                        } else {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                    }
                }
            }
            activeFreeCloudService(nvripcInfo, sb.toString());
        } else if (nvripcInfo.getUsingCloudService() != null) {
            String url = CommonUtils.getCloudServiceUrl(nvripcInfo);
            Intent intent = new Intent();
            intent.setClass(this, ThirdWebActivity.class);
            intent.putExtra("redirectUrl", url);
            intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CloudServiceProductH5Activity.class);
            // `FLAG_ACTIVITY_NEW_TASK` starts the product page in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ZendevoApplication.getInstance().putCache(Constant.CACHE_KEY_CURRENT_CAMERA, nvripcInfo);
        }
    }

    @Override
    public void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
            // Runs once fresh product info is loaded: refreshes the rows, then asks the device for
            // the LED and smart-tracking states. It uses the fields `mNvr` and `mChannel` rather
            // than the callback's parameters.
            isSupportView();
            ipcSettingPresenter.loadLedEnable(mNvr.getSDKHandler(), mChannel);
            ipcSettingPresenter.getSmartTrackingConfig(mNvr.getSDKHandler(), mChannel);

    }
}
