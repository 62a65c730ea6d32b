/*
 * Runs the settings screen for one NVR or base station, taken from the application cache under
 * "global_current_nvr" and held in mNVR. At creation it binds the views, registers itself in
 * ActivityStack, attaches an NVRSettingPresenter, sets which rows are visible for the device kind
 * (base station, HH/LT NVR or other NVR), then starts the feature and firmware queries and an SDK
 * fetch of the IPC list. The presenter reports back through the NVRSettingView methods, which
 * toggle rows, firmware dots, the motion switch and the reboot result. Most row taps check mNVR,
 * re-login when its SDK handle is invalid, put mNVR back in the cache and open a child screen.
 * Deleting sends a server request, then clears the local copies on a background executor.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.live.LiveAccountConfirmActivity;
import com.zendevo.zendevo.module.setting.CameraInfoActivity;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import request.NVRDeleteRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import presenter2.NVRSettingPresenter;

import app.db.CameraPersistence;

import ui.NVRSettingView;

import log.Logger2;

import prefs.AppSettings;

/**
 * Acts as its own click listener for every bound row, and as the view the presenter calls back
 * into.
 */
public class NVRSettingActivity extends BaseActivity implements View.OnClickListener, NVRSettingView {

    /*. NVR实体类 .*/
    private NVR mNVR;

    /**
     * Created and attached in initControl and detached in destroy; reboot, re-login, motion
     * detection, feature and firmware queries all go through it.
     */
    private NVRSettingPresenter presenter;

    /*. 删除设备弹框 .*/
    private Dialog dia = null;

    /*. NVR设置头像 .*/
    @BindView(R.id.settings_device_img)
    ImageView device_settings_img;

    /*. NVR设备名称 .*/
    @BindView(R.id.settings_device_name)
    TextView device_name;

    /*. NVR硬件和ipc固件升级小圆点 .*/
    @BindView(R.id.nvr_firmware_dot)
    View iv_nvr_firmware_dot;
    /**
     * Red dot on the IPC firmware row, shown only when getLatestIpcFirwareVersion reports
     * HASNEWVERSION.
     */
    @BindView(R.id.ipc_firmware_dot)
    View iv_ipc_firmware_dot;

    /**
     * Factory reset row, made visible in initControl only for base stations.
     */
    @BindView(R.id.ly_reset_device)
    View ly_reset_device;
    /*. ly_recording_settings .*/
    @BindView(R.id.ly_recording_settings)
    View ly_recording_settings;
    /**
     * Security row, shown only for base stations; it opens NVRSecuritySettingActivity.
     */
    @BindView(R.id.ly_secutity_setting)
    View ly_secutity_setting;
    @BindView(R.id.ly_nvrInfo)
    View ly_nvrInfo;
    /**
     * Share row, shown for base stations and for HH or LT NVRs.
     */
    @BindView(R.id.ly_shareNVR)
    View ly_shareNVR;
    @BindView(R.id.ly_delete_nvr)
    View ly_delete_nvr;
    @BindView(R.id.ly_sync_time)
    View ly_sync_time;
    @BindView(R.id.ly_reboot_nvr)
    View ly_reboot_nvr;
    /**
     * Channel management row, shown by showNvrKindRows only for HH or LT NVRs.
     */
    @BindView(R.id.ly_channel_management)
    View ly_channel_management;
    /*. ly_light_settings .*/
    @BindView(R.id.ly_light_settings)
    View ly_light_settings;
    /*.SD卡信息 .*/
    @BindView(R.id.ly_sd_card_info)
    View ly_sd_card_info;
    /**
     * NVR firmware upgrade row; a tap picks the IOT or the classic upgrade screen from
     * isNewIOTPlatform.
     */
    @BindView(R.id.ly_nvr_firmware_upgrade)
    View ly_nvr_firmware_upgrade;
    /**
     * IPC firmware upgrade row, visible only when the NVR has at least one local IPC entry and is
     * not a base station.
     */
    @BindView(R.id.ly_nvr_ipc_firmware_upgrade)
    View ly_nvr_ipc_firmware_upgrade;
    /**
     * Hard disk row, hidden for base stations and shown for all other devices.
     */
    @BindView(R.id.ly_nvr_hard_disk_information)
    View ly_nvr_hard_disk_information;

