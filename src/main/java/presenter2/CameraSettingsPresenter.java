/*
 * Connects a camera settings screen to the camera SDK. Each public method takes a Camera and sends
 * one SDK query or command, or a raw CGI command string, and passes the asynchronous reply to the
 * attached CameraSettingView. The view lives in a single field that setView fills and clearView
 * empties. Every callback that reports reads that field when the reply arrives and skips the
 * report if it is null. Some replies also write to the Camera object (sleep state, sleep schedule,
 * device info, battery info), and a few refresh methods check those cached values before asking
 * the device. Toggle setters report the requested state on success and its opposite on failure, so
 * the switch on screen returns to where it was.
 */
package presenter2;

import android.text.TextUtils;
import android.util.Log;

import app.db.CameraPersistence;
import app.util.CommonUtils;
import app.util.DateUtils;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.fossdk.sdk.ipc.BatteryInfo;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.fossdk.sdk.ipc.WifiConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;
import log.Logger2;
import ui.CameraSettingView;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraSettingsPresenter {
    /**
     * Target for every reply. It is read inside each callback at reply time, not captured when the
     * request is made, so clearing it between the request and the reply silences that reply.
     */
    private CameraSettingView view;
    /**
     * The single SDK gateway for this presenter, built when the presenter is constructed. Every
     * query and command below, including the raw CGI strings, goes through this instance.
     */
    private CameraSdkApi2 sdk = new FosSDKMethodImpl();

    /**
     * Returns the meridiem suffix for a 0..23 hour, or an empty string in 24-hour mode. Hours 12
     * to 23 count as afternoon, so 11 gives "AM", 12 gives "PM" and 0 gives "AM". In Chinese the
     * same split picks the afternoon or morning word.
     */
    private String getAmPmLabel(int hour) {
        if (CommonUtils.is12HourFormat()) {
            if (CommonUtils.isChineseLanguage()) {
                return hour > 11 ? "下午" : "上午";
            }
            return hour > 11 ? "PM" : "AM";
        }
        return "";
    }

    /**
     * Left-pads to at least two characters with a single zero. 7 gives "07", 12 stays "12", and
     * 123 passes through unchanged. The test is on the string length, so a negative single digit
     * such as -5 is already two characters and gets no zero.
     */
    private String padTwoDigits(int value) {
        return Integer.toString(value).length() < 2
                ? ("0" + value)
                : Integer.toString(value);
    }

    /**
     * Builds the display string for a device clock reading and changes the passed DevSystemTime in
     * place, so callers should not reuse it afterwards. The order is fixed: shift the hour if
     * asked, normalize it back into 0..23 together with the date, then format. Formatting before
     * normalizing could print hours such as 25 or -1.
     */
    private String formatDeviceTime(DevSystemTime time, boolean applyTimeZone) {
        if (applyTimeZone) {
            // timeZone is divided by 3600 and subtracted from the hour. For timeZone -28800 the
            // hour grows by 8, so hour 20 becomes 28, and the step below turns that into hour 4 of
            // the next day. Integer division drops any part of an hour.
            time.hour -= time.timeZone / 3600;
        }
        // Brings hour back into 0..23 after the shift and moves the date one day in the same
        // direction, rolling month and year. A single step covers any shift smaller than a day.
        if (time.hour > 23) {
            DateUtils.shiftDay(time, 1);
            time.hour -= 24;
        } else if (time.hour < 0) {
            DateUtils.shiftDay(time, -1);
            time.hour += 24;
        }
        // The zone label uses the negated offset, and it is placed before the date in both layouts
        // below.
        String timeZone = DateUtils.formatTimeZone(-time.timeZone);
        // Chinese layout is year/month/day, with the hour and minute after it. Example in 12-hour
        // mode: hour 14 and minute 5 end in "02:05 " followed by the afternoon word. The suffix is
        // computed from the 0..23 hour, not from the 12-hour value that is printed.
        if (CommonUtils.isChineseLanguage()) {
            return timeZone + time.year + "/" + padTwoDigits(time.mon) + "/"
                    + padTwoDigits(time.day) + " " + formatHour(time.hour) + ":"
                    + padTwoDigits(time.minute) + " " + getAmPmLabel(time.hour);
        }
        // Non-Chinese layout is month/day/year. Month 3 and day 9 print as "03/09/" followed by
        // the unpadded year, then the hour, minute and suffix, for example "02:05 PM" for hour 14
        // in 12-hour mode.
        return timeZone + padTwoDigits(time.mon) + "/" + padTwoDigits(time.day) + "/"
                + time.year + " " + formatHour(time.hour) + ":"
                + padTwoDigits(time.minute) + " " + getAmPmLabel(time.hour);
    }

    /**
     * In 12-hour mode, 13 prints "01", and noon and midnight print "12" before their label.
     */
    private String formatHour(int hour) {
        return padTwoDigits(CommonUtils.is12HourFormat() ? DateUtils.twelveHour(hour) : hour);
    }

    /**
     * Reads whether the Onvif switch is on and shows it. Onvif devices answer with JSON. Other
     * devices answer with a CGI reply in which the switch counts as on only when both stream
     * formats are 0. Any failure or error shows the switch off.
     */
    public void refreshOnvifStatus(final Camera camera) {
        if (camera == null) {
            return;
        }
        // The device type decides both the query and the reply format, and setOnvifStatus writes
        // through the same split.
        if (CommonUtils.isOnvifDevice(camera)) {
            sdk.getH264H265Resolution(camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView(false);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    // The reply is expected to be a JSONObject. A missing or null "enable" leaves
                    // the view untouched rather than showing off. Only the value 1 shows on.
                    JSONObject obj = (JSONObject) data;
                    try {
                        if (!obj.isNull("enable")) {
                            int enable = obj.getInt("enable");
                            if (CameraSettingsPresenter.this.view != null) {
                                CameraSettingsPresenter.this.view.showOnvifStatusView(enable == 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object data, int cmdId) {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView(false);
                    }
                }
            });
        } else {
            // The plain CGI query returns text in which each value sits between an opening and a
            // closing tag. The values are cut out with indexOf and substring rather than parsed as
            // XML.
            sdk.doCgi(camera, "cmd=getStreamFormat", new CameraCallback() {
                @Override
                public void onFailure() {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView(false);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    String response = data.toString();
                    Logger2.info("", "getStreamFormat" + response);
                    int mainStreamFormat = -1;
                    int subStreamFormat = -1;
                    try {
                        // Each value is taken only when both of its tags are present. A missing
                        // tag leaves the -1 default, which keeps the switch off. A non-numeric
                        // value throws, gets logged, and leaves that format and any later one at
                        // -1.
                        if (response.contains("<mainFormat>") && response.contains("</mainFormat>")) {
                            mainStreamFormat = Integer.parseInt(response.substring(response.indexOf("<mainFormat>") + "<mainFormat>".length(),
                                    response.indexOf("</mainFormat>")));
                        }
                        if (response.contains("<subFormat>") && response.contains("</subFormat>")) {
                            subStreamFormat = Integer.parseInt(response.substring(response.indexOf("<subFormat>") + "<subFormat>".length(),
                                    response.indexOf("</subFormat>")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The view is updated even after a parse failure. Main 0 and sub 0 show on.
                    // Main 0 with sub 2, or any -1, shows off.
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView((mainStreamFormat == 0) && (subStreamFormat == 0));
                    }
                }

                @Override
                public void onError(Object data, int cmdId) {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView(false);
                    }
                }
            });

        }


    }

    /**
     * Reads the privacy switch and reports true only when "isEnable" is 1. A failure, an error, a
     * null reply or a missing key reports nothing, so the view keeps its previous state.
     */
    public void refreshPrivacySwitch(final Camera camera) {
        sdk.getPrivacySwitch(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                try {
                    int privacySwitch = -1;
                    JSONObject obj = (JSONObject) data;
                    // The null check on the reply matters because this callback is the only path
                    // that can inform the view. A JSONException from getInt is logged and no
                    // report is made.
                    if (obj != null && !obj.isNull("isEnable")) {
                        privacySwitch = obj.getInt("isEnable");
                        if (CameraSettingsPresenter.this.view != null) {
                            CameraSettingsPresenter.this.view.onGetPrivacySwitch(privacySwitch == 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Tells the view that product information is available. If the Camera already holds a
     * ProductAllInfo, the view is told at once with no device call.
     */
    public void refreshProductInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        // Only a Camera without cached product info triggers the SDK query. The reply itself is
        // not stored here or passed to the view; the view only gets the arrival signal.
        if (camera.getProductAllInfo() == null) {
            sdk.getProductAllInfo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object data) {
                    ProductAllInfo info = (ProductAllInfo) data;

                    // A null reply means no signal to the view, so a failed lookup and an empty
                    // answer look the same from the view's side.
                    if (info == null) {
                        return;
                    }
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.onGetProductAllInfo();
                    }
                }

                @Override
                public void onError(Object data, int cmdId) {

                }
            });
        } else {
            // This branch runs in the caller's thread, unlike the callback path. The view may
            // therefore be told before this method returns.
            if (view != null) {
                view.onGetProductAllInfo();
            }
        }
    }

    /**
     * Reads the scheduled sleep configuration, but only for cameras that pass both capability
     * checks. Other cameras get no call and no view report. The parsed config and the derived
     * sleep state are stored on the Camera before the view is told.
     */
    public void refreshSleepMode(final Camera camera) {
        if (camera == null) {
            return;
        }
        // Both capabilities are required. A camera that supports sleep but not schedules is
        // handled by refreshAlexaState instead.
        if (CommonUtils.isAlexaSupported(camera) && CommonUtils.isScheduleSleepSupported(camera)) {
            sdk.getSleepConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.onGetSleepModeFail();
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    JSONObject obj = (JSONObject) data;
                    Gson gson = new Gson();
                    // The JSON reply is turned back into text and mapped onto ScheduleSleepConfig
                    // by Gson, so field names in the reply must match that class for values to
                    // land.
                    ScheduleSleepConfig scheduleSleepConfig = gson.fromJson(obj.toString(), ScheduleSleepConfig.class);
                    // state 0 means SLEEP and 1 means WAKE. Any other value leaves the Camera's
                    // previous sleep state unchanged, and the report below then reflects that
                    // older state.
                    if (scheduleSleepConfig.state == 0) {
                        camera.setAlexaState(EAlexaState.SLEEP);
                    } else if (scheduleSleepConfig.state == 1) {
                        camera.setAlexaState(EAlexaState.WAKE);
                    }
                    // The config is cached on the Camera whatever its state value, so later
                    // readers see the latest schedule even when the state mapping above did
                    // nothing.
                    camera.setScheduleSleepConfig(scheduleSleepConfig);
                    if (CameraSettingsPresenter.this.view != null) {
                        // Reports whether the camera is asleep, then also asks for the sleep view
                        // when it is. Both calls read the state just written to the Camera.
                        CameraSettingsPresenter.this.view.onGetSleepModeSucc(camera.getAlexaState() == EAlexaState.SLEEP);
                        if (camera.getAlexaState() == EAlexaState.SLEEP) {
                            CameraSettingsPresenter.this.view.loadAlexaSleepView();
                        }
                    }

                }

                @Override
                public void onError(Object data, int cmdId) {

                }
            });
        }
    }

    /**
     * Fetches the device clock and shows it as formatted text. Nothing reaches the view on
     * failure, on error or on a null reply.
     */
    public void syncCameraTime(Camera camera) {
        if (camera == null) {
            return;
        }

        // The reply of this SDK call is treated as a DevSystemTime. A reply of another type would
        // fail the cast in onSuccess.
        sdk.downloadRecordCancel(camera, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object data) {
                DevSystemTime systemTimeInfo = (DevSystemTime) data;
                if (systemTimeInfo == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    // applyTimeZone is false, so the device hour is shown as sent and only the
                    // wrap check and the zone label apply.
                    String formatDeviceTime = CameraSettingsPresenter.this.formatDeviceTime(systemTimeInfo, false);
                    CameraSettingsPresenter.this.view.onSyncCameraTimeSucc(formatDeviceTime);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
            }
        });
    }

    /**
     * Reads the device's prompt voice setting. A failure or an error tells the view; a null reply
     * is silently dropped.
     */
    public void refreshTipVoiceState(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getTipVoiceState(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetTipVoiceStateFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                String info = (String) data;
                if (info == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    // Only the exact string "1" counts as on. "0", "true" or an empty string all
                    // report off.
                    CameraSettingsPresenter.this.view.onGetTipVoiceStateSucc(info.equals("1"));
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetTipVoiceStateFail();
                }
            }
        });

    }

    /**
     * Reads which video source the camera is using and passes the raw integer to the view. A
     * missing "src" key or a null reply gives no report.
     */
    public void refreshVideoStreamSource(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getVideoSource(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                JSONObject srcObj = (JSONObject) data;
                int src = -1;
                // The view call sits inside the try, so a getInt failure skips the report instead
                // of sending -1.
                if (srcObj != null && !srcObj.isNull("src")) {
                    try {
                        src = srcObj.getInt("src");
                        if (CameraSettingsPresenter.this.view != null) {
                            CameraSettingsPresenter.this.view.getVideoStreamSourceSucc(src);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Reads the voice activation status and passes it on as an Integer without any mapping.
     * Failures are silent.
     */
    public void refreshVoiceActivationStatus(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getVoiceActivationStatus(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    // The reply must be an Integer; this cast is the only type check on it.
                    CameraSettingsPresenter.this.view.onGetVoiceActivationStatusSucc((Integer) data);
                }

            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Loads the voice leave-message settings into a LeaveMsgInfo and gives it to the view. A
     * failure or an error gives the view null, so the view must accept null as "unknown".
     */
    public void refreshVoiceLeaveMessage(Camera camera) {
        if (camera == null) {
            return;
        }
        // The same split as refreshOnvifStatus: Onvif devices answer with JSON keys, other devices
        // with tagged CGI text, and both are mapped onto the same four LeaveMsgInfo fields.
        if (CommonUtils.isOnvifDevice(camera)) {
            sdk.getVoiceLeaveMessageInfo(camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.loadVoiceLeaveMessageView(null);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    JSONObject obj = (JSONObject) data;
                    // A field whose key is missing or null keeps whatever the new LeaveMsgInfo
                    // holds. The object is still sent even if the try block stops part way.
                    LeaveMsgInfo info = new LeaveMsgInfo();
                    try {
                        if (!obj.isNull("enable")) {
                            info.isEnable = obj.getInt("enable");
                        }
                        if (!obj.isNull("msgType")) {
                            info.LeaveMsgType = obj.getInt("msgType");
                        }
                        if (!obj.isNull("ringType")) {
                            info.LeaveMsgRingtone = obj.getInt("ringType");
                        }
                        if (!obj.isNull("existAudioFile")) {
                            info.isExistAudiofile = obj.getInt("existAudioFile");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.loadVoiceLeaveMessageView(info);
                    }
                }

                @Override
                public void onError(Object data, int cmdId) {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.loadVoiceLeaveMessageView(null);
                    }

                }
            });
        } else {
            // The tag names in this CGI reply differ from the JSON keys above; for example
            // "LeaveMsgType" here matches "msgType" there. Both map onto info.LeaveMsgType.
            sdk.doCgi(camera, "cmd=getLeaveMsgInfo", new CameraCallback() {
                @Override
                public void onFailure() {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.loadVoiceLeaveMessageView(null);
                    }
                }

                @Override
                public void onSuccess(Object data) {

                    String response = data.toString();
                    LeaveMsgInfo info = new LeaveMsgInfo();
                    Logger2.info("", "getLeaveMsgInfo" + response);
                    try {
                        // Each tag pair is read only if both tags exist. A bad number stops
                        // parsing at that field, and the fields after it keep their defaults.
                        if (response.contains("<isEnable>") && response.contains("</isEnable>")) {
                            info.isEnable = Integer.parseInt(response.substring(response.indexOf("<isEnable>") + "<isEnable>".length(),
                                    response.indexOf("</isEnable>")));
                        }
                        if (response.contains("<LeaveMsgType>") && response.contains("</LeaveMsgType>")) {
                            info.LeaveMsgType = Integer.parseInt(response.substring(response.indexOf("<LeaveMsgType>") + "<LeaveMsgType>".length(),
                                    response.indexOf("</LeaveMsgType>")));
                        }
                        if (response.contains("<LeaveMsgRingtone>") && response.contains("</LeaveMsgRingtone>")) {
                            info.LeaveMsgRingtone = Integer.parseInt(response.substring(response.indexOf("<LeaveMsgRingtone>") + "<LeaveMsgRingtone>".length(),
                                    response.indexOf("</LeaveMsgRingtone>")));
                        }
                        if (response.contains("<isExistAudiofile>") && response.contains("</isExistAudiofile>")) {
                            info.isExistAudiofile = Integer.parseInt(response.substring(response.indexOf("<isExistAudiofile>") + "<isExistAudiofile>".length(),
                                    response.indexOf("</isExistAudiofile>")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent even when parsing failed part way, so the view can receive a partly
                    // filled LeaveMsgInfo rather than null.
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.loadVoiceLeaveMessageView(info);
                    }
                }

                @Override
                public void onError(Object data, int cmdId) {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.loadVoiceLeaveMessageView(null);
                    }
                }
            });
        }
    }

    /**
     * Reads the wide dynamic range switch. The reply must be an Integer, and it is shown on only
     * when it equals 1.
     */
    public void refreshWdrSwitch(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getWdrMode(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                int controlAction = (Integer) data;
                if (CameraSettingsPresenter.this.view != null) {
                    // Writing 1 == controlAction instead of the reverse has no effect on the
                    // result; any value other than 1 shows off.
                    CameraSettingsPresenter.this.view.onGetWDRSwitch(1 == controlAction);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Reads the Wi-Fi configuration and forwards the whole WifiConfig. A reply without an SSID is
     * treated as no answer.
     */
    public void refreshWifiConfig(final Camera camera) {
        if (camera == null) {
            return;
        }

        sdk.getWifiConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                WifiConfig config = (WifiConfig) data;
                // A null SSID returns before the view is touched, so the view never receives a
                // config whose ssid is null.
                if (config == null || config.ssid == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetWifiConfigSucc(config);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Asks the camera to reboot and reports success or failure. The onError path reports nothing,
     * unlike onFailure.
     */
    public void restartCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.rebootSystem(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onRestartCameraFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onRestartCameraSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Routes a sleep toggle to the SDK sleep call or wake call. Both helpers update the Camera's
     * cached sleep state only on success.
     */
    public void setSleepMode(Camera camera, boolean isToEnable) {
        if (camera == null) {
            return;
        }
        if (isToEnable) {
            enableSleepMode(camera);
        } else {
            disableSleepMode(camera);
        }

    }

    /**
     * Sets auto-accept for video calls to 1 or 0. Only success reaches the view.
     */
    public void setAutoAcceptVideoCall(Camera camera, boolean isToEnable) {
        if (camera == null) {
            return;
        }
        // n is final so the callback can report exactly the value that was sent, not a value read
        // back from the device.
        final int n = isToEnable ? 1 : 0;
        sdk.setAutoVideoCall(camera.getHandlerNO(), n, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    // The view gets the requested 1 or 0, which matches what
                    // refreshAutoAcceptVideoCall would report from the device.
                    CameraSettingsPresenter.this.view.showAutoAcceptVideoCallSate(n);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Sends vertical flip as 1 or 0. On success the switch shows the requested state. On failure
     * or error it shows the opposite, which puts a switch the user just toggled back where it was.
     */
    public void setVerticalFlip(Camera mCurrentCamera,
                                final boolean isToCheck) {
        if (mCurrentCamera == null) {
            return;
        }
        sdk.setFlipVideo(mCurrentCamera.getHandlerNO(), isToCheck ? 1 : 0, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    // Example: the user checks the box, so isToCheck is true; the call fails, so
                    // the view gets false and the box unchecks.
                    CameraSettingsPresenter.this.view.onGetVerticalFlipSwitch(!isToCheck);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetVerticalFlipSwitch(isToCheck);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetVerticalFlipSwitch(!isToCheck);
                }
            }
        });
    }

    /**
     * Sends the CGI command "cmd=focusLock" and reports the result as a toast.
     */
    public void resetPtz(Camera camera) {
        if (camera == null) {
            return;
        }
        // doCgi takes the whole Camera, unlike the calls above that pass only getHandlerNO().
        sdk.doCgi(camera, "cmd=focusLock", new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    // The toast is shown only while a view is attached, so a reply after clearView
                    // gives no message even though the toast does not go through the view.
                    ToastUtil.showCenterToast(R.string.camera_advanced_setting_view_reset_ptz_failure);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    ToastUtil.showCenterToast(R.string.camera_advanced_setting_view_reset_ptz_successful);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    ToastUtil.showCenterToast(R.string.camera_advanced_setting_view_reset_ptz_failure);
                }
            }
        });
    }

    /**
     * Sets the HDR mode through a CGI command and moves the HDR switch on the view to the
     * requested state or back to the opposite, like the other toggle setters.
     */
    public void setHdrMode(Camera camera, final boolean isToCheckHdr) {
        // mode=1 for on and mode=0 for off. refreshHdrMode reads the same value back from the
        // "mode" tag.
        String cmd = "cmd=setHdrMode&mode=" + (isToCheckHdr ? 1 : 0);
        sdk.doCgi(camera, cmd, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetHDRSwitch(!isToCheckHdr);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetHDRSwitch(isToCheckHdr);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetHDRSwitch(!isToCheckHdr);
                }
            }
        });
    }

    /**
     * Sets the speaker volume and echoes the requested volume on success. Failure and error both
     * report -1, so the view cannot tell them apart.
     */
    public void setIpcSpeakVolume(Camera camera, final int volume) {
        if (camera == null) {
            return;
        }
        sdk.setSpeakVolume(camera.getHandlerNO(), volume, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    // -1 is passed to the fail callback as its argument; it is not a volume.
                    CameraSettingsPresenter.this.view.onSetIPCSpeakVolumeFail(-1);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetIPCSpeakVolumeSucc(volume);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetIPCSpeakVolumeFail(-1);
                }
            }
        });
    }

    /**
     * Sets the device audio volume. Unlike setIpcSpeakVolume, success reports the Integer the
     * device returned rather than the requested volume.
     */
    public void setIpcVolume(Camera camera, final int volume) {
        if (camera == null) {
            return;
        }
        sdk.setIPCVolume(camera, volume, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetIPCVolumeFail(-1);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // A null returned value stops here, so neither the success nor the fail callback
                // runs.
                Integer volumeInfo = (Integer) data;
                if (volumeInfo == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetIPCVolumeSucc(volumeInfo);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetIPCVolumeFail(-1);
                }
            }
        });
    }

    /**
     * Sets the intelligent speaker mode to the given n. Success and failure reach the view;
     * onError does not.
     */
    public void setIntelligentSpeaker(Camera camera,int n) {
        sdk.setIntelligentSpeaker(camera.getHandlerNO(),n, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetIntelligentSpeakerFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetIntelligentSpeakerSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Sets the LED state to the given value and reports plain success or failure without echoing
     * the value.
     */
    public void setLedState(Camera camera, final int ledState) {
        if (camera == null) {
            return;
        }
        sdk.setLedState(camera, ledState, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetLedStateFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetLedStateSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetLedStateFail();
                }
            }
        });
    }

    /**
     * Sends horizontal flip through setMirrorVideo, with the same spring-back on failure as
     * setVerticalFlip.
     */
    public void setHorizontalFlip(Camera camera, final boolean isToCheck) {
        if (camera == null) {
            return;
        }
        sdk.setMirrorVideo(camera.getHandlerNO(), isToCheck ? 1 : 0, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    // A failure reports !isToCheck so the horizontal flip switch returns to its
                    // previous position.
                    CameraSettingsPresenter.this.view.onGetHorizontalFlipSwitch(!isToCheck);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetHorizontalFlipSwitch(isToCheck);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetHorizontalFlipSwitch(!isToCheck);
                }
            }
        });
    }


    /**
     * Skips to the next track. Only success is reported; failures leave the view unchanged.
     */
    public void setMusicPlayNext(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.setMusicPlayNext(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetMusicPlayNextSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Goes back to the previous track, reporting only success, like setMusicPlayNext.
     */
    public void setMusicPlayPrevious(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.setMusicPlayPre(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetMusicPlayPreSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Starts playback with the given state info. Success reports a start. Failure uses the shared
     * start/stop fail callback that stopMusic also uses.
     */
    public void setMusicStartStop(Camera camera, MusicPlayStateInfo info) {
        if (camera == null) {
            return;
        }
        sdk.startMusicPlay(camera, info, new CameraCallback() {
            @Override
            public void onFailure() {
                // The same fail callback as in stopMusic, so the view must work out from its own
                // state which action failed.
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetMusicStartStopPlayFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetMusicStartPlaySucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetMusicStartStopPlayFail();
                }
            }
        });
    }

    /**
     * Stops playback. Success has its own stop callback, while failure shares the callback used by
     * setMusicStartStop.
     */
    public void stopMusic(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.setMusicPlayStop(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    // Shared fail callback; see setMusicStartStop.
                    CameraSettingsPresenter.this.view.onSetMusicStartStopPlayFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetMusicStopPlaySucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetMusicStartStopPlayFail();
                }
            }
        });
    }

    /**
     * Sets mute to the given n and reports plain success or failure. The value is not echoed, so
     * the view has to remember what it asked for.
     */
    public void setMute(Camera camera, final int n) {
        if (camera == null) {
            return;
        }
        sdk.setMute(camera.getHandlerNO(), n, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.setMuteFaild();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.setMuteSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.setMuteFaild();
                }
            }
        });
    }

    /**
     * Sets network auto-adaptability to n. Only success or failure is reported, with no value.
     */
    public void setNetworkAdapt(final Camera camera, final int n) {
        if (camera == null) {
            return;
        }
        sdk.setNetworkAutoAdaptability(camera, n, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetNetworkAdaptFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetNetworkAdaptSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetNetworkAdaptFail();
                }
            }
        });
    }

    /**
     * Sets the night light to the given status and reports success or failure without the value.
     */
    public void setNightLight(Camera camera, final int nSetNightlightStatus) {
        if (camera == null) {
            return;
        }
        sdk.setNightLightState(camera, nSetNightlightStatus, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetNightLightFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetNightLightSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetNightLightFail();
                }
            }
        });
    }

    /**
     * Attaches the view that all later callbacks report to. Replies already in flight will also
     * reach this view, because callbacks read the field when they run.
     */
    public void setView(CameraSettingView view) {
        this.view = view;
    }

    /**
     * Writes an OSD setting and reports the result under the device-name callbacks. setOsdHumility
     * and setOsdTime make the same SDK call and differ only in which view callbacks they use.
     */
    public void setOsdDeviceName(final Camera camera, OSDSetting osdSetting) {
        if (camera == null) {
            return;
        }
        sdk.setOsdSetting(camera, osdSetting, new CameraCallback() {

            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDDeviceNameFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                // A null OSDSetting in reply is treated as no answer: neither success nor failure
                // is reported.
                OSDSetting info = (OSDSetting) data;
                if (info == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDDeviceNameSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDDeviceNameFail();
                }
            }
        });
    }

    /**
     * Detaches the view. Pending SDK replies still arrive but skip all view calls. resetPtz also
     * skips its toasts.
     */
    public void clearView() {
        view = null;
    }

    /**
     * Writes an OSD setting through the same SDK call as setOsdDeviceName and reports to the
     * humility callbacks.
     */
    public void setOsdHumility(Camera camera, OSDSetting osdSetting) {
        if (camera == null) {
            return;
        }
        sdk.setOsdSetting(camera, osdSetting, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDHumilityFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                OSDSetting info = (OSDSetting) data;
                if (info == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDHumilitySucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDHumilityFail();
                }
            }
        });
    }

    /**
     * Writes an OSD setting and reports to the OSD time callbacks. A null reply gives no callback
     * at all.
     */
    public void setOsdTime(Camera camera, OSDSetting osdSetting) {
        if (camera == null) {
            return;
        }
        sdk.setOsdSetting(camera, osdSetting, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDTimeFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                OSDSetting info = (OSDSetting) data;
                if (info == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDTimeSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetOSDTimeFail();
                }
            }
        });

    }

    /**
     * Shows the sleep state for cameras that pass the capability check. If the Camera already
     * holds a state, that cached value is shown with no device call. Otherwise the state is
     * fetched, stored on the Camera, and then shown.
     */
    public void refreshAlexaState(final Camera camera) {
        if (camera == null) {
            return;
        }

        if (CommonUtils.isAlexaSupported(camera)) {
            // A null state means it has never been loaded. refreshSleepMode, the sleep toggles and
            // setSleepSchedule all fill it, after which this method stops querying.
            if (camera.getAlexaState() == null) {
                sdk.getAlexaState(camera.getHandlerNO(), new CameraCallback() {
                    @Override
                    public void onFailure() {
                        if (CameraSettingsPresenter.this.view != null) {
                            CameraSettingsPresenter.this.view.onGetSleepModeFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        int jsonInt = (Integer) data;
                        // The integer reply is mapped through EAlexaState.getElexaState before
                        // being stored, so the view reads the stored enum, not the raw number.
                        camera.setAlexaState(EAlexaState.getElexaState(jsonInt));
                        if (CameraSettingsPresenter.this.view != null) {
                            CameraSettingsPresenter.this.view.onGetSleepModeSucc(camera.getAlexaState() == EAlexaState.SLEEP);
                            if (camera.getAlexaState() == EAlexaState.SLEEP) {
                                CameraSettingsPresenter.this.view.loadAlexaSleepView();
                            }
                        }
                    }

                    @Override
                    public void onError(Object data, int cmdId) {

                    }
                });
            } else {
                // The cached path reports in the caller's thread with the same two steps as the
                // fetch path: the sleep flag, then the sleep view when asleep.
                if (view != null) {
                    view.onGetSleepModeSucc(camera.getAlexaState() == EAlexaState.SLEEP);
                    if (camera.getAlexaState() == EAlexaState.SLEEP) {
                        CameraSettingsPresenter.this.view.loadAlexaSleepView();
                    }
                }
            }
        }

    }

    /**
     * Writes the Onvif switch that refreshOnvifStatus reads. Onvif devices get 1 or 0 through a
     * single call. Other devices get the main stream format and then the sub stream format as two
     * chained commands.
     */
    public void setOnvifStatus(final Camera camera, final boolean isToCheck) {
        if (camera == null) {
            return;
        }
        if (CommonUtils.isOnvifDevice(camera)) {
            sdk.setH264H265Resolution(camera.getHandlerNO(), isToCheck ? 1 : 0, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView(false);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView(isToCheck);
                    }
                }

                @Override
                public void onError(Object data, int cmdId) {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.showOnvifStatusView(false);
                    }
                }
            });
        } else {
            // A single value is used for both the main and sub formats: 0 when enabling and 2 when
            // disabling. refreshOnvifStatus reads the switch as on only when both formats are 0.
            final int subStreamFormat = isToCheck ? 0 : 2;
            String setMainStreamFormatCmd = "cmd=setMainStreamFormat&format=" + subStreamFormat;
            sdk.doCgi(camera, setMainStreamFormatCmd, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (view != null) {
                        view.showOnvifStatusView(false);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    Logger2.info("", "setMainStreamFormat" + data.toString());
                    String setSubStreamFormatCmd = "cmd=setSubStreamFormat&format=" + subStreamFormat;
                    // The sub stream command is sent only after the main one succeeds, so the two
                    // are never in flight together. If this second call fails, the main format has
                    // already been written while the view shows off.
                    sdk.doCgi(camera, setSubStreamFormatCmd, new CameraCallback() {
                        @Override
                        public void onFailure() {
                            if (view != null) {
                                view.showOnvifStatusView(false);
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                            Logger2.info("", "setSubStreamFormat" + data.toString());
                            if (view != null) {
                                view.showOnvifStatusView(isToCheck);
                            }
                        }

                        @Override
                        public void onError(Object data, int cmdId) {
                            // An error on the second step also shows off, like the first step's
                            // failure paths.
                            if (view != null) {
                                view.showOnvifStatusView(false);
                            }
                        }
                    });
                }

                @Override
                public void onError(Object data, int cmdId) {
                    if (view != null) {
                        view.showOnvifStatusView(false);
                    }
                }
            });
        }
    }

    /**
     * Reads the auto-accept video call setting and passes the device Integer to the same view
     * method that setAutoAcceptVideoCall uses.
     */
    public void refreshAutoAcceptVideoCall(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getAutoVideoCall(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    // The cast requires an Integer reply. Failures and errors are silent.
                    CameraSettingsPresenter.this.view.showAutoAcceptVideoCallSate((Integer) data);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Sends rotation flip through setMirrorFlip, with the same spring-back on failure as the other
     * flip toggles.
     */
    public void setRotationFlip(Camera mCurrentCamera,
                                final boolean isToCheck) {
        if (mCurrentCamera == null) {
            return;
        }
        sdk.setMirrorFlip(mCurrentCamera.getHandlerNO(), isToCheck ? 1 : 0, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetRotationFlipSwitch(!isToCheck);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetRotationFlipSwitch(isToCheck);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetRotationFlipSwitch(!isToCheck);
                }
            }
        });
    }

    /**
     * Loads device info into the Camera once. It makes no view call; later readers get the info
     * from the Camera.
     */
    public void refreshDeviceInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        // No query is sent while a firmware upgrade is in progress, and no query is sent once info
        // is cached.
        if (camera.getIsFirmwareUpgrading()) {
            return;
        }
        // Only a Camera without cached info triggers the query, so calling this repeatedly costs
        // one request until it succeeds.
        if (camera.getDeviceInfo() == null) {
            sdk.getDevInfo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object data) {
                    if (data == null) {
                        return;
                    }

                    DevInfo devInfo = (DevInfo) data;
                    // The DevInfo is stored as returned. A null reply is dropped above, so a
                    // stored value is never overwritten with null here.
                    camera.setDeviceInfo(devInfo);
                }

                @Override
                public void onError(Object data, int cmdId) {
                }
            });
        }
    }

    /**
     * Writes a sleep schedule, with the same two capability checks as refreshSleepMode. Cameras
     * lacking either capability get no call and no report.
     */
    public void setSleepSchedule(Camera camera, ScheduleSleepConfig scheduleSleepConfig) {
        if (camera == null) {
            return;
        }
        if (CommonUtils.isAlexaSupported(camera) && CommonUtils.isScheduleSleepSupported(camera)) {
            sdk.setSleepConfig(camera, scheduleSleepConfig, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.onSetSleepModeFail();
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    JSONObject obj1 = (JSONObject) obj;
                    // Success marks the Camera as awake and reports false, whatever the schedule
                    // says, so the cached state refreshAlexaState reads becomes WAKE.
                    camera.setAlexaState(EAlexaState.WAKE);
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.onSetSleepModeSucc(false);
                    }
                }

                @Override
                public void onError(Object data, int cmdId) {

                }
            });
        }
    }

    /**
     * Asks the SDK for the device state with no callback, so no view method runs from here and
     * nothing in this presenter sees the reply.
     */
    public void refreshDeviceState(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getDeviceState() == null || !TextUtils.isEmpty("7936")) {
            // The null callback means any result is handled, if at all, inside the SDK.
            sdk.getDeviceState(camera, null);
        }
    }

    /**
     * Puts the camera to sleep. On success it caches SLEEP on the Camera before telling the view,
     * so a following refreshAlexaState uses the cache.
     */
    private void enableSleepMode(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.alexaSleep(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetSleepModeFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The state is written before the view call, so a view that reads the Camera
                // during onSetSleepModeSucc already sees SLEEP.
                camera.setAlexaState(EAlexaState.SLEEP);
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetSleepModeSucc(true);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Wakes the camera. On success it caches WAKE before telling the view, mirroring
     * enableSleepMode. Errors are silent.
     */
    private void disableSleepMode(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.alexaWakeUp(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetSleepModeFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                camera.setAlexaState(EAlexaState.WAKE);
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetSleepModeSucc(false);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Writes the prompt voice setting as a boolean and reports plain success or failure. The value
     * is not echoed.
     */
    public void setTipVoiceState(Camera camera, final boolean value) {
        if (camera == null) {
            return;
        }
        sdk.setTipVoiceState(camera, value, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetTipVoiceStateFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetTipVoiceStateSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetTipVoiceStateFail();
                }
            }
        });
    }

    /**
     * Reads battery status, copies it into the Camera's BatteryInfo, and saves the raw JSON for
     * the current account. It makes no view call.
     */
    public void refreshBatteryStatus(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getDeviceBatteryStatus(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                Logger2.debug("", "getDeviceBatteryStatus:" + data);
                if (data == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) data;
                // -1 marks a field as not received; chargeType keeps -1 if its key is missing.
                int quantity = -1;
                int isCharge = -1;
                int chargeType = -1;

                try {
                    if (!jsonObject.isNull("quantity")) {
                        quantity = jsonObject.getInt("quantity");
                    }
                    if (!jsonObject.isNull("ischarge")) {
                        isCharge = jsonObject.getInt("ischarge");
                    }
                    if (!jsonObject.isNull("chargeType")) {
                        chargeType = jsonObject.getInt("chargeType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BatteryInfo batteryInfo = camera.getBatteryInfo();
                // BatteryInfo is updated only when both quantity and charge state arrived.
                // chargeType is then copied even if it is still -1.
                if (quantity != -1 && isCharge != -1) {
                    batteryInfo.quantity = quantity;
                    batteryInfo.isCharge = isCharge;
                    batteryInfo.chargeType = chargeType;
                }

                // The raw JSON is saved under the current user name even when the in-memory update
                // above was skipped.
                CameraPersistence.saveBatteryStatus(camera, Account.getInstance().getUserName(), jsonObject.toString());

            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Sets the voice activation status to the given value and reports success or failure without
     * the value.
     */
    public void setVoiceActivationStatus(Camera camera, int status) {
        if (camera == null) {
            return;
        }
        sdk.setVoiceActivationStatus(camera.getHandlerNO(), status, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetVoiceActivationStatusFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetVoiceActivationStatusSucc();
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onSetVoiceActivationStatusFail();
                }
            }
        });
    }

    /**
     * Reads the flip and mirror settings and passes the raw reply object to the view. A null reply
     * is dropped.
     */
    public void refreshFlipMirror(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getFlipMirrorVideo(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    view.onGetFlipMirrorFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                Logger2.debug("", "onFosSDKReturnSucc data" + data.toString());

                if (view != null) {
                    // The reply goes through unparsed, so its shape is defined by the SDK and the
                    // view.
                    view.onGetFlipMirrorSucc(data);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (view != null) {
                    view.onGetFlipMirrorFail();
                }
            }
        });
    }

    /**
     * Sends the wide dynamic range switch as a boolean, with spring-back on failure like the flip
     * toggles. refreshWdrSwitch reads it back as 1 or not.
     */
    public void setWdrSwitch(Camera mCurrentCamera, final boolean isToCheck) {
        if (mCurrentCamera == null) {
            return;
        }
        sdk.setWdrSwitch(mCurrentCamera, isToCheck, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetWDRSwitch(!isToCheck);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetWDRSwitch(isToCheck);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetWDRSwitch(!isToCheck);
                }
            }
        });
    }

    /**
     * Reads HDR mode from the "mode" tag of the CGI reply. It reports only when the tag is
     * present, with 1 showing on; failures and errors leave the switch unchanged.
     */
    public void refreshHdrMode(final Camera camera) {
        sdk.doCgi(camera, "cmd=getHdrMode", new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                int mode = -1;
                String response = data.toString();
                Logger2.info("", "getHdrMode" + response);
                try {
                    // The view call sits inside the tag check, so a reply without both tags, or
                    // with a non-numeric value, reports nothing.
                    if (response.contains("<mode>") && response.contains("</mode>")) {
                        mode = Integer.parseInt(response.substring(response.indexOf("<mode>") + "<mode>".length(),
                                response.indexOf("</mode>")));
                        if (view != null) {
                            view.onGetHDRSwitch(1 == mode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Reads the speaker volume and passes the integer to the view. Failures report -1 as the fail
     * argument.
     */
    public void refreshIpcSpeakVolume(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getSpeakVolume(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetIPCSpeakVolumeFail(-1);
                }
            }

            @Override
            public void onSuccess(Object data) {
                int resultSpeakVolume = (int) data;
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetIPCSpeakVolumeSucc(resultSpeakVolume);
                }

            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetIPCSpeakVolumeFail(-1);
                }
            }
        });
    }

    /**
     * Reads the device audio volume. A null Integer is dropped without a report; failure and error
     * report -1.
     */
    public void refreshIpcVolume(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getAudioVolume(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetIPCVolumeFail(-1);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The boxed Integer is checked for null before use, so a null reply stops here
                // instead of failing on unboxing.
                Integer volumeInfo = (Integer) data;
                if (volumeInfo == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetIPCVolumeSucc(volumeInfo);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetIPCVolumeFail(-1);
                }
            }
        });
    }

    /**
     * Reads the intelligent speaker setting and passes the raw "enable" integer to the view. A
     * missing key gives no report.
     */
    public void refreshIntelligentSpeaker(Camera camera) {
        sdk.getIntelligentSpeaker(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    JSONObject obj = (JSONObject) data;
                    // This callback checks the view before parsing, so with no view attached the
                    // JSON is not read at all.
                    if (!obj.isNull("enable")) {
                        int enable = -1;
                        try {
                            enable = obj.getInt("enable");
                            view.onGetIntelligentSpeakerSucc(enable);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Reads the LED state and reports true only for 1. Failure and error use the fail callback,
     * and a null reply is dropped.
     */
    public void refreshLedState(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getLedState(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetLedStateFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }

                int checkStatus = (int) data;
                if (CameraSettingsPresenter.this.view != null) {
                    // Any value other than 1, including 0 or unexpected codes, reports false.
                    if (checkStatus == 1) {
                        CameraSettingsPresenter.this.view.onGetLedStateSucc(true);
                    } else {
                        CameraSettingsPresenter.this.view.onGetLedStateSucc(false);
                    }
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetLedStateFail();
                }
            }
        });
    }

    /**
     * Reads the current track name for the given play state. Both camera and info must be
     * non-null, or nothing is sent.
     */
    public void refreshPlayMusicName(Camera camera, MusicPlayStateInfo info) {
        if (camera == null || info == null) {
            return;
        }
        sdk.getMusicPlayName(camera, info, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetPlayMusicNameFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                String musicName = (String) data;
                if (musicName == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetPlayMusicNameSucc(musicName);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetPlayMusicNameFail();
                }
            }
        });
    }

    /**
     * Reads the music play state and passes the MusicPlayStateInfo to the view. That object can
     * then be handed to refreshPlayMusicName or setMusicStartStop.
     */
    public void refreshMusicState(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getMusicPlayState(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetMusicStateFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                MusicPlayStateInfo state = (MusicPlayStateInfo) data;

                if (state == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetMusicStateSucc(state);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetMusicStateFail();
                }
            }
        });
    }

    /**
     * Reads the mute setting and passes the Integer to the view. Failure and error use
     * getMuteFaild.
     */
    public void refreshMute(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getMute(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.getMuteFaild();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.getMuteSucc((Integer) data);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.getMuteFaild();
                }
            }
        });
    }

    /**
     * Reads network auto-adaptability as a String and forwards it unchanged. A null String is
     * dropped.
     */
    public void refreshNetworkAdapt(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getNetworkAutoAdaptability(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetNetworkAdaptFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                String networkAdapt = (String) data;
                if (networkAdapt == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetNetworkAdaptSucc(networkAdapt);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetNetworkAdaptFail();
                }
            }
        });
    }

    /**
     * Reads the night light state. Failure and error report off through the success callback, not
     * a fail callback, so the switch shows off whenever the state is unknown.
     */
    public void refreshNightLight(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getNightLightState(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                // Off is shown on failure, the same as a device reply of 0.
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetNightLightSucc(false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }

                int checkStatus = (int) data;
                if (checkStatus == 1) {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.onGetNightLightSucc(true);
                    }
                } else {
                    if (CameraSettingsPresenter.this.view != null) {
                        CameraSettingsPresenter.this.view.onGetNightLightSucc(false);
                    }
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetNightLightSucc(false);
                }
            }
        });
    }

    /**
     * Reads night vision settings and passes the reply to the view as a JSONObject. Failures are
     * silent.
     */
    public void refreshNightVision(Camera camera) {
        sdk.getNightVision(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.getNightVision((JSONObject) data);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {

            }
        });
    }

    /**
     * Reads the OSD setting and gives the OSDSetting to the view. setOsdDeviceName, setOsdHumility
     * and setOsdTime write settings of this type.
     */
    public void refreshOsdSetting(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getOsdSetting(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetOSDSettingFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                OSDSetting info = (OSDSetting) data;
                // Logged before the null check, so a null reply appears in the log as Gson's
                // "null" text before the method returns.
                Log.d("_fosSDKMethod", "_fosSDKMethod  onFosSDKReturnSucc osd=" + new Gson().toJson(info));
                if (info == null) {
                    return;
                }
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetOSDSettingSucc(info);
                }
            }

            @Override
            public void onError(Object data, int cmdId) {
                if (CameraSettingsPresenter.this.view != null) {
                    CameraSettingsPresenter.this.view.onGetOSDSettingFail();
                }
            }
        });
    }
}
