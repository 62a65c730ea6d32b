/*
 * Lets the user view and edit the weekly motion-detection schedule for one channel of a base
 * station. At start it reads the channel from the intent and the station from the application
 * cache, then fetches the motion config and turns each day's long bitmask into an hour/minute
 * table. Edits from the period editor, the repeat dialog, clean and default go only into the Tmp
 * copies. confirm() sends those copies to the device: on success they become the committed arrays,
 * and on failure they are reset from them. destroy() may switch detection off when it is enabled
 * but every day is empty.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.fossdk.sdk.nvr.MotionDetectConfig1;
import com.ivyiot.IvySmart.R;

import app.util.ConvertUtils;
import app.util.DateUtils;

import parser.MotionConfigParser;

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

public class BpiScheduleActivity extends BaseActivity implements View.OnClickListener, ScheduleTable.OnTableClickListener, ScheduleActionListener {
    @BindView(R.id.tv_schedule_add)
    TextView mAdd;
    private BaseStation mBaseStation;
    @BindView(R.id.cb_fri)
    RadioButton mCbFri;
    @BindView(R.id.cb_mon)
    RadioButton mCbMon;
    @BindView(R.id.cb_sat)
    RadioButton mCbSat;
    @BindView(R.id.cb_sun)
    RadioButton mCbSun;
    @BindView(R.id.cb_thu)
    RadioButton mCbThu;
    @BindView(R.id.cb_tue)
    RadioButton mCbTue;
    @BindView(R.id.cb_wed)
    RadioButton mCbWed;
    /**
     * Channel index taken from the intent, or -1 when absent; it also indexes the station's BPI
     * info array and is passed to every SDK call.
     */
    private int mChannelCount = -1;
    private MotionDetectConfig1 mDetecConfig;
    private BaseStationSdkApi mFosNVRMethod;
    @BindView(R.id.schedule_time_container)
    LinearLayout mLlScheduleTime;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    private PeriodAdapter mPeroidAdapter;
    @BindView(R.id.sche_tab)
    ScheduleTable mScheTab;
    private int[] mScheduleButtonIds;
    /**
     * Committed per-day bitmasks, 0 = Sunday to 6 = Saturday, in the order of mScheduleButtonIds;
     * updated only after a successful fetch or confirm.
     */
    private long[] mScheduleDatas;
    /**
     * Working copy edited by the UI; it is replaced by a clone of mScheduleDatas on cancel or
     * failed confirm.
     */
    private long[] mScheduleDatasTmp;
    @BindView(R.id.ll_schedule_date)
    RadioGroup mScheduleDateGroup;
    @BindView(R.id.rl_schedule_select)
    RelativeLayout mScheduleSelect;
    @BindView(R.id.tb_schedule_enable)
    ToggleButton mTbDetectEnable;
    /**
     * Per-day tables of {startH, startM, endH, endM} quadruples derived from the bitmasks; the Tmp
     * twin follows the same commit/reset rules as mScheduleDatasTmp.
     */
    private SparseArray<int[]> mTableDatas;
    private SparseArray<int[]> mTableDatasTmp;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.sv_schedule_time)
    ScrollView mSvScheduleTime;

    /**
     * Applies the current day's Tmp bitmask and a clone of its table to every other day whose flag
     * is set in checks, so later edits to one day do not alter another's table; the current day is
     * skipped.
     */
    private void copyDatas(boolean[] checks, int current) {
        long schedule = this.mScheduleDatasTmp[current];
        int[] times = this.mTableDatasTmp.get(current) == null ? null : this.mTableDatasTmp.get(current).clone();
        for (int i = 0; i < checks.length; i++) {
            if (!(i == current || !checks[i])) {
                this.mScheduleDatasTmp[i] = schedule;
                this.mTableDatasTmp.put(i, times);
            }
        }
        this.mScheTab.setTableDatas(this.mTableDatasTmp);
    }

    /**
     * Runs only while no config is cached; on success it stores the parsed config on the station's
     * BPI info for this channel, fills both committed arrays for all 7 days, clones them into the
     * Tmp copies and refreshes the UI.
     */
    private void getDetecConfig() {
        if (this.mDetecConfig == null) {
            this.mFosNVRMethod.getMotionState(this.mBaseStation.getSDKHandler(), this.mChannelCount, new BaseStationCallback() {
                public void onSuccess(Object data) {
                    if (data != null) {
                        MotionDetectConfig1 motionConfig1 = MotionConfigParser.parse(data.toString());
                        if (motionConfig1 != null) {
                            BpiScheduleActivity.this.mBaseStation.getBpiInfos()[BpiScheduleActivity.this.mChannelCount].setDetecConfig(motionConfig1);
                            BpiScheduleActivity.this.mDetecConfig = motionConfig1;
                            for (int i = 0; i < 7; i++) {
                                BpiScheduleActivity.this.mTableDatas.put(i, BpiScheduleActivity.this.getPlanPerday(BpiScheduleActivity.this.mDetecConfig.schedules[i]));
                                BpiScheduleActivity.this.mScheduleDatas[i] = BpiScheduleActivity.this.mDetecConfig.schedules[i];
                            }
                            BpiScheduleActivity.this.mScheduleDatasTmp = BpiScheduleActivity.this.mScheduleDatas.clone();
                            BpiScheduleActivity.this.mTableDatasTmp = BpiScheduleActivity.this.mTableDatas.clone();
                            BpiScheduleActivity.this.onDetecConfigChange(BpiScheduleActivity.this.mScheduleDatas);
                            return;
                        }
                        return;
                    }
                    return;
                }

                public void onFailure(Object data, int errorCode) {
                    if (BpiScheduleActivity.this.popwindow != null) {
                        BpiScheduleActivity.this.popwindow.showMessage(BpiScheduleActivity.this.ly_include, R.string.failed_to_obtain_info);
                    }
                }

                public void onError(Object data, int errorCode) {
                }
            });
        }
    }

    /**
     * DateUtils.toTimeList yields alternating start/end strings, and each pair becomes four ints
     * at index 4i; for example ["08:00","12:30"] gives [8,0,12,30]. At most 24 pairs are read, and
     * a null list yields null, which the table treats as an empty day.
     */
    private int[] getPlanPerday(long enabledTimes) {
        ArrayList<String> dayPeriods = DateUtils.toTimeList(enabledTimes);
        if (dayPeriods == null) {
            return null;
        }
        int[] ints = new int[(dayPeriods.size() << 1)];
        for (int i = 0; i < 24; i++) {
            if (dayPeriods.size() > (i << 1)) {
                String[] startTimes = dayPeriods.get(i << 1).split(":");
                String[] endTimes = dayPeriods.get((i << 1) + 1).split(":");
                int j = i << 2;
                ints[j] = Integer.parseInt(startTimes[0]);
                ints[j + 1] = Integer.parseInt(startTimes[1]);
                ints[j + 2] = Integer.parseInt(endTimes[0]);
                ints[j + 3] = Integer.parseInt(endTimes[1]);
            }
        }
        return ints;
    }

    /**
     * The layout must already be bound, since the listeners and the adapter are attached to bound
     * views here; the fetch is skipped when the channel or station is missing.
     */
    private void init() {
        this.mScheduleDatas = new long[7];
        this.mTableDatas = new SparseArray<>();
        this.mTableDatasTmp = new SparseArray<>();
        this.mScheduleButtonIds = new int[]{R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat};
        this.mFosNVRMethod = new FosNVRMethodImpl();
        this.mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        this.mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (this.mChannelCount < 0 || this.mBaseStation == null) {
            if (this.popwindow != null) {
                this.popwindow.showMessage(this.ly_include, R.string.failed_to_obtain_info);
            }
        } else {
            getDetecConfig();
        }
        this.mNavigateTitle.setText(getResources().getString(R.string.alarm_setting_schedule));
        this.mPeroidAdapter = new PeriodAdapter(this, this.mLlScheduleTime);
        this.mScheTab.setOnTableClickListener(this);
        // Selecting a day button passes its index in mScheduleButtonIds to the adapter;
        // onTableClick relies on this to load the tapped day.
        this.mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < BpiScheduleActivity.this.mScheduleButtonIds.length; i++) {
                    if (checkedId == BpiScheduleActivity.this.mScheduleButtonIds[i]) {
                        BpiScheduleActivity.this.mPeroidAdapter.selectDay(i);
                    }
                }
            }
        });
    }

    /**
     * Takes minute pairs and rejects a pair only when both ends are non-zero and start >= end; for
     * example [600, 540] fails, while [0, 540] passes because a zero start skips the check.
     */
    private boolean isValid(int[] min) {
        boolean isValid = true;
        for (int i = 0; i < min.length / 2; i++) {
            if (min[i << 1] > 0) {
                int i2 = (i << 1) + 1;
                if (min[i2] > 0 && min[i << 1] >= min[i2]) {
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    /**
     * Hides the table only when detection is off and every day's mask is zero; otherwise the
     * toggle, the table and the adapter are all synced to the given schedules.
     */
    private void onDetecConfigChange(long[] schedules) {
        if (this.mDetecConfig != null && this.mDetecConfig.schedules != null) {
            this.mScheTab.setTableDatas(this.mTableDatasTmp);
            this.mTbDetectEnable.setChecked(this.mDetecConfig.isEnable == 1);
            this.mScheTab.setDectedEnable(this.mDetecConfig.isEnable == 1);
            if (this.mDetecConfig.isEnable == 0 && getTotal(this.mDetecConfig.schedules) == 0) {
                this.mScheTab.setVisibility(View.GONE);
            } else {
                this.mScheTab.setVisibility(View.VISIBLE);
            }
            this.mPeroidAdapter.setScheduleDatas(schedules);
        }
    }

    /**
     * Empty input counts as 0 minutes, so blank slots in scheduleData become 0. "24:00" is
     * special-cased because a lenient HH:mm parse rolls it to 00:00 and would give 0 instead of
     * 1440; "08:30" gives 510.
     */
    private int timeToMinutes(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        if (time.equals("24:00")) {
            return 1440;
        }
        DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar begin = Calendar.getInstance();
        begin.setTime(date);
        return (date.getHours() * 60) + date.getMinutes();
    }

    /**
     * Same slot mapping as transformLong(int[]) for three fixed periods; each period's lower
     * string index comes from its startHour argument (48 - value/30) and its upper index from its
     * endHour argument (47 - value/30).
     */
    private long transformLong(int endHour1, int startHour1, int endHour2, int startHour2, int endHour3, int startHour3) {
        int startMin1 = 47 - ((startHour1 / 30) - 1);
        int startMin2 = 47 - ((startHour2 / 30) - 1);
        int startMin3 = 47 - ((startHour3 / 30) - 1);
        int endMin1 = 47 - (endHour1 / 30);
        int endMin2 = 47 - (endHour2 / 30);
        int endMin3 = 47 - (endHour3 / 30);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < 48; i++) {
            if (i < startMin1 || i > endMin1) {
                if (i < startMin2 || i > endMin2) {
                    if (i < startMin3 || i > endMin3) {
                        str.append("0");
                    } else {
                        str.append("1");
                    }
                } else {
                    str.append("1");
                }
            } else {
                str.append("1");
            }
        }
        return ConvertUtils.binaryStringToLong(str.toString());
    }

    public void create() {
        setContentView(R.layout.activity_bpi_schedule);
        ButterKnife.bind(this);
        init();
    }

    /**
     * When detection is on but no day has any slot, it is sent disabled on exit with the current
     * schedules and no callback.
     */
    public void destroy() {
        if (!(this.mBaseStation == null || this.mChannelCount < 0 || this.mDetecConfig == null || getTotal(this.mDetecConfig.schedules) != 0 || !this.mTbDetectEnable.isChecked())) {
            this.mFosNVRMethod.setMotionDetect(this.mBaseStation.getSDKHandler(), this.mChannelCount, this.mDetecConfig.sensitivity[0], 0, this.mDetecConfig.schedules, this.mDetecConfig.alarmType, this.mDetecConfig, null);
        }
    }

    /**
     * Plain sum of the masks; 0 is used above to mean no day has a scheduled slot.
     */
    public long getTotal(long[] values) {
        if (values == null) {
            return 0;
        }
        long total = 0;
        for (long value : values) {
            total += value;
        }
        return total;
    }

    public void onAddDisable() {
        if (this.mAdd != null) {
            this.mAdd.setClickable(false);
            this.mAdd.setBackgroundResource(R.drawable.schedule_add_disable);
        }
    }

    public void onAddEnable() {
        if (this.mAdd != null) {
            this.mAdd.setClickable(true);
            this.mAdd.setBackgroundResource(R.drawable.schedule_add_nor);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            // The toggle is saved to the device at once, together with any unconfirmed Tmp edits.
            case R.id.tb_schedule_enable:
                this.mScheTab.setDectedEnable(this.mTbDetectEnable.isChecked());
                confirm();
                return;
            case R.id.tv_cancel:
                cancel();
                return;
            case R.id.tv_confirm:
                confirm();
                return;
            case R.id.tv_schedule_add:
                this.mPeroidAdapter.addPeriod();
                return;
            case R.id.tv_schedule_clean:
                onClean();
                return;
            case R.id.tv_schedule_default:
                onDefault();
                return;
            default:
                return;
        }
    }

    /**
     * Commits the editor's current period to the Tmp arrays only; the device is not updated until
     * confirm() runs.
     */
    public void onConfirm() {
        scheduleData();
    }

    /**
     * Both loops go by the SparseArray's key count, so before the config is fetched they change
     * nothing; afterwards there are 7 keys, and putting null keeps each key.
     */
    private void onDefault() {
        // One shared array {0,0,24,0} stands for 00:00–24:00 on every day.
        int[] times = new int[]{0, 0, 24, 0};
        for (int i = 0; i < this.mTableDatasTmp.size(); i++) {
            this.mTableDatasTmp.put(i, times);
            this.mScheduleDatasTmp[i] = 281474976710655L;
        }
        confirm();
    }

    public void onClean() {
        for (int i = 0; i < this.mTableDatasTmp.size(); i++) {
            this.mTableDatasTmp.put(i, null);
            this.mScheduleDatasTmp[i] = 0;
        }
        confirm();
    }

    /**
     * Opens the editor only if it is closed, greys the table and checks the tapped day's button,
     * which in turn selects that day in the adapter.
     */
    public void onTableClick(ScheduleTable parent, int day) {
        if (this.mScheduleSelect.getVisibility() == View.GONE) {
            this.mScheduleSelect.setVisibility(View.VISIBLE);
            this.mScheTab.setBackgroundColor(getResources().getColor(R.color.schedule_tab_disable));
            this.mScheduleDateGroup.check(this.mScheduleButtonIds[day]);
        }
    }

    /**
     * The dialog starts with only the selected day checked; on confirm the checked days receive
     * that day's Tmp schedule, and the adapter is told which days were repeated.
     */
    public void showRepeatDialog() {
        final int current = this.mPeroidAdapter.getSelection().index;
        final int[] weekIds = new int[]{R.id.schedule_repeat_cb_sun, R.id.schedule_repeat_cb_mon, R.id.schedule_repeat_cb_tue, R.id.schedule_repeat_cb_wed, R.id.schedule_repeat_cb_thu, R.id.schedule_repeat_cb_fri, R.id.schedule_repeat_cb_sat};
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_schedule_repeat).setWindowSize((int) (getResources().getDisplayMetrics().density * 320.0f), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        dialog.setViewChecked(weekIds[current], true);
        dialog.setViewClickListener(R.id.tv_schedule_repeat_confirm, new View.OnClickListener() {
            public void onClick(View v) {
                boolean[] checks = new boolean[7];
                // copyDatas runs inside the loop, so each call sees the flags gathered so far; the
                // final call copies to every checked day.
                for (int i = 0; i < 7; i++) {
                    checks[i] = dialog.isViewChecked(weekIds[i]);
                    BpiScheduleActivity.this.copyDatas(checks, current);
                }
                BpiScheduleActivity.this.mPeroidAdapter.applyRepeat(checks);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Discards uncommitted edits by re-cloning both committed arrays and redraws the table from
     * them.
     */
    private void cancel() {
        this.mScheduleSelect.setVisibility(View.GONE);
        this.mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        this.mTableDatasTmp = this.mTableDatas.clone();
        this.mScheduleDatasTmp = this.mScheduleDatas.clone();
        this.mScheTab.setTableDatas(this.mTableDatasTmp);
        onAddEnable();
        this.mPeroidAdapter.setScheduleDatas(this.mScheduleDatas);
    }

    /**
     * Sends the Tmp schedules with the toggle's state. On success the Tmp copies become the
     * committed state; on failure or error they are reset from it, so the two pairs agree after
     * every callback.
     */
    private void confirm() {
        if (this.mDetecConfig != null) {
            showProgress();
            this.mScheduleSelect.setVisibility(View.GONE);
            this.mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
            onAddEnable();
            final int enable = this.mTbDetectEnable.isChecked() ? 1 : 0;
            this.mFosNVRMethod.setMotionDetect(this.mBaseStation.getSDKHandler(), this.mChannelCount, this.mDetecConfig.sensitivity[0], enable, this.mScheduleDatasTmp, this.mDetecConfig.alarmType, this.mDetecConfig, new BaseStationCallback() {
                public void onSuccess(Object data) {
                    BpiScheduleActivity.this.hideProgress("");
                    // The config's schedules and the committed copy below are both clones of the
                    // Tmp array.
                    BpiScheduleActivity.this.mDetecConfig.schedules = BpiScheduleActivity.this.mScheduleDatasTmp.clone();
                    BpiScheduleActivity.this.mDetecConfig.isEnable = enable;
                    BpiScheduleActivity.this.mTableDatas = BpiScheduleActivity.this.mTableDatasTmp.clone();
                    BpiScheduleActivity.this.mScheduleDatas = BpiScheduleActivity.this.mScheduleDatasTmp.clone();
                    BpiScheduleActivity.this.onDetecConfigChange(BpiScheduleActivity.this.mDetecConfig.schedules);
                }

                public void onFailure(Object data, int errorCode) {
                    BpiScheduleActivity.this.hideProgress(0);
                    BpiScheduleActivity.this.mScheduleDatasTmp = BpiScheduleActivity.this.mScheduleDatas.clone();
                    BpiScheduleActivity.this.mTableDatasTmp = BpiScheduleActivity.this.mTableDatas.clone();
                    BpiScheduleActivity.this.onDetecConfigChange(BpiScheduleActivity.this.mScheduleDatas);
                    if (BpiScheduleActivity.this.popwindow != null) {
                        BpiScheduleActivity.this.popwindow.showMessage(BpiScheduleActivity.this.ly_include, R.string.set_fail);
                    }
                }

                public void onError(Object data, int errorCode) {
                    onFailure(data, errorCode);
                }
            });
            return;
        }
        this.popwindow.showMessage(this.ly_include, R.string.set_fail);
    }

    /**
     * Converts the selected day's time strings to minutes, validates them, builds a bitmask and
     * then rebuilds the table from that mask, so the table shows times rounded down to half hours,
     * as stored.
     */
    public void scheduleData() {
        PeriodSelection pSelection = this.mPeroidAdapter.getSelection();
        int[] times = new int[pSelection.times.size()];
        for (int i = 0; i < pSelection.times.size(); i++) {
            if (!(pSelection.times.get(i) == null || TextUtils.isEmpty((CharSequence) pSelection.times.get(i)))) {
                times[i] = timeToMinutes(pSelection.times.get(i));
            }
        }
        if (isValid(times)) {
            long newSchedule = transformLong(times);
            int[] newTimes = getPlanPerday(newSchedule);
            for (int i2 = 0; i2 < newTimes.length; i2++) {
                Logger2.debug("", "ints1[" + i2 + "]=" + newTimes[i2]);
            }
            this.mScheduleDatasTmp[pSelection.index] = newSchedule;
            this.mTableDatasTmp.put(pSelection.index, newTimes);
            this.mScheTab.setTableDatas(this.mTableDatasTmp);
            return;
        }
        if (this.popwindow != null) {
            this.popwindow.showMessage(this.ly_include, R.string.time_is_illegal);
        }
    }

    /**
     * Maps each minute pair to a run of '1's in a 48-character string whose position 47 - s stands
     * for half-hour slot s, covering slots start/30 up to end/30 - 1. For example 08:00–12:30
     * (480, 750) sets positions 23 to 31, which are slots 16 to 24. A 0/0 pair gives the empty
     * range 48..47, and 0–1440 sets all 48 positions.
     */
    private long transformLong(int[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        int length = values.length;
        int[] minutes = new int[length];
        for (int i = 0; i < values.length / 2; i++) {
            int j = i << 1;
            minutes[j] = 47 - ((values[j + 1] / 30) - 1);
            minutes[j + 1] = 47 - (values[j] / 30);
        }
        StringBuilder str = new StringBuilder();
        // For each position the loop stops at the first pair whose range contains it, so
        // overlapping periods simply merge.
        for (int index = 0; index < 48; index++) {
            int i2 = 0;
            while (true) {
                if (i2 >= length / 2) {
                    str.append("0");
                    break;
                }
                int j2 = i2 << 1;
                if (index >= minutes[j2] && index <= minutes[j2 + 1]) {
                    str.append("1");
                    break;
                }
                i2++;
            }
        }
        return ConvertUtils.binaryStringToLong(str.toString());
    }
}
