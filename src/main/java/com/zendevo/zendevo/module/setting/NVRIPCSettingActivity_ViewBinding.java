/*
 * Binds views from a settings layout into fields of an NVRIPCSettingActivity and sends clicks on
 * thirteen of them to that activity's single onClick(View). The constructor looks up each view by
 * id under source, assigns it to the activity field where one exists, and keeps its own reference
 * to every view that gets a listener. unbind reverses this: it nulls the activity fields and
 * detaches and drops those listeners. The object is single-use, so a second unbind call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRIPCSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null is the marker that the bindings were already
     * cleared.
     */
    private NVRIPCSettingActivity target;
    /**
     * The thirteen view fields below exist only so unbind can remove listeners. Seven of them
     * (navigate-left, alarm, camera info, reboot, reset, delete, firmware) have no matching
     * activity field and are reachable only here.
     */
    private View alarmSettingView;
    private View navigateLeftView;
    private View cloudServiceView;
    private View cameraInfoView;
    private View notificationAlertView;
    private View rebootDeviceView;
    private View resetDeviceView;
    private View deleteIpcView;
    private View firmwareUpgradeView;
    private View ledStatusView;
    private View smartTrackingView;
    private View lightSettingsView;
    private View supportView;

    /**
     * Must run on the UI thread with a source that already holds the inflated layout. Each
     * findRequiredView or findRequiredViewAsType throws IllegalStateException if its id is absent,
     * and the quoted description goes into that message. So a layout missing any of these ids
     * fails here, not later with a null field.
     */
    @UiThread
    public NVRIPCSettingActivity_ViewBinding(NVRIPCSettingActivity activity, View source) {
        this.target = activity;
        // findRequiredViewAsType both looks up the view and casts it to TextView, throwing if the
        // view has another type.
        activity.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
        activity.ly_cloud_service = view;
        this.cloudServiceView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives while a previous
        // click's debounce is still pending. A rapid double tap therefore reaches onClick once.
        // The activity tells the source apart through the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        activity.tv_dialog_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_dialog_valid_time, "field 'tv_dialog_valid_time'", TextView.class);
        activity.added_services_tip = Utils.findRequiredViewAsType(source, R.id.added_services_tip, "field 'added_services_tip'", TextView.class);
        // Bound as a plain View with no cast and no listener. The activity can only read or toggle
        // it, not receive its clicks.
        activity.rl_smarttrackingconfig = Utils.findRequiredView(source, R.id.rl_smarttrackingconfig, "field 'rl_smarttrackingconfig'");
        activity.ly_indicator_light_detail = Utils.findRequiredViewAsType(source, R.id.ly_indicator_light_detail, "field 'ly_indicator_light_detail'", TextView.class);
        // Like the previous line, this is a field-only binding, so taps on it are not routed to
        // onClick.
        activity.ly_prompt_setting = Utils.findRequiredView(source, R.id.ly_prompt_setting, "field 'ly_prompt_setting'");
        View view2 = Utils.findRequiredView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
        activity.ly_light_settings = view2;
        this.lightSettingsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ly_support, "field 'ly_support' and method 'onClick'");
        activity.ly_support = view3;
        this.supportView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ly_notification_alert, "field 'ly_notification_alert' and method 'onClick'");
        activity.ly_notification_alert = view4;
        this.notificationAlertView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Looked up once as a View and reused for both the typed field and the listener. Both
        // references point at the same ToggleButton instance.
        View view5 = Utils.findRequiredView(source, R.id.tb_status_led, "field 'mTbLedStatus' and method 'onClick'");
        // castView throws IllegalStateException if the view under tb_status_led is not a
        // ToggleButton, naming mTbLedStatus in the message.
        activity.mTbLedStatus = Utils.castView(view5, R.id.tb_status_led, "field 'mTbLedStatus'", ToggleButton.class);
        this.ledStatusView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Not the same view as rl_smarttrackingconfig bound earlier. That one is the container and
        // this is the toggle that receives clicks.
        View view6 = Utils.findRequiredView(source, R.id.tb_smarttrackingconfig, "field 'tb_smarttrackingconfig' and method 'onClick'");
        activity.tb_smarttrackingconfig = Utils.castView(view6, R.id.tb_smarttrackingconfig, "field 'tb_smarttrackingconfig'", ToggleButton.class);
        this.smartTrackingView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Last of the activity field bindings. The views from here to the end of the constructor
        // only get click handlers.
        activity.imgv_firmware_new = Utils.findRequiredViewAsType(source, R.id.imgv_firmware_new, "field 'imgv_firmware_new'", ImageView.class);
        // Only a handler is bound, so the activity holds no field for this back button and cannot
        // reach it through this binding.
        View view7 = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.navigateLeftView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ly_alarm_setting, "method 'onClick'");
        this.alarmSettingView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ly_cameraInfo_new, "method 'onClick'");
        this.cameraInfoView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.ly_reboot_device, "method 'onClick'");
        this.rebootDeviceView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.ly_reset_device, "method 'onClick'");
        this.resetDeviceView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.ly_delete_ipc, "method 'onClick'");
        this.deleteIpcView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.ly_firmwareUpgrade, "method 'onClick'");
        this.firmwareUpgradeView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    /**
     * Call once, when the activity's views are being discarded, so that no listener keeps the
     * activity reachable.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        // Read into a local before target is cleared, so the field writes below still have the
        // activity to act on.
        NVRIPCSettingActivity activity = this.target;
        // A repeated unbind reaches this check because target was nulled on the first call.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so even if a later step threw, a retry would hit the guard
        // rather than run twice.
        this.target = null;
        // Nulling fields lets the activity drop the view tree. Code in the activity that runs
        // after unbind must expect these to be null.
        activity.device_name = null;
        activity.ly_cloud_service = null;
        activity.tv_service = null;
        activity.tv_dialog_valid_time = null;
        activity.added_services_tip = null;
        activity.rl_smarttrackingconfig = null;
        activity.ly_indicator_light_detail = null;
        activity.ly_prompt_setting = null;
        activity.ly_light_settings = null;
        activity.ly_support = null;
        activity.ly_notification_alert = null;
        activity.mTbLedStatus = null;
        activity.tb_smarttrackingconfig = null;
        activity.imgv_firmware_new = null;
        // Each anonymous listener captured the activity, so removing it keeps a view that outlives
        // the activity from holding the activity in memory.
        this.cloudServiceView.setOnClickListener(null);
        this.cloudServiceView = null;
        this.lightSettingsView.setOnClickListener(null);
        this.lightSettingsView = null;
        this.supportView.setOnClickListener(null);
        this.supportView = null;
        this.notificationAlertView.setOnClickListener(null);
        this.notificationAlertView = null;
        this.ledStatusView.setOnClickListener(null);
        this.ledStatusView = null;
        this.smartTrackingView.setOnClickListener(null);
        this.smartTrackingView = null;
        // Views with no activity field can only be released here, since this class holds the sole
        // binding-side reference to them.
        this.navigateLeftView.setOnClickListener(null);
        this.navigateLeftView = null;
        this.alarmSettingView.setOnClickListener(null);
        this.alarmSettingView = null;
        this.cameraInfoView.setOnClickListener(null);
        this.cameraInfoView = null;
        this.rebootDeviceView.setOnClickListener(null);
        this.rebootDeviceView = null;
        this.resetDeviceView.setOnClickListener(null);
        this.resetDeviceView = null;
        this.deleteIpcView.setOnClickListener(null);
        this.deleteIpcView = null;
        // Last listener removal. After this, every reference taken in the constructor has been
        // cleared.
        this.firmwareUpgradeView.setOnClickListener(null);
        this.firmwareUpgradeView = null;
    }
}
