/*
 * Reads and changes an NVR's wireless settings: a channel and an on/off value. create loads the
 * current NVR and the SDK wrapper, binds the views and calls get_wifi_channel. That call stores
 * the device's channel and enable in fields, sets the toggle, and hides the channel row when
 * enable is 1. Both setters send channel and enable together through setWifiChannel: a picked
 * channel goes with the stored enable, and a toggle goes with the stored channel, so each depends
 * on the fields holding the device's last known values. Fields change only when the reply carries
 * ret "0"; other replies and errors show a message, and a failed toggle puts the switch back.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

public class NVRWirelessActivity extends BaseActivity {

    @BindView(R.id.rl_channel_selection)
    View rl_channel_selection;
    @BindView(R.id.tb_wireless)
    VariableToggleButton tb_wireless;

    /**
     * Fourteen labels: "1" to "13" and a localized "other". Position i in the popup maps to
     * channel i + 1, so "other" sends channel 14.
     */
    String[] channels;
    /**
     * Last channel the device reported or accepted; the picker highlights index channel - 1, so
     * channel 6 selects "6".
     */
    int channel;
    /**
     * The device's on/off value as an int, where 1 means on; it is also sent unchanged whenever
     * only the channel changes.
     */
    int enable;

    private NVR mNVR;
    private FosNVRMethodImplToNVR _fosSDKMethod;

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_setting_wireless));
        // Built here rather than at the field declaration because getString needs the activity's
        // resources.
        channels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", getString(R.string.other)};
    }

    private void shwoPopupWin() {
        OptionPopupWindow popWin = new OptionPopupWindow(this, channels);
        // Shown at the bottom of the root layout, with the rest of the screen dimmed to half
        // alpha.
        popWin.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWin.setBackgroundAlpha(this, 0.5f);
        popWin.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {

            @Override
            public void onOptionSelect(int position) {
                set_wifi_channel_channel(position + 1);
            }
        });
        popWin.setSelectedIndex(channel - 1);
    }

    @Override
    public void create() {
        // The NVR and the SDK wrapper are set and the views bound before get_wifi_channel runs,
        // since it and its callback use all of them.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        _fosSDKMethod = new FosNVRMethodImplToNVR();
        setContentView(R.layout.activity_nvr_wireless);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
        get_wifi_channel();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    public void failed_get_device_info() {
        // Hides the progress that get_wifi_channel showed; the message appears only if the base
        // popwindow exists.
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    public void get_wifi_channel() {
        if (mNVR == null)
            return;
        showProgress();
        _fosSDKMethod.getWifiChannel(mNVR.getSDKHandler(), new SdkCallback() {

            @Override
            public void onResult(Object result) {
                // Hidden before parsing, so every outcome below, success or failure, clears the
                // progress.
                hideProgress("");
                JSONObject object = (JSONObject) result;
                if (object != null) {
                    Logger2.debug("", "get_wifi_channel=" + object.toString());
                    if (!object.isNull("ret")) {
                        try {
                            // getString turns a numeric ret into text, so ret 0 and "0" both count
                            // as success. A missing ret, any other value or a JSONException falls
                            // through to failed_get_device_info.
                            if (object.getString("ret").equals("0")) {
                                // A missing channel keeps the previous value instead of failing
                                // the read.
                                if (!object.isNull("channel"))
                                    channel = object.getInt("channel");
                                if (!object.isNull("enable")) {
                                    enable = object.getInt("enable");
                                    // tb_wireless is null once bindings are cleared, so the view
                                    // updates are skipped if the reply arrives after unbind, while
                                    // enable is still stored.
                                    if (tb_wireless != null) {
                                        if (enable == 1) {
                                            rl_channel_selection.setVisibility(View.GONE);
                                        } else {
                                            rl_channel_selection.setVisibility(View.VISIBLE);
                                        }
                                        tb_wireless.setChecked(enable == 1);
                                    }
                                }
                                // Returning here skips failed_get_device_info; every other path
                                // reaches it.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                failed_get_device_info();
            }

            @Override
            public void onError(Object error, int retCode) {
                failed_get_device_info();
            }

            @Override
            public void onLoginError(Object error, int retCode) {
                failed_get_device_info();
            }
        });
    }

    @OnClick({R.id.rl_channel_selection, R.id.btn_navigate_left, R.id.tb_wireless})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_channel_selection:
                shwoPopupWin();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tb_wireless:
                // Sends the switch's checked state as the new enable value.
                set_wifi_channel_enable(tb_wireless.isChecked());
                break;
        }
    }

    /**
     * Shared failure report for both setters; it hides the progress they showed before adding the
     * message.
     */
    public void set_fail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }

    /**
     * Sends the new channel together with the stored enable. channel is updated only after ret
     * "0", so a failed attempt keeps the old value for the next request.
     */
    public void set_wifi_channel_channel(final int new_channel) {
        if (mNVR == null)
            return;
        showProgress();
        _fosSDKMethod.setWifiChannel(mNVR.getSDKHandler(), new_channel, enable,
                new SdkCallback() {

                    @Override
                    public void onResult(Object result) {
                        hideProgress("");
                        JSONObject object = (JSONObject) result;
                        if (object != null) {
                            Logger2.debug("", "set_wifi_channel_enable=" + object.toString());
                            if (!object.isNull("ret")) {
                                try {
                                    if (object.getString("ret").equals("0")) {
                                        channel = new_channel;
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        set_fail();
                    }

                    @Override
                    public void onError(Object error, int retCode) {
                        set_fail();
                    }

                    @Override
                    public void onLoginError(Object error, int retCode) {
                        set_fail();
                    }
                });
    }

    /**
     * Sends the stored channel with the new enable value. On success, enable is saved and the
     * channel row is hidden when wireless is on and shown when it is off. On any failure, the
     * switch is set to the opposite of isEnable, which undoes the user's tap on screen.
     */
    public void set_wifi_channel_enable(final boolean isEnable) {
        if (mNVR == null)
            return;
        showProgress();
        _fosSDKMethod.setWifiChannel(mNVR.getSDKHandler(), channel, isEnable ? 1 : 0, new SdkCallback() {

            @Override
            public void onResult(Object result) {
                hideProgress("");
                JSONObject object = (JSONObject) result;
                if (object != null) {
                    Logger2.debug("", "set_wifi_channel_enable=" + object.toString());
                    if (!object.isNull("ret")) {
                        try {
                            if (object.getString("ret").equals("0")) {
                                enable = isEnable ? 1 : 0;
                                if (enable == 1) {
                                    rl_channel_selection.setVisibility(View.GONE);
                                } else {
                                    rl_channel_selection.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                set_fail();
                // The null check covers a reply that arrives after bindings are cleared.
                if (tb_wireless != null)
                    tb_wireless.setChecked(!isEnable);
            }

            @Override
            public void onError(Object error, int retCode) {
                set_fail();
                if (tb_wireless != null)
                    tb_wireless.setChecked(!isEnable);
            }

            @Override
            public void onLoginError(Object error, int retCode) {
                set_fail();
                if (tb_wireless != null)
                    tb_wireless.setChecked(!isEnable);
            }
        });
    }


}
