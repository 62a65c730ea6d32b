package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import com.zendevo.zendevo.ThreadPools;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.google.gson.Gson;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyio.sdk.OpenPlaybackArgs;
import convert.ChannelMapper;
import java.util.ArrayList;
import java.util.HashMap;
import command.CameraCommandSender;
import log.Logger2;
import org.json.JSONException;
import org.json.JSONObject;
import ipcclient.IpcClientManager;

/**
 * Implements CameraSdkApi2. Each call does its device work on a pool thread and reports back
 * through the callback on the main thread. A "ret" of 0 in the device's reply is the usual sign of
 * success.
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {
    private static final String TAG = "FosSDKMethodImpl";
    /**
     * Bound to the main looper, so every callback posted here runs on the UI thread, whatever
     * thread started the call.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    ArrayList pendingList;
    private int callCount = 0;

    @Override
    public void formatSdCard(int handle, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "formatSDCard start.");
                JSONObject params = new JSONObject();
                String data = params.toString();
                // The timeout is 60 * 1000 = 60000 ms, one minute. Unlike the other commands here,
                // this one goes through sendWithTimeout.
                JSONObject result = CameraCommandSender.sendWithTimeout(handle, 26039, data.toString(), 60 * 1000);
                Logger2.debug(TAG, "formatSDCard end.");
                // A null reply or a missing or null "ret" is reported as failure.
                if (result != null && !result.isNull("ret")) {
                    try {
                        int ret = result.getInt("ret");
                        // -21 is reported back as success as well
                        if (ret == 0 || -21 == ret) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(ret);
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
                        // A "ret" that cannot be read as an int ends here, and neither onSuccess
                        // nor onFailure is called.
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
    public void loadCameraSettings(Camera c, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new LightVisionSwitchModeTask(this, c, callback));
    }

    @Override
    public void syncCameraState(Camera c, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new SetPushConfigTask(this, c, callback));
    }

    @Override
    public void getPedestrianDetectConfig(final int handler, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "getPedestrianDetectConfig start.");
                JSONObject result = CameraCommandSender.send(handler, 32043, "{}");
                if (result != null) {
                    Logger2.debug(TAG, "getPedestrianDetectConfig result=" + result.toString());
                    try {
                        // getString turns a numeric 0 into "0", so both a number and a string "0"
                        // count as success.
                        if (!result.isNull("ret") && result.getString("ret").equals("0")) {
                            Gson gson = new Gson();
                            // Gson maps the whole reply, "ret" included, onto
                            // PedestrianDetectConfig.
                            final PedestrianDetectConfig config = gson.fromJson(result.toString(), PedestrianDetectConfig.class);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(config);
                                }
                            });
                            // Returning here keeps the failure post below from also running after
                            // a success.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }
        });
    }

    @Override
    public void getCameraInfo(Camera c, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new GetMotionDetectConfigTask(this, c, callback));
    }

    @Override
    public void startRecording(Camera camera, long ivyIoStatus, int action, boolean openStream, CameraCallback callback) {
        // The task takes openStream before ivyIoStatus, which is not the order of this method's
        // parameters.
        ThreadPools.backgroundExecutor.execute(new SeekPlaybackTask(this, camera, openStream, ivyIoStatus, action, callback));
    }

    @Override
    public void setRadarDetectionSensitive(final int handler, final int isOpen, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays false unless "ret" is "0". A null reply, a missing "ret" or an unreadable
                // "ret" all end in onFailure.
                boolean isSuccess = false;
                HashMap input = new HashMap();
                // The isOpen value is sent under the key "sensitive".
                input.put("sensitive", isOpen);
                JSONObject doc = new JSONObject(input);
                String data = doc.toString();
                JSONObject result = CameraCommandSender.send(handler, 32127, data);
                if (result != null) {
                    Logger2.debug(TAG, "setRadarDetectionSensitive result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            isSuccess = result.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // With a null callback the command is still sent, but its outcome is dropped.
                if (callback != null) {
                    if (isSuccess) {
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
    public void closeDoorBellVideo(final int handle, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, "doorBellCloseVideo start. handle= " + handle);
                // Start time taken so the log shows how long the native close took.
                long start = System.currentTimeMillis();
                int result = FosSdkJNI.doorBellCloseVideo(handle);
                Logger2.info(TAG, "doorBellCloseVideo end. result=" + result + " time=  " + (System.currentTimeMillis() - start));
                // Only a native result of 0 counts as success. Any other value goes to onFailure.
                if (result == 0) {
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

    @Override
    public void callMigrate(final int handle, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "callMigrate start.");
                // The payload is an empty string here, not the "{}" that the other commands send.
                JSONObject result = CameraCommandSender.send(handle, 26143, "");
                Logger2.debug(TAG, "callMigrate end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        final int ret = result.getInt("ret");
                        if (ret == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(ret);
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
                        // As in formatSdCard, a "ret" that is not an int gets no callback at all.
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
    public void getPtzCruise(final int handler, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Sent as "cmd" and "channel" exactly as given. The channel is always 0 here.
                map.put("cmd", 0x37);
                map.put("channel", 0);
                JSONObject doc = new JSONObject(map);
                String data = doc.toString();

                Logger2.debug(TAG, "GetPTZCruise start.");
                JSONObject result = CameraCommandSender.send(handler, 26029, data);
                if (result != null) {
                    Logger2.debug(TAG, "GetPTZCruise result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            isSuccess = result.getString("ret").equals("0");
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
                                // onSuccess receives the whole reply object, "ret" included, not a
                                // parsed value.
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

    public void setDeviceEnabled(Camera c, boolean enable, CameraCallback callback) {
        // The enable flag is passed last, after the callback.
        ThreadPools.backgroundExecutor.execute(new SyncCameraTimeTask3(this, c, callback, enable));
    }

    @Override
    public void openAudio(final Camera camera, int action, final CameraCallback callback) throws NotInUIException {
        // This check runs before anything else. A call from any other thread throws to the caller
        // and the callback is never used.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openAudio must in UI Thread");
        }

        try {
            // The client is looked up by the camera's MAC address.
            IpcClientManager.get(camera.getMacAddr()).openAudio(camera, action, new ISyncIPCSDKAll() {
                @Override
                public void onOpenAudio(final Integer result) {
                    // The base implementation runs first, before the result is reported.
                    super.onOpenAudio(result);
                    if (callback != null) {

                        if (result == 0) {
                            // Posting to mainHandler delivers the callback in a later message,
                            // even when this listener already runs on the main thread.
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

        } catch (NotInUIException r) {
            // A NotInUIException raised inside the client call is only printed, and the callback
            // is not invoked.
            r.printStackTrace();
        }
    }

    @Override
    public void openPlaybackVideo(final Camera camera, final int handler, final OpenPlaybackArgs playbackArgs, final CameraCallback callback) {
        // Runs on playbackExecutor, not backgroundExecutor, so playback opens are queued apart
        // from the other commands.
        ThreadPools.playbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The handler argument is used only to derive this id. The native call takes its
                // handle from the camera.
                int id = ChannelMapper.convert(handler);

                // Opening playback is attempted only when login returns 0. Any other value skips
                // the open and reports failure.
                int loginResult = camera.login();
                if (loginResult == 0) {
                    Logger2.error(TAG, "FosSdkJNI.openPBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
                    // The last argument is a 30000 ms, thirty second, timeout.
                    int result = FosSdkJNI.OpenPBVideo(camera.getHandlerNO(), id, playbackArgs, 30000);
                    Logger2.error(TAG, "FosSdkJNI.openPBVideo after handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid() + ",result==" + result);
                    if (result == 0) {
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
                } else {
                    Logger2.info(TAG, "openPBVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getDeviceStatus2(Camera c, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new TempAlarmConfigTask(this, c, callback));
    }

    @Override
    public void setIvyIoValue(final int handle, final IvyIoInteger value, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new DoorBellQueryAnswerStateTask(this, handle, value, callback));
    }

    public void getDeviceSettings(final int handler, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // An empty map serialises to "{}", so the command is sent with no parameters.
                HashMap map = new HashMap();

                JSONObject doc = new JSONObject(map);

                String data = doc.toString();
                // On success the whole reply is handed to onSuccess.
                final JSONObject result = CameraCommandSender.send(handler, 34063, data.toString());
                if (result != null && !result.isNull("ret")) {
                    try {
                        if (result.getString("ret").equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(result);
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
    public void setScreenDisplayTime(final int handler, final int time, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;

                HashMap map = new HashMap();
                // The time value is passed through unchanged. The channel is always 0.
                map.put("time", time);
                map.put("channel", 0);
                JSONObject doc = new JSONObject(map);
                String data = doc.toString();
                JSONObject result = CameraCommandSender.send(handler, 26195, data);
                if (result != null) {
                    Logger2.debug(TAG, "setScreenDisplayTime result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            isSuccess = result.getString("ret").equals("0");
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
    public void setMotionRegions(Camera f, int width, int height, int[] x, int[] y, CameraCallback callback) {
        // Arguments go to the task as height, camera, width, y, x. This order must match the
        // task's constructor, not this method's parameter list.
        ThreadPools.backgroundExecutor.execute(new GetRecordDaysForYearTask(this, height, f, width, y, x, callback));
    }

    @Override
    public void getHumanShapeLicense(final int handler, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "getHumanShapeLicense start.");
                JSONObject params = new JSONObject();
                String data = params.toString();
                JSONObject result = CameraCommandSender.send(handler, 28043, data);
                Logger2.debug(TAG, "getHumanShapeLicense end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        if (result.getString("ret").equals("0")) {
                            // A success reply with no "license", or a null one, still reports
                            // success, with an empty string.
                            String ret = "";
                            if (!result.isNull("license")) {
                                ret = result.getString("license");
                            }
                            final String finalRet = ret;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(finalRet);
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
    public void setRecordStreamType(final int handler, final int type, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap input = new HashMap();
                // The type is sent unchanged as "streamType" on channel 0.
                input.put("streamType", type);
                input.put("channel", 0);
                JSONObject doc = new JSONObject(input);
                String data = doc.toString();
                JSONObject result = CameraCommandSender.send(handler, 28063, data);
                if (result != null) {
                    Logger2.debug(TAG, "setRecordStreamType result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            isSuccess = result.getString("ret").equals("0");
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

    public void getBellKeyBellTime(final int handler, final CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap map = new HashMap();
                JSONObject doc = new JSONObject(map);

                String data = doc.toString();
                Logger2.debug("", "getBellKeyBellTime data:" + data);
                JSONObject result = CameraCommandSender.send(handler, 28077, data);
                if (result != null) {
                    Logger2.debug(TAG, "getBellKeyBellTime result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(result);
                                    }
                                });
                                // Returning skips the failure post below, which would otherwise
                                // also run after a success.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A null callback suppresses only the failure report.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getCameraConfig(Camera c, int type, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new GetCameraConfigTask(this, c, type, callback));
    }

    @Override
    public void getCameraAbilities(Camera f, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new GetCameraAbilitiesTask(this, f, callback));
    }

    @Override
    public void setLightVisionSwitchMode(Camera camera, final int enable, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap input = new HashMap();
                input.put("channel", 0);
                // The int argument named enable is sent as "lightVisionMode" on channel 0.
                input.put("lightVisionMode", enable);
                String data = new JSONObject(input).toString();

                Logger2.debug(TAG, "setLightVisionSwitchMode start.");
                // The handle comes from camera.getHandlerNO(), so camera must be non-null when the
                // task runs.
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26175, data);
                if (result != null) {
                    Logger2.debug(TAG, "setLightVisionSwitchMode result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            isSuccess = result.getString("ret").equals("0");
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
    public void setCameraName2(Camera camera, String privacyZones, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new SetPrivacyZoneTask(this, camera, privacyZones, callback));
    }

    /**
     * Like getPtzCruise, a success hands the full reply to onSuccess, and a null callback drops
     * the outcome.
     */
    public void getCrossLineDetectConfig(final int handler, CameraCallback callback) {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                JSONObject doc = new JSONObject(map);
                String data = doc.toString();
                JSONObject result = CameraCommandSender.send(handler, 32117, data);
                if (result != null) {
                    Logger2.debug(TAG, "getCrossLineDetectConfig result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            isSuccess = result.getString("ret").equals("0");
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
}
