package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.ClosePlaybackArgs;
import com.ivyio.sdk.ClosePlaybackArgsType0;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyio.sdk.IvyIoSdkJni;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import command.CameraCommandSender;

import ipc.IpcClientManager;

import log.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CameraSdkApi2 by running each command off the UI thread and posting success, failure
 * or login failure back through mainHandler.
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread, whichever executor
     * did the work.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String Tag_SDKMethodImpl = "FosSDKMethodImpl";
    ArrayList pendingList;
    private int callCount = 0;

    /**
     * Calls the callback without a null check, so callers must pass a non-null callback.
     */
    private static void postCameraResult(CameraCallback callback, Camera camera) {
        callback.onSuccess(camera);
    }

    private static void postLoginFailure(CameraCallback callback, Camera camera, int loginResult) {
        callback.onLoginFailed(camera, loginResult);
    }

    /** 登录成功后取 IP / Web 端口后回主线程通知 UI */
    private void loginAndFetchAddress(Camera camera, CameraCallback callback) {
        // Login, both commands, and the setters run synchronously on the calling thread. Only the
        // final notification is posted to the main looper.
        int loginResult = camera.login();
        if (loginResult == 0) {
            JSONObject data;
            JSONObject result;
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("channel", 0);
            data = new JSONObject(mapData);
            // The reply is read only for "ip". A null reply, a nonzero ret, or a missing field
            // leaves the camera's ip unchanged and does not stop the success post.
            result = CameraCommandSender.sendCommand(camera.getHandlerNO(), 30021, data.toString());
            if (result != null && !result.isNull("ret")) {
                try {
                    if (result.getInt("ret") == 0) {
                        if (!result.isNull("ip")) {
                            String ip = result.getString("ip");
                            camera.setIp(ip);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This lookup is independent of the ip lookup above. A failure here only leaves the
            // port unchanged.
            result = CameraCommandSender.sendCommand(camera.getHandlerNO(), 26087, "");
            if (result != null && !result.isNull("ret")) {
                try {
                    if (result.getInt("ret") == 0) {
                        if (!result.isNull("webPort")) {
                            int webPort = result.getInt("webPort");
                            camera.setIpPort(webPort);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // After a successful login, success is always posted, even if both lookups failed.
            mainHandler.post(() -> postCameraResult(callback, camera));
        } else {
            Logger2.error(Tag_SDKMethodImpl, "setNightLightState loginResult=" + loginResult);
            mainHandler.post(() -> postLoginFailure(callback, camera, loginResult));
        }
    }

    /**
     * This is static and does not use mainHandler, so onSuccess runs on the calling thread. Only a
     * successful login plus a ret of 0 reaches the callback; every other outcome returns without
     * one.
     */
    private static void fetchBatteryStatus(Camera camera, CameraCallback callback) {
        int loginResult = camera.login();
        if (loginResult == 0) {
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("channel", 0);
            String data = new JSONObject(mapData).toString();
            JSONObject result = CameraCommandSender.sendCommand(camera.getHandlerNO(), 26059, data);
            if (result != null && !result.isNull("ret")) {
                try {
                    Logger2.debug(Tag_SDKMethodImpl, "getDeviceBatteryStatus=" + result.toString());
                    if (result.getInt("ret") == 0) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The null checks in this and the following helpers let callers pass no callback and have
     * results dropped.
     */
    private static void postJsonResult(CameraCallback callback, JSONObject result) {
        if (callback != null) callback.onSuccess(result);
    }

    private static void postFailure(CameraCallback callback) {
        if (callback != null) callback.onFailure();
    }

    private static void postStringResult(CameraCallback callback, String result) {
        if (callback != null) callback.onSuccess(result);
    }

    private static void postCgiRejected(CameraCallback callback) {
        if (callback != null) callback.onFailure();
    }

    private static void postCgiError(CameraCallback callback) {
        if (callback != null) callback.onFailure();
    }

    private static void postCgiLoginFailure(CameraCallback callback, Camera camera, int loginResult) {
        if (callback != null) callback.onLoginFailed(camera, loginResult);
    }

    /** 升级 audio 文件成功，无 result payload */
    private static void postSuccess(CameraCallback callback) {
        // Upgrade success carries no payload, so null is passed. The callback must be non-null
        // here.
        callback.onSuccess(null);
    }

    /**
     * The callback must be non-null here, even though upgradeAudioFile tolerates null for its
     * result posts.
     */
    private static void postLedLoginFailure(CameraCallback callback, Camera camera, int loginResult) {
        callback.onLoginFailed(camera, loginResult);
    }

    /**
     * Runs synchronously on the caller's thread. enabled is sent as 1 or 0 under "enable".
     */
    private void setAlexaEnabled(boolean enabled, int handlerNo, CameraCallback callback) {
        JSONObject result = null;
        Logger2.debug(Tag_SDKMethodImpl, "setAlexaEnable start.");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("enable", enabled ? 1 : 0);
        JSONObject jsonObject = new JSONObject(paramsMap);
        result = CameraCommandSender.sendCommand(handlerNo, 34031, jsonObject.toString());
        Logger2.debug(Tag_SDKMethodImpl, "setAlexaEnable end.");
        if (result != null && !result.isNull("ret")) {
            try {
                // getString turns a numeric ret into text, so both 0 and "0" in the reply match
                // here.
                if (result.getString("ret").equals("0")) {
                    final JSONObject finalResult = result;
                    mainHandler.post(() -> postJsonResult(callback, finalResult));
                } else {
                    mainHandler.post(() -> postFailure(callback));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null reply or a missing "ret" is reported through NotifyCompleteTask, not through
            // postFailure.
            mainHandler.post(new NotifyCompleteTask(this, callback));
        }
    }

    /**
     * Runs synchronously. Every outcome posts exactly one callback except when login succeeds and
     * the response path both throws and is then handled by the catch below.
     */
    private void doCgi(Camera camera, String cgi, CameraCallback callback) {
        int loginResult = camera.login();
        if (loginResult == 0) {
            try {
                Logger2.error(Tag_SDKMethodImpl, "doCGIstart" + cgi);
                String response = FosSdkJNI.doCGI(camera.getHandlerNO(), cgi);
                Logger2.error(Tag_SDKMethodImpl, "doCGIend" + response);
                // A non-empty response counts as success only when the text between the first
                // "<result>" and the first "</result>" is exactly "0". The +8 skips the 8
                // characters of "<result>", so "<result>0</result>" gives substring(8, 9) = "0". A
                // response without both tags is compared against "" and is rejected, not treated
                // as an error.
                if (!TextUtils.isEmpty(response)) {
                    // 取出返回内容中 <result> 标签的值，"0" 表示成功
                    if ("0".equals(response.contains("<result>") && response.contains("</result>")
                            ? response.substring(response.indexOf("<result>") + 8, response.indexOf("</result>")) : "")) {
                        mainHandler.post(() -> postStringResult(callback, response));
                        return;
                    }
                    mainHandler.post(() -> postCgiRejected(callback));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only for a null or empty response or an exception from the call or the tag
            // parsing. A non-empty response always returns earlier with success or rejection.
            mainHandler.post(() -> postCgiError(callback));
        } else {
            Logger2.error(Tag_SDKMethodImpl, "doCGI loginResult=" + loginResult);
            mainHandler.post(() -> postCgiLoginFailure(callback, camera, loginResult));
        }
    }

    private void upgradeAudioFile(Camera camera, String filePath, CameraCallback callback) {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug(Tag_SDKMethodImpl, "SetLedEnableState start.");
            // Blocks until the native call returns. 0 means success, and any other value becomes
            // onFailure.
            int result = IvyIoSdkJni.upgradeAudioFile(camera.getHandlerNO(), filePath, new IvyIoInteger(-1), 15000);
            Logger2.debug(Tag_SDKMethodImpl, "SetLedEnableState end.result=" + result);
            // A null callback skips both result posts, but the login-failure branch below still
            // needs a non-null one.
            if (callback != null) {
                if (result == 0) {
                    mainHandler.post(() -> postSuccess(callback));
                } else {
                    mainHandler.post(callback::onFailure);
                }
            }
        } else {
            Logger2.error(Tag_SDKMethodImpl, "setNightLightState loginResult=" + loginResult);
            mainHandler.post(() -> postLedLoginFailure(callback, camera, loginResult));
        }
    }


    @Override
    public void loadChannelState(int handlerNo, int channel, CameraCallback callback) {
        // Work runs in MirrorVideoTask on the background executor; this returns at once and the
        // callback arrives later on the main thread.
        ActivityStack.backgroundExecutor.execute(new MirrorVideoTask(this, channel, handlerNo, callback));
    }

    @Override
    public void loadCameraState(Camera camera, CameraCallback callback) {
        // Work runs in GetNightLightStateTask on the background executor.
        ActivityStack.backgroundExecutor.execute(new GetNightLightStateTask(this, camera, callback));
    }


    @Override
    public void getSpeakVolume(final int handlerNo, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                JSONObject result = null;
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                // An empty map, so the command is sent with "{}".
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug(Tag_SDKMethodImpl, "get_speak_volume start.");
                result = CameraCommandSender.sendCommand(handlerNo,
                        24108, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "get_speak_volume result=" + result.toString());
                    if (!result.isNull("ret"))
                        try {
                            if (result.getString("ret").equals("0")) {
                                if (!result.isNull("volume")) {
                                    final String string = result.getString("volume");
                                    // isSuccess is set before posting, so the failure post below
                                    // is skipped. A ret of "0" without "volume" still ends in
                                    // onFailure.
                                    isSuccess = true;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The volume arrives as text and is parsed on the main
                                            // thread when the callback runs.
                                            callback.onSuccess(Integer.parseInt(string));
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }

                if (!isSuccess) {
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
    public void setLiveVideoState(Camera camera, boolean isStart, CameraCallback callback) {

        // Work runs in SetWdrModeTask with isStart passed through.
        ActivityStack.backgroundExecutor.execute(new SetWdrModeTask(this, camera, isStart, callback));
    }

    public void loadCameraInfo(Camera camera, CameraCallback callback) {
        // Work runs in LoadCameraInfoTask on the background executor.
        ActivityStack.backgroundExecutor.execute(new LoadCameraInfoTask(this, camera, callback));
    }

    @Override
    public void closePlaybackVideo(Camera camera, boolean isSD, CameraCallback callback, boolean isOp) {
        // This runs on the playback executor, not the background executor used by the other
        // methods here.
        ActivityStack.playbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ClosePlaybackArgs ca;
                int loginResult = camera.login();
                if (loginResult == 0) {
                    boolean isSuccess = false;
                    // isOp selects ClosePlaybackArgsType0; otherwise plain ClosePlaybackArgs is
                    // passed.
                    if (isOp) ca = new ClosePlaybackArgsType0();
                    else ca = new ClosePlaybackArgs();
                    Logger2.debug(Tag_SDKMethodImpl, "FosSdkJNI.closePBVideo before handlerNO" + "==" + camera.getHandlerNO() + ",uid" + "==" + camera.getIpcUid());
                    int  result = FosSdkJNI.ClosePBVideo(camera.getHandlerNO(), 30000, ca);
                    Logger2.debug(Tag_SDKMethodImpl, "FosSdkJNI.closePBVideo after handlerNO" + "==" + camera.getHandlerNO() + ",uid" + "==" + camera.getIpcUid()+",result"+"=="+result);
                    if (result == 0) {
                        isSuccess = true;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }
                        });
                    }
                    if (!isSuccess) {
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
                    // A failed login is reported as a plain onFailure here, not onLoginFailed.
                    // This callback is invoked without a null check.
                    Logger2.error(Tag_SDKMethodImpl, "closePBVideo loginResult=" + loginResult);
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
    public void getLiveRtmpInfo(final Camera camera, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                JSONObject result = null;
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug("", "getLivecameraRtmp data:" + data);
                result = CameraCommandSender.sendCommand(camera.getHandlerNO(),
                        24126, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "getLivecameraRtmp result=" + result.toString());
                    if (!result.isNull("ret"))
                        try {
                            if (result.getString("ret").equals("0")) {
                                // isSuccess marks that ret was "0", so the fallback below can tell
                                // a parse failure from a rejected or missing reply.
                                isSuccess = true;
                                if (!result.isNull("idx")) {
                                    camera.setRTMPIdx(result.getInt("idx"));
                                }
                                if (!result.isNull("started")) {
                                    camera.setRTMPSTARTED(result.getInt("started"));
                                }
                                // The list is cleared before parsing. A reply with no "info", an
                                // empty array, or only unusable entries leaves the camera with
                                // null rather than an old list or an empty one.
                                camera.setRtmpInfoList(null);
                                if (!result.isNull("info")) {
                                    JSONArray InfoArray = result.getJSONArray("info");
                                    if (InfoArray != null && InfoArray.length() > 0) {
                                        List<RtmpInfo> rtmpInfoList = new ArrayList<>();
                                        for (int i = 0; i < InfoArray.length(); i++) {
                                            JSONObject info = InfoArray
                                                    .getJSONObject(i);
                                            int audio = 0;
                                            String code = "";
                                            int idx = 0;
                                            String name = "";
                                            int resolution = 0;
                                            String url = "";

                                            if (!info.isNull("audio")) {
                                                audio = info.getInt("audio");
                                            }
                                            if (!info.isNull("code")) {
                                                // Base64 flag 0 is Base64.DEFAULT. Only name is
                                                // decoded as UTF-8; code and url use the platform
                                                // default charset.
                                                code = new String(Base64.decode(info.getString("code"), 0));
                                            }
                                            if (!info.isNull("idx")) {
                                                idx = info.getInt("idx");
                                            }
                                            if (!info.isNull("name")) {
                                                name = new String(Base64.decode(info.getString("name"), 0), StandardCharsets.UTF_8);
                                            }
                                            if (!info.isNull("resolution")) {
                                                resolution = info.getInt("resolution");
                                            }
                                            if (!info.isNull("url")) {
                                                url = new String(Base64.decode(info.getString("url"), 0));
                                            }
                                            // Entries whose decoded url or name is empty are
                                            // dropped, so every stored RtmpInfo has both.
                                            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
                                                continue;
                                            }
                                            RtmpInfo rtmpinfo = new RtmpInfo(audio, code, idx, name, resolution, url);
                                            rtmpInfoList.add(rtmpinfo);
                                        }
                                        if (!rtmpInfoList.isEmpty()){
                                            camera.setRtmpInfoList(rtmpInfoList);
                                        }
                                    }
                                }
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(0);
                                    }
                                });
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                // After a ret of "0", onSuccess(-1) is reached only when parsing throws after
                // isSuccess is set, for example on malformed Base64 or a non-integer field. Clean
                // parsing has already posted onSuccess(0) and returned.
                if (callback != null) {
                    if (isSuccess) {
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
    public void setPowerFrequency(final int handlerNo, final CameraCallback callback, final int value) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                JSONObject result = null;
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                // Sends the given value as "mode", always for channel 0. Success carries no
                // payload.
                paramsMap.put("mode", value);
                paramsMap.put("channel", 0);
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                result = CameraCommandSender.sendCommand(handlerNo,
                        24039, data);
                if (result != null) {

                    Logger2.debug(Tag_SDKMethodImpl, "setPwrFreq result=" + result.toString());

                    if (!result.isNull("ret"))
                        try {
                            if (result.getString("ret").equals("0")) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
    public void getDeviceState(Camera camera, CameraCallback callback) {
        // Work runs in SetMotionDetectConfigTask on the background executor.
        ActivityStack.backgroundExecutor.execute(new SetMotionDetectConfigTask(this, camera, callback));
    }

    public void getLiveImageColor(final int handlerNo, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug("", "getLiveCameraImageColor data:" + data);
                final JSONObject result = CameraCommandSender.sendCommand(handlerNo,
                        26135, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "getLiveCameraImageColor result=" + result.toString());
                    // Only a ret of "0" posts the whole reply; a null reply, a missing ret, or any
                    // other value posts onFailure when a callback exists.
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(result);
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
    public void getCameraStatus(Camera camera, CameraCallback callback) {
        // Work runs in SetHumidityConfigTask on the background executor.
        ActivityStack.backgroundExecutor.execute(new SetHumidityConfigTask(this, camera, callback));
    }


    @Override
    public void getDeviceSetting(final int handlerNo, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap<String, Object> paramsMap = new HashMap<String, Object>();

                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                final JSONObject result = CameraCommandSender.sendCommand(handlerNo,
                        34067, data);
                // Each failure path posts onFailure: null reply, missing ret, or a ret other than
                // "0". The callback is null-checked on the main thread.
                if (result != null) {
                    if (!result.isNull("ret")) {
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
    public void getCameraParam(Camera camera, int cmd, CameraCallback callback) {

        // cmd is passed unchanged to SetPushConfigTask2.
        ActivityStack.backgroundExecutor.execute(new SetPushConfigTask2(this, camera, cmd, callback));
    }


    @Override
    public void closeLiveVideo(final Camera camera, final CameraCallback callback) throws NotInUIException {
        // This must be called on the main looper. Any other thread gets NotInUIException before
        // any close request is made.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        try {
            IpcClientManager.getClient(camera.getMacAddr()).closeVideo(camera, new ISyncIPCSDKAll() {
                @Override
                public void onCloseVideo(Integer result) {
                    super.onCloseVideo(result);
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
                                    callback.onFailure();
                                }
                            });
                        }
                    }
                }
            });
        } catch (NotInUIException e) {
            // If getting the client or closing throws NotInUIException here, it is only logged and
            // no callback is posted.
            e.printStackTrace();
        }

    }

    public void getLivePictureStyle(final int handlerNo, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                JSONObject result = null;
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug("", "getLiveCameraPictureStyle data:" + data);
                result = CameraCommandSender.sendCommand(handlerNo,
                        24134, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "getLiveCameraPictureStyle result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                isSuccess = true;
                                if (!result.isNull("style")) {
                                    final int style = result.getInt("style");
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(style);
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
                if (callback != null) {
                    // onSuccess(-1) is reached only when ret is "0" but reading "style" as an int
                    // throws. A readable style has already been posted and returned.
                    if (isSuccess) {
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
    public void setVideoDefinition(final int handlerNo, final int locatinDefinition, final CameraCallback callback) {


        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger2.info(Tag_SDKMethodImpl, "setVideoDefinition start");
                // The native call's return value decides the outcome, 0 for success. No JSON reply
                // is involved.
                int result = FosSdkJNI.setVideoDefinition(
                        handlerNo, locatinDefinition);
                Logger2.info(Tag_SDKMethodImpl, "setVideoDefinition end. result=" + result);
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
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setIntelligentDetectConfig(final int handlerNo, final int enableType, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                // Sends enableType unchanged. On success the callback receives the full reply
                // object.
                paramsMap.put("enableType", enableType);
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug("", "setDeviceIntelligentDetectConfig data:" + data);
                final JSONObject result = CameraCommandSender.sendCommand(handlerNo,
                        32111, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "setDeviceIntelligentDetectConfig result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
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


}
