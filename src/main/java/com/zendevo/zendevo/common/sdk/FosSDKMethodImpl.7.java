package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.ResetPointList;
import com.fossdk.sdk.ipc.WifiDetail;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import command.CameraCommandSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

import ipc.IpcClientManager;

import storage.DropboxConfig;

// Camera SDK commands that run on a background executor and report results back on the main thread.
public class FosSDKMethodImpl implements CameraSdkApi2 {
    /**
     * Every result is posted through this handler, so callbacks always run on the main thread,
     * whichever executor thread produced them.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    ArrayList pendingList;

    private int callCount = 0;

    @Override
    public void getNetType(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl", "getNetType");
                HashMap map = new HashMap();
                // Channel 0 is the only channel queried. The payload is {"channel":0}.
                map.put("channel", 0);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();

                org.json.JSONObject result = CameraCommandSender.sendCommand(handle, 30021, data);
                Logger2.debug("FosSDKMethodImpl", "getNetType end.");

                if (result == null || result.isNull("ret")) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    });

                    return;
                }
                try {
                    // ret is read as an int here, while the other commands compare its string form
                    // with "0".
                    int parseResult = result.getInt("ret");
                    if (0 == parseResult) {
                        int type = 0;
                        if (!result.isNull("netType")) {
                            // A reply without "netType" still counts as success and reports 0.
                            type = result.getInt("netType");
                        }
                        // type is reassigned above, so it cannot be captured by the anonymous
                        // Runnable. This effectively final copy is what the posted callback reads.
                        int netType = type;

                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(netType);
                                }
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed here, so neither onSuccess nor onFailed runs
                    // for that request.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 设置自动视频通话
     */
    @Override
    public void setAutoVideoCall(final int handle, final int enable, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                HashMap map = new HashMap();
                map.put("channel", 0);
                // enable is sent exactly as passed in, with no check that it is 0 or 1.
                map.put("enable", enable);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("", "setAutoVideoCall data:" + data);
                org.json.JSONObject result = CameraCommandSender.sendCommand(handle, 26191, data);
                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setAutoVideoCall result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            // getString gives the text form of ret, so a numeric 0 and a string
                            // "0" both count as success. A missing or null ret, or a null reply,
                            // ends in onFailed.
                            if (result.getString("ret").equals("0")) {
                                success = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // When callback is null the command is still sent, and the outcome is only logged.
                if (callback != null) {
                    if (success == true) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // On success the callback receives the full reply object, not
                                // null.
                                callback.onSuccess(result);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * 直播多推流创建
     */
    public void setLivecameraRtmp(final int handler, final List<RtmpInfo> rtmpInfo, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                JSONArray rtmpArray = new JSONArray();
                RtmpInfo temp;
                JSONObject tempJson;
                for (Iterator it = rtmpInfo.iterator(); it.hasNext(); ) {
                    temp = (RtmpInfo) it.next();
                    tempJson = new JSONObject();
                    try {
                        tempJson.put("audio", temp.getAudio());
                        // code and url are encoded with the platform default charset, which is
                        // UTF-8 on Android, and name is encoded with UTF-8 explicitly. NO_WRAP
                        // keeps each Base64 value on one line inside the JSON string.
                        tempJson.put("code", Base64.encodeToString(temp.getCode().getBytes(), Base64.NO_WRAP));
                        tempJson.put("idx", temp.getIdx());
                        tempJson.put("name", Base64.encodeToString(temp.getName().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                        tempJson.put("resolution", temp.getResolution());
                        tempJson.put("url", Base64.encodeToString(temp.getUrl().getBytes(), Base64.NO_WRAP));
                        rtmpArray.put(tempJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty list is still sent, as "info":[].
                map.put("info", rtmpArray);

                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl", "setLivecameraRtmp start=" + data);

                org.json.JSONObject result = CameraCommandSender.sendCommand(handler, 24124, data);

                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setLivecameraRtmp result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            // Only a ret of "0" counts as success, and the callback then receives
                            // null instead of the reply.
                            boolean flag = result.getString("ret").equals("0") ? true : false;
                            success = flag;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (success) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void queueTask(Camera camera, CameraCallback callback) {
        // This and the other queue and set methods that take a Camera hand this instance to a task
        // object on the same background executor. The tasks decide the command and how the
        // callback is invoked.
        ActivityStack.backgroundExecutor.execute(new SetIoDetectConfigTask(this, camera, callback));
    }

    @Override
    public void setVoiceActivationStatus2(final int handle, final int status, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                // status is forwarded as given, on channel 0, and no range is checked.
                map.put("status", status);
                map.put("channel", 0);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();

                org.json.JSONObject result = CameraCommandSender.sendCommand(handle, 26199, data);
                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setVoiceActivationStatus result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                success = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (success) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void queueCameraOp(Camera camera, int iAreaID, int iLeftupX, int iLeftupY, int iRightdownX, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new PlaybackListTask(this, camera, iAreaID, iLeftupY, iLeftupX, iRightdownX, callback));
    }


    @Override
    public void setPTZFocus(final int handlerNo, final int cmd) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {

                Logger2.info("FosSDKMethodImpl", "setPTZFocus start. cmd=" + cmd);
                // This call is fire-and-forget. The native result is only logged, and no caller is
                // told whether focusing succeeded.
                int result2 = FosSdkJNI.PTZFocus(handlerNo, cmd);
                Logger2.info("FosSDKMethodImpl", "setPTZFocus end. result=" + result2);
            }
        });
    }

    public void queueStringOp(Camera camera, String paramString, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetOnlineUpgradeTask(this, camera, paramString, callback));
    }


    @Override
    public void setMusicPlayState(Camera camera, MusicPlayStateInfo info, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetMusicPlayNameTask(this, camera, info, callback));
    }

    @Override
    public void queueDeviceOp(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new MusicStopTask(this, camera, callback));
    }

    @Override
    public void openTalk(final Camera camera, final CameraCallback callback) throws NotInUIException {
        // The check is against the main looper, so calling this from any worker thread throws
        // before the client is looked up.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openTalk must in UI Thread");
        }
        try {
            IpcClientManager.getClient(camera.getMacAddr()).openTalk(camera, new ISyncIPCSDKAll() {
                @Override
                public void onOpenTalk(Integer integer) {
                    super.onOpenTalk(integer);
                    if (callback != null) {
                        if (integer == 0) {
                            // The talk listener may be invoked off the main thread, so both
                            // outcomes are re-posted to mainHandler before the callback runs.
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onFailed();
                                }
                            });
                        }
                    }
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void queueCameraRequest(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetIoAlarmConfigTask(this, camera, callback));
    }

    public void setPtzDoSelf(final int handler, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                // The command number and the cmd value are sent unchanged. The reply is judged by
                // ret alone, and the callback receives null on success.
                map.put("cmd", 56);
                org.json.JSONObject jsonobject = new org.json.JSONObject(map);
                String data = jsonobject.toString();
                org.json.JSONObject result = CameraCommandSender.sendCommand(handler, 26029, data);
                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setPtzDoSelf result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            boolean flag = result.getString("ret").equals("0") ? true : false;
                            success = flag;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (success) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setWifiConfig2(Camera camera, WifiDetail wifi, String accountBase64, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new WifiTestConnectTask(this, camera, wifi, accountBase64, callback));
    }


    @Override
    public void queueDeviceRequest(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetHumanDetectConfigTask2(this, camera, callback));
    }

    /**
     * 设置智能跟踪
     */
    @Override
    public void setSmartTrackingConfig(final int handler, final int enable, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                // Only enable is sent, with no channel key. A successful reply is passed to
                // onSuccess in full.
                map.put("enable", enable);
                org.json.JSONObject jsonobject = new org.json.JSONObject(map);
                String data = jsonobject.toString();
                org.json.JSONObject result = CameraCommandSender.sendCommand(handler, 32107, data);
                boolean succes = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setSmartTrackingConfig result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            succes = result.getString("ret").equals("0") ? true : false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (succes == true) {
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
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setBellKeyBellType(final int handler, final int bellType, final int bellTone, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                HashMap map = new HashMap();
                // bellType and bellTone are forwarded without validation. On success the whole
                // reply is handed to the callback.
                map.put("bellType", bellType);
                map.put("bellTone", bellTone);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl", "setBellKeyBellType start.");
                org.json.JSONObject result = CameraCommandSender.sendCommand(handler, 28071, data);
                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setBellKeyBellType result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                success = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (success) {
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
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        });
    }

    public void setResetDevice(final Camera camera, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // The camera must log in with a result of 0 before the reset command is sent. Any
                // other login result is passed straight to onError as the code, and no command is
                // sent.
                final int ret = camera.login();
                if (ret == 0) {
                    HashMap map = new HashMap();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                    // The reset command carries an empty JSON object "{}" as its payload.
                    String data = jsonObject.toString();
                    Logger2.debug("FosSDKMethodImpl", "setResetDevice start.");
                    org.json.JSONObject result = CameraCommandSender.sendCommand(camera.getHandlerNO(), 26027, data);
                    boolean success = false;
                    if (result != null) {
                        Logger2.debug("FosSDKMethodImpl", "setResetDevice result=" + result.toString());
                        if (!result.isNull("ret")) {
                            try {
                                if (result.getString("ret").equals("0")) {
                                    success = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (callback != null) {
                        if (success) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onFailed();
                                }
                            });
                        }
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(null, ret);
                        }
                    });
                }
            }

        });
    }


    @Override
    public void queueOptionOp(Camera camera, DropboxConfig dropboxConfig, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetDropboxSettingTask(this, camera, dropboxConfig, callback));
    }

    @Override
    public void queueCameraCommand(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new HumidityAlarmConfigTask(this, camera, callback));
    }

    /**
     * 获取人体跟踪雷达计划表
     */
    @Override
    public void getHumanTrackingRadarSchedule(final int handler, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                org.json.JSONObject jsonobject = new org.json.JSONObject(map);
                String data = jsonobject.toString();
                Logger2.debug("", "getHumanTrackingRadarSchedule data:" + data);
                org.json.JSONObject result = CameraCommandSender.sendCommand(handler, 32135, data);
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getHumanTrackingRadarSchedule result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                long[] scheduleDatas = null;
                                // A successful reply without "schedule" is still delivered through
                                // onSuccess, with a null array rather than an empty one. A reply
                                // of [3, 0] becomes long[]{3, 0}.
                                if (!result.isNull("schedule")) {
                                    JSONArray schedule = result.getJSONArray("schedule");
                                    int length = schedule.length();
                                    long[] scheduleArray = new long[length];
                                    for (int i = 0; i < length; i++) {
                                        scheduleArray[i] = schedule.getLong(i);
                                    }
                                    scheduleDatas = scheduleArray;
                                }
                                final long[] scheduleDatasCopy = scheduleDatas;
                                mainHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        callback.onSuccess(scheduleDatasCopy);
                                    }
                                });
                                // Returning here keeps the onFailed post below from also firing
                                // after success was posted. A JSONException while reading the
                                // array skips this return and falls through to onFailed.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            callback.onFailed();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void delPTZPresetPoint(final int handler, String name, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl", "delPTZPresetPoint start.");
                final ResetPointList resetPointList = new ResetPointList();
                int ret = -1;
                resetPointList.result = ret;
                String encodedName = name;
                try {
                    // The name is URL-encoded as UTF-8, and each "+" that encode() emits for a
                    // space is turned into "%20", so "Gate 1" is sent as "Gate%201". If encoding
                    // throws, the raw name is sent unchanged.
                    encodedName = URLEncoder.encode(encodedName, "UTF-8").replaceAll("\\+", "%20");
                } catch (Exception e) {
                    Logger2.error("FosSDKMethodImpl", e.getMessage());
                }
                // If the native call leaves resetPointList.result untouched, it keeps the -1 set
                // above, so the device-level check below cannot mistake it for success.
                ret = FosSdkJNI.PTZDelPresetPoint(handler, encodedName, resetPointList);
                Logger2.debug("FosSDKMethodImpl", "delPTZPresetPoint end.result=" + ret);

                if (callback != null) {
                    // 返回值为0，即通信正常，再判断设备回应是否为0
                    if (ret == 0) {
                        if (resetPointList.result == 0) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onSuccess(resetPointList);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onError(resetPointList, 0);
                                }
                            });
                        }
                    } else {
                        // A return of 11 is reported as onFailed. Every other non-zero return goes
                        // to onError with a null object and code 0.
                        if (ret == 11) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onFailed();
                                }
                            });
                        } else {
                            // 通信失败
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onError(null, 0);
                                }
                            });
                        }
                    }
                }

            }
        });
    }

    public void setSelfTestTime(final int handler, final int bEnable, final int hour, final int min, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                HashMap map = new HashMap();
                // hour, min and enable are sent as given. No range check happens here, so any
                // limit is left to the device's ret.
                map.put("hour", hour);
                map.put("min", min);
                map.put("enable", bEnable);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl", "setSelfTestTime start.");
                org.json.JSONObject result = CameraCommandSender.sendCommand(handler, 26211, data);
                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setSelfTestTime result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            boolean flag = result.getString("ret").equals("0") ? true : false;
                            success = flag;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (success) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        });
    }


    @Override
    public void getRecordMode(final int handler, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The request body is an empty JSON object. All the information comes back in the
                // reply.
                JSONObject jsonObject = new JSONObject();
                String data = jsonObject.toString();
                JSONObject result = CameraCommandSender.sendCommand(handler, 28035, data);
                boolean success = false;
                final RecordMode recordMode = new RecordMode();
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getRecordMode result=" + result.toString());
                    try {
                        // success is decided only by ret, but mode and duration are parsed
                        // whatever ret says. Fields missing from the reply keep RecordMode's own
                        // defaults.
                        if (!result.isNull("ret") && result.getString("ret").equals("0")) {
                            success = true;
                        }
                        if (!result.isNull("mode")) {
                            recordMode.setMode(result.getInt("mode"));
                        }
                        if (!result.isNull("duration")) {
                            recordMode.setDuration(result.getInt("duration"));
                        }
                    } catch (JSONException e) {
                        // If mode or duration throws after ret was accepted, success stays true
                        // and the partly filled RecordMode is still delivered.
                        e.printStackTrace();
                    }
                }

                if (callback != null) {
                    if (success) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onSuccess(recordMode);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        });
    }
}
