package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.Response;
import app.util.CommonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import command.CameraCommandSender;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

import ipc.IpcClientManager;

/**
 * Camera SDK calls for one handler number or Camera. Each call runs off the main thread and
 * reports back through the callback on the main looper. The callback gets onSuccess with a
 * method-specific value, or onFailure.
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {
    private static final String TAG = "FosSDKMethodImpl";

    ArrayList itemList;

    /**
     * Bound to the main looper, so every onSuccess and onFailure below runs on the UI thread,
     * whatever thread did the work.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private int callCount = 0;

    @Override
    public void getIntelligentDetectConfig(final int handlerNo, final CameraCallback callback) {

        // CameraCommandSender.send blocks until the device answers, so the request runs on the
        // shared background executor, never on the caller's thread.
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                boolean requestSuccess = false;
                HashMap<String, Object> params = new HashMap<>();

                // An empty map serialises to "{}", so command 32113 is sent with no parameters.
                JSONObject data = new JSONObject(params);
                result = CameraCommandSender.send(handlerNo, 32113, data.toString());

                if (result != null) {
                    Logger2.debug(TAG, "getDeviceIntelligentDetectConfig result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            // Android's JSONObject.getString turns a numeric value into text, so
                            // both "ret":0 and "ret":"0" count as success. A null result, a
                            // missing ret, or any other value ends in onFailure.
                            if (result.getString("ret").equals("0")) {
                                requestSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                if (callback != null) {
                    if (requestSuccess) {
                        // result is assigned twice, so it is not effectively final. This copy lets
                        // the anonymous Runnable capture it.
                        final JSONObject res = result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(res);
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
    public void getScreenDisplayTime(final int handlerNo, final CameraCallback callback){
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean requestSuccess = false;
                HashMap<String, Object> params = new HashMap<>();
                // Only channel 0 is queried.
                params.put("channel",0);
                JSONObject data = new JSONObject(params);

                Logger2.debug("","getScreenDisplayTime data:"+data.toString());
                JSONObject result = CameraCommandSender.send(handlerNo, 26197, data.toString());
                if (result != null) {
                    Logger2.debug(TAG, "getScreenDisplayTime result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                requestSuccess = true;
                                // If ret is 0 but time is absent, the return below still ends the
                                // task, so no callback is posted at all.
                                if (!result.isNull("time")) {
                                    int time = result.getInt("time");
                                    final int ti = time;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // callback is called here without a null check, so
                                            // callers must pass a non-null callback when the
                                            // device reports a time.
                                            callback.onSuccess(ti);
                                        }
                                    });
                                }
                                // Returning here keeps the shared block below from posting a
                                // second callback for the same request.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (requestSuccess) {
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

    @Override
    public void getSmartTrackingConfig(final int handlerNo, final CameraCallback callback){
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                boolean requestSuccess = false;
                HashMap<String, Object> params = new HashMap<>();

                JSONObject data = new JSONObject(params);
                // Same request and reply rules as getIntelligentDetectConfig, using command 32109
                // with an empty "{}" body.
                result = CameraCommandSender.send(handlerNo, 32109, data.toString());

                if (result != null) {
                    Logger2.debug(TAG, "getSmartTrackingConfig result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                requestSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                if (callback != null) {
                    if (requestSuccess) {
                        final JSONObject res = result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(res);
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
    public void getCameraSettings(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetHumanDetectConfigTask(this, camera, callback));
    }

    @Override
    public void setCameraOption(Camera camera, boolean enabled, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetTipVoiceStateTask(this, camera, enabled, callback));
    }

    @Override
    public void fetchCameraStatus(Camera camera, CameraCallback callback) {
        // submit rather than execute. An exception thrown inside the task is kept in the discarded
        // Future instead of reaching the thread's uncaught-exception handler.
        ActivityStack.backgroundExecutor.submit(new GetWifiConfigTask(this, camera, callback));
    }

    @Override
    public void closeAudio(final Camera camera, final CameraCallback callback) throws NotInUIException {

            // The guard runs before any work. A call from a background thread throws
            // NotInUIException and sends nothing to the device.
            if(Looper.myLooper()!=Looper.getMainLooper()){
                throw new NotInUIException("use closeAudio must in UI Thread");
            }
            try {
                // The client is looked up by the camera's MAC address. The reply is handled in the
                // onCloseAudio override of the listener passed here.
                IpcClientManager.getClient(camera.getMacAddr()).closeAudio(camera, new ISyncIPCSDKAll() {
                    @Override
                    public void onCloseAudio(Integer result) {
                        super.onCloseAudio(result);
                        if(callback!=null){
                            // 0 means the audio was closed. Any other code gives onFailure.
                            // Posting through mainHandler keeps delivery on the UI thread even if
                            // the client calls back from another thread.
                            if(result == 0){
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(null);
                                    }
                                });

                            }else {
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
            } catch (NotInUIException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void getBellKeyBellType(final int handlerNo, final CameraCallback callback){
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();

                JSONObject data = new JSONObject(params);

                Logger2.debug("","getBellKeyBellType data:"+data.toString());
                JSONObject result = CameraCommandSender.send(handlerNo, 28073, data.toString());
                if (result != null) {
                    Logger2.debug(TAG, "getBellKeyBellType result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                // Success is posted here and the task returns at once. Every other
                                // outcome falls through to the single onFailure below.
                                final JSONObject finalResult = result;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // No null check on this path, unlike the failure path. A
                                        // null callback is only tolerated when the request fails.
                                        callback.onSuccess(finalResult);
                                    }
                                });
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
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void queryCameraInfo(Camera camera, CameraCallback paramCameraCallback) {
        ActivityStack.backgroundExecutor.execute(new GetScheduleRecordConfigTask(this, camera, paramCameraCallback));
    }

    @Override
    public void setCameraValue(Camera camera, int value, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SDPlaybackListTask(this, camera, value, callback));
    }

    @Override
    public void getCameraTime(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetDDNSConfigTask(this, camera, callback));
    }

    @Override
    public void startPTZCruise(final int handlerNo, final String name, final CameraCallback callback){
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean requestSuccess = false;
                HashMap<String, Object> params = new HashMap<>();
                // The cruise name travels in the JSON body, with the fixed cmd value 27.
                params.put("name",name);
                params.put("cmd",27);
                JSONObject data = new JSONObject(params);
                Logger2.debug(TAG, "startPTZCruise start.");
                final Response resp = new Response();
                // This goes straight to the native SDK rather than through CameraCommandSender.
                // The last argument, 30000, is the timeout passed to sendCommand, and the call can
                // block this worker up to that limit.
                int result = IvyIoSdkJni.sendCommand(handlerNo, 26029, data.toString(), resp, 30000);

                // A 0 return with an empty reply string counts as failure, because there is no ret
                // to check.
                if (result == 0 && !TextUtils.isEmpty(resp.resp)) {
                    try {
                        JSONObject json = new JSONObject(resp.resp);
                        Logger2.debug(TAG, "startPTZCruise result=" + json.toString());
                        if (!json.isNull("ret")) {
                            try {
                                if (json.getString("ret").equals("0")) {
                                    requestSuccess = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (result == 20) { // result code 20 also counts as success
                    requestSuccess = true;
                }
                if (callback != null) {
                    if (requestSuccess) {
                        // onSuccess receives the raw SDK return code, so callers see either 0 or
                        // 20 here, not the device JSON.
                        final int res = result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(res);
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
    public void refreshCameraState(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetPowerFreqTask(this, camera, callback));
    }

    @Override
    public void setCameraMode(Camera camera, int mode, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SirenLinkAgeTask(this, camera, mode, callback));
    }

    @Override
    public void getCameraNetwork(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetMotionPIRDetectTask(this, camera, callback));
    }

    @Override
    public void openPlayback(Camera camera, int handlerNo, OpenPlaybackArgsType0 playbackArg, CameraCallback callback) {
        // Playback uses ActivityStack.timeoutExecutor, not the background executor shared by the
        // other calls.
        ActivityStack.timeoutExecutor.execute(new ResetPlaybackVideoTask(this, handlerNo, camera, playbackArg, callback));
    }

    @Override
    public void stopLiveRtmp(final int handlerNo, final CameraCallback callback){
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean requestSuccess = false;
                HashMap<String, Object> params = new HashMap<>();
                JSONObject data = new JSONObject(params);

                Logger2.debug("","setLiveCameraStopRtmp data:"+data.toString());
                // The empty "{}" body is sent with command 24130.
                JSONObject result = CameraCommandSender.send(handlerNo, 24130, data.toString());
                if (result != null) {
                    Logger2.debug(TAG, "setLiveCameraStopRtmp result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            // On ret 0 the callback gets the integer 0, and the task returns
                            // before the shared block below.
                            if (result.getString("ret").equals("0")) {
                                requestSuccess = true;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // callback is not null-checked on this success path.
                                        callback.onSuccess(0);
                                    }
                                });
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (requestSuccess) {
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

    @Override
    public void setCameraPort(Camera camera, int port, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetIPCVolumeTask(this, camera, port, callback));
    }

    @Override
    public void startRecord(final int handlerNo, final String path, final CameraCallback callback) {
        // submit is used, so an exception inside run() stays in the discarded Future and is not
        // reported anywhere.
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, " StartRecord start. "+"\n"+"handlerNO="+handlerNo+"\n"+"path="+path);
                // The extension is appended here, so callers pass the path without it. For
                // example, "/sdcard/rec/clip1" is written as "/sdcard/rec/clip1.mp4". The second
                // argument is passed as the fixed value 1.
                int result = FosSdkJNI.StartRecord(handlerNo, 1, path + ".mp4");
                Logger2.info(TAG, " StartRecord end. result = " +  result);
                if(callback != null){
                    // Any non-zero native return is reported only as onFailure. The code itself
                    // goes only to the log.
                    if(result == 0){
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }else{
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
    public void getRecordPath(final int handlerNo, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "getRecordPath start.");
                // Despite the method name, this calls SetRecordPath with 0 and a null path.
                // onSuccess always receives null.
                int result = FosSdkJNI.SetRecordPath(handlerNo, 0, null);
                Logger2.debug(TAG, "getRecordPath end." + "result=" + result);
                if(callback != null){
                    if(result == 0){
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }else{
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
    public void setCameraAlarm(Camera camera, int level, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new OpenVideoCallAudioTask(this, camera,level, callback));
    }

    @Override
    public void goToPresetPoint(final int handlerNo, final String presetPoint, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "executePTZPresetPoint start.");
                String name = presetPoint;
                try {
                    // URLEncoder encodes a space as '+', and the replace turns it into %20. For
                    // example, "Front Door" becomes "Front%20Door". Other reserved characters stay
                    // percent-encoded as URLEncoder leaves them.
                    name = URLEncoder.encode(name, "UTF-8").replaceAll("\\+", "%20");
                } catch (Exception e) {
                    // If encoding throws, the unencoded preset name is sent as is.
                    Logger2.error(TAG, e.getMessage());
                }
                int result = FosSdkJNI.PTZGoToPresetPoint(handlerNo, name);
                Logger2.debug(TAG, "executePTZPresetPoint end." + "result=" + result);
                if (callback != null) {
                    if(result == 0){
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }else{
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
    public void getCameraTimeZone(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetWifiApInfoTask(this, camera, callback));
    }

    @Override
    public void setCameraFlag(Camera camera, boolean flagValue, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new GetDropboxSettingTask(this, camera, flagValue, callback));
    }

    @Override
    public void setCameraLevel(Camera camera, int level, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new SetLightVisionSwitchModeTask(this, camera, level, callback));
    }

    @Override
    public void getAlexaState(final int handlerNO, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "getAlexaState start.");
                JSONObject params = new JSONObject();
                // The request body is an empty JSON object, "{}".
                JSONObject result = CameraCommandSender.send(handlerNO, 34039, params.toString());
                Logger2.debug(TAG, "getAlexaState end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        if (result.getString("ret").equals("0")) {
                            int state = 0;
                            // A missing state field is reported as 0, not as a failure.
                            if (!result.isNull("state")) {
                                state = result.getInt("state");
                            }
                            final int finalState = state;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Here the null check sits inside the posted Runnable, so a
                                    // null callback still causes a post, which then does nothing.
                                    if (callback != null) {
                                        callback.onSuccess(finalState);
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
    public void stopRecord(final int handlerNo, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, "stopRecord start");
                int result = FosSdkJNI.StopRecord(handlerNo);
                Logger2.info(TAG, "stopRecord end. result=" + result);
                if(callback!=null){
                    if(result == 0){
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }else{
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
    public void closeTalk(final Camera camera, final CameraCallback callback) throws NotInUIException {

        if(Looper.myLooper()!=Looper.getMainLooper()){
            throw new NotInUIException("use closeTalk must in UI Thread");
        }
        try {
            IpcClientManager.getClient(camera.getMacAddr()).closeTalk(camera, new ISyncIPCSDKAll() {
                @Override
                public void onCloseTalk(Integer result) {
                    super.onCloseTalk(result);
                    if(callback!=null){
                        if(result == 0){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });

                        }else {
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
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAlexaConfig(final int handlerNO, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "setAlexaConfig start.");

                // With no Alexa URL on the account, the task returns before sending anything and
                // no callback is posted.
                if (TextUtils.isEmpty(Account.getInstance().getAlexaUrl())) {
                    return;
                }

                // The security URL is parsed even when the security fields are not sent. Index 0
                // of each array becomes the server and index 1 the port.
                Object[] securityarr = CommonUtils.parseHostAndPort(Account.getInstance().getSecurityAlexaUrl(), false);
                Object[] arr = CommonUtils.parseHostAndPort(Account.getInstance().getAlexaUrl(), false);

                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("server", arr[0]);
                paramsMap.put("port", arr[1]);
                // securityServer and securityPort are added only while
                // ActivityStack.securityAlexaEnabled is set. Otherwise the camera gets server,
                // port and alexaTag only.
                if (ActivityStack.securityAlexaEnabled) {
                    paramsMap.put("securityServer", securityarr[0]);
                    paramsMap.put("securityPort", securityarr[1]);
                }
                paramsMap.put("alexaTag", Account.getInstance().getAlexaTag());
                JSONObject params = new JSONObject(paramsMap);
                // final so that the success Runnable can pass the whole reply object to onSuccess.
                final JSONObject result = CameraCommandSender.send(handlerNO, 34037, params.toString());
                Logger2.debug(TAG, "setAlexaConfig end.");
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
    public void getLightVisionSwitchMode(final Camera camera, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("channel", 0);
                JSONObject data = new JSONObject(params);

                Logger2.debug(TAG,"getLightVisionSwitchMode start.");
                // The handler number comes from the Camera object at the time the task runs, not
                // from an argument.
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26177, data.toString());
                if (result != null) {
                    Logger2.debug(TAG, "getLightVisionSwitchMode result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                int lightVisionMode = 0;
                                // A missing lightVisionMode field is reported as mode 0.
                                if (!result.isNull("lightVisionMode")) {
                                    lightVisionMode = result.getInt("lightVisionMode");
                                }
                                final int l = lightVisionMode;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // callback is not null-checked here. The return that
                                        // follows stops the failure block from also posting.
                                        callback.onSuccess(l);
                                    }
                                });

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
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }
}
