/*
 * Shows and changes the state of one NVR channel's white light and siren: an on/off button for
 * each, a brightness slider and a volume slider. setFragmentData picks the NVR and channel, and
 * updateChildFragmentData hides both panels and then reads back whichever of light and siren the
 * channel has. Each read goes either through a dedicated SDK call or, when
 * CommonUtils.isSdkSupported is false for the NVR's uid, through a numbered sendNvrCgi request
 * whose JSON reply is parsed here. Clicks toggle the shared flags isaLarmSwitch and isLightSwitch
 * and write them, slider releases write brightness or volume, and every reply redraws the button,
 * label and slider from those flags. The CGI writes resend values cached by the last CGI read, so
 * they refuse to write until such a read has returned.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.VerticalSeekBar;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * The view fields are bound by ButterKnife in onCreateView and stay null before that, which is why
 * the callbacks test views for null before touching them.
 */
public class NVRLightningOperFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The value a device reply carries in an enable field to mean on; any other value, including
     * the -1 default in getWhiteLightBrightness, counts as off.
     */
    private static final int SUPPORT_VALUE = 1;
    @BindView(R.id.home_window_light)
    ImageView homeWindowLight;
    @BindView(R.id.home_light_seekbar)
    VerticalSeekBar homeLightSeekbar;
    @BindView(R.id.home_light_vuelve)
    TextView homeLightVuelve;
    @BindView(R.id.home_window_alarm)
    ImageView homeWindowAlarm;
    @BindView(R.id.home_alarm_seekbar)
    VerticalSeekBar homeAlarmSeekbar;
    @BindView(R.id.home_alarm_vuelve)
    TextView homeAlarmVuelve;
    @BindView(R.id.ly_light)
    View ly_light;
    @BindView(R.id.ly_siren)
    View ly_siren;
    @BindView(R.id.tv_light_name)
    TextView tv_light_name;
    /**
     * Created in initControl, which runs from onActivityCreated; the read and write methods use it
     * without a null check, so they rely on that having happened.
     */
    FosNVRMethodImplToNVR _fosSDKMethod;
    /**
     * Siren on/off as last read or requested; onClick toggles it before setSirenConfig sends it,
     * and it is flipped back when that write fails or is refused.
     */
    boolean isaLarmSwitch;
    /**
     * Light on/off, set from the device's enable value on each read; onClick toggles it before the
     * write, while slider releases send it unchanged.
     */
    boolean isLightSwitch;
    private Unbinder unbinder;
    private NVR mNvr;
    private int mChannel;
    /**
     * Siren values from the last CGI read; setSirenConfig resends sirenvolume and reserved as they
     * are, only with a new enable value.
     */
    private int sirenEnable;
    private int sirenvolume;
    private int reserved;
    private int lightinterval;
    /**
     * Set once a CGI read of the siren config or the light has returned, so the cached values
     * above are the device's own.
     */
    private boolean sirenConfigLoaded;
    private boolean lightConfigLoaded;

    /**
     * Wires the views once: it picks the light label by whether the channel camera's uid is a
     * floodlight, then makes each slider show a percent while moving and write only on release,
     * then loads the device state. mNvr must already be set through setFragmentData, since
     * getNVRIPCInfo is called on it without a null check.
     */
    private void initControl() {
        _fosSDKMethod = new FosNVRMethodImplToNVR();
        if (CommonUtils.isFloodlight(mNvr.getNVRIPCInfo(mChannel).uid)) {
            tv_light_name.setText(R.string.device_light_floodlight);
        } else {
            tv_light_name.setText(R.string.device_light_spotlight);
        }
        this.homeLightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the drag; the device gets one request, sent on release,
                // rather than one per progress step.
                homeLightVuelve.setText(progress + "%");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the released brightness with isLightSwitch unchanged; if the write fails,
                // the device is read again.
                setWhiteLightBrightness();
            }
        });
        this.homeAlarmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                homeAlarmVuelve.setText(progress + "%");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the released volume; the value in the reply then replaces the slider
                // position.
                setIPCVolume(seekBar.getProgress());
            }
        });
        updateChildFragmentData();
    }

    /**
     * Loads the siren volume into the alarm slider. It is started from inside both getSirenConfig
     * replies, so it always follows a siren config read, and the label it writes depends on
     * isaLarmSwitch at the moment its own reply arrives.
     */
    public void getIPCVolume() {
        if (mNvr == null) {
            return;
        }
        if (CommonUtils.isSdkSupported(mNvr.getUid())) {
            _fosSDKMethod.getIpcVolume(mNvr.getSDKHandler(), mChannel, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    // The SDK path returns a boxed Integer; null means no volume and leaves the
                    // slider and label untouched.
                    Integer volume = (Integer) jsonData;
                    if (volume == null) {
                        return;
                    }
                    if (homeAlarmSeekbar != null) {
                        // On the SDK path the label shows on or off; the CGI branch below shows
                        // the percent instead.
                        homeAlarmSeekbar.setProgress(volume);
                        if (isaLarmSwitch) {
                            homeAlarmVuelve.setText(R.string.settings_on);
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.settings_off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {

                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        } else {
            // The read sends an empty parameter map; only the reply's volume key is used.
            HashMap<String, Object> params = new HashMap<String, Object>();

            _fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 22, mChannel, params, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    JSONObject jo = (JSONObject) jsonData;
                    // A reply with no volume, or a null one, changes nothing on screen.
                    if (!jo.isNull("volume")) {
                        try {
                            int currVolume = jo.getInt("volume");
                            if (homeAlarmSeekbar != null) {
                                homeAlarmSeekbar.setProgress(currVolume);
                                if (isaLarmSwitch) {
                                    homeAlarmVuelve.setText(currVolume + "%");
                                    homeAlarmSeekbar.setEnabled(true);
                                } else {
                                    homeAlarmVuelve.setText(R.string.settings_off);
                                    homeAlarmSeekbar.setEnabled(false);
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {

                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        }
    }

    /**
     * Shows the siren panel, reads whether the siren is enabled, and starts getIPCVolume from
     * inside the reply. The button's selection and the slider's enabled state follow the enable
     * value compared with SUPPORT_VALUE: for example 1 selects the button and enables the slider,
     * while 0 or 2 clears the button and disables it.
     */
    public void getSirenConfig() {
        if (null == mNvr) {
            return;
        }
        if (ly_siren != null) {
            ly_siren.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isSdkSupported(mNvr.getUid())) {
            _fosSDKMethod.getSirenKeyCallConfig(mNvr.getSDKHandler(), mChannel, new SdkCallback() {
                @Override
                public void onResult(Object value) {
                    Logger2.debug("", "GetSirenKeyCallConfig" + value);
                    try {
                        // The volume read starts before the enable value is parsed, so it still
                        // goes out when parsing fails.
                        getIPCVolume();
                        // The SDK reply is parsed from its string form, whereas the CGI reply
                        // below already arrives as a JSONObject.
                        JSONObject jo = new JSONObject(value.toString());
                        sirenEnable = jo.getInt("isEnable");
                        isaLarmSwitch = sirenEnable == SUPPORT_VALUE;
                        if (null != homeWindowAlarm) {
                            homeWindowAlarm.setSelected(isaLarmSwitch);
                            if (isaLarmSwitch) {
                                homeAlarmSeekbar.setEnabled(true);
                                homeAlarmVuelve.setText(R.string.settings_on);
                            } else {
                                homeAlarmVuelve.setText(R.string.settings_off);
                                homeAlarmSeekbar.setEnabled(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {
                    Logger2.error("", "onFosSDKLoginError errorCode=" + error);
                }


                @Override
                public void onLoginError(Object jsonData, int error) {
                    Logger2.error("", "onFosSDKReturnFail");
                }
            });
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            _fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 7, mChannel, map, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    String resultJson = jsonData.toString();
                    JSONObject jo = (JSONObject) jsonData;
                    getIPCVolume();
                    Logger2.error("", "getSirenConfig" + resultJson);
                    try {
                        // Each key is applied only when present and not null; a missing key keeps
                        // the earlier cached value, which a later setSirenConfig then resends.
                        if (!jo.isNull("sirenEnable")) {
                            sirenEnable = jo.getInt("sirenEnable");
                            isaLarmSwitch = sirenEnable == SUPPORT_VALUE;
                            if (null != homeWindowAlarm) {
                                homeWindowAlarm.setSelected(isaLarmSwitch);
                                if (isaLarmSwitch) {
                                    // When on, the label is left alone here; getIPCVolume's reply
                                    // fills in the percent.
                                    homeAlarmSeekbar.setEnabled(true);
                                } else {
                                    homeAlarmVuelve.setText(R.string.settings_off);
                                    homeAlarmSeekbar.setEnabled(false);
                                }
                            }
                        }
                        if (!jo.isNull("sirenvolume")) {
                            sirenvolume = jo.getInt("sirenvolume");
                        }
                        if (!jo.isNull("reserved")) {
                            reserved = jo.getInt("reserved");
                        }
                        // Reached only when the whole reply parsed without an exception; it
                        // unlocks the CGI write in setSirenConfig.
                        sirenConfigLoaded = true;
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Object jsonData, int error) {

                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        }
    }

    /**
     * Shows the light panel and reads the light's state, setting isLightSwitch from the device;
     * setWhiteLightBrightness also calls it to recover after a failed write. With the light on,
     * the label reads on when the channel lacks brightness support and the percent otherwise.
     */
    public void getWhiteLightBrightness() {
        if (null == mNvr) {
            return;
        }
        if (ly_light != null) {
            ly_light.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isSdkSupported(mNvr.getUid())) {
            _fosSDKMethod.getFillLightConfig(mNvr.getSDKHandler(), mChannel, new SdkCallback() {
                @Override
                public void onResult(Object value) {

                    // Stays -1 when the reply has no isEnable, which differs from SUPPORT_VALUE
                    // and so reads as off.
                    int isEnable = -1;
                    try {
                        JSONObject jo = new JSONObject(value.toString());
                        if (!jo.isNull("isEnable")) {
                            isEnable = jo.getInt("isEnable");
                        }
                        if (!jo.isNull("lightType")) {
                            jo.getInt("lightType");
                        }

                        if (null != homeWindowLight) {
                            // Assigned only when the view exists, so before binding the flag keeps
                            // its earlier value.
                            isLightSwitch = isEnable == SUPPORT_VALUE;
                            homeWindowLight.setSelected(isLightSwitch);
                            if (isLightSwitch) {
                                // With brightness support, the SDK path leaves the label as it
                                // was, since this reply is not read for a brightness.
                                if (!CommonUtils.isLightBrightnessSupported(mNvr, mChannel)) {
                                    homeLightVuelve.setText(R.string.settings_on);
                                }
                            } else {
                                homeLightVuelve.setText(R.string.settings_off);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {

                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            _fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 9, mChannel, map, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    JSONObject jo = (JSONObject) jsonData;
                    Logger2.error("", "getWhiteLightBrightness" + jsonData.toString());
                    try {
                        if (!jo.isNull("enable")) {
                            int enable = jo.getInt("enable");
                            isLightSwitch = enable == SUPPORT_VALUE;
                            if (null != homeWindowLight) {
                                homeWindowLight.setSelected(isLightSwitch);
                            }
                        }
                        if (!jo.isNull("brightness")) {
                            // The slider moves even when the light is off, so a later click that
                            // turns it on sends this brightness: a reply of enable 0 and
                            // brightness 40 leaves the slider at 40 and disabled, and the click
                            // then sends enable 1 with brightness 40.
                            int brightness = jo.getInt("brightness");
                            if (null != homeLightVuelve) {
                                homeLightSeekbar.setProgress(brightness);
                                if (isLightSwitch) {
                                    if (!CommonUtils.isLightBrightnessSupported(mNvr, mChannel)) {
                                        homeLightVuelve.setText(R.string.settings_on);
                                    } else {
                                        homeLightVuelve.setText(brightness + "%");

                                    }
                                    homeLightSeekbar.setEnabled(true);
                                } else {
                                    homeLightVuelve.setText(R.string.settings_off);
                                    homeLightSeekbar.setEnabled(false);
                                }
                            }
                        }
                        if (!jo.isNull("lightinterval")) {
                            lightinterval = jo.getInt("lightinterval");
                        }
                        // Reached only after the reply parsed fully; until then the CGI path of
                        // setWhiteLightBrightness reads again instead of writing.
                        lightConfigLoaded = true;
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Object jsonData, int error) {

                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        }
    }

    /**
     * initControl runs here, after onCreateView has bound the views, so the listeners attach to
     * real views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    /**
     * Flips the matching flag first and then writes it; the write's reply redraws the button from
     * the flag, and a failed or refused write flips it back or reads the device again.
     */
    @Override
    @OnClick({R.id.home_window_alarm, R.id.home_window_light})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_window_alarm:
                isaLarmSwitch = !isaLarmSwitch;
                setSirenConfig();
                break;
            case R.id.home_window_light:
                isLightSwitch = !isLightSwitch;
                setWhiteLightBrightness();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.nvr_live_video_menu_lightning, container, false);
        // Binding must come before onActivityCreated calls initControl; the Unbinder is kept so
        // that onDestroy can release the views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the device on every resume, so changes made elsewhere appear; on the first
        // resume this repeats the reads initControl has just started.
        updateChildFragmentData();
    }

    /**
     * Does not read the device itself; the reads happen in updateChildFragmentData, on resume or
     * when it is called. Must run before onActivityCreated, because initControl uses mNvr.
     */
    public void setFragmentData(NVR mNvr, int channel) {
        this.mNvr = mNvr;
        this.mChannel = channel;
        // The cached values may be another channel's until the next read returns.
        sirenConfigLoaded = false;
        lightConfigLoaded = false;
    }

    /**
     * Writes the siren volume and then moves the slider to the value the reply reports, so the
     * slider ends at the device's value rather than the dragged one: a drag to 70 answered with 60
     * shows 60% while the siren is on.
     */
    public void setIPCVolume(int value) {
        if (mNvr == null) {
            return;
        }
        if (CommonUtils.isSdkSupported(mNvr.getUid())) {
            _fosSDKMethod.reservedOperation(mNvr.getSDKHandler(), mChannel, value, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    int reSdkReservedOperation = (Integer) jsonData;
                    if (homeAlarmSeekbar != null) {
                        homeAlarmSeekbar.setProgress(reSdkReservedOperation);
                        if (isaLarmSwitch) {
                            homeAlarmVuelve.setText(reSdkReservedOperation + "%");
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.settings_off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {

                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The CGI write sends only the volume; the reply's volume key then sets the slider.
            params.put("volume", value);

            _fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 21, mChannel, params, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    JSONObject jo = (JSONObject) jsonData;
                    if (!jo.isNull("volume")) {
                        try {
                            int currVolume = jo.getInt("volume");
                            if (homeAlarmSeekbar != null) {
                                homeAlarmSeekbar.setProgress(currVolume);
                                if (isaLarmSwitch) {
                                    homeAlarmVuelve.setText(currVolume + "%");
                                    homeAlarmSeekbar.setEnabled(true);
                                } else {
                                    homeAlarmVuelve.setText(R.string.settings_off);
                                    homeAlarmSeekbar.setEnabled(false);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {

                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        }
    }

    /**
     * Sends isaLarmSwitch, already toggled by onClick, as 1 or 0. The SDK path sends only that
     * value, while the CGI path must also resend sirenvolume and reserved from the last read,
     * hence the sirenConfigLoaded guard.
     */
    public void setSirenConfig() {
        if (null == mNvr) {
            return;
        }
        // A local that shadows the field: the field sirenEnable keeps the last value read, not the
        // one being sent.
        int sirenEnable = isaLarmSwitch ? 1 : 0;

        if (CommonUtils.isSdkSupported(mNvr.getUid())) {
            _fosSDKMethod.setSirenKeyCallConfig(mNvr.getSDKHandler(), mChannel, sirenEnable, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    Logger2.debug("", "SetSirenKeyCallConfig" + jsonData);
                    if (null != homeWindowAlarm) {
                        homeWindowAlarm.setSelected(isaLarmSwitch);
                        if (isaLarmSwitch) {
                            // The SDK path shows on or off in the label; the CGI path below shows
                            // the slider's percent.
                            homeAlarmVuelve.setText(R.string.settings_on);
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.settings_off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }


                @Override
                public void onError(Object jsonData, int error) {
                    Logger2.error("", "onFosSDKReturnFail");
                    // Undoes the toggle so the flag matches the device again; the button was never
                    // redrawn, since only onResult does that.
                    isaLarmSwitch = !isaLarmSwitch;
                }

                @Override
                public void onLoginError(Object jsonData, int error) {
                    Logger2.error("", "onFosSDKLoginError errorCode=" + error);
                }
            });
        } else {
            if (!sirenConfigLoaded) {
                // The cached values are not the device's yet, so the click is undone, not sent.
                isaLarmSwitch = !isaLarmSwitch;
                return;
            }
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("sirenEnable", sirenEnable);
            params.put("sirenvolume", sirenvolume);
            params.put("reserved", reserved);

            _fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 6, mChannel, params, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    Logger2.error("", "setSirenConfig" + jsonData.toString());
                    if (null != homeWindowAlarm) {
                        homeWindowAlarm.setSelected(isaLarmSwitch);
                        if (isaLarmSwitch) {
                            // Shows whatever the slider holds, meaning the last position set by a
                            // volume reply or a drag.
                            homeAlarmVuelve.setText(homeAlarmSeekbar.getProgress() + "%");
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.settings_off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {
                    // Flips the flag back so it again matches the device after a failed CGI write.
                    isaLarmSwitch = !isaLarmSwitch;
                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        }
    }

    /**
     * Writes the light's on/off from isLightSwitch together with the slider's brightness. It is
     * reached from the light button after onClick flipped the flag, and from a slider release with
     * the flag unchanged. On success it redraws from the flag; on any write error it reads the
     * device again through getWhiteLightBrightness rather than flipping the flag back.
     */
    public void setWhiteLightBrightness() {
        if (null == mNvr) {
            return;
        }
        int isEnable = isLightSwitch ? 1 : 0;
        // Taken from the slider even when brightness is unsupported and the slider is hidden, so
        // it is the last value read or the slider's starting progress.
        int brightness = homeLightSeekbar.getProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("enable", isEnable);
        params.put("brightness", brightness);
        // lightinterval is what the last CGI read stored; the CGI path sends nothing before one.
        params.put("lightinterval", lightinterval);
        if (CommonUtils.isSdkSupported(mNvr.getUid())) {
            _fosSDKMethod.setFillLightConfig(mNvr.getSDKHandler(), mChannel, isEnable, isEnable, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    if (null != homeWindowLight) {
                        homeWindowLight.setSelected(isLightSwitch);
                        if (isLightSwitch) {
                            if (!CommonUtils.isLightBrightnessSupported(mNvr, mChannel)) {
                                homeLightVuelve.setText(R.string.settings_on);
                            } else {
                                homeLightVuelve.setText(homeLightSeekbar.getProgress() + "%");
                            }
                            homeLightSeekbar.setEnabled(true);
                        } else {
                            homeLightVuelve.setText(R.string.settings_off);
                            homeLightSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {
                    // Reading again restores isLightSwitch and the button from the device after
                    // the write failed.
                    getWhiteLightBrightness();
                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        } else {

            if (!lightConfigLoaded) {
                // The cached lightinterval is not the device's yet. Reading again sets the light
                // flag from the device, whether a click or a drag led here.
                getWhiteLightBrightness();
                return;
            }
            _fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 8, mChannel, params, new SdkCallback() {
                @Override
                public void onResult(Object jsonData) {
                    Logger2.error("", "setWhiteLightBrightness" + jsonData.toString());
                    if (null != homeWindowLight) {
                        homeWindowLight.setSelected(isLightSwitch);
                        if (isLightSwitch) {
                            if (!CommonUtils.isLightBrightnessSupported(mNvr, mChannel)) {
                                homeLightVuelve.setText(R.string.settings_on);
                            } else {
                                // With brightness support, the label shows the brightness that was
                                // just sent; without it, only on.
                                homeLightVuelve.setText(homeLightSeekbar.getProgress() + "%");
                            }
                            homeLightSeekbar.setEnabled(true);
                        } else {
                            homeLightVuelve.setText(R.string.settings_off);
                            homeLightSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object jsonData, int error) {
                    // A drag also writes without flipping the flag, so the device is read again
                    // rather than flipping the flag back.
                    getWhiteLightBrightness();
                }

                @Override
                public void onLoginError(Object jsonData, int error) {

                }
            });
        }
    }

    /**
     * Hides both panels first, and only the read methods show them again, so a channel with
     * neither light nor siren ends with both hidden. It then reads each feature the channel has
     * and sets the sliders' visibility. Before binding, the view steps are skipped, but the reads
     * still go out once mNvr is set.
     */
    public void updateChildFragmentData() {
        if (ly_siren != null) {
            ly_siren.setVisibility(View.GONE);
        }
        if (ly_light != null) {
            ly_light.setVisibility(View.GONE);
        }
        if (null == mNvr) {
            return;
        }

        // The three branches read each of light and siren that the channel has; when it has both,
        // the light read goes out first.
        if (CommonUtils.hasWhiteLight(mNvr, mChannel) && CommonUtils.hasSiren(mNvr, mChannel)) {
            getWhiteLightBrightness();
            getSirenConfig();
        } else if (!CommonUtils.hasWhiteLight(mNvr, mChannel) && CommonUtils.hasSiren(mNvr, mChannel)) {
            getSirenConfig();
        } else if (CommonUtils.hasWhiteLight(mNvr, mChannel) && !CommonUtils.hasSiren(mNvr, mChannel)) {
            getWhiteLightBrightness();
        }


        if (homeLightSeekbar != null) {
            // The brightness slider appears only with brightness support; otherwise the label
            // alone shows on or off.
            homeLightSeekbar.setVisibility(CommonUtils.isLightBrightnessSupported(mNvr, mChannel) ? View.VISIBLE : View.GONE);
        }
        if (homeAlarmSeekbar != null) {
            // The volume slider is hidden on the SDK path and shown on the CGI path.
            homeAlarmSeekbar.setVisibility(CommonUtils.isSdkSupported(mNvr.getUid()) ? View.GONE : View.VISIBLE);
        }
    }
}
