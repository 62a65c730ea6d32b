/*
 * Edits a seven-day schedule of half-hour slots for one camera feature, chosen by the "alertType"
 * intent extra: a detection alarm, siren, light, sleep, recording, tracking or cruise schedule.
 * initControl reads the camera cached by the application. getDetecConfig then copies the matching
 * schedule array, rotates it into the screen's day order and expands each day's bitmask into
 * hour/minute ranges for the ScheduleTable. Edits from the PeriodAdapter, the repeat dialog and
 * the default and clear actions land only in the working copies (the fields ending in Tmp), while
 * mScheduleDatas and mTableDatas hold the last loaded or saved state. confirm rotates the working
 * array back, stores it in the camera config and sends it through CameraSdkApi2; only a success
 * callback copies the working state over the saved one. Leaving compares the two as JSON and
 * offers to save when they differ.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.dialog.CustomDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.Camera;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.ConvertUtils;
import app.util.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import adapter.PeriodAdapter;

import model.PeriodSelection;

import listener.ScheduleActionListener;

import log.Logger2;

public class AlertCycleActivity2 extends BaseActivity implements View.OnClickListener, ScheduleTable.OnTableClickListener, ScheduleActionListener {
    private String TAG = "AlertCycleActivity2";
    @BindView(R.id.sv_schedule_time)
    ScrollView mSvScheduleTime;
    @BindView(R.id.cb_sun)
    RadioButton mCbSun;
    @BindView(R.id.cb_mon)
    RadioButton mCbMon;
    @BindView(R.id.cb_tue)
    RadioButton mCbTue;
    @BindView(R.id.cb_wed)
    RadioButton mCbWed;
    @BindView(R.id.cb_thu)
    RadioButton mCbThu;
    @BindView(R.id.cb_fri)
    RadioButton mCbFri;
    @BindView(R.id.cb_sat)
    RadioButton mCbSat;
    @BindView(R.id.ll_schedule_time)
    LinearLayout mLlScheduleTime;
    /**
     * Day selector whose checked button decides which day the period adapter works on.
     */
    @BindView(R.id.schedule_date_group)
    RadioGroup mScheduleDateGroup;
    @BindView(R.id.tv_schedule_add_ipc)
    TextView mAdd;
    /**
     * Weekly grid drawn from mTableDatasTmp; taps on it come back through onTableClick.
     */
    @BindView(R.id.ScheTab)
    ScheduleTable mScheTab;
    @BindView(R.id.tv_cancel_ipc)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm_ipc)
    TextView mTvConfirm;
    /**
     * Panel holding the day buttons and period editor; onTableClick shows it, confirm and cancel
     * hide it.
     */
    @BindView(R.id.rl_schedule_select)
    RelativeLayout mScheduleSelect;

    /**
     * SDK wrapper that every confirm branch sends the edited config through; created in
     * initControl as FosSDKMethodImpl.
     */
    private CameraSdkApi2 mFosSDKMethod;
    /**
     * Saved schedule: seven longs, one per day in screen order with index 0 matched to the cb_sun
     * button, each a mask of 48 half-hour slots. Replaced only on load or after a successful save.
     */
    private long[] mScheduleDatas;
    /**
     * Working copy that every edit writes to; cancel resets it from mScheduleDatas, a successful
     * save copies it back, and the back checks compare the two.
     */
    private long[] mScheduleDatasTmp;
    /**
     * Saved ranges keyed by day index 0–6, each int[] holding start hour, start minute, end hour
     * and end minute for every range as built by getPlanPerday; a value is null when
     * DateUtils.toTimeList returned null for that day.
     */
    private SparseArray<int[]> mTableDatas;
    /**
     * Working ranges drawn by the table; its int[] values can be the same objects as in
     * mTableDatas because SparseArray.clone copies only the key and value arrays, not the int[]
     * contents.
     */
    private SparseArray<int[]> mTableDatasTmp;
    /**
     * Camera taken from the application cache; every config read and write goes through its
     * objects, so a save also changes the cached config.
     */
    private Camera currCam;
    /**
     * Short weekday names from R.array.short_week, indexed like mScheduleDatasTmp when building
     * the repeat text.
     */
    public String[] days;
    /**
     * Which of the camera's schedules this screen edits; it picks the config field read, the
     * title, the SDK call and the empty-schedule tip.
     */
    private int alertType = AlertType.MOTION_DETECT;
    @BindView(R.id.tv_navigate_title)
    TextView mNavigateTitle;

    /**
     * Owns the period editor rows inside mLlScheduleTime and talks back through the
     * ScheduleActionListener callbacks.
     */
    private PeriodAdapter mPeroidAdapter;
    /**
     * Radio button ids by day index, used to map between the checked button, table columns and
     * schedule indices.
     */
    private int[] mScheduleButtonIds;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_ipc_schedule);
        ButterKnife.bind(this);
        // initControl uses the views ButterKnife bound just above, so it must run after the bind.
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * Handles the navigation back button and the schedule action buttons.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // Unsaved changes are detected by comparing the JSON of the working and saved
                // arrays; both branches of the empty check act alike, opening the save dialog when
                // the JSON differs and otherwise closing with the slide-out animation.
                Gson gsonLeft = new Gson();
                Logger2.debug(TAG,"mScheduleDatas Tmp:"+gsonLeft.toJson(mScheduleDatasTmp));
                Logger2.debug(TAG,"mScheduleDatas datas:"+gsonLeft.toJson(mScheduleDatas));
                if(!isScheduleNull(mScheduleDatasTmp)){
                    if(!gsonLeft.toJson(mScheduleDatasTmp).equals(gsonLeft.toJson(mScheduleDatas))){
                        goBackOnConfirm();
                    }else {
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                }else {
                    if(!gsonLeft.toJson(mScheduleDatasTmp).equals(gsonLeft.toJson(mScheduleDatas))) {
                        goBackOnConfirm();
                    }else {
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                }
                break;
            // Fills every day with a full-day range and saves at once.
            case R.id.tv_schedule_default_ipc:
                onDefault();
                break;
            // Clears only the working copies; nothing reaches the camera until confirm.
            case R.id.tv_schedule_clean_ipc:
                onClean();
                break;
            case R.id.tv_schedule_add_ipc:
                // Before adding a row, points the adapter at the day whose radio button is checked
                // so the new period belongs to that day; with no button checked nothing matches
                // and selectDay is not called.
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (mScheduleDateGroup.getCheckedRadioButtonId() == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                }
                mPeroidAdapter.addPeriod();
                // The new period is the last one, so index getPeriodCount() - 1 selects it.
                mPeroidAdapter.selectPeriod(mPeroidAdapter.getPeriodCount() - 1);
                Log.d(TAG,"mScheduleDateGroup onClean checkedId:"+mScheduleDateGroup.getCheckedRadioButtonId());
                break;
            case R.id.tv_confirm_ipc:
                confirm();
                break;
            case R.id.tv_cancel_ipc:
                cancel();
                break;
        }
    }

    /**
     * Copies the schedule array matching alertType from the camera's config objects into
     * mScheduleDatas. A missing config shows a failure message and leaves the seven zeros from
     * initControl in place. The chain starting at SCHEDULE_RECORD is tested separately after this
     * one.
     */
    private void getDetecConfig() {
        if (alertType == AlertType.MOTION_DETECT) {
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getMotionDetectConfig().schedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if (alertType == AlertType.AUDIO_DETECT) {
            if (currCam.getDetectConfig().getAudioDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getAudioDetectConfig().schedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if(alertType == AlertType.TEMPERATURE_DETECT){
            if (currCam.getDetectConfig().getTempDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getTempDetectConfig().schedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        }else if(alertType == AlertType.HUMIDITY_DETECT){
            if (currCam.getDetectConfig().getHumidityDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getHumidityDetectConfig().schedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        }else if(alertType == AlertType.IO_ALARM){
            if (currCam.getDetectConfig().getIoAlarmConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getIoAlarmConfig().schedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        }else if(alertType == AlertType.HUMAN_DETECT){
            if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getHumanDetectConfig().schedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        }
        if (alertType == AlertType.SCHEDULE_RECORD) {
            if (currCam.getScheduleRecordConfig() != null) {
                mScheduleDatas = currCam.getScheduleRecordConfig().schedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if (alertType == AlertType.SCHEDULE_SLEEP) {
            if (currCam.getScheduleSleepConfig() != null) {
                mScheduleDatas = currCam.getScheduleSleepConfig().schedule;
                Logger2.debug(TAG, "mScheduleDatas=" + new Gson().toJson(mScheduleDatas));
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if (alertType == AlertType.MOTION_SIREN_ALARM) {
            // Siren and red-blue schedules are extra fields of the motion detection config, so
            // they depend on that config object being present.
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getMotionDetectConfig().sirenAlarmSchedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if (alertType == AlertType.RED_BLUE_LIGHT) {
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getMotionDetectConfig().redBlueSchedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if (alertType == AlertType.HUMAN_TRACKING) {
            // Human tracking keeps its schedule as a bare array on the camera rather than in a
            // config object.
            if (currCam.getHumanTrackingRadarSchedule() != null) {
                mScheduleDatas = currCam.getHumanTrackingRadarSchedule();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if (alertType == AlertType.AUDIO_SIREN_ALARM) {
            if (currCam.getDetectConfig().getAudioDetectConfig() != null) {
                mScheduleDatas = currCam.getDetectConfig().getAudioDetectConfig().sirenAlarmSchedule;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        } else if (alertType == AlertType.CRUISE_SCHEDULE) {
            // Cruise keeps its mask array in scheduleTime rather than schedule.
            if (currCam.getScheduleCruiseConfig() != null) {
                mScheduleDatas = currCam.getScheduleCruiseConfig().scheduleTime;
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            }
        }
        // fromSrc rotates in place, so it works on a copy and the camera config's own array keeps
        // its device order.
        mScheduleDatas = mScheduleDatas.clone();
        // Moves the last element to index 0 and shifts the rest up one: device order
        // {a,b,c,d,e,f,g} becomes {g,a,b,c,d,e,f}, the screen order; toSrc undoes this when
        // saving.
        fromSrc(mScheduleDatas);
        // Expands each of the seven day masks into hour/minute ranges for the table.
        for (int i = 0; i < 7; i++) {
            int[] ints = getPlanPerday(mScheduleDatas[i]);
            mTableDatas.put(i, ints);
        }
        // Working copies start equal to the saved state, so the back checks see no change until an
        // edit.
        mScheduleDatasTmp = mScheduleDatas.clone();
        mTableDatasTmp = mTableDatas.clone();
        // Draws the table from the working ranges and hands the saved masks to the period editor.
        onDetecConfigChange(mScheduleDatas);
    }

    /**
     * Turns one day's mask into {startHour, startMinute, endHour, endMinute, ...} from
     * DateUtils.toTimeList, which yields alternating start and end "HH:mm" strings;
     * ["08:00","09:30"] gives {8,0,9,30}. The array has two ints per string, four per range, and
     * the loop stops after 24 ranges; null is returned when toTimeList returns null.
     */
    private int[] getPlanPerday(long detecConfig) {
        ArrayList<String> getdate = DateUtils.toTimeList(detecConfig);
        int[] date = null;
        if (getdate != null) {
            date = new int[getdate.size() << 1];
            for (int i = 0; i < 24; i++) {
                if (getdate.size() > (i << 1)) {
                    String[] time1 = getdate.get(i << 1).split(":");
                    String[] time2 = getdate.get((i << 1) + 1).split(":");

                    date[i << 2] = Integer.parseInt(time1[0]);
                    date[(i << 2) + 1] = Integer.parseInt(time1[1]);
                    date[(i << 2) + 2] = Integer.parseInt(time2[0]);
                    date[(i << 2) + 3] = Integer.parseInt(time2[1]);
                }
            }
        }
        return date;

    }

    /**
     * Reads the screen's inputs and builds the helpers before loading; getDetecConfig writes into
     * mScheduleDatas, mTableDatas and the adapter, so all of them must exist first.
     */
    private void initControl() {
        days = getResources().getStringArray(R.array.short_week);
        // Read as a short extra; a missing extra falls back to motion detection.
        alertType = getIntent().getShortExtra("alertType", AlertType.MOTION_DETECT);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        mScheduleDatas = new long[7];
        mTableDatas = new SparseArray<int[]>();
        mTableDatasTmp = new SparseArray<int[]>();
        mScheduleButtonIds = new int[] { R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat };
        mFosSDKMethod = new FosSDKMethodImpl();
        // Default title for the detection types; the chain below replaces it for the other
        // schedules.
        mNavigateTitle.setText(getResources().getString(R.string.detection_schedule));
        if (alertType == AlertType.SCHEDULE_SLEEP)
            mNavigateTitle.setText(R.string.sleep_scheduled);
        else if (alertType == AlertType.MOTION_SIREN_ALARM || alertType == AlertType.AUDIO_SIREN_ALARM) {
            mNavigateTitle.setText(R.string.s_alarm_linkage_schedule_tip);
        } else if (alertType == AlertType.RED_BLUE_LIGHT) {
            mNavigateTitle.setText(R.string.s_red_blue_lights_schedule_tip);
        } else if (alertType == AlertType.HUMAN_TRACKING) {
            mNavigateTitle.setText(R.string.s_tracking_period);
        }else if (alertType == AlertType.SCHEDULE_RECORD) {
            mNavigateTitle.setText(R.string.live_video_nightvision_schedule);
        }else if (alertType == AlertType.CRUISE_SCHEDULE) {
            mNavigateTitle.setText(R.string.s_cruise_schedule);
        }
        mPeroidAdapter = new PeriodAdapter(this, mLlScheduleTime);
        mScheTab.setOnTableClickListener(this);
        // Without a cached camera nothing is loaded: the schedule stays seven zeros and a failure
        // message appears if the popup exists.
        if (currCam != null) {
            getDetecConfig();
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
            }
        }
        // Checking a day button points the adapter at that day and refreshes the list of days
        // sharing its schedule.
        mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d(TAG,"mScheduleDateGroup checkedId:"+checkedId);
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (checkedId == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                }
            }
        });

    }

    /**
     * Closes the period editor and drops unsaved edits by resetting both working copies from the
     * saved ones, then redraws the table and gives the saved masks back to the adapter.
     */
    private void cancel() {
        mScheduleSelect.setVisibility(View.GONE);
        // Restores the themed table background that onTableClick greyed; themeStyle 0 picks the
        // light colour.
        mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        mTableDatasTmp = mTableDatas.clone();
        mScheduleDatasTmp = mScheduleDatas.clone();
        mScheTab.setTableDatas(mTableDatasTmp);
        onAddEnable();
        mPeroidAdapter.setScheduleDatas(mScheduleDatas);
    }

    /**
     * Writes the adapter's selected period list into its day in the working copies. Times are
     * converted in order, so the array alternates start and end minutes. A null or empty entry
     * stays 0: a 0 start passes isValid and covers from midnight, while a 0 end passes isValid and
     * sets no slots.
     */
    public void scheduleData() {
        PeriodSelection period = mPeroidAdapter.getSelection();
        int[] date = new int[period.times.size()];
        for (int j = 0; j < period.times.size(); j++) {
            if (period.times.get(j) != null && !TextUtils.isEmpty(period.times.get(j))) {
                date[j] = timeToMinutes(period.times.get(j));
            }
        }

        // Rejects any pair where both times are set and the start is not before the end, e.g.
        // 10:00–09:00 (600 ≥ 540); the working data stay unchanged.
        if (!isValid(date)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_is_illegal);
            }
            return;
        }
        // The table ranges are rebuilt from the new mask rather than from the typed times, so the
        // table shows what the mask holds, with times snapped to half-hour slots.
        long schedule = transformLong(date);
        int[] ints1 = getPlanPerday(schedule);
        for (int i1 = 0; i1 < ints1.length; i1++) {
            Logger2.debug("", "ints1[" + i1 + "]=" + ints1[i1]);
        }
        // dayIndex addresses the same day in both working copies.
        mScheduleDatasTmp[period.dayIndex] = schedule;
        mTableDatasTmp.put(period.dayIndex, ints1);
        Logger2.debug(TAG, "mScheTab mTableDatasTmp:" + mTableDatas.toString());
        mScheTab.setTableDatas(mTableDatasTmp);
    }

    /**
     * Saves the working schedule for alertType. It refuses an all-zero schedule with a tip, closes
     * the editor, writes toSrc(mScheduleDatasTmp) into the matching field of the camera's config
     * and sends that config through mFosSDKMethod. Every branch follows this pattern: only
     * onSuccess promotes the working copies to saved and redraws, while onFailure and onError only
     * hide the progress.
     */
    private void confirm() {
        if(checkScheduleIsNullAndShowTip()){
            return;
        }
        // The editor closes and the table background is restored before the request, whichever way
        // it ends.
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        onAddEnable();
        if (alertType == AlertType.MOTION_DETECT) {
            // Analytics are logged only for motion, audio and scheduled recording saves.
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_plan_set", null, currCam);
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                showProgress();
                // The config field is assigned before the request, so the cached config holds the
                // edited schedule whatever the request's outcome.
                currCam.getDetectConfig().getMotionDetectConfig().schedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setMotionDetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        // Clones keep the saved state apart from later edits to the working
                        // copies.
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                // With no config object to write into, nothing is sent and a failure message is
                // shown.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        } else if (alertType == AlertType.AUDIO_DETECT) {
            AnalyticsTracker.getInstance().logCameraEvent("al_sou_plan_set", null, currCam);
            if (currCam.getDetectConfig().getAudioDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getAudioDetectConfig().schedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setAudioDetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }else if(alertType == AlertType.TEMPERATURE_DETECT){
            if (currCam.getDetectConfig().getTempDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getTempDetectConfig().schedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setTemperatureDetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }else if(alertType == AlertType.HUMIDITY_DETECT){
            if (currCam.getDetectConfig().getHumidityDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getHumidityDetectConfig().schedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setHumidityDetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }else if(alertType == AlertType.IO_ALARM){
            if (currCam.getDetectConfig().getIoAlarmConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getIoAlarmConfig().schedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setIODetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }else if(alertType == AlertType.HUMAN_DETECT){
            if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getHumanDetectConfig().schedule = toSrc(mScheduleDatasTmp);
                // The human detection call also takes the config object itself, as the sleep call
                // does below.
                mFosSDKMethod.setHumanDetectConfig(currCam, currCam.getDetectConfig().getHumanDetectConfig(), new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }else if (alertType == AlertType.SCHEDULE_RECORD) {
            if (currCam.getScheduleRecordConfig() != null) {
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent("SD_inf_plan_set", null, currCam);
                currCam.getScheduleRecordConfig().schedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setScheduleRecordingConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        } else if (alertType == AlertType.SCHEDULE_SLEEP) {
            if (currCam.getScheduleSleepConfig() != null) {
                showProgress();
                currCam.getScheduleSleepConfig().schedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setSleepConfig(currCam, currCam.getScheduleSleepConfig(), new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        } else if (alertType == AlertType.MOTION_SIREN_ALARM) {
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getMotionDetectConfig().sirenAlarmSchedule = toSrc(mScheduleDatasTmp);
                // The siren schedule travels inside the whole motion detection config, the same
                // call that motion detection and red-blue saves use.
                mFosSDKMethod.setMotionDetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        } else if (alertType == AlertType.RED_BLUE_LIGHT) {
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getMotionDetectConfig().redBlueSchedule = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setMotionDetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        } else if (alertType == AlertType.HUMAN_TRACKING) {
            if (currCam.getHumanTrackingRadarSchedule() != null) {
                showProgress();
                // The tracking schedule is set on the camera through a setter, since it is not
                // part of a config object.
                currCam.setHumanTrackingRadarSchedule(toSrc(mScheduleDatasTmp));
                mFosSDKMethod.setHumanTrackingRadarSchedule(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        } else if (alertType == AlertType.AUDIO_SIREN_ALARM) {
            if (currCam.getDetectConfig().getAudioDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getAudioDetectConfig().sirenAlarmSchedule = toSrc(mScheduleDatasTmp);
                // The audio siren schedule travels inside the whole audio detection config.
                mFosSDKMethod.setAudioDetectConfig(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        } else if (alertType == AlertType.CRUISE_SCHEDULE) {
            if (currCam.getScheduleCruiseConfig() != null) {
                showProgress();
                currCam.getScheduleCruiseConfig().scheduleTime = toSrc(mScheduleDatasTmp);
                mFosSDKMethod.setPtzCruiseSchedule(currCam, new CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object result, int errCode) {
                        hideProgress("");
                    }
                });
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }
    }

    /**
     * Packs minute pairs into a 48-character 0/1 string and converts it with
     * ConvertUtils.binaryStringToLong. Each pair becomes a range of string positions, where
     * position 47 - k stands for half-hour slot k (slot 0 is 00:00–00:30). A start s gives upper
     * position 47 - s/30 and an end e gives lower position 47 - (e/30 - 1).
     */
    private long transformLong(int[] date) {
        long plan = 0L;
        // Null or empty input gives an all-zero day.
        if (date == null || date.length == 0) {
            return plan;
        }
        int[] date_tmp = new int[date.length];
        for (int i = 0; i < date.length / 2; i++) {
            // Example: 08:00–09:00 is 480–540, giving positions 47-(18-1)=30 to 47-16=31, i.e.
            // slots 16 and 17; 00:00–24:00 gives 0 to 47, the whole day. An end of 0 gives lower
            // position 48, past the last position, so that pair sets nothing.
            date_tmp[i << 1] = 47 - (date[(i << 1) + 1] / 30 - 1);
            date_tmp[(i << 1) + 1] = 47 - date[i << 1] / 30;
        }
        StringBuilder builder = new StringBuilder();
        // A position gets 1 when any pair covers it, so overlapping ranges merge; it falls through
        // to 0 only when the loop found no pair covering it.
        for (int i = 0; i < 48; i++) {
            int j = 0;
            while (j < date.length / 2) {
                if (i >= date_tmp[j << 1] && i <= date_tmp[(j << 1) + 1]) {
                    builder.append("1");
                    break;
                }
                j++;
            }
            if (j >= date.length / 2) {
                builder.append("0");
            }
        }
        String s = builder.toString();
        plan = ConvertUtils.binaryStringToLong(s);
        return plan;
    }

    /**
     * Returns a new array rotated one step left, the inverse of fromSrc: screen order
     * {g,a,b,c,d,e,f} goes back to {a,b,c,d,e,f,g}. The argument is left as it is, so the working
     * copy keeps screen order.
     */
    private long[] toSrc(long[] datas) {
        long[] tmp = new long[datas.length];
        tmp[datas.length - 1] = datas[0];
        for (int i = 0; i < datas.length - 1; i++) {
            tmp[i] = datas[i + 1];
        }
        return tmp;
    }

    /**
     * Converts the camera's day order to the screen's, where index 0 is matched to cb_sun.
     */
    private void fromSrc(long[] datas) {
        // Kept aside because the shift below overwrites the last element first.
        long var = datas[datas.length - 1];
        for (int i = datas.length - 1; i > 0; i--) {
            datas[i] = datas[i - 1];
        }
        datas[0] = var;
    }

    /**
     * Sets every day to 00:00–24:00 in the working copies, then saves and sends through confirm.
     */
    private void onDefault() {
        // One range array {0,0,24,0} is shared by all days.
        int[] td = { 0, 0, 24, 0 };
        // Counts entries in mTableDatasTmp, seven once getDetecConfig has run, rather than the
        // length of the mask array.
        for (int i = 0; i < mTableDatasTmp.size(); i++) {
            mTableDatasTmp.put(i, td);
            // This is 2^48 − 1: all 48 bits set, one per half-hour slot.
            mScheduleDatasTmp[i] = 281474976710655L;
        }
        confirm();
    }

    /**
     * Empties the table view, the adapter and the working copies; the saved state is kept, so
     * cancel can restore it.
     */
    public void onClean() {
        mScheTab.setTableDatas(new SparseArray<int[]>());
        mPeroidAdapter.setScheduleDatas(new long[7]);
        mScheduleDatasTmp = new long[7];
        Logger2.debug(TAG, "mTableDatasTmp:" + mTableDatasTmp.toString());
        // Keeps the keys but sets each day's ranges to null; copyDatas then skips a cleared source
        // day.
        for (int i = 0; i < mTableDatasTmp.size(); i++) {
            mTableDatasTmp.put(i, null);
            mScheduleDatasTmp[i] = 0;
        }
    }

    /**
     * Redraws after a load or successful save: the table draws the working ranges, which equal the
     * saved ones at those points, and the adapter gets the given masks.
     */
    private void onDetecConfigChange(long[] data) {
        mScheTab.setTableDatas(mTableDatasTmp);
        mScheTab.setVisibility(View.VISIBLE);
        mPeroidAdapter.setScheduleDatas(data);
    }

    /**
     * Checks consecutive start/end pairs, ignoring an odd trailing value. A pair with 0 on either
     * side is not checked, so 00:00 as a start or an unset end passes. Returns false at the first
     * pair whose start is at or after its end.
     */
    private boolean isValid(int[] date) {
        boolean flag = true;
        for (int i = 0; i < date.length / 2; i++) {
            if (date[i << 1] > 0 && date[(i << 1) + 1] > 0 && date[i << 1] >= date[(i << 1) + 1]) {
                flag = false;
                return flag;
            }

        }
        return flag;
    }

    /**
     * Converts "HH:mm" to minutes since midnight, e.g. "09:30" gives 570; empty or null gives 0.
     */
    private int timeToMinutes(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        int minutes;
        // SimpleDateFormat is lenient by default, so "24:00" would parse as the next day's 00:00
        // and give 0; the special case keeps the end of day as 1440 so transformLong covers the
        // last slot.
        if (time.equals("24:00")) {
            return 1440;
        }
        final DateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        Date parse = null;
        try {
            parse = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(parse);
        minutes = parse.getHours() * 60 + parse.getMinutes();
        return minutes;
    }

    /**
     * Listener callback that makes the add button usable again with its normal themed background
     * (themeStyle 0 is light); confirm and cancel also call it.
     */
    @Override
    public void onAddEnable() {
        if (mAdd != null) {
            mAdd.setClickable(true);
            mAdd.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_schedule_add_nor : R.drawable.dm_schedule_add_nor);
        }
    }

    /**
     * Counterpart that blocks the add button and shows its disabled background.
     */
    @Override
    public void onAddDisable() {
        if (mAdd != null) {
            mAdd.setClickable(false);
            mAdd.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_schedule_add_disable : R.drawable.dm_schedule_add_disable);
        }
    }

    /**
     * Listener callback: stores the selected period list in the working copies, then refreshes the
     * repeat text, which reads the updated mScheduleDatasTmp.
     */
    @Override
    public void onConfirm() {
        scheduleData();
        setTvRepeat();
    }

    /**
     * Builds the repeat label for the selected day from the names of all days whose working mask
     * equals its mask. Mon, Wed and Fri sharing one mask give "Mon Wed Fri " with a trailing
     * space. An all-zero day matches nothing, and a day with no twin counts 1, so the label is
     * empty in both cases.
     */
    private void setTvRepeat() {
        int index = 0;
        int count = 0;
        String tmp = "";
        index = mPeroidAdapter.getSelection().dayIndex;
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[index] && mScheduleDatasTmp[i] != 0l) {
                tmp += days[i] + " ";
                count++;
            }
        }
        if (!TextUtils.isEmpty(tmp)) {
            // The escaped period in the regex removes literal dots from the joined names.
            tmp = tmp.replaceAll("\\.", "");
        }
        if (count == 1) {
            mPeroidAdapter.setRepeatText("");
        } else {
            mPeroidAdapter.setRepeatText(tmp);
        }

    }

    /**
     * Same test as the navigation back button: a differing JSON of working and saved arrays opens
     * the save dialog, otherwise the screen closes.
     */
    @Override
    public void onBackPressedCompat() {
        Gson gson = new Gson();
        if (!isScheduleNull(mScheduleDatasTmp)) {
            if(!gson.toJson(mScheduleDatasTmp).equals(gson.toJson(mScheduleDatas))) {
                goBackOnConfirm();
            } else {
                super.onBackPressedCompat();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }else {
            if(!gson.toJson(mScheduleDatasTmp).equals(gson.toJson(mScheduleDatas))) {
                goBackOnConfirm();
            } else {
                super.onBackPressedCompat();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    /**
     * Asks whether to keep unsaved edits. The view held in confirm is the delete_cancel button,
     * labelled as not saving; the one in cancle is delete_ok, labelled as saving.
     */
    private void goBackOnConfirm() {
        final   Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView confirm = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView cancle = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        cancle.setText(R.string.maintain_save);
        confirm.setText(R.string.dialog_btn_not_save);
        title.setText(R.string.dialog_title_issave_confirm);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An all-zero schedule shows the tip and keeps the screen open.
                if(checkScheduleIsNullAndShowTip()){
                    return;
                }
                // confirm only starts the request; the activity finishes right away without
                // waiting for its callback.
                confirm();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
    }

    /**
     * Opens a dialog with seven checkboxes for copying the selected day's working schedule to
     * other days. Boxes start checked for every day whose mask equals the selected day's, all-zero
     * days included.
     */
    @Override
    public void showRepeatDialog() {
        final int index = mPeroidAdapter.getSelection().dayIndex;
        final int[] id = { R.id.schedule_repeat_cb_sun, R.id.schedule_repeat_cb_mon, R.id.schedule_repeat_cb_tue, R.id.schedule_repeat_cb_wed, R.id.schedule_repeat_cb_thu, R.id.schedule_repeat_cb_fri, R.id.schedule_repeat_cb_sat };
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_schedule_repeat).setWindowSize((int) (320 * getResources().getDisplayMetrics().density), LinearLayout.LayoutParams.WRAP_CONTENT).create();
        Log.d(TAG,"showRepeatDialog index="+index);
        Log.d(TAG,"showRepeatDialog  mScheduleDatasTmp="+new Gson().toJson(mScheduleDatasTmp));
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[index]) {
                dialog.setViewChecked(id[i], true);
            } else {
                dialog.setViewChecked(id[i], false);
            }
        }
        dialog.setViewClickListener(R.id.tv_schedule_repeat_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copyDatas runs on each pass with the boxes read so far; each call copies the
                // same source, so the end result equals one copy to all checked days. Unchecked
                // days keep their own schedule.
                boolean[] isChecked = new boolean[7];
                for (int i = 0; i < 7; i++) {
                    boolean checked = dialog.isViewChecked(id[i]);
                    isChecked[i] = checked;
                    copyDatas(isChecked, index);
                }
                // The adapter receives the full checked set after the working data were copied.
                mPeroidAdapter.applyRepeat(isChecked);
                setTvRepeat();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Copies the day at index to every other checked day in both working copies, then redraws.
     * Returns early when that day has no ranges, e.g. after onClean. All target days share one
     * clone of the source ranges, separate from the source day's own array.
     */
    private void copyDatas(boolean[] isChecked, int index) {
        if (mTableDatasTmp.get(index) == null) {
            return;
        }
        long data = mScheduleDatasTmp[index];
        int[] tempDate = mTableDatasTmp.get(index).clone();
        for (int i = 0; i < isChecked.length; i++) {
            if (i != index && isChecked[i]) {
                mScheduleDatasTmp[i] = data;
                mTableDatasTmp.put(i, tempDate);
            }
        }
        mScheTab.setTableDatas(mTableDatasTmp);
    }

    /**
     * Tapping a day column opens the period editor for that day, unless it is already open; item
     * serves as the day index into mScheduleButtonIds.
     */
    @Override
    public void onTableClick(ScheduleTable table, int item) {
        if(mScheduleSelect.getVisibility()==View.GONE) {
            mScheduleSelect.setVisibility(View.VISIBLE);
            mScheTab.setBackgroundColor(getResources().getColor(R.color.schedule_tab_disable));
            Log.d(TAG,"mScheduleDateGroup onTableClick item="+item);
            // RadioGroup.check does nothing for the id already checked, so clearing first makes
            // the change listener fire and select the day even when the same day is tapped again.
            mScheduleDateGroup.clearCheck();
            mScheduleDateGroup.check(mScheduleButtonIds[item]);
        }
    }
    /**
     * True when every day's mask is 0, and for an empty array; used by the back checks and to
     * block saving an empty schedule.
     */
    private boolean isScheduleNull(long[] scheduleDatas){
        for (int i = 0; i<scheduleDatas.length; i++){
            Logger2.debug(TAG,"mScheduleDatasTmp.length--"+i+"-->"+scheduleDatas[i]);
            if(scheduleDatas[i]!=0){
                return false;
            }
        }
        return true;
    }
    /**
     * Returns true, after showing the empty-schedule tip that fits alertType, when the working
     * schedule is all zeros; callers stop saving on true. Every type without its own tip,
     * including the detection types and cruise, gets the generic warning.
     */
    private boolean checkScheduleIsNullAndShowTip(){
        if(isScheduleNull(mScheduleDatasTmp)){
            if(alertType==AlertType.SCHEDULE_RECORD) {
                showScheduleNullTip(getString(R.string.record_schedule_is_null_tip));
            } else if(alertType==AlertType.SCHEDULE_SLEEP) {
                showScheduleNullTip(getString(R.string.sleep_schedule_is_null_tip));
            }else if(alertType==AlertType.MOTION_SIREN_ALARM||alertType==AlertType.AUDIO_SIREN_ALARM) {
                showScheduleNullTip(getString(R.string.s_sirenalarm_schedule_is_null_tip));
            }else if(alertType==AlertType.RED_BLUE_LIGHT) {
                showScheduleNullTip(getString(R.string.s_redblue_schedule_is_null_tip));
            }else if(alertType==AlertType.HUMAN_TRACKING) {
                showScheduleNullTip(getString(R.string.s_humanoid_schedule_is_null_tip));
            }else {
                showScheduleNullTip(getString(R.string.alarm_off_warning_signal));
            }
            return true;
        }
        return false;
    }
    /**
     * Single-button notice: back and outside taps can't dismiss it, the cancel button and divider
     * are hidden, and OK only dismisses it.
     */
    private void showScheduleNullTip(String scheduleTip){
        final   Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tip = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.s_ok);
        tip.setText(scheduleTip);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
