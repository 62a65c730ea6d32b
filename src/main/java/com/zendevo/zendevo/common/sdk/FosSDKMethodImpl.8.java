package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.fossdk.sdk.ipc.ResetPointList;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;

import command.CameraCommandSender;
import log.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * zendeVo sdk 调用实现类
 *
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {
    /**
     * Handler bound to the main looper. Every callback in this class is posted through it, so
     * results reach the caller on the UI thread while the SDK work runs on the ActivityStack
     * executors.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only setSdCardSnapAndRecordPath writes this field. The posted runnables read it when they
     * run on the main thread, not when they are posted.
     */
    private int callCount = 0;

    /**
     * 获取语音激活开关模式
     *
     * @param handle   句柄
     * @param callback 回调函数
     */
    @Override
    public void getVoiceActivationStatus(int handle, final CameraCallback callback) {
        final int handle2 = handle;
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isResult = false;

                HashMap<String, Integer> hashMap = new HashMap<>();
                // Only channel 0 is queried.
                hashMap.put("channel", 0);

                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();
                Logger2.b("", "getVoiceActivationStatus data:" + data);
                JSONObject jsonResult = CameraCommandSender.a(handle2, 26201, data);
                if (null != jsonResult) {
                    Logger2.b("FosSDKMethodImpl", "getVoiceActivationStatus result=" + jsonResult.toString());
                    // A null reply or a missing "ret" skips straight to the error handling below.
                    if (!jsonResult.isNull("ret")) {
                        try {
                            // ret is compared as text, so only a reply whose ret reads exactly "0"
                            // counts as success.
                            if (jsonResult.getString("ret").equals("0")) {
                                isResult = true;
                                if (!jsonResult.isNull("status")) {
                                    final int status = jsonResult.getInt("status");
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(status);
                                        }
                                    });
                                }
                                // Any "0" reply returns here. The callback is invoked only when
                                // the reply also carries a "status" field.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (null != callback) {
                    if (isResult) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onSuccess(-1);
                                }
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onError();
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public void setAlarmRecordAudio(Camera camera, int soundrecording, CameraCallback callback) {
        final Camera camera2 = camera;
        final int soundrecording2 = soundrecording;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new SetAlarmRecordAudioTask(this, camera2, soundrecording2, callback2));

    }

    /**
     * Sends one command that sets mirror and flip together. A null reply or a reply without "ret"
     * gives onError.
     */
    @Override
    public void setMirrorFlip(int handler, int pos, CameraCallback callback) {
        final int handler2 = handler;
        final int pos2 = pos;
        final CameraCallback callback2 = callback;
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap<String, Integer> hashMap = new HashMap<>();
                // Mirror and flip are both taken from the one pos value, so this method cannot set
                // them to different values.
                hashMap.put("mirror", pos2);
                hashMap.put("flip", pos2);
                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();

                JSONObject jsonResult = CameraCommandSender.a(handler2, 24035, data);
                if (null != jsonResult && !jsonResult.isNull("ret")) {
                    try {
                        if (jsonResult.getString("ret").equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != callback2) {
                                        callback2.onSuccess(null);
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != callback2) {
                                        callback2.onError();
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback2) {
                                callback2.onError();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the reboot interval in days and its on/off flag with one command. The work runs on
     * executor, and the result is posted to the main thread.
     */
    public void setTimingReboot(final Camera camera, final int intervalDay, final int power, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A -1 in either argument means nothing is sent, and the caller gets onError
                // straight away.
                if (intervalDay != -1 && power != -1) {
                    HashMap<String, Integer> hashMap = new HashMap<>();
                    hashMap.put("intervalDay", intervalDay);
                    hashMap.put("isEnable", power);
                    JSONObject dataJson = new JSONObject(hashMap);
                    String data = dataJson.toString();
                    Logger2.b("FosSDKMethodImpl", "setTimingReboot start.");

                    JSONObject jsonResult = CameraCommandSender.a(camera.getHandlerNO(), 26113, data);

                    if (jsonResult != null && !jsonResult.isNull("ret")) {
                        Logger2.b("FosSDKMethodImpl", "setTimingReboot end." + jsonResult.toString());
                        try {
                            // ret is read with getInt here, while the other methods compare it as
                            // text against "0".
                            if (jsonResult.getInt("ret") == 0) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != callback) {
                                            // On success the whole reply object is handed to the
                                            // callback, not just the ret value.
                                            callback.onSuccess(jsonResult);
                                        }
                                    }
                                });
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != callback) {
                                            callback.onError();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onError();
                                }
                            }
                        });
                    }
                } else {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onError();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置推送配置
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void setPushConfig(Camera camera, CameraCallback callback) {
        final Camera camera2 = camera;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new SetPushConfigTask2(this, camera2, callback2));

    }

    /**
     * 设置指示灯
     *
     * @param camera   设备实体类
     * @param mode     模式
     * @param callback 回调函数
     */
    @Override
    public void setLedState(Camera camera, int mode, CameraCallback callback) {
        final Camera camera2 = camera;
        final int mode2 = mode;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new LedStateTask(this, camera2, mode2, callback2));

    }

    /**
     * 获取sd卡回放列表
     *
     * @param camera    设备实体类
     * @param alarmType 录像的类型
     * @param callback  回调函数
     */
    @Override
    public void getSdPlaybackList(Camera camera, int alarmType, CameraCallback callback) {
        final Camera camera2 = camera;
        final int alarmType2 = alarmType;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new GetSDPlayBackListTask(this, camera2, alarmType2, callback2));

    }

    /**
     * 设置休眠配置
     *
     * @param camera         设备实体类
     * @param sleepConfig    休眠配置实体
     * @param callback2 回调函数
     */
    @Override
    public void setSleepConfig(Camera camera, ScheduleSleepConfig sleepConfig, CameraCallback callback2) {
        final ScheduleSleepConfig sleepConfig2 = sleepConfig;
        final CameraCallback callback3 = callback2;
        final Camera camera2 = camera;

        ActivityStack.executor.execute(new SleepConfigTask(this, camera2, sleepConfig2, callback3));

    }

    public void setWifiApInfo(Camera camera, String ssid, final String password, CameraCallback callback) {
        ActivityStack.executor.execute(new SetWifiApInfoTask(this, camera, ssid, password, callback));
    }

    /**
     * 获取喇叭音量
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getAudioVolume(Camera camera, CameraCallback callback) {
        final Camera camera2 = camera;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new AudioVolumeTask(this, camera2, callback2));

    }

    @Override
    public void setNetworkAutoAdaptability(final Camera camera, final int logicIndex, final CameraCallback callback) {
        final Camera camera2 = camera;
        final int logicIndex2 = logicIndex;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new SetNetworkAutoAdaptabilityTask(this, camera2, logicIndex2, callback2));

    }

    /**
     * 设置音乐播放前
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void setMusicPlayPre(Camera camera, CameraCallback callback) {
        final Camera camera2 = camera;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new SetMusicPlayPreTask(this, camera2, callback2));

    }

    /**
     * 设置人体红外检测参数配置
     *
     * @param handlerNO      设备 handlerNO
     * @param detectConfig 检测参数配置实体类
     * @param callback       回调函数
     */
    @Override
    public void setPedestrianDetectConfig(int handlerNO, final PedestrianDetectConfig detectConfig, CameraCallback callback) {
        final CameraCallback callback2 = callback;
        final int handlerNO2 = handlerNO;
        // A null config returns at once, and no callback is posted.
        if (detectConfig == null) {
            return;
        }
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    // Gson turns the config's fields into the request body, so its field names
                    // become the JSON keys the device receives.
                    String json = gson.toJson(detectConfig);
                    JSONObject jsonObject = CameraCommandSender.a(handlerNO2, 32041, json);
                    if (jsonObject != null && !jsonObject.isNull("ret")) {
                        final String result = jsonObject.getString("ret");
                        if (result.equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // callback2 is called without a null check here and below, so
                                    // a callback is required.
                                    callback2.onSuccess(result);
                                }
                            });
                            return;
                        }
                    }

                } catch (Exception e) {
                    // Any exception, including a JSONException from reading ret, falls through to
                    // onError below.
                    e.printStackTrace();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback2.onError();
                    }
                });
            }
        });
    }

    /**
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void loginAndFetchAddressAsync(Camera camera, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;
        // Runs loginAndFetchAddress on executor instead of the calling thread.
        ActivityStack.executor.execute(() -> loginAndFetchAddress(camera1, callback1));
    }

    /**
     * 同步设备时区
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void syncCameraTime5(Camera camera, int time, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;
        final int time1 = time;

        ActivityStack.executor.execute(new SyncCameraTimeTask5(this, camera1, callback1, time1));

    }

    /**
     * 获取全部信息
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getProductAllInfo(Camera camera, CameraCallback callback) {
        final Camera camera2 = camera;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new GetProductAllInfoTask(this, camera2, callback2));

    }

    /**
     * 录像下载取消
     *
     * @param camera  设备实体类
     * @param callback2 回调函数
     */
    @Override
    public void downloadRecordCancel(Camera camera, CameraCallback callback2) {
        final CameraCallback callback3 = callback2;
        final Camera camera2 = camera;

        // The cancel is the one request here that goes to secondaryExecutor, so it is queued apart
        // from the tasks on executor.
        ActivityStack.secondaryExecutor.execute(new DownloadRecordCancelTask(this, camera2, callback3));

    }

    /**
     * 打开门铃讲话
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void openDoorBellTalk(final Camera camera, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A new doorbell call handle is created for each request. Zero or a negative value
                // means none was created, and the talk is not attempted.
                int doorBellHandler = camera.createDoorbellCallHandlerNO();
                if (doorBellHandler <= 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onError();
                            }
                        }

                    });
                    return;
                } else {
                    Logger2.c("FosSDKMethodImpl", "doorBellOpenTalk start. handle= " + doorBellHandler);
                }
                // The elapsed time around the SDK call is only logged and does not affect the
                // outcome.
                long start = System.currentTimeMillis();
                final int result = FosSdkJNI.doorBellOpenTalk(doorBellHandler);
                long end = System.currentTimeMillis();
                Logger2.c("FosSDKMethodImpl", "doorBellOpenTalk end. result=" + result + " time=  " + (end - start));
                // Both 0 and 9 from doorBellOpenTalk count as success. The raw code is passed to
                // onSuccess so the caller can tell them apart.
                if (result != 0 && result != 9) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onError();
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 执行cgi指令
     *
     * @param camera   设备实体类
     * @param order    cgi指令(json结构)
     * @param callback 回调函数
     */
    @Override
    public void doCgi(Camera camera, String order, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;
        final String order2 = order;

        ActivityStack.executor.execute(new DoCgiTask(this, camera1, order2, callback1));

    }

    /**
     * 获取报警开关和蜂鸣器配置
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void getSirenKeyCallConfig(Camera camera, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;

        ActivityStack.executor.execute(new GetSirenKeyCallConfigTask(this, camera1, callback1));

    }

    /**
     * 同步设备时区
     *
     * @param camera   设备实体类
     * @param timeZone 时区
     * @param callback 回调函数
     */
    public void syncCameraTime2(Camera camera, int timeZone, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;
        final int timeZone1 = timeZone;

        ActivityStack.executor.execute(new SyncCameraTimeTask2(this, camera1, callback1, timeZone1));

    }

    /**
     * 系统重启
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void rebootSystem(final Camera camera, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The camera is logged in before the reboot command uses its handle. A non-zero
                // login result skips the reboot and is passed to onLoginFailed as is.
                int login = camera.login();
                if (login == 0) {
                    Logger2.b("FosSDKMethodImpl", "rebootSystem start.");
                    final int result = FosSdkJNI.RebootSystem(camera.getHandlerNO());
                    Logger2.b("FosSDKMethodImpl", "rebootSystem end.result=" + result);
                    if (callback != null) {
                        if (result == 0) {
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
                                    callback.onError();
                                }
                            });
                        }
                    }
                } else {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the result branches above, this call is not guarded by a null
                            // check, so a callback is required whenever login can fail.
                            callback.onLoginFailed(null, login);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取雷达检查灵敏度
     *
     * @param handle   句柄
     * @param callback 回调函数
     */
    @Override
    public void getRadarDetectionSensitive(final int handle, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isResult = false;

                HashMap<String, Integer> hashMap = new HashMap<>();
                // The request body is an empty JSON object, "{}".
                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();
                Logger2.b("", "getRadarDetectionSensitive data:" + data);
                JSONObject jsonResult = CameraCommandSender.a(handle, 32129, data);
                if (null != jsonResult) {
                    Logger2.b("FosSDKMethodImpl", "getRadarDetectionSensitive result=" + jsonResult.toString());
                    if (!jsonResult.isNull("ret")) {
                        try {
                            if (jsonResult.getString("ret").equals("0")) {
                                isResult = true;
                                // Same reply handling as getVoiceActivationStatus, but the value
                                // is read from "sensitive".
                                if (!jsonResult.isNull("sensitive")) {
                                    final int status = jsonResult.getInt("sensitive");
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(status);
                                        }
                                    });
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (null != callback) {
                    if (isResult) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onSuccess(-1);
                                }
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onError();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 获取红外灯定时配置
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getInfraLedScheduleConfig(Camera camera, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;

        ActivityStack.executor.execute(new InfraLedScheduleConfigTask(this, camera1, callback1));

    }

    /**
     * 设置定时提醒红外灯
     *
     * @param camera       设备实体类
     * @param infraledConfig 设置定时提醒红外灯实体类
     * @param callback2    回调函数
     */
    @Override
    public void setScheduleInfraLed(Camera camera, ScheduleInfraledConfig infraledConfig, CameraCallback callback2) {
        final ScheduleInfraledConfig infraledConfig2 = infraledConfig;
        final CameraCallback callback3 = callback2;
        final Camera camera2 = camera;

        ActivityStack.executor.execute(new SetScheduleInfraLedTask(this, camera2, infraledConfig2, callback3));

    }

    /**
     * 设置报警开关和蜂鸣器模式
     *
     * @param camera   设备实体类
     * @param mode     模式
     * @param callback 回调函数
     */
    public void setSirenKeyCallConfig(Camera camera, int mode, CameraCallback callback) {
        final Camera camera1 = camera;
        final int mode1 = mode;
        final CameraCallback callback1 = callback;

        ActivityStack.executor.execute(new SetSirenKeyCallConfigTask(this, camera1, mode1, callback1));

    }

    /**
     * 同步设备时间
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void syncCameraTime(Camera camera, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;

        ActivityStack.executor.execute(new SyncCameraTimeTask(this, camera1, callback1));

    }

    /**
     * 获取音乐播放状态
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getMusicPlayState(Camera camera, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;

        ActivityStack.executor.execute(new GetMusicPlayStateTask(this, camera1, callback1));

    }

    /**
     * Ptz增加预设点
     *
     * @param handler  句柄
     * @param point    预设点名称
     * @param callback 回调函数
     */
    @Override
    public void addPtzPresetPoint(final int handler, final String point, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                ResetPointList pointList = new ResetPointList();
                Logger2.b("FosSDKMethodImpl", "addPTZPresetPoint start.");
                // On success the callback receives null, not pointList.
                final int result = FosSdkJNI.PTZAddPresetPoint(handler, point, pointList);
                Logger2.b("FosSDKMethodImpl", "addPTZPresetPoint end.result=" + result);
                if (callback != null) {
                    if (result == 0) {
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
                                callback.onError();
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 获取报警录像鞋类和是否自动录像
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getAlarmRecordTimeConfig(Camera camera, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;

        ActivityStack.executor.execute(new GetAlarmRecordTimeConfigTask(this, camera1, callback1));

    }

    /**
     * 设置雷达检测
     *
     * @param handle   句柄
     * @param callback 回调函数
     */
    @Override
    public void setRadarDetection(final int handle, final int enable, final int left, final int right, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isResult = false;

                // The request body has the keys "enable", "left" and "right".
                HashMap<String, Integer> hashMap = new HashMap<>();
                hashMap.put("enable", enable);
                hashMap.put("left", left);
                hashMap.put("right", right);
                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();
                JSONObject jsonResult = CameraCommandSender.a(handle, 32123, data);
                if (null != jsonResult) {
                    Logger2.b("FosSDKMethodImpl", "setRadarDetection result=" + jsonResult.toString());

                    if (!jsonResult.isNull("ret")) {
                        try {
                            if (jsonResult.getString("ret").equals("0")) {
                                isResult = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Any outcome other than ret "0" gives onError. That includes no reply, a reply
                // without ret, and a ret that cannot be read.
                if (null != callback) {
                    if (isResult) {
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
                                callback.onError();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 同步设备时间
     *
     * @param camera   设备实体类
     * @param timeZone 时区
     * @param callback 回调函数
     */
    public void syncCameraTime4(Camera camera, int timeZone, CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;
        final int timeZone1 = timeZone;

        ActivityStack.executor.execute(new SyncCameraTimeTask4(this, camera1, callback1, timeZone1));

    }

    /**
     * 获取休眠配置
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getSleepConfig(Camera camera, CameraCallback callback) {
        final Camera camera2 = camera;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new GetSleepConfigTask(this, camera2, callback2));

    }

    /**
     * 设置隐私开关
     *
     * @param camera    设备实体类
     * @param isEnabled 隐私开关状态
     * @param callback  回调函数
     */
    @Override
    public void setPrivacySwitch(final Camera camera, final int isEnabled, final CameraCallback callback) {
        ActivityStack.executor.execute(new SetPrivacySwitchTask(this, camera, isEnabled, callback));

    }

    /**
     * 启动设置sd卡抓拍和录像路径
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void setSdCardSnapAndRecordPath(final Camera camera, final CameraCallback callback) {
        final Camera camera1 = camera;
        final CameraCallback callback1 = callback;

        // This method is not handed to an executor. The login and the three commands below run on
        // the calling thread and block it until each returns. Only the callbacks go through
        // mainHandler.
        final int loginResult = camera1.login();
        if (loginResult == 0) {
            Logger2.b("FosSDKMethodImpl", "setSDCardSnapAndRecodePath start.");
            try {
                // The current snap settings are read first so the quality already on the device
                // can be written back unchanged. The set request below sends the quality together
                // with saveLocation.
                JSONObject json = CameraCommandSender.a(camera1.getHandlerNO(), 24102, "");
                Logger2.b("FosSDKMethodImpl", "getSnapConfig result---->" + json.toString());
                if (json.getString("ret").equals("0") && !json.isNull("snapPicQuality")) {
                    int snapPicQuality = json.getInt("snapPicQuality");
                    HashMap<String, Integer> hashMap = new HashMap<>();
                    hashMap.put("snapQuality", snapPicQuality);
                    hashMap.put("saveLocation", 3);
                    JSONObject jsonObject = new JSONObject(hashMap);
                    String jsonObjectString = jsonObject.toString();
                    JSONObject jsonObjectSetSnapConfig = CameraCommandSender.a(camera1.getHandlerNO(), 24104, jsonObjectString);
                    Logger2.b("FosSDKMethodImpl", "jsonObjectSetSnapConfig---->" + jsonObjectSetSnapConfig.toString());
                    if (jsonObjectSetSnapConfig.getString("ret") != null) {
                        HashMap<String, Integer> hashMap2 = new HashMap<>();
                        hashMap2.put("path", 3);
                        // The record path is set for channel 0 only.
                        hashMap2.put("channel", 0);
                        // The record path request is sent after the snap request. Its "ret" is
                        // parsed as an integer and passed to onSuccess, so a non-numeric ret ends
                        // up in the catch block instead.
                        JSONObject jsonObjectSetRecordPath = CameraCommandSender.a(camera1.getHandlerNO(), 28053, new JSONObject(hashMap2).toString());
                        Logger2.b("FosSDKMethodImpl", "jsonObjectSetRecordPath---->" + jsonObjectSetRecordPath.toString());
                        callCount = Integer.parseInt(jsonObjectSetRecordPath.getString("ret"));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The callback is not null-checked here or on the failure path
                                // below, so callers that reach these paths must pass a callback.
                                callback.onSuccess(callCount);
                            }
                        });

                        return;
                    }
                }
            } catch (Exception e) {
                // A null reply from any of the three commands ends up here as an exception. So do
                // a missing key and an unparsable ret.
                e.printStackTrace();
            }

            // After a successful login, every failure on this path is reported through
            // onLoginFailed, not onError. It passes callCount, which holds the ret stored by an
            // earlier successful run, or 0 if there was none.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginFailed(camera1, callCount);
                }
            });
        } else {
            Logger2.c("FosSDKMethodImpl", "setSDCardSnapAndRecodePath loginResult=" + loginResult);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != callback1) {
                        callback1.onLoginFailed(camera1, loginResult);
                    }

                }
            });
        }
    }

    /**
     * 获取ptz预设点列表
     *
     * @param handler  句柄
     * @param callback 回调函数
     */
    @Override
    public void getPtzPointList(final int handler, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                ResetPointList pointList = new ResetPointList();
                Logger2.b("FosSDKMethodImpl", "getPTZPointList start.");
                // The SDK fills pointList in place. The list is handed to the callback only when
                // result is 0.
                final int result = FosSdkJNI.PTZGetPresetPointList(handler, pointList);
                Logger2.b("FosSDKMethodImpl", "getPTZPointList end.result=" + result);
                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(pointList);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 将报警录像文件转成mp4文件
     *
     * @param tsPath   ts文件路径
     * @param mp4Path  Mp4文件路径
     * @param callback 回调函数
     */
    public void transformTsToMp4(String tsPath, String mp4Path, int duration, CameraCallback callback) {
        final String tsPath1 = tsPath;
        final String mp4Path2 = mp4Path;
        final CameraCallback callback2 = callback;
        final int duration1 = duration;

        ActivityStack.executor.execute(new TransformTsToMp4Task(this, tsPath1, mp4Path2, duration1, callback2));

    }

    /**
     * 停止录像
     *
     * @param doorBellHandler doorBellHandler
     * @param callback        回调函数
     */
    @Override
    public void doorBellStopRecord(final int doorBellHandler, final CameraCallback callback) {
        ActivityStack.executor.execute(new Runnable() {
            @Override
            public void run() {
                // This takes an existing doorbell handle and does not create one, unlike
                // openDoorBellTalk.
                Logger2.b("FosSDKMethodImpl", "doorBellStopRecord start. handle= " + doorBellHandler);
                long start = System.currentTimeMillis();
                final int result = FosSdkJNI.doorBellStopRecord(doorBellHandler);
                long end = System.currentTimeMillis();
                Logger2.b("FosSDKMethodImpl", "doorBellStopRecord end. result=" + result + " time=  " + (end - start));
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onSuccess(null);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onError();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 获取P2P信息
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getP2PInfo(Camera camera, CameraCallback callback) {
        final Camera camera2 = camera;
        final CameraCallback callback2 = callback;

        ActivityStack.executor.execute(new P2PInfoTask(this, camera2, callback2));

    }

    ArrayList pendingList;
}
