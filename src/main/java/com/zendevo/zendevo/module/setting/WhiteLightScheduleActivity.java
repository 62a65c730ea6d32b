/*
 * Lets the user switch a camera light between an automatic mode and a schedule of three daily time
 * ranges, and edit those ranges. Radio changes go straight to WhiteLightPresenter, and its
 * callbacks re-check or restore the buttons and show or hide the schedule panel. Each time the
 * activity resumes, it fetches the schedule from the device and draws it into six time fields. It
 * also keeps working copies of the hours and minutes. A centred popup with hour and minute wheels
 * edits one field at a time, and Save validates the fields before sending the working copies to
 * the device.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import log.Logger2;

import presenter2.WhiteLightPresenter;

import view.WhiteLightView;

public class WhiteLightScheduleActivity extends BaseActivity implements View.OnClickListener,
        WhiteLightView {

    /**
     * Tag passed to Logger2 when the loaded start hour is logged.
     */
    private final String TAG = "WhiteLightScheduleActivity";

    /**
     * Popup holding the hour and minute wheels. It is built once in initControl and reused for all
     * six time fields.
     */
    public PopupWindow popWindow;

    @BindView(R.id.rb_night_vision_auto)
    RadioButton rb_night_vision_auto;

    @BindView(R.id.night_vision_end_1)
    TextView night_vision_end_time_1;
    @BindView(R.id.night_vision_end_2)
    TextView night_vision_end_time_2;
    @BindView(R.id.night_vision_end_3)
    TextView night_vision_end_time_3;
    @BindView(R.id.night_vision_start_1)
    TextView night_vision_start_time_1;
    @BindView(R.id.night_vision_start_2)
    TextView night_vision_start_time_2;
    @BindView(R.id.night_vision_start_3)
    TextView night_vision_start_time_3;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;

    @BindView(R.id.rb_night_vision_schedule)
    RadioButton rb_night_vision_schedule;

    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;

    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;

    // 日程计划点击后暂时存储的数组值
    private int[] store_start_hour = new int[3];
    /**
     * Indexed by schedule row 0 to 2. When a config loads, these arrays are replaced by clones of
     * its arrays, so edits never touch the loaded config until Save copies them back.
     */
    public int[] store_start_min = new int[3];
    public int[] store_end_hour = new int[3];
    public int[] store_end_min = new int[3];

    // 选择框
    private WheelView wv_hour, wv_mins;
    /**
     * Content view of popWindow. Its OK and Cancel buttons report to this activity's onClick.
     */
    public View viewInflater;
    private LayoutInflater mLayoutInflater;

    private Camera currCam;

    /**
     * Which field the open popup edits, from 0 to 5: even values are a start time, odd values an
     * end time, and the row is the value divided by two. For example, 3 is the end time of row
     * index 1.
     */
    private int curr_pop_position = 0;

    private WhiteLightPresenter mPresenser;

    /**
     * 当前的日程设置
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();

    /**
     * 暂时存储
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();
    /**
     * View id of the radio button whose mode was last confirmed. It is set from the launch extras
     * and updated only by onSetNightVisionSwitchSuccess, and it is used to roll the group back on
     * failure.
     */
    private int curr_night_vision_check_id;

    /**
     * True while the confirmed mode is being re-checked, so the change listener sends no command.
     */
    private boolean restoringNightVisionCheck;

    /**
     * Pads only one-character results with a leading zero, so 7 becomes "07" and 12 stays "12". A
     * value such as -1 is already two characters and is returned unpadded.
     */
    private String AddZero(int targetNum) {
        String resultNum = String.valueOf(targetNum);
        if (resultNum.length() == 1) {
            resultNum = "0" + targetNum;
        }
        return resultNum;
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. It creates the presenter,
     * reads the current camera from the application cache and titles the screen by device type,
     * builds the time-picker popup, and restores the mode passed in by the caller.
     */
    private void initControl() {
        mPresenser = new WhiteLightPresenter();
        mPresenser.setListener(this);
        // Can be null. The title then stays the generic white light text, and the null camera is
        // still passed to the presenter later.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        ((TextView) this.findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.white_light_settings));
        if (currCam != null && !TextUtils.isEmpty(currCam.getIpcUid())) {
            if(CommonUtils.isFloodlightDevice(currCam.getIpcUid())) {
                ((TextView) this.findViewById(R.id.navigate_title)).setText(getText(R.string.device_light_floodlight));
                ((TextView) this.findViewById(R.id.tv_night_vision_note)).setText(R.string.floodlight_light_setting_times_tip);
            } else {
                ((TextView) this.findViewById(R.id.navigate_title)).setText(getText(R.string.device_light_spotlight));
                ((TextView) this.findViewById(R.id.tv_night_vision_note)).setText(R.string.spotlight_light_setting_times_tip);
            }
        }
        mLayoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取弹出框画面
        viewInflater = mLayoutInflater.inflate(
                R.layout.alert_cycle_schedule, null, true);
        // 弹出框
        popWindow = new PopupWindow(viewInflater,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.animFade);
        popWindow.setOutsideTouchable(true);

        // These ids are not in the @OnClick list. They reach onClick only because the activity is
        // registered here as their listener.
        viewInflater.findViewById(R.id.btn_plan_day_cancel).setOnClickListener(this);
        viewInflater.findViewById(R.id.btn_plan_day_ok).setOnClickListener(this);

        wv_hour = (WheelView) viewInflater.findViewById(R.id.wv_hour);
        // The picked item index is used directly as the hour, which matches because the range
        // starts at 0 with step 1. The minute wheel works the same way for 0 to 59, with two-digit
        // labels.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));
        wv_hour.setLabel("");
        wv_hour.setCyclic(false);

        wv_mins = (WheelView) viewInflater.findViewById(R.id.wv_mins);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        wv_mins.setLabel("");
        wv_mins.setCyclic(false);

        // Any change on either wheel installs a fresh minute adapter with the same 0 to 59 range.
        wv_hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });
        wv_mins.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });
        // 获得页面传递过来的参数
        Bundle bundle = this.getIntent().getExtras();
        // The extra "night_vision_switch" is the view id of one of the radio buttons, and
        // findViewById looks it up directly. The button is checked before the change listener
        // below is attached, so restoring the starting mode sends no command to the device.
        if (bundle != null) {
            curr_night_vision_check_id = bundle.getInt("night_vision_switch");
            RadioButton rb = (RadioButton) this.findViewById(curr_night_vision_check_id);
            rb.setChecked(true);
            if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
                ll_night_vision_schedule.setVisibility(View.VISIBLE);
                ly_navigate_save.setVisibility(View.VISIBLE);
            } else {
                ll_night_vision_schedule.setVisibility(View.GONE);
                ly_navigate_save.setVisibility(View.GONE);
            }
        }
        // Each user change sends the new mode at once: 0 for the auto button and 2 for the
        // schedule button. The panel and Save button change only when
        // onSetNightVisionSwitchSuccess confirms the mode.
        rg_night_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (restoringNightVisionCheck) {
                    return;
                }
                showProgress();
                switch (checkedId) {
                    case R.id.rb_night_vision_auto:
                        mPresenser.setWhiteLightMode(currCam, 0, false);
                        break;
                    case R.id.rb_night_vision_schedule:
                        mPresenser.setWhiteLightMode(currCam, 2, false);
                        break;
                }
            }
        });
    }

    /**
     * 将选中的值显示到文本框中
     *
     * @param input_hour
     * @param input_min
     */
    private void initInputTimeData(int input_hour, int input_min) {
        String temp_hour = AddZero(input_hour);
        String temp_min = AddZero(input_min);
        String temp_time = temp_hour + ":" + temp_min;
        switch (curr_pop_position) {
            case 0:
                night_vision_start_time_1.setText(temp_time);
                store_start_hour[0] = input_hour;
                store_start_min[0] = input_min;
                break;
            case 1:
                night_vision_end_time_1.setText(temp_time);
                store_end_hour[0] = input_hour;
                store_end_min[0] = input_min;
                break;
            case 2:
                night_vision_start_time_2.setText(temp_time);
                store_start_hour[1] = input_hour;
                store_start_min[1] = input_min;
                break;
            case 3:
                night_vision_end_time_2.setText(temp_time);
                store_end_hour[1] = input_hour;
                store_end_min[1] = input_min;
                break;
            case 4:
                night_vision_start_time_3.setText(temp_time);
                store_start_hour[2] = input_hour;
                store_start_min[2] = input_min;
                break;
            case 5:
                night_vision_end_time_3.setText(temp_time);
                store_end_hour[2] = input_hour;
                store_end_min[2] = input_min;
                break;
            default:
                break;
        }
    }

    /**
     * Draws all three rows of a config and snapshots it. The arrays are cloned into the working
     * arrays that the popup edits, and into store_night_config, which onSetNightVisionStatusFail
     * redraws. It reads indexes 0 to 2, so each array needs at least three entries.
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
        if (nightConfig != null) {
            if (nightConfig.startHour != null && nightConfig.startMin != null && nightConfig.endHour != null && nightConfig.endMin != null) {
                Logger2.debug(TAG, "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);

                // A start hour of -1 in the first row makes the method return before anything is
                // drawn or copied, so the fields and working arrays keep their previous values.
                if(nightConfig.startHour[0] == -1) {
                    return;
                }

                // 获取时间
                night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0])
                        + ":" + AddZero(nightConfig.startMin[0]));
                night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0])
                        + ":" + AddZero(nightConfig.endMin[0]));
                night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1])
                        + ":" + AddZero(nightConfig.startMin[1]));
                night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":"
                        + AddZero(nightConfig.endMin[1]));
                night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2])
                        + ":" + AddZero(nightConfig.startMin[2]));
                night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":"
                        + AddZero(nightConfig.endMin[2]));
                // clone on an int array makes a new array, so later popup edits never write into
                // the config the presenter delivered.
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
    }

    /**
     * 设定日程设置项.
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
            mPresenser.setScheduleConfig(currCam, curr_night_config);
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }

    }


    /**
     * 验证输入日程的数据
     *
     * @return
     */
    private boolean validateInputData() {
        if (curr_night_config != null) {
            int startTime1 = trimChar(night_vision_start_time_1.getText().toString()).intValue();
            int endTime1 = trimChar(night_vision_end_time_1.getText().toString()).intValue();
            int startTime2 = trimChar(night_vision_start_time_2.getText().toString()).intValue();
            int endTime2 = trimChar(night_vision_end_time_2.getText().toString()).intValue();
            int startTime3 = trimChar(night_vision_start_time_3.getText().toString()).intValue();
            int endTime3 = trimChar(night_vision_end_time_3.getText().toString()).intValue();
            // A start of 0 skips the order check, so a row left at 00:00 passes. A range across
            // midnight fails: start 22:00 (2200) and end 06:00 (600) give 2200 >= 600, so
            // validate_1 is shown.
            if (startTime1 >= endTime1 && startTime1 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_1);
                }
                return false;
            }
            if (startTime2 >= endTime2 && startTime2 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_2);
                }
                return false;
            }
            if (startTime3 >= endTime3 && startTime3 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_3);
                }
                return false;
            }
            // Two ranges overlap when each one starts before the other ends. For example, rows
            // 08:00 to 10:00 and 09:00 to 11:00 give 800 < 1100 and 1000 > 900, so overlap is
            // reported. The three checks cover the pairs 1 and 2, 2 and 3, and 1 and 3.
            if (startTime1 < endTime2 && (endTime1 > startTime2)) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }
            if (startTime2 < endTime3 && (endTime2 > startTime3)) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }
            if (startTime1 < endTime3 && (endTime1 > startTime3)) {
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

    @Override
    public void create() {
        this.setContentView(R.layout.white_light_setting);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_save,
            R.id.night_vision_start_1, R.id.night_vision_end_1,
            R.id.night_vision_start_2, R.id.night_vision_end_2,
            R.id.night_vision_start_3, R.id.night_vision_end_3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                this.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
            case R.id.ly_navigate_save:
                // Nothing is sent unless all three rows pass validateInputData.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;
            case R.id.night_vision_start_1:
                curr_pop_position = 0;
                // Before the popup opens, the wheels are moved to the value already stored for
                // that field, so reopening a field starts from its current time.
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
            case R.id.btn_plan_day_cancel:
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            case R.id.btn_plan_day_ok:
                // Commits the wheel values to the field that opened the popup. Cancel only
                // dismisses, so the field and the working arrays keep their values.
                initInputTimeData(wv_hour.getCurrentItem(),
                        wv_mins.getCurrentItem());
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the activity is torn down.
        mPresenser.clearListener();
        super.onDestroy();
    }

    @Override
    public void onGetNightVisionStatusFail() {
        hideProgress(0);
        setInputScheduleTimeUI(curr_night_config);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    @Override
    public void onGetNightVisionStatusSucc(ScheduleInfraledConfig scheduleInfraledConfig) {
        hideProgress(0);
        curr_night_config = scheduleInfraledConfig;
        if (curr_night_config != null) {
            setInputScheduleTimeUI(curr_night_config);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取日程配置
        mPresenser.getScheduleConfig(currCam);
    }

    @Override
    public void onSetNightVisionStatusFail() {
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
        if (store_night_config != null) {
            setInputScheduleTimeUI(store_night_config);
        }
    }

    @Override
    public void onSetNightVisionStatusSucc() {
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include,
                    R.string.sd_playback_set_sdcard_succ_title);
        }
        if (curr_night_config != null) {
            setInputScheduleTimeUI(curr_night_config);
            finish();
            this.overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_to_right);
        }
    }

    @Override
    public void onSetNightVisionSwitchFail() {
        hideProgress("");
        restoringNightVisionCheck = true;
        ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
        restoringNightVisionCheck = false;
    }

    @Override
    public void onSetNightVisionSwitchSuccess(EWhiteLightMode mode) {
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
        ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
        if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
            ll_night_vision_schedule.setVisibility(View.VISIBLE);
            ly_navigate_save.setVisibility(View.VISIBLE);
        } else {
            ll_night_vision_schedule.setVisibility(View.GONE);
            ly_navigate_save.setVisibility(View.GONE);
        }
    }


    /**
     * 去除字符串中的冒号
     *
     * @param str
     * @return
     */
    public Integer trimChar(String str) {
        if (!TextUtils.isEmpty(str)) {
            int colonPosition = str.indexOf(":");
            return Integer.parseInt((str.substring(0, colonPosition))
                    + str.substring(colonPosition + 1));
        } else {
            return 0;
        }

    }

}
