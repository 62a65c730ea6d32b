package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.OpenPlaybackArgs;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

import ipc.IpcClientManager;

/**
 * Every public call returns at once: the work runs on ActivityStack.backgroundExecutor, or on
 * workerExecutor for the playback and download calls. The outcome is posted through mainHandler,
 * so onSuccess and onFail always run on the main thread. Most methods accept a null callback and
 * then just drop the outcome.
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {
    ArrayList list;

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread no matter which
     * executor thread posts it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private int callCount = 0;

    @Override
    public void setIntelligentSpeaker(int handle, int enable, CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(() -> {
            boolean cmd_result = false;
            Map<String, Object> map = new HashMap<>();
            // The payload is a single key. For enable = 1 the string is {"enable":1}.
            map.put("enable", enable);
            String cmd_data = new JSONObject(map).toString();
            Logger2.debug("FosSDKMethodImpl", "setIntelligentSpeaker start.");
            JSONObject result = CameraCommandSender.send(handle, 34065, cmd_data);
            if (result != null) {
                Logger2.debug("FosSDKMethodImpl", "setIntelligentSpeaker result=" + result.toString());
                if (!result.isNull("ret")) {
                    try {
                        // Android's JSONObject.getString turns a numeric value into text, so both
                        // "ret":0 and "ret":"0" match here. Any other value, a missing "ret" or a
                        // null result leaves cmd_result false and leads to onFail.
                        final String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            cmd_result = true;
                        } else {
                            cmd_result = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                cmd_result = false;
            }
            if (cb != null) {
                if (cmd_result) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(null);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onFail();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setHumanTrackingRadarSchedule(Camera camera, CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(() -> {
            Map<String, Object> map = new HashMap<>();
            // Whatever getHumanTrackingRadarSchedule returns is placed in the map as is, and
            // JSONObject serialises it under "schedule".
            map.put("schedule", camera.getHumanTrackingRadarSchedule());
            String cmd_data = new JSONObject(map).toString();
            Logger2.debug("", "setHumanTrackingRadarSchedule data:" + cmd_data);
            // The camera supplies its own handle, unlike the int-handle methods here.
            JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 32133, cmd_data);
            if (result != null) {
                Logger2.debug("FosSDKMethodImpl", "setHumanTrackingRadarSchedule result=" + result.toString());
                if (!result.isNull("ret")) {
                    try {
                        final String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) {
                                        // On success the callback gets the whole reply object, not
                                        // null as in setIntelligentSpeaker.
                                        cb.onSuccess(result);
                                    }
                                }
                            });
                            // The return is needed. Without it execution falls through to the
                            // onFail post below, and the caller would get both callbacks.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (cb != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFail();
                    }
                });
            }
        });
    }

    @Override
    public void downloadRecord(final Camera camera, final DownloadRecord record, final String savePath, final CameraCallback cb) {
        // Downloads run on workerExecutor, the same executor as the playback opens, not on the
        // background executor used for short commands.
        ActivityStack.workerExecutor.execute(new FosSDKMethodImpl$DownloadRecordTask(this, camera, record, savePath, cb));
    }

    @Override
    public void playRemoteFile(final Camera camera, final String oldFilePath, final String newFilePath, final CameraCallback cb) {
        // Passes both paths and the callback unchanged to the task on workerExecutor.
        ActivityStack.workerExecutor.execute(new FosSDKMethodImpl$PlayRemoteFileTask(this, camera, oldFilePath, newFilePath, cb));
    }

    public void setCameraParam(final Camera camera, final int resolution, final int code, final CameraCallback cb) {
        // The resolution and code pair is applied by the task on the background executor. This
        // method only schedules it.
        ActivityStack.backgroundExecutor.execute(new FosSDKMethodImpl$SetCameraParamTask(this, camera, resolution, code, cb));
    }

    @Override
    public void callFireman(final String sessionId, final int protocol, final String id, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl", "fireman start.");
                // Blocking native call with a 15000 timeout argument. Only a return of 0 counts as
                // success.
                final int fireman = IvyIoSdkJni.fireman(sessionId, protocol, id, 15000);
                Logger2.debug("FosSDKMethodImpl", "fireman end. ");
                if (fireman == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This branch runs only when fireman == 0, so onSuccess always
                            // receives 0.
                            if (cb != null) cb.onSuccess(fireman);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) cb.onFail();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void openPlaybackVideo2(final Camera camera, final OpenPlaybackArgs opbarg, final CameraCallback cb) {
        ActivityStack.workerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The login runs on this worker thread before the playback open. Any non-zero
                // login result skips OpenPBVideo and reports onFail.
                int loginResult = camera.login();
                if (loginResult == 0) {
                    Logger2.info("FosSDKMethodImpl", "FosSdkJNI.openPBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
                    // Blocks this worker thread until the native call returns or its 30000 timeout
                    // runs out.
                    final int result = FosSdkJNI.OpenPBVideo(camera.getHandlerNO(), opbarg, 30000);
                    Logger2.info("FosSDKMethodImpl", "FosSdkJNI.openPBVideo after handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid() + ",result==" + result);
                    // Only 0 from OpenPBVideo is success. Any other code goes to onFail and is
                    // logged above.
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cb != null) cb.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cb != null) cb.onFail();
                            }
                        });
                    }
                } else {
                    Logger2.error("FosSDKMethodImpl", "openPBVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) cb.onFail();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setDeviceOption(final int type, final int flag, final CameraCallback cb) {
        // The task takes flag before type, the reverse of this method's parameter order.
        ActivityStack.backgroundExecutor.execute(new FosSDKMethodImpl$SetDeviceOptionTask(this, flag, type, cb));
    }

    @Override
    public void openPlaybackVideoType(Camera camera, OpenPlaybackArgsType0 opbarg, CameraCallback cb) {
        // Same worker executor as openPlaybackVideo2. Only the argument type differs.
        ActivityStack.workerExecutor.execute(new FosSDKMethodImpl$OpenPlaybackTypeTask(this, camera, opbarg, cb));
    }

    public void setVoiceActivationStatus(final int handleNo, final int voiceActivationSwitch, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean cmd_result = false;
                Map<String, Object> map = new HashMap<>();
                map.put("value", voiceActivationSwitch);
                // The channel is always 0. Only the switch value changes between calls.
                map.put("channel", 0);
                String cmd_data = new JSONObject(map).toString();
                // A null reply leaves cmd_result false, so the caller gets onFail.
                JSONObject result = CameraCommandSender.send(handleNo, 26203, cmd_data);
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setVoiceActivationStatus result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0")) {
                                cmd_result = true;
                            } else {
                                cmd_result = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (cb != null) {
                    if (cmd_result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFail();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setCloudConfig(final int handlerNO, final String onoff, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The onoff argument is sent under the key "token".
                map.put("token", onoff);
                Logger2.debug("FosSDKMethodImpl", "setCloudConfig start.");
                String cmd_data = new JSONObject(map).toString();
                final JSONObject result = CameraCommandSender.send(handlerNO, 34023, cmd_data);
                Logger2.debug("FosSDKMethodImpl", "setCloudConfig end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) cb.onSuccess(result);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) cb.onFail();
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
                            if (cb != null) cb.onFail();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setRecordMode(final int handlerNO, final int mode, final int streamType, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean cmd_result = false;
                Map<String, Object> map = new HashMap<>();
                // All three values go out as JSON strings, not numbers. For example mode 1 and
                // streamType 2 give {"mode":"1","duration":"2","maxDuration":"40"}.
                map.put("mode", String.valueOf(mode));
                // The streamType argument is sent under the key "duration".
                map.put("duration", String.valueOf(streamType));
                map.put("maxDuration", String.valueOf(40));
                String cmd_data = new JSONObject(map).toString();
                Logger2.debug("FosSDKMethodImpl", "setRecordMode start.");
                JSONObject result = CameraCommandSender.send(handlerNO, 28033, cmd_data);
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setRecordMode result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            final String ret = result.getString("ret");
                            if (ret.equals("0")) {
                                cmd_result = true;
                            } else {
                                cmd_result = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    cmd_result = false;
                }
                if (cb != null) {
                    if (cmd_result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFail();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setPtzCmd(final int handlerNO, final int operation) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info("FosSDKMethodImpl", "setPTZCmd start. cmd=" + operation);
                int result = FosSdkJNI.PtzCmd(handlerNO, operation);
                Logger2.info("FosSDKMethodImpl", "setPTZCmd end. result=" + result);
            }
        });
    }

    @Override
    public void startDoorBellRecord(final int handleNo, final String path, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info("FosSDKMethodImpl", " doorBellStartRecord start. \nhandle=" + handleNo + "\npath=" + path);
                // Wall-clock time around the native call, logged to show how long the start
                // blocked.
                long startTime = System.currentTimeMillis();
                // ".mp4" is added to the given path, so callers pass a path without the extension.
                // For example "/x/clip" is written as "/x/clip.mp4".
                int result = FosSdkJNI.doorBellStartRecord(handleNo, 1, path + ".mp4");
                long endTime = System.currentTimeMillis();
                Logger2.info("FosSDKMethodImpl", "doorBellStartRecord end. result=" + result + " time=  " + (endTime - startTime));
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onSuccess(null);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onFail();
                            }
                        }
                    });
                }
            }
        });
    }

    public void setLiveCameraImageColor(final int handleNo, final int colorBit, final int value, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean cmd_result = false;
                Map<String, Object> map = new HashMap<>();
                // colorBit and value go out as JSON numbers, e.g. {"colorBit":1,"value":50}.
                // HashMap order means the key order in the string is not fixed.
                map.put("colorBit", colorBit);
                map.put("value", value);
                String cmd_data = new JSONObject(map).toString();
                JSONObject result = CameraCommandSender.send(handleNo, 26077, cmd_data);
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setLiveCameraImageColor result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0")) {
                                cmd_result = true;
                            } else {
                                cmd_result = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (cb != null) {
                    if (cmd_result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFail();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getDeviceStatus(final int handleNo, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // Sends an empty object, "{}", as the payload.
                String cmd_data = new JSONObject(map).toString();
                final JSONObject result = CameraCommandSender.send(handleNo, 34067, cmd_data);
                // Null, a missing "ret" and a non-zero "ret" all lead to onFail. On success the
                // caller gets the full reply.
                if (result != null && !result.isNull("ret")) {
                    try {
                        final String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) cb.onSuccess(result);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) cb.onFail();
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
                            if (cb != null) cb.onFail();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getCameraStatus3(Camera camera, CameraCallback cb) {
        // The status query runs in its own task class. This method only schedules it.
        ActivityStack.backgroundExecutor.execute(new FosSDKMethodImpl$GetCameraStatusTask(this, camera, cb));
    }

    @Override
    public void getCameraConfig2(Camera camera, CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new FosSDKMethodImpl$GetCameraConfigTask(this, camera, cb));
    }

    @Override
    public void openLiveVideo(final Camera camera, int resolution, final CameraCallback cb) throws NotInUIException {
        // Must be called on the main thread. This check sits outside the try, so the
        // NotInUIException reaches the caller and nothing is opened. The catch below only covers
        // the exception raised by the client's own openLiveVideo.
        if (Looper.myLooper()!=Looper.getMainLooper()){//检测当前是否在主线程，如果不在主线程则抛出开发者必须在ui线程调用的异常
            throw new NotInUIException("use openLiveVideo must in UI Thread");
        }
        try {
            // The client is chosen by the camera's MAC address. The result comes back through the
            // listener, not through mainHandler here.
            IpcClientManager.getClient(camera.getMacAddr()).openLiveVideo(camera, resolution, new FosSDKMethodImpl$OpenLiveVideoListener(this, cb, camera));
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
     }

    public void setLiveCameraPictureStyle(final int handleNo, final int style, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean cmd_result = false;
                Map<String, Object> map = new HashMap<>();
                map.put("style", style);
                String cmd_data = new JSONObject(map).toString();
                // Same reply rule as the other commands: only a "ret" that reads as "0" is
                // success.
                JSONObject result = CameraCommandSender.send(handleNo, 24132, cmd_data);
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setLiveCameraPictureStyle result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0")) {
                                cmd_result = true;
                            } else {
                                cmd_result = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (cb != null) {
                    if (cmd_result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFail();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void refreshCamera2(Camera camera, CameraCallback cb) {
        // The refresh runs in its own task class on the background executor.
        ActivityStack.backgroundExecutor.execute(new FosSDKMethodImpl$RefreshCameraTask(this, camera, cb));
    }

    @Override
    public void alexaWakeUp(final int handleNo, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int state = 0;
                Map<String, Object> map = new HashMap<>();
                Logger2.debug("FosSDKMethodImpl", "alexaWakeUp start.");
                String cmd_data = new JSONObject(map).toString();
                // The payload is an empty object. The wake-up command needs no parameters from
                // this side.
                final JSONObject result = CameraCommandSender.send(handleNo, 34041, cmd_data);
                Logger2.debug("FosSDKMethodImpl", "alexaWakeUp end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            // A missing or null "state" is reported as 0.
                            if (!result.isNull("state")) {
                                state = result.getInt("state");
                            }
                            final int finalState = state;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) cb.onSuccess(finalState);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) cb.onFail();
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
                            if (cb != null) cb.onFail();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setNightVision(final int handlerNO, final EInfraLedMode eInfraLedMode, final int ledLightValue, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info("FosSDKMethodImpl", "setNightVision start");
                // The mode is sent as its enum ordinal. Reordering or inserting EInfraLedMode
                // constants changes the number the device receives. A null mode throws on the
                // executor thread, and no callback is posted.
                int result = FosSdkJNI.SetInfraLedConfig(handlerNO, eInfraLedMode.ordinal(), ledLightValue);
                Logger2.info("FosSDKMethodImpl", "setNightVision end. result=" + result);
                if (cb != null) {
                    // Only a native return of 0 counts as success. No reply JSON is involved here.
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFail();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getCameraState(Camera camera, CameraCallback cb) {
        // The state query runs in its own task class on the background executor.
        ActivityStack.backgroundExecutor.execute(new FosSDKMethodImpl$GetCameraStateTask(this, camera, cb));
    }

    public void setLiveCameraStartRtmp(final int handlerNO, final int idx, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean cmd_result = false;
                Map<String, Object> map = new HashMap<>();
                map.put("idx", idx);
                // For idx = 2 the payload is {"idx":2}.
                String cmd_data = new JSONObject(map).toString();
                Logger2.debug("", "setLiveCameraStartRtmp data:" + cmd_data);
                JSONObject result = CameraCommandSender.send(handlerNO, 24128, cmd_data);
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setLiveCameraStartRtmp result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0")) {
                                cmd_result = true;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cb != null) {
                                            cb.onSuccess(0);
                                        }
                                    }
                                });
                                // Returning here skips the block below. A successful reply
                                // therefore reaches the caller as onSuccess(0).
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only when the reply is null, has no "ret", has a non-zero "ret", or
                // getString threw.
                if (cb != null) {
                    if (cmd_result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(-1);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFail();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getDevsdkVer(final int handlerNo, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info("FosSDKMethodImpl", " getDevsdkVer start ");
                int result = FosSdkJNI.getDevsdkVer(handlerNo);
                Logger2.info("FosSDKMethodImpl", " getDevsdkVer end ,result=" + result);
                if (cb != null) {
                    // Only -1 counts as failure. Any other return, including 0 or another negative
                    // number, goes to onSuccess as the version value.
                    if (result != -1) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(result);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFail();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setCameraOption(final Camera camera, final int view, final CameraCallback cb) {
        // The view value is passed to the task unchanged. Posting the outcome is left to that
        // task.
        ActivityStack.backgroundExecutor.execute(new FosSDKMethodImpl$SetCameraOptionTask(this, camera, view, cb));
    }
}