    //移动侦测
    @BindView(R.id.ly_nvr_motion_detection)
    View ly_nvr_motion_detection;
    /**
     * Motion detection switch for NVRs that are neither HH nor LT; its checked state is sent to
     * the device on tap and overwritten by getMotionDetectionEnable.
     */
    @BindView(R.id.tb_nvr_motion_detection)
    ToggleButton tb_nvr_motion_detection;

    /**
     * Motion detection row used instead of the switch for HH and LT NVRs; it opens a separate
     * screen.
     */
    @BindView(R.id.ly_nvr_motion_detection_hh)
    View ly_nvr_motion_detection_hh;

    /**
     * Tip text that initControl sets to the NVR firmware string only for devices that are not base
     * stations.
     */
    @BindView(R.id.tv_firmware_upgrade_tip)
    TextView tv_firmware_upgrade_tip;

    //WIFI设置
    @BindView(R.id.ly_nvr_wireless)
    View ly_nvr_wireless;

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the views in it;
     * initControl comes last because it reads the bound views.
     */
    @Override
    public void create() {
        setContentView(R.layout.nvr_setting);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    /**
     * Undoes the two registrations made in create; it relies on presenter having been set by
     * initControl.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        presenter.detachView();
    }

    /**
     * Factory reset confirmation. The two buttons are used the other way round from their ids:
     * delete_cancel is labelled reset and coloured red (light red when themeStyle is 0, dark red
     * otherwise), and delete_ok is labelled cancel.
     */
    private void ResetDeviceDialog() {
        //恢复出厂设置
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView that_device2, that_device3;
        that_device2 = (TextView) dialog.findViewById(R.id.delete_cancel);
        that_device3 = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        that_device2.setText(R.string.reset_device_dioalog_reset);
        that_device2.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
        that_device3.setText(R.string.s_cancel);
        tv_delete_title.setText(getString(R.string.reset_device_dioalog_tip));

        that_device2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // The progress spinner is hidden on every path; failure and error both show the
                // same reset-failed message, only when popwindow exists, and success shows a
                // toast.
                showProgress();
                // 发送"恢复出厂设置"信息
                new FosNVRMethodImplToNVR().resetDevice(mNVR.getSDKHandler(), new CameraCallback() {
                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        hideProgress("");
                        ToastUtil.showToastText(getString(R.string.s_reset_succeeded));
                    }

                    @Override
                    public void onError(Object var, int state) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }
                });
            }
        });
        that_device3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Delete confirmation in a custom AlertDialog. The content view and size are applied to its
     * window after show(), and nothing is set up when getWindow() returns null.
     */
    private void deleteNVR() {
        dia = new AlertDialog.Builder(NVRSettingActivity.this, R.style.myDialog).create();
        dia.show();
        Window window = dia.getWindow();
        if (window != null) {
            window.setContentView(R.layout.delete_camera);
            WindowManager.LayoutParams params;
            params = window.getAttributes();
            // The dialog width is 320 density-independent units turned into pixels; for example a
            // density of 2.0 gives 640 px, while the height wraps the content.
            params.width = (int) (320 * getDensity(NVRSettingActivity.this));
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            TextView title = (TextView) window.findViewById(R.id.tv_delete_title);
            title.setText(R.string.s_delete_device_tip);
            TextView ok = (TextView) window.findViewById(R.id.delete_ok);
            TextView cancel = (TextView) window.findViewById(R.id.delete_cancel);
            final CheckedTextView checkBox = (CheckedTextView) window.findViewById(R.id.checkBox_delete_file);
            // The "delete files" box starts from the global ActivityStack.deleteHistoryFiles flag,
            // so the choice made last time carries over.
            if (ActivityStack.deleteHistoryFiles) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckedTextView does not toggle itself, so the click flips it by hand. The
                    // new value is then saved through AppSettings and copied into the global flag
                    // that the success handler reads later.
                    checkBox.setChecked(!checkBox.isChecked());
                    new AppSettings(NVRSettingActivity.this).setDelHisFile(checkBox.isChecked());
                    ActivityStack.deleteHistoryFiles = checkBox.isChecked();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.cancelToast();
                    dia.dismiss();
                    // Deletion starts only when an NVR is loaded; the request is built from mNVR
                    // and queued with high priority.
                    if (mNVR != null) {
                        showProgress();
                        NVRDeleteRequest request = new NVRDeleteRequest(mNVR);
                        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseFailed(ResponseInfo responseInfo, int var2, String var3) {
                                // Every failure of the delete request, whatever its code, is
                                // reported with the login-expired message.
                                hideProgress(0);
                                if (popwindow != null) {
                                    popwindow.showMessage(ly_include, R.string.s_login_expired);
                                }
                            }

                            @Override
                            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                                // On success the device list is refreshed and the screen returns
                                // to MainActivity right away. Removing the NVR from
                                // ActivityStack.nvrs, optionally deleting its files, releasing it
                                // and deleting it from CameraPersistence all happen later on the
                                // background executor.
                                CommonUtils.refreshDeviceList();
                                hideProgress(0);
                                ActivityStack.backgroundExecutor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The runnable reads the field mNVR when it runs, not when
                                        // it is submitted, so the null check is repeated there.
                                        if (mNVR != null) {
                                            ActivityStack.nvrs.remove(mNVR);
                                            if (ActivityStack.deleteHistoryFiles) {
                                                FileUtils.deleteDeviceFiles(mNVR);
                                            }
                                            mNVR.release();
                                            CameraPersistence.deleteDevice(mNVR);
                                        }
                                    }
                                });
                                ActivityNavigator.startActivity(NVRSettingActivity.this, MainActivity.class, true);
                            }
                        }, request);
                        builder.setPriority(Request.Priority.HIGH);
                        RequestManager.getInstance().enqueue(builder.build());
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.cancelToast();
                    dia.dismiss();
                }
            });
        }
    }

    /**
     * Extra warning shown before deleting a shared device; Continue leads on to the normal
     * deleteNVR dialog, and Cancel only closes it.
     */
    private void deleteShareDeviceTipDialog() {
        final Dialog mdialog = new Dialog(this, R.style.myDialog);
        mdialog.setContentView(R.layout.common_confirm_dialog);
        mdialog.show();

        TextView cancel = (TextView) mdialog.findViewById(R.id.delete_cancel);
        TextView delete = (TextView) mdialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) mdialog.findViewById(R.id.tv_delete_title);

        delete.setText(R.string.s_continue);
        cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.share_device_delete_tip);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdialog.dismiss();
                deleteNVR();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
    }

    /**
     * Wires the presenter and loads mNVR from the cache. With no cached NVR, no rows are changed
     * and getIPCListInfo returns at once. For a base station, the share, security, sync time,
     * reset and SD card rows are shown and the hard disk and IPC firmware rows hidden. For an HH
     * NVR that has IPCs, the share, hard disk and IPC firmware rows are shown instead.
     */
    @SuppressWarnings("ConstantConditions")
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.setting));
        presenter = new NVRSettingPresenter();
        presenter.attachView(this);
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNVR != null) {
            showNvrKindRows();
            // For example, an NVR with 4 local IPC entries that is not a base station shows this
            // row; an NVR with an empty IPC list, or any base station, hides it.
            ly_nvr_ipc_firmware_upgrade.setVisibility(mNVR.getNvripcInfos().size() > 0 && !CommonUtils.isBaseStation(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            device_settings_img.setImageResource(CommonUtils.isBaseStation(mNVR.getUid()) ? R.drawable.setting_my_basestation : R.drawable.home_nvr_pic);
            ly_shareNVR.setVisibility(CommonUtils.isBaseStation(mNVR.getUid()) || mNVR.isHHNVR() || mNVR.isLTNVR() ? View.VISIBLE : View.GONE);
            ly_secutity_setting.setVisibility(CommonUtils.isBaseStation(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_sync_time.setVisibility(CommonUtils.isBaseStation(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_reset_device.setVisibility(CommonUtils.isBaseStation(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_sd_card_info.setVisibility(CommonUtils.isBaseStation(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_nvr_hard_disk_information.setVisibility(CommonUtils.isBaseStation(mNVR.getUid()) ? View.GONE : View.VISIBLE);
            // Feature support is queried for every device kind, but the firmware check below runs
            // only for devices that are not base stations, so the NVR firmware dot is never set
            // here for a base station.
            presenter.querySupportedFeatures(mNVR);
            if (!CommonUtils.isBaseStation(mNVR.getUid())) {
                presenter.checkFirmwareVersion(mNVR);  //检测NVR版本固件
                tv_firmware_upgrade_tip.setText(R.string.nvr_firmware);
            }
        }
        getIPCListInfo();
    }

    /**
     * Returns true when the SDK handle is invalid; in that case it shows a logging-in message and
     * starts a re-login through the presenter, and the caller must stop. mNVR must not be null,
     * which every caller checks first.
     */
    private boolean reloginNVR() {
        if (!mNVR.checkHandle()) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            presenter.relogin(mNVR);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重启NVR对话框
     */
    private void showRestartNVRDialog() {
        // The title text depends on whether the device is a base station. OK shows progress and
        // asks the presenter to reboot; onRebootNVRFail or onRebootNVRSucc later hides that
        // progress.
        final Dialog mdialog = new Dialog(this, R.style.myDialog);
        mdialog.setContentView(R.layout.common_confirm_dialog);
        mdialog.show();

        TextView cancel = (TextView) mdialog.findViewById(R.id.delete_cancel);
        TextView delete = (TextView) mdialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) mdialog.findViewById(R.id.tv_delete_title);

        delete.setText(R.string.s_ok);
        cancel.setText(R.string.s_cancel);
        if (CommonUtils.isBaseStation(mNVR.getUid())) {
            tv_delete_title.setText(R.string.station_restart);
        } else {
            tv_delete_title.setText(R.string.nvr_setting_reboot_nvr);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mdialog.dismiss();
                showProgress();
                presenter.rebootNVR(mNVR);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mdialog.dismiss();
            }
        });
    }


    /**
     * @param id NVR MAC address
     * @desc: 转发确认密码请求
     */
    @Override
    public void forwardConfirmUserOrPassword(String id) {
        // The NVR is cached again before anything else, so any screen opened next reads the same
        // object. The account confirmation screen opens only when id equals this NVR's MAC address
        // and the device is not a base station; any other id is ignored.
        NVR nvr = mNVR;
        if (nvr != null) {
            ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
            if (nvr.getMacAddr().equals(id) && !CommonUtils.isBaseStation(nvr.getUid())) {
                //NVR密码验证不正确
                Map deviceTypeMap = new HashMap<>();
                deviceTypeMap.put("live_device_type", EDeviceType.NVR.getValue());
                ActivityNavigator.startActivity(this, LiveAccountConfirmActivity.class, false, deviceTypeMap);
            }
        }
    }

    /*. 获取NVR检测到的ipc列表 .*/
    public void getIPCListInfo() {
        // Asks the SDK for the IPCs the NVR reports and merges them into mNVR's local IPC list.
        // The list is changed only inside the success callback; errors leave it as it was.
        if (mNVR == null) return;
        new FosNVRMethodImplToNVR().getIpcList(mNVR, new SdkCallback() {
            @Override
            public void onResult(Object nVar) {
                try {
                    JSONObject result = (JSONObject) nVar;
                    Logger2.debug("", "getIPCListInfo nSDKReturnSucc:" + result.toString());

                    // For each local entry the whole returned array is scanned again. For example,
                    // a local entry with MAC A on channel 1 takes its uid and name only from the
                    // returned item with MAC A and channel 1; an item with MAC A on channel 2
                    // leaves it unchanged.
                    for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                        NVRIPCInfo localNVRIPCInfo = mNVR.getNvripcInfos().get(i);
                        // When the result has no IpcListInfo, or it is null, no local entry is
                        // changed.
                        if (!result.isNull("IpcListInfo")) {
                            JSONArray jsonArray = result.getJSONArray("IpcListInfo");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject item = jsonArray.getJSONObject(j);
                                NVRIPCInfo ipcInfo = new NVRIPCInfo();
                                ipcInfo.channel = item.getInt("channel");
                                ipcInfo.ip = item.getString("ip");
                                ipcInfo.appVer = item.getString("appVer");
                                ipcInfo.sysVer = item.getString("sysVer");
                                ipcInfo.macAddr = item.getString("macAddr");
                                ipcInfo.uid = item.getString("uid");
                                // Items with an empty MAC or the literal "unknow" are skipped
                                // before their name is read, so they can never match a local
                                // entry.
                                if (TextUtils.isEmpty(ipcInfo.macAddr) || "unknow".equals(ipcInfo.macAddr))
                                    continue;
                                String deviceName = item.getString("devName");
                                // The name is decoded only when CommonUtils.isBase64 accepts it;
                                // flag 0 is Base64.DEFAULT, and the bytes become a String in the
                                // platform default charset.
                                if (!TextUtils.isEmpty(deviceName) && CommonUtils.isBase64(deviceName)) {
                                    deviceName = new String(Base64.decode(deviceName, 0));
                                }
                                ipcInfo.setDeviceName(deviceName);

                                ipcInfo.isOnline = item.getInt("isOnLine");
                                // The uid and the name are carried over, and only when both MAC
                                // and channel match a local entry. The parsed NVRIPCInfo is
                                // otherwise thrown away, so its IP, versions and online flag are
                                // never stored.
                                if (ipcInfo.macAddr.equals(localNVRIPCInfo.macAddr)) {
                                    if (ipcInfo.channel == localNVRIPCInfo.channel) {
                                        localNVRIPCInfo.uid = ipcInfo.uid;
                                        localNVRIPCInfo.setDeviceName(ipcInfo.getDeviceName());
                                    }
                                }
                            }
                        }
                    }
                    Logger2.debug("", "getIPCListInfo nSDKReturnSucc getNvripcInfos:" + new Gson().toJson(mNVR.getNvripcInfos()));
                } catch (Exception e) {
                    // Any parse or cast error stops the merge at that point; entries updated
                    // before the error keep their new values.
                    e.printStackTrace();
                }
            }

            // Login errors are ignored, so the local IPC list stays as it was.
            @Override
            public void onLoginError(Object handle, int nSDKReturn) {
            }

            @Override
            public void onError(Object nVar, int errorCode) {
            }
        });
    }

    @Override
    public void getLatestFirwareVersion(EFirmwareVersion eFirmwareVersion) {
        // Any result other than HASNEWVERSION hides the dot.
        if (eFirmwareVersion == EFirmwareVersion.HASNEWVERSION) {
            iv_nvr_firmware_dot.setVisibility(View.VISIBLE);
        } else {
            iv_nvr_firmware_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLatestIpcFirwareVersion(EFirmwareVersion eFirmwareVersion) {
        if (eFirmwareVersion == EFirmwareVersion.HASNEWVERSION) {
            iv_ipc_firmware_dot.setVisibility(View.VISIBLE);
        } else {
            iv_ipc_firmware_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMotionDetectionEnable(boolean bo) {
        // Ends the progress that the switch tap started, and moves the switch to the state the
        // device reports. The detailed motion configuration is loaded only when detection is on.
        hideProgress("");
        tb_nvr_motion_detection.setChecked(bo);
        if (bo) {
            presenter.loadMotionDetectionConfig(mNVR);
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    /**
     * Sends each row tap to its action. Most branches follow the same steps: return when mNVR is
     * null, return when reloginNVR started a re-login, put mNVR into the cache, then open the
     * child screen.
     */
    @OnClick
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btn_navigate_left:    //Back
                finish();
                break;

            case R.id.ly_delete_nvr:    //Delete
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                // Shared devices get the extra warning dialog first; owned devices go straight to
                // the delete confirmation.
                if (mNVR.getShareType() == ESharedType.SHARE) {
                    deleteShareDeviceTipDialog();
                } else {
                    deleteNVR();
                }
                break;
            case R.id.ly_support:   //support
                CommonUtils.openSupport(this);
                AnalyticsTracker.getInstance().logCameraEvent("set_support_chat", null, null);
                break;
            case R.id.ly_nvrInfo: //NVR Device Info
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Intent intent = new Intent(this, CameraInfoActivity.class);
                intent.putExtra("device_type", EDeviceType.NVR.getValue());
                startActivity(intent);
                break;
            case R.id.ly_nvr_motion_detection_hh:  //Motion detection
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                // The motion screen opens only if the handle is already valid; otherwise the tap
                // only starts a re-login and must be repeated.
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRMotionDetectionSetingActivity.class, false, true);
                break;
            case R.id.ly_nvr_wireless:  //Wireless
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRWirelessActivity.class, false, true);
                break;
            case R.id.tb_nvr_motion_detection:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                // A ToggleButton has already flipped its state when onClick runs, so the flip is
                // undone while a re-login is under way.
                if (reloginNVR()) {
                    tb_nvr_motion_detection.setChecked(!tb_nvr_motion_detection.isChecked());
                    return;
                }
                // The switch's new checked state is sent to the presenter as the wanted value.
                showProgress();
                //开启或关闭NVR移动侦测....
                presenter.setMotionDetectionEnable(mNVR, tb_nvr_motion_detection.isChecked());
                break;
            case R.id.ly_reset_device://reset device
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ResetDeviceDialog();
                break;
            case R.id.ly_shareNVR://share device
                if (mNVR != null) {
                    // The share screen gets the device MAC and its type value; unlike the other
                    // rows, this one needs no valid handle.
                    Map argMap = new HashMap<>();
                    argMap.put("share_camera_mac", mNVR.getMacAddr());
                    argMap.put("device_type", mNVR.getType().getValue());
                    ActivityNavigator.startActivity(this, IvyShareIpcActivity.class, false, argMap);
                }
                break;
            case R.id.ly_secutity_setting:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRSecuritySettingActivity.class, false, true);
                break;
            case R.id.ly_recording_settings:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRRecordingSettingsActivity.class, false, true);
                break;
            case R.id.ly_channel_management:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRChannelManagementActivity.class, false, true);
                break;
            case R.id.ly_light_settings:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRNightVisionSettingActivity.class, false, true);
                break;
            case R.id.ly_sync_time:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRSyncTimeActivity.class, false, true);
                break;
            case R.id.ly_reboot_nvr:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                showRestartNVRDialog();
                break;
            case R.id.ly_nvr_ipc_firmware_upgrade:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRIPCFirmwareUpgradeActivity.class, false, true);
                break;
            case R.id.ly_nvr_firmware_upgrade:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                // The upgrade screen depends on the platform flag: IOTNVRFirmwareUpgradeActivity
                // for the new IOT platform, NVRFirmwareUpgradeActivity otherwise.
                if (mNVR.isNewIOTPlatform()) {
                    ActivityNavigator.startActivity(this, IOTNVRFirmwareUpgradeActivity.class, false, true);
                } else {
                    ActivityNavigator.startActivity(this, NVRFirmwareUpgradeActivity.class, false, true);
                }
                break;
            case R.id.ly_nvr_hard_disk_information:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                // The hard disk row opens NVRPlaybcakSettingActivity.
                ActivityNavigator.startActivity(this, NVRPlaybcakSettingActivity.class, false, true);
                break;
            case R.id.ly_sd_card_info:
                if (mNVR == null) {
                    Logger2.debug("", " NVR is null");
                    return;
                }
                if (reloginNVR()) return;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRSDCardInfoActivity.class, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRebootNVRFail() {
        // The failure message is shown only when popwindow exists; the screen stays open.
        hideProgress(0);
        if (popwindow != null)
            popwindow.showMessage(ly_include, R.string.restart_fail);
    }

    @Override
    public void onRebootNVRSucc() {
        // After a successful reboot the screen closes with a left-to-right slide.
        hideProgress(0);
        this.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is read again on every resume instead of once in create, so changes made to the
        // shared NVR object while another screen was open appear on return.
        if (mNVR != null)
            device_name.setText(mNVR.getDeviceName());
    }

    @Override
    public void showMotionDetectionView(boolean show) {
        // HH and LT NVRs use the row that opens a separate screen. Other NVRs use the inline
        // switch, and showing it also queries the current enable state to fill it in.
        if (mNVR != null && ly_nvr_motion_detection != null)
            if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
                ly_nvr_motion_detection_hh.setVisibility(show ? View.VISIBLE : View.GONE);
            } else {
                ly_nvr_motion_detection.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show)
                    presenter.queryMotionDetectionEnable(mNVR);
            }
    }

    //无线设置页面显示
    @Override
    public void showwireless(boolean show) {
        // The wireless row is shown or hidden directly from the flag.
        ly_nvr_wireless.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNvrKindRows() {
        // mNVR must not be null here; initControl calls this only after its own null check. The
        // recording row needs both the support flag and an HH or LT NVR.
        ly_channel_management.setVisibility(mNVR.isHHNVR() || mNVR.isLTNVR() ? View.VISIBLE : View.GONE);
        ly_light_settings.setVisibility(mNVR.isHHNVR() || mNVR.isLTNVR() ? View.VISIBLE : View.GONE);
        ly_recording_settings.setVisibility(mNVR.isSupportRecordingSettings() && (mNVR.isHHNVR() || mNVR.isLTNVR()) ? View.VISIBLE : View.GONE);
    }
}
