/*
 * Edits the weekly motion/PIR detection schedule of one NVR channel and writes it back to the
 * device. On load, the channel's seven 48-bit schedule masks are rotated into local day order
 * (index 0 is the Sunday button). Each mask is decoded into an hour/minute plan array that the
 * ScheduleTable draws. Edits go only to the Tmp copies: scheduleData and copyDatas change them,
 * cancel resets them from the committed arrays, and confirm sends them. The committed arrays take
 * the Tmp values only in the SDK success callback, so a failed write leaves the last saved
 * schedule on screen.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.dialog.CustomDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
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
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.ConvertUtils;
import app.util.DateUtils;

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

public class NVRIPCScheduleDetectionActivity extends BaseActivity implements View.OnClickListener, ScheduleTable.OnTableClickListener, ScheduleActionListener {
    private CameraSdkApi _fosNvrMethod;
    /**
     * Short weekday names from the short_week resource, read by local day index when the repeat
     * text is built.
     */
    public String[] days;
    @BindView(R.id.tv_schedule_add_ipc)
    TextView mAdd;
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
    @BindView(R.id.ll_schedule_time_ipc)
    LinearLayout mLlScheduleTime;
    private NVR mNVR;
    @BindView(R.id.tv_navigate_title)
    TextView mNavigateTitle;
    private PeriodAdapter mPeroidAdapter;
    @BindView(R.id.sct_schedule_ipc)
    ScheduleTable mScheTab;
    /**
     * Radio button ids in local day order; the position of an id in this array is the day index
     * used by every other array here.
     */
    private int[] mScheduleButtonIds;
    /**
     * Committed per-day half-hour masks in local day order, as last loaded from or saved to the
     * device.
     */
    private long[] mScheduleDatas;
    /**
     * Working copy of the masks that the edit panel changes; it is sent to the device on confirm
     * and discarded on cancel.
     */
    private long[] mScheduleDatasTmp;
    @BindView(R.id.rg_schedule_date_ipc)
    RadioGroup mScheduleDateGroup;
    @BindView(R.id.rl_schedule_select_ipc)
    RelativeLayout mScheduleSelect;
    @BindView(R.id.sv_schedule)
    ScrollView mSvScheduleTime;
    /**
     * Committed per-day plans for the table, keyed by day index; each value holds start hour,
     * start minute, end hour and end minute for each period.
     */
    private SparseArray<int[]> mTableDatas;
    /**
     * Working copy of the plans, kept in step with mScheduleDatasTmp.
     */
    private SparseArray<int[]> mTableDatasTmp;
    @BindView(R.id.tv_cancel_ipc)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm_ipc)
    TextView mTvConfirm;
    private NVRIPCInfo nvripcInfo;
    private String TAG = "AlertCycleActivity2";
    /**
     * Channel whose IPC config is edited; initControl replaces it with the intent value, or -1
     * when the extra is missing.
     */
    private int mChannel = 1;

    /**
     * Leaves edit mode without saving: it restores the theme background and rebuilds the working
     * copies from the committed data.
     */
    private void cancel() {
        this.mScheduleSelect.setVisibility(View.GONE);
        this.mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ?  R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        // Values in these arrays are always replaced and never changed in place, so shallow clones
        // are enough to keep the committed copies untouched by later edits.
        this.mTableDatasTmp = this.mTableDatas.clone();
        this.mScheduleDatasTmp = this.mScheduleDatas.clone();
        this.mScheTab.setTableDatas(this.mTableDatasTmp);
        onAddEnable();
        this.mPeroidAdapter.setScheduleDatas(this.mScheduleDatas);
    }

    /**
     * An all-zero schedule is refused with a tip dialog, and the panel stays open. Otherwise the
     * panel closes and the working schedule is sent to the device.
     */
    private void confirm() {
        if (isScheduleNull(this.mScheduleDatasTmp)) {
            showScheduleNullTip();
            return;
        }
        this.mScheduleSelect.setVisibility(View.GONE);
        this.mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ?  R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        onAddEnable();
        // The committed arrays are not updated here, only in the success callback of the SDK
        // write.
        setMotionDetectConfig();
    }

    /**
     * Copies the working schedule of day to every other day flagged in selectedDays. Unflagged
     * days keep their own data. A day with no plan copies nothing.
     */
    private void copyDatas(boolean[] selectedDays, int day) {
        if (this.mTableDatasTmp.get(day) == null) {
            return;
        }
        long schedule = this.mScheduleDatasTmp[day];
        // Each target day gets a clone of the plan, not the source day's array.
        int[] plan = this.mTableDatasTmp.get(day).clone();
        for (int i2 = 0; i2 < selectedDays.length; i2++) {
            if (i2 != day && selectedDays[i2]) {
                this.mScheduleDatasTmp[i2] = schedule;
                this.mTableDatasTmp.put(i2, plan);
            }
        }
        this.mScheTab.setTableDatas(this.mTableDatasTmp);
    }

    // Moves the last entry to the front, shifting the others back by one.
    private void fromSrc(long[] schedules) {
        // Rotates in place and needs a non-empty array. Example: [a,b,c,d,e,f,g] becomes
        // [g,a,b,c,d,e,f].
        long last = schedules[schedules.length - 1];
        for (int length = schedules.length - 1; length > 0; length--) {
            schedules[length] = schedules[length - 1];
        }
        schedules[0] = last;
    }

    /**
     * Loads the channel's schedule into both the committed and the working arrays, then redraws.
     * If the motion/PIR config is missing, a failure message is shown but loading goes on with the
     * array mScheduleDatas already holds, which on first load is the zero array from initControl.
     */
    private void getDetecConfig() {
        NVRIPCInfo nVRIPCInfo = this.nvripcInfo;
        if (nVRIPCInfo != null) {
            if (nVRIPCInfo.getDetectConfig().getMotionPIRDetectConfig() != null) {
                this.mScheduleDatas = this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule.clone();
            } else {
                PopWindow popWindow = this.popwindow;
                if (popWindow != null) {
                    popWindow.showMessage(this.ly_include, R.string.failed_to_obtain_info);
                }
            }
            // The rotation acts on the clone, so the shared nvripcInfo keeps the device order.
            fromSrc(this.mScheduleDatas);
            for (int i = 0; i < 7; i++) {
                int[] planPerday = getPlanPerday(this.mScheduleDatas[i]);
                this.mTableDatas.put(i, planPerday);
            }
            // Working copies start out equal to the committed data.
            this.mScheduleDatasTmp = this.mScheduleDatas.clone();
            this.mTableDatasTmp = this.mTableDatas.clone();
            onDetecConfigChange(this.mScheduleDatas);
        }
    }

    /**
     * Decodes a mask into a flat plan through DateUtils.toTimeList. Each consecutive pair of
     * "HH:mm" strings becomes four ints, so ["08:00","12:30"] gives [8,0,12,30]. The loop handles
     * up to 24 periods. Returns null when toTimeList does.
     */
    private int[] getPlanPerday(long schedule) {
        ArrayList times = DateUtils.toTimeList(schedule);
        if (times == null) {
            return null;
        }
        // Each time string gives two ints (hour and minute), so the plan is twice the length of
        // the list.
        int[] plan = new int[(times.size() << 1)];
        for (int i = 0; i < 24; i++) {
            if (times.size() > (i << 1)) {
                String[] split = ((String) times.get(i << 1)).split(":");
                String[] split2 = ((String) times.get((i << 1) + 1)).split(":");
                plan[i << 2] = Integer.parseInt(split[0]);
                plan[(i << 2) + 1] = Integer.parseInt(split[1]);
                plan[(i << 2) + 2] = Integer.parseInt(split2[0]);
                plan[(i << 2) + 3] = Integer.parseInt(split2[1]);
            }
        }
        return plan;
    }

    /**
     * Views must already be bound before this runs. The arrays are created before getDetecConfig
     * fills them, and mNVR must be cached because getNVRIPCInfo is called on it with no null
     * check.
     */
    private void initControl() {
        this.days = getResources().getStringArray(R.array.short_week);
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        this.mScheduleDatas = new long[7];
        this.mTableDatas = new SparseArray<>();
        this.mTableDatasTmp = new SparseArray<>();
        this.mScheduleButtonIds = new int[]{R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat};
        this._fosNvrMethod = new FosNVRMethodImplToNVR();
        this.mChannel = getIntent().getIntExtra("current_channel", -1);
        this.nvripcInfo = this.mNVR.getNVRIPCInfo(this.mChannel);
        this.mNavigateTitle.setText(getResources().getString(R.string.detection_schedule));
        this.mPeroidAdapter = new PeriodAdapter(this, this.mLlScheduleTime);
        this.mScheTab.setOnTableClickListener(this);
        if (this.nvripcInfo != null) {
            getDetecConfig();
        } else {
            PopWindow popWindow = this.popwindow;
            if (popWindow != null) {
                popWindow.showMessage(this.ly_include, R.string.failed_to_obtain_info);
            }
        }
        // Checking a day button selects that day in the period editor and refreshes its repeat
        // text. onTableClick relies on this listener firing.
        this.mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                for (int i2 = 0; i2 < NVRIPCScheduleDetectionActivity.this.mScheduleButtonIds.length; i2++) {
                    if (i == NVRIPCScheduleDetectionActivity.this.mScheduleButtonIds[i2]) {
                        NVRIPCScheduleDetectionActivity.this.mPeroidAdapter.selectDay(i2);
                        NVRIPCScheduleDetectionActivity.this.setTvRepeat();
                    }
                }
            }
        });
    }

    /**
     * True when every mask is zero, which means no period is set on any day; an empty array also
     * counts as null.
     */
    private boolean isScheduleNull(long[] schedules) {
        for (int i = 0; i < schedules.length; i++) {
            Logger2.debug(this.TAG, "mScheduleDatasTmp.length--" + i + "-->" + schedules[i]);
            if (schedules[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes start/end minute pairs and rejects a pair whose start is not before its end. A pair
     * with a zero start or end is never rejected: (600,540) fails, but (0,540) passes.
     */
    private boolean isValid(int[] minutes) {
        for (int i = 0; i < minutes.length / 2; i++) {
            int start = minutes[i << 1];
            if (start > 0 && minutes[(i << 1) + 1] > 0 && start >= minutes[(i << 1) + 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills every day with the whole-day period 00:00–24:00 and saves at once through confirm. The
     * same fullDay array is shared by all days.
     */
    private void onDefault() {
        int[] fullDay = {0, 0, 24, 0};
        // Iterates over as many keys as mTableDatasTmp holds, normally seven after load.
        for (int i = 0; i < this.mTableDatasTmp.size(); i++) {
            this.mTableDatasTmp.put(i, fullDay);
            // all 48 half-hour slots set
            this.mScheduleDatasTmp[i] = 281474976710655L;
        }
        confirm();
    }

    /**
     * Redraws the table from the working plans and gives the period list the masks it is passed.
     */
    private void onDetecConfigChange(long[] schedules) {
        this.mScheTab.setTableDatas(this.mTableDatasTmp);
        this.mScheTab.setVisibility(View.VISIBLE);
        this.mPeroidAdapter.setScheduleDatas(schedules);
    }

    /**
     * Sends the working schedule for this channel through the SDK, with a progress indicator shown
     * until a callback arrives. Without the NVR or a motion/PIR config, it fails straight away.
     */
    private void setMotionDetectConfig() {
        NVR nvr = this.mNVR;
        if (nvr == null || this.nvripcInfo == null || this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() == null) {
            this.popwindow.showMessage(this.ly_include, R.string.set_fail);
            return;
        }
        showProgress();
        // The shared nvripcInfo object takes the new schedule before the call, and gets the
        // previous one back if the call fails.
        final long[] prevSchedule = this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule;
        this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule = toSrc(this.mScheduleDatasTmp);
        // toSrc returns a new array in device order, so the config object never shares an array
        // with mScheduleDatasTmp.
        this._fosNvrMethod.setMotionPIRDetectConfig(this.mNVR.getSDKHandler(), this.mChannel, this.nvripcInfo, new SdkCallback() {
            @Override
            public void onError(Object obj, int i) {
                NVRIPCScheduleDetectionActivity.this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule = prevSchedule;
                NVRIPCScheduleDetectionActivity.this.hideProgress("");
                if (NVRIPCScheduleDetectionActivity.this.popwindow != null) {
                    NVRIPCScheduleDetectionActivity.this.popwindow.showMessage(NVRIPCScheduleDetectionActivity.this.ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onResult(Object obj) {
                NVRIPCScheduleDetectionActivity.this.hideProgress("");
                NVRIPCScheduleDetectionActivity activity = NVRIPCScheduleDetectionActivity.this;
                // Only after the device accepts the write do the working copies become the
                // committed data. They are cloned so later edits do not reach the committed copy.
                activity.mTableDatas = activity.mTableDatasTmp.clone();
                NVRIPCScheduleDetectionActivity activity1 = NVRIPCScheduleDetectionActivity.this;
                activity1.mScheduleDatas = activity1.mScheduleDatasTmp.clone();
                NVRIPCScheduleDetectionActivity activity2 = NVRIPCScheduleDetectionActivity.this;
                activity2.onDetecConfigChange(activity2.mScheduleDatas);
            }

            @Override
            public void onLoginError(Object obj, int i) {
                NVRIPCScheduleDetectionActivity.this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule = prevSchedule;
                NVRIPCScheduleDetectionActivity.this.hideProgress("");
                if (NVRIPCScheduleDetectionActivity.this.popwindow != null) {
                    NVRIPCScheduleDetectionActivity.this.popwindow.showMessage(NVRIPCScheduleDetectionActivity.this.ly_include, R.string.set_fail);
                }
            }
        });
    }

    /**
     * Lists the days whose working mask equals the selected day's non-zero mask, such as "Mon Wed
     * " when Monday and Wednesday match. The text is cleared when only the selected day matches,
     * or when its mask is zero.
     */
    private void setTvRepeat() {
        int index = this.mPeroidAdapter.getSelection().dayIndex;
        Log.d(this.TAG, "setTvRepeat index=" + index);
        Log.d(this.TAG, "setTvRepeat index=" + new Gson().toJson(this.mScheduleDatasTmp));
        Log.d(this.TAG, "setTvRepeat data=" + new Gson().toJson(this.mScheduleDatas));
        int i = 0;
        int count = 0;
        String str = "";
        while (true) {
            long[] schedules = this.mScheduleDatasTmp;
            if (i >= schedules.length) {
                break;
            }
            // Zero masks never match, so days with no periods are not listed as repeats.
            if (schedules[i] == schedules[index] && schedules[i] != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(this.days[i]);
                sb.append(" ");
                str = sb.toString();
                count++;
            }
            i++;
        }
        if (!TextUtils.isEmpty(str)) {
            // Strips the dots that some locales put in abbreviated day names.
            str = str.replaceAll("\\.", "");
        }
        if (count == 1) {
            this.mPeroidAdapter.setRepeatText("");
        } else {
            this.mPeroidAdapter.setRepeatText(str);
        }
    }

    /**
     * Shows a one-button dialog warning that the schedule is empty. The cancel button and divider
     * are hidden, and only OK dismisses it.
     */
    private void showScheduleNullTip() {
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView textView = (TextView) dialog.findViewById(R.id.delete_ok);
        ((TextView) dialog.findViewById(R.id.tv_delete_title)).setText(R.string.alarm_off_warning_signal);
        textView.setText(R.string.s_ok);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Converts "HH:mm" to minutes since midnight; "08:30" gives 510. An empty string gives 0.
     */
    private int timeToMinutes(String str) {
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            // With default lenient parsing, "24:00" becomes 00:00 of the next day, which is 0
            // minutes. The end of day is therefore mapped to 1440 directly.
            if (str.equals("24:00")) {
                return 1440;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date date = null;
            try {
                date = simpleDateFormat.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            i = (date.getHours() * 60) + date.getMinutes();
        }
        return i;
    }

    // Inverse of fromSrc: moves the first entry to the end.
    private long[] toSrc(long[] schedules) {
        // Example: [g,a,b,c,d,e,f] gives a new array [a,b,c,d,e,f,g]. The input is left unchanged.
        long[] result = new long[schedules.length];
        int length = schedules.length - 1;
        result[length] = schedules[0];
        for (int i = 0; i < schedules.length - 1; i++) {
            result[i] = schedules[i + 1];
        }
        return result;
    }

    // Converts start/end minute pairs into a 48-slot half-hour bit string and parses it as a long.
    private long transformLong(int[] minutes) {
        if (minutes == null || minutes.length == 0) {
            return 0;
        }
        int[] slots = new int[minutes.length];
        for (int i = 0; i < minutes.length / 2; i++) {
            // Both bounds are turned into string positions, where position 47 - k stands for the
            // half hour starting at k*30 minutes. For 08:00–12:30 (480, 750), the low position is
            // 47 - (25 - 1) = 23 and the high is 47 - 16 = 31. That sets slots 16 to 24. Starts
            // and ends both round down to a half-hour boundary.
            slots[i << 1] = 47 - ((minutes[(i << 1) + 1] / 30) - 1);
            slots[(i << 1) + 1] = 47 - (minutes[i << 1] / 30);
        }
        StringBuilder sb = new StringBuilder();
        // A position gets '1' when it falls inside any period's range, so overlapping periods
        // merge into one run of bits.
        for (int i2 = 0; i2 < 48; i2++) {
            int i3 = 0;
            while (true) {
                if (i3 >= minutes.length / 2) {
                    sb.append("0");
                    break;
                } else if (i2 < slots[i3 << 1] || i2 > slots[(i3 << 1) + 1]) {
                    i3++;
                } else {
                    sb.append("1");
                    break;
                }
            }
        }
        return ConvertUtils.binaryStringToLong(sb.toString());
    }

    @Override
    public void create() {
        // Binding has to happen before initControl, because initControl uses the bound views.
        setContentView(R.layout.activity_nvr_schedule);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void onAddDisable() {
        View view = this.mAdd;
        if (view != null) {
            view.setClickable(false);
            this.mAdd.setBackgroundResource(R.drawable.schedule_add_disable);
        }
    }

    @Override
    public void onAddEnable() {
        View view = this.mAdd;
        if (view != null) {
            view.setClickable(true);
            this.mAdd.setBackgroundResource(R.drawable.schedule_add_nor);
        }
    }

    /**
     * Clears the working schedule and the table without saving. Existing keys are set to null so
     * that they keep their places in mTableDatasTmp. A confirm right after this hits the
     * empty-schedule tip.
     */
    public void onClean() {
        this.mScheTab.setTableDatas(new SparseArray<>());
        this.mPeroidAdapter.setScheduleDatas(new long[7]);
        this.mScheduleDatasTmp = new long[7];
        Logger2.debug(this.TAG, "mTableDatasTmp:" + this.mTableDatasTmp.toString());
        for (int i = 0; i < this.mTableDatasTmp.size(); i++) {
            this.mTableDatasTmp.put(i, null);
            this.mScheduleDatasTmp[i] = 0;
        }
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.tv_cancel_ipc, R.id.tv_confirm_ipc, R.id.tv_schedule_add_ipc, R.id.tv_schedule_clean_ipc, R.id.tv_schedule_default_ipc})
    public void onClick(View view) {
        // One handler covers back navigation, cancel, confirm, add, clean and default.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case R.id.tv_cancel_ipc:
                cancel();
                return;
            case R.id.tv_confirm_ipc:
                confirm();
                return;
            case R.id.tv_schedule_add_ipc:
                // Makes the period editor point at the checked day before a period is added, so
                // the new period goes to that day.
                int i = 0;
                while (i < this.mScheduleButtonIds.length) {
                    if (this.mScheduleDateGroup.getCheckedRadioButtonId() == this.mScheduleButtonIds[i]) {
                        this.mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                    i++;
                }
                // The newly added period is the last one, and it is selected for editing.
                this.mPeroidAdapter.addPeriod();
                PeriodAdapter periodAdapter = this.mPeroidAdapter;
                periodAdapter.selectPeriod(periodAdapter.getPeriodCount() - 1);
                Log.d(this.TAG, "mScheduleDateGroup onClean checkedId:" + this.mScheduleDateGroup.getCheckedRadioButtonId());
                return;
            case R.id.tv_schedule_clean_ipc:
                onClean();
                return;
            case R.id.tv_schedule_default_ipc:
                onDefault();
                return;
            default:
                return;
        }
    }

    /**
     * Called when the period editor confirms: it stores the edited day, then refreshes which days
     * share its schedule.
     */
    @Override
    public void onConfirm() {
        scheduleData();
        setTvRepeat();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onTableClick(ScheduleTable scheduleTable, int i) {
        // A value of 8 is View.GONE. The panel opens only if it is hidden, and the table is greyed
        // out while editing.
        if (this.mScheduleSelect.getVisibility() == 8) {
            this.mScheduleSelect.setVisibility(View.VISIBLE);
            this.mScheTab.setBackgroundColor(getResources().getColor(R.color.schedule_tab_disable));
            Log.d(this.TAG, "mScheduleDateGroup onTableClick item=" + i);
            // Clearing first makes check() fire a change even when this row's button was already
            // checked. That change selects the day in the period editor.
            this.mScheduleDateGroup.clearCheck();
            this.mScheduleDateGroup.check(this.mScheduleButtonIds[i]);
        }
    }

    /**
     * Encodes the selected day's period strings into a mask and a plan, then stores both in the
     * working copies. Invalid pairs show a message and change nothing.
     */
    public void scheduleData() {
        PeriodSelection selection = this.mPeroidAdapter.getSelection();
        int[] minutes = new int[selection.times.size()];
        for (int i = 0; i < selection.times.size(); i++) {
            // Missing or empty time strings stay 0 minutes.
            if (selection.times.get(i) != null && !TextUtils.isEmpty((CharSequence) selection.times.get(i))) {
                minutes[i] = timeToMinutes(selection.times.get(i));
            }
        }
        if (!isValid(minutes)) {
            PopWindow popWindow = this.popwindow;
            if (popWindow != null) {
                popWindow.showMessage(this.ly_include, R.string.time_is_illegal);
                return;
            }
            return;
        }
        // The plan is decoded from the mask, not built from the entered times. The table therefore
        // shows half-hour-rounded periods: 08:10–12:40 shows as 08:00–12:30.
        long transformLong = transformLong(minutes);
        int[] planPerday = getPlanPerday(transformLong);
        for (int i2 = 0; i2 < planPerday.length; i2++) {
            Logger2.debug("", "ints1[" + i2 + "]=" + planPerday[i2]);
        }
        this.mScheduleDatasTmp[selection.dayIndex] = transformLong;
        this.mTableDatasTmp.put(selection.dayIndex, planPerday);
        Logger2.debug(this.TAG, "mScheTab mTableDatasTmp:" + this.mTableDatas.toString());
        this.mScheTab.setTableDatas(this.mTableDatasTmp);
    }

    @Override
    public void showRepeatDialog() {
        // Opens a seven-checkbox dialog for copying the selected day's working schedule to other
        // days.
        final int day = this.mPeroidAdapter.getSelection().dayIndex;
        final int[] checkBoxIds = {R.id.schedule_repeat_cb_sun, R.id.schedule_repeat_cb_mon, R.id.schedule_repeat_cb_tue, R.id.schedule_repeat_cb_wed, R.id.schedule_repeat_cb_thu, R.id.schedule_repeat_cb_fri, R.id.schedule_repeat_cb_sat};
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_schedule_repeat).setWindowSize((int) (getResources().getDisplayMetrics().density * 320.0f), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        for (int i2 = 0; i2 < this.mScheduleDatasTmp.length; i2++) {
            // Days whose mask already equals the selected day's start out checked. Two empty days
            // also count as equal.
            if (this.mScheduleDatasTmp[i2] == this.mScheduleDatasTmp[day]) {
                dialog.setViewChecked(checkBoxIds[i2], true);
            } else {
                dialog.setViewChecked(checkBoxIds[i2], false);
            }
        }
        dialog.setViewClickListener(R.id.tv_schedule_repeat_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean[] checked = new boolean[7];
                for (int i3 = 0; i3 < 7; i3++) {
                    checked[i3] = dialog.isViewChecked(checkBoxIds[i3]);
                    // This runs on each pass with the flags read so far, so the last pass copies
                    // to every checked day.
                    NVRIPCScheduleDetectionActivity.this.copyDatas(checked, day);
                }
                // After copying, the period editor is told which days were chosen.
                NVRIPCScheduleDetectionActivity.this.mPeroidAdapter.applyRepeat(checked);
                NVRIPCScheduleDetectionActivity.this.setTvRepeat();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void destroy() {
    }
}
