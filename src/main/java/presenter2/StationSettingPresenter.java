/*
 * Presents the settings of one base station to a view held through a weak reference. It deletes a
 * station on the server and then from local storage. It also loads device info and checks the
 * cloud for newer firmware, reads and formats the station clock, and checks whether deletion is
 * allowed. Login, reboot and time sync go through the SDK. Server requests are queued in
 * RequestManager under a tag that is also registered on the view cast to
 * BaseStationSettingActivity, so the view must be that activity. loadDevInfo fetches device info
 * when it is missing and then calls checkFirmware, which stores the result as the station's
 * firmware state before calling showUpgradeDot.
 */
package presenter2;

import android.util.Base64;

import com.android.volley.Request;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.DevInfoModel;
import com.zendevo.zendevo.module.setting.BaseStationSettingActivity;
import com.fossdk.sdk.ipc.DevSystemTime;

import app.db.CameraPersistence;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import java.lang.ref.WeakReference;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import request.DeleteStationRequest;
import request.PurchaseCheckRequest;
import request.FirmwareVersionRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import view.StationSettingView;

public class StationSettingPresenter {
    private String tag = StationSettingPresenter.class.getSimpleName();
    /**
     * Held weakly so that pending SDK and network callbacks do not keep the view alive. Most
     * callbacks check both the reference and get() before use.
     */
    private WeakReference<StationSettingView> viewRef;
    private BaseStationSdkApi sdk;

    public StationSettingPresenter(StationSettingView view) {
        this.viewRef = new WeakReference<>(view);
        sdk = new FosNVRMethodImpl();
    }

