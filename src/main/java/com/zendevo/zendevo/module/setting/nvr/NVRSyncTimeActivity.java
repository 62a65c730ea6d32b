/*
 * Shows the time an NVR reports and lets the user ask the NVR to sync its clock. initControl reads
 * the current NVR from the application cache and creates the SDK wrapper that getSyncCameraTime,
 * syncCameraTime and reloginNVR all use. Each onResume reads the device time, which
 * genOffsetTimeString formats and onSyncCameraTimeSucc puts in tv_mobile_time. The sync button
 * sends syncSystemTime with a SyncCallback, which on success reads the time again one second
 * later, so the shown text comes from the device rather than being computed locally.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.ivyiot.IvySmart.R;

public class NVRSyncTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_mobile_time)
    TextView tv_mobile_time;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that builds
     * the activity; SyncCallback uses it to delay the re-read after a sync.
     */
    Handler handler = new Handler();
    /**
     * Null when the cache holds no current NVR; onResume and the sync button then do nothing.
     */
    private NVR mNVR;
    private FosNVRMethodImplToNVR fosNVRMethodImplToNVR;

    /**
     * Gives an AM/PM suffix only in 12-hour mode (timeFormat 0): hours 12 to 23 give PM and 0 to
     * 11 give AM, in Chinese when the app language is Chinese. Any other timeFormat gives an empty
     * string, which leaves a trailing space in the formatted time.
     */
    private String addTwelveDes(int param, int timeFormat) {
        if (timeFormat == 0) {
            return CommonUtils.isChineseLanguage() ? (param > 11 ? "下午" : "上午") : (param > 11 ? "PM" : "AM");
        } else {
            return "";
        }
    }

    /**
     * Pads a one-character number with a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private String addZero(int value) {
        String str = Integer.toString(value);
        if (str.length() < 2) {
            return "0" + value;
        } else {
            return Integer.toString(value);
        }
    }

    /**
     * devTime is the same object as time, so the hour and date changes below also change the
     * caller's DevSystemTime. onSyncCameraTimeSucc therefore receives the adjusted object.
     */
    private String genOffsetTimeString(DevSystemTime time, boolean zoffset) {
        DevSystemTime devTime = time;
        if (zoffset) {
            // Dividing by 60 twice turns timeZone into whole hours and drops any fraction. For
            // example, timeZone 28800 gives 8, so hour 3 becomes -5, and the wrap below turns that
            // into 19 on the previous day.
            devTime.hour -= devTime.timeZone / 60 / 60;
        }
        // Handles a single wrap: the hour is brought back into 0..23 by moving the date by one
        // day, rolling month and year.
        if (devTime.hour > 23) {
            DateUtils.shiftDay(devTime, 1);
            devTime.hour -= 24;
        } else if (devTime.hour < 0) {
            DateUtils.shiftDay(devTime, -1);
            devTime.hour += 24;
        }
        String timeString;
        // dateFormat 0 gives year-month-day with dashes, 1 gives day/month/year, and any other
        // value gives month/day/year. With hour 15, minute 5 and timeFormat 0, the time part reads
        // "03:05 PM".
        if (devTime.dateFormat == 0) {
            timeString = devTime.year + "-" + this.addZero(devTime.mon)
                    + "-" + this.addZero(devTime.day) + " "
                    + toTelve(devTime.hour, devTime.timeFormat)
                    + ":" + this.addZero(devTime.minute) + " " + addTwelveDes(devTime.hour, devTime.timeFormat);
        } else if (1 == devTime.dateFormat) {
            timeString = this.addZero(devTime.day) + "/" + this.addZero(devTime.mon) + "/"
                    + devTime.year + " "
                    + toTelve(devTime.hour, devTime.timeFormat)
                    + ":" + this.addZero(devTime.minute) + " " + addTwelveDes(devTime.hour, devTime.timeFormat);
        } else {
            timeString = this.addZero(devTime.mon) + "/" + this.addZero(devTime.day) + "/"
                    + devTime.year + " "
                    + toTelve(devTime.hour, devTime.timeFormat)
                    + ":" + this.addZero(devTime.minute) + " " + addTwelveDes(devTime.hour, devTime.timeFormat);
        }
        return timeString;
    }

    private void initControl() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        fosNVRMethodImplToNVR = new FosNVRMethodImplToNVR();
        navigate_title.setText(R.string.setting_sync_time);
    }

    /**
     * Returns true when the stored handle fails checkHandle. In that case it shows a logging-in
     * message and starts a login with no callback, and the caller skips the sync for that tap, so
     * the user must tap again once logged in. Returns false when the handle is usable.
     */
    private boolean reloginNVR() {
        boolean relogin = false;
        if (!mNVR.checkHandle()) {
            relogin = true;
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            fosNVRMethodImplToNVR.loginNVR(mNVR, null);
        }
        return relogin;
    }

    /**
     * In 12-hour mode the hour is taken modulo 12 before padding, with 0 shown as 12. For example,
     * 15 becomes "03"; in 24-hour mode 15 stays "15".
     */
    private String toTelve(int hour, int timeFormat) {
        return addZero(timeFormat == 0 ? DateUtils.twelveHour(hour) : hour);
    }


    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_sync_time);
        ButterKnife.bind(this);
        // Added here and removed in destroy, so ActivityStack follows the activity's life.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    public void getSyncCameraTime(NVR nvr) {
        if (nvr == null)
            return;
        fosNVRMethodImplToNVR.getSystemTime(nvr.getSDKHandler(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object result) {
                DevSystemTime devTime = (DevSystemTime) result;
                // A null result leaves the previous text and any progress as they are.
                if (devTime == null) {
                    return;
                }
                // Passing false skips the time-zone shift, so the time is shown as the device
                // reports it; hours already in 0..23 pass the wrap check unchanged.
                String timeString = genOffsetTimeString(devTime, false);
                onSyncCameraTimeSucc(timeString, devTime);
            }

            @Override
            public void onError(Object error, int retCode) {

            }
        });
    }

    /**
     * No ids are listed here; the generated binding wires this method to the sync button and the
     * back button.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.bt_sync_time:
                // The null check runs first, so reloginNVR never dereferences a missing NVR.
                // Progress is shown only when a sync is really sent, and onSyncCameraTimeSucc or
                // onSyncCameraTimeFail hides it.
                if (mNVR != null && !reloginNVR()) {
                    showProgress();
                    syncCameraTime(mNVR);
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
    protected void onResume() {
        super.onResume();
        // Reads the device time again each time the screen comes back to the foreground.
        if (mNVR != null) {
            getSyncCameraTime(mNVR);
        }
    }

    public void onSyncCameraTimeFail() {
        hideProgress(0);
        ToastUtil.showTipToast(this, getResources().getString(R.string.fs_sync_time_to_cam_fail));
    }

    public void onSyncCameraTimeSucc(String timeString, DevSystemTime time) {
        try {
            // The view is null once bindings are cleared, and an empty string keeps the previous
            // text; hideProgress runs in either case.
            if (tv_mobile_time != null && !TextUtils.isEmpty(timeString))
                tv_mobile_time.setText(timeString);
            hideProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void syncCameraTime(NVR nvr) {
        if (nvr == null)
            return;
        // The callback keeps this activity and the NVR so it can report a failure or schedule the
        // re-read.
        fosNVRMethodImplToNVR.syncSystemTime(nvr.getSDKHandler(), new SyncCallback(this, nvr));
    }
}
