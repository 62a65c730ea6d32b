package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CrossLineDetectConfig;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ScheduleCruiseConfig;
import com.google.gson.Gson;
import com.ivyio.sdk.DiscoveryNode;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.StringUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import command.CameraCommandSender;
import log.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each operation runs its blocking SDK or camera command on ActivityStack.executor. Results are
 * posted through mainHandler, so callbacks run on the main looper thread.
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {
    private static final String TAG = "FosSDKMethodImpl";
    Handler mainHandler = new Handler(Looper.getMainLooper());
    ArrayList pendingList;
    private int callCount = 0;

    @Override
    public void applyFlagToChannel(final int flagId, final boolean isOn, final CameraCallback callback) {
        // setAlexaEnabled receives (isOn, flagId), the reverse of this method's parameter order.
        ActivityStack.executor.execute(() -> setAlexaEnabled(isOn, flagId, callback));
    }

    @Override
    public void runCameraTask(Camera camera, final CameraCallback callback) {
        ActivityStack.executor.execute(new PrivacyZoneTask(this, camera, callback));
    }

    @Override
    public void runCameraAction(Camera camera, final CameraCallback callback) {
        ActivityStack.executor.execute(new SetScheduleRecordConfigTask(this, camera, callback));
    }

    @Override
    public void runCameraTaskWithInt(Camera camera, int value, final CameraCallback callback) {
        ActivityStack.executor.execute(new NightLightTask(this, camera, value, callback));
    }

    @Override
    public DiscoveryNode findDiscoveryNode(String str) {
        String str2 = str.toLowerCase(Locale.US);
        DiscoveryNode[] discoveryNodeArr = new DiscoveryNode[50];
        int discovery = FosSdkJNI.Discovery2(discoveryNodeArr, 50);
        Logger2.d(TAG, "FosSdkJNI.Discovery2:搜索到的ipc数为：" + discovery);
        // The buffer holds 50 slots, so a larger count can't be read from it and no node is
        // returned. A negative count skips the loop and also returns null.
        if (discovery > 50) {
            return null;
        }
        // a 24-character UID is also matched by its first 20 characters
        String substring = str2.length() == 24 ? str2.substring(0, 20) : str2;

        for (int i = 0; i < discovery; i++) {
            DiscoveryNode discoveryNode = discoveryNodeArr[i];
            Logger2.d(TAG, "discoveryDeviceInWLAN temp.uid=" + discoveryNode.uid + " temp.type=" + discoveryNode.type);
            // nodes of type 1003, 1001 and 2 are skipped
            int type = discoveryNode.type;
            if (type != 1003 && type != 1001 && type != 2) {
                String str3 = discoveryNode.uid.toLowerCase(Locale.US);
                String mac = discoveryNode.mac.toLowerCase(Locale.US);
                Logger2.d(TAG, "deviceUID=" + str3 + " temp.uid=" + discoveryNode.uid + " temp.type=" + discoveryNode.type);
                String shortUid = str3.length() == 24 ? str3.substring(0, 20) : str3;
                if ((str3.equals(str2) || shortUid.equals(substring)) && !discoveryNode.ip.equals("0.0.0.0")
                        && !discoveryNode.ip.equals("192.168.233.233")
                        || mac.equals(str2) && !discoveryNode.ip.equals("0.0.0.0") && !discoveryNode.ip.equals("192.168.233.233")
                        || discoveryNode.ip.equals(str2) && !discoveryNode.ip.equals("0.0.0.0") && !discoveryNode.ip.equals("192.168.233.233")) {
                    return discoveryNode;
                }
            }
        }
        return null;
    }

    @Override
    public void dispatchCameraTask(Camera camera, final CameraCallback callback) {
        ActivityStack.executor.execute(new GetTipVoiceStateTask(this, camera, callback));
    }

    @Override
    public void submitCameraTask(Camera camera, final CameraCallback callback) {
        // Unlike execute, submit holds any exception thrown by the task in the returned Future.
        // That Future is discarded here, so the exception is not reported.
        ActivityStack.executor.submit(new LoginCameraTask(this, camera, callback));
    }

    @Override
    public void openDoorBellVideo(final Camera camera, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            public void run() {
                int handlerNO = camera.createDoorbellCallHandlerNO();
                // A non-positive handle means there is no usable call handle. Failure is reported
                // without calling the SDK.
                if (handlerNO <= 0) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                    return;
                }
                Logger2.i(TAG, "门铃项目doorBellOpenVideo start");
                // This is a shared static start time, and the next log line measures against it.
                // Each call overwrites it.
                com.zendevo.zendevo.ActivityStack.doorBellOpenTime = System.currentTimeMillis();
                Logger2.i(TAG, "doorBellOpenVideo start. handle= " + handlerNO);
                long time = System.currentTimeMillis();
                int result = FosSdkJNI.doorBellOpenVideo(handlerNO);
                Logger2.i(TAG, "门铃项目doorBellOpenVideo end time=" + (System.currentTimeMillis() - com.zendevo.zendevo.ActivityStack.doorBellOpenTime));
                Logger2.i(TAG, "doorBellOpenVideo end. result=" + result + " time=  " + (System.currentTimeMillis() - time));
                // Only result 0 is success. Every other code posts onFailure.
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void closeDoorBellAudio(final int handleNo, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            public void run() {
                Logger2.i(TAG, "doorBellCloseAudio start. handle= " + handleNo);
                long time = System.currentTimeMillis();
                int result = FosSdkJNI.doorBellCloseAudio(handleNo);
                Logger2.i(TAG, "doorBellCloseAudio end. result=" + result + " time=  " + (System.currentTimeMillis() - time));
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void searchWlanCameraList(final CameraCallback callback) {
        // This is submitted rather than executed, so an exception inside the task stays in the
        // discarded Future.
        ActivityStack.executor.submit(new Runnable() {
            public void run() {
                int state = FosSdkJNI.GetDiscoveryState();
                Logger2.e(TAG, "FosSdkJNI.GetDiscoveryState=" + state);
                if (1 == state) {
                    FosSdkJNI.RestartDiscovery();
                }
                DiscoveryNode[] nodeList = new DiscoveryNode[50];
                final int count = FosSdkJNI.Discovery2(nodeList, 50);
                Logger2.e(TAG, "FosSdkJNI.Discovery2:，搜索到的ipc数为：" + count);
                // All 50 slots are handed over, but only the first nodeCount entries come from
                // Discovery2, so readers must stop at nodeCount.
                final DiscoveryNodeList nodeListWrapper = new DiscoveryNodeList();
                nodeListWrapper.nodeList = nodeList;
                nodeListWrapper.nodeCount = count;
                Logger2.d(TAG, "serchWlanCameraList nodeList=" + new Gson().toJson(nodeListWrapper));
                if (callback != null) {
                    // A count of 0 still counts as success, with an empty list. Only a negative
                    // count reports failure. When callback is null, nothing is posted either way.
                    if (count >= 0) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onSuccess(nodeListWrapper);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getVideoStreamMode(final int value, final int value2, final int value3, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            public void run() {
                Logger2.d(TAG, "getVideoStreamMode start.");
                HashMap params = new HashMap();
                params.put("bitRate", Integer.valueOf(value2));
                params.put("resolution", Integer.valueOf(value3));
                // The body has the form {"bitRate":value2,"resolution":value3}. The first
                // argument, value, is passed to sendCommand as the handle.
                String data = new JSONObject(params).toString();
                JSONObject jsonResult = CameraCommandSender.sendCommand(value, 24025, data);
                if (jsonResult != null) {
                    try {
                        // Success needs ret equal to 0 and a streamMode field present. A null
                        // reply, any other ret, a missing streamMode or a JSON error all fall
                        // through to onFailure.
                        if (!jsonResult.isNull("ret") && jsonResult.getInt("ret") == 0 && !jsonResult.isNull("streamMode")) {
                            final int streamMode = jsonResult.getInt("streamMode");
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    callback.onSuccess(Integer.valueOf(streamMode));
                                }
                            });
                            Logger2.e(TAG, "SDK 返回的清晰度位置 = " + streamMode);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger2.d(TAG, "getVideoStreamMode end.");
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    public void setDeviceNameUnicode(final Camera camera, String value, final CameraCallback callback) {
        // The name goes into a CGI query string after StringUtil.encodeUnicode. The command runs
        // with this camera through doCgi.
        final String devNametoUnicode = "cmd=setDevNameUnicode&devNameUnicode=" + StringUtil.encodeUnicode(value);
        ActivityStack.executor.execute(() -> doCgi(camera, devNametoUnicode, callback));
    }

    @Override
    public void syncCameraTime(final Camera camera) {
        ActivityStack.executor.execute(new Runnable() {
            public void run() {
                // A nonzero login result is only logged, and a failed GetSystemTime returns
                // silently.
                int result = camera.login();
                if (result == 0) {
                    Logger2.d(TAG, "getSystemTime start.");
                    DevSystemTime systemTime = new DevSystemTime();
                    result = FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 15000, systemTime);
                    Logger2.d(TAG, "getSystemTime end.result=" + result);
                    if (result == 0) {
                        // Format, NTP server, syncIPCTime and dstTime are copied from the camera's
                        // current settings, so only the clock, zone and time source change.
                        DevSystemTime setsystemTime = new DevSystemTime();
                        setsystemTime.dateFormat = systemTime.dateFormat;
                        setsystemTime.timeFormat = systemTime.timeFormat;
                        setsystemTime.ntpServer = systemTime.ntpServer;
                        setsystemTime.syncIPCTime = systemTime.syncIPCTime;
                        setsystemTime.dstTime = systemTime.dstTime;
                        // The code expects at least six dash-separated integers, in the order
                        // year, month, day, hour, minute, second. Fewer parts throw
                        // ArrayIndexOutOfBoundsException and a non-number throws
                        // NumberFormatException, both on the executor thread.
                        String[] timeStrs = DateUtils.getNowString().split("-");
                        setsystemTime.year = Integer.parseInt(timeStrs[0]);
                        setsystemTime.mon = Integer.parseInt(timeStrs[1]);
                        setsystemTime.day = Integer.parseInt(timeStrs[2]);
                        setsystemTime.hour = Integer.parseInt(timeStrs[3]);
                        setsystemTime.minute = Integer.parseInt(timeStrs[4]);
                        setsystemTime.sec = Integer.parseInt(timeStrs[5]);
                        TimeZone tz = TimeZone.getDefault();
                        // The offset is in seconds and is stored negated. For UTC+8, getRawOffset
                        // is 28,800,000 ms, giving 28800 s and a timeZone of -28800.
                        int second = tz.getRawOffset() / 1000;
                        if (tz.inDaylightTime(new Date(System.currentTimeMillis()))) {

                            // In this branch the zone and DST fields are left to
                            // CommonUtils.setDstTime.
                            if (CommonUtils.isDstSupported(camera)) {
                                CommonUtils.setDstTime(setsystemTime);
                            } else {
                                // Without camera DST support, the DST hour is folded into the zone
                                // and isDst stays 0. For UTC-5 with a one-hour DST, second is
                                // -18000 and dstOffset is 3600, so timeZone is -(3600 - 18000) =
                                // 14400.
                                Calendar cal = Calendar.getInstance();
                                int dstOffset = cal.get(Calendar.DST_OFFSET) / 1000;
                                setsystemTime.isDst = 0;
                                setsystemTime.timeZone = -(dstOffset + second);
                            }
                        } else {
                            setsystemTime.isDst = 0;
                            setsystemTime.timeZone = -second;
                        }
                        // The same time is written twice, first with timeSource 1 and then with 0.
                        // Both results are only logged, because this method has no callback.
                        setsystemTime.timeSource = 1;
                        Logger2.d(TAG, "SetSystemTime start.systemTime=" + setsystemTime.year + "_" + setsystemTime.mon + "_" + setsystemTime.day + "_" + setsystemTime.hour + "_" + setsystemTime.minute + "_" + setsystemTime.sec + "timeSource" + setsystemTime.timeSource);
                        result = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, setsystemTime);
                        Logger2.d(TAG, "SetSystemTime end.result=" + result);
                        setsystemTime.timeSource = 0;
                        Logger2.d(TAG, "SetSystemTime start.systemTime=" + setsystemTime.year + "_" + setsystemTime.mon + "_" + setsystemTime.day + "_" + setsystemTime.hour + "_" + setsystemTime.minute + "_" + setsystemTime.sec + "timeSource" + setsystemTime.timeSource);
                        result = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, setsystemTime);
                        Logger2.d(TAG, "SetSystemTime end.result=" + result);
                        return;
                    }
                    return;
                }
                Logger2.i(TAG, "syncCameraTime loginResult=" + result);
            }
        });
    }

    public void setDeviceNameAsync(int handlerNo, String devName, CameraCallback callback) {
        // Leading and trailing blanks are removed and each run of spaces becomes one underscore,
        // so "  my  cam x " becomes "my_cam_x". A null devName throws here, on the caller's
        // thread.
        devName = devName.trim().replaceAll(" +", "_");
        ActivityStack.executor.execute(new SetDevNameTask(this, devName, handlerNo, callback));
    }

    @Override
    public void setDeviceBindInfo(final Camera camera, final String token, final EFosCloudZone area, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            public void run() {
                HashMap<String, Object> params = new HashMap();
                // standardization is always 1. token is sent only when non-empty. area is 1 for
                // COM and 0 for any other zone, and is omitted when null.
                params.put("standardization", 1);
                if (!TextUtils.isEmpty(token)) {
                    params.put("token", token);
                }
                if (area != null) {
                    params.put("area", Integer.valueOf(area == EFosCloudZone.COM ? 1 : 0));
                }
                String data = new JSONObject(params).toString();
                Logger2.d(TAG, "setDeviceBindInfo start.");
                JSONObject jsonResult = CameraCommandSender.sendCommand(camera.getHandlerNO(), 26179, data);
                boolean isSuccess = false;
                if (jsonResult != null) {
                    Logger2.d(TAG, "setDeviceBindInfo result=" + jsonResult.toString());
                    if (!jsonResult.isNull("ret")) {
                        try {
                            // getString returns the value as text, so a numeric ret of 0 also
                            // matches "0".
                            if (jsonResult.getString("ret").equals("0")) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    public void setCrossLineDetectConfig(final int handlerNo, final CrossLineDetectConfig config, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap param = new HashMap();
                boolean isSuccess = false;
                // channel is fixed at 0. The line runs from (x0, y0) to (x1, y1), with direction
                // taken from config. On success the whole reply is passed to onSuccess.
                param.put("channel", 0);
                param.put("x0", config.getX0());
                param.put("y0", config.getY0());
                param.put("x1", config.getX1());
                param.put("y1", config.getY1());
                param.put("direction", config.getDirection());
                JSONObject json = new JSONObject(param);
                String data = json.toString();
                Logger2.d("", "setCrossLineDetectConfig data:" + data);
                JSONObject result = CameraCommandSender.sendCommand(handlerNo, 32115, data);
                if (result != null) {
                    Logger2.d(TAG, "setCrossLineDetectConfig result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0")) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }


    @Override
    public void setPtzCruiseSchedule(Camera camera, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                // getScheduleCruiseConfig must not return null here, or the task throws on the
                // executor thread before any callback.
                ScheduleCruiseConfig cruiseConfig = camera.getScheduleCruiseConfig();
                final HashMap param = new HashMap();
                // cmd 57 and channel 0 are sent with every schedule, alongside the config's
                // enable, id, interval and scheduleTime.
                param.put("cmd", 57);
                param.put("channel", 0);
                param.put("enable", cruiseConfig.enable);
                param.put("id", cruiseConfig.id);
                param.put("interval", cruiseConfig.interval);
                param.put("scheduleTime", cruiseConfig.scheduleTime);

                JSONObject json = new JSONObject(param);
                String data = json.toString();
                Logger2.d(TAG, "setPTZCruiseSchedule start.");
                JSONObject result = CameraCommandSender.sendCommand(camera.getHandlerNO(), 26029, data);
                boolean isSuccess = false;
                if (result != null) {
                    Logger2.d(TAG, "setPTZCruiseSchedule result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0")) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void setHumanShapeLicense(final int handlerNo, final String license, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap param = new HashMap();
                param.put("license", license);
                Logger2.d(TAG, "setHumanShapeLicense start.");
                JSONObject result = CameraCommandSender.sendCommand(handlerNo, 28041, new JSONObject(param).toString());
                Logger2.d(TAG, "setHumanShapeLicense end.");
                boolean isSuccess = false;
                if (result != null
                        && !result.isNull("ret")) {
                    try {
                        String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            isSuccess = true;
                        }
                    } catch (JSONException e) {
                        // Unlike the other setters, a JSONException here ends the task without any
                        // callback.
                        e.printStackTrace();
                        return;
                    }
                }
                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The caller's DevSystemTime is written unchanged. The caller must fill every field it wants
     * to keep.
     */
    public void setDaylightSaving(final Camera camera, final DevSystemTime systemTime, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d(TAG, "setDST start." + systemTime.dst + "  " + systemTime.aheadOfTime);
                int result = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, systemTime);
                Logger2.d(TAG, "setDST end." + result);
                // A nonzero SetSystemTime result, or a null callback, skips to the final onFailure
                // post. With no callback, that post does nothing.
                if (callback != null && result == 0) {
                    if (TextUtils.isEmpty(null)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }
                        });
                        return;
                    }
                    JSONObject json = CameraCommandSender.sendCommand(camera.getHandlerNO(), 26125, null);
                    if (json != null
                            && !json.isNull("ret")) {
                        Logger2.d(TAG, "setDST end." + json.toString());
                        try {
                            int ret = json.getInt("ret");
                            if (ret == 0) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onSuccess(json);
                                        }
                                    }
                                });
                                return;
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            });
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }

        });

    }
}