    /**
     * The station is removed on the server first; local cleanup runs only after the server reports
     * success. A server failure passes its error id to errorTip.
     */
    public void requestDeleteStation(final BaseStation station) {
        DeleteStationRequest request = new DeleteStationRequest(station);

        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
                deleteStationLocally(station, new DeleteCallback() {
                    @Override
                    public void onSuccess() {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().onDeleteCameraSucc();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().onDeleteCameraSucc();
                        }
                    }
                });
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int errorId, String data) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().errorTip(errorId);
                }
            }
        }, request);
        // Sent at high priority. The same tag is registered on the hosting activity, which
        // requires the view to be a BaseStationSettingActivity.
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build(), "DeleteStationEntity");
        ((BaseStationSettingActivity) viewRef.get()).registRequest("DeleteStationEntity");
    }

    /**
     * 删除设备后的处理
     */
    private void deleteStationLocally(final BaseStation station, final DeleteCallback callback) {

        // Runs on the background executor in a set order: device files, the station row, the
        // cameras with the same MAC, a device list refresh, removal from the in-memory station
        // list, the posted success callback, and finally the station release.
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Device files are removed only while ActivityStack.clearFiles is set.
                    if (ActivityStack.clearFiles) {
                        FileUtils.deleteDeviceFiles(station);
                    }
                    // Both database deletions are scoped to the current account's user name.
                    CameraPersistence.deleteStation(station, Account.getInstance().getUserName());
                    CameraPersistence.deleteCamerasByMac(station.getMacAddr(),
                            Account.getInstance().getUserName());

                    CommonUtils.refreshDeviceList();
                    ActivityStack.stations.remove(station);

                    if (null != callback) {
                        // Callbacks are posted to the main handler because they update the view,
                        // which Android allows only on the main thread.
                        ActivityStack.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                    station.release();
                } catch (Exception e) {
                    // Any exception posts onFailure on the main thread, and the steps that
                    // completed before it are not undone.
                    ActivityStack.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    /**
     * Completion signal for deleteStationLocally, always delivered through the main handler.
     */
    interface DeleteCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * 加载设备版本相关信息
     */
    public void loadDevInfo(final BaseStation station) {
        // Device info is fetched from the station when none is stored or the firmware state is
        // still UNKNOW; otherwise the firmware check runs directly.
        if ((null != station && station.getDevInfo() == null) || station.getFirmwareState() == EFirmwareVersion.UNKNOW) {
            sdk.getDeviceInfo(station.getSDKHandler(), new BaseStationCallback() {

                @Override
                public void onSuccess(Object result) {
                    if (null == result) {
                        return;
                    }
                    try {
                        JSONObject json = (JSONObject) result;
                        DevInfoModel devInfo = new DevInfoModel();
                        devInfo.result = "";
                        if (!json.isNull("devName")) {
                            // The device name arrives Base64-encoded and is decoded with Java's
                            // default charset.
                            devInfo.devName = new String(Base64.decode(json.getString("devName"), Base64.DEFAULT));
                        }
                        if (!json.isNull("productName")) {
                            devInfo.productType = json.getString("productName");
                        }
                        if (!json.isNull("firmwareVersion")) {
                            devInfo.firmwareVersion = json.getString("firmwareVersion");
                        }
                        if (!json.isNull("hardwareVersion")) {
                            devInfo.hardwareVersion = json.getString("hardwareVersion");
                        }
                        station.setDevInfo(devInfo);
                        // the versions are kept on the station too, as a camera's are (Camera.setDeviceInfo)
                        station.setSysVersion(devInfo.hardwareVersion);
                        // The hardware version is stored as the system version and the firmware
                        // version as the app version.
                        station.setAppVersion(devInfo.firmwareVersion);
                        // Runs only after parsing succeeds; a JSONException skips the firmware
                        // check.
                        checkFirmware(station);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // SDK failures leave the station unchanged and are not shown to the view.
                @Override
                public void onFailure(Object result, int errMsg) {
                }

                @Override
                public void onError(Object result, int errMsg) {
                }
            });
        } else {
            checkFirmware(station);
        }
    }


    /**
     * Reads the clock of the device with handle hid, parses it into a DevSystemTime and shows it
     * formatted.
     */
    public void loadSystemTime(int hid) {
        sdk.getSystemInfo(hid, new BaseStationCallback() {

            @Override
            public void onSuccess(Object result) {
                if (null == result || viewRef == null || viewRef.get() == null) {
                    return;
                }

                DevSystemTime sysTime = new DevSystemTime();
                JSONObject json = (JSONObject) result;

                // Missing fields keep the DevSystemTime defaults. A JSONException stops reading,
                // but the partly filled time is still formatted and shown.
                try {
                    if (!json.isNull("isDst")) {
                        sysTime.isDst = json.getInt("isDst");
                    }
                    if (!json.isNull("ntpServer")) {
                        sysTime.ntpServer = json.getString("ntpServer");
                    }
                    if (!json.isNull("year")) {
                        sysTime.year = json.getInt("year");
                    }
                    if (!json.isNull("month")) {
                        sysTime.mon = json.getInt("month");
                    }
                    if (!json.isNull("day")) {
                        sysTime.day = json.getInt("day");
                    }
                    if (!json.isNull("hour")) {
                        sysTime.hour = json.getInt("hour");
                    }
                    if (!json.isNull("min")) {
                        sysTime.minute = json.getInt("min");
                    }
                    if (!json.isNull("sec")) {
                        sysTime.sec = json.getInt("sec");
                    }
                    if (!json.isNull("timeZone")) {
                        sysTime.timeZone = json.getInt("timeZone");
                    }
                    if (!json.isNull("timeSource")) {
                        sysTime.timeSource = json.getInt("timeSource");
                    }
                    if (!json.isNull("dateFormat")) {
                        sysTime.dateFormat = json.getInt("dateFormat");
                    }
                    if (!json.isNull("timeFormat")) {
                        sysTime.timeFormat = json.getInt("timeFormat");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewRef.get().showSysTime(formatTime(sysTime));
            }

            @Override
            public void onFailure(Object result, int errMsg) {
            }

            @Override
            public void onError(Object result, int errMsg) {
            }
        });
    }

    /**
     * Changes the passed object in place. timeZone is treated as seconds and divided by 3600 with
     * integer division. For example, hour 2 with timeZone -28800 becomes 10, and hour 20 becomes
     * 28, which rolls to hour 4 of the next day. A timeZone of -19800 shifts by 5 hours, because
     * the remainder is dropped.
     */
    private String formatTime(DevSystemTime sysTime) {
        String strtime = "";

        int localHour =  sysTime.hour - (sysTime.timeZone / 3600);
        sysTime.hour = localHour;
        // The date is stepped by one day, rolling month and year as needed. The hour stays within
        // 0..23 as long as the offset is under 24 hours.
        if(sysTime.hour > 23){
            DateUtils.shiftDay(sysTime, 1);
            sysTime.hour -=24;
        }else if(sysTime.hour < 0){
            DateUtils.shiftDay(sysTime, -1);
            sysTime.hour += 24;
        }

        // Chinese uses year/month/day order and other languages use month/day/year. For hour 14
        // and minute 5 in 12-hour mode, the time part is "02:05 PM".
        if (CommonUtils.isChineseLanguage()) {
            strtime = sysTime.year + "/" + padTwoDigits(sysTime.mon) + "/" + padTwoDigits(sysTime.day)
                    + " " + formatHour(sysTime.hour) + ":" + padTwoDigits(sysTime.minute) + " "
                    + getAmPm(sysTime.hour);
        } else {
            strtime = padTwoDigits(sysTime.mon) + "/" + padTwoDigits(sysTime.day) + "/"
                    + sysTime.year + " " + formatHour(sysTime.hour) + ":" + padTwoDigits(sysTime.minute)
                    + " " + getAmPm(sysTime.hour);
        }

        return strtime;
    }

    private String formatHour(int hour) {
        if (CommonUtils.is12HourFormat()) {
            // In 12-hour mode, 13 becomes 01. Noon and midnight both give 12.
            hour = DateUtils.twelveHour(hour);
        }
        return padTwoDigits(hour);
    }

    /**
     * Takes the 24-hour value, so hours 12 to 23 get the afternoon marker. In 24-hour mode it
     * returns an empty string, leaving a trailing space in the formatted time.
     */
    private String getAmPm(int hour) {
        if (CommonUtils.is12HourFormat()) {
            if (CommonUtils.isChineseLanguage()) {
                return (hour > 11 ? "下午" : "上午");
            } else {
                return (hour > 11 ? "PM" : "AM");
            }
        }
        return "";
    }

    /**
     * 检查固件版本
     */
    public void checkFirmware(final BaseStation station) {
        // A request goes out only while the state is UNKNOW and a DevInfoModel exists; in every
        // other case the dot is just refreshed with the current state.
        if (station.getFirmwareState() == EFirmwareVersion.UNKNOW && station.getDevInfoModel() != null) {
            FirmwareVersionRequest verRequest = new FirmwareVersionRequest(station.getDevInfoModel(), station.getMacAddr());
            RequestManager.Builder builderVer = RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
                    JSONObject json = (JSONObject) result;
                    Logger2.debug(tag, json.toString());

                    // Only a missing or null firmwareList counts as latest, so any list that is
                    // present, even an empty one, marks a new version.
                    if (json.isNull("firmwareList")) {
                        station.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                    } else {
                        station.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
                    }
                    if(viewRef != null && viewRef.get()!= null){
                        viewRef.get().showUpgradeDot();
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo requestInfo, int errorId, String data) {
                    // The three listed ids mark the firmware as latest. Any other id resets the
                    // state to UNKNOW, so a later call checks again.
                    switch (errorId) {
                        case 10120:
                        case 10121:
                        case 10123:
                            station.setFirmwareState(EFirmwareVersion.LATESTVERSION);

                            break;

                        default:
                            station.setFirmwareState(EFirmwareVersion.UNKNOW);
                            break;
                    }
                    if(viewRef != null && viewRef.get()!= null){
                        viewRef.get().showUpgradeDot();
                    }
                }
            }, verRequest);
            // The tag is registered on the activity only while the view is still alive.
            RequestManager.getInstance().enqueue(builderVer.build(), "FirmwareLatest");
            StationSettingView view = viewRef.get();
            if (view != null) {
                ((BaseStationSettingActivity) view).registRequest("FirmwareLatest");
            }
        } else {
            if(viewRef != null && viewRef.get()!= null){
                viewRef.get().showUpgradeDot();
            }
        }
    }

    /**
     * 检查是否可以删除设备
     */
    public void checkDeleteCamera(BaseStation station) {
        // Asks the server whether the station may be deleted. A non-Integer result does nothing,
        // and a failed request still lets deletion go ahead.
        PurchaseCheckRequest checkRequest = new PurchaseCheckRequest(station);
        RequestManager.Builder checkDeleteBuilder = RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        if (result instanceof Integer) {
                            int data = (Integer) result;
                            if (data == 0) {// data为0表示可以删除
                                viewRef.get().deleteDevice();
                            } else { // data不为0表示此设备开通了云录像服务, 不允许删除设备
                                viewRef.get().deleteTipCloud();
                            }
                        }

                    }

                    @Override
                    public void onResponseFailed(ResponseInfo requestInfo, int errorId, String data) {
                        if (null != viewRef && null != viewRef.get()) {
                            viewRef.get().deleteDevice();
                        }
                    }
                }, checkRequest);
        checkDeleteBuilder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(checkDeleteBuilder.build(),
                "DeleteCameraCheckEntity");
        ((BaseStationSettingActivity) viewRef.get()).registRequest("DeleteCameraCheckEntity");
    }

    /**
     * Pads with a leading zero only when the decimal text is shorter than two characters: 5 gives
     * "05" and 12 gives "12".
     */
    private String padTwoDigits(int num) {
        if ((Integer.toString(num)).length() < 2) {
            return "0" + num;
        } else {
            return Integer.toString(num);
        }
    }

    public void initStation(BaseStation station) {
        // Logs in with no callback, so the outcome is not reported.
        sdk.loginStation(station, null);
    }

    public void loadStationParams(final BaseStation station) {
        // After login succeeds, the view is asked to load the station parameters; onFailure is
        // ignored.
        sdk.loginStation(station, new BaseStationCallback() {

            @Override
            public void onSuccess(Object result) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().getStationParams();
                }
            }

            @Override
            public void onFailure(Object result, int errMsg) {
            }

            @Override
            public void onError(Object result, int errMsg) {
                // Only error code 3 is handled: the view is sent to confirm the credentials for
                // this MAC and the station is released. This happens only while the view is alive;
                // other codes do nothing.
                if (errMsg == 0x03) {
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().forwardConfirmUserOrPassword(station.getMacAddr());
                        sdk.releaseStation(station);
                    }
                }
            }
        });
    }

    public void rebootStation(final BaseStation station) {
        // Both onFailure and onError are reported to the view as a reboot failure.
        sdk.rebootStation(station.getSDKHandler(), new BaseStationCallback() {

            @Override
            public void onSuccess(Object result) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().rebootSystemSucc();
                }
            }

            @Override
            public void onFailure(Object result, int errMsg) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().rebootSystemFail();
                }
            }

            @Override
            public void onError(Object result, int errMsg) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().rebootSystemFail();
                }
            }
        });
    }

    public void syncTime(BaseStation station) {
        // The result is cast to DevSystemTime and formatted by formatTime, so the same time-zone
        // shift applies. The view is checked before the null result.
        sdk.syncSystemTime(station.getSDKHandler(), new BaseStationCallback() {

            @Override
            public void onSuccess(Object result) {
                if (viewRef != null && viewRef.get() != null) {
                    if (result == null) {
                        return;
                    }
                    viewRef.get().syncTimeSucc(formatTime((DevSystemTime) result));
                }

            }

            @Override
            public void onFailure(Object result, int errMsg) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().syncTimeFail();
                }
            }

            @Override
            public void onError(Object result, int errMsg) {

            }
        });
    }
}
