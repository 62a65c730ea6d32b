/*
 * Sends commands to IP cameras and doorbells and reports each outcome to a CameraCallback on the
 * main thread. Most methods build a JSON body, send it with CameraCommandSender.send under a
 * numeric command, and read the reply's "ret" field. Others call FosSdkJNI or IvyIoSdkJni directly
 * and read the int they return, or delegate to a task class that receives this instance. Methods
 * that take a Camera often call camera.login() on the worker thread before using getHandlerNO().
 * The live video, audio and talk methods must be called on the main thread and go through
 * IpcClientManager. findDiscoveryNode and setSdCardSnapAndRecordPath do their work on the calling
 * thread.
 */
package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CrossLineDetectConfig;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.RtmpInfo;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.fossdk.sdk.ipc.ResetPointList;
import com.fossdk.sdk.ipc.ScheduleCruiseConfig;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.fossdk.sdk.ipc.WifiDetail;
import com.google.gson.Gson;
import com.ivyio.sdk.ClosePlaybackArgs;
import com.ivyio.sdk.ClosePlaybackArgsType0;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.OpenPlaybackArgs;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.ivyio.sdk.Response;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.StringUtil;

import channel.ChannelMapper;

import command.CameraCommandSender;
import command.CommandRunner;
import command.SdkResponse;

import ipc.IpcClientManager;

import log.Logger2;

import model.DropboxConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * zendeVo sdk 调用实现类
 *
 * Implements CameraSdkApi2 by running each command off the UI thread and posting success, failure
 * or login failure back through mainHandler. Each operation returns to the caller at once: the
 * camera call runs on an ActivityStack executor (playbackExecutor for the playback and download
 * calls), so CameraCallback methods are invoked on the main thread and never on the worker thread.
 * Commands address the camera by a Camera or by its handler number. The callback gets onSuccess
 * with a method-specific value, or onFailure; a "ret" of 0 in the device's reply is the usual sign
 * of success. A null callback is accepted by most methods; the command is still sent and the
 * result is dropped.
 */
public class FosSDKMethodImpl implements CameraSdkApi2 {

    /**
     * Bound to the main looper, so every posted callback runs on the UI thread, whichever executor
     * did the work. It is bound explicitly rather than to the constructing thread's looper, so
     * posting works even if this object is created on a thread with no Looper.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Log tag used by the private helpers and many of the older methods. TAG below holds the same
     * text, so filtering the log by either string shows output from both groups of methods.
     */
    private static final String Tag_SDKMethodImpl = "FosSDKMethodImpl";

    private static final String TAG = "FosSDKMethodImpl";

    /**
     * Written only by setSdCardSnapAndRecordPath, which parses the ret of its final command into
     * it and then reads it inside Runnables posted to the main thread. It is a field rather than a
     * local so those Runnables can read a value assigned after they were created. Every call on
     * this object shares it, so a failure path reports whatever an earlier call stored, or 0
     * before any call has stored a value.
     */
    private int callCount = 0;

    /**
     * Delivers the refreshed Camera for loginAndFetchAddress. There is no null check, so that path
     * needs a non-null callback.
     */
    private static void postCameraResult(CameraCallback callback, Camera camera) {
        callback.onSuccess(camera);
    }

    /**
     * Hands the raw non-zero code from camera.login() to onError, together with the camera that
     * failed to log in.
     */
    private static void postLoginFailure(CameraCallback callback, Camera camera, int loginResult) {
        callback.onError(camera, loginResult);
    }

    /** 登录成功后取 IP / Web 端口后回主线程通知 UI */
    private void loginAndFetchAddress(Camera camera, CameraCallback callback) {
        // The handle from getHandlerNO() is read only after login returns 0, and both queries
        // below use it. Any non-zero login code skips both queries and goes to postLoginFailure.
        int loginResult = camera.login();
        if (loginResult == 0) {
            JSONObject data;
            JSONObject result;
            // The first query sends {"channel":0}. When ret is 0, it copies the reply's ip field
            // into the camera. A reply without ip leaves the camera's previous address in place.
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("channel", 0);
            data = new JSONObject(mapData);
            result = CameraCommandSender.send(camera.getHandlerNO(), 30021, data.toString());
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
            // The second query sends an empty string body and copies webPort into the camera's
            // port. Each query is parsed on its own, so a failed address query does not stop the
            // port query.
            result = CameraCommandSender.send(camera.getHandlerNO(), 26087, "");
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
            // onSuccess is posted after both queries whatever they returned. The callback can
            // therefore receive a camera whose ip or port were not refreshed. Only a failed login
            // reaches onError.
            mainHandler.post(() -> postCameraResult(callback, camera));
        } else {
            Logger2.error(Tag_SDKMethodImpl, "setNightLightState loginResult=" + loginResult);
            // The login code is captured by the lambda unchanged. A caller can tell a login
            // failure here apart from the always-successful path above only by which callback
            // method runs.
            mainHandler.post(() -> postLoginFailure(callback, camera, loginResult));
        }
    }

