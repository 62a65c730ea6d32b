/*
 * Shows and edits a camera's daylight-saving settings. On creation it fetches the camera's system
 * time through the SDK, fills the month, week, day and hour pickers from its DST rule, and shows
 * the rule panel only when DST is on. Pickers hold display labels, and save turns them back into
 * numbers by their index in the same arrays. Both the DST toggle and save go through setSDT, which
 * rebuilds the outgoing time from the baseline fields captured at load, converts it by the
 * camera's time zone and sends it. The toggle passes a null rule, and the result callbacks use
 * that null to tell the two paths apart.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DSTTime;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import log.Logger2;

public class DSTTimeActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_dst_time)
    View ly_dst_time;
    @BindView(R.id.ly_from_month)
    View ly_from_month;
    @BindView(R.id.ly_from_week)
    View ly_from_week;
    @BindView(R.id.ly_from_day)
    View ly_from_day;
    @BindView(R.id.ly_from_hour)
    View ly_from_hour;

    @BindView(R.id.ly_to_month)
    View ly_to_month;
    @BindView(R.id.ly_to_week)
    View ly_to_week;
    @BindView(R.id.ly_to_day)
    View ly_to_day;
    @BindView(R.id.ly_to_hour)
    View ly_to_hour;

    @BindView(R.id.tv_dst_time)
    TextView tv_dst_time;
    @BindView(R.id.tv_from_month)
    TextView tv_from_month;
    @BindView(R.id.tv_from_week)
    TextView tv_from_week;

    @BindView(R.id.tv_from_day)
    TextView tv_from_day;
    @BindView(R.id.tv_from_hour)
    TextView tv_from_hour;
    @BindView(R.id.tv_to_month)
    TextView tv_to_month;
    @BindView(R.id.tv_to_week)
    TextView tv_to_week;
    @BindView(R.id.tv_to_day)
    TextView tv_to_day;
    @BindView(R.id.tv_to_hour)
    TextView tv_to_hour;


    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;

    @BindView(R.id.tb_time_dst)
    ToggleButton tb_time_dst;

    @BindView(R.id.scrollview)
    ScrollView scrollview;


    /**
     * These option arrays double as the mapping between displayed labels and the numbers written
     * by save and read by getSyncCameraTime, so their order matters. Months and weekdays are
     * stored as index plus one, so Monday is 1. The five week-of-month entries are stored as 1 to
     * 5, with the last one as 5. Hours are stored as the index itself.
     */
    private String[] MonthStr;
    private String[] WeekStr;
    private String[] DayStr;
    private String[] HourStr;
    /**
     * Minute offsets offered for the DST shift. Save parses the chosen label with
     * Integer.parseInt, so each entry must stay a plain integer.
     */
    private String[] MinStr;

    private FosSDKMethodImpl _fosSDKMethod;

    /**
     * Taken from the application cache in initControl. If it is null, getSyncCameraTime reports a
     * load failure.
     */
    private Camera currCam;
    /**
     * Device time returned by getSystemTime. The toggle, save and setSDT all change it in place.
     * It stays null until the load succeeds, and while it is null both saving and toggling end in
     * the failure message.
     */
    private DevSystemTime dev_time;
    /**
     * Rule taken from dev_time at load. Save writes the picked values into it and passes it to
     * setSDT, where a non-null rule marks the save path.
     */
    private DSTTime dstTime;
    /**
     * Baseline copied from the device at load. setSDT always builds the outgoing time from these
     * fields rather than from dev_time, and the failure callbacks copy them back into dev_time, so
     * repeated toggles or saves never stack conversions.
     */
    public int year;//摄像机当前传输进来的年
    public int mon;//设置后提交的月
    public int day;//设置后提交的日
    public int hour;//设置后提交的时
    public int minute;//设置后提交的分
    public int sec;//设置后提交的秒
    /**
     * Shift loaded from the device, in minutes. setSDT subtracts this loaded value when
     * dev_time.dstCanWork is 1.
     */
    public int aheadOfTime;//提前时间


    /**
     * Must run after ButterKnife.bind, because it sets text on a bound view, and before
     * getSyncCameraTime, which needs currCam and the arrays.
     */
    private void initControl() {
        this.MonthStr = new String[]{
                getString(R.string.face_roll_date_month_1),
                getString(R.string.face_roll_date_month_2),
                getString(R.string.face_roll_date_month_3),
                getString(R.string.face_roll_date_month_4),
                getString(R.string.face_roll_date_month_5),
                getString(R.string.face_roll_date_month_6),
                getString(R.string.face_roll_date_month_7),
                getString(R.string.face_roll_date_month_8),
                getString(R.string.face_roll_date_month_9),
                getString(R.string.face_roll_date_month_10),
                getString(R.string.face_roll_date_month_11),
                getString(R.string.face_roll_date_month_12),
        };

        this.DayStr = new String[]{
                getString(R.string.activity_dst_time_monday),
                getString(R.string.activity_dst_time_tuesday),
                getString(R.string.activity_dst_time_wednesday),
                getString(R.string.activity_dst_time_thursday),
                getString(R.string.activity_dst_time_friday),
                getString(R.string.activity_dst_time_saturday),
                getString(R.string.activity_dst_time_sunday)
        };

        this.WeekStr = new String[]{
                getString(R.string.activity_dst_time_first),
                getString(R.string.activity_dst_time_second),
                getString(R.string.activity_dst_time_third),
                getString(R.string.activity_dst_time_tourth),
                getString(R.string.activity_dst_time_last),
        };


        this.HourStr = new String[]{
                "00", "01", "02", "03", "04", "05", "06", "07",
                "08", "09", "10", "11", "12", "13", "14", "15",
                "16", "17", "18", "19", "20", "21", "22", "23"
        };
        MinStr = new String[]{
                "0", "30", "60", "90", "120"
        };
        _fosSDKMethod = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.activity_sync_time_dst);
    }


    /**
     * Reads every picker and rejects any empty one, or a missing load, with the generic failure
     * message. Each label is then turned back into a number by linear search in its array. A label
     * with no match leaves the bean's previous value in place.
     */
    private void save() {
        String from_month = tv_from_month.getText().toString();
        String from_week = tv_from_week.getText().toString();

        String from_day = tv_from_day.getText().toString();
        String from_hour = tv_from_hour.getText().toString();

        String to_month = tv_to_month.getText().toString();
        String to_week = tv_to_week.getText().toString();

        String to_day = tv_to_day.getText().toString();
        String to_hour = tv_to_hour.getText().toString();
        String dstStr = tv_dst_time.getText().toString();

        if (dev_time == null || this.dstTime == null || TextUtils.isEmpty(from_month) || TextUtils.isEmpty(from_week) || TextUtils.isEmpty(from_day) || TextUtils.isEmpty(from_hour) || TextUtils.isEmpty(to_month) || TextUtils.isEmpty(to_week) || TextUtils.isEmpty(to_day) || TextUtils.isEmpty(to_hour) || TextUtils.isEmpty(dstStr)) {
            set_fail();
        } else {
            // Equal start and end months are refused with a hint. No progress is showing yet to
            // hide, because showProgress only runs inside setSDT.
            if (from_month.equals(to_month)) {
                ToastUtil.showCenterToast(R.string.activity_dst_time_tip);
                return;
            }
            if (tb_time_dst.isChecked()) {
                dev_time.isDst = 1;
            } else {
                dev_time.isDst = 0;
            }
            // The label comes from MinStr through the popup, or from the loaded aheadOfTime, so it
            // parses as an integer; for example "30" gives 30.
            dev_time.aheadOfTime = Integer.parseInt(dstStr);
            // Example: if the from-month label equals MonthStr[2], the month bean's S becomes 3.
            // The to-month loop below fills E the same way.
            for (int i = 0; i < MonthStr.length; i++) {
                if (MonthStr[i].equals(from_month)) {
                    dstTime.getMonth().setS(i + 1);
                    break;
                }
            }
            for (int i = 0; i < MonthStr.length; i++) {
                if (MonthStr[i].equals(to_month)) {
                    dstTime.getMonth().setE(i + 1);
                    break;
                }
            }

            for (int i = 0; i < WeekStr.length; i++) {
                if (WeekStr[i].equals(from_week)) {
                    dstTime.getWeek().setS(i + 1);
                    break;
                }
            }
            for (int i = 0; i < WeekStr.length; i++) {
                if (WeekStr[i].equals(to_week)) {
                    dstTime.getWeek().setE(i + 1);
                    break;
                }
            }

            for (int i = 0; i < DayStr.length; i++) {
                if (DayStr[i].equals(from_day)) {
                    dstTime.getDay().setS(i + 1);
                    break;
                }
            }
            for (int i = 0; i < DayStr.length; i++) {
                if (DayStr[i].equals(to_day)) {
                    dstTime.getDay().setE(i + 1);
                    break;
                }
            }

            // Hours use the index itself: "07" is found at index 7 and stored as 7, so the hour
            // bean ranges from 0 to 23.
            for (int i = 0; i < HourStr.length; i++) {
                if (HourStr[i].equals(from_hour)) {
                    dstTime.getHour().setS(i);
                    break;
                }
            }
            for (int i = 0; i < HourStr.length; i++) {
                if (HourStr[i].equals(to_hour)) {
                    dstTime.getHour().setE(i);
                    break;
                }
            }
            setSDT(dev_time, dstTime);
        }
    }

    /**
     * Shows progress and converts the baseline time by the camera's timeZone. It writes the result
     * into dev_time, together with the rule when one is given, optionally shifts it back, then
     * sends it. A null dstTime is the toggle path, whose result only changes panel visibility. A
     * non-null one is the save path, which closes the screen on success.
     */
    private void setSDT(final DevSystemTime dev_time, final DSTTime dstTime) {
        showProgress();
        int timeZone = dev_time.timeZone;
        // The baseline is joined with hyphens and no padding, for example hour 9, minute 5, second
        // 0 becomes "9-5-0" at the end. The split below reads six hyphen-separated numeric fields
        // from the returned string.
        String formatDate = DateUtils.convertByTimeZone(year + "-" + mon + "-" + day + "-" + hour + "-" + minute + "-" + sec, timeZone);
        // An empty conversion result ends here with the failure message, which also hides the
        // progress just shown.
        if (TextUtils.isEmpty(formatDate)) {
            set_fail();
            return;
        }
        if (dstTime != null) {
            dev_time.dstTime = dstTime;
        }
        String[] split = formatDate.split("-");
        dev_time.year = Integer.parseInt(split[0]);
        dev_time.mon = Integer.parseInt(split[1]);
        dev_time.day = Integer.parseInt(split[2]);
        dev_time.hour = Integer.parseInt(split[3]);
        dev_time.minute = Integer.parseInt(split[4]);
        dev_time.sec = Integer.parseInt(split[5]);
        // Worked example: hour 12, minute 5 with aheadOfTime 60 moves 3600 seconds earlier, giving
        // hour 11, minute 5. At 00:30 the same shift rolls the day back and gives 23:30, which is
        // why the time goes through epoch seconds instead of subtracting from the hour field.
        if (dev_time.dstCanWork == 1) {     //夏令时生效时，减去提前的分钟数
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String orgStr = dev_time.year + "-" + dev_time.mon + "-" + dev_time.day + "-" + dev_time.hour + "-" + dev_time.minute + "-" + dev_time.sec;
                Logger2.debug("", "time1" + orgStr);
                long time = simpleDateFormat.parse(orgStr).getTime() / 1000;
                time = time - aheadOfTime * 60;
                String dateStr = simpleDateFormat.format(new Date(time * 1000));
                Logger2.debug("", "time2" + dateStr);
                String[] secs = dateStr.split("-");
                dev_time.year = Integer.parseInt(secs[0]);
                dev_time.mon = Integer.parseInt(secs[1]);
                dev_time.day = Integer.parseInt(secs[2]);
                dev_time.hour = Integer.parseInt(secs[3]);
                dev_time.minute = Integer.parseInt(secs[4]);
                dev_time.sec = Integer.parseInt(secs[5]);
            } catch (Exception e) {
                e.printStackTrace();
                set_fail();
                return;
            }

        }
        _fosSDKMethod.setDaylightSaving(currCam, dev_time, new CameraCallback() {

            @Override
            public void onFailure() {
                set_fail();
                if (dstTime == null) {
                    if (dev_time.isDst == 0) {
                        scrollview.setVisibility(View.VISIBLE);
                        ly_navigate_rightsave.setVisibility(View.VISIBLE);
                    } else {
                        scrollview.setVisibility(View.GONE);
                        ly_navigate_rightsave.setVisibility(View.GONE);
                    }
                }
                dev_time.year = year;
                dev_time.mon = mon;
                dev_time.day = day;
                dev_time.hour = hour;
                dev_time.minute = minute;
                dev_time.sec = sec;
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                if (dstTime == null) {
                    if (dev_time.isDst == 1) {
                        scrollview.setVisibility(View.VISIBLE);
                        ly_navigate_rightsave.setVisibility(View.VISIBLE);
                    } else {
                        scrollview.setVisibility(View.GONE);
                        ly_navigate_rightsave.setVisibility(View.GONE);
                    }
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }

            @Override
            public void onError(Object msg, int errorId) {
                set_fail();
                if (dstTime == null) {
                    if (dev_time.isDst == 0) {
                        scrollview.setVisibility(View.VISIBLE);
                        ly_navigate_rightsave.setVisibility(View.VISIBLE);
                    } else {
                        scrollview.setVisibility(View.GONE);
                        ly_navigate_rightsave.setVisibility(View.GONE);
                    }
                }
                dev_time.year = year;
                dev_time.mon = mon;
                dev_time.day = day;
                dev_time.hour = hour;
                dev_time.minute = minute;
                dev_time.sec = sec;
            }
        });

    }


    /**
     * Opens the option list at the bottom centre of the R.id.ly view and dims the window behind to
     * half alpha. Picking an option writes its label into tv_dst, so the text views only ever hold
     * labels from these arrays, which save's reverse lookup relies on.
     */
    private void shwoPopupWin(final String[] titlearrs, final TextView tv_dst) {

        OptionPopupWindow optionPopupWindow = new OptionPopupWindow(this, titlearrs);
        View ly_view = findViewById(R.id.ly);
        optionPopupWindow.showAtLocation(ly_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        optionPopupWindow.setBackgroundAlpha(this, 0.5f);
        optionPopupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int position) {
                tv_dst.setText(titlearrs[position]);
            }
        });
        // Pre-selects the entry equal to the current text. If the text is empty or matches
        // nothing, no index is set.
        String disp = tv_dst.getText().toString();
        if (!TextUtils.isEmpty(disp)) {
            for (int i = 0; i < titlearrs.length; i++) {
                if (disp.equals(titlearrs[i])) {
                    optionPopupWindow.setSelectedIndex(i);
                }
            }
        }
    }


    /**
     * Routes every bound click. Back finishes, the save button runs save, and each row opens its
     * picker bound to its own text view. The toggle sends DST on or off at once.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_rightsave, R.id.ly_dst_time, R.id.ly_from_month, R.id.ly_from_week,
            R.id.ly_to_month, R.id.ly_to_week, R.id.ly_from_day, R.id.ly_from_hour, R.id.ly_to_day, R.id.ly_to_hour, R.id.tb_time_dst})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_navigate_left:   //后退
                finish();
                break;
            case R.id.ly_navigate_rightsave:
                save();
                break;
            case R.id.ly_dst_time:
                shwoPopupWin(MinStr, tv_dst_time);
                break;
            case R.id.ly_from_month:   //开始月
                shwoPopupWin(MonthStr, tv_from_month);
                break;
            case R.id.ly_to_month:   //结束月
                shwoPopupWin(MonthStr, tv_to_month);
                break;
            case R.id.ly_from_week:   //开始周
                shwoPopupWin(WeekStr, tv_from_week);
                break;
            case R.id.ly_to_week:   //结束周
                shwoPopupWin(WeekStr, tv_to_week);
                break;
            case R.id.ly_from_day:    //开始天
                shwoPopupWin(DayStr, tv_from_day);
                break;
            case R.id.ly_to_day:    //结束天
                shwoPopupWin(DayStr, tv_to_day);
                break;
            case R.id.ly_from_hour:    //开始小时
                shwoPopupWin(HourStr, tv_from_hour);
                break;
            case R.id.ly_to_hour:    //结束小时
                shwoPopupWin(HourStr, tv_to_hour);
                break;
            // The toggle acts right away rather than waiting for save. Turning DST off also zeroes
            // aheadOfTime, and an analytics event records the new state. setSDT gets a null rule,
            // so its callbacks only adjust panel visibility.
            case R.id.tb_time_dst:
                if (dev_time == null) {
                    set_fail();
                } else {
                    if (tb_time_dst.isChecked()) {
                        dev_time.isDst = 1;
                    } else {
                        dev_time.isDst = 0;
                        dev_time.aheadOfTime = 0;
                    }
                    AnalyticsTracker.getInstance().logCameraEvent(tb_time_dst.isChecked() ? "tim_DST_on" : "tim_DST_off", null, currCam);
                    setSDT(dev_time, null);
                }

                break;
        }
    }


    /**
     * Hides progress and shows the set-failure message when the popup window exists. It ends every
     * failing save or toggle path.
     */
    public void set_fail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }

    /**
     * Load-side counterpart of set_fail: it hides progress and shows the device-info failure
     * message.
     */
    public void failed_get_device_info() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    /**
     * 获取摄像机的系统时间，包括夏令时设置
     *
     * @param currCam 当前摄像机
     */
    public void getSyncCameraTime(final Camera currCam) {
        // Progress is shown before the null check, so failed_get_device_info has something to
        // hide.
        showProgress();
        if (currCam == null) {
            failed_get_device_info();
            return;
        }
        // Every outcome of the fetch other than a usable rule leads to failed_get_device_info.
        _fosSDKMethod.getSystemTime(currCam, new CameraCallback() {
            @Override
            public void onFailure() {
                failed_get_device_info();
            }

            @Override
            public void onSuccess(Object o) {
                // The result becomes dev_time even when it is null. The tv_from_day check skips
                // all view work when the bound views are gone.
                dev_time = (DevSystemTime) o;
                if (dev_time != null && tv_from_day != null) {
                    // These copies form the baseline that setSDT converts and that the failure
                    // callbacks restore.
                    year = dev_time.year;    //设置后提交的年
                    mon = dev_time.mon;      //设置后提交的月
                    day = dev_time.day;     //设置后提交的日
                    hour = dev_time.hour;    //设置后提交的时
                    minute = dev_time.minute;  //设置后提交的分
                    sec = dev_time.sec;     //设置后提交的秒
                    aheadOfTime = dev_time.aheadOfTime;
                    // A bean value outside its array, such as a month S of 13, throws here. That
                    // throw, like a missing rule, ends in the load failure message.
                    try {
                        dstTime = dev_time.dstTime;
                        if (dstTime != null) {
                            DSTTime.MonthBean monthBean = dstTime.getMonth();
                            // A zero in either value leaves both labels empty. Save then refuses
                            // to send until both are picked.
                            if (monthBean != null && monthBean.getS() != 0 && monthBean.getE() != 0) {
                                tv_from_month.setText(MonthStr[monthBean.getS() - 1]);
                                tv_to_month.setText(MonthStr[monthBean.getE() - 1]);
                            }
                            DSTTime.WeekBean weekBean = dstTime.getWeek();
                            if (weekBean != null && weekBean.getS() != 0 && weekBean.getE() != 0) {
                                tv_from_week.setText(WeekStr[weekBean.getS() - 1]);
                                tv_to_week.setText(WeekStr[weekBean.getE() - 1]);
                            }
                            DSTTime.DayBean dayBean = dstTime.getDay();
                            if (dayBean != null && dayBean.getS() != 0 && dayBean.getE() != 0) {
                                tv_from_day.setText(DayStr[dayBean.getS() - 1]);
                                tv_to_day.setText(DayStr[dayBean.getE() - 1]);
                            }
                            DSTTime.HourBean hourBean = dstTime.getHour();
                            // Hours have no zero check, because 0 is a valid hour and maps to "00"
                            // at index 0.
                            if (hourBean != null) {
                                tv_from_hour.setText(HourStr[hourBean.getS()]);
                                tv_to_hour.setText(HourStr[hourBean.getE()]);
                            }

                            // The toggle and the panel follow isDst, so the rule can only be
                            // edited and saved while DST is on.
                            if (dev_time.isDst == 1) {    //DST时间已打开
                                tb_time_dst.setChecked(true);
                                scrollview.setVisibility(View.VISIBLE);
                                ly_navigate_rightsave.setVisibility(View.VISIBLE);
                            } else {
                                tb_time_dst.setChecked(false);
                                scrollview.setVisibility(View.GONE);
                                ly_navigate_rightsave.setVisibility(View.GONE);
                            }
                            // The number is written as plain text, which save parses back with
                            // Integer.parseInt.
                            tv_dst_time.setText("" + dev_time.aheadOfTime);
                            hideProgress("");
                            // Returning here skips failed_get_device_info. That call is reached
                            // only when the rule is null or an exception was caught.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    failed_get_device_info();
                }
            }

            @Override
            public void onError(Object o, int errorId) {
                failed_get_device_info();
            }
        });
    }


    @Override
    public void create() {
        {
            // Order matters: the layout and binding must exist before initControl touches views,
            // and initControl must set currCam before the fetch uses it.
            setContentView(R.layout.activity_dst_time);
            ButterKnife.bind(this);
            ActivityStack.activities.add(this);
            initControl();
            getSyncCameraTime(currCam);
        }
    }

    @Override
    public void destroy() {
        // Removes this screen from ActivityStack, pairing with the add in create.
        ActivityStack.activities.remove(this);
    }
}
