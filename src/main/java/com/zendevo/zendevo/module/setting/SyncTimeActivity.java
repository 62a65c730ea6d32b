/*
 * Shows a camera's clock settings and lets the user push the phone's time to the camera, turn
 * automatic time sync on or off, and pick the camera's time and date display formats. initControl
 * takes the camera from the application cache and hides rows the camera does not support. onResume
 * reads the camera time through FosSDKMethodImpl, and onSyncCameraTimeSucc fills the views from
 * the returned DevSystemTime. Each write (sync, auto-sync, format) shows progress first and hides
 * it from its callbacks; for the sync button this happens through a delayed re-read. The handler
 * holds those delayed re-reads, and destroy clears it.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.fossdk.sdk.ipc.DevSystemTime;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.HashMap;

public class SyncTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.tv_mobile_time)
    TextView tv_mobile_time;

    @BindView(R.id.tv_time_zone)
    TextView tv_time_zone;

    @BindView(R.id.tb_auto_sync)
    ToggleButton mTbAutoSync;

    @BindView(R.id.tv_time_format)
    TextView tv_time_format;

    @BindView(R.id.tv_date_format)
    TextView tv_date_format;

    @BindView(R.id.ly_ntp)
    View ly_ntp;

    @BindView(R.id.ly_dst_time)
    View ly_dst_time;

    /**
     * NTP设置布局
     */
    @BindView(R.id.ly_ntp_time)
    View ly_ntp_time;

    @BindView(R.id.ll_dst_time_format)
    View ll_dst_time_format;

    @BindView(R.id.ll_dst_date_format)
    View ll_dst_date_format;

    /**
     * Used as the request code for DSTTimeActivity and as the result code expected in
     * onActivityResult. As a static field with this name it hides Activity.RESULT_OK inside this
     * class, so comparisons here are against 1, not the platform value.
     */
    public static int RESULT_OK = 1;

    private FosSDKMethodImpl _fosSDKMethod;

    /**
     * The camera being edited, read from the application cache under "global_current_camera".
     * Clicks that talk to the camera return early while it is null, and it is written back to the
     * same key before the NTP or DST screen opens.
     */
    private Camera currCam = null;

    /**
     * Holds the one-second and three-second re-reads posted after a time sync or a DST change;
     * destroy removes them.
     */
    private Handler handler = new Handler();

    /**
     * Each array index equals the camera's code: timeFormat 0 is 12H and 1 is 24H, and dateFormat
     * 0, 1 and 2 match the three branches of genOffsetTimeString. onSyncCameraTimeSucc and the
     * format callbacks index these arrays directly.
     */
    String[] time_format_array = {"12H", "24H"};
    String[] date_format_array = {"YYYY-MM-DD", "DD/MM/YYYY", "MM/DD/YYYY"};

    /**
     * The camera time zone with its sign flipped, set on each successful read and passed to
     * NtpTimeActivity as the "timeZoneOffset" extra.
     */
    private int mTimeZoneOffset;

    @Override
    public void create() {
        setContentView(R.layout.activity_sync_time);
        ButterKnife.bind(this);
        // Paired with the removal in destroy.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Drops any pending delayed re-read so getSyncCameraTime does not run after teardown.
        handler.removeCallbacksAndMessages(null);
        ActivityStack.activities.remove(this);
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        _fosSDKMethod = new FosSDKMethodImpl();
        navigate_title.setText(R.string.setting_sync_time);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Each row is shown only when the camera reports support for that feature.
        ly_ntp.setVisibility(CommonUtils.isNtpSupported(currCam) ? View.VISIBLE : View.GONE);
        ly_dst_time.setVisibility(CommonUtils.isDstSupported(currCam) ? View.VISIBLE : View.GONE);
        // Must come after the two lines above, because it overrides them and also hides the NTP
        // row and both format rows.
        if (CommonUtils.isTimeSettingUnsupported(currCam)) {
            ly_ntp.setVisibility(View.GONE);
            ly_dst_time.setVisibility(View.GONE);
            ly_ntp_time.setVisibility(View.GONE);
            ll_dst_time_format.setVisibility(View.GONE);
            ll_dst_date_format.setVisibility(View.GONE);
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Ids arrive through the listeners attached in SyncTimeActivity_ViewBinding; @OnClick
        // itself lists none.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.bt_sync_time://同步时间
                if (currCam == null) {
                    return;
                }
                // reloginCamera needs a non-null currCam, which is why the null check comes first;
                // on a stale login it shows a message and nothing is sent.
                if (reloginCamera()) return;
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent("tim_Sync_but", null, currCam);
                // Progress stays visible after a successful sync; the re-read that syncCameraTime
                // posts one second later hides it.
                syncCameraTime(currCam);
                break;
            case R.id.tb_auto_sync://自动同步时间
                if (currCam == null) {
                    return;
                }
                if (reloginCamera()) {
                    // A ToggleButton has already flipped its checked state before onClick runs, so
                    // this restores the state that matches the camera.
                    mTbAutoSync.setChecked(!mTbAutoSync.isChecked());
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("tim_syn_NTP", null, currCam);
                showProgress();
                // Passes the new state; a checked toggle corresponds to timeSource 0 when
                // onSyncCameraTimeSucc reads the camera back.
                autoSyncCameraTime(currCam, mTbAutoSync.isChecked());
                break;
            case R.id.ll_dst_time_format://夏令时时间格式
                // The current text of tv_time_format only preselects an option; picking one sends
                // it to the camera through syncCameraTimeFormat.
                showTimeFormatPopWin(time_format_array, tv_time_format, getString(R.string.sync_time_time_format));
                break;
            case R.id.ll_dst_date_format://夏令时日期格式
                showDateFormatPopWin(date_format_array, tv_date_format, getString(R.string.sync_time_date_format));
                break;
            case R.id.ly_ntp_time:
                // Rewrites the shared cache key so the next screen reads the same camera.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                HashMap<String, Object> intentExtra = new HashMap<>();
                intentExtra.put("timeZoneOffset", mTimeZoneOffset);
                AnalyticsTracker.getInstance().logCameraEvent("tim_syn_zone", null, currCam);
                ActivityNavigator.startActivity(this, NtpTimeActivity.class, false, intentExtra, true);
                break;
            case R.id.ly_dst_time:
                AnalyticsTracker.getInstance().logCameraEvent("tim_syn_DST", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent = new Intent(this, DSTTimeActivity.class);
                // Request code 1; onActivityResult schedules a re-read when the DST screen returns
                // result 1.
                startActivityForResult(intent, RESULT_OK);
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
        //同步服务器上摄像机时间到客户端
        if (null != currCam) {
            // Runs on every return to this screen, so the time is refreshed after NtpTimeActivity
            // as well.
            getSyncCameraTime(currCam);
        }
    }

    /**
     * 同步服务器上摄像机时间到客户端
     */
    public void getSyncCameraTime(Camera camera) {
        if (null == camera) return;
        // On a null result, an error or a failure, only the progress is hidden and the views keep
        // their previous text.
        _fosSDKMethod.getCameraTime(camera, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                final DevSystemTime sysTime = (DevSystemTime) result;
                if (null == sysTime) {
                    hideProgress(0);
                    return;
                }
                // false: the camera's hour is formatted as given, with no time-zone subtraction.
                String time = genOffsetTimeString(sysTime, false);
                onSyncCameraTimeSucc(time, sysTime);
            }

            @Override
            public void onError(Object error, int errorCode) {
                hideProgress(0);
            }

            @Override
            public void onFailure() {
                hideProgress(0);
            }
        });
    }

    /**
     * Builds the display string and mutates devTime: the hour, and on wrap the day, are written
     * back, and onSyncCameraTimeSucc later reads the same object. With changeFormatEvent true, the
     * hour is first reduced by timeZone/3600. That integer division truncates, so 19800 seconds
     * subtracts 5 hours, not 5.5. For example, a timeZone of -28800 and an hour of 20 give 28,
     * which wraps to hour 4 of the next day.
     */
    private String genOffsetTimeString(DevSystemTime devTime, boolean changeFormatEvent) {
        if (changeFormatEvent) {
            //先回拨再调整
            devTime.hour -= devTime.timeZone / 3600;
        }
        // Only one day of wrap is applied. The hour ends in 0..23 when it starts in -24..47, and
        // month and year follow the day.
        int hour = devTime.hour;
        if (hour > 23) {
            DateUtils.shiftDay(devTime, 1);
            hour = hour - 24;
            devTime.hour = hour;
        } else if (hour < 0) {
            DateUtils.shiftDay(devTime, -1);
            hour = hour + 24;
            devTime.hour = hour;
        }
        // Example for dateFormat 1 and timeFormat 0, with day 5, month 3, hour 13 and minute 7:
        // "05/03/" then the year, then " 01:07 PM" (or the Chinese afternoon marker). With
        // timeFormat 1 the marker is empty, so the string ends with a space.
        if (devTime.dateFormat == 0) {
            return devTime.year + "-" + addZero(devTime.mon) + "-" + addZero(devTime.day) + " "
                    + toTelve(devTime.hour, devTime.timeFormat) + ":" + addZero(devTime.minute) + " " + addTwelveDes(devTime.hour, devTime.timeFormat);
        } else if (1 == devTime.dateFormat) {
            return addZero(devTime.day) + "/" + addZero(devTime.mon) + "/" + devTime.year + " "
                    + toTelve(devTime.hour, devTime.timeFormat) + ":" + addZero(devTime.minute) + " " + addTwelveDes(devTime.hour, devTime.timeFormat);
        } else {
            return addZero(devTime.mon) + "/" + addZero(devTime.day) + "/" + devTime.year + " "
                    + toTelve(devTime.hour, devTime.timeFormat) + ":" + addZero(devTime.minute) + " " + addTwelveDes(devTime.hour, devTime.timeFormat);
        }
    }

    //同步服务器上摄像机时间到客户端成功
    public void onSyncCameraTimeSucc(String time, DevSystemTime sysTime) {
        // Views are null-checked because unbind in SyncTimeActivity_ViewBinding sets these fields
        // to null.
        try {
            if (null != tv_mobile_time && !TextUtils.isEmpty(time)) {
                tv_mobile_time.setText(time);
            }
            //设备的时区，东西是反过来的
            if (null != tv_time_zone) {
                // Example: a timeZone of -28800 gives an mTimeZoneOffset of 28800, which
                // formatTimeZone turns into the label.
                mTimeZoneOffset = -sysTime.timeZone;
                tv_time_zone.setText(DateUtils.formatTimeZone(mTimeZoneOffset));
            }
            if (null != mTbAutoSync) {
                // timeSource 0 shows as automatic sync on; any other value shows as off.
                mTbAutoSync.setChecked(sysTime.timeSource == 0);
            }

            if (null != tv_date_format) {
                int index = sysTime.dateFormat;
                // A code of -1 leaves the label unchanged; any other code indexes
                // date_format_array directly.
                if (index != -1) {
                    String str = date_format_array[index];
                    tv_date_format.setText(str);
                }
            }
            if (null != tv_time_format) {
                int index = sysTime.timeFormat;
                if (index != -1) {
                    String str = time_format_array[index];
                    tv_time_format.setText(str);
                }
            }
            // As the last step of a successful read, this also ends the progress started by the
            // sync button.
            hideProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads to two characters: 7 gives "07" and 12 stays "12". Values already two or more
     * characters long, such as -3 or 123, come back unchanged.
     */
    private String addZero(int num) {
        String strNum = Integer.toString(num);
        if (strNum.length() < 2) {
            strNum = "0" + num;
        }
        return strNum;
    }


    //12时制
    private String toTelve(int hour, int index) {
        int temp = hour;
        // index 0 is 12H. Hour 13 gives "01", and both hour 12 and hour 0 give "12".
        if (index == 0) {//12
            temp = DateUtils.twelveHour(temp);
        }
        return addZero(temp);
    }

    /**
     * Returns a marker only for 12H (index 0): hours 0 to 11 are morning and 12 to 23 afternoon,
     * with Chinese markers when the language is Chinese. Any other index gives an empty string.
     */
    private String addTwelveDes(int hour, int index) {
        String des = "";
        if (index == 0) {//12
            if (CommonUtils.isChineseLanguage()) {
                des = hour <= 11 ? "上午" : "下午";
            } else {
                des = hour <= 11 ? "AM" : "PM";
            }
        }
        return des;
    }

    /**
     * Failure path of syncCameraTime: the shown time is not re-read.
     */
    public void onSyncCameraTimeFail() {
        hideProgress(0);
        ToastUtil.showTipToast(this, getResources().getString(R.string.fs_sync_time_to_cam_fail));
    }

    /**
     * 同步客户端时间到摄像机
     */
    public void syncCameraTime(Camera camera) {
        if (null == camera) return;
        _fosSDKMethod.syncCameraTime(camera, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                // Reads the time back after one second instead of using this result; that read is
                // what ends the progress.
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != currCam) {
                                getSyncCameraTime(currCam);
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(Object error, int errorCode) {
                onSyncCameraTimeFail();
            }

            @Override
            public void onFailure() {
                onSyncCameraTimeFail();
            }
        });

    }

    /**
     * 自动同步服务器时间
     */
    public void autoSyncCameraTime(Camera camera, final boolean tb_is_checked) {
        if (null == camera) return;
        // The toggle flipped before this call, so both failure paths set it to !tb_is_checked, the
        // state before the tap.
        _fosSDKMethod.syncCameraTimeSource(camera, tb_is_checked, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress(0);
            }

            @Override
            public void onError(Object error, int errorCode) {
                hideProgress(0);
                if (null != mTbAutoSync) mTbAutoSync.setChecked(!tb_is_checked);
                ToastUtil.showTipToast(SyncTimeActivity.this, getResources().getString(R.string.set_fail));
            }

            @Override
            public void onFailure() {
                hideProgress(0);
                if (null != mTbAutoSync) mTbAutoSync.setChecked(!tb_is_checked);
                ToastUtil.showTipToast(SyncTimeActivity.this, getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * 同步时间格式回调结果处理
     */
    public void syncCameraTimeFormat(Camera camera, final int index) {
        if (null == camera) return;
        _fosSDKMethod.syncCameraTimeFormat(camera, index, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress(0);
                // The label is set from index before the result is checked, so a null
                // DevSystemTime still updates the label but leaves the time text alone.
                if (null != tv_time_format) tv_time_format.setText(time_format_array[index]);
                final DevSystemTime sysTime = (DevSystemTime) result;
                if (null == sysTime) return;

                // true: timeZone/3600 hours are subtracted before formatting, unlike the plain
                // read in getSyncCameraTime.
                String time = genOffsetTimeString(sysTime, true);
                onSyncCameraTimeSucc(time, sysTime);
            }

            @Override
            public void onError(Object error, int errorCode) {
                hideProgress(0);
                ToastUtil.showTipToast(SyncTimeActivity.this, getResources().getString(R.string.set_fail));
            }

            @Override
            public void onFailure() {
                hideProgress(0);
                ToastUtil.showTipToast(SyncTimeActivity.this, getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * 同步日期格式回调结果处理
     */
    public void syncCameraDateFormat(Camera camera, final int index) {
        if (null == camera) return;
        _fosSDKMethod.syncCameraDateFormat(camera, index, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress(0);
                // Same flow as syncCameraTimeFormat, with the label taken from date_format_array.
                if (null != tv_date_format) tv_date_format.setText(date_format_array[index]);
                final DevSystemTime sysTime = (DevSystemTime) result;
                if (null == sysTime) return;

                String time = genOffsetTimeString(sysTime, true);
                onSyncCameraTimeSucc(time, sysTime);
            }

            @Override
            public void onError(Object error, int errorCode) {
                hideProgress(0);
                ToastUtil.showTipToast(SyncTimeActivity.this, getResources().getString(R.string.set_fail));
            }

            @Override
            public void onFailure() {
                hideProgress(0);
                ToastUtil.showTipToast(SyncTimeActivity.this, getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * 夏令时时间格式
     */
    private void showTimeFormatPopWin(String[] array, final TextView tv, String title) {
        final OptionPopupWindow popupWindow = new OptionPopupWindow(this, array, title);
        // The popup is anchored to the R.id.ly view at bottom centre, with the window dimmed to
        // half alpha.
        View view = findViewById(R.id.ly);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setBackgroundAlpha(this, 0.5f);
        popupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int item) {
                tv.setText(array[item]);
            }
        });

        // Preselects the option whose label equals the current text; with empty text or no match,
        // no index is set.
        String text = tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < array.length; i++) {
                String time = array[i];
                if (text.equals(time)) {
                    popupWindow.setSelectedIndex(i);
                }
            }
        }

        popupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int item) {
                popupWindow.dismiss();
                showProgress();
                if (item == 0) {//12
                    AnalyticsTracker.getInstance().logCameraEvent("Tim_format_12H", null, currCam);
                } else {
                    AnalyticsTracker.getInstance().logCameraEvent("Tim_format_24H", null, currCam);
                }
                // item indexes time_format_array and goes to the camera unchanged as its time
                // format code.
                syncCameraTimeFormat(currCam, item);

            }
        });

    }

    /**
     * 夏令时日期格式
     */
    private void showDateFormatPopWin(String[] array, final TextView tv, String title) {
        final OptionPopupWindow optionPopupWindow = new OptionPopupWindow(this, array, title);
        View view = findViewById(R.id.ly);
        optionPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        optionPopupWindow.setBackgroundAlpha(this, 0.5f);
        optionPopupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int item) {
                tv.setText(array[item]);
            }
        });

        String text = tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < array.length; i++) {
                String time = array[i];
                if (text.equals(time)) {
                    optionPopupWindow.setSelectedIndex(i);
                }
            }
        }

        optionPopupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int item) {
                optionPopupWindow.dismiss();
                showProgress();
                // Only items 0 and 1 log an analytics event; item 2 (MM/DD/YYYY) is sent without
                // one.
                if (item == 0) {
                    AnalyticsTracker.getInstance().logCameraEvent("da_format_YMD", null, currCam);
                } else if (item == 1) {
                    AnalyticsTracker.getInstance().logCameraEvent("da_format_DMY", null, currCam);
                }
                syncCameraDateFormat(currCam, item);

            }
        });
    }


    /**
     * 从夏令时页面返回后重新获取摄像机时间
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is compared with this class's RESULT_OK (1), and requestCode is not checked;
        // the camera is read again after three seconds.
        if (resultCode == RESULT_OK) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != currCam) {
                        getSyncCameraTime(currCam);
                    }
                }
            }, 3000);
        }
    }

    /**
     * 主要是判断登陆是否超时
     *
     * @return true-登录超时了
     */
    private boolean reloginCamera() {
        // Needs a non-null currCam, which onClick checks before calling. The login counts as stale
        // when the handle check fails or product info is missing; true tells the caller to stop.
        if (!currCam.checkHandle() || currCam.getProductAllInfo() == null) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            return true;
        }
        return false;
    }


}
