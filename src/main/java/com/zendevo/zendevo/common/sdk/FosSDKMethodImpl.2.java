package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.ivyio.sdk.Response;
import java.util.ArrayList;
import java.util.HashMap;

import command.CameraCommandSender;
import log.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

import ipc.IpcClientManager;

/**
 * Camera commands for the SDK. Each method runs its blocking device call on an ActivityStack
 * executor, so the caller's thread is never blocked. Results are posted back through mainHandler,
 * so callbacks run on the main thread. A null callback is accepted everywhere; the command is
 * still sent and the result is dropped.
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {
    ArrayList list;
    /**
     * Bound to the main looper. Every result is posted here, so callbacks run on the UI thread no
     * matter which executor thread finished the command.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callCount = 0;

    @Override
    public void getCameraState(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                commParams.put("channel", 0);
                // A null reply from send counts as failure, the same as a reply without "ret".
                final JSONObject jsonObject = CameraCommandSender.send(handle, 30074, new JSONObject(commParams).toString());
                if (jsonObject != null && !jsonObject.isNull("ret")) {
                    try {
                        // getString turns a numeric 0 into "0", so the device may send "ret" as a
                        // number or as a string. Any other value is a failure, and the full reply
                        // is handed over only on success.
                        if (jsonObject.getString("ret").equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(jsonObject);
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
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
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 开启门铃音频
     */
    @Override
    public void openDoorBellAudio(final Camera camera, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A fresh doorbell handle is created on every call, on the background thread.
                final int doorbellHandle = camera.createDoorbellCallHandlerNO();

                // A handle of zero or below means creation failed. Failure is reported and the
                // audio call is never made with that handle.
                if (doorbellHandle <= 0) {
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
                Logger2.i("FosSDKMethodImpl", "doorBellOpenAudio start. handle=" + " " + doorbellHandle);

                long jStartTime = System.currentTimeMillis();

                Logger2.i("FosSDKMethodImpl", "门铃项目doorBellOpenAudio start");
                // The shared static start time is set right before the blocking call, so the next
                // log line measures only the doorBellOpenAudio duration.
                ActivityStack.audioOpenTime = System.currentTimeMillis();
                // Blocking call. Only 0 counts as success, and then onSuccess gets null rather
                // than any data.
                int jRet = FosSdkJNI.doorBellOpenAudio(doorbellHandle);
                Logger2.i("FosSDKMethodImpl", "门铃项目doorBellOpenAudio end time=" + (System.currentTimeMillis() - ActivityStack.audioOpenTime));
                long jEndTime = System.currentTimeMillis();

                Logger2.i("FosSDKMethodImpl", "doorBellOpenAudio end. result=" + jRet + " time=  " + (jEndTime - jStartTime));
                if (jRet == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    //获取摄像机自检时长
    public void getSelfTestTime(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                // With no parameters this serialises to "{}".
                String jsonAnalysis = new JSONObject(commParams).toString();
                Logger2.d("FosSDKMethodImpl", "getSelfTestTime start.");
                final JSONObject result = CameraCommandSender.send(handle, 26213, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.d("FosSDKMethodImpl", "getSelfTestTime result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            callSuccess = result.getString("ret").equals("0");
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }
                // The callback is checked before anything is posted. When it is null, nothing
                // reaches the main thread.
                if (callback != null) {
                    if (callSuccess) {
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
    public void modifyAccount(Camera camera, String account, String pass, final CameraCallback callback) {
        // submit rather than execute. The returned Future is dropped, so an exception thrown by
        // the task is held in that Future instead of reaching the worker thread's
        // uncaught-exception handler. releaseCamera uses the same pattern.
        ActivityStack.backgroundExecutor.submit(new ModifyAccountTask(this, camera, account, pass, callback));
    }

    @Override
    public void setOsdSetting(Camera camera, OSDSetting setting, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetOsdSettingTask(this, camera, setting, callback));
    }

    @Override
    public void getFlipMirrorVideo(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.e("FosSDKMethodImpl", " getFlipMirrorVideo start ");
                Response response = new Response();
                // Any return other than -1 counts as success. The callback then gets response.resp
                // as the native call filled it.
                final int result = FosSdkJNI.GetFlipMirrorVideo(handle, response, 30000);
                Logger2.e("FosSDKMethodImpl", " getFlipMirrorVideo end ");
                if (callback != null) {
                    // Only -1 is treated as failure. Other negative values still take the success
                    // path.
                    if (result != -1) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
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
    public void getRadarDetection(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                String jsonAnalysis = new JSONObject(commParams).toString();
                Logger2.d("", "getRadarDetection data:" + jsonAnalysis);
                // Empty "{}" payload. Only a reply whose "ret" reads as "0" gets the reply object.
                final JSONObject result = CameraCommandSender.send(handle, 32125, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.d("FosSDKMethodImpl", "getRadarDetection result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                callSuccess = true;
                                // Success is posted here with the full reply, and the early return
                                // skips the shared dispatch below.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onSuccess(result);
                                        }
                                    }
                                });
                                return;
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }

                // This point is reached only when success was not already posted above.
                if (callback != null) {
                    if (callSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(-1);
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
     * 获取摄像机自动重启的时间
     */
    public void getTimingReboot(final Camera camera, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                String jsonAnalysis = new JSONObject(commParams).toString();
                Logger2.d("FosSDKMethodImpl", "getTimingReboot start.");
                // The handle is read from the camera when the task runs, not when getTimingReboot
                // is called. A handle replaced in between is the one used.
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26111, jsonAnalysis);
                if (result != null && !result.isNull("ret")) {
                    final JSONObject finalResult = result;
                    Logger2.d("FosSDKMethodImpl", "getTimingReboot end." + result.toString());
                    try {
                        // getInt accepts "ret" as a number or as a numeric string, so 0 and "0"
                        // both count as success.
                        if (result.getInt("ret") == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(finalResult);
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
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
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setDropboxToken(Camera camera, String token, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetDropboxTokenTask(this, camera, token, callback));
    }

    /**
     * 设置iot得云推送配置
     */
    @Override
    public void setIotAccountInfo(final int handle, final String openId, final String ivid, final String mqttServer, final int mqttPort, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d("FosSDKMethodImpl", "setIOTAccountInfo start.");
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                // Keys are sent exactly as spelled here, mixed case included ("openid", "Ivid",
                // "mqttServer"). The device sees these names, so renaming one changes the command.
                commParams.put("openid", openId);
                commParams.put("Ivid", ivid);
                commParams.put("mqttServer", mqttServer);
                // The port goes in as an int and is serialised as a JSON number, not a string.
                commParams.put("mqttPort", mqttPort);
                commParams.put("channel", 0);
                String jsonAnalysis = new JSONObject(commParams).toString();
                JSONObject result = CameraCommandSender.send(handle, 22033, jsonAnalysis);
                Logger2.d("FosSDKMethodImpl", "setIOTAccountInfo end.");

                if (result != null && !result.isNull("ret")) {
                    try {
                        // Success carries no data. onSuccess gets null, not the reply.
                        if (result.getInt("ret") == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(null);
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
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
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取摄像机录音文件列表
     */
    @Override
    public void getVoiceLeaveMessageInfo(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                String jsonAnalysis = new JSONObject(commParams).toString();
                Logger2.d("", "getVoiceLeaveMessageInfo data:" + jsonAnalysis);
                // Empty "{}" payload. On success the callback receives the whole reply object for
                // the caller to read.
                final JSONObject result = CameraCommandSender.send(handle, 24112, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.d("FosSDKMethodImpl", "getVoiceLeaveMessageInfo result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            callSuccess = result.getString("ret").equals("0");
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (callSuccess) {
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
     * 获取led状态
     */
    @Override
    public void getLedState(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetLedStateTask(this, camera, callback));
    }

    /**
     * 开启视频，这个方法只能在UI 线程内执行，否则抛异常
     */
    @Override
    public void openLiveVideo(final Camera camera, final CameraCallback callback) throws NotInUIException {
        // Checked before touching IpcClientManager. Off the main thread this throws
        // NotInUIException to the caller and no stream is started.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openLiveVideo must in UI Thread");
        }
        try {
            // The client is looked up by the camera's MAC address. The stream type is read from
            // the camera at call time, and the result arrives through LiveVideoCallback rather
            // than mainHandler.
            IpcClientManager.getClient(camera.getMacAddr()).startLiveVideo(camera, camera.getStreamType(), new LiveVideoCallback(this, callback, camera));
        } catch (NotInUIException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 开始播放铃声
     *
     * @param camera 摄像机对象
     * @param callback 回调
     */
    @Override
    public void startMusicPlay(Camera camera, MusicPlayStateInfo playStateInfo, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new MusicPlayStartTask(this, camera, playStateInfo, callback));
    }


    @Override
    public void getNetworkSettings(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                String jsonAnalysis = new JSONObject(commParams).toString();
                // Empty "{}" payload. A reply with "ret" "0" is passed on whole.
                final JSONObject result = CameraCommandSender.send(handle, 24055, jsonAnalysis);
                if (result != null && !result.isNull("ret")) {
                    final JSONObject finalResult = result;
                    try {
                        if (result.getString("ret").equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(finalResult);
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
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
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getSystemTime(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetSystemTimeTask(this, camera, callback));
    }

    @Override
    public void setAudioDetectConfig(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetAudioDetectConfigTask(this, camera, callback));
    }

    @Override
    public void checkMigrateSupport(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d("FosSDKMethodImpl", "supportMigrate start.");
                // The payload here is an empty string, not "{}" as in the other commands.
                JSONObject jsonObject = CameraCommandSender.send(handle, 26141, "");
                Logger2.d("FosSDKMethodImpl", "supportMigrate end.");

                if (jsonObject != null && !jsonObject.isNull("ret")) {
                    try {
                        // Both conditions must hold. A reply with "ret" 0 but no "flag" is
                        // reported as failure.
                        if (jsonObject.getInt("ret") == 0 && !jsonObject.isNull("flag")) {
                            // Only the int flag is delivered, as a boxed Integer, not the reply
                            // object.
                            final int flag = jsonObject.getInt("flag");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(flag);
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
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
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取回看录像列表
     */
    @Override
    public void getIvyPlaybackList(Camera camera, int year, int month, int day, int posTime, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new IvyPlaybackListTask(this, camera, year, day, month, posTime, callback));
    }

    @Override
    public void releaseCamera(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.submit(new ReleaseCameraTask(this, camera, callback));
    }

    @Override
    public void setTemperatureDetectConfig(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetTemperatureDetectConfigTask(this, camera, callback));
    }

    @Override
    public void setWdrMode(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetWdrModeTask2(this, camera, callback));
    }

    @Override
    public void getOsdSetting(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetOsdSettingTask(this, camera, callback));
    }

    @Override
    public void setHumanDetectConfig(Camera camera, HumanDetectConfig config, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetHumanDetectConfigTask(this, camera, config, callback));
    }

    @Override
    public void resetPlayBackVideo(Camera camera, String fileName, CameraCallback callback2) {
        // Runs on secondaryExecutor, not backgroundExecutor, so it is not queued with the other
        // commands in this class.
        ActivityStack.secondaryExecutor.execute(new ResetPlayBackVideoTask(this, camera, fileName, callback2));
    }

    @Override
    public void setMotionPirDetectConfig(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new MotionPIRDetectConfigTask(this, camera, callback));
    }

    @Override
    public void removeMessageFile(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                // Channel 0 is sent explicitly, as in getCameraState and setIotAccountInfo.
                commParams.put("channel", 0);
                String jsonAnalysis = new JSONObject(commParams).toString();
                Logger2.d("FosSDKMethodImpl", "removeMessageFile start.");
                // Success is reported with null. The reply is only logged.
                final JSONObject result = CameraCommandSender.send(handle, 24138, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.d("FosSDKMethodImpl", "removeMessageFile result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            callSuccess = result.getString("ret").equals("0");
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (callSuccess) {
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
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 获取摄像机信息
     */
    @Override
    public void getDevInfo(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetDevInfoTask(this, camera, callback));
    }

    @Override
    public void setMute(int handle, final int enable, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                // The value is sent unchecked. The device decides what it accepts.
                commParams.put("enable", enable);
                String jsonAnalysis = new JSONObject(commParams).toString();
                // The reply only decides success; onSuccess gets null.
                JSONObject result = CameraCommandSender.send(handle, 24120, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.d("FosSDKMethodImpl", "setMute result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            callSuccess = result.getString("ret").equals("0");
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (callSuccess) {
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
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void closeDoorBellTalk(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.i("FosSDKMethodImpl", "doorBellCloseTalk start. handle= " + handle);
                long jStartTime = System.currentTimeMillis();

                // Uses the handle the caller passes. Unlike openDoorBellAudio, no doorbell handle
                // is created here.
                int jRet = FosSdkJNI.doorBellCloseTalk(handle);

                long jEndTime = System.currentTimeMillis();

                Logger2.i("FosSDKMethodImpl", "doorBellCloseTalk end. result=" + jRet + " time=  " + (jEndTime - jStartTime));
                // Only 0 counts as success; any other native return is reported as failure.
                if (jRet == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * There is no callback. The caller gets no result, and any failure shows only in the log.
     */
    @Override
    public void setPtzZoom(final int handle, final int cmd) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.e("FosSDKMethodImpl", "setPTZZoom start. cmd=" + cmd);
                // The zoom command runs on the background executor. Consecutive calls follow that
                // executor's ordering, not the order the device confirms them.
                int jRet = FosSdkJNI.PTZZoom(handle, cmd);
                Logger2.e("FosSDKMethodImpl", "setPTZZoom end. result=" + jRet);
            }
        });
    }

}
