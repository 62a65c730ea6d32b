/*
 * Lets the user choose, for one channel of a cached NVR, whether a camera's white light runs in
 * auto or schedule mode, and edit three daily start/end time windows for the schedule. onResume
 * fetches both the mode and the schedule through FosNVRMethodImplToNVR. The mode result selects a
 * radio button silently, and the schedule result fills six time labels and the editable store_*
 * arrays. Tapping a label opens a wheel popup, whose OK button writes the chosen hour and minute
 * into the label and arrays for the slot held in curr_pop_position. Save validates the labels,
 * copies the arrays into curr_night_config and sends it; success closes the screen, and failure
 * restores the last loaded times.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;
import wheel.OnWheelChangedListener;

import app.util.CommonUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import presenter2.WhiteLightPresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Radio taps send a mode change at once, while time edits stay local until Save. The schedule
 * block and Save button are shown only in schedule mode.
 */
public class NVRWhiteLightScheduleActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NVRWhiteLightScheduleActivity";
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;
    @BindView(R.id.rb_night_vision_auto)
    RadioButton rb_night_vision_auto;
    @BindView(R.id.rb_night_vision_schedule)
    RadioButton rb_night_vision_schedule;

    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;
    @BindView(R.id.night_vision_start_time_1)
    TextView night_vision_start_time_1;
    @BindView(R.id.night_vision_end_time_1)
    TextView night_vision_end_time_1;
    @BindView(R.id.night_vision_start_time_2)
    TextView night_vision_start_time_2;
    @BindView(R.id.night_vision_end_time_2)
    TextView night_vision_end_time_2;
    @BindView(R.id.night_vision_start_time_3)
    TextView night_vision_start_time_3;
    @BindView(R.id.night_vision_end_time_3)
    TextView night_vision_end_time_3;

    /**
     * One full-screen wheel popup is shared by all six time labels; which label it edits is
     * decided by curr_pop_position when it is opened.
     */
    public PopupWindow popWindow;
    public View viewInflater;
    private LayoutInflater mLayoutInflater;
    private WheelView wv_hour;
    private WheelView wv_mins;

    /**
     * Config last loaded from the device and, after Save, the one being sent. It is replaced by
     * mNVR's stored config on each successful fetch.
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();
    /**
     * Snapshot of the last times drawn by setInputScheduleTimeUI, used to put the labels back when
     * a save fails. Popup edits never touch it.
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();

    /**
     * Working copies indexed by slot 0–2, edited by the popup and copied into curr_night_config on
     * Save. They hold zeros until a schedule loads.
     */
    private int[] store_start_hour = new int[3];
    public int[] store_start_min = new int[3];
    public int[] store_end_hour = new int[3];
    public int[] store_end_min = new int[3];

    /**
     * Values run 0–5: even values are slot starts, odd values are slot ends, and the slot index is
     * the value divided by two, so 3 means the end of slot index 1.
     */
    private int curr_pop_position = 0;

    private FosNVRMethodImplToNVR fosNVRMethodImplToNVR;
    private NVR mNVR;
    private Camera currCam;
    private int mChannel;
    private WhiteLightPresenter mPresenser;
    /**
     * Last mode the device confirmed, used to roll the radio group back when a mode change fails.
     * It stays 0 until a mode is read or set.
     */
    private int curr_night_vision_check_id;
    /**
     * True only while checkWithoutNotify runs, so the check-change listener ignores programmatic
     * selections.
     */
    private boolean mSilentCheck;

    @Override
    public void create() {
        // Read from the application cache; the network methods below return early when it is null.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvrwhite_light_schedule);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        if (getIntent() != null) {
            // The intent channel is 1-based and defaults to 1, while SDK calls and
            // NVRIPCInfo.channel use mChannel - 1, so the default maps to channel 0.
            mChannel = getIntent().getIntExtra("currChannel", 1);
        }
        fosNVRMethodImplToNVR = new FosNVRMethodImplToNVR();
        initControl();
    }

    @Override
    public void destroy() {

    }


    private void initControl() {
        NVRIPCInfo nvripc = null;
        // Finds the IPC entry on this channel so the title and note can name a floodlight or a
        // spotlight. With no match, a device type other than 1, or an empty uid, the layout's
        // default texts stay.
        for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
            NVRIPCInfo info = mNVR.getNvripcInfos().get(i);
            if (info.channel == mChannel-1) {
                nvripc = info;
                break;
            }
        }
        if(nvripc != null && nvripc.devType == 1
                && !TextUtils.isEmpty(nvripc.uid)) {
            if (CommonUtils.isFloodlightUid(nvripc.uid)) {
                ((TextView) findViewById(R.id.navigate_title)).setText(getText(R.string.device_light_floodlight));
                ((TextView) findViewById(R.id.tv_night_vision_note)).setText(R.string.floodlight_light_setting_times_tip);
            } else {
                ((TextView) findViewById(R.id.navigate_title)).setText(getText(R.string.device_light_spotlight));
                ((TextView) findViewById(R.id.tv_night_vision_note)).setText(R.string.spotlight_light_setting_times_tip);
            }
        }
        mLayoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once here and reused for every time pick.
        viewInflater = mLayoutInflater.inflate(R.layout.alert_cycle_schedule, null, true);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // open.
        popWindow = new PopupWindow(viewInflater, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.animFade);
        popWindow.setOutsideTouchable(true);
        viewInflater.findViewById(R.id.btn_plan_day_cancel).setOnClickListener(this);
        viewInflater.findViewById(R.id.btn_plan_day_ok).setOnClickListener(this);

        wv_hour = (WheelView) viewInflater.findViewById(R.id.wv_hour);
        // Both adapters start at 0 with step 1, so a wheel's item index equals the hour or minute.
        // That lets onClick pass stored values to setCurrentItem and lets OK read them back with
        // getCurrentItem.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(0, 23, 1);
        wv_hour.setAdapter(numericWheelAdapter1);
        wv_hour.setLabel("");
        wv_hour.setCyclic(false);

        wv_mins = (WheelView) viewInflater.findViewById(R.id.wv_mins);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(0, 59, 1, "%02d");
        wv_mins.setAdapter(numericWheelAdapter2);
        wv_mins.setLabel("");
        wv_mins.setCyclic(false);

        wv_hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 59, 1, "%02d");
                wv_mins.setAdapter(numericWheelAdapter);
            }
        });
        wv_mins.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 59, 1, "%02d");
                wv_mins.setAdapter(numericWheelAdapter);
            }
        });

        // Fires on user taps and on setChecked calls that change the checked button. Selections
        // restored from a callback go through checkWithoutNotify, so they send nothing.
        rg_night_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (mSilentCheck) {
                    return;
                }
                // The progress shown here is hidden by whichever setWhiteLightMode callback fires.
                showProgress();
                switch (i) {
                    case R.id.rb_night_vision_auto:
                        setWhiteLightMode(EWhiteLightMode.AUTO);
                        break;
                    case R.id.rb_night_vision_schedule:
                        setWhiteLightMode(EWhiteLightMode.SCHEDULE);
                        break;
                }
            }
        });
    }

    /**
     * Pads single-digit values to two characters: 7 gives "07" and 12 stays "12". A negative
     * one-digit value such as -5 already has two characters and stays "-5".
     */
    private String AddZero(int time) {
        String s = String.valueOf(time);
        if (s.length() == 1) {
            s = "0" + time;
        }
        return s;
    }

    /**
     * RadioButton.setChecked notifies the group's listener synchronously, so raising mSilentCheck
     * around it keeps a restored selection from sending another setWhiteLightMode request. An id
     * with no matching view leaves the group unchanged.
     */
    private void checkWithoutNotify(int id) {
        RadioButton rb = (RadioButton) findViewById(id);
        if (rb == null) {
            return;
        }
        mSilentCheck = true;
        rb.setChecked(true);
        mSilentCheck = false;
    }

    @OnClick
    @Override
    public void onClick(View v) {
        HashMap<String, String> hashMap = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_save:
                // The popup only changes labels and store_* arrays; nothing reaches the device
                // until validation passes here.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;
            case R.id.night_vision_start_1:
                // Preloads the wheels with this slot's current value, so the picker opens on it
                // rather than on the previous pick.
                curr_pop_position = 0;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[0]);
                    wv_mins.setCurrentItem(store_start_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_1:
                curr_pop_position = 1;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[0]);
                    wv_mins.setCurrentItem(store_end_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_2:
                curr_pop_position = 2;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[1]);
                    wv_mins.setCurrentItem(store_start_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_2:
                curr_pop_position = 3;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[1]);
                    wv_mins.setCurrentItem(store_end_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_3:
                curr_pop_position = 4;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[2]);
                    wv_mins.setCurrentItem(store_start_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_3:
                curr_pop_position = 5;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[2]);
                    wv_mins.setCurrentItem(store_end_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_plan_day_ok:
                // Because both adapters start at 0, these indices are the picked hour and minute.
                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            case R.id.btn_plan_day_cancel:
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both fetches run on every resume, so returning to the screen reloads the mode and
        // schedule from the device.
        getWhiteLightMode();
        getScheduleWhiteLightConfig();
    }

    private void getWhiteLightMode() {
        if (null == mNVR) {
            return;
        }
        fosNVRMethodImplToNVR.getWhiteLightMode(mNVR, mChannel - 1, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                // A null result leaves the radio group and the schedule visibility untouched.
                if (null == result) {
                    return;
                }

                // Defaults of 0 mean that a missing or null "mode" key, or JSON that fails to
                // parse, selects auto.
                int mode = 0;
                int state = 0;
                String mString = result.toString();
                Log.e("", "getWhiteLightMode:" + mString);
                if (!TextUtils.isEmpty(mString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(mString);
                        if(!jsonObject.isNull("mode")){
                            mode = jsonObject.getInt("mode");
                        }
                        if(!jsonObject.isNull("state")){
                            state = jsonObject.getInt("state");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // mode 0 is auto, mode 2 is schedule; other modes keep the current selection
                if (mode == 0) {
                    curr_night_vision_check_id = R.id.rb_night_vision_auto;
                } else if (mode == 2) {
                    curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                }

                // Silent, so showing the device's mode does not send it straight back.
                checkWithoutNotify(curr_night_vision_check_id);
                if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
            }
        });
    }

    private void setWhiteLightMode(EWhiteLightMode mode) {
        if (null == mNVR) {
            return;
        }
        // The enum's ordinal is sent as the mode number, so the order of EWhiteLightMode's
        // constants decides what the device receives.
        fosNVRMethodImplToNVR.setWhiteLightMode(mNVR, mChannel-1, mode.ordinal(), new SdkCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                switch (mode) {
                    case AUTO:
                        curr_night_vision_check_id = R.id.rb_night_vision_auto;
                        break;
                    case SCHEDULE:
                        curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                        break;
                    default:
                        break;
                }

                // After a user tap this button is already checked, so setChecked does not change
                // the group and the listener is not called again.
                RadioButton rb_checked = ((RadioButton) findViewById(curr_night_vision_check_id));
                rb_checked.setChecked(true);
                if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                // Reverts the radio group to the last confirmed mode without notifying, so the
                // failed choice is not resent.
                hideProgress("");
                checkWithoutNotify(curr_night_vision_check_id);
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
                hideProgress("");
                checkWithoutNotify(curr_night_vision_check_id);
            }
        });
    }

    private void getScheduleWhiteLightConfig() {
        if (null == mNVR) {
            return;
        }
        // Resets the NVR's stored config before the request. onResult then reads the config back
        // from mNVR rather than from result.
        mNVR.setScheduleInfraledConfig(new ScheduleInfraledConfig());
        fosNVRMethodImplToNVR.getScheduleWhiteLightConfigs(mNVR, mChannel -1, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress(0);
                curr_night_config = mNVR.getScheduleInfraledConfig();
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                hideProgress(0);
                // On failure the labels are redrawn from the current curr_night_config, which is
                // the initial new object if no fetch has succeeded yet.
                setInputScheduleTimeUI(curr_night_config);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
                hideProgress(0);
                setInputScheduleTimeUI(curr_night_config);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }
        });
    }

    private void setScheduleWhiteLightConfig(ScheduleInfraledConfig scheduleInfraledConfig) {
        if (null == mNVR) {
            return;
        }
        // The config travels on mNVR; the SDK call is given only the NVR and the channel.
        mNVR.setScheduleInfraledConfig(scheduleInfraledConfig);
        fosNVRMethodImplToNVR.setScheduleWhiteLightConfigs(mNVR, mChannel-1, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.sd_playback_set_sdcard_succ_title);
                }

                // Closing the screen depends on curr_night_config not being null;
                // setNightVisionConfig filled it from the store_* arrays just before this save.
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);

                    NVRWhiteLightScheduleActivity.this.finish();
                    NVRWhiteLightScheduleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }

                // Redraws the labels and resets the store_* arrays from the last loaded times,
                // dropping the unsaved edits. curr_night_config keeps the rejected values until
                // the next Save copies store_* over it.
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }

                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }
        });
    }

    /**
     * Needs all four arrays, each with at least three entries. A startHour[0] of -1 leaves the
     * labels and arrays unchanged. Otherwise each array is cloned twice, into the editable store_*
     * arrays and into store_night_config, so later popup edits change neither nightConfig nor the
     * rollback snapshot.
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
        if (nightConfig != null && nightConfig.startHour != null && nightConfig.startMin != null
                && nightConfig.endHour != null && nightConfig.endMin != null) {
            Logger2.debug(TAG, "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
            if (nightConfig.startHour[0] ==-1) {
                return;
            }
            night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0]) + ":" + AddZero(nightConfig.startMin[0]));
            night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":" + AddZero(nightConfig.endMin[0]));

            night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1]) + ":" + AddZero(nightConfig.startMin[1]));
            night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":" + AddZero(nightConfig.endMin[1]));

            night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2]) + ":" + AddZero(nightConfig.startMin[2]));
            night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":" + AddZero(nightConfig.endMin[2]));

            store_start_hour = nightConfig.startHour.clone();
            store_start_min = nightConfig.startMin.clone();
            store_end_hour = nightConfig.endHour.clone();
            store_end_min = nightConfig.endMin.clone();

            store_night_config.startHour = nightConfig.startHour.clone();
            store_night_config.startMin = nightConfig.startMin.clone();
            store_night_config.endHour = nightConfig.endHour.clone();
            store_night_config.endMin = nightConfig.endMin.clone();
        }
    }

    /**
     * Writes the pick into the label and array chosen by curr_pop_position. For example, position
     * 3 with 18 and 5 sets night_vision_end_time_2 to "18:05", store_end_hour[1] to 18 and
     * store_end_min[1] to 5. Positions outside 0–5 change nothing.
     */
    private void initInputTimeData(int hour, int mins) {
        String pLabelTxt = AddZero(hour) + ":" + AddZero(mins);
        switch (curr_pop_position) {
            case 0:
                night_vision_start_time_1.setText(pLabelTxt);
                store_start_hour[0] = hour;
                store_start_min[0] = mins;
                break;
            case 1:
                night_vision_end_time_1.setText(pLabelTxt);
                store_end_hour[0] = hour;
                store_end_min[0] = mins;
                break;
            case 2:
                night_vision_start_time_2.setText(pLabelTxt);
                store_start_hour[1] = hour;
                store_start_min[1] = mins;
                break;
            case 3:
                night_vision_end_time_2.setText(pLabelTxt);
                store_end_hour[1] = hour;
                store_end_min[1] = mins;
                break;
            case 4:
                night_vision_start_time_3.setText(pLabelTxt);
                store_start_hour[2] = hour;
                store_start_min[2] = mins;
                break;
            case 5:
                night_vision_end_time_3.setText(pLabelTxt);
                store_end_hour[2] = hour;
                store_end_min[2] = mins;
                break;
        }
    }

    /**
     * Validates the label texts, not the store_* arrays, by parsing each "HH:mm" into an HHmm
     * number. The first three checks reject a slot whose start is not before its end; the last
     * three reject two slots that overlap. Any failure shows a message and returns false, which
     * stops the save.
     */
    private boolean validateInputData() {
        if (curr_night_config != null) {
            Integer startTime1 = trimChar(night_vision_start_time_1.getText().toString());
            Integer endTime1 = trimChar(night_vision_end_time_1.getText().toString());

            Integer startTime2 = trimChar(night_vision_start_time_2.getText().toString());
            Integer endTime2 = trimChar(night_vision_end_time_2.getText().toString());

            Integer startTime3 = trimChar(night_vision_start_time_3.getText().toString());
            Integer endTime3 = trimChar(night_vision_end_time_3.getText().toString());
            // A start of 00:00 is exempt, so a 00:00–00:00 slot passes. 22:00–06:00 gives 2200 >=
            // 600 and is refused, so a window cannot cross midnight.
            if (startTime1 >= endTime1 && startTime1 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_1);
                }
                return false;
            } else if (startTime2 >= endTime2 && startTime2 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_2);
                }
                return false;
            } else if (startTime3 >= endTime3 && startTime3 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_3);
                }
                return false;
            } else if (startTime1 < endTime2 && endTime1 > startTime2) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }
                return false;
            } else if (startTime2 < endTime3 && endTime2 > startTime3) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }
                return false;
            } else if (startTime1 < endTime3 && endTime1 > startTime3) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return false;
        }

        return true;
    }

    /**
     * Copies clones of the working arrays into curr_night_config, so later popup edits do not
     * alter the object being sent, then shows progress and starts the save. A null array or a null
     * config reports a failure and sends nothing.
     */
    private void setNightVisionConfig() {
        if (curr_night_config != null) {
            if (store_start_hour != null) {
                curr_night_config.startHour = store_start_hour.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            }

            if (store_start_min != null) {
                curr_night_config.startMin = store_start_min.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            }

            if (store_end_hour != null) {
                curr_night_config.endHour = store_end_hour.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            }

            if (store_end_min != null) {
                curr_night_config.endMin = store_end_min.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            }
            showProgress();
            setScheduleWhiteLightConfig(curr_night_config);
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }
    }

    // Turns "HH:mm" into the number HHmm for comparison
    public Integer trimChar(String str) {
        // For example, "07:30" becomes 730, and empty text gives 0. The text must contain a colon:
        // without one, indexOf returns -1 and substring(0, -1) throws.
        if (!TextUtils.isEmpty(str)) {
            int positionSplit = str.indexOf(":");
            str = str.substring(0, positionSplit) + str.substring(positionSplit + 1);
            return Integer.parseInt(str);
        }
        return 0;
    }
}
