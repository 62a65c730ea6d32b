/*
 * Lets the user view and edit the weekly motion-detection schedule of the NVR held in the
 * application cache, and writes it back to the device. Each day is one long mask of 48 half-hour
 * slots, as built by transformLong. The same days are also kept as hour/minute rows for the
 * ScheduleTable. getDetecConfig loads the device schedule into a committed copy and a working
 * (Tmp) copy. Table clicks open the edit panel, and adapter callbacks, clean, default and repeat
 * change only the working copy. confirm sends the working copy, only a successful callback copies
 * it over the committed one, and cancel rebuilds the working copy from the committed one.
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

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.MotionDetectConfig;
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

public class NVRScheduleDetectionActivity extends BaseActivity implements
        View.OnClickListener, ScheduleTable.OnTableClickListener,
        ScheduleActionListener {
    @BindView(R.id.btn_navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ll_schedule_time)
    LinearLayout mLlScheduleTime;
    @BindView(R.id.sv_schedule_time)
    ScrollView mSvScheduleTime;
    @BindView(R.id.tv_schedule_add_ipc)
    TextView mAdd;
    @BindView(R.id.rl_schedule_select)
    RelativeLayout mScheduleSelect;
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
    @BindView(R.id.tv_cancel_ipc)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm_ipc)
    TextView mTvConfirm;
    @BindView(R.id.rg_schedule)
    RadioGroup mScheduleDateGroup;

    private String TAG = "AlertCycleActivity2";

    @BindView(R.id.schedule_table)
    ScheduleTable mScheTab;

    /**
     * Committed per-day masks in screen order, index 0 being the cb_sun button; replaced only
     * after the device accepts a change.
     */
    private long[] mScheduleDatas;

    /**
     * Committed table rows keyed by day index 0..6, each row holding hour, minute, hour, minute
     * for every period.
     */
    private SparseArray<int[]> mTableDatas;

    private PeriodAdapter mPeroidAdapter;

    /**
     * Radio button ids in day order; the array position is the day index used by every other array
     * here.
     */
    private int[] mScheduleButtonIds;

    /**
     * Short day names from R.array.short_week, indexed the same way, used to build the repeat
     * label.
     */
    public String[] days;

    private CameraSdkApi2 mFosSDKMethod;

    /**
     * Working copy of the table rows that every edit changes before confirm.
     */
    private SparseArray<int[]> mTableDatasTmp;

    /**
     * Working copy of the masks; this is what confirm checks and sends.
     */
    private long[] mScheduleDatasTmp;

    /**
     * Taken from the application cache; when null, loading is skipped and saving shows a failure
     * message.
     */
    private NVR mNVR;

    @Override
    public void create() {
        // The layout must be set and the views bound before initControl, which reads the bound
        // views.
        setContentView(R.layout.activity_nvr_schedule);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onAddEnable() {
        // The null check covers a call before ButterKnife has bound mAdd.
        if (mAdd != null) {
            mAdd.setClickable(true);
            mAdd.setBackgroundResource(R.drawable.schedule_add_nor);
        }
    }

    @Override
    public void onAddDisable() {
        if (mAdd != null) {
            mAdd.setClickable(false);
            mAdd.setBackgroundResource(R.drawable.schedule_add_disable);
        }
    }

    private void showScheduleNullTip() {
        // A one-button notice that cannot be cancelled, so it closes only through OK, and the edit
        // panel stays open behind it.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.setCancelable(false);
        dialog.show();
        // The cancel button and its divider are hidden after show() to leave a single OK button.
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);

        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView content = (TextView) dialog.findViewById(R.id.tv_delete_title);

        delete_ok.setText(R.string.s_ok);
        content.setText(R.string.alarm_off_warning_signal);

        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }


    @Override
    @OnClick({R.id.btn_navigate_left, R.id.tv_cancel_ipc, R.id.tv_confirm_ipc, R.id.tv_schedule_add_ipc,
            R.id.tv_schedule_clean_ipc, R.id.tv_schedule_default_ipc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tv_cancel_ipc:
                cancel();
                break;
            case R.id.tv_confirm_ipc:
                confirm();
                break;
            case R.id.tv_schedule_add_ipc:
                // Points the adapter at the day whose radio button is checked before adding a
                // period, so the new period goes to that day; with nothing checked, no day
                // matches.
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (mScheduleDateGroup.getCheckedRadioButtonId() == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                }
                mPeroidAdapter.addPeriod();
                Log.d(TAG, "mScheduleDateGroup onClean checkedId:" + mScheduleDateGroup.getCheckedRadioButtonId());
                break;
            case R.id.tv_schedule_clean_ipc:
                onClean();
                break;
            case R.id.tv_schedule_default_ipc:
                onDefault();
                break;
            default:
                break;
        }
    }

    private void onDefault() {

        // Start 0:00 and end 24:00 in row form, while 0xffffffffffffL sets all 48 half-hour bits,
        // so each day becomes a full-day period. The loop covers only keys the table already has,
        // which getDetecConfig sets to seven, and the same array instance is stored for every day.
        int[] ints = {0, 0, 24, 0};
        for (int i = 0; i < mTableDatasTmp.size(); i++) {
            mTableDatasTmp.put(i, ints);
            mScheduleDatasTmp[i] = 0xffffffffffffL;
        }
        // Sends the full-day schedule straight away instead of waiting for the panel's confirm
        // button.
        confirm();

    }

    private void confirm() {

        // An all-zero schedule is refused with a notice and the panel stays open, so nothing is
        // sent.
        if (isScheduleNull(mScheduleDatasTmp)) {
            showScheduleNullTip();
            return;
        }
        mScheduleSelect.setVisibility(View.GONE);
        // Restores the theme color that onTableClick replaced with the dimmed color.
        mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        onAddEnable();
        setMotionDetectConfig();
    }

    private void cancel() {
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        // Drops the working edits by cloning the committed copies again; the clones give the
        // working side its own array and SparseArray, so later put calls and writes leave the
        // committed data alone.
        mTableDatasTmp = mTableDatas.clone();
        mScheduleDatasTmp = mScheduleDatas.clone();
        mScheTab.setTableDatas(mTableDatasTmp);
        onAddEnable();
        mPeroidAdapter.setScheduleDatas(mScheduleDatas);
    }

    public void onClean() {
        // Only the working copy and the views are cleared; the device is untouched until confirm,
        // which refuses an all-zero schedule.
        mScheTab.setTableDatas(new SparseArray<int[]>());
        mPeroidAdapter.setScheduleDatas(new long[7]);

        mScheduleDatasTmp = new long[7];
        Logger2.debug(TAG, "mTableDatasTmp:" + mTableDatasTmp.toString());
        // Keys stay present with null rows, so mTableDatasTmp.size() stays at seven for onDefault.
        for (int i = 0; i < mTableDatasTmp.size(); i++) {
            mTableDatasTmp.put(i, null);
            mScheduleDatasTmp[i] = 0;
        }
    }

    private void initControl() {
        days = getResources().getStringArray(R.array.short_week);

        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        mScheduleDatas = new long[7];
        mTableDatas = new SparseArray<>();
        mTableDatasTmp = new SparseArray<int[]>();
        // This order fixes the day index: 0 is cb_sun through 6 is cb_sat.
        mScheduleButtonIds = new int[]{
                R.id.cb_sun,
                R.id.cb_mon,
                R.id.cb_tue,
                R.id.cb_wed,
                R.id.cb_thu,
                R.id.cb_fri,
                R.id.cb_sat,
        };
        mFosSDKMethod = new FosSDKMethodImpl();
        mNavigateTitle.setText(getResources().getString(R.string.detection_schedule));
        mPeroidAdapter = new PeriodAdapter(this, mLlScheduleTime);
        mScheTab.setOnTableClickListener(this);

        if (mNVR != null) {
            getDetecConfig();
        } else if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
        }
        // Keeps the adapter's selected day in step with the checked radio button; the -1 sent by
        // clearCheck matches no id and is ignored.
        mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (checkedId == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                }
            }
        });
    }

    private void setMotionDetectConfig() {
        if (mNVR == null || mNVR.getMotionDetectConfig() == null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
            return;
        }
        showProgress();
        MotionDetectConfig config = mNVR.getMotionDetectConfig();
        // The working copy is put into device order with toSrc and written into the config object
        // held by mNVR, which is what the calls below receive.
        config.schedule = toSrc(mScheduleDatasTmp);
        // config.model chooses between the two SDK calls; their callbacks do the same work.
        if (config.model > 0) {
            new FosNVRMethodImplToNVR().setMotionDetectConfigNew(mNVR, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    hideProgress("");
                    // Only on success do the working copies become the committed ones, so a later
                    // cancel returns to what the device accepted.
                    mTableDatas = mTableDatasTmp.clone();
                    mScheduleDatas = mScheduleDatasTmp.clone();
                    onDetecConfigChange(mScheduleDatas);
                }

                @Override
                public void onError(Object o, int errno) {
                    // On failure the working copy is kept, so the user can press confirm again.
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }

                @Override
                public void onLoginError(Object o, int errno) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }
            });

        } else {
            new FosNVRMethodImplToNVR().setNVRMotionDetectConfig(mNVR, 255, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    hideProgress("");
                    mTableDatas = mTableDatasTmp.clone();
                    mScheduleDatas = mScheduleDatasTmp.clone();
                    onDetecConfigChange(mScheduleDatas);
                }

                @Override
                public void onError(Object o, int errno) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }

                @Override
                public void onLoginError(Object o, int errno) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }
            });
        }
    }

    // Moves the first day to the end of a new array (reverse of fromSrc)
    private long[] toSrc(long[] target) {
        // Example: screen order [Sun, Mon, …, Sat] becomes [Mon, …, Sat, Sun]; the input array is
        // left unchanged, and an empty input throws on the first write.
        long[] srcLongs = new long[target.length];
        srcLongs[srcLongs.length - 1] = target[0];
        for (int i = 0; i < target.length - 1; i++) {
            srcLongs[i] = target[i + 1];
        }
        return srcLongs;
    }

    // Rotates the array in place so that the last day comes first
    private void fromSrc(long[] src) {
        // Example: [Mon, …, Sat, Sun] becomes [Sun, Mon, …, Sat], undoing toSrc; the caller's
        // array is changed, which is why getDetecConfig passes a clone.
        long srcLast = src[src.length - 1];
        for (int i = src.length - 1; i > 0; i--) {
            src[i] = src[i - 1];
        }
        src[0] = srcLast;
    }

    private void getDetecConfig() {
        if (mNVR.getMotionDetectConfig() != null) {
            // A copy, so fromSrc below leaves the cached config's schedule in the device's order
            // for the next opening. If there is no config, the array stays all zeros.
            mScheduleDatas = mNVR.getMotionDetectConfig().schedule.clone();
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
            }
        }
        // Turns device order into screen order, so index 0 is the cb_sun day.
        fromSrc(mScheduleDatas);
        // Only the first seven entries are read, so the schedule array must hold at least seven.
        for (int i = 0; i < 7; i++) {

            int[] ints = getPlanPerday(mScheduleDatas[i]);
            mTableDatas.put(i, ints);
        }
        // Both working copies start equal to the committed ones.
        mScheduleDatasTmp = mScheduleDatas.clone();
        mTableDatasTmp = mTableDatas.clone();
        onDetecConfigChange(mScheduleDatas);
    }

    private int[] getPlanPerday(long l) {
        // Expects toTimeList to return "H:mm" strings in start, end pairs, and each pair becomes
        // four ints. Example: ["08:00", "12:30"] gives [8, 0, 12, 30]. A null list leaves the
        // result null.
        ArrayList<String> plans = DateUtils.toTimeList(l);
        int[] ints = null;

        if (plans != null) {
            ints = new int[plans.size() * 2];

            // At most 24 pairs are read, the most separate periods that 48 slots can hold; the
            // size check stops at the list's end.
            for (int i = 0; i < 24; i++) {
                if (plans.size() > i * 2) {
                    String[] startTimes = plans.get(i * 2).split(":");
                    String[] endTimes = plans.get(i * 2 + 1).split(":");
                    ints[i * 4] = Integer.parseInt(startTimes[0]);
                    ints[i * 4 + 1] = Integer.parseInt(startTimes[1]);
                    ints[i * 4 + 2] = Integer.parseInt(endTimes[0]);
                    ints[i * 4 + 3] = Integer.parseInt(endTimes[1]);
                }
            }
        }
        return ints;
    }

    public void scheduleData() {
        // Reads the selected day index and its time strings from the adapter; null or empty
        // strings stay 0 minutes.
        PeriodSelection current = mPeroidAdapter.getSelection();
        int[] ints = new int[current.times.size()];
        int length = current.times.size();
        for (int i = 0; i < length; i++) {
            if (current.times.get(i) != null && !TextUtils.isEmpty(current.times.get(i))) {
                ints[i] = timeToMinutes(current.times.get(i));
            }
        }
        // Rejected input leaves both working copies untouched.
        if (!isValid(ints)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_is_illegal);
            }
            return;
        }
        // The table row is rebuilt from the mask rather than from the typed times, so any rounding
        // to half hours shows in the table.
        long dst = transformLong(ints);
        int[] ints1 = getPlanPerday(dst);
        for (int i = 0; i < ints1.length; i++) {
            Logger2.debug("", "ints1[" + i + "]=" + ints1[i]);
        }
        mScheduleDatasTmp[current.index] = dst;
        mTableDatasTmp.put(current.index, ints1);
        Logger2.debug(TAG, "mScheTab mTableDatasTmp:" + mTableDatas.toString());
        mScheTab.setTableDatas(mTableDatasTmp);
    }

    private void onDetecConfigChange(long[] scheduleDatas) {
        mScheTab.setTableDatas(mTableDatasTmp);
        mScheTab.setVisibility(View.VISIBLE);
        mPeroidAdapter.setScheduleDatas(scheduleDatas);

    }

    @Override
    public void onTableClick(ScheduleTable table, int item) {
        // Opens the edit panel only while it is hidden, so table clicks during editing are
        // ignored; item indexes mScheduleButtonIds and must be 0..6.
        if (mScheduleSelect.getVisibility() == View.GONE) {
            mScheduleSelect.setVisibility(View.VISIBLE);
            mScheTab.setBackgroundColor(getResources().getColor(R.color.schedule_tab_disable));

            Log.d(TAG, "mScheduleDateGroup onTableClick item=" + item);
            // RadioGroup.check does nothing for an id that is already checked, so clearing first
            // makes the listener fire and select the day in the adapter.
            mScheduleDateGroup.clearCheck();
            mScheduleDateGroup.check(mScheduleButtonIds[item]);
        }
    }

    private int timeToMinutes(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        } else if (timeStr.equals("24:00")) {
            return 60 * 24;
        } else {
            // Example: "08:30" gives 8 * 60 + 30 = 510.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            Date date = null;
            try {
                date = sdf.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int hour_to_min = date.getHours() * 60;
            int min = date.getMinutes();
            return hour_to_min + min;
        }

    }

    private boolean isValid(int[] ints) {
        // Values come in start, end pairs; a pair is rejected only when both are above zero and
        // start is not before end. Example: [600, 540] fails, while [0, 540] and [600, 0] pass
        // because a zero skips the check.
        for (int i = 0; i < ints.length / 2; i++) {
            if (ints[i * 2] > 0 && ints[i * 2 + 1] > 0 && ints[i * 2] >= ints[i * 2 + 1]) {
                return false;
            }
        }
        return true;
    }

    // Converts start/end minute pairs into a 48-slot (half-hour) bit string, highest slot first
    private long transformLong(int[] ints) {
        if (ints == null || ints.length == 0) return 0;

        int[] cloneInts = new int[ints.length];
        // Each pair becomes a range of string positions, where position p stands for half-hour
        // slot 47 - p. Example: start 480 (08:00) and end 750 (12:30) give positions 47 - 24 = 23
        // to 47 - 16 = 31, the nine slots 16..24. Integer division drops minutes below a half
        // hour.
        for (int i = 0; i < ints.length / 2; i++) {
            cloneInts[2 * i] = 47 - (ints[2 * i + 1] / 30 - 1);
            cloneInts[2 * i + 1] = 47 - ints[2 * i] / 30;
        }

        StringBuilder result = new StringBuilder();
        // A slot gets 1 when any pair covers it, so overlapping periods merge into one run of
        // ones.
        for (int i = 0; i < 48; i++) {
            boolean matched = false;
            for (int j = 0; j < ints.length / 2; j++) {
                if (i >= cloneInts[2 * j] && i <= cloneInts[2 * j + 1]) {
                    result.append("1");
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                result.append("0");
            }
        }
        return ConvertUtils.binaryStringToLong(result.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfirm() {
        scheduleData();
        setTvRepeat();
    }

    @Override
    public void showRepeatDialog() {
        // The dialog copies from the day that was selected in the adapter when it opened.
        final int index = mPeroidAdapter.getSelection().index;
        final int[] checkBoxIds = {
                R.id.schedule_repeat_cb_sun,
                R.id.schedule_repeat_cb_mon,
                R.id.schedule_repeat_cb_tue,
                R.id.schedule_repeat_cb_wed,
                R.id.schedule_repeat_cb_thu,
                R.id.schedule_repeat_cb_fri,
                R.id.schedule_repeat_cb_sat,
        };

        final CustomDialog dialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_schedule_repeat)
                .setWindowSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Pre-checks every day whose mask equals the selected day's, the selected day included.
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[index]) {
                dialog.setViewChecked(checkBoxIds[i], true);
            } else {
                dialog.setViewChecked(checkBoxIds[i], false);
            }
        }

        dialog.setViewClickListener(R.id.tv_schedule_repeat_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean[] selects = new boolean[7];
                for (int i = 0; i < 7; i++) {
                    selects[i] = dialog.isViewChecked(checkBoxIds[i]);
                    // Runs on each pass with the selections read so far; the last pass carries all
                    // seven, and unchecked days are never cleared.
                    copyDatas(selects, index);
                }
                mPeroidAdapter.applyRepeat(selects);
                setTvRepeat();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void setTvRepeat() {
        int index = mPeroidAdapter.getSelection().index;
        Log.d(TAG, "setTvRepeat index=" + index);
        Log.d(TAG, "setTvRepeat index=" + new Gson().toJson(mScheduleDatasTmp));
        Log.d(TAG, "setTvRepeat data=" + new Gson().toJson(mScheduleDatas));
        String repeatStr = "";
        int count = 0;
        // Lists the days that share the selected day's nonzero mask. Example: with Mon and Wed
        // holding the same mask and Mon selected, the result is "Mon Wed " (names as in
        // R.array.short_week). A zero mask lists nothing.
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[index]
                    && mScheduleDatasTmp[i] != 0) {
                repeatStr += days[i] + " ";
                count++;
            }
        }
        if (!TextUtils.isEmpty(repeatStr)) {
            // Removes every dot from the day names.
            repeatStr = repeatStr.replaceAll("\\.", "");
        }
        // A day shared with no other gets no repeat label.
        if (count == 1) {
            mPeroidAdapter.setRepeatText("");
        } else {
            mPeroidAdapter.setRepeatText(repeatStr);
        }

    }

    private void copyDatas(boolean[] selects, int index) {
        // A day with no table row has nothing to copy, so no day changes.
        if (mTableDatasTmp.get(index) == null) {
            return;
        }
        long src = mScheduleDatasTmp[index];
        // One cloned row is stored for every target day, so the targets share that array but not
        // the source's.
        int[] table = mTableDatasTmp.get(index).clone();
        for (int i = 0; i < selects.length; i++) {
            if (i != index && selects[i]) {
                mScheduleDatasTmp[i] = src;
                mTableDatasTmp.put(i, table);
            }
        }
        mScheTab.setTableDatas(mTableDatasTmp);
    }

    private boolean isScheduleNull(long[] ls) {
        // True for an empty array or when every day is zero; the first nonzero day ends the scan.
        for (int i = 0; i < ls.length; i++) {
            Logger2.debug(TAG, "mScheduleDatasTmp.length--" + i + "-->" + ls[i]);
            if (ls[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
