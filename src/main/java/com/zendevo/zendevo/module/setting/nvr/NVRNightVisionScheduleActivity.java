/*
 * Lets the user choose the night-vision mode (auto, on, off or scheduled) for one channel of the
 * cached NVR and edit up to three daily time periods for the scheduled mode. Each resume reads
 * both the mode and the schedule from the device through FosNVRMethodImplToNVR and fills the radio
 * buttons, the six time labels and the store_* arrays. Tapping a time label opens one shared
 * hour/minute wheel popup; confirming writes the picked time to both the label and the matching
 * store_* slot. Save checks the labels for order and overlap, copies the store_* arrays into the
 * config and sends it. A mode radio sends its mode right away, and the UI changes only when the
 * device's reply comes back.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;
import wheel.OnWheelChangedListener;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

public class NVRNightVisionScheduleActivity extends BaseActivity implements OnClickListener {
    public View viewInflater;
    public PopupWindow popWindow;
    /**
     * Hour and minute of each period's start and end; index 0 to 2 is period 1 to 3. They are
     * replaced by clones of the device arrays once a schedule is loaded.
     */
    private int[] store_start_hour = new int[3];
    public int[] store_start_min = new int[3];
    public int[] store_end_hour = new int[3];
    public int[] store_end_min = new int[3];
    /**
     * One-based channel from the intent; every SDK call gets mChannel - 1, so channel 1 is sent as
     * 0.
     */
    private int mChannel =1;
    private LayoutInflater mLayoutInflater;
    private static final String TAG = "NVRNightVisionScheduleActivity";
    // time field being edited in the picker: even = start, odd = end of periods 1-3
    private int curr_pop_position = 0;
    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;
    @BindView(R.id.night_vision_start_1)
    TextView night_vision_start_time_1;
    @BindView(R.id.night_vision_end_1)
    TextView night_vision_end_time_1;
    @BindView(R.id.night_vision_start_2)
    TextView night_vision_start_time_2;
    @BindView(R.id.night_vision_end_2)
    TextView night_vision_end_time_2;
    @BindView(R.id.night_vision_start_3)
    TextView night_vision_start_time_3;
    @BindView(R.id.night_vision_end_3)
    TextView night_vision_end_time_3;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    private WheelView wv_hour;
    private WheelView wv_mins;
    /**
     * Schedule that is shown and sent. setNightVisionConfig fills it from the store_* arrays just
     * before it is saved.
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();
    private FosNVRMethodImplToNVR fosNVRMethodImplToNVR;
    public static int RESULT_OK = 1;
    /**
     * Radio id of the current mode. It stays 0 until a mode is known, and getNightVisionMode only
     * checks a radio when it is non-zero.
     */
    private int curr_night_vision_check_id;
    /**
     * Copy of the last schedule shown from a config, used to put the labels back when a save
     * fails.
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();
    private NVR mNVR;
    private boolean isSupportAutoFullColorBackNightMode;
    private boolean isSupportWhiteLight;
    private boolean isSupportIR;

    @Override
    public void create() {
        // The NVR comes from the application cache under "global_current_nvr"; if it is missing,
        // each device call below returns early.
        mNVR=(NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvrnight_vision_schedule);
        // Binding has to come after setContentView, or the @BindView fields would find no views.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        fosNVRMethodImplToNVR=new FosNVRMethodImplToNVR();
        if (getIntent() != null) {
            mChannel = getIntent().getIntExtra("currChannel",1) ;
        }
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * Pads a single digit with a leading zero for the "HH:mm" labels. For example, 5 gives "05"
     * and 12 stays "12".
     */
    private String AddZero(int num) {
        String str = String.valueOf(num);
        if (str.length() == 1) {
            str = "0" + num;
        }
        return str;
    }

    /**
     * Builds the time-picker popup once. It is reused for all six time labels, and
     * curr_pop_position records which label it is editing.
     */
    private void initControl() {
        //navigation
        TextView tv = (TextView) findViewById(R.id.navigate_title);
        tv.setText(getString(R.string.ir_schedule_setting));
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewInflater = mLayoutInflater.inflate(R.layout.alert_cycle_schedule, null, true);
        // The popup fills the screen and takes focus (last argument true), so touches go to its
        // wheels and buttons while it is open.
        popWindow = new PopupWindow(viewInflater, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.animFade);
        popWindow.setOutsideTouchable(true);
        viewInflater.findViewById(R.id.btn_plan_day_cancel).setOnClickListener(this);
        viewInflater.findViewById(R.id.btn_plan_day_ok).setOnClickListener(this);

        wv_hour = (WheelView) viewInflater.findViewById(R.id.wv_hour);
        // The hour wheel runs 0 to 23 and the minute wheel 0 to 59, both with step 1. Because each
        // range starts at 0, the item index that getCurrentItem returns is the hour or minute
        // value itself.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));
        wv_hour.setLabel("");

        wv_hour.setCyclic(false);
        wv_mins = (WheelView) viewInflater.findViewById(R.id.wv_mins);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        wv_mins.setLabel("");
        wv_mins.setCyclic(false);
        // On each change of either wheel, the minute wheel gets a new 0 to 59 adapter, so its
        // range stays the same whatever hour is picked.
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

    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_save,
            R.id.night_vision_start_1, R.id.night_vision_end_1,
            R.id.night_vision_start_2, R.id.night_vision_end_2,
            R.id.night_vision_start_3, R.id.night_vision_end_3,
            R.id.rb_night_vision_auto, R.id.rb_night_vision_on,
            R.id.rb_night_vision_off, R.id.rb_night_vision_schedule})
    public void onClick(View v) {
        // Dispatches both the ButterKnife-bound views and the popup's OK/Cancel buttons. The popup
        // buttons are not in @OnClick and get here only through setOnClickListener(this) in
        // initControl.
        Map<String, String> paramsMap = new HashMap<>();

        switch (v.getId()) {
            case R.id.btn_plan_day_ok:
                // Stores the wheel values under the label chosen by curr_pop_position. If OK is
                // pressed before any label was tapped, the default position 0 sets period 1's
                // start.
                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());
                if (popWindow != null) {
                    popWindow.dismiss();
                }

                break;

            // Each mode radio shows progress, records its id and sends the mode at once. The
            // checked radio and the schedule panel only change in the success callback of
            // setNightVisionMode.
            case R.id.rb_night_vision_auto:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_auto;
                //0--auto mode; 1--manual mode
                setNightVisionMode(EInfraLedMode.AUTO, false);
                break;

            case R.id.rb_night_vision_on:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_on;
                //0--close; 1--open
                setNightVisionMode(EInfraLedMode.OPEN, true);
                break;

            case R.id.rb_night_vision_off:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_off;
                //0--close; 1--open
                setNightVisionMode(EInfraLedMode.CLOSE, false);
                break;

            case R.id.rb_night_vision_schedule:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                setNightVisionMode(EInfraLedMode.SCHEDULE, false);
                break;

            // Before showing the popup, the wheels are set to the stored value of this field, so
            // the picker opens on the current time rather than the last one picked. Each label
            // sets position 0 to 5 and reads index position / 2 of the start or end arrays.
            case R.id.night_vision_start_1:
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

            case R.id.ly_navigate_save:
                // A save sends anything only when every label passes the order and overlap checks.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;

            case R.id.btn_plan_day_cancel:
                if (popWindow != null) {
                    popWindow.dismiss();
                }

                break;

            case R.id.btn_navigate_left:
                // Back closes the screen without saving; picked but unsaved times are dropped.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            default:
                break;
        }
    }

    /**
     * Copies each store_* array into curr_night_config as a clone, so later picker edits do not
     * change the config being sent. Any null array shows set_fail and returns before a request is
     * made.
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
            // The device call happens only after all four arrays are copied.
            setNightVisionSchedule(curr_night_config);

        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }
    }

    /**
     * Checks the six labels, each read as an HHmm number by trimChar, in this order: start before
     * end in each period, then no overlap for the pairs 1-2, 2-3 and 1-3. It stops at the first
     * failure with a matching message.
     */
    private boolean validateInputData() {
        if (curr_night_config != null) {
            int timeArrage_1 = trimChar(night_vision_start_time_1.getText().toString());
            int timeArrage_2 = trimChar(night_vision_end_time_1.getText().toString());
            int timeArrage_3 = trimChar(night_vision_start_time_2.getText().toString());
            int timeArrage_4 = trimChar(night_vision_end_time_2.getText().toString());
            int timeArrage_5 = trimChar(night_vision_start_time_3.getText().toString());
            int timeArrage_6 = trimChar(night_vision_end_time_3.getText().toString());


            // A period fails when its start is not before its end. A start of 00:00 reads as 0 and
            // skips this check, so a period left at 00:00 to 00:00 passes. Example: 22:00 to 06:00
            // gives 2200 >= 600 and is rejected.
            if (timeArrage_1 >= timeArrage_2 && timeArrage_1 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_1);
                }

                return false;
            }

            if (timeArrage_3 >= timeArrage_4 && timeArrage_3 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_2);
                }

                return false;
            }

            if (timeArrage_5 >= timeArrage_6 && timeArrage_5 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_3);
                }

                return false;
            }

            // Two periods overlap when each starts before the other ends. Example: period 1 08:00
            // to 10:00 (800, 1000) and period 2 09:00 to 11:00 (900, 1100) give 800 < 1100 and
            // 1000 > 900, so the save is refused. Periods that only touch, 10:00 to 10:00, pass
            // because both tests are strict.
            if (timeArrage_1 < timeArrage_4 && timeArrage_2 > timeArrage_3) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }

                return false;
            }

            if (timeArrage_3 < timeArrage_6 && timeArrage_4 > timeArrage_5) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }

                return false;
            }

            if (timeArrage_1 < timeArrage_6 && timeArrage_2 > timeArrage_5) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                }

                return false;
            }
            return true;
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return false;
        }
    }


    /**
     * Formats the picked time and writes it to both the label and the array slot for
     * curr_pop_position. The labels are what validateInputData checks, and the arrays are what
     * setNightVisionConfig sends, so both have to change together. Example: position 3 with 7 and
     * 5 sets the period-2 end label to "07:05" and store_end_hour[1] = 7.
     */
    private void initInputTimeData(int hour, int min) {

        String output = AddZero(hour) + ":" + AddZero(min);

        switch (curr_pop_position) {
            case 0:
                night_vision_start_time_1.setText(output);
                store_start_hour[0] = hour;
                store_start_min[0] = min;
                break;

            case 1:
                night_vision_end_time_1.setText(output);
                store_end_hour[0] = hour;
                store_end_min[0] = min;
                break;

            case 2:
                night_vision_start_time_2.setText(output);
                store_start_hour[1] = hour;
                store_start_min[1] = min;
                break;

            case 3:
                night_vision_end_time_2.setText(output);
                store_end_hour[1] = hour;
                store_end_min[1] = min;
                break;

            case 4:
                night_vision_start_time_3.setText(output);
                store_start_hour[2] = hour;
                store_start_min[2] = min;
                break;

            case 5:
                night_vision_end_time_3.setText(output);
                store_end_hour[2] = hour;
                store_end_min[2] = min;
                break;

            default:
                break;

        }

    }

    /**
     * Reads the channel's mode as JSON with "mode" (0 auto, 1 manual, 2 schedule) and "onoff". It
     * maps these to a radio and shows or hides the schedule panel and the save button.
     */
    private void getNightVisionMode() {
        //0-Auto 1-manual  2-schedule
        if (mNVR == null) {
            return;
        }
        showProgress();
        fosNVRMethodImplToNVR.getNightVisionMode(mNVR, mChannel - 1, new SdkCallback() {

            @Override
            public void onResult(Object data) {
                hideProgress("");
                Logger2.debug("", "getNightVisionMode data:" + data.toString());
                // Both values default to 0, so an empty reply, a null key or a JSON error shows
                // auto mode or, for manual, off.
                int nightVisonMode = 0;
                int nightVisonIRMode = 0;

                String strVisonMode = data.toString();

                if (!TextUtils.isEmpty(strVisonMode)) {
                    try {
                        JSONObject rootJson = new JSONObject(strVisonMode);
                        if (rootJson.isNull("mode")) {
                            nightVisonMode = 0;
                        } else {
                            nightVisonMode = rootJson.getInt("mode");
                        }

                        if (rootJson.isNull("onoff")) {
                            nightVisonIRMode = 0;
                        } else {
                            nightVisonIRMode = rootJson.getInt("onoff");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A mode outside 0 to 2, or a manual onoff other than 0 or 1, leaves
                // curr_night_vision_check_id as it was, so the previously checked radio stays.
                switch (nightVisonMode) {
                    case 0:
                        curr_night_vision_check_id = R.id.rb_night_vision_auto;
                        break;
                    case 1:
                        //manual mode: onoff tells whether the light is on
                        if (nightVisonIRMode == 0) {
                            curr_night_vision_check_id = R.id.rb_night_vision_off;
                        } else if (nightVisonIRMode == 1) {
                            curr_night_vision_check_id = R.id.rb_night_vision_on;
                        }
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                        break;
                    default:

                        break;
                }

                if (curr_night_vision_check_id != 0) {
                    ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
                }
                // The time labels and the save button are only shown in schedule mode.
                if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object data, int errid) {
                hideProgress("");
            }

            @Override
            public void onLoginError(Object data, int errid) {
                hideProgress("");
            }
        });
    }


    // turns "HH:mm" into the number HHmm
    public Integer trimChar(String time) {
        // Removes the first colon and parses what is left. For example, "07:30" becomes "0730" and
        // then 730. Because minutes stay below 60, comparing these numbers orders times within a
        // day correctly. Empty text gives 0.
        if (!TextUtils.isEmpty(time)) {
            int schimit_position = time.indexOf(":");
            String first = time.substring(0, schimit_position);
            String second = time.substring(schimit_position + 1);
            String result = first + second;
            return Integer.parseInt(result);
        }
        return 0;


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both reads run on every resume, so coming back to the screen reloads the device's
        // current mode and schedule.
        getNightVisionMode();
        getNightVisionSchedule();
    }

    /**
     * Shows a config in the six labels and makes it the base for both edits and rollback. It needs
     * all four arrays to be non-null with at least three entries, and it does nothing when
     * startHour[0] is -1.
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
        if (nightConfig == null || nightConfig.startHour == null
                || nightConfig.startMin == null
                || nightConfig.endHour == null
                || nightConfig.endMin == null) {
            return;
        }
        Logger2.debug(TAG, "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
        if (nightConfig.startHour[0] == -1) {
            return;
        }

        night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0]) + ":" + AddZero(nightConfig.startMin[0]));
        night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":" + AddZero(nightConfig.endMin[0]));

        night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1]) + ":" + AddZero(nightConfig.startMin[1]));
        night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":" + AddZero(nightConfig.endMin[1]));

        night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2]) + ":" + AddZero(nightConfig.startMin[2]));
        night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":" + AddZero(nightConfig.endMin[2]));

        // Cloning keeps the picker's later edits of the store_* arrays from also changing the
        // arrays of the config that was passed in.
        store_start_hour = nightConfig.startHour.clone();
        store_start_min = nightConfig.startMin.clone();
        store_end_hour = nightConfig.endHour.clone();
        store_end_min = nightConfig.endMin.clone();

        store_night_config.startHour = nightConfig.startHour.clone();
        store_night_config.startMin = nightConfig.startMin.clone();
        store_night_config.endHour = nightConfig.endHour.clone();
        store_night_config.endMin = nightConfig.endMin.clone();

    }

    private void getNightVisionSchedule() {
        if (mNVR == null) {
            return;
        }
        // Gives the NVR a fresh config before the request. After a successful reply, the schedule
        // is read back from the NVR object, not from the callback data.
        mNVR.setScheduleInfraledConfig(new ScheduleInfraledConfig());

        fosNVRMethodImplToNVR.getNightVisionSchedule(mNVR, mChannel - 1, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                curr_night_config = mNVR.getScheduleInfraledConfig();
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                }
                Logger2.debug("", "getNightVisionSchedule:" + new Gson().toJson(mNVR.getScheduleInfraledConfig()));
            }

            @Override
            public void onError(Object data, int errid) {
                // On failure, the labels show whatever curr_night_config holds, which is the last
                // loaded or last sent schedule.
                setInputScheduleTimeUI(curr_night_config);
            }

            @Override
            public void onLoginError(Object data, int errid) {
                setInputScheduleTimeUI(curr_night_config);
            }
        });
    }

    private void setNightVisionSchedule(ScheduleInfraledConfig infraledConfig) {
        if (mNVR == null) {
            return;
        }

        // The schedule to send is attached to the NVR, and the SDK call is given only the NVR and
        // the channel.
        mNVR.setScheduleInfraledConfig(infraledConfig);

        fosNVRMethodImplToNVR.setNightVisionSchedule(mNVR, mChannel - 1, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.sd_playback_set_sdcard_succ_title);
                }

                // On success, the labels are refreshed from the config just sent and the screen
                // closes with the back animation.
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);

                    NVRNightVisionScheduleActivity.this.finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }

            @Override
            public void onError(Object data, int errid) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                // On failure, the labels and store_* arrays go back to the last loaded schedule,
                // so unsaved picks are dropped.
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }

            @Override
            public void onLoginError(Object data, int errid) {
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
     * Sends a mode change for the channel; onOff is the manual on/off flag and is 1 only for OPEN.
     * What the device receives is the enum constant's ordinal, so reordering EInfraLedMode changes
     * the number sent.
     */
    private void setNightVisionMode(final EInfraLedMode mode, boolean onOff) {
        // Without an NVR, the progress shown by onClick is hidden and nothing is sent.
        if (mNVR == null) {
            hideProgress("");
            return;
        }

        // open and close are both sent as manual mode with an on/off flag
        final EInfraLedMode infraLedMode = (mode == EInfraLedMode.OPEN || mode == EInfraLedMode.CLOSE) ? EInfraLedMode.MANUEL : mode;
        fosNVRMethodImplToNVR.setNightVisionMode(mNVR, mChannel - 1, infraLedMode.ordinal(), onOff ? 1 : 0, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                hideProgress("");
                // The requested mode, not the sent MANUEL value, picks the radio, which keeps on
                // and off apart.
                switch (mode) {
                    case AUTO:
                        curr_night_vision_check_id = R.id.rb_night_vision_auto;
                        break;
                    case CLOSE:
                        curr_night_vision_check_id = R.id.rb_night_vision_off;
                        break;
                    case OPEN:
                        curr_night_vision_check_id = R.id.rb_night_vision_on;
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

            @Override
            public void onError(Object data, int errid) {
                hideProgress("");
                // On failure, the mode is read back from the device so the radios match its real
                // state instead of the failed choice.
                getNightVisionMode();
            }

            @Override
            public void onLoginError(Object data, int errid) {
                hideProgress("");
                getNightVisionMode();
            }
        });
    }

}