    /**
     * This is static, so it posts through ActivityStack.mainHandler rather than mainHandler.
     * A successful login plus a ret of 0 gives onSuccess; every other outcome gives onFailure or
     * onError.
     */
    private static void fetchBatteryStatus(Camera camera, CameraCallback callback) {
        // This runs on a background executor thread through getDeviceBatteryStatus. The login
        // happens on that thread before the handle is read.
        int loginResult = camera.login();
        if (loginResult == 0) {
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("channel", 0);
            String data = new JSONObject(mapData).toString();
            // The body is {"channel":0}. When ret is 0, the whole reply goes to onSuccess, so the
            // caller reads the battery fields from the JSONObject itself.
            JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26059, data);
            if (result != null && !result.isNull("ret")) {
                try {
                    Logger2.debug(Tag_SDKMethodImpl, "getDeviceBatteryStatus=" + result.toString());
                    if (result.getInt("ret") == 0) {
                        // The return is needed. Without it execution would reach the failure post
                        // below, and a successful read would also deliver onFailure.
                        ActivityStack.mainHandler.post(() -> postJsonResult(callback, result));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached for a null reply, a missing ret, a non-zero ret, or an exception while
            // reading ret. All four cases give the same onFailure.
            ActivityStack.mainHandler.post(() -> postFailure(callback));
        } else {
            // A failed login goes to onError with the camera and the login code. It uses the
            // null-checked helper, so a null callback is accepted here.
            ActivityStack.mainHandler.post(() -> postCgiLoginFailure(callback, camera, loginResult));
        }
    }

    /**
     * Null-checked delivery of a JSON reply. The post helpers from here to postCgiLoginFailure
     * share this check. postSuccess, postAudioUpgradeLoginFailure and the two helpers at the top
     * do not have it.
     */
    private static void postJsonResult(CameraCallback callback, JSONObject result) {
        if (callback != null) callback.onSuccess(result);
    }

    /**
     * Shared failure path for fetchBatteryStatus and setAlexaEnabled. It is null-checked like
     * postJsonResult.
     */
    private static void postFailure(CameraCallback callback) {
        if (callback != null) callback.onFailure();
    }

    /**
     * Used by runCgi to pass the device's whole text reply, not just the parsed result value, to
     * onSuccess.
     */
    private static void postStringResult(CameraCallback callback, String result) {
        if (callback != null) callback.onSuccess(result);
    }

    /**
     * Used by runCgi when the device answered but its result tag was not "0", or the tags were
     * missing. The caller sees the same onFailure as postCgiError.
     */
    private static void postCgiRejected(CameraCallback callback) {
        if (callback != null) callback.onFailure();
    }

    /**
     * Used by runCgi when the reply was empty or null, or when doCGI threw.
     */
    private static void postCgiError(CameraCallback callback) {
        if (callback != null) callback.onFailure();
    }

    /**
     * runCgi and fetchBatteryStatus report a failed login here. The login code is passed through
     * unchanged.
     */
    private static void postCgiLoginFailure(CameraCallback callback, Camera camera, int loginResult) {
        if (callback != null) callback.onError(camera, loginResult);
    }

    /** 升级 audio 文件成功，无 result payload */
    private static void postSuccess(CameraCallback callback) {
        // Called only when callback is non-null, because upgradeAudioFile checks the callback
        // before posting its success result.
        callback.onSuccess(null);
    }

    private static void postAudioUpgradeLoginFailure(CameraCallback callback, Camera camera, int loginResult) {
        // upgradeAudioFile posts this outside its callback check, so the login-failure path calls
        // onError on the callback as passed.
        callback.onError(camera, loginResult);
    }

    private void setAlexaEnabled(boolean enabled, int handlerNo, CameraCallback callback) {
        JSONObject result = null;
        Logger2.debug(Tag_SDKMethodImpl, "setAlexaEnable start.");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The boolean becomes 1 or 0. For example, enabled true gives the body {"enable":1}.
        paramsMap.put("enable", enabled ? 1 : 0);
        JSONObject jsonObject = new JSONObject(paramsMap);
        // Command 34031 is sent without a prior login. The handler number must already refer to a
        // session that is logged in.
        result = CameraCommandSender.send(handlerNo, 34031, jsonObject.toString());
        Logger2.debug(Tag_SDKMethodImpl, "setAlexaEnable end.");
        if (result != null && !result.isNull("ret")) {
            try {
                // Android's JSONObject.getString returns a numeric value as text. Both "ret":0 and
                // "ret":"0" therefore pass this comparison.
                if (result.getString("ret").equals("0")) {
                    // result starts as null and is assigned again above, so it is not effectively
                    // final. The lambda needs this final copy.
                    final JSONObject finalResult = result;
                    mainHandler.post(() -> postJsonResult(callback, finalResult));
                } else {
                    mainHandler.post(() -> postFailure(callback));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null reply, or one without ret, is handed to NotifyCompleteTask rather than
            // postFailure. Callers may see a different callback for a missing reply than for a
            // non-zero ret.
            mainHandler.post(new NotifyCompleteTask(callback));
        }
    }

    private void runCgi(Camera camera, String cgi, CameraCallback callback) {
        // The login must succeed before getHandlerNO() is used for the CGI call. A non-zero code
        // goes to postCgiLoginFailure and nothing is sent.
        int loginResult = camera.login();
        if (loginResult == 0) {
            try {
                Logger2.error(Tag_SDKMethodImpl, "doCGIstart" + cgi);
                // doCGI takes the raw CGI command string, such as the one built by
                // setDeviceNameUnicode, and returns the device's text reply. Both ends of the call
                // are logged at error level.
                String response = FosSdkJNI.doCGI(camera.getHandlerNO(), cgi);
                Logger2.error(Tag_SDKMethodImpl, "doCGIend" + response);
                if (!TextUtils.isEmpty(response)) {
                    // 取出返回内容中 <result> 标签的值，"0" 表示成功
                    if ("0".equals(response.contains("<result>") && response.contains("</result>")
                            ? response.substring(response.indexOf("<result>") + 8, response.indexOf("</result>")) : "")) {
                        // Worked example: in a reply containing <result>-1</result>,
                        // indexOf("<result>") + 8 skips exactly the 8 characters of the opening
                        // tag. The substring then yields "-1", which fails the "0" check and goes
                        // to postCgiRejected. A reply missing either tag compares the empty string
                        // and is also rejected.
                        mainHandler.post(() -> postStringResult(callback, response));
                        return;
                    }
                    // This return matters. Without it a rejected reply would also fall through to
                    // postCgiError and post a second onFailure.
                    mainHandler.post(() -> postCgiRejected(callback));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when TextUtils.isEmpty reports a null or empty reply, or when doCGI or the
            // parsing above threw.
            mainHandler.post(() -> postCgiError(callback));
        } else {
            Logger2.error(Tag_SDKMethodImpl, "doCGI loginResult=" + loginResult);
            // The login code travels to onError unchanged. This is the only path in runCgi that
            // reaches onError rather than onFailure.
            mainHandler.post(() -> postCgiLoginFailure(callback, camera, loginResult));
        }
    }

    private void upgradeAudioFile(Camera camera, String filePath, CameraCallback callback) {
        // Login runs on the executor thread that upgradeAudioFileAsync chose, before the handle is
        // used for the upload.
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug(Tag_SDKMethodImpl, "SetLedEnableState start.");
            // Native upload of the file at filePath with a 15000 ms timeout. The IvyIoInteger
            // seeded with -1 is an output argument that is not read afterwards. Only the int
            // return decides success.
            int result = IvyIoSdkJni.upgradeAudioFile(camera.getHandlerNO(), filePath, new IvyIoInteger(-1), 15000);
            Logger2.debug(Tag_SDKMethodImpl, "SetLedEnableState end.result=" + result);
            // When callback is null, nothing is posted for either a successful or a failed upload.
            if (callback != null) {
                if (result == 0) {
                    mainHandler.post(() -> postSuccess(callback));
                } else {
                    // The method reference is bound while callback is known to be non-null, inside
                    // the check above.
                    mainHandler.post(callback::onFailure);
                }
            }
        } else {
            Logger2.error(Tag_SDKMethodImpl, "setNightLightState loginResult=" + loginResult);
            mainHandler.post(() -> postAudioUpgradeLoginFailure(callback, camera, loginResult));
        }
    }


    @Override
    public void setMirrorVideo(int handlerNo, int enable, CameraCallback callback) {
        // MirrorVideoTask receives enable before handlerNo, the reverse of this method's parameter
        // order. It also receives this instance for posting its result.
        ActivityStack.backgroundExecutor.execute(new MirrorVideoTask(this, enable, handlerNo, callback));
    }

    @Override
    public void getNightLightState(Camera camera, CameraCallback callback) {
        // Reading the night light state is left entirely to GetNightLightStateTask. This method
        // only queues it.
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
                // An empty map gives the body {}. Command 24108 takes no parameters.
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug(Tag_SDKMethodImpl, "get_speak_volume start.");
                result = CameraCommandSender.send(handlerNo,
                        24108, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "get_speak_volume result=" + result.toString());
                    if (!result.isNull("ret"))
                        try {
                            if (result.getString("ret").equals("0")) {
                                if (!result.isNull("volume")) {
                                    // volume is read as a string and turned into an int only when
                                    // the Runnable runs on the main thread.
                                    final String string = result.getString("volume");
                                    // isSuccess marks that onSuccess was posted, so the failure
                                    // post below is skipped. A ret of 0 without a volume field
                                    // leaves it false, and the caller gets onFailure.
                                    isSuccess = true;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(Integer.parseInt(string));
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }

                // Covers a null reply, a missing ret, a non-zero ret, a missing volume and a
                // JSONException alike.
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

    /**
     * setWdrMode further down queues SetWdrModeTask2, a different task that takes no enabled flag.
     * Pick the method whose task matches the intended command.
     */
    @Override
    public void setWdrSwitch(Camera camera, boolean enabled, CameraCallback callback) {

        // Work runs in SetWdrModeTask with enabled passed through.
        ActivityStack.backgroundExecutor.execute(new SetWdrModeTask(this, camera, enabled, callback));
    }

    public void getFillLightConfig(Camera camera, CameraCallback callback) {
        // Work runs in GetFillLightConfigTask on the background executor.
        ActivityStack.backgroundExecutor.execute(new GetFillLightConfigTask(this, camera, callback));
    }

    @Override
    public void closePlaybackVideo(Camera camera, boolean isSD, CameraCallback callback, boolean isOp) {
        // Playback close runs on playbackExecutor, the same executor that openPlaybackVideo and
        // the downloads use. A close therefore queues behind any playback work already submitted
        // there.
        ActivityStack.playbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ClosePlaybackArgs ca;
                // The close logs in first, so a camera whose login fails never reaches
                // ClosePBVideo.
                int loginResult = camera.login();
                if (loginResult == 0) {
                    boolean isSuccess = false;
                    // isOp picks the ClosePlaybackArgsType0 subclass. Otherwise a plain
                    // ClosePlaybackArgs is passed to the native call.
                    if (isOp) ca = new ClosePlaybackArgsType0();
                    else ca = new ClosePlaybackArgs();
                    Logger2.debug(Tag_SDKMethodImpl, "FosSdkJNI.closePBVideo before handlerNO" + "==" + camera.getHandlerNO() + ",uid" + "==" + camera.getIpcUid());
                    // 30000 ms timeout. Only a return of 0 counts as closed, and any other code
                    // posts onFailure.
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
                    // A failed login is reported as a plain onFailure here, not onError.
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
                // An empty map serializes to {}. The body carries no fields for command 24126.
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug("", "getLivecameraRtmp data:" + data);
                // The camera must already be logged in, because this method sends on
                // getHandlerNO() without calling login.
                result = CameraCommandSender.send(camera.getHandlerNO(),
                        24126, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "getLivecameraRtmp result=" + result.toString());
                    if (!result.isNull("ret"))
                        try {
                            if (result.getString("ret").equals("0")) {
                                isSuccess = true;
                                if (!result.isNull("idx")) {
                                    // idx and started are copied onto the camera only when
                                    // present. Absent fields leave the camera's earlier values
                                    // untouched.
                                    camera.setRTMPIdx(result.getInt("idx"));
                                }
                                if (!result.isNull("started")) {
                                    camera.setRTMPSTARTED(result.getInt("started"));
                                }
                                // The list is cleared before parsing. A reply with no usable info
                                // entries therefore leaves the camera with no RTMP list, not the
                                // one from an earlier query.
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
                                                // Base64 flag 0 is DEFAULT. code and url become text
                                                // with the platform's default charset, while name is
                                                // decoded explicitly as UTF-8.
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
                                            // Entries with an empty url or name are dropped. For
                                            // example, a two-entry reply where one entry lacks a
                                            // name yields a one-element list.
                                            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
                                                continue;
                                            }
                                            RtmpInfo rtmpinfo = new RtmpInfo(audio, code, idx, name, resolution, url);
                                            rtmpInfoList.add(rtmpinfo);
                                        }
                                        // An empty list is not stored, so the camera keeps the
                                        // null set above. Callers test for null, not for an empty
                                        // list.
                                        if (!rtmpInfoList.isEmpty()){
                                            camera.setRtmpInfoList(rtmpInfoList);
                                        }
                                    }
                                }
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // onSuccess(0) only signals success. The parsed values
                                        // travel on the camera object, not in the callback
                                        // argument.
                                        callback.onSuccess(0);
                                    }
                                });
                                // Without this return the code below would post a second callback
                                // after this one.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                if (callback != null) {
                    // isSuccess is true here only if something threw after ret was read as 0, for
                    // example bad Base64 raising IllegalArgumentException in an entry. The caller
                    // then gets onSuccess(-1), and the camera keeps whatever was set before the
                    // exception.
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
                // Example: value 1 gives a body holding "mode":1 and "channel":0. Key order in the
                // text depends on HashMap iteration, which the device must tolerate.
                paramsMap.put("mode", value);
                paramsMap.put("channel", 0);
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                result = CameraCommandSender.send(handlerNo,
                        24039, data);
                if (result != null) {

                    Logger2.debug(Tag_SDKMethodImpl, "setPwrFreq result=" + result.toString());

                    if (!result.isNull("ret"))
                        try {
                            // ret is compared as text, so numeric and string zero both mean
                            // success. Every other outcome leaves isSuccess false.
                            if (result.getString("ret").equals("0")) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }
                // With a null callback, the command is still sent and its result is only logged.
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
    public void setMotionDetectConfig(Camera camera, CameraCallback callback) {
        // The motion detection values come from the camera object through
        // SetMotionDetectConfigTask. This method takes no settings of its own.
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
                // Declared final so the posted Runnable can capture it. The whole reply, with all
                // its colour fields, is what the caller receives.
                final JSONObject result = CameraCommandSender.send(handlerNo,
                        26135, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "getLiveCameraImageColor result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(result);
                                    }
                                });
                                // The return keeps the onFailure post below from also running
                                // after success.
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
    public void setHumidityDetectConfig(Camera camera, CameraCallback callback) {
        // SetHumidityConfigTask reads the humidity settings to send from the camera object.
        ActivityStack.backgroundExecutor.execute(new SetHumidityConfigTask(this, camera, callback));
    }


    @Override
    public void getIntelligentSpeaker(final int handlerNo, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap<String, Object> paramsMap = new HashMap<String, Object>();

                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                // Command 34067 is the same number getH264H265Resolution sends. Both send an empty
                // body and deliver the whole reply when ret is 0.
                final JSONObject result = CameraCommandSender.send(handlerNo,
                        34067, data);
                if (result != null) {
                    // All three outcomes here are null-checked: a missing ret, a non-zero ret and
                    // a null reply each give onFailure.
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
    public void setPushServerAndConfig(Camera camera, int cmd, CameraCallback callback) {

        // SetPushServerAndConfigTask sets the push configuration; cmd is not used.
        ActivityStack.backgroundExecutor.execute(new SetPushServerAndConfigTask(this, camera, callback));
    }


    @Override
    public void closeLiveVideo(final Camera camera, final CameraCallback callback) throws NotInUIException {
        // Looper identity is compared, so a call from any other thread throws, even one that has
        // its own Looper. The exception is thrown before any client lookup.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        try {
            // The client is looked up by the camera's MAC address. The listener is an
            // ISyncIPCSDKAll subclass that overrides only onCloseVideo.
            IpcClientManager.getClient(camera.getMacAddr()).closeVideo(camera, new ISyncIPCSDKAll() {
                @Override
                public void onCloseVideo(Integer result) {
                    // super runs first, before the result is examined, so any handling in the base
                    // class is kept.
                    super.onCloseVideo(result);
                    if (callback != null) {
                        // result is an Integer, and the comparison with 0 unboxes it. The outcome
                        // is posted through mainHandler again, so the callback runs on the main
                        // thread whichever thread delivered onCloseVideo.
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
                result = CameraCommandSender.send(handlerNo,
                        24134, data);
                if (result != null) {
                    Logger2.debug(Tag_SDKMethodImpl, "getLiveCameraPictureStyle result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                // isSuccess is set before the style is read. This is what makes
                                // the -1 path below reachable at all.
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
                                // This return also skips the -1 post below. onSuccess(-1)
                                // therefore appears only when getInt("style") throws after ret was
                                // read as 0.
                                return;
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
                // Direct native call with no timeout argument. locatinDefinition is passed
                // unchanged, and a return of 0 means the definition was applied.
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
                // Example: enableType 3 gives the body {"enableType":3}. The value is passed
                // through without checks.
                paramsMap.put("enableType", enableType);
                JSONObject jsonObject = new JSONObject(paramsMap);
                String data = jsonObject.toString();
                Logger2.debug("", "setDeviceIntelligentDetectConfig data:" + data);
                final JSONObject result = CameraCommandSender.send(handlerNo,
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
                                // The whole reply goes to onSuccess. The counterpart getter is
                                // getIntelligentDetectConfig, which sends command 32113.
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
    public void checkPermission(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                commParams.put("channel", 0);
                // The body is {"channel":0}. The reply is declared final so the success Runnable
                // can hand the whole JSONObject to the caller.
                final JSONObject jsonObject = CameraCommandSender.send(handle, 30074, new JSONObject(commParams).toString());
                if (jsonObject != null && !jsonObject.isNull("ret")) {
                    try {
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
                // Each call asks the camera for a doorbell call handle instead of using
                // getHandlerNO(). A value of zero or below means none could be created, and the
                // method fails before any native call.
                final int doorbellHandle = camera.createDoorbellCallHandlerNO();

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
                Logger2.info("FosSDKMethodImpl", "doorBellOpenAudio start. handle=" + " " + doorbellHandle);

                long jStartTime = System.currentTimeMillis();

                Logger2.info("FosSDKMethodImpl", "门铃项目doorBellOpenAudio start");
                // The shared static ActivityStack.audioOpenTime is stamped just before the native
                // open and read right after it for the timing log. The local jStartTime/jEndTime
                // pair times the same call for the second log.
                ActivityStack.audioOpenTime = System.currentTimeMillis();
                int jRet = FosSdkJNI.doorBellOpenAudio(doorbellHandle);
                Logger2.info("FosSDKMethodImpl", "门铃项目doorBellOpenAudio end time=" + (System.currentTimeMillis() - ActivityStack.audioOpenTime));
                long jEndTime = System.currentTimeMillis();

                Logger2.info("FosSDKMethodImpl", "doorBellOpenAudio end. result=" + jRet + " time=  " + (jEndTime - jStartTime));
                // Only 0 counts as success. Every other return code, including positive ones, goes
                // to onFailure.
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
                // An empty map gives the body {}.
                String jsonAnalysis = new JSONObject(commParams).toString();
                Logger2.debug("FosSDKMethodImpl", "getSelfTestTime start.");
                final JSONObject result = CameraCommandSender.send(handle, 26213, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getSelfTestTime result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            // callSuccess becomes true only for a ret of "0". A JSONException
                            // leaves it false, so onFailure follows.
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
                                // On success the whole reply is delivered, and the caller reads
                                // the self-test fields from it. The counterpart setter is
                                // setSelfTestTime.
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
        // submit rather than execute: an exception thrown by the task is kept in the discarded
        // Future instead of reaching the thread's uncaught exception handler. The same applies to
        // every other submit call in this class.
        ActivityStack.backgroundExecutor.submit(new ModifyAccountTask(this, camera, account, pass, callback));
    }

    @Override
    public void setOsdSetting(Camera camera, OSDSetting setting, final CameraCallback callback) {
        // The OSD values travel inside the OSDSetting object passed to SetOsdSettingTask.
        ActivityStack.backgroundExecutor.execute(new SetOsdSettingTask(this, camera, setting, callback));
    }

    @Override
    public void getFlipMirrorVideo(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.error("FosSDKMethodImpl", " getFlipMirrorVideo start ");
                Response response = new Response();
                // The native call fills Response and has a 30000 ms timeout. Only -1 is treated as
                // failure, so any other return, including other non-zero codes, delivers
                // response.resp.
                final int result = FosSdkJNI.GetFlipMirrorVideo(handle, response, 30000);
                Logger2.error("FosSDKMethodImpl", " getFlipMirrorVideo end ");
                if (callback != null) {
                    if (result != -1) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The caller receives the raw text in response.resp, not a parsed
                                // JSONObject.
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
                Logger2.debug("", "getRadarDetection data:" + jsonAnalysis);
                // The body is {}. The reply is final so the success Runnable can capture it.
                final JSONObject result = CameraCommandSender.send(handle, 32125, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getRadarDetection result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                callSuccess = true;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onSuccess(result);
                                        }
                                    }
                                });
                                // The return ends the task after success, so the branch below only
                                // runs when callSuccess is still false.
                                return;
                            }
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
                Logger2.debug("FosSDKMethodImpl", "getTimingReboot start.");
                // Uses the camera's current handle without logging in first, so the camera must
                // already be logged in.
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26111, jsonAnalysis);
                if (result != null && !result.isNull("ret")) {
                    Logger2.debug("FosSDKMethodImpl", "getTimingReboot end." + result.toString());
                    try {
                        // ret is read with getInt here, unlike the getString comparison used by
                        // most methods. A non-numeric ret throws into the catch below.
                        if (result.getInt("ret") == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        // The whole reply is delivered. The counterpart setter is
                                        // setTimingReboot, which sends command 26113.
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
                Logger2.debug("FosSDKMethodImpl", "setIOTAccountInfo start.");
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                commParams.put("openid", openId);
                commParams.put("Ivid", ivid);
                commParams.put("mqttServer", mqttServer);
                commParams.put("mqttPort", mqttPort);
                commParams.put("channel", 0);
                String jsonAnalysis = new JSONObject(commParams).toString();
                JSONObject result = CameraCommandSender.send(handle, 22033, jsonAnalysis);
                Logger2.debug("FosSDKMethodImpl", "setIOTAccountInfo end.");

                if (result != null && !result.isNull("ret")) {
                    try {
                        // Only a numeric ret of 0 passes getInt. Success carries no payload, only
                        // onSuccess(null).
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
                Logger2.debug("", "getVoiceLeaveMessageInfo data:" + jsonAnalysis);
                // The body is {}. The reply is final so the success Runnable can capture it and
                // pass the full message list to the caller.
                final JSONObject result = CameraCommandSender.send(handle, 24112, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getVoiceLeaveMessageInfo result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            // A true callSuccess requires a non-null reply, a present ret and a
                            // textual "0". Every other case gives onFailure.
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
        // GetLedStateTask does the query. The counterpart setter is setLedState, which queues
        // LedStateTask.
        ActivityStack.backgroundExecutor.execute(new GetLedStateTask(this, camera, callback));
    }

    /**
     * 开启视频，这个方法只能在UI 线程内执行，否则抛异常
     */
    @Override
    public void openLiveVideo(final Camera camera, final CameraCallback callback) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openLiveVideo must in UI Thread");
        }
        try {
            // The stream type comes from the value stored on the camera. The overload that takes a
            // resolution uses OpenLiveVideoListener instead of LiveVideoCallback.
            IpcClientManager.getClient(camera.getMacAddr()).openLiveVideo(camera, camera.getStreamType(), new LiveVideoCallback(this, callback, camera));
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
        // The play settings travel in MusicPlayStateInfo to MusicPlayStartTask.
        ActivityStack.backgroundExecutor.execute(new MusicPlayStartTask(this, camera, playStateInfo, callback));
    }


    @Override
    public void getNightVision(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                String jsonAnalysis = new JSONObject(commParams).toString();
                // The body is {}. The full reply is delivered on success, so the caller reads the
                // night-vision fields itself. The counterpart setter, setNightVision, uses a
                // native call instead.
                final JSONObject result = CameraCommandSender.send(handle, 24055, jsonAnalysis);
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
    public void getSystemTime(Camera camera, CameraCallback callback) {
        // Same task class as getCameraTime, so the two methods do the same work.
        ActivityStack.backgroundExecutor.execute(new GetSystemTimeTask(this, camera, callback));
    }

    @Override
    public void setAudioDetectConfig(Camera camera, CameraCallback callback) {
        // SetAudioDetectConfigTask reads the values to send from the camera.
        ActivityStack.backgroundExecutor.execute(new SetAudioDetectConfigTask(this, camera, callback));
    }

    @Override
    public void checkMigrateSupport(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl", "supportMigrate start.");
                // Sent with an empty string body rather than {}. callMigrate uses the same form
                // for command 26143.
                JSONObject jsonObject = CameraCommandSender.send(handle, 26141, "");
                Logger2.debug("FosSDKMethodImpl", "supportMigrate end.");

                if (jsonObject != null && !jsonObject.isNull("ret")) {
                    try {
                        // Both ret 0 and a present flag are needed. A ret of 0 without flag is
                        // reported as onFailure.
                        if (jsonObject.getInt("ret") == 0 && !jsonObject.isNull("flag")) {
                            final int flag = jsonObject.getInt("flag");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        // onSuccess receives the flag value itself, not the reply.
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
        // The task receives year, day, month in that order, which is not this method's parameter
        // order.
        ActivityStack.backgroundExecutor.execute(new IvyPlaybackListTask(this, camera, year, day, month, posTime, callback));
    }

    @Override
    public void releaseCamera(Camera camera, CameraCallback callback) {
        // Queued with submit, so an exception in ReleaseCameraTask stays in the discarded Future.
        ActivityStack.backgroundExecutor.submit(new ReleaseCameraTask(this, camera, callback));
    }

    @Override
    public void setTemperatureDetectConfig(Camera camera, CameraCallback callback) {
        // The temperature thresholds are read from the camera by the task.
        ActivityStack.backgroundExecutor.execute(new SetTemperatureDetectConfigTask(this, camera, callback));
    }

    @Override
    public void setWdrMode(Camera camera, CameraCallback callback) {
        // This task takes no mode argument, unlike setWdrSwitch's SetWdrModeTask.
        ActivityStack.backgroundExecutor.execute(new SetWdrModeTask2(this, camera, callback));
    }

    @Override
    public void getOsdSetting(Camera camera, CameraCallback callback) {
        // GetOsdSettingTask does the read. setOsdSetting is its counterpart.
        ActivityStack.backgroundExecutor.execute(new GetOsdSettingTask(this, camera, callback));
    }

    @Override
    public void setHumanDetectConfig(Camera camera, HumanDetectConfig config, CameraCallback callback) {
        // The human detection values come from the config argument, not from the camera object.
        ActivityStack.backgroundExecutor.execute(new SetHumanDetectConfigTask(this, camera, config, callback));
    }

    @Override
    public void resetPlayBackVideo(Camera camera, String fileName, CameraCallback callback) {
        // Runs on playbackExecutor, not backgroundExecutor, so it is not queued with the other
        // commands in this class.
        ActivityStack.playbackExecutor.execute(new ResetPlayBackVideoTask(this, camera, fileName, callback));
    }

    @Override
    public void getMotionPirDetectConfig(Camera camera, CameraCallback callback) {
        // The task's name refers to PIR detection. setMotionPirDetectConfig is the setter
        // counterpart.
        ActivityStack.backgroundExecutor.execute(new MotionPIRDetectConfigTask(this, camera, callback));
    }

    @Override
    public void removeMessageFile(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                // Channel 0 is sent explicitly, as in checkPermission and setIotAccountInfo.
                commParams.put("channel", 0);
                // The body is {"channel":0}.
                String jsonAnalysis = new JSONObject(commParams).toString();
                Logger2.debug("FosSDKMethodImpl", "removeMessageFile start.");
                final JSONObject result = CameraCommandSender.send(handle, 24138, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "removeMessageFile result=" + result.toString());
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
                                // Success carries no payload. The caller learns only that the
                                // device returned ret "0".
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
        // GetDevInfoTask queries the device information.
        ActivityStack.backgroundExecutor.execute(new GetDevInfoTask(this, camera, callback));
    }

    @Override
    public void setMute(int handle, final int enable, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> commParams = new HashMap<String, Object>();
                // Example: enable 1 gives {"enable":1}. getMute reads the value back with command
                // 24122.
                commParams.put("enable", enable);
                String jsonAnalysis = new JSONObject(commParams).toString();
                JSONObject result = CameraCommandSender.send(handle, 24120, jsonAnalysis);
                boolean callSuccess = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setMute result=" + result.toString());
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
                Logger2.info("FosSDKMethodImpl", "doorBellCloseTalk start. handle= " + handle);
                long jStartTime = System.currentTimeMillis();

                // Uses the handle passed in, not a new one from createDoorbellCallHandlerNO as the
                // doorbell open methods do. The caller must pass the handle those calls used.
                int jRet = FosSdkJNI.doorBellCloseTalk(handle);

                long jEndTime = System.currentTimeMillis();

                Logger2.info("FosSDKMethodImpl", "doorBellCloseTalk end. result=" + jRet + " time=  " + (jEndTime - jStartTime));
                // Only a return of 0 counts as closed.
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

    @Override
    public void setPtzZoom(final int handle, final int cmd) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.error("FosSDKMethodImpl", "setPTZZoom start. cmd=" + cmd);
                // Fire and forget: there is no callback, and the return code only reaches the log.
                // A rejected zoom step is visible to the user only through the camera's behaviour.
                int jRet = FosSdkJNI.PTZZoom(handle, cmd);
                Logger2.error("FosSDKMethodImpl", "setPTZZoom end. result=" + jRet);
            }
        });
    }

    @Override
    public void getIntelligentDetectConfig(final int handlerNo, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                boolean requestSuccess = false;
                HashMap<String, Object> params = new HashMap<>();

                JSONObject data = new JSONObject(params);
                // The body is {}.
                result = CameraCommandSender.send(handlerNo, 32113, data.toString());

                if (result != null) {
                    Logger2.debug(TAG, "getDeviceIntelligentDetectConfig result=" + result.toString());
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
                        // result starts as null and is assigned again, so it needs this final copy
                        // for the Runnable.
                        final JSONObject res = result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The whole configuration reply is delivered.
                                // setIntelligentDetectConfig writes it back with command 32111.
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
                // The body is {"channel":0}. setScreenDisplayTime writes the value with command
                // 26195.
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
                                if (!result.isNull("time")) {
                                    // The time value is captured by the Runnable. The later -1
                                    // post runs only if getInt throws after requestSuccess was
                                    // set.
                                    int time = result.getInt("time");
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(time);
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
                // The body is {}. setSmartTrackingConfig writes with command 32107.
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
                        // Final copy for the Runnable, because result was reassigned after its
                        // declaration.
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
    public void getHumanDetectConfig(Camera camera, CameraCallback callback) {
        // GetHumanDetectConfigTask does the read. getHumanDetectConfig2 queues a different task,
        // GetHumanDetectConfigTask2.
        ActivityStack.backgroundExecutor.execute(new GetHumanDetectConfigTask(this, camera, callback));
    }

    @Override
    public void setTipVoiceState(Camera camera, boolean enabled, CameraCallback callback) {
        // The boolean goes to SetTipVoiceStateTask unchanged.
        ActivityStack.backgroundExecutor.execute(new SetTipVoiceStateTask(this, camera, enabled, callback));
    }

    @Override
    public void getWifiConfig(Camera camera, CameraCallback callback) {
        // Queued with submit, so exceptions in GetWifiConfigTask do not reach the uncaught
        // exception handler.
        ActivityStack.backgroundExecutor.submit(new GetWifiConfigTask(this, camera, callback));
    }

    @Override
    public void closeAudio(final Camera camera, final CameraCallback callback) throws NotInUIException {

            // The same main-looper check as closeLiveVideo: any call from a worker thread throws
            // NotInUIException before any work is done.
            if(Looper.myLooper()!=Looper.getMainLooper()){
                throw new NotInUIException("use closeAudio must in UI Thread");
            }
            try {
                // The client is found by MAC address. Only onCloseAudio is overridden in the
                // listener.
                IpcClientManager.getClient(camera.getMacAddr()).closeAudio(camera, new ISyncIPCSDKAll() {
                    @Override
                    public void onCloseAudio(Integer result) {
                        super.onCloseAudio(result);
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
    public void getBellKeyBellType(final int handlerNo, final CameraCallback callback){
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();

                JSONObject data = new JSONObject(params);

                Logger2.debug("","getBellKeyBellType data:"+data.toString());
                // The body is {}. setBellKeyBellType writes the type and tone with command 28071.
                JSONObject result = CameraCommandSender.send(handlerNo, 28073, data.toString());
                if (result != null) {
                    Logger2.debug(TAG, "getBellKeyBellType result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The whole reply is delivered on success.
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
    public void getScheduleRecordingConfig(Camera camera, CameraCallback paramCameraCallback) {
        // The task name reads "Record" while the method says "Recording".
        // setScheduleRecordingConfig pairs with it through SetScheduleRecordConfigTask.
        ActivityStack.backgroundExecutor.execute(new GetScheduleRecordConfigTask(this, camera, paramCameraCallback));
    }

    @Override
    public void getSdRecordFileList(Camera camera, int startTime, CameraCallback callback) {
        // startTime is passed to SDPlaybackListTask unchanged.
        ActivityStack.backgroundExecutor.execute(new SDPlaybackListTask(this, camera, startTime, callback));
    }

    @Override
    public void getCameraTime(Camera camera, CameraCallback callback) {
        // Same task as getSystemTime, so both methods behave the same.
        ActivityStack.backgroundExecutor.execute(new GetSystemTimeTask(this, camera, callback));
    }

    @Override
    public void getDDNSConfig(Camera camera, CameraCallback callback) {
        // GetDDNSConfigTask does the read.
        ActivityStack.backgroundExecutor.execute(new GetDDNSConfigTask(this, camera, callback));
    }

    @Override
    public void startPTZCruise(final int handlerNo, final String name, final CameraCallback callback){
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean requestSuccess = false;
                HashMap<String, Object> params = new HashMap<>();
                params.put("name",name);
                // The body holds the cruise name and a fixed cmd of 27 under command 26029.
                // getPTZCruiseSchedule, getPtzCruise, setPtzDoSelf and setPtzCruiseSchedule send
                // the same command number with other cmd values.
                params.put("cmd",27);
                JSONObject data = new JSONObject(params);
                Logger2.debug(TAG, "startPTZCruise start.");
                final Response resp = new Response();
                // This bypasses CameraCommandSender and calls IvyIoSdkJni.sendCommand with a 30000
                // ms timeout. The transport result and the device's ret are therefore checked
                // separately.
                int result = IvyIoSdkJni.sendCommand(handlerNo, 26029, data.toString(), resp, 30000);

                // A transport result of 0 with an empty response text is not success. The device's
                // ret must also be "0".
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
                    // With result 20 the response body is not looked at.
                    requestSuccess = true;
                }
                if (callback != null) {
                    if (requestSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // onSuccess receives the transport result, 0 or 20, not the parsed
                                // reply.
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
    public void getPowerFrequency(Camera camera, CameraCallback callback) {
        // GetPowerFreqTask reads the value. setPowerFrequency sends command 24039 with a mode.
        ActivityStack.backgroundExecutor.execute(new GetPowerFreqTask(this, camera, callback));
    }

    @Override
    public void setSirenLinkAgeConfig(Camera camera, int mode, CameraCallback callback) {
        // mode is handed to SirenLinkAgeTask unchanged. getSirenLinkAgeConfig reads it back.
        ActivityStack.backgroundExecutor.execute(new SirenLinkAgeTask(this, camera, mode, callback));
    }

    @Override
    public void setMotionPirDetectConfig(Camera camera, CameraCallback callback) {
        // SetMotionPIRDetectTask reads what it sends from the camera.
        ActivityStack.backgroundExecutor.execute(new SetMotionPIRDetectTask(this, camera, callback));
    }

    @Override
    public void openPlayback(Camera camera, int handlerNo, OpenPlaybackArgsType0 playbackArg, CameraCallback callback) {
        // Playback uses ActivityStack.playbackExecutor, not the background executor shared by the
        // other calls.
        ActivityStack.playbackExecutor.execute(new ResetPlaybackVideoTask(this, handlerNo, camera, playbackArg, callback));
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
                // The body is {}. setLiveCameraStartRtmp starts the stream with command 24128.
                JSONObject result = CameraCommandSender.send(handlerNo, 24130, data.toString());
                if (result != null) {
                    Logger2.debug(TAG, "setLiveCameraStopRtmp result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                requestSuccess = true;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // onSuccess(0) is only a marker, and the return below
                                        // keeps the onFailure branch from also running.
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
    public void setIPCVolume(Camera camera, int volume, CameraCallback callback) {
        // The volume goes to SetIPCVolumeTask unchanged. getAudioVolume reads it through
        // AudioVolumeTask.
        ActivityStack.backgroundExecutor.execute(new SetIPCVolumeTask(this, camera, volume, callback));
    }

    @Override
    public void startRecord(final int handlerNo, final String path, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, " StartRecord start. "+"\n"+"handlerNO="+handlerNo+"\n"+"path="+path);
                // The .mp4 extension is appended here, so path must be given without it. For
                // example, a path ending in clip becomes clip.mp4. The 1 is passed to the native
                // call unchanged.
                int result = FosSdkJNI.StartRecord(handlerNo, 1, path + ".mp4");
                Logger2.info(TAG, " StartRecord end. result = " +  result);
                // With a null callback the recording still starts. Only the notification is lost.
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
    public void getRecordPath(final int handlerNo, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "getRecordPath start.");
                // Calls SetRecordPath with 0 and a null path. Only the return code is reported,
                // and no path is delivered to the callback.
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
    public void openVideoCallAudio(Camera camera, int channel, CameraCallback callback) {
        // The channel goes to OpenVideoCallAudioTask unchanged. closeVideoCallAudio uses
        // CloseVideoCallAudioTask to end it.
        ActivityStack.backgroundExecutor.execute(new OpenVideoCallAudioTask(this, camera,channel, callback));
    }

    @Override
    public void goToPresetPoint(final int handlerNo, final String presetPoint, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "executePTZPresetPoint start.");
                String name = presetPoint;
                try {
                    // URLEncoder turns spaces into "+", and the replace turns them into "%20". For
                    // example, "Front Door" becomes "Front%20Door". delPTZPresetPoint encodes the
                    // same way.
                    name = URLEncoder.encode(name, "UTF-8").replaceAll("\\+", "%20");
                } catch (Exception e) {
                    // If encoding throws, the error is logged and the unencoded name is sent.
                    Logger2.error(TAG, e.getMessage());
                }
                // A return of 0 means the move was accepted.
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
    public void getWifiApInfo(Camera camera, CameraCallback callback) {
        // GetWifiApInfoTask reads the settings. setWifiApInfo writes them with SetWifiApInfoTask.
        ActivityStack.backgroundExecutor.execute(new GetWifiApInfoTask(this, camera, callback));
    }

    @Override
    public void getDropboxSetting(Camera camera, boolean delayed, CameraCallback callback) {
        // The delayed flag is handed to GetDropboxSettingTask unchanged.
        ActivityStack.backgroundExecutor.execute(new GetDropboxSettingTask(this, camera, delayed, callback));
    }

    @Override
    public void setLightVisionSwitchModeConfig(Camera camera, int mode, CameraCallback callback) {
        // mode is passed through unchanged. setLightVisionSwitchMode sends the same kind of
        // setting inline with command 26175.
        ActivityStack.backgroundExecutor.execute(new SetLightVisionSwitchModeTask(this, camera, mode, callback));
    }

    @Override
    public void getAlexaState(final int handlerNO, final CameraCallback callback) {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "getAlexaState start.");
                JSONObject params = new JSONObject();
                // The body is an empty JSONObject, {}.
                JSONObject result = CameraCommandSender.send(handlerNO, 34039, params.toString());
                Logger2.debug(TAG, "getAlexaState end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        if (result.getString("ret").equals("0")) {
                            // A reply with ret 0 but no state field delivers 0 rather than
                            // failing.
                            int state = 0;
                            if (!result.isNull("state")) {
                                state = result.getInt("state");
                            }
                            final int finalState = state;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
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
                // Queued with submit like startRecord. The two should target the same handle to
                // stop the recording that was started.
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

        // Must be called on the main thread. Any other thread gets NotInUIException before
        // anything happens.
        if(Looper.myLooper()!=Looper.getMainLooper()){
            throw new NotInUIException("use closeTalk must in UI Thread");
        }
        try {
            // The listener overrides only onCloseTalk. openTalk opens the session through the same
            // client.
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

                // An empty URL ends the task before anything is sent and before any callback is
                // posted.
                if (TextUtils.isEmpty(Account.getInstance().getAlexaUrl())) {
                    return;
                }

                // Both URLs are parsed up front. The security pair is read only when
                // ActivityStack.securityAlexaEnabled is set, so its parse result is unused
                // otherwise.
                Object[] securityarr = CommonUtils.parseHostPort(Account.getInstance().getSecurityAlexaUrl(), false);
                Object[] arr = CommonUtils.parseHostPort(Account.getInstance().getAlexaUrl(), false);

                HashMap<String, Object> paramsMap = new HashMap<>();
                // parseHostPort returns the host at index 0 and the port at index 1. Those two go
                // out as server and port.
                paramsMap.put("server", arr[0]);
                paramsMap.put("port", arr[1]);
                if (ActivityStack.securityAlexaEnabled) {
                    paramsMap.put("securityServer", securityarr[0]);
                    paramsMap.put("securityPort", securityarr[1]);
                }
                // alexaTag comes from the Account singleton, not from the caller.
                paramsMap.put("alexaTag", Account.getInstance().getAlexaTag());
                JSONObject params = new JSONObject(paramsMap);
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
                // The body is {"channel":0}. The camera must already be logged in, because no
                // login is done here.
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26177, data.toString());
                if (result != null) {
                    Logger2.debug(TAG, "getLightVisionSwitchMode result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                // A ret of 0 without lightVisionMode delivers 0.
                                int lightVisionMode = 0;
                                if (!result.isNull("lightVisionMode")) {
                                    lightVisionMode = result.getInt("lightVisionMode");
                                }
                                final int l = lightVisionMode;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(l);
                                    }
                                });

                                // The return keeps the onFailure post below from also running.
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
    public void getAutoVideoCall(int handle, CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The body is {"channel":0}. setAutoVideoCall writes the value with command 26191.
                HashMap map = new HashMap();
                map.put("channel",0);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("","getAutoVideoCall data:"+data);
                JSONObject result = CameraCommandSender.send(handle, 26193, data);
                boolean isReceiveResult = false;
                if(null != result)
                {
                    Logger2.debug("FosSDKMethodImpl","getAutoVideoCall result="+result.toString());
                    if(result.isNull("ret") != true)
                    {
                        try {
                            String ret = result.getString("ret");
                            if(ret.equals("0") == true)
                            {
                                isReceiveResult = true;
                                if(result.isNull("enable") != true)
                                {
                                    // The enable value alone goes to onSuccess.
                                    final int enable = result.getInt("enable");
                                    mainHandler.post(new Runnable() {

                                        @Override
                                        public void run() {

                                            callback.onSuccess(enable);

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

                if(callback != null)
                {
                    // isReceiveResult is true here only if getInt("enable") threw after ret was
                    // read as 0. In that case the caller receives the whole reply object instead
                    // of an int, unlike getMute and getRecordStreamType, which post -1.
                    if(isReceiveResult == true)
                    {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {

                                callback.onSuccess(result);

                            }
                        });
                    }
                    else
                    {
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
    public void alexaSleep(int handle, CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl","alexaSleep start.");
                JSONObject jsonObject = new JSONObject();
                String data = jsonObject.toString();
                // The body is {}. The whole reply is delivered on success.
                final JSONObject result = CameraCommandSender.send(handle, 34035, data);
                Logger2.debug("FosSDKMethodImpl","alexaSleep end.");
                if(result != null && result.isNull("ret") != true)
                {
                    try {
                        String ret = result.getString("ret");
                        if(ret.equals("0") == true)
                        {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback != null)
                                    {
                                        callback.onSuccess(result);
                                    }
                                }
                            });
                        }
                        else
                        {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback != null)
                                    {
                                        callback.onFailure();
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null)
                            {
                                callback.onFailure();
                            }
                        }
                    });
                }

            }
        });

    }

    @Override
    public void getVideoSource(int handlerNo, CameraCallback callback)
    {
        // The body is built here, and sendJsonRequest does the executor work. This method itself
        // does no I/O.
        int cmd = 24118;
        HashMap hashMap = new HashMap();
        hashMap.put("channel", 0);
        JSONObject params = new JSONObject(hashMap);
        String data = params.toString();
        sendJsonRequest(handlerNo, cmd, data, callback);
    }
    @Override
    public void closeSendLive(Camera camera, int type, CameraCallback callback) {
        // The task receives this instance together with the camera, type and callback, and
        // it runs on BackgroundExecutor.
        ActivityStack.backgroundExecutor.execute(new CloseSendLiveTask(this,camera,type,callback));
    }

    @Override
    public void stopPTZCruise(int handlerNo, CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl","stopPTZCruise start.");
                // Native call. A return of 0 means the cruise stopped, and anything else goes to
                // onFailure.
                final int result = FosSdkJNI.PTZStopCruise(handlerNo);
                Logger2.debug("FosSDKMethodImpl","stopPTZCruise end.result="+result);
                if(callback != null)
                {
                    if(result == 0)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }
                    else
                    {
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
    public void setMusicPlayNext(Camera camera, CameraCallback callback)
    {
        // SetMusicPlayNextTask does the work. setMusicPlayPre is the step-back counterpart.
        ActivityStack.backgroundExecutor.execute(new SetMusicPlayNextTask(this,camera,callback));
    }

    @Override
    public void upgradeAudioFileAsync(final Camera camera,final String firmwareFilePath,final CameraCallback callback) {

        // The lambda runs upgradeAudioFile on the background executor. That method logs in,
        // uploads and posts the result.
        ActivityStack.backgroundExecutor.execute(() -> upgradeAudioFile(camera,firmwareFilePath,callback));

    }

    @Override
    public void netSnapPicture(final int handlerNo,final String filePath, final CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info("FosSDKMethodImpl","netSnapPicture start");
                // 15000 ms timeout. filePath is handed to the native call, and only the return
                // code reaches the callback.
                int result = FosSdkJNI.NetSnapPicture(handlerNo, 15000, filePath);
                Logger2.info("FosSDKMethodImpl","netSnapPicture end. result="+result);
                if(callback != null)
                {
                    if(result == 0)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }
                    else
                    {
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
    public void openPlaybackVideo(final Camera camera,final OpenPlaybackArgs openPBVideoReq,final CameraCallback callback)
    {
        // Runs on playbackExecutor. openPlaybackVideo2 runs the same login-and-open on
        // backgroundExecutor instead.
        ActivityStack.playbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int loginResult = camera.login();
                if(loginResult==0)
                {
                    // Filled by OpenPBVideoEx and delivered to onSuccess. On failure it is
                    // discarded.
                    final PlaybackVideoInfo img = new PlaybackVideoInfo();
                    Logger2.info("FosSDKMethodImpl","FosSdkJNI.openPBVideo before handlerNO=="+camera.getHandlerNO()+",uid=="+camera.getIpcUid());
                    // 30000 ms timeout. Only 0 counts as opened.
                    int result = FosSdkJNI.OpenPBVideoEx(camera.getHandlerNO(),openPBVideoReq,img,30000);
                    Logger2.info("FosSDKMethodImpl","FosSdkJNI.openPBVideo after handlerNO=="+camera.getHandlerNO()+",uid=="+camera.getIpcUid()+",result=="+result);
                    if(result == 0)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(callback != null)
                                {
                                    callback.onSuccess(img);
                                }
                            }
                        });
                    }
                    else
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(callback != null)
                                {
                                    callback.onFailure();
                                }
                            }
                        });
                    }
                }
                else
                {
                    Logger2.error("FosSDKMethodImpl","openPBVideo loginResult="+loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed login is reported as onFailure, not onError, so callers
                            // cannot tell it from a failed open.
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getMute(int handlerNo, CameraCallback callback)
    {

        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("","getMute data:"+data);
                // The body is {}. setMute writes the value with command 24120.
                JSONObject result = CameraCommandSender.send(handlerNo, 24122, data);
                boolean isReceiveResult = false;
                if(null != result)
                {
                    Logger2.debug("FosSDKMethodImpl","getMute result="+result.toString());
                    if(result.isNull("ret") != true)
                    {
                        try {
                            String ret = result.getString("ret");
                            if(ret.equals("0") == true)
                            {
                                isReceiveResult = true;
                                if(result.isNull("enable") != true)
                                {
                                    final int enable = result.getInt("enable");
                                    mainHandler.post(new Runnable() {

                                        @Override
                                        public void run() {

                                            callback.onSuccess(enable);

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

                if(callback != null)
                {
                    // onSuccess(-1) is reached only when getInt("enable") throws after ret was 0,
                    // so -1 means "ret 0 but no readable value".
                    if(isReceiveResult == true)
                    {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {

                                callback.onSuccess(-1);

                            }
                        });
                    }
                    else
                    {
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
    public void closeVideoCallAudio(Camera camera, final CameraCallback callback) {

        // CloseVideoCallAudioTask ends the audio opened by openVideoCallAudio.
        ActivityStack.backgroundExecutor.execute(new CloseVideoCallAudioTask(this,camera,callback));
    }

    /**
     * Shared by getVideoSource and setVideoSource. It runs CommandRunner.run on the background
     * executor and treats SdkResponse.code 0 as success. SdkResponse.data goes to onSuccess as it
     * is, with no JSON parsing here.
     */
    public void sendJsonRequest(final int handle,final int cmd,final String jsonData,final CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // sdkResponse is dereferenced without a check, so CommandRunner.run must return an
                // object even on failure.
                final SdkResponse sdkResponse = CommandRunner.run(handle,cmd,jsonData);
                if(callback != null)
                {
                    if( sdkResponse.code == 0)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(sdkResponse.data);
                            }
                        });
                    }
                    else
                    {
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
    public void setFosPushConfig(Camera camera, final CameraCallback callback) {
        // CameraPushConfigTask does the configuration. setPushConfig and setPushServerAndConfig
        // use SetPushServerAndConfigTask instead.
        ActivityStack.backgroundExecutor.execute(new CameraPushConfigTask(this,camera,callback));
    }


    @Override
    public void downloadRecordCancel(final Camera camera, final CameraCallback callback) {

        // The cancel runs on playbackExecutor, so it queues behind playback work already there.
        ActivityStack.playbackExecutor.execute(new StopDownloadIpcRecordTask(this,camera,callback));

    }

    @Override
    public void setH264H265Resolution(final int handle,final int enable, CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Example: enable 1 gives {"enable":1}. setIntelligentSpeaker sends the same
                // command, 34065, with the same key.
                map.put("enable",enable);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setSwitchh264h265Resoluation start.");
                JSONObject result = CameraCommandSender.send(handle, 34065, data);
                if(result != null)
                {
                    Logger2.debug("FosSDKMethodImpl","setSwitchh264h265Resoluation result="+result.toString());
                    if(result.isNull("ret") != true) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0") == true) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(callback != null)
                {
                    if(isSuccess == true)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }
                    else
                    {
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
    public void getWdrMode(Camera camera, CameraCallback callback) {
        // GetWdrModeTask reads the mode. setWdrMode and setWdrSwitch write it through their own
        // tasks.
        ActivityStack.backgroundExecutor.execute(new GetWdrModeTask(this,camera,callback));
    }

    public void rejectVideoCall(Camera camera, CameraCallback callback)
    {

        // Rejecting a call is done by EmptyResultTask, which receives only this instance, the
        // camera and the callback.
        ActivityStack.backgroundExecutor.execute(new EmptyResultTask(this,camera,callback));
    }

    @Override
    public void setWifiConfig(Camera camera, WifiDetail wifiDetail, String prewifi4G_ESSID, CameraCallback callback) {

        // prewifi4G_ESSID is handed to SetWifiSettingTask together with the new WifiDetail.
        ActivityStack.backgroundExecutor.execute(new SetWifiSettingTask(this,camera,wifiDetail,prewifi4G_ESSID,callback));
    }

    @Override
    public void getPortInfo(Camera camera, CameraCallback callback) {
        // PortInfoTask does the query.
        ActivityStack.backgroundExecutor.execute(new PortInfoTask(this,camera,callback));
    }

    @Override
    public void getRecordStreamType(final int handle,CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                map.put("channel",0);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("","getRecordStreamType data:"+data);
                // The body is {"channel":0}. setRecordStreamType writes the value with command
                // 28063.
                JSONObject result = CameraCommandSender.send(handle, 28065, data);
                boolean isReceiveResult = false;
                if(null != result)
                {
                    Logger2.debug("FosSDKMethodImpl","getRecordStreamType result="+result.toString());
                    if(result.isNull("ret") != true)
                    {
                        try {
                            String ret = result.getString("ret");
                            if(ret.equals("0") == true)
                            {
                                isReceiveResult = true;
                                if(result.isNull("streamType") != true)
                                {
                                    final int streamType = result.getInt("streamType");
                                    mainHandler.post(new Runnable() {

                                        @Override
                                        public void run() {

                                            callback.onSuccess(streamType);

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

                if(callback != null)
                {
                    // -1 appears only when getInt("streamType") threw after ret was 0.
                    if(isReceiveResult == true)
                    {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {

                                callback.onSuccess(-1);

                            }
                        });
                    }
                    else
                    {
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
    public void setVoiceLeaveMessageInfo(int handle, final LeaveMsgInfo leaveMsgInfo, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Field names change on the wire: LeaveMsgType is sent as msgType,
                // LeaveMsgRingtone as ringType and isExistAudiofile as existAudioFile.
                map.put("enable",leaveMsgInfo.isEnable);
                map.put("msgType",leaveMsgInfo.LeaveMsgType);
                map.put("ringType",leaveMsgInfo.LeaveMsgRingtone);
                map.put("existAudioFile",leaveMsgInfo.isExistAudiofile);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setVoiceLeaveMessageInfo start.");
                // getVoiceLeaveMessageInfo reads the settings back with command 24112.
                final JSONObject result = CameraCommandSender.send(handle, 24110, data);
                if(result != null)
                {
                    Logger2.debug("FosSDKMethodImpl","setVoiceLeaveMessageInfo result="+result.toString());
                    if(result.isNull("ret") != true) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0") == true) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(callback != null)
                {
                    if(isSuccess == true)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The whole reply is delivered, unlike most setters here, which
                                // pass null.
                                callback.onSuccess(result);
                            }
                        });
                    }
                    else
                    {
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

    public void setAlarmPushInterval(final int handle, final int interval, CameraCallback callback)
    {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Example: interval 60 gives {"interval":60}. getAlarmPushInterval reads it back
                // with command 34063.
                map.put("interval",interval);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setAlarmPushInterval start.");
                final JSONObject result = CameraCommandSender.send(handle, 34061, data);
                if(result != null)
                {
                    Logger2.debug("FosSDKMethodImpl","setAlarmPushInterval result="+result.toString());
                    if(result.isNull("ret") != true) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0") == true) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(callback != null)
                {
                    if(isSuccess == true)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }
                    else
                    {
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
    public void setSpeakVolume(final int handle, final int volume, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Example: volume 50 gives {"volume":50}. getSpeakVolume reads it back with
                // command 24108.
                map.put("volume",volume);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","set_speak_volume start.");
                final JSONObject result = CameraCommandSender.send(handle, 24106, data);
                if(result != null)
                {
                    Logger2.debug("FosSDKMethodImpl","set_speak_volume result="+result.toString());
                    if(result.isNull("ret") != true) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0") == true) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(callback != null)
                {
                    if(isSuccess == true)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }
                    else
                    {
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
    public void setVideoSource(int handle, int src, CameraCallback callback)
    {
        // The body is {"src":src}. Execution and the callback are left to sendJsonRequest.
        int cmd = 24116;
        HashMap hashMap = new HashMap();
        hashMap.put("src", src);
        JSONObject params = new JSONObject(hashMap);
        String data = params.toString();
        sendJsonRequest(handle, cmd, data, callback);
    }

    @Override
    public  void getPTZCruiseSchedule(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // The cmd value 58 in the body is what sets this request apart from the other
                // users of command 26029. Those are startPTZCruise with 27, getPtzCruise with 0x37
                // (55), setPtzDoSelf with 56 and setPtzCruiseSchedule with 57.
                map.put("cmd", 58);
                map.put("channel", 0);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","GetPTZCruiseSchedule start.");
                final JSONObject result = CameraCommandSender.send(handle, 26029, data);
                if(result != null)
                {
                    Logger2.debug("FosSDKMethodImpl","GetPTZCruiseSchedule result="+result.toString());
                    if(result.isNull("ret") != true) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0") == true) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(callback != null)
                {
                    if(isSuccess == true)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The whole reply is delivered, so the caller parses the schedule
                                // fields.
                                callback.onSuccess(result);
                            }
                        });
                    }
                    else
                    {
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
    public void getAudioAlarmConfig(Camera camera, final CameraCallback callback) {

        // AudioAlarmConfigTask does the read.
        ActivityStack.backgroundExecutor.execute(new AudioAlarmConfigTask(this,camera,callback));
    }

    public void setAlarmRecordTimeConfig(Camera camera, String config, CameraCallback callback)
    {
        // config is passed through to the task unchanged.
        ActivityStack.backgroundExecutor.execute(new SetAlarmRecordTimeConfigTask(this,camera,config,callback));
    }

    @Override
    public void getWifiList(Camera camera, int startNo, CameraCallback callback) {
        // startNo is passed through, and the task is queued with submit.
        ActivityStack.backgroundExecutor.submit(new GetWifiListTask(this,camera,startNo,callback));
    }


    @Override
    public void getAlarmRecordAudio(Camera camera, CameraCallback callback) {
        // GetAlarmRecordAudioTask reads the value. setAlarmRecordAudio writes it.
        ActivityStack.backgroundExecutor.execute(new GetAlarmRecordAudioTask(this,camera,callback));
    }



    @Override
    public void releaseDoorBellCall(Camera camera, CameraCallback callback) {
        // Queued with submit, so exceptions in DoorbellReleaseTask stay in the discarded Future.
        ActivityStack.backgroundExecutor.submit(new DoorbellReleaseTask(this,camera,callback));
    }

    @Override
    public void activeKVSConfig(Camera camera, CameraCallback callback){
        // ActiveKVSConfigTask does all the work.
        ActivityStack.backgroundExecutor.execute(new ActiveKVSConfigTask(this,camera,callback));
    }

    public void setBellKeyBellTime(final int handle, final int break_time,CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap map = new HashMap();
                // break_time is sent under the key duration. For example, 10 gives
                // {"duration":10}. getBellKeyBellTime reads it back with command 28077.
                map.put("duration",break_time);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setBellKeyBellTime start.");
                final JSONObject result = CameraCommandSender.send(handle, 28075, data);
                boolean isSuccess = false;
                if(result != null)
                {
                    Logger2.debug("FosSDKMethodImpl","setBellKeyBellTime result="+result.toString());
                    if(result.isNull("ret") != true) {
                        try {
                            String ret = result.getString("ret");
                            if (ret.equals("0") == true) {
                                isSuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(callback != null)
                {
                    if(isSuccess == true)
                    {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    }
                    else
                    {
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
    public void getDeviceBatteryStatus(final Camera camera, final CameraCallback callback) {
        // The static fetchBatteryStatus does the login, query and posting, through
        // ActivityStack.mainHandler rather than this instance's mainHandler.
        ActivityStack.backgroundExecutor.execute(() -> fetchBatteryStatus(camera, callback));

    }

    @Override
    public void setAlexaEnabledAsync(final int handlerNo, final boolean isOn, final CameraCallback callback) {
        // setAlexaEnabled receives (isOn, handlerNo), the reverse of this method's parameter order.
        ActivityStack.backgroundExecutor.execute(() -> setAlexaEnabled(isOn, handlerNo, callback));
    }

    @Override
    public void getPrivacyZone(Camera camera, final CameraCallback callback) {
        // PrivacyZoneTask reads the zones. setPrivacyZone writes them as a string.
        ActivityStack.backgroundExecutor.execute(new PrivacyZoneTask(this, camera, callback));
    }

    @Override
    public void setScheduleRecordingConfig(Camera camera, final CameraCallback callback) {
        // The schedule to write is read from the camera by SetScheduleRecordConfigTask.
        ActivityStack.backgroundExecutor.execute(new SetScheduleRecordConfigTask(this, camera, callback));
    }

    @Override
    public void setNightLightState(Camera camera, int value, final CameraCallback callback) {
        // value goes to NightLightTask unchanged. getNightLightState reads it back.
        ActivityStack.backgroundExecutor.execute(new NightLightTask(this, camera, value, callback));
    }

    /**
     * Synchronous: the LAN discovery runs on the calling thread, because nothing here hands it to
     * an executor. The result is the first node whose UID, MAC or IP equals str, ignoring case, or
     * null.
     */
    @Override
    public DiscoveryNode findDiscoveryNode(String str) {
        // Locale.US keeps lowercasing free of locale-specific rules, such as the dotted and
        // dotless i in Turkish, so comparisons give the same result on every device.
        String str2 = str.toLowerCase(Locale.US);
        // Fixed capacity of 50. The count passed to Discovery2 must match the array length.
        DiscoveryNode[] discoveryNodeArr = new DiscoveryNode[50];
        int discovery = FosSdkJNI.Discovery2(discoveryNodeArr, 50);
        Logger2.debug(TAG, "FosSdkJNI.Discovery2:搜索到的ipc数为：" + discovery);
        // A count above the array size is rejected outright rather than clamped, so no node is
        // returned.
        if (discovery > 50) {
            return null;
        }
        // a 24-character UID is also matched by its first 20 characters
        String substring = str2.length() == 24 ? str2.substring(0, 20) : str2;

        // Only the first discovery entries are read. Later slots of the array are never touched.
        for (int i = 0; i < discovery; i++) {
            DiscoveryNode discoveryNode = discoveryNodeArr[i];
            Logger2.debug(TAG, "discoveryDeviceInWLAN temp.uid=" + discoveryNode.uid + " temp.type=" + discoveryNode.type);
            // nodes of type 1003, 1001 and 2 are skipped
            int type = discoveryNode.type;
            if (type != 1003 && type != 1001 && type != 2) {
                // The UID and MAC of the node are lowercased the same way as the query, so only
                // case can differ between them.
                String str3 = discoveryNode.uid.toLowerCase(Locale.US);
                String mac = discoveryNode.mac.toLowerCase(Locale.US);
                Logger2.debug(TAG, "deviceUID=" + str3 + " temp.uid=" + discoveryNode.uid + " temp.type=" + discoveryNode.type);
                // The same 20-character cut is applied to the node's UID. Example: a 24-character
                // query matches a node whose 24-character UID shares its first 20 characters, and
                // also a node whose UID is exactly those 20 characters.
                String shortUid = str3.length() == 24 ? str3.substring(0, 20) : str3;
                // && binds tighter than ||, so each of the three alternatives, UID, MAC or IP,
                // carries its own check that the IP is neither of the two excluded values.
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
    public void getTipVoiceState(Camera camera, final CameraCallback callback) {
        // GetTipVoiceStateTask reads the state. setTipVoiceState writes it.
        ActivityStack.backgroundExecutor.execute(new GetTipVoiceStateTask(this, camera, callback));
    }

    @Override
    public void loginCamera(Camera camera, final CameraCallback callback) {
        // Queued with submit. The login and its callback are handled by LoginCameraTask.
        ActivityStack.backgroundExecutor.submit(new LoginCameraTask(this, camera, callback));
    }

    @Override
    public void openDoorBellVideo(final Camera camera, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            public void run() {
                // As in openDoorBellAudio, a fresh doorbell handle is requested for each call. A
                // value of zero or below fails before any native call.
                int handlerNO = camera.createDoorbellCallHandlerNO();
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
                Logger2.info(TAG, "门铃项目doorBellOpenVideo start");
                // The fully qualified name refers to the same ActivityStack imported at the top.
                // doorBellOpenTime is a shared static stamp used only for the timing log.
                com.zendevo.zendevo.ActivityStack.doorBellOpenTime = System.currentTimeMillis();
                Logger2.info(TAG, "doorBellOpenVideo start. handle= " + handlerNO);
                long time = System.currentTimeMillis();
                int result = FosSdkJNI.doorBellOpenVideo(handlerNO);
                Logger2.info(TAG, "门铃项目doorBellOpenVideo end time=" + (System.currentTimeMillis() - com.zendevo.zendevo.ActivityStack.doorBellOpenTime));
                Logger2.info(TAG, "doorBellOpenVideo end. result=" + result + " time=  " + (System.currentTimeMillis() - time));
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    });
                    // The return keeps the onFailure post below from also running after success.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            public void run() {
                Logger2.info(TAG, "doorBellCloseAudio start. handle= " + handleNo);
                long time = System.currentTimeMillis();
                // Uses the handle passed in. The caller must supply the one used to open the
                // audio.
                int result = FosSdkJNI.doorBellCloseAudio(handleNo);
                Logger2.info(TAG, "doorBellCloseAudio end. result=" + result + " time=  " + (System.currentTimeMillis() - time));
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
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            public void run() {
                // When the discovery state is 1, RestartDiscovery runs before the results are
                // read. Any other state reads results directly.
                int state = FosSdkJNI.GetDiscoveryState();
                Logger2.error(TAG, "FosSdkJNI.GetDiscoveryState=" + state);
                if (1 == state) {
                    FosSdkJNI.RestartDiscovery();
                }
                // Room for 50 nodes. nodeCount tells the receiver how many leading slots are
                // filled, and later slots may hold null.
                DiscoveryNode[] nodeList = new DiscoveryNode[50];
                final int count = FosSdkJNI.Discovery2(nodeList, 50);
                Logger2.error(TAG, "FosSdkJNI.Discovery2:，搜索到的ipc数为：" + count);
                final DiscoveryNodeList nodeListWrapper = new DiscoveryNodeList();
                nodeListWrapper.nodeList = nodeList;
                nodeListWrapper.nodeCount = count;
                // Gson serializes the wrapper only for the debug log.
                Logger2.debug(TAG, "serchWlanCameraList nodeList=" + new Gson().toJson(nodeListWrapper));
                if (callback != null) {
                    // count >= 0 includes 0, so a scan that finds nothing is still a success with
                    // nodeCount 0.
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
    public void getVideoStreamMode(final int handle, final int bitRate, final int resolution, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            public void run() {
                Logger2.debug(TAG, "getVideoStreamMode start.");
                HashMap params = new HashMap();
                params.put("bitRate", Integer.valueOf(bitRate));
                params.put("resolution", Integer.valueOf(resolution));
                // The body has the form {"bitRate":bitRate,"resolution":resolution}. The first
                // argument, handle, is passed to CameraCommandSender.send as the handle.
                String data = new JSONObject(params).toString();
                // Command 24025 is sent with the handle as given, and no login is done here.
                JSONObject jsonResult = CameraCommandSender.send(handle, 24025, data);
                if (jsonResult != null) {
                    try {
                        // All three conditions must hold: ret present, ret numerically 0 and
                        // streamMode present. Otherwise execution falls to onFailure.
                        if (!jsonResult.isNull("ret") && jsonResult.getInt("ret") == 0 && !jsonResult.isNull("streamMode")) {
                            final int streamMode = jsonResult.getInt("streamMode");
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    callback.onSuccess(Integer.valueOf(streamMode));
                                }
                            });
                            // Logged after the post. The return below skips the failure post.
                            Logger2.error(TAG, "SDK 返回的清晰度位置 = " + streamMode);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger2.debug(TAG, "getVideoStreamMode end.");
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
        // with this camera through runCgi.
        final String devNametoUnicode = "cmd=setDevNameUnicode&devNameUnicode=" + StringUtil.encodeUnicode(value);
        // runCgi logs in, sends the string through doCGI and posts the result.
        ActivityStack.backgroundExecutor.execute(() -> runCgi(camera, devNametoUnicode, callback));
    }

    @Override
    public void syncCameraTime(final Camera camera) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            public void run() {
                // No callback exists for this overload. The login failure and both SetSystemTime
                // results only reach the log.
                int result = camera.login();
                if (result == 0) {
                    Logger2.debug(TAG, "getSystemTime start.");
                    DevSystemTime systemTime = new DevSystemTime();
                    // 15000 ms timeout. The current settings are read so the date format, time
                    // format, NTP server and DST fields are kept when the time is rewritten.
                    result = FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 15000, systemTime);
                    Logger2.debug(TAG, "getSystemTime end.result=" + result);
                    if (result == 0) {
                        DevSystemTime setsystemTime = new DevSystemTime();
                        setsystemTime.dateFormat = systemTime.dateFormat;
                        setsystemTime.timeFormat = systemTime.timeFormat;
                        setsystemTime.ntpServer = systemTime.ntpServer;
                        setsystemTime.syncIPCTime = systemTime.syncIPCTime;
                        setsystemTime.dstTime = systemTime.dstTime;
                        // The phone's current time is split on "-" into six numbers: year, month,
                        // day, hour, minute, second. The code assumes at least six parts.
                        String[] timeStrs = DateUtils.getNowString().split("-");
                        setsystemTime.year = Integer.parseInt(timeStrs[0]);
                        setsystemTime.mon = Integer.parseInt(timeStrs[1]);
                        setsystemTime.day = Integer.parseInt(timeStrs[2]);
                        setsystemTime.hour = Integer.parseInt(timeStrs[3]);
                        setsystemTime.minute = Integer.parseInt(timeStrs[4]);
                        setsystemTime.sec = Integer.parseInt(timeStrs[5]);
                        TimeZone tz = TimeZone.getDefault();
                        // getRawOffset is in milliseconds, so the division gives seconds. A zone
                        // eight hours ahead of UTC gives 28800.
                        int second = tz.getRawOffset() / 1000;
                        if (tz.inDaylightTime(new Date(System.currentTimeMillis()))) {

                            // When DST is in effect and the camera supports it,
                            // CommonUtils.setDstTime fills the DST fields. This branch does not
                            // assign timeZone itself.
                            if (CommonUtils.isDstSupported(camera)) {
                                CommonUtils.setDstTime(setsystemTime);
                            } else {
                                Calendar cal = Calendar.getInstance();
                                int dstOffset = cal.get(Calendar.DST_OFFSET) / 1000;
                                setsystemTime.isDst = 0;
                                // Worked example: raw offset -18000 s with a DST offset of 3600 s
                                // gives -(3600 + -18000) = 14400. The offset in effect is stored
                                // negated, with isDst cleared.
                                setsystemTime.timeZone = -(dstOffset + second);
                            }
                        } else {
                            setsystemTime.isDst = 0;
                            // Example: 28800 s ahead of UTC is stored as -28800. The camera
                            // expects the offset with its sign reversed.
                            setsystemTime.timeZone = -second;
                        }
                        // SetSystemTime is sent twice, identical except for timeSource, first 1
                        // and then 0. Both calls use the same 15000 ms timeout, and their results
                        // are only logged.
                        setsystemTime.timeSource = 1;
                        Logger2.debug(TAG, "SetSystemTime start.systemTime=" + setsystemTime.year + "_" + setsystemTime.mon + "_" + setsystemTime.day + "_" + setsystemTime.hour + "_" + setsystemTime.minute + "_" + setsystemTime.sec + "timeSource" + setsystemTime.timeSource);
                        result = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, setsystemTime);
                        Logger2.debug(TAG, "SetSystemTime end.result=" + result);
                        setsystemTime.timeSource = 0;
                        Logger2.debug(TAG, "SetSystemTime start.systemTime=" + setsystemTime.year + "_" + setsystemTime.mon + "_" + setsystemTime.day + "_" + setsystemTime.hour + "_" + setsystemTime.minute + "_" + setsystemTime.sec + "timeSource" + setsystemTime.timeSource);
                        result = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, setsystemTime);
                        Logger2.debug(TAG, "SetSystemTime end.result=" + result);
                        return;
                    }
                    return;
                }
                Logger2.info(TAG, "syncCameraTime loginResult=" + result);
            }
        });
    }

    public void setDeviceNameAsync(int handlerNo, String devName, CameraCallback callback) {
        // Whitespace is trimmed and each run of spaces becomes one underscore. For example, " My
        // Cam " becomes "My_Cam". Only space characters are collapsed, not tabs.
        devName = devName.trim().replaceAll(" +", "_");
        // SetDevNameTask receives the name before handlerNo, the reverse of this method's
        // parameter order.
        ActivityStack.backgroundExecutor.execute(new SetDevNameTask(this, devName, handlerNo, callback));
    }

    @Override
    public void setDeviceBindInfo(final Camera camera, final String token, final EFosCloudZone area, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            public void run() {
                HashMap<String, Object> params = new HashMap();
                // standardization is always sent as 1. token is added only when non-empty, and
                // area only when not null.
                params.put("standardization", 1);
                if (!TextUtils.isEmpty(token)) {
                    params.put("token", token);
                }
                if (area != null) {
                    // EFosCloudZone.COM is sent as 1 and every other zone as 0.
                    params.put("area", Integer.valueOf(area == EFosCloudZone.COM ? 1 : 0));
                }
                String data = new JSONObject(params).toString();
                Logger2.debug(TAG, "setDeviceBindInfo start.");
                JSONObject jsonResult = CameraCommandSender.send(camera.getHandlerNO(), 26179, data);
                boolean isSuccess = false;
                if (jsonResult != null) {
                    Logger2.debug(TAG, "setDeviceBindInfo result=" + jsonResult.toString());
                    if (!jsonResult.isNull("ret")) {
                        try {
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
                        // The return keeps the onFailure post below from also running after
                        // success.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap param = new HashMap();
                boolean isSuccess = false;
                param.put("channel", 0);
                // The line's two end points and direction come from the config object, with
                // channel fixed at 0. getCrossLineDetectConfig reads them back with command 32117.
                param.put("x0", config.getX0());
                param.put("y0", config.getY0());
                param.put("x1", config.getX1());
                param.put("y1", config.getY1());
                param.put("direction", config.getDirection());
                JSONObject json = new JSONObject(param);
                String data = json.toString();
                Logger2.debug("", "setCrossLineDetectConfig data:" + data);
                JSONObject result = CameraCommandSender.send(handlerNo, 32115, data);
                if (result != null) {
                    Logger2.debug(TAG, "setCrossLineDetectConfig result=" + result.toString());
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The schedule comes from the camera's stored ScheduleCruiseConfig, so callers
                // must store it before calling. A null config throws on the worker thread.
                ScheduleCruiseConfig cruiseConfig = camera.getScheduleCruiseConfig();
                final HashMap param = new HashMap();
                // cmd 57 selects this request among the users of command 26029, and
                // getPTZCruiseSchedule reads the schedule with cmd 58.
                param.put("cmd", 57);
                param.put("channel", 0);
                param.put("enable", cruiseConfig.enable);
                param.put("id", cruiseConfig.id);
                param.put("interval", cruiseConfig.interval);
                param.put("scheduleTime", cruiseConfig.scheduleTime);

                JSONObject json = new JSONObject(param);
                String data = json.toString();
                Logger2.debug(TAG, "setPTZCruiseSchedule start.");
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26029, data);
                boolean isSuccess = false;
                if (result != null) {
                    Logger2.debug(TAG, "setPTZCruiseSchedule result=" + result.toString());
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
                                // The whole reply is delivered on success.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap param = new HashMap();
                // The license text is sent as given. getHumanShapeLicense reads it back with
                // command 28043.
                param.put("license", license);
                Logger2.debug(TAG, "setHumanShapeLicense start.");
                JSONObject result = CameraCommandSender.send(handlerNo, 28041, new JSONObject(param).toString());
                Logger2.debug(TAG, "setHumanShapeLicense end.");
                boolean isSuccess = false;
                if (result != null
                        && !result.isNull("ret")) {
                    try {
                        String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            isSuccess = true;
                        }
                    } catch (JSONException e) {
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

    public void setDaylightSaving(final Camera camera, final DevSystemTime systemTime, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "setDST start." + systemTime.dst + "  " + systemTime.aheadOfTime);
                // The caller's DevSystemTime is sent unchanged with a 15000 ms timeout. dst and
                // aheadOfTime appear only in the log.
                int result = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, systemTime);
                Logger2.debug(TAG, "setDST end." + result);
                if (callback != null && result == 0) {
                    // TextUtils.isEmpty(null) returns true. A 0 from SetSystemTime with a non-null
                    // callback therefore ends here with onSuccess(null).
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
                    JSONObject json = CameraCommandSender.send(camera.getHandlerNO(), 26125, null);
                    if (json != null
                            && !json.isNull("ret")) {
                        Logger2.debug(TAG, "setDST end." + json.toString());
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
                // Reached when SetSystemTime returned non-zero, or when callback is null.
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

    @Override
    public void setIntelligentSpeaker(int handle, int enable, CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(() -> {
            boolean cmd_result = false;
            Map<String, Object> map = new HashMap<>();
            // The body is {"enable":enable}. setH264H265Resolution sends the same command number,
            // 34065, with the same key.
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
                        // null result leaves cmd_result false and leads to onFailure.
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
            // With a null callback the command still goes out, and only the log shows the reply.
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
                            cb.onFailure();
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
            // The schedule is taken from the camera object, so it must be stored before this call.
            // getHumanTrackingRadarSchedule reads it back with command 32135.
            map.put("schedule", camera.getHumanTrackingRadarSchedule());
            String cmd_data = new JSONObject(map).toString();
            Logger2.debug("", "setHumanTrackingRadarSchedule data:" + cmd_data);
            JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 32133, cmd_data);
            if (result != null) {
                Logger2.debug("FosSDKMethodImpl", "setHumanTrackingRadarSchedule result=" + result.toString());
                if (!result.isNull("ret")) {
                    try {
                        final String ret = result.getString("ret");
                        if (ret.equals("0")) {
                            // The whole reply goes to onSuccess, and the callback is null-checked
                            // inside the Runnable.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) {
                                        cb.onSuccess(result);
                                    }
                                }
                            });
                            // The return is needed. Without it execution falls through to the
                            // onFailure post below, and the caller would get both callbacks.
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
                        cb.onFailure();
                    }
                });
            }
        });
    }

    @Override
    public void downloadRecordIvy(final Camera camera, final DownloadRecord record, final String savePath, final CameraCallback cb) {
        // Downloads run on playbackExecutor, the same executor as the playback opens, not on the
        // background executor used for short commands.
        ActivityStack.playbackExecutor.execute(new DownloadRecordIvyTask(this, camera, record, savePath, cb));
    }

    @Override
    public void downloadRecord(final Camera camera, final String oldFilePath, final String newFilePath, final CameraCallback cb) {
        // Passes both paths and the callback unchanged to the task on playbackExecutor.
        ActivityStack.playbackExecutor.execute(new DownloadRecordTask(this, camera, oldFilePath, newFilePath, cb));
    }

    public void setFillLightConfig(final Camera camera, final int level, final int mode, final CameraCallback cb) {
        // The fill-light level and mode pair is applied by the task on the background executor. This
        // method only schedules it.
        ActivityStack.backgroundExecutor.execute(new SetFillLightTask(this, camera, level, mode, cb));
    }

    @Override
    public void callFireman(final String sessionId, final int protocol, final String id, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl", "fireman start.");
                // This call uses a session id rather than a camera handle, with a 15000 ms
                // timeout. onSuccess receives the return code, which is 0 on that path.
                final int fireman = IvyIoSdkJni.fireman(sessionId, protocol, id, 15000);
                Logger2.debug("FosSDKMethodImpl", "fireman end. ");
                if (fireman == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) cb.onSuccess(fireman);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) cb.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void openPlaybackVideo2(final Camera camera, final OpenPlaybackArgs opbarg, final CameraCallback cb) {
        // Runs on backgroundExecutor. openPlaybackVideo, which also logs in and opens playback,
        // uses playbackExecutor.
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The login runs on this worker thread before the playback open. Any non-zero
                // login result skips OpenPBVideo and reports onFailure.
                int loginResult = camera.login();
                if (loginResult == 0) {
                    Logger2.info("FosSDKMethodImpl", "FosSdkJNI.openPBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
                    // 30000 ms timeout. Unlike openPlaybackVideo, no PlaybackVideoInfo is filled,
                    // so onSuccess receives null.
                    final int result = FosSdkJNI.OpenPBVideo(camera.getHandlerNO(), opbarg, 30000);
                    Logger2.info("FosSDKMethodImpl", "FosSdkJNI.openPBVideo after handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid() + ",result==" + result);
                    // Only 0 from OpenPBVideo is success. Any other code goes to onFailure and is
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
                                if (cb != null) cb.onFailure();
                            }
                        });
                    }
                } else {
                    Logger2.error("FosSDKMethodImpl", "openPBVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) cb.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setFlipVideo(final int handlerNo, final int enable, final CameraCallback cb) {
        // The task takes enable before handlerNo, the reverse of this method's parameter order.
        ActivityStack.backgroundExecutor.execute(new SetFlipVideoTask(this, enable, handlerNo, cb));
    }

    @Override
    public void resetPlayBackVideoIvy(Camera camera, OpenPlaybackArgsType0 opbarg, CameraCallback cb) {
        // Same worker executor as openPlaybackVideo2, but it closes the playback before reopening it.
        ActivityStack.backgroundExecutor.execute(new ResetPlaybackVideoIvyTask(this, camera, opbarg, cb));
    }

    public void setWhiteLightBrightness(final int handleNo, final int brightness, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean cmd_result = false;
                Map<String, Object> map = new HashMap<>();
                // Example: brightness 80 gives a body holding "value":80 and "channel":0.
                map.put("value", brightness);
                // The channel is always 0. Only the brightness changes between calls.
                map.put("channel", 0);
                String cmd_data = new JSONObject(map).toString();
                // A null reply leaves cmd_result false, so the caller gets onFailure.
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
                                // Success carries no payload.
                                cb.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFailure();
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
                // The onoff string is sent under the key token, exactly as given.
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
                                    if (cb != null) cb.onFailure();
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
                            if (cb != null) cb.onFailure();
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
                // Every value is sent as a string. For example, mode 2 and streamType 1 give
                // "mode":"2", "duration":"1" and "maxDuration":"40". The streamType argument
                // travels under the key duration.
                map.put("mode", String.valueOf(mode));
                map.put("duration", String.valueOf(streamType));
                map.put("maxDuration", String.valueOf(40));
                String cmd_data = new JSONObject(map).toString();
                Logger2.debug("FosSDKMethodImpl", "setRecordMode start.");
                // getRecordMode reads the mode and duration back with command 28035.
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
                                cb.onFailure();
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
                // Fire and forget: the result is only logged, and no callback exists.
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
                long startTime = System.currentTimeMillis();
                // As in startRecord, the .mp4 extension is appended here. doorBellStopRecord stops
                // this recording with the same handle.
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
                                cb.onFailure();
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
                // Example: colorBit 1 and value 50 give a body holding "colorBit":1 and
                // "value":50. getLiveImageColor reads the colours back with command 26135.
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
                                cb.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getH264H265Resolution(final int handleNo, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                String cmd_data = new JSONObject(map).toString();
                final JSONObject result = CameraCommandSender.send(handleNo, 34067, cmd_data);
                // Null, a missing "ret" and a non-zero "ret" all lead to onFailure. On success the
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
                                    if (cb != null) cb.onFailure();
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
                            if (cb != null) cb.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void refreshWifiList(Camera camera, CameraCallback cb) {
        // The Wi-Fi list refresh runs in its own task class. This method only schedules it.
        ActivityStack.backgroundExecutor.execute(new RefreshWifiListTask(this, camera, cb));
    }

    @Override
    public void getDeviceState(Camera camera, CameraCallback cb) {
        // GetDeviceStateTask does the query.
        ActivityStack.backgroundExecutor.execute(new GetDeviceStateTask(this, camera, cb));
    }

    @Override
    public void openLiveVideo(final Camera camera, int resolution, final CameraCallback cb) throws NotInUIException {
        if (Looper.myLooper()!=Looper.getMainLooper()){//检测当前是否在主线程，如果不在主线程则抛出开发者必须在ui线程调用的异常
            throw new NotInUIException("use openLiveVideo must in UI Thread");
        }
        try {
            // The resolution argument replaces the camera's stored stream type used by the other
            // openLiveVideo overload, and OpenLiveVideoListener handles the result.
            IpcClientManager.getClient(camera.getMacAddr()).openLiveVideo(camera, resolution, new OpenLiveVideoListener(this, cb, camera));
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
                // Example: style 2 gives {"style":2}. getLivePictureStyle reads it back with
                // command 24134.
                map.put("style", style);
                String cmd_data = new JSONObject(map).toString();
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
                                cb.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getSirenLinkAgeConfig(Camera camera, CameraCallback cb) {
        // The siren linkage read runs in its own task class on the background executor.
        ActivityStack.backgroundExecutor.execute(new GetSirenLinkAgeConfigTask(this, camera, cb));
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
                // The body is {}. A ret of 0 without state delivers 0, because state starts at 0.
                final JSONObject result = CameraCommandSender.send(handleNo, 34041, cmd_data);
                Logger2.debug("FosSDKMethodImpl", "alexaWakeUp end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        String ret = result.getString("ret");
                        if (ret.equals("0")) {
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
                                    if (cb != null) cb.onFailure();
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
                            if (cb != null) cb.onFailure();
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
                // The enum's ordinal is sent, so the declaration order of EInfraLedMode is part of
                // what the device receives. Reordering its constants changes the value sent.
                int result = FosSdkJNI.SetInfraLedConfig(handlerNO, eInfraLedMode.ordinal(), ledLightValue);
                Logger2.info("FosSDKMethodImpl", "setNightVision end. result=" + result);
                if (cb != null) {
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
                                cb.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getPrivacySwitch(Camera camera, CameraCallback cb) {
        // The privacy switch query runs in its own task class on the background executor.
        ActivityStack.backgroundExecutor.execute(new PrivacySwitchTask(this, camera, cb));
    }

    public void setLiveCameraStartRtmp(final int handlerNO, final int idx, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean cmd_result = false;
                Map<String, Object> map = new HashMap<>();
                // Example: idx 2 gives {"idx":2}. stopLiveRtmp ends the stream with command 24130.
                map.put("idx", idx);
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
                                            // onSuccess(0) is a marker value only. The return
                                            // below keeps the later branches from posting again.
                                            cb.onSuccess(0);
                                        }
                                    }
                                });
                                return;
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
                                cb.onSuccess(-1);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onFailure();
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
                // The return value itself is the reported result. Only -1 means failure, and any
                // other int goes to onSuccess.
                int result = FosSdkJNI.getDevsdkVer(handlerNo);
                Logger2.info("FosSDKMethodImpl", " getDevsdkVer end ,result=" + result);
                if (cb != null) {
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
                                cb.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setSleepTimer(final Camera camera, final int sleepTime, final CameraCallback cb) {
        // The sleepTime value is passed to the task unchanged. Posting the outcome is left to that
        // task.
        ActivityStack.backgroundExecutor.execute(new SetSleepTimerTask(this, camera, sleepTime, cb));
    }

    @Override
    public void getNetType(final int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl", "getNetType");
                HashMap map = new HashMap();
                map.put("channel", 0);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();

                // Sends the same command, 30021 with channel 0, that loginAndFetchAddress uses for
                // the IP address. This method reads netType from that reply instead.
                org.json.JSONObject result = CameraCommandSender.send(handle, 30021, data);
                Logger2.debug("FosSDKMethodImpl", "getNetType end.");

                if (result == null || result.isNull("ret")) {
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
                try {
                    int parseResult = result.getInt("ret");
                    if (0 == parseResult) {
                        int type = 0;
                        if (!result.isNull("netType")) {
                            // A ret of 0 without netType delivers 0.
                            type = result.getInt("netType");
                        }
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
                                    callback.onFailure();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed here, so neither onSuccess nor onFailure runs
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
                // Example: enable 1 gives a body holding "channel":0 and "enable":1.
                map.put("channel", 0);
                map.put("enable", enable);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("", "setAutoVideoCall data:" + data);
                org.json.JSONObject result = CameraCommandSender.send(handle, 26191, data);
                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setAutoVideoCall result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            // getString gives the text form of ret, so a numeric 0 and a string
                            // "0" both count as success. A missing or null ret, or a null reply,
                            // ends in onFailure.
                            if (result.getString("ret").equals("0")) {
                                success = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (success == true) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // The whole reply is delivered, not just a flag.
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
                // The list is walked with a raw Iterator, so each element is cast to RtmpInfo. A
                // null rtmpInfo list throws on the worker thread.
                for (Iterator it = rtmpInfo.iterator(); it.hasNext(); ) {
                    temp = (RtmpInfo) it.next();
                    tempJson = new JSONObject();
                    try {
                        tempJson.put("audio", temp.getAudio());
                        // Each text field is Base64-encoded with NO_WRAP, so no line breaks are
                        // inserted. code and url use the platform default charset and name uses
                        // UTF-8, the same charsets getLiveRtmpInfo decodes with.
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
                // The JSONArray is put into the map directly, and the body has the form
                // {"info":[...]}.
                map.put("info", rtmpArray);

                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl", "setLivecameraRtmp start=" + data);

                // Sent under command 24124. getLiveRtmpInfo reads the list back with command
                // 24126.
                org.json.JSONObject result = CameraCommandSender.send(handler, 24124, data);

                boolean success = false;
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setLivecameraRtmp result=" + result.toString());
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
                                callback.onFailure();
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void setIODetectConfig(Camera camera, CameraCallback callback) {
        // This and the other get and set methods that take a Camera hand this instance to a task
        // object on the same background executor. The tasks decide the command and how the
        // callback is invoked.
        ActivityStack.backgroundExecutor.execute(new SetIoDetectConfigTask(this, camera, callback));
    }

    @Override
    public void setVoiceActivationStatus(final int handle, final int status, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                // Example: status 1 gives a body holding "status":1 and "channel":0.
                // getVoiceActivationStatus reads it back with command 26201.
                map.put("status", status);
                map.put("channel", 0);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();

                org.json.JSONObject result = CameraCommandSender.send(handle, 26199, data);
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
                                callback.onFailure();
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void getPlaybackList(Camera camera, int startTime, int recordType, int startNo, int totalCount, CameraCallback callback) {
        // The task receives startNo before recordType, which is not this method's parameter order.
        ActivityStack.backgroundExecutor.execute(new PlaybackListTask(this, camera, startTime, startNo, recordType, totalCount, callback));
    }


    @Override
    public void setPTZFocus(final int handlerNo, final int cmd) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {

                Logger2.info("FosSDKMethodImpl", "setPTZFocus start. cmd=" + cmd);
                // Fire and forget: the native result is only logged.
                int result2 = FosSdkJNI.PTZFocus(handlerNo, cmd);
                Logger2.info("FosSDKMethodImpl", "setPTZFocus end. result=" + result2);
            }
        });
    }

    public void setOnlineUpgrade(Camera camera, String url, CameraCallback callback) {
        // Not marked @Override. The url goes to SetOnlineUpgradeTask unchanged.
        ActivityStack.backgroundExecutor.execute(new SetOnlineUpgradeTask(this, camera, url, callback));
    }


    @Override
    public void getMusicPlayName(Camera camera, MusicPlayStateInfo info, CameraCallback callback) {
        // The info object is handed to GetMusicPlayNameTask.
        ActivityStack.backgroundExecutor.execute(new GetMusicPlayNameTask(this, camera, info, callback));
    }

    @Override
    public void setMusicPlayStop(Camera camera, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new MusicStopTask(this, camera, callback));
    }

    @Override
    public void openTalk(final Camera camera, final CameraCallback callback) throws NotInUIException {
        // Main-thread only, like the other live session calls. Worker threads get
        // NotInUIException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openTalk must in UI Thread");
        }
        try {
            // The listener overrides only onOpenTalk. closeTalk ends the session through the same
            // client.
            IpcClientManager.getClient(camera.getMacAddr()).openTalk(camera, new ISyncIPCSDKAll() {
                @Override
                public void onOpenTalk(Integer integer) {
                    super.onOpenTalk(integer);
                    if (callback != null) {
                        if (integer == 0) {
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
            e.printStackTrace();
        }

    }

    @Override
    public void getIODetectConfig(Camera camera, CameraCallback callback) {
        // The method name says IODetect, while the task is GetIoAlarmConfigTask. setIODetectConfig
        // writes through SetIoDetectConfigTask.
        ActivityStack.backgroundExecutor.execute(new GetIoAlarmConfigTask(this, camera, callback));
    }

    public void setPtzDoSelf(final int handler, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                // cmd 56 under command 26029 distinguishes this request from the other cruise and
                // preset requests sent on the same command number.
                map.put("cmd", 56);
                org.json.JSONObject jsonobject = new org.json.JSONObject(map);
                String data = jsonobject.toString();
                org.json.JSONObject result = CameraCommandSender.send(handler, 26029, data);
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
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void wifiTestConnect(Camera camera, WifiDetail wifi, String accountBase64, CameraCallback callback) {
        // accountBase64 is handed to WifiTestConnectTask as given. Any encoding is the caller's
        // job.
        ActivityStack.backgroundExecutor.execute(new WifiTestConnectTask(this, camera, wifi, accountBase64, callback));
    }


    @Override
    public void getHumanDetectConfig2(Camera camera, CameraCallback callback) {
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
                // Example: enable 1 gives {"enable":1}. getSmartTrackingConfig reads the value
                // back with command 32109.
                map.put("enable", enable);
                org.json.JSONObject jsonobject = new org.json.JSONObject(map);
                String data = jsonobject.toString();
                org.json.JSONObject result = CameraCommandSender.send(handler, 32107, data);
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
                                callback.onFailure();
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
                // Example: bellType 1 and bellTone 2 give a body holding "bellType":1 and
                // "bellTone":2.
                map.put("bellType", bellType);
                map.put("bellTone", bellTone);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl", "setBellKeyBellType start.");
                org.json.JSONObject result = CameraCommandSender.send(handler, 28071, data);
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
                                callback.onFailure();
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
                // Logs in before the command, so a failed login sends nothing.
                final int ret = camera.login();
                if (ret == 0) {
                    HashMap map = new HashMap();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                    String data = jsonObject.toString();
                    Logger2.debug("FosSDKMethodImpl", "setResetDevice start.");
                    // The body is {}, and a ret of "0" means the device accepted the command.
                    org.json.JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 26027, data);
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
                                    callback.onFailure();
                                }
                            });
                        }
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // onError receives null instead of the camera, together with the login
                            // code.
                            callback.onError(null, ret);
                        }
                    });
                }
            }

        });
    }


    @Override
    public void setDropboxSetting(Camera camera, DropboxConfig dropboxConfig, CameraCallback callback) {
        // The settings travel in DropboxConfig to SetDropboxSettingTask.
        ActivityStack.backgroundExecutor.execute(new SetDropboxSettingTask(this, camera, dropboxConfig, callback));
    }

    @Override
    public void getHumidityAlarmConfig(Camera camera, CameraCallback callback) {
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
                // The body is {}. setHumanTrackingRadarSchedule writes the schedule with command
                // 32133.
                org.json.JSONObject result = CameraCommandSender.send(handler, 32135, data);
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getHumanTrackingRadarSchedule result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            if (result.getString("ret").equals("0")) {
                                // Stays null when the reply has no schedule field, so onSuccess
                                // can receive null rather than an empty array.
                                long[] scheduleDatas = null;
                                if (!result.isNull("schedule")) {
                                    JSONArray schedule = result.getJSONArray("schedule");
                                    int length = schedule.length();
                                    long[] scheduleArray = new long[length];
                                    for (int i = 0; i < length; i++) {
                                        // Each element is read as a long. A non-numeric element
                                        // throws, and the task ends in onFailure.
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
                                // Returning here keeps the onFailure post below from also firing
                                // after success was posted. A JSONException while reading the
                                // array skips this return and falls through to onFailure.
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
    public void delPTZPresetPoint(final int handler, String name, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl", "delPTZPresetPoint start.");
                // The list's result is preset to -1 before the native call. The native call fills
                // the list, and its result is read only when the call itself returns 0.
                final ResetPointList resetPointList = new ResetPointList();
                int ret = -1;
                resetPointList.result = ret;
                String encodedName = name;
                try {
                    // Encoded the same way as in goToPresetPoint: spaces become "%20". If encoding
                    // throws, the raw name is used.
                    encodedName = URLEncoder.encode(encodedName, "UTF-8").replaceAll("\\+", "%20");
                } catch (Exception e) {
                    Logger2.error("FosSDKMethodImpl", e.getMessage());
                }
                ret = FosSdkJNI.PTZDelPresetPoint(handler, encodedName, resetPointList);
                Logger2.debug("FosSDKMethodImpl", "delPTZPresetPoint end.result=" + ret);

                if (callback != null) {
                    // 返回值为0，即通信正常，再判断设备回应是否为0
                    if (ret == 0) {
                        // Two levels: the native return says whether the exchange worked, and
                        // resetPointList.result holds the device's own answer.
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
                                    // The device refused. onError receives the filled list and 0,
                                    // not the device's code.
                                    callback.onError(resetPointList, 0);
                                }
                            });
                        }
                    } else {
                        // A return of 11 is reported as onFailure. Every other non-zero return goes
                        // to onError with a null object and code 0.
                        if (ret == 11) {
                            // A native return of 11 is the only non-zero value reported as
                            // onFailure.
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onFailure();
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
                // Example: hour 3, min 30 and bEnable 1 give a body holding "hour":3, "min":30 and
                // "enable":1.
                map.put("hour", hour);
                map.put("min", min);
                map.put("enable", bEnable);
                org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl", "setSelfTestTime start.");
                org.json.JSONObject result = CameraCommandSender.send(handler, 26211, data);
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
                                callback.onFailure();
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
                JSONObject jsonObject = new JSONObject();
                String data = jsonObject.toString();
                JSONObject result = CameraCommandSender.send(handler, 28035, data);
                boolean success = false;
                final RecordMode recordMode = new RecordMode();
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getRecordMode result=" + result.toString());
                    try {
                        // Success needs a ret of "0". mode and duration are read even when ret is
                        // non-zero, but are delivered only on success.
                        if (!result.isNull("ret") && result.getString("ret").equals("0")) {
                            success = true;
                        }
                        // Fields missing from the reply leave the RecordMode defaults in place.
                        if (!result.isNull("mode")) {
                            recordMode.setMode(result.getInt("mode"));
                        }
                        if (!result.isNull("duration")) {
                            recordMode.setDuration(result.getInt("duration"));
                        }
                    } catch (JSONException e) {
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
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 获取语音激活开关模式
     *
     * @param handle   句柄
     * @param callback 回调函数
     */
    @Override
    public void getVoiceActivationStatus(int handle, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isResult = false;

                HashMap<String, Integer> hashMap = new HashMap<>();
                // The body is {"channel":0}.
                hashMap.put("channel", 0);

                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();
                Logger2.warn("", "getVoiceActivationStatus data:" + data);
                JSONObject jsonResult = CameraCommandSender.send(handle, 26201, data);
                if (null != jsonResult) {
                    Logger2.warn("FosSDKMethodImpl", "getVoiceActivationStatus result=" + jsonResult.toString());
                    if (!jsonResult.isNull("ret")) {
                        try {
                            if (jsonResult.getString("ret").equals("0")) {
                                isResult = true;
                                if (!jsonResult.isNull("status")) {
                                    // The status value alone is delivered. The later -1 post runs
                                    // only if this getInt throws after ret was 0.
                                    final int status = jsonResult.getInt("status");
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
                                    callback.onFailure();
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
        // soundrecording goes to SetAlarmRecordAudioTask unchanged.
        ActivityStack.backgroundExecutor.execute(new SetAlarmRecordAudioTask(this, camera, soundrecording, callback));

    }

    @Override
    public void setMirrorFlip(int handler, int pos, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap<String, Integer> hashMap = new HashMap<>();
                // The same value sets both mirror and flip. For example, pos 1 gives a body
                // holding "mirror":1 and "flip":1. There is no way to set one without the other
                // here.
                hashMap.put("mirror", pos);
                hashMap.put("flip", pos);
                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();

                JSONObject jsonResult = CameraCommandSender.send(handler, 24035, data);
                if (null != jsonResult && !jsonResult.isNull("ret")) {
                    try {
                        if (jsonResult.getString("ret").equals("0")) {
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
                            if (null != callback) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    public void setTimingReboot(final Camera camera, final int intervalDay, final int power, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // -1 works as a "not set" value for either argument. If either is -1, nothing is
                // sent and onFailure is posted.
                if (intervalDay != -1 && power != -1) {
                    HashMap<String, Integer> hashMap = new HashMap<>();
                    hashMap.put("intervalDay", intervalDay);
                    hashMap.put("isEnable", power);
                    JSONObject dataJson = new JSONObject(hashMap);
                    String data = dataJson.toString();
                    Logger2.warn("FosSDKMethodImpl", "setTimingReboot start.");

                    // Uses the camera's handle without logging in, so the camera must already be
                    // logged in.
                    JSONObject jsonResult = CameraCommandSender.send(camera.getHandlerNO(), 26113, data);

                    if (jsonResult != null && !jsonResult.isNull("ret")) {
                        Logger2.warn("FosSDKMethodImpl", "setTimingReboot end." + jsonResult.toString());
                        try {
                            if (jsonResult.getInt("ret") == 0) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != callback) {
                                            // The whole reply is delivered. getTimingReboot reads
                                            // the setting back with command 26111.
                                            callback.onSuccess(jsonResult);
                                        }
                                    }
                                });
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != callback) {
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
                                if (null != callback) {
                                    callback.onFailure();
                                }
                            }
                        });
                    }
                } else {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onFailure();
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
        // Same task as setPushServerAndConfig, which ignores its cmd argument. Both methods do the
        // same work.
        ActivityStack.backgroundExecutor.execute(new SetPushServerAndConfigTask(this, camera, callback));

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
        // mode goes to LedStateTask unchanged. getLedState reads it back with GetLedStateTask.
        ActivityStack.backgroundExecutor.execute(new LedStateTask(this, camera, mode, callback));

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
        // alarmType is passed through to GetSDPlayBackListTask.
        ActivityStack.backgroundExecutor.execute(new GetSDPlayBackListTask(this, camera, alarmType, callback));

    }

    /**
     * 设置休眠配置
     *
     * @param camera         设备实体类
     * @param sleepConfig    休眠配置实体
     * @param callback 回调函数
     */
    @Override
    public void setSleepConfig(Camera camera, ScheduleSleepConfig sleepConfig, CameraCallback callback) {
        // The sleep schedule travels in sleepConfig. getSleepConfig reads it back through
        // GetSleepConfigTask.
        ActivityStack.backgroundExecutor.execute(new SleepConfigTask(this, camera, sleepConfig, callback));

    }

    public void setWifiApInfo(Camera camera, String ssid, final String password, CameraCallback callback) {
        // Not marked @Override. ssid and password go to SetWifiApInfoTask as given.
        ActivityStack.backgroundExecutor.execute(new SetWifiApInfoTask(this, camera, ssid, password, callback));
    }

    /**
     * 获取喇叭音量
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getAudioVolume(Camera camera, CameraCallback callback) {
        // AudioVolumeTask reads the speaker volume.
        ActivityStack.backgroundExecutor.execute(new AudioVolumeTask(this, camera, callback));

    }

    @Override
    public void setNetworkAutoAdaptability(final Camera camera, final int logicIndex, final CameraCallback callback) {
        // logicIndex goes to the task unchanged. getNetworkAutoAdaptability reads the setting
        // back.
        ActivityStack.backgroundExecutor.execute(new SetNetworkAutoAdaptabilityTask(this, camera, logicIndex, callback));

    }

    /**
     * 设置音乐播放前
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void setMusicPlayPre(Camera camera, CameraCallback callback) {
        // SetMusicPlayPreTask does the work.
        ActivityStack.backgroundExecutor.execute(new SetMusicPlayPreTask(this, camera, callback));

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
        // A null config returns at once, without a callback and without sending anything.
        if (detectConfig == null) {
            return;
        }
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    // Gson serializes the whole config object, and that text is the body. The
                    // field names of PedestrianDetectConfig are therefore the keys the device
                    // receives.
                    String json = gson.toJson(detectConfig);
                    JSONObject jsonObject = CameraCommandSender.send(handlerNO, 32041, json);
                    // ret is compared as text. Any exception, including a null reply field access,
                    // falls to the onFailure post below.
                    if (jsonObject != null && !jsonObject.isNull("ret")) {
                        final String result = jsonObject.getString("ret");
                        if (result.equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // callback is called without a null check here and below, so
                                    // a callback is required.
                                    callback.onSuccess(result);
                                }
                            });
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void loginAndFetchAddressAsync(Camera camera, CameraCallback callback) {
        // The lambda runs loginAndFetchAddress on the background executor, so its login and two
        // queries stay off the calling thread.
        ActivityStack.backgroundExecutor.execute(() -> loginAndFetchAddress(camera, callback));
    }

    /**
     * 同步设备日期格式
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void syncCameraDateFormat(Camera camera, int dateFormat, CameraCallback callback) {
        // SetCameraDateFormatTask receives the callback before dateFormat, which is not this
        // method's parameter order.
        ActivityStack.backgroundExecutor.execute(new SetCameraDateFormatTask(this, camera, callback, dateFormat));

    }

    /**
     * 获取全部信息
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getProductAllInfo(Camera camera, CameraCallback callback) {
        // GetProductAllInfoTask does the query.
        ActivityStack.backgroundExecutor.execute(new GetProductAllInfoTask(this, camera, callback));

    }

    /**
     * 录像下载取消
     *
     * @param camera  设备实体类
     * @param callback 回调函数
     */
    @Override
    public void downloadRecordIvyCancel(Camera camera, CameraCallback callback) {
        // The cancel goes to playbackExecutor, like the downloads and playback opens, so it is
        // queued apart from the tasks on backgroundExecutor.
        ActivityStack.playbackExecutor.execute(new CameraDownloadRecordCancelTask(this, camera, callback));

    }

    /**
     * 打开门铃讲话
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void openDoorBellTalk(final Camera camera, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Each open asks for a fresh doorbell handle, as the audio and video opens do. A
                // value of zero or below fails at once.
                int doorBellHandler = camera.createDoorbellCallHandlerNO();
                if (doorBellHandler <= 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onFailure();
                            }
                        }

                    });
                    return;
                } else {
                    Logger2.info("FosSDKMethodImpl", "doorBellOpenTalk start. handle= " + doorBellHandler);
                }
                long start = System.currentTimeMillis();
                final int result = FosSdkJNI.doorBellOpenTalk(doorBellHandler);
                long end = System.currentTimeMillis();
                Logger2.info("FosSDKMethodImpl", "doorBellOpenTalk end. result=" + result + " time=  " + (end - start));
                // Both 0 and 9 count as success, and onSuccess receives which one it was.
                if (result != 0 && result != 9) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onFailure();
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
        // The order string is passed to DoCgiTask unchanged. writeUid uses the same task with a
        // temporary Camera.
        ActivityStack.backgroundExecutor.execute(new DoCgiTask(this, camera, order, callback));

    }

    /**
     * Writes uid into the camera at ip:port on the LAN (one that reported another device's UID),
     * over a LAN login with the factory account.
     */
    @Override
    public void writeUid(String ip, int port, String uid, CameraCallback callback) {
        Camera target = new Camera();
        target.setIp(ip);
        target.setIpPort(port);
        target.setIpcUid("");
        target.setUsername("admin");
        target.setPassword("");
        // uid is concatenated into the CGI string as given, so it must already be in the form the
        // device accepts.
        ActivityStack.backgroundExecutor.execute(new DoCgiTask(this, target, "cmd=setUID&uid=" + uid, callback));
    }

    /**
     * 获取报警开关和蜂鸣器配置
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void getSirenKeyCallConfig(Camera camera, CameraCallback callback) {
        // GetSirenKeyCallConfigTask does the read. setSirenKeyCallConfig writes it.
        ActivityStack.backgroundExecutor.execute(new GetSirenKeyCallConfigTask(this, camera, callback));

    }

    /**
     * 同步设备时区
     *
     * @param camera   设备实体类
     * @param timeZone 时区
     * @param callback 回调函数
     */
    public void syncCameraTimeZone(Camera camera, int timeZone, CameraCallback callback) {
        // SetCameraTimeZoneTask receives the callback before timeZone, which is not this method's
        // parameter order.
        ActivityStack.backgroundExecutor.execute(new SetCameraTimeZoneTask(this, camera, callback, timeZone));

    }

    /**
     * 系统重启
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void rebootSystem(final Camera camera, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The camera is logged in before the reboot command uses its handle. A non-zero
                // login result skips the reboot and is passed to onError as is.
                int login = camera.login();
                // The login code is captured and reaches onError on the main thread.
                if (login == 0) {
                    Logger2.warn("FosSDKMethodImpl", "rebootSystem start.");
                    // The reboot is a native call with no timeout argument, and only 0 counts as
                    // accepted.
                    final int result = FosSdkJNI.RebootSystem(camera.getHandlerNO());
                    Logger2.warn("FosSDKMethodImpl", "rebootSystem end.result=" + result);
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
                } else {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // As in setResetDevice, onError receives null instead of the camera.
                            callback.onError(null, login);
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isResult = false;

                HashMap<String, Integer> hashMap = new HashMap<>();
                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();
                Logger2.warn("", "getRadarDetectionSensitive data:" + data);
                // The body is {}. setRadarDetectionSensitive writes the value with command 32127.
                JSONObject jsonResult = CameraCommandSender.send(handle, 32129, data);
                if (null != jsonResult) {
                    Logger2.warn("FosSDKMethodImpl", "getRadarDetectionSensitive result=" + jsonResult.toString());
                    if (!jsonResult.isNull("ret")) {
                        try {
                            if (jsonResult.getString("ret").equals("0")) {
                                isResult = true;
                                // The sensitive value is delivered. -1 is posted only when reading
                                // it throws after ret was 0.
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
                                    callback.onFailure();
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
        // InfraLedScheduleConfigTask does the read. setScheduleInfraLed writes it.
        ActivityStack.backgroundExecutor.execute(new InfraLedScheduleConfigTask(this, camera, callback));

    }

    /**
     * 设置定时提醒红外灯
     *
     * @param camera       设备实体类
     * @param infraledConfig 设置定时提醒红外灯实体类
     * @param callback    回调函数
     */
    @Override
    public void setScheduleInfraLed(Camera camera, ScheduleInfraledConfig infraledConfig, CameraCallback callback) {
        // The schedule travels in infraledConfig.
        ActivityStack.backgroundExecutor.execute(new SetScheduleInfraLedTask(this, camera, infraledConfig, callback));

    }

    /**
     * 设置报警开关和蜂鸣器模式
     *
     * @param camera   设备实体类
     * @param mode     模式
     * @param callback 回调函数
     */
    public void setSirenKeyCallConfig(Camera camera, int mode, CameraCallback callback) {
        // mode goes to SetSirenKeyCallConfigTask unchanged.
        ActivityStack.backgroundExecutor.execute(new SetSirenKeyCallConfigTask(this, camera, mode, callback));

    }

    /**
     * 同步设备时间
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    public void syncCameraTime(Camera camera, CameraCallback callback) {
        // This overload uses SyncCameraTimeTask with a callback. The callback-less overload above
        // does the sync inline.
        ActivityStack.backgroundExecutor.execute(new SyncCameraTimeTask(this, camera, callback));

    }

    /**
     * 获取音乐播放状态
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getMusicPlayState(Camera camera, CameraCallback callback) {
        // GetMusicPlayStateTask does the read.
        ActivityStack.backgroundExecutor.execute(new GetMusicPlayStateTask(this, camera, callback));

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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ResetPointList pointList = new ResetPointList();
                Logger2.warn("FosSDKMethodImpl", "addPTZPresetPoint start.");
                // The name is passed as given, without the URL encoding used in goToPresetPoint
                // and delPTZPresetPoint. The filled pointList is not delivered, and onSuccess gets
                // null.
                final int result = FosSdkJNI.PTZAddPresetPoint(handler, point, pointList);
                Logger2.warn("FosSDKMethodImpl", "addPTZPresetPoint end.result=" + result);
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

    /**
     * 获取报警录像鞋类和是否自动录像
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getAlarmRecordTimeConfig(Camera camera, CameraCallback callback) {
        // GetAlarmRecordTimeConfigTask does the read. setAlarmRecordTimeConfig writes it.
        ActivityStack.backgroundExecutor.execute(new GetAlarmRecordTimeConfigTask(this, camera, callback));

    }

    /**
     * 设置雷达检测
     *
     * @param handle   句柄
     * @param callback 回调函数
     */
    @Override
    public void setRadarDetection(final int handle, final int enable, final int left, final int right, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isResult = false;

                HashMap<String, Integer> hashMap = new HashMap<>();
                // Example: enable 1, left 10 and right 20 give a body holding "enable":1,
                // "left":10 and "right":20. getRadarDetection reads it back with command 32125.
                hashMap.put("enable", enable);
                hashMap.put("left", left);
                hashMap.put("right", right);
                JSONObject dataJson = new JSONObject(hashMap);
                String data = dataJson.toString();
                JSONObject jsonResult = CameraCommandSender.send(handle, 32123, data);
                if (null != jsonResult) {
                    Logger2.warn("FosSDKMethodImpl", "setRadarDetection result=" + jsonResult.toString());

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
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 同步设备时间格式
     *
     * @param camera   设备实体类
     * @param timeFormat 时间格式
     * @param callback 回调函数
     */
    public void syncCameraTimeFormat(Camera camera, int timeFormat, CameraCallback callback) {
        // SetCameraTimeFormatTask receives the callback before timeFormat.
        ActivityStack.backgroundExecutor.execute(new SetCameraTimeFormatTask(this, camera, callback, timeFormat));

    }

    /**
     * 获取休眠配置
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void getSleepConfig(Camera camera, CameraCallback callback) {
        // GetSleepConfigTask does the read.
        ActivityStack.backgroundExecutor.execute(new GetSleepConfigTask(this, camera, callback));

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
        // isEnabled goes to SetPrivacySwitchTask unchanged. getPrivacySwitch reads it back through
        // PrivacySwitchTask.
        ActivityStack.backgroundExecutor.execute(new SetPrivacySwitchTask(this, camera, isEnabled, callback));

    }

    /**
     * 启动设置sd卡抓拍和录像路径
     *
     * @param camera   设备实体类
     * @param callback 回调函数
     */
    @Override
    public void setSdCardSnapAndRecordPath(final Camera camera, final CameraCallback callback) {
        // Nothing here goes to an executor. The login and all three commands run on the calling
        // thread, and only the callbacks are posted, so call it from a worker thread.
        final int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.warn("FosSDKMethodImpl", "setSDCardSnapAndRecodePath start.");
            try {
                // Empty string body. A null reply makes the toString call throw into the catch
                // below.
                JSONObject json = CameraCommandSender.send(camera.getHandlerNO(), 24102, "");
                Logger2.warn("FosSDKMethodImpl", "getSnapConfig result---->" + json.toString());
                // The current snapPicQuality is carried over, so the set command below changes
                // only the save location.
                if (json.getString("ret").equals("0") && !json.isNull("snapPicQuality")) {
                    int snapPicQuality = json.getInt("snapPicQuality");
                    HashMap<String, Integer> hashMap = new HashMap<>();
                    hashMap.put("snapQuality", snapPicQuality);
                    // saveLocation 3 here, and path 3 in the record command below, are fixed
                    // values.
                    hashMap.put("saveLocation", 3);
                    JSONObject jsonObject = new JSONObject(hashMap);
                    String jsonObjectString = jsonObject.toString();
                    JSONObject jsonObjectSetSnapConfig = CameraCommandSender.send(camera.getHandlerNO(), 24104, jsonObjectString);
                    Logger2.warn("FosSDKMethodImpl", "jsonObjectSetSnapConfig---->" + jsonObjectSetSnapConfig.toString());
                    if (jsonObjectSetSnapConfig.getString("ret").equals("0")) {
                        HashMap<String, Integer> hashMap2 = new HashMap<>();
                        hashMap2.put("path", 3);
                        hashMap2.put("channel", 0);
                        JSONObject jsonObjectSetRecordPath = CameraCommandSender.send(camera.getHandlerNO(), 28053, new JSONObject(hashMap2).toString());
                        Logger2.warn("FosSDKMethodImpl", "jsonObjectSetRecordPath---->" + jsonObjectSetRecordPath.toString());
                        // The third command's ret is parsed into callCount and delivered through
                        // onSuccess even when it is non-zero, so onSuccess(0) is the full-success
                        // case. A non-numeric ret throws NumberFormatException into the catch.
                        callCount = Integer.parseInt(jsonObjectSetRecordPath.getString("ret"));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(callCount);
                            }
                        });

                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After a successful login, every failure on this path is reported through
            // onError, not onFailure. It passes callCount, which holds the ret stored by an
            // earlier successful run, or 0 if there was none.
            mainHandler.post(new Runnable() {
                // Reached after a successful login when a reply is null, a ret is non-zero,
                // snapPicQuality is missing, or an exception occurs.
                @Override
                public void run() {
                    callback.onError(camera, callCount);
                }
            });
        } else {
            Logger2.info("FosSDKMethodImpl", "setSDCardSnapAndRecodePath loginResult=" + loginResult);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != callback) {
                        // Only this login-failure path checks the callback for null.
                        callback.onError(camera, loginResult);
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ResetPointList pointList = new ResetPointList();
                Logger2.warn("FosSDKMethodImpl", "getPTZPointList start.");
                // pointList is filled by the native call and delivered as is on success.
                final int result = FosSdkJNI.PTZGetPresetPointList(handler, pointList);
                Logger2.warn("FosSDKMethodImpl", "getPTZPointList end.result=" + result);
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
                                callback.onFailure();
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
        // duration goes to TransformTsToMp4Task together with both paths.
        ActivityStack.backgroundExecutor.execute(new TransformTsToMp4Task(this, tsPath, mp4Path, duration, callback));

    }

    /**
     * 停止录像
     *
     * @param doorBellHandler doorBellHandler
     * @param callback        回调函数
     */
    @Override
    public void doorBellStopRecord(final int doorBellHandler, final CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.warn("FosSDKMethodImpl", "doorBellStopRecord start. handle= " + doorBellHandler);
                long start = System.currentTimeMillis();
                // Stops the recording started by startDoorBellRecord on the same handle.
                final int result = FosSdkJNI.doorBellStopRecord(doorBellHandler);
                long end = System.currentTimeMillis();
                Logger2.warn("FosSDKMethodImpl", "doorBellStopRecord end. result=" + result + " time=  " + (end - start));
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
                                callback.onFailure();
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
        // P2PInfoTask does the query.
        ActivityStack.backgroundExecutor.execute(new P2PInfoTask(this, camera, callback));

    }

    @Override
    public void formatSdCard(int handle, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "formatSDCard start.");
                JSONObject params = new JSONObject();
                String data = params.toString();
                // 60 * 1000 gives a 60000 ms timeout, longer than the default of send.
                JSONObject result = CameraCommandSender.sendWithTimeout(handle, 26039, data.toString(), 60 * 1000);
                Logger2.debug(TAG, "formatSDCard end.");
                if (result != null && !result.isNull("ret")) {
                    try {
                        int ret = result.getInt("ret");
                        // -21 is reported back as success as well
                        if (ret == 0 || -21 == ret) {
                            // onSuccess receives the ret, so the caller can tell 0 from -21.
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
    public void getLightVisionSwitchModeConfig(Camera c, CameraCallback callback) {
        // The task-based reader. getLightVisionSwitchMode does a similar read inline with command
        // 26177.
        ActivityStack.backgroundExecutor.execute(new LightVisionSwitchModeTask(this, c, callback));
    }

    @Override
    public void setCloudRtmp(Camera c, CameraCallback callback) {
        // SetCloudRtmpTask reads what it needs from the camera.
        ActivityStack.backgroundExecutor.execute(new SetCloudRtmpTask(this, c, callback));
    }

    @Override
    public void getPedestrianDetectConfig(final int handler, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "getPedestrianDetectConfig start.");
                // The body is the literal "{}". setPedestrianDetectConfig writes with command
                // 32041.
                JSONObject result = CameraCommandSender.send(handler, 32043, "{}");
                if (result != null) {
                    Logger2.debug(TAG, "getPedestrianDetectConfig result=" + result.toString());
                    try {
                        if (!result.isNull("ret") && result.getString("ret").equals("0")) {
                            Gson gson = new Gson();
                            // Gson maps the whole reply, ret included, onto
                            // PedestrianDetectConfig. A parse error is caught below and ends in
                            // onFailure.
                            final PedestrianDetectConfig config = gson.fromJson(result.toString(), PedestrianDetectConfig.class);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(config);
                                }
                            });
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
    public void getMotionDetectConfig(Camera c, CameraCallback callback) {
        // GetMotionDetectConfigTask does the read. setMotionDetectConfig writes it.
        ActivityStack.backgroundExecutor.execute(new GetMotionDetectConfigTask(this, c, callback));
    }

    @Override
    public void seekSDPlayBackVideo(Camera camera, long seekTime, int pbIndex, boolean useLongSeek, CameraCallback callback) {
        // The task takes useLongSeek before seekTime, which is not the order of this method's
        // parameters.
        ActivityStack.backgroundExecutor.execute(new SeekPlaybackTask(this, camera, useLongSeek, seekTime, pbIndex, callback));
    }

    @Override
    public void setRadarDetectionSensitive(final int handler, final int isOpen, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap input = new HashMap();
                // The isOpen argument is sent under the key sensitive. For example, 1 gives
                // {"sensitive":1}.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, "doorBellCloseVideo start. handle= " + handle);
                long start = System.currentTimeMillis();
                // Uses the handle passed in. The caller supplies the one openDoorBellVideo
                // created.
                int result = FosSdkJNI.doorBellCloseVideo(handle);
                Logger2.info(TAG, "doorBellCloseVideo end. result=" + result + " time=  " + (System.currentTimeMillis() - start));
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "callMigrate start.");
                // Empty string body, as in checkMigrateSupport. onSuccess receives the ret, which
                // is 0 on that path.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // 0x37 is 55, the cmd value that sets this request apart from the other users of
                // command 26029.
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

    public void syncCameraTimeSource(Camera c, boolean isPhoneSource, CameraCallback callback) {
        // The isPhoneSource flag is passed last, after the callback.
        ActivityStack.backgroundExecutor.execute(new SetCameraTimeSourceTask(this, c, callback, isPhoneSource));
    }

    @Override
    public void openAudio(final Camera camera, int action, final CameraCallback callback) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openAudio must in UI Thread");
        }

        try {
            // action goes to the client unchanged. Only onOpenAudio is overridden in the listener.
            IpcClientManager.getClient(camera.getMacAddr()).openAudio(camera, action, new ISyncIPCSDKAll() {
                @Override
                public void onOpenAudio(final Integer result) {
                    super.onOpenAudio(result);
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

        } catch (NotInUIException r) {
            r.printStackTrace();
        }
    }

    @Override
    public void openPlaybackVideo(final Camera camera, final int handler, final OpenPlaybackArgs playbackArgs, final CameraCallback callback) {
        ActivityStack.playbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // ChannelMapper turns the handler argument into the channel id passed to
                // OpenPBVideo. The handle itself still comes from the camera.
                int id = ChannelMapper.mapChannel(handler);

                int loginResult = camera.login();
                if (loginResult == 0) {
                    Logger2.error(TAG, "FosSdkJNI.openPBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
                    // 30000 ms timeout, and only 0 counts as opened.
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
                            // A failed login gives onFailure, not onError.
                            callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getTemperatureAlarmConfig(Camera c, CameraCallback callback) {
        // TempAlarmConfigTask does the read. setTemperatureDetectConfig writes it.
        ActivityStack.backgroundExecutor.execute(new TempAlarmConfigTask(this, c, callback));
    }

    @Override
    public void doorBellQueryAnswerState(final int handle, final IvyIoInteger value, CameraCallback callback) {
        // The IvyIoInteger is handed to the task, which can write the answer state into it.
        ActivityStack.backgroundExecutor.execute(new DoorBellQueryAnswerStateTask(this, handle, value, callback));
    }

    public void getAlarmPushInterval(final int handler, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();

                JSONObject doc = new JSONObject(map);

                String data = doc.toString();
                // The body is {}. setAlarmPushInterval writes the value with command 34061.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;

                HashMap map = new HashMap();
                // Example: time 30 gives a body holding "time":30 and "channel":0.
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
    public void getRecordDaysForYear(Camera camera, int year, int startMonth, int[] years, int[] days, CameraCallback callback) {
        // Arguments go to the task as startMonth, camera, year, days, years. This order must
        // match the task's constructor, not this method's parameter list.
        ActivityStack.backgroundExecutor.execute(new GetRecordDaysForYearTask(this, startMonth, camera, year, days, years, callback));
    }

    @Override
    public void getHumanShapeLicense(final int handler, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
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
                            // A ret of 0 without license delivers an empty string.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap input = new HashMap();
                // Example: type 1 gives a body holding "streamType":1 and "channel":0.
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
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap map = new HashMap();
                JSONObject doc = new JSONObject(map);

                String data = doc.toString();
                Logger2.debug("", "getBellKeyBellTime data:" + data);
                // The body is {}. The whole reply is delivered on success.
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
    public void openSendLive(Camera c, int channel, CameraCallback callback) {
        // The channel goes to OpenSendLiveTask unchanged. closeSendLive ends it through
        // CloseSendLiveTask.
        ActivityStack.backgroundExecutor.execute(new OpenSendLiveTask(this, c, channel, callback));
    }

    @Override
    public void setHeartBeatMaxInterval(Camera camera, int interval, CameraCallback callback) {
        // interval goes to SetHeartBeatMaxIntervalTask unchanged.
        ActivityStack.backgroundExecutor.execute(new SetHeartBeatMaxIntervalTask(this, camera, interval, callback));
    }

    @Override
    public void getNetworkAutoAdaptability(Camera camera, CameraCallback callback) {
        // GetNetworkAutoAdaptabilityTask does the read.
        ActivityStack.backgroundExecutor.execute(new GetNetworkAutoAdaptabilityTask(this, camera, callback));
    }

    @Override
    public void setLightVisionSwitchMode(Camera camera, final int enable, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap input = new HashMap();
                input.put("channel", 0);
                // The enable argument is sent as lightVisionMode with channel 0.
                // getLightVisionSwitchMode reads it back with command 26177.
                input.put("lightVisionMode", enable);
                String data = new JSONObject(input).toString();

                Logger2.debug(TAG, "setLightVisionSwitchMode start.");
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
    public void setPrivacyZone(Camera camera, String privacyZones, CameraCallback callback) {
        // The zones are sent as the given string through SetPrivacyZoneTask.
        ActivityStack.backgroundExecutor.execute(new SetPrivacyZoneTask(this, camera, privacyZones, callback));
    }

    public void getCrossLineDetectConfig(final int handler, CameraCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                JSONObject doc = new JSONObject(map);
                String data = doc.toString();
                // The body is {}, and the whole reply is delivered on success.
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
