/*
 * Connects NVRSettingActivity to its layout for ButterKnife. The constructor finds each required
 * view in source and assigns it to the matching activity field. For every clickable entry it also
 * installs a debouncing listener that passes the clicked view to target.onClick. Views that only
 * show state, such as the two firmware dots, ly_nvr_motion_detection, device_name,
 * device_settings_img and tv_firmware_upgrade_tip, get a field but no listener. Each view with a
 * listener is also kept in a private field here, so unbind can detach it after clearing the
 * activity's fields; the bindings can be cleared only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Because target's fields are assigned directly from this class, NVRSettingActivity must keep them
 * non-private, and the two classes must stay in the same package.
 */
public class NVRSettingActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, and a second unbind uses that to throw.
     */
    private NVRSettingActivity target;
    /**
     * These references mirror the clickable views so that unbind can remove their listeners,
     * including ly_support and btn_navigate_left, which have no field on the activity.
     */
    private View lyNvrInfo;
    private View lyNvrFirmwareUpgrade;
    private View lyRebootNvr;
    private View lyDeleteNvr;
    private View lyNvrMotionDetectionHh;
    private View tbNvrMotionDetection;
    private View lyNvrWireless;
    private View lyChannelManagement;
    private View lyNvrIpcFirmwareUpgrade;
    private View lyLightSettings;
    private View lyShareNvr;
    private View lyRecordingSettings;
    private View lySecurditySetting;
    private View lySyncTime;
    private View lyResetDevice;
    private View lyNvrHardDiskInformation;
    private View lySdCardInfo;
    private View lySupport;
    private View btnNavigateLeftView;

    @UiThread
    public NVRSettingActivity_ViewBinding(final NVRSettingActivity target, View source) {
        this.target = target;
        // The quoted text is used only in the exception message, naming the field and method that
        // needed this view.
        View view = Utils.findRequiredView(source, R.id.ly_nvrInfo, "field 'ly_nvrInfo' and method 'onClick'");
        target.ly_nvrInfo = view;
        this.lyNvrInfo = view;
        // Each listener forwards the clicked view p0 unchanged, so a single handler on the
        // activity serves every entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_nvr_firmware_upgrade, "field 'ly_nvr_firmware_upgrade' and method 'onClick'");
        target.ly_nvr_firmware_upgrade = view;
        this.lyNvrFirmwareUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_reboot_nvr, "field 'ly_reboot_nvr' and method 'onClick'");
        target.ly_reboot_nvr = view;
        lyRebootNvr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_delete_nvr, "field 'ly_delete_nvr' and method 'onClick'");
        target.ly_delete_nvr = view;
        lyDeleteNvr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both dots are bound as plain View with no listener, so any View subclass in the layout
        // is accepted.
        target.iv_ipc_firmware_dot = Utils.findRequiredView(source, R.id.iv_ipc_firmware_dot, "field 'iv_ipc_firmware_dot'");
        target.iv_nvr_firmware_dot = Utils.findRequiredView(source, R.id.iv_nvr_firmware_dot, "field 'iv_nvr_firmware_dot'");
        // This view gets a field only; the next one is stored in its field first and then read
        // back to attach the listener, which ends the same as the other entries.
        target.ly_nvr_motion_detection = Utils.findRequiredView(source, R.id.ly_nvr_motion_detection, "field 'ly_nvr_motion_detection'");
        target.ly_nvr_motion_detection_hh = Utils.findRequiredView(source, R.id.ly_nvr_motion_detection_hh, "field 'ly_nvr_motion_detection_hh' and method 'onClick'");
        view = target.ly_nvr_motion_detection_hh;
        lyNvrMotionDetectionHh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The raw view is kept for unbind, while the field receives it through castView, which
        // throws if the view is not a ToggleButton. A ToggleButton flips its checked state before
        // calling its listener, so target.onClick sees the new state.
        view = Utils.findRequiredView(source, R.id.tb_nvr_motion_detection, "field 'tb_nvr_motion_detection' and method 'onClick'");
        target.tb_nvr_motion_detection = Utils.castView(view, R.id.tb_nvr_motion_detection, "field 'tb_nvr_motion_detection'", ToggleButton.class);
        this.tbNvrMotionDetection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_nvr_wireless, "field 'ly_nvr_wireless' and method 'onClick'");
        target.ly_nvr_wireless = view;
        lyNvrWireless = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_channel_management, "field 'ly_channel_management' and method 'onClick'");
        target.ly_channel_management = view;
        lyChannelManagement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_nvr_ipc_firmware_upgrade, "field 'ly_nvr_ipc_firmware_upgrade' and method 'onClick'");
        target.ly_nvr_ipc_firmware_upgrade = view;
        lyNvrIpcFirmwareUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
        target.ly_light_settings = view;
        lyLightSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // device_name must be a TextView, or binding throws here.
        target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_shareNVR, "field 'ly_shareNVR' and method 'onClick'");
        target.ly_shareNVR = view;
        lyShareNvr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_recording_settings, "field 'ly_recording_settings' and method 'onClick'");
        target.ly_recording_settings = view;
        lyRecordingSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // device_settings_img is bound with a type check for ImageView and gets no listener.
        target.device_settings_img = Utils.findRequiredViewAsType(source, R.id.device_settings_img, "field 'device_settings_img'", ImageView.class);

        // Only the R.id name and the activity field have to match other code; the private name
        // lySecurditySetting is local to this class.
        view = Utils.findRequiredView(source, R.id.ly_secutity_setting, "field 'ly_secutity_setting' and method 'onClick'");
        target.ly_secutity_setting = view;
        lySecurditySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_sync_time, "field 'ly_sync_time' and method 'onClick'");
        target.ly_sync_time = view;
        lySyncTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_reset_device, "field 'ly_reset_device' and method 'onClick'");
        target.ly_reset_device = view;
        lyResetDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_nvr_hard_disk_information, "field 'ly_nvr_hard_disk_information' and method 'onClick'");
        target.ly_nvr_hard_disk_information = view;
        lyNvrHardDiskInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_sd_card_info, "field 'ly_sd_card_info' and method 'onClick'");
        target.ly_sd_card_info = view;
        lySdCardInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_firmware_upgrade_tip is bound as a TextView with no listener.
        target.tv_firmware_upgrade_tip = Utils.findRequiredViewAsType(source, R.id.tv_firmware_upgrade_tip, "field 'tv_firmware_upgrade_tip'", TextView.class);

        // ly_support and btn_navigate_left are bound only for their clicks; the activity has no
        // field for them, so unbind clears just the references kept here.
        view = Utils.findRequiredView(source, R.id.ly_support, "method 'onClick'");
        this.lySupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.btnNavigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NVRSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled before anything else, so even if a later line throws, the bindings already
            // count as cleared.
            this.target = null;
            target.ly_nvrInfo = null;
            target.ly_nvr_firmware_upgrade = null;
            target.ly_reboot_nvr = null;
            target.ly_delete_nvr = null;
            target.iv_ipc_firmware_dot = null;
            target.iv_nvr_firmware_dot = null;
            target.ly_nvr_motion_detection = null;
            target.ly_nvr_motion_detection_hh = null;
            target.tb_nvr_motion_detection = null;
            target.ly_nvr_wireless = null;
            target.ly_channel_management = null;
            target.ly_nvr_ipc_firmware_upgrade = null;
            target.ly_light_settings = null;
            target.device_name = null;
            target.ly_shareNVR = null;
            target.ly_recording_settings = null;
            target.device_settings_img = null;
            target.ly_secutity_setting = null;
            target.ly_sync_time = null;
            target.ly_reset_device = null;
            target.ly_nvr_hard_disk_information = null;
            target.ly_sd_card_info = null;
            target.tv_firmware_upgrade_tip = null;
            // The anonymous listeners capture target, so removing them from the views stops the
            // views from holding the activity through this binder.
            this.lyNvrInfo.setOnClickListener(null);
            this.lyNvrInfo = null;
            this.lyNvrFirmwareUpgrade.setOnClickListener(null);
            this.lyNvrFirmwareUpgrade = null;
            this.lyRebootNvr.setOnClickListener(null);
            this.lyRebootNvr = null;
            this.lyDeleteNvr.setOnClickListener(null);
            this.lyDeleteNvr = null;
            this.lyNvrMotionDetectionHh.setOnClickListener(null);
            this.lyNvrMotionDetectionHh = null;
            // The toggle's listener is removed as well, and its checked state is left unchanged.
            this.tbNvrMotionDetection.setOnClickListener(null);
            this.tbNvrMotionDetection = null;
            this.lyNvrWireless.setOnClickListener(null);
            this.lyNvrWireless = null;
            this.lyChannelManagement.setOnClickListener(null);
            this.lyChannelManagement = null;
            this.lyNvrIpcFirmwareUpgrade.setOnClickListener(null);
            this.lyNvrIpcFirmwareUpgrade = null;
            this.lyLightSettings.setOnClickListener(null);
            this.lyLightSettings = null;
            this.lyShareNvr.setOnClickListener(null);
            this.lyShareNvr = null;
            this.lyRecordingSettings.setOnClickListener(null);
            this.lyRecordingSettings = null;
            this.lySecurditySetting.setOnClickListener(null);
            this.lySecurditySetting = null;
            this.lySyncTime.setOnClickListener(null);
            this.lySyncTime = null;
            this.lyResetDevice.setOnClickListener(null);
            this.lyResetDevice = null;
            this.lyNvrHardDiskInformation.setOnClickListener(null);
            this.lyNvrHardDiskInformation = null;
            this.lySdCardInfo.setOnClickListener(null);
            this.lySdCardInfo = null;
            this.lySupport.setOnClickListener(null);
            this.lySupport = null;
            // The last reference kept for a view with no activity field; after this, the binder
            // holds no views.
            this.btnNavigateLeftView.setOnClickListener(null);
            this.btnNavigateLeftView = null;
        }
    }
}
