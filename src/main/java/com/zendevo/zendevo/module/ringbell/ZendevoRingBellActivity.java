/*
 * Shows the settings of one ring bell device and sends the user's changes to it. The device entity
 * is read from the application cache when the screen is created, and every request method works on
 * that entity. After that the screen loads the device properties and checks the cloud for newer
 * firmware. The prompt light and night light toggles and the volume bar each send a
 * DeviceConfigRequest, and only a successful reply updates the entity. Other rows open
 * sub-screens, or open a confirmation dialog that leads to a reboot or an unbind request. Most
 * actions first check that the device is present and online.
 */
package com.zendevo.zendevo.module.ringbell;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.RebootDeviceRequest;
import request.DeviceConfigRequest;
import request.GetRingBellPropertiesRequest;
import request.DeleteIotCameraRequest;
import request.CheckFirmwareVersionRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class ZendevoRingBellActivity extends BaseActivity {
    /**
     * Device entity taken from the cache in initControl. When the cache gives null, every request
     * method returns early and every guarded click shows the not-logged-in prompt instead.
     */
    Ringbell ringbell;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.lyPromptLight)
    LinearLayout lyPromptLight;
    @BindView(R.id.tb_prompt_light)
    ToggleButton tb_prompt_light;
    @BindView(R.id.tvNightLight)
    TextView tvNightLight;
    @BindView(R.id.tb_night_light)
    ToggleButton tb_night_light;
    @BindView(R.id.tvRingtoneDuration)
    TextView tvRingtoneDuration;
    @BindView(R.id.sb_volume)
    SeekBar sb_volume;
    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;
    @BindView(R.id.img_wifi_state)
    ImageView img_wifi_state;
    @BindView(R.id.img_firmware_upgrade)
    ImageView img_firmware_upgrade;

    /**
     * The order matters: views must be bound before initControl uses them, and initControl must
     * load ringbell before the two requests read it.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_zendevo_ring_bell);
        ButterKnife.bind(this);
        initControl();
        getRingBellProperties();
        getFirmwareVersionFromCloud();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        // The same cache key is written again before each sub-screen is opened, so those screens
        // read the entity under this key.
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        navigateTitle.setText(R.string.ring_bell);
        // Starts the value bubble at zero until the device properties arrive.
        tvlayout_seekbar_value.setProgressText(0, "0");
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressText(progress, progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends the bubble is hidden. If the device is missing or offline,
                // nothing is sent and the bar snaps back to the stored volume: a stored 40 dragged
                // to 70 returns to 40. Otherwise the dropped value is sent.
                tvlayout_seekbar_value.setVisibility(View.GONE);
                if(ringbellIsOnline()){
                    if (ringbell != null) {
                        sb_volume.setProgress(ringbell.getRing_setting_volume());
                        tvlayout_seekbar_value.setVisibility(View.GONE);
                    }
                    return;
                }
                setAlarmvolume(seekBar.getProgress());
            }
        });
    }

    /**
     * Shared click handler. Most branches stop early when ringbellIsOnline() returns true, which
     * happens when the device is missing or offline, and the prompt has already been shown by
     * then.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_ring_info, R.id.ly_ring_security_settings,
            R.id.tb_prompt_light, R.id.ly_ringtone_duration, R.id.tb_night_light, R.id.ly_reboot_camera,
            R.id.ly_reset_device, R.id.ly_delete_camera, R.id.ly_firmware_upgrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_ring_info:
                if(ringbellIsOnline()){
                    return;
                }
                // The entity is put back into the cache before navigating, so the next screen
                // reads the same object reference that this screen holds.
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityNavigator.startActivity(this, RingBellInfoActivity.class, false, true);
                break;
            case R.id.ly_reboot_camera:
                if(ringbellIsOnline()){
                    return;
                }
                showRestartCameraDialog();
                break;
            case R.id.ly_ring_security_settings:
                if(ringbellIsOnline()){
                    return;
                }
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityNavigator.startActivity(this, RingBellSecuritySettingActivity.class, false, true);
                break;
            case R.id.ly_delete_camera:
                // Unbinding has no online check; the only gate is the confirmation dialog.
                showUnbindRingbellDialog();
                break;
            case R.id.ly_reset_device:
                if(ringbellIsOnline()){
                    return;
                }
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityNavigator.startActivity(this, ResetRingBellActivity.class, false, true);
                break;
            case R.id.ly_firmware_upgrade:
                if(ringbellIsOnline()){
                    return;
                }
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityNavigator.startActivity(this, RingBellFirmwareUpgradeActivity.class, false, true);
                break;
            case R.id.tb_night_light:
                if(ringbellIsOnline()){
                    // A ToggleButton flips its checked state before this handler runs, so flipping
                    // it again restores the state it had before the tap when the change cannot be
                    // sent.
                    tb_night_light.setChecked(!tb_night_light.isChecked());
                    return;
                }
                // isChecked() already holds the state the user asked for.
                setNightlightSwitch(tb_night_light.isChecked());
                break;
            case R.id.ly_ringtone_duration:
                if(ringbellIsOnline()){
                    return;
                }
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityNavigator.startActivity(this, RingBellDurationActivity.class, false, true);
                break;
            case R.id.tb_prompt_light:
                if(ringbellIsOnline()){
                    tb_prompt_light.setChecked(!tb_prompt_light.isChecked());
                    return;
                }
                // The prompt light branch follows the same pattern as the night light branch:
                // revert the toggle when offline, otherwise send the new checked state.
                setPromptlightSwitch(tb_prompt_light.isChecked());
                break;
        }
    }

    // Returns true (after showing a prompt) when the ring bell is missing or not online.
    private boolean ringbellIsOnline(){
        if(ringbell == null || !ringbell.isIOTonline()) {
            // Every caller stops when this method returns true, so this message is the only
            // feedback the user gets in that case.
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            return true;
        }
        return false;
    }

    /**
     * Sends the "reboot" command for the device's ivid. On success only the progress indicator is
     * closed; no local state changes.
     */
    private void RebootDevice() {
        if (ringbell == null) {
            return;
        }

        showProgress();
        RebootDeviceRequest rebootDeviceRequest = new RebootDeviceRequest(
                ringbell.getIvid(), "reboot");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                hideProgress("");
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                hideProgress("");

                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }, rebootDeviceRequest).build());
    }


    /**
     * Unbinds the device by its ivid. On success the app returns to MainActivity; on failure it
     * shows an error and stays on this screen.
     */
    private void deleteIotDevice() {
        if (ringbell == null)
            return;
        DeleteIotCameraRequest request = new DeleteIotCameraRequest(ringbell.getIvid());
        RequestManager.Builder requestBuilder = RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                        ActivityNavigator.startActivity(ZendevoRingBellActivity.this, MainActivity.class, true);
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                        if (popwindow != null)
                            popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                    }
                }, request);
        // Queued at high priority, ahead of requests with normal priority.
        requestBuilder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(requestBuilder.build());
    }


    /**
     * Loads the device properties for the entity. The success handler reads every value back from
     * ringbell rather than from the response object, which only has to be non-null.
     */
    private void getRingBellProperties() {
        if (ringbell == null) {
            return;
        }
        showProgress();
        GetRingBellPropertiesRequest request = new GetRingBellPropertiesRequest(ringbell);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                hideProgress("");

                if (object != null) {
                    if (tb_prompt_light != null) {
                        // A stored value of 1 checks the toggle; any other value leaves it
                        // unchecked.
                        tb_prompt_light.setChecked(ringbell.getPromptlight_enable() == 1);
                    }

                    if (tb_night_light != null) {
                        tb_night_light.setChecked(ringbell.getNightlight_switch() == 1);
                    }

                    if (tvRingtoneDuration != null) {
                        // The ring time is shown in seconds, for example 15 becomes "15s".
                        tvRingtoneDuration.setText(ringbell.getRing_setting_time() + "s");

                        // setProgress fires onProgressChanged, which makes the bubble visible, so
                        // it is hidden again right after.
                        sb_volume.setProgress(ringbell.getRing_setting_volume());
                        tvlayout_seekbar_value.setVisibility(View.GONE);
                    }

                    if (img_wifi_state != null) {
                        // An offline device gets the no-wifi icon. An online device's status 0 to
                        // 3 picks the matching wifi icon, and any other status leaves the
                        // background unchanged. Each choice uses the lm_ drawable when themeStyle
                        // is 0 and the dm_ drawable otherwise.
                        if (!ringbell.isIOTonline()) {
                            img_wifi_state.setBackgroundResource((ActivityStack.themeConfig.themeStyle == 0) ? R.drawable.lm_devices_network_no_wifi : R.drawable.dm_devices_network_no_wifi);
                        } else {
                            switch (ringbell.getWifiStatus()) {
                                case 0:
                                    img_wifi_state.setBackgroundResource((ActivityStack.themeConfig.themeStyle == 0) ? R.drawable.lm_devices_network_wifi0
                                            : R.drawable.dm_devices_network_wifi0);
                                    break;
                                case 1:
                                    img_wifi_state.setBackgroundResource((ActivityStack.themeConfig.themeStyle == 0) ? R.drawable.lm_devices_network_wifi1
                                            : R.drawable.dm_devices_network_wifi1);
                                    break;
                                case 2:
                                    img_wifi_state.setBackgroundResource((ActivityStack.themeConfig.themeStyle == 0) ? R.drawable.lm_devices_network_wifi2
                                            : R.drawable.dm_devices_network_wifi2);
                                    break;
                                case 3:
                                    img_wifi_state.setBackgroundResource((ActivityStack.themeConfig.themeStyle == 0) ? R.drawable.lm_devices_network_wifi3
                                            : R.drawable.dm_devices_network_wifi3);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                // On failure the controls keep their layout state and an error is shown.
                hideProgress("");

                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }
        }, request).build());
    }

    /**
     * Sends {"promptlight_enable":1} to switch the prompt light on, or 0 to switch it off.
     */
    private void setPromptlightSwitch(boolean isOpen) {
        if (ringbell == null) {
            return;
        }
        showProgress();

        JSONObject dataJson = new JSONObject();

        try {
            dataJson.put("promptlight_enable", isOpen ? 1 : 0);
        } catch (JSONException e) {
            // If building the payload fails, nothing is sent; progress closes and the failure
            // message is shown.
            e.printStackTrace();
            hideProgress("");

            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }

            return;
        }

        DeviceConfigRequest deviceConfigRequest =
                new DeviceConfigRequest(ringbell.getIvid(), dataJson.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                // The entity changes only after the device accepts the change, so it always holds
                // the last confirmed value.
                ringbell.setPromptlight_enable(isOpen ? 1 : 0);
                hideProgress("");
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                hideProgress("");

                if (popwindow != null) {
                    // Puts the toggle back to the state it had before the tap, so the UI matches
                    // the entity again.
                    tb_prompt_light.setChecked(!isOpen );
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }, deviceConfigRequest).build());
    }

    /**
     * Same flow as the prompt light, using the key "nightlight_switch".
     */
    private void setNightlightSwitch(boolean isOpen) {
        if (ringbell == null) {
            return;
        }
        showProgress();

        JSONObject dataJson = new JSONObject();

        try {
            dataJson.put("nightlight_switch", isOpen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");

            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }

            return;
        }

        DeviceConfigRequest deviceConfigRequest =
                new DeviceConfigRequest(ringbell.getIvid(), dataJson.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                ringbell.setNightlight_switch(isOpen ? 1 : 0);
                hideProgress("");
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                hideProgress("");

                if (popwindow != null) {
                    // Reverts the night light toggle to its state before the tap after a failed
                    // request.
                    tb_night_light.setChecked(!isOpen );
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }, deviceConfigRequest).build());
    }

    /**
     * Sends the volume nested under ring_setting, reusing the stored ring time so only the volume
     * changes. A volume of 60 with a time of 15 sends {"ring_setting":{"volume":60,"time":15}}.
     */
    private void setAlarmvolume(int volume) {
        if (ringbell == null) {
            return;
        }

        showProgress();
        JSONObject dataJson = new JSONObject();
        JSONObject dataJson2 = new JSONObject();

        try {
            dataJson.put("volume", volume);
            // The time field is sent together with the volume on every volume change.
            dataJson.put("time", ringbell.getRing_setting_time());

            dataJson2.put("ring_setting", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");

            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }

            return;
        }

        DeviceConfigRequest deviceConfigRequest =
                new DeviceConfigRequest(ringbell.getIvid(), dataJson2.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                // The stored volume is the value the bar snaps back to on later offline drags.
                ringbell.setRing_setting_volume(volume);
                hideProgress("");
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                hideProgress("");

                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }, deviceConfigRequest).build());
    }

    @Override
    protected void onResume() {
        // Each time the screen returns to the front, the ring time is read again from the entity,
        // so the label shows its current value rather than the one set when the properties first
        // loaded.
        super.onResume();

        if (tvRingtoneDuration != null && ringbell != null) {
            tvRingtoneDuration.setText(ringbell.getRing_setting_time() + "s");
        }
    }

    /**
     * Asks the cloud whether firmware newer than the device's app and system versions exists, and
     * shows or hides the upgrade badge. The check is skipped without a message when the ivid or
     * either version is empty.
     */
    public void getFirmwareVersionFromCloud() {
        if (ringbell == null) {
            return;
        }
        String DeviceUid = ringbell.getIvid();
        if (TextUtils.isEmpty(DeviceUid)) {
            return;
        }
        String sysVersion = ringbell.getVersion_sysVersion();
        if (TextUtils.isEmpty(sysVersion)) {
            return;
        }
        String appVersion = ringbell.getVersion_appVersion();
        if (TextUtils.isEmpty(appVersion)) {
            return;
        }
        CheckFirmwareVersionRequest request = new CheckFirmwareVersionRequest(
                DeviceUid, appVersion, sysVersion);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                        // A null reply changes nothing. A null "data" hides the badge, a non-empty
                        // array shows it, and an empty array hides it.
                        JSONObject data = (JSONObject) object;

                        if (data == null) {
                            return;
                        }
                        if (data.isNull("data")) {
                            if (ZendevoRingBellActivity.this.img_firmware_upgrade != null) {
                                ZendevoRingBellActivity.this.img_firmware_upgrade.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        try {
                            // If "data" cannot be read as an array, the exception is ignored and
                            // the badge stays as it was.
                            JSONArray jsonArray = data.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                if (ZendevoRingBellActivity.this.img_firmware_upgrade != null) {
                                    ZendevoRingBellActivity.this.img_firmware_upgrade.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                            if (ZendevoRingBellActivity.this.img_firmware_upgrade != null) {
                                ZendevoRingBellActivity.this.img_firmware_upgrade.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {

                        }
                    }

                    // A failed check is ignored, so the badge keeps its current visibility.
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {

                    }
                }, request).build());
    }

    /**
     * Reuses the shared confirm dialog layout to ask before unbinding. The dialog is dismissed
     * before the delete request is sent.
     */
    private void showUnbindRingbellDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        // The dialog's texts are set after show(), because the views are looked up from the
        // content view set just before.
        delete_ok.setText(R.string.s_continue);
        cancel.setText(R.string.s_cancel);
        delete_title.setText(R.string.ringbell_unbing_tip_dialog);

        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteIotDevice();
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
     * Same confirm dialog used for reboot. Confirming dismisses the dialog first, then calls
     * RebootDevice.
     */
    private void showRestartCameraDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_ok);
        cancel.setText(R.string.s_cancel);
        delete_title.setText(R.string.camera_advanced_setting_view_reboot_device);

        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RebootDevice();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
