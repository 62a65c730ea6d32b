/*
 * Turns each NVR or channel request of the CameraSdkApi interface into a native SDK call
 * (FosNVRJNI, FosSdkJNI or IvyIoSdkJni) or a numbered JSON command sent through
 * CameraCommandSender or CommandRunner. The call runs on ActivityStack.backgroundExecutor, and the
 * outcome is posted to mainHandler as onResult/onError for an SdkCallback or onSuccess/onFailure
 * for a CameraCallback. Many NVR-level operations first call nvr.login() on the worker thread and,
 * when it fails, report that code instead of running the request. Live video and disk playback
 * open and close must be called on the main looper and go to the IpcClientManager client for the
 * device's MAC address; the other playback helpers close and reopen playback through IvyIoSdkJni
 * on the mapped channel. The NVR object carries shared state: getMotionDetectConfig fills the
 * motion-detect config that setMotionDetectConfigNew sends, and the night-vision and white-light
 * schedule calls read and write one infrared schedule object.
 */
package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.nvr.NvrDiskRecord;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.fossdk.sdk.nvr.NVRPedestrianDetectConfig;
import com.google.gson.Gson;
import com.ivyio.sdk.ClosePlaybackArgsType0;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.FosNvrRecordInfo;
import com.ivyio.sdk.GetPlaybackListArgsType0;
import com.ivyio.sdk.GetPlaybackListArgsType3;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.OpenPlaybackArgs;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.OpenPlaybackArgsType2;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;
import com.ivyio.sdk.PlaybackRecordListArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsType3;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import com.ivyio.sdk.PlaybackSeekArgs;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.ivyio.sdk.Response;

import app.util.CommonUtils;
import app.util.DateUtils;

import channel.ChannelMapper;

import command.CameraCommandSender;
import command.CommandRunner;
import command.SdkResponse;

import net.UrlBuilder;

import ipc.IpcClientManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * Keeps no connection state of its own; every handle, device and config object comes in as an
 * argument. The class has three fields: the log tag, a list of playback records and the handler
 * used to deliver callbacks.
 */
public class FosNVRMethodImplToNVR implements CameraSdkApi {
    /**
     * Tag for most Logger2 calls in this class. The elapsed-time messages, the log-pairing
     * messages and the disk-record dump use an empty tag instead.
     */
    String logTag = FosNVRMethodImplToNVR.class.getSimpleName();
    ArrayList<PlaybackRecordListInfoArgsType0> playbackRecords;
    /**
     * Results are never delivered on the worker thread that produced them. Each outcome is wrapped
     * in a Runnable and posted through this handler, so callbacks run on the handler's thread in
     * the order they were posted.
     */
    Handler mainHandler = ActivityStack.mainHandler;

    /**
     * Builds a short caller chain for the connection-lifecycle debug logs in logoutNVR and the two
     * releaseConnection overloads, so a log line shows who asked for a logout or release. Each
     * frame is written as "Class#method:line <- ".
     */
    private static String getCallerTrace() {
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        StringBuilder trace = new StringBuilder();
        // Frame 0 is this method, where the Throwable was created, and frame 1 is the logging
        // method. The loop therefore starts at that method's caller and stops before index 7, so
        // at most five frames are listed. A shallower stack just gives fewer entries.
        for (int i = 2; i < stackElements.length && i < 7; ++i) {
            trace.append(stackElements[i].getClassName()).append("#")
                    .append(stackElements[i].getMethodName()).append(":")
                    .append(stackElements[i].getLineNumber()).append(" <- ");
        }
        return trace.toString();
    }

    /**
     * Shared path for plain JSON commands. It runs CommandRunner.run on the executor and hands the
     * SdkResponse's data to the callback. Code 0 means success. Any other code goes to onError
     * together with the same data, so callers can inspect a partial reply.
     */
    private void sendJsonCommand(final int handle, final int callType, final String json,
                                 final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                SdkResponse response = CommandRunner.run(handle, callType, json);
                // With a null callback the command is still sent and only its result is dropped.
                // Fire-and-forget callers rely on this.
                if (cb != null) {
                    if (response.code == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(response.data);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(response.data, response.code);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Maps a bare integer status onto the callback: 0 becomes onResult(null), anything else
     * becomes onError(null, result). It does no work of its own and can be called from any thread,
     * because delivery always goes through mainHandler. A null callback makes it a no-op.
     */
    private void notifyResult(final int result, final SdkCallback cb) {
        if (cb != null) {
            if (result == 0) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onResult(null);
                    }
                });
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(null, result);
                    }
                });
            }
        }
    }

    public void reservedOperation(final int handle, final int command, final int result,
                                  final SdkCallback cb) {
    }

    /**
     * Asks command 26063 for the LED state of one channel and returns the whole JSON reply to
     * onResult, so the caller reads the fields it needs. Every kind of failure is reported as
     * onError(null, -1): no reply, no "ret", a nonzero "ret" or a parse error.
     */
    @Override
    public void getLedEnable(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSucces = false;
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("channel", channel);
                JSONObject json = new JSONObject(param);
                final JSONObject jsonObject = CameraCommandSender.send(handle, 26063,
                        json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag,
                            "getLedEnable result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            String code = jsonObject.getString("ret");
                            // Android's org.json getString converts a numeric value to its string
                            // form, so a reply with "ret": 0 and one with "ret": "0" both count as
                            // success here.
                            if (code.equals("0")) {
                                isSucces = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (cb != null) {
                    if (isSucces) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The JSON object is final and is read only inside the posted
                                // Runnable, after the worker has finished with it.
                                cb.onResult(jsonObject);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the siren key-call setting through the native call, which writes its reply into resp.
     * The raw string resp.resp goes to onResult; on a nonzero return the SDK's own code goes to
     * onError.
     */
    public void getSirenKeyCallConfig(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "GetSirenKeyCallConfig start.");
                Response resp = new Response();
                int ret = FosNVRJNI.GetSirenKeyCallConfig(handle, channel, resp);
                Logger2.debug(logTag, "GetSirenKeyCallConfig end.result=" + ret);

                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Stops two-way audio on a channel. The status from FosNVRJNI.CloseTalk goes to the callback
     * unchanged. openTalk is the matching call and passes its arguments in the same order.
     */
    @Override
    public void closeTalk(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " CloseTalk start. " + "\nhandle=" + handle
                        + " channel= " + channel);
                // The arguments go in the order handle, channel, 30 * 1000. CloseAudio and
                // OpenAudio take the 30 * 1000 value before the channel, so keep each call's own
                // order when editing.
                int ret = FosNVRJNI.CloseTalk(handle, channel, 30 * 1000);
                Logger2.info(logTag, " CloseTalk end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends command 26027 with only the channel. Whatever the reply holds, success is judged on
     * "ret" alone, and onResult always gets null. resetDevice sends the same code with an empty
     * object and reports through CameraCallback.
     */
    @Override
    public void resetIpcDevice(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSucces = false;
                JSONObject jsonObject = null;
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("channel", channel);

                JSONObject json = new JSONObject(param);
                Logger2.debug(logTag, "setResetDevice start.");
                jsonObject = CameraCommandSender.send(handle, 26027,
                        json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag, "setResetDevice result="
                            + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            String code = jsonObject.getString("ret");
                            if (code.equals("0")) {
                                isSucces = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The reply is not passed on, so a caller cannot tell why it failed. Every
                // failure, including a null reply, becomes -1.
                if (cb != null) {
                    if (isSucces) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the siren key-call setting. The native call takes resp before enable, and the reply
     * string is passed to onResult as-is.
     */
    public void setSirenKeyCallConfig(final int handle, final int channel, final int enable,
                                      final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "SetSirenKeyCallConfig start.");
                Response resp = new Response();
                int ret = FosNVRJNI.SetSirenKeyCallConfig(handle, channel, resp, enable);
                Logger2.debug(logTag, "SetSirenKeyCallConfig end.result=" + ret);

                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reports through CameraCallback. A failure carries no code, because onFailure() takes no
     * arguments and the SDK return value is only logged.
     */
    @Override
    public void getSirenLinkAgeConfig(final int handle, final int channel, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "GetSirenLinkAgeConfig start.");
                Response resp = new Response();
                int ret = FosNVRJNI.GetSirenLinkAgeConfig(handle, channel, resp);
                Logger2.debug(logTag, "GetSirenLinkAgeConfig end.result=" + ret);

                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(resp.resp);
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

    /**
     * Sends command 32107 with "enable" and "channel". getSmartTrackingConfig reads the same
     * setting back with 32109.
     */
    @Override
    public void setSmartTrackingConfig(final int handle, final int channel, final int enable,
                              final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSucces = false;
                JSONObject jsonObject = null;
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("enable", enable);
                param.put("channel", channel);

                JSONObject json = new JSONObject(param);
                jsonObject = CameraCommandSender.send(handle,
                        32107,
                        json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag,
                            "setSmartTrackingConfig result="
                                    + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            String code = jsonObject.getString("ret");
                            if (code.equals("0")) {
                                isSucces = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (cb != null) {
                    if (isSucces) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Calls FosNVRJNI.SetSirenLinkAgeConfig with enable as the value to set. The raw resp string
     * goes to onSuccess.
     */
    @Override
    public void setSirenLinkAgeConfig(final int handle, final int channel, final int enable,
                              final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "SetSirenLinkAgeConfig start.");
                Response resp = new Response();
                // resp comes before enable here, the same order as SetSirenKeyCallConfig. The
                // Javadoc above covers how the result is reported.
                int ret = FosNVRJNI.SetSirenLinkAgeConfig(handle, channel, resp, enable);
                Logger2.debug(logTag, "SetSirenLinkAgeConfig end.result=" + ret);

                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(resp.resp);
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

    /**
     * Sends command 24035 with "flip". setMirror sends the same command with "mirror".
     */
    @Override
    public void setFlip(final NVR nvr, final int channel, final int flip,
                            final SdkCallback cb) {
        // Only the "flip" key is sent, so the mirror setting is not part of this request.
        // setMirror sends only "mirror" under the same command.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channel", channel);
        param.put("flip", flip);
        JSONObject json = new JSONObject(param);
        // The handle is read from the NVR at call time, not at send time. If the NVR logs in again
        // with a new handle before the executor runs, the old handle is still used.
        sendJsonCommand(nvr.getSDKHandler(), 24035, json.toString(), cb);
    }

    /**
     * Logs the NVR in, then asks command 22025 for the device info of one channel and returns it
     * as a new DevInfo. Unlike getDevInfo, it changes nothing on the NVR: name, MAC and type are
     * not written back. cb is called without a null check on every path that posts, so a callback
     * is required.
     */
    @Override
    public void getIpcDevInfo(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                // Login runs synchronously on the worker thread. A nonzero result skips the
                // request and is reported through onLoginError with that code.
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("channel", channel);

                    jsonObject = CameraCommandSender.send(nvr.getSDKHandler(),
                            22025,
                            new JSONObject(param).toString());
                    Logger2.debug(logTag, "getDevInfo getDevInfo.result=" + (jsonObject == null
                            ? "json is null"
                            : jsonObject.toString()));
                    if (jsonObject != null) {
                        if (!jsonObject.isNull("ret")) {
                            try {
                                String code = jsonObject.getString("ret");
                                // When "ret" is missing, or is present but not "0", neither
                                // callback is posted and the caller waits without an answer. Only
                                // a null reply and a parse error produce onError(-1).
                                if (code.equals("0")) {
                                    // Each field is copied only when the key is present and not
                                    // JSON null, so absent keys leave the DevInfo defaults in
                                    // place.
                                    final DevInfo devInfo = new DevInfo();
                                    if (!jsonObject.isNull("devType")) {
                                        devInfo.devType = jsonObject.getString(
                                                "devType");
                                    }
                                    if (!jsonObject.isNull("platType")) {
                                        devInfo.platType = jsonObject
                                                .getString("platType");
                                    }
                                    if (!jsonObject.isNull("sensorType")) {
                                        devInfo.sensorType = jsonObject
                                                .getString("sensorType");
                                    }
                                    if (!jsonObject.isNull("wifiType")) {
                                        devInfo.wifiType = jsonObject
                                                .getString("wifiType");
                                    }
                                    if (!jsonObject.isNull("language")) {
                                        devInfo.language = jsonObject
                                                .getString("language");
                                    }
                                    if (!jsonObject.isNull("productName")) {
                                        devInfo.productName = jsonObject
                                                .getString("productName");
                                    }
                                    if (!jsonObject.isNull("devName")) {
                                        // devName arrives Base64-encoded and is decoded with the
                                        // platform default charset, as in getDevInfo.
                                        devInfo.devName = new String(
                                                Base64.decode(jsonObject.getString(
                                                        "devName"), Base64.DEFAULT));
                                    }
                                    if (!jsonObject.isNull("firmwareVersion")) {
                                        devInfo.firmwareVersion = jsonObject
                                                .getString("firmwareVersion");
                                    }
                                    if (!jsonObject.isNull("hardwareVersion")) {
                                        devInfo.hardwareVersion = jsonObject
                                                .getString("hardwareVersion");
                                    }
                                    if (!jsonObject.isNull("serialNo")) {
                                        devInfo.serialNo = jsonObject
                                                .getString("serialNo");
                                    }
                                    if (!jsonObject.isNull("uid")) {
                                        devInfo.uid = jsonObject.getString("uid");
                                    }
                                    if (!jsonObject.isNull("mac")) {
                                        devInfo.mac = jsonObject.getString("mac");
                                    }
                                    if (!jsonObject.isNull("oemCode")) {
                                        devInfo.oemCode = jsonObject
                                                .getString("oemCode");
                                    }
                                    // The DevInfo is built completely on the worker thread before
                                    // the post, so the main thread never sees it half filled.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cb.onResult(devInfo);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onError(null, -1);
                                    }
                                });
                            }
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onLoginError(null, loginResult);
                        }
                    });
                }

            }
        });
    }

    /**
     * Builds the request by string concatenation rather than through JSONObject: channel 2 gives
     * {"channel":2}. Command 24037 reads back the values that setFlip and setMirror write with
     * 24035.
     */
    @Override
    public void getFlipMirror(final NVR nvr, final int channel, final SdkCallback cb) {
        String param = "{\"channel\":" + channel + "}";
        sendJsonCommand(nvr.getSDKHandler(), 24037, param, cb);
    }

    /**
     * Binds the device to a cloud account with command 26179. "standardization" is always 1. The
     * token is added only when non-empty. "area" is added only when a zone is given: 1 for
     * EFosCloudZone.COM, 0 for any other zone. Example: token "t" and zone COM send
     * standardization 1, token "t" and area 1.
     */
    @Override
    public void setDeviceBindInfo(final int handle, final String token, final EFosCloudZone zone,
                             final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                boolean result = false;
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("standardization", 1);
                if (!TextUtils.isEmpty(token)) {
                    param.put("token", token);
                }
                if (zone != null) {
                    param.put("area", zone == EFosCloudZone.COM ? 1 : 0);
                }
                JSONObject json = new JSONObject(param);
                Logger2.debug(logTag, "setDeviceBindInfo start.");
                jsonObject = CameraCommandSender.send(handle, 26179, json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag,
                            "setDeviceBindInfo result="
                                    + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            // A "ret" that is missing or not "0" leaves result false, and the
                            // caller gets onFailure() with no reason.
                            result = jsonObject.getString("ret")
                                    .equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (cb != null) {
                    if (result) {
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

    /**
     * Sets the LED state of a channel with command 26061. The value goes under "isEnable", while
     * getLedEnable sends only the channel under 26063. Success is judged on "ret" alone, and
     * onResult receives null.
     */
    @Override
    public void setLedEnable(final int handle, final int channel, final int enable,
                               final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSucces = false;
                JSONObject jsonObject = null;
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("isEnable", enable);
                param.put("channel", channel);
                JSONObject json = new JSONObject(param);
                jsonObject = CameraCommandSender.send(handle, 26061,
                        json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag, "setLedEnable result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            String code = jsonObject.getString("ret");
                            if (code.equals("0")) {
                                isSucces = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (cb != null) {
                    if (isSucces) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Handing the work to ProductInfoTask keeps the product-info logic out of this class. The task
     * gets this instance, the NVR and the callback.
     */
    @Override
    public void getNvrInfo(final NVR nvr, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(
                new ProductInfoTask(this, nvr, cb));
    }

    /**
     * A null device returns at once without a callback. Any other device is logged in by LoginTask
     * on the executor, which also reports the result.
     */
    @Override
    public void loginNVR(final Device device, final SdkCallback cb) {
        if (device == null) {
            return;
        }
        ActivityStack.backgroundExecutor.submit(new LoginTask(this, device, cb));
    }

    /**
     * Must run on the main looper, otherwise NotInUIException is thrown before anything starts.
     * The work is done by the IpcClientManager client chosen by the device's MAC address, and
     * OpenVideoTask is the listener that relays the outcome to cb.
     */
    @Override
    public void openLiveVideo(final int handle, final int channel, final Device device,
                                 final SdkCallback cb) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openLiveVideo must in UI Thread");
        } else {
            IpcClientManager
                    .getClient(device.getMacAddr())
                    .openLiveVideo(handle, channel, device,
                            new OpenVideoTask(this, cb, device));
        }
    }

    /**
     * Nothing happens for a null device, and no callback is ever given. The debug line is written
     * on the caller's thread so it records the real caller chain. The logout itself runs later on
     * the executor.
     */
    @Override
    public void logoutNVR(final Device device) {
        if (device == null) {
            return;
        }
        Logger2.debug(logTag, "bugcheck 0 logoutNVR " + device.getDeviceName() +
                ",handlerNO=" + device.getSDKHandler() + ",thread=" + Thread.currentThread()
                .getName() + ",caller=" + getCallerTrace());

        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Only a BaseStation or an NVR reported by isFosNVR() is logged out. Any other NVR
                // gets only the warning line, and other device types are ignored.
                if (device instanceof BaseStation) {
                    ((BaseStation) device).logout();
                } else if (device instanceof NVR) {
                    Logger2.warn(logTag, "logout NVR: ");
                    if (((NVR) device).isFosNVR()) {
                        ((NVR) device).logout();
                    }
                }
            }
        });
    }

    /**
     * Unlike logoutNVR, a null device still submits the task. The task then does nothing, because
     * a null reference fails both instanceof checks.
     */
    @Override
    public void releaseConnection(final Device device) {
        if (device != null) {
            Logger2.debug(logTag, "bugcheck 0 releaseConnection " + device.getDeviceName() +
                    ",handlerNO=" + device.getSDKHandler() + ",thread=" + Thread
                    .currentThread()
                    .getName() + ",caller=" + getCallerTrace());
        }
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // release() is called for every BaseStation and every NVR, with no isFosNVR()
                // check here.
                if (device instanceof BaseStation) {
                    ((BaseStation) device).release();
                } else if (device instanceof NVR) {
                    ((NVR) device).release();
                }
            }
        });
    }

    /**
     * Sends the light and vision switch mode through the native call, which writes its reply into
     * resp. onResult gets resp.resp and onError gets the SDK code.
     * getIVYLightVisionSwitchModeConfig reads the value back the same way.
     */
    @Override
    public void setIVYLightVisionSwitchModeConfig(final NVR nvr, final int channel, final int mode,
                                    final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, " SetIVYLightVisionSwitchModeConfig start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.SetIVYLightVisionSwitchModeConfig(
                        nvr.getSDKHandler(), channel, mode,
                        resp);
                Logger2.info(logTag, " SetIVYLightVisionSwitchModeConfig end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the light and vision switch mode. The reply string arrives in resp.resp; no login is
     * tried first, so the NVR's handle must already be valid.
     */
    @Override
    public void getIVYLightVisionSwitchModeConfig(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, " getIVYLightVisionSwitchModeConfig start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.GetIVYLightVisionSwitchModeConfig(
                        nvr.getSDKHandler(), channel,
                        resp);
                Logger2.info(logTag, " getIVYLightVisionSwitchModeConfig end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The firmware URL is sent under "url" together with "bitCh" and a fixed "type" of 1. A
     * JSONException is only logged, and whatever keys were already set are still sent.
     */
    @Override
    public void setOnlineUpgrade(final NVR nvr, final int channelBits, final String url,
                                  final SdkCallback cb) {
        // The keys are put one at a time inside a single try. If one throws, the keys before it
        // stay set and the object is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("bitCh", channelBits);
            json.put("url", url);
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonCommand(nvr.getSDKHandler(), 26035, json.toString(), cb);
    }

    /**
     * Runs on backgroundExecutor, the same executor used for ordinary commands.
     */
    @Override
    public void closeNvrPlayback(final NVR nvr, final int channel, final SdkCallback cb) {
        // The close runs on the executor through resetDiskPlaybackVideo.
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // If the login inside resetDiskPlaybackVideo fails, no callback is posted, so cb
                // hears nothing in that case.
                resetDiskPlaybackVideo(nvr, channel, cb);
            }
        });
    }

    /**
     * Command 26033 always sends diskId, and adds "type" 0 only when isFosNVR() is true. Example:
     * diskId 1 on such an NVR sends diskId=1 and type=0; on any other NVR only diskId=1.
     */
    @Override
    public void formatDisk(final NVR nvr, final int diskId, final SdkCallback cb) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("diskId", diskId);
        if (nvr.isFosNVR()) {
            dataMap.put("type", 0);
        }
        String param = new JSONObject(dataMap).toString();
        sendJsonCommand(nvr.getSDKHandler(), 26033, param, cb);
    }

    /**
     * Logs in, then lets the native call fill the NVR object with the product info of one channel.
     * onResult(null) only signals completion; the data lives on the NVR.
     */
    @Override
    public void getNVRChannelProductAllInfo(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    Logger2.info(logTag, " getNVRChannelProductAllInfo start. " + "\nhandle="
                            + nvr.getSDKHandler() + " channel= " + channel);
                    int ret = FosNVRJNI.getNVRChannelProductAllInfo(nvr, channel);
                    Logger2.info(logTag, " getNVRChannelProductAllInfo end. result = " + ret);
                    if (cb != null) {

                        if (ret == 0) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    cb.onResult(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    cb.onError(null, ret);
                                }
                            });
                        }

                    }
                } else {
                    // On login failure cb is used without a null check, unlike the success path,
                    // so a callback is required here.
                    Logger2.warn(logTag, "getNVRChannelProductAllInfo loginResult="
                            + loginResult);
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            cb.onError(null, loginResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Pausing needs a successful login first. A failed pause is reported as -1 and the SDK code is
     * dropped, while a failed login reports the login code. The log text is shared with the seek
     * code, so search for "seekSDPlayBackVideo" when tracing.
     */
    @Override
    public void pauseNvrPlayback(final NVR nvr, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                int loginResult = nvr.login();
                if (loginResult == 0) {
                    int ret = FosNVRJNI.PausePBVideo(nvr.getSDKHandler(), 30 * 1000);
                    Logger2.debug(logTag, "seekSDPlayBackVideo result=" + ret);
                    if (cb != null) {
                        if (ret == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onResult(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onError(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    Logger2.warn(logTag, "seekSDPlayBackVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            cb.onError(null, loginResult);
                        }
                    });

                }
            }
        });
    }

    /**
     * Logs in and resumes NVR playback. The error codes follow the same pattern as
     * pauseNvrPlayback.
     */
    @Override
    public void resumeNvrPlayback(final NVR nvr, final SdkCallback cb) {
        // Same shape as pauseNvrPlayback, using ResumePBVideo. Pause and resume take no channel
        // argument, only the NVR handle.
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    int ret = FosNVRJNI.ResumePBVideo(nvr.getSDKHandler(), 30 * 1000);
                    Logger2.debug(logTag, "seekSDPlayBackVideo result=" + ret);
                    if (cb != null) {
                        if (ret == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onResult(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onError(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    Logger2.warn(logTag, "seekSDPlayBackVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(null, loginResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shares command 24035 with setFlip but sends only "mirror", so neither call touches the
     * other's value.
     */
    @Override
    public void setMirror(final NVR nvr, final int channel, final int enable,
                                    final SdkCallback cb) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("channel", channel);
        dataMap.put("mirror", enable);
        String param = new JSONObject(dataMap).toString();
        sendJsonCommand(nvr.getSDKHandler(), 24035, param, cb);
    }

    /**
     * Logs in as a BaseStation or an NVR, asks command 22025 for device-level info with an empty
     * object (no channel), and writes the results back onto the device. It sets the device name,
     * MAC address and DevInfo; for an NVR it also sets the type and channel count. onResult(null)
     * only signals completion.
     */
    @Override
    public void getDevInfo(final Device device, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                // Any other device type keeps -1 and so ends in onLoginError(null, -1) without a
                // request being sent.
                int loginResult = -1;
                if (device instanceof BaseStation) {
                    loginResult = ((BaseStation) device).login();
                } else if (device instanceof NVR) {
                    loginResult = ((NVR) device).login();
                }
                if (loginResult == 0) {
                    Map<String, Object> param = new HashMap<String, Object>();

                    jsonObject = CameraCommandSender.send(device.getSDKHandler(),
                            22025,
                            new JSONObject(param).toString());
                    Logger2.debug(logTag, "getDevInfo getDevInfo.result=" + (jsonObject == null
                            ? "json is null"
                            : jsonObject.toString()));
                    if (jsonObject != null) {
                        if (!jsonObject.isNull("ret")) {
                            try {
                                String code = jsonObject.getString("ret");
                                // As in getIpcDevInfo, a missing or nonzero "ret" posts no
                                // callback at all.
                                if (code.equals("0")) {
                                    final DevInfo devInfo = new DevInfo();
                                    if (!jsonObject.isNull("devType")) {
                                        // devType is read twice, as a string for DevInfo and as an
                                        // int for the NVR. A non-numeric value throws
                                        // JSONException, which ends in onError(-1) after the
                                        // fields before it are already set.
                                        devInfo.devType = jsonObject.getString(
                                                "devType");
                                        // An NVR's device type is its kind (NVR.NVR_TYPE_*).
                                        if (device instanceof NVR) {
                                            ((NVR) device).setNvrType(jsonObject.getInt("devType"));
                                        }
                                    }
                                    if (!jsonObject.isNull("platType")) {
                                        devInfo.platType = jsonObject
                                                .getString("platType");
                                    }
                                    if (!jsonObject.isNull("sensorType")) {
                                        devInfo.sensorType = jsonObject
                                                .getString("sensorType");
                                    }
                                    if (!jsonObject.isNull("wifiType")) {
                                        devInfo.wifiType = jsonObject
                                                .getString("wifiType");
                                    }
                                    if (!jsonObject.isNull("language")) {
                                        devInfo.language = jsonObject
                                                .getString("language");
                                    }
                                    if (!jsonObject.isNull("productName")) {
                                        devInfo.productName = jsonObject
                                                .getString("productName");
                                    }
                                    if (!jsonObject.isNull("devName")) {
                                        // The name is Base64-decoded with the platform default
                                        // charset and then copied onto the device, so later
                                        // getDeviceName() calls see the device's own name.
                                        devInfo.devName = new String(
                                                Base64.decode(jsonObject.getString(
                                                        "devName"), Base64.DEFAULT));
                                        device.setDeviceName(devInfo.devName);
                                    }
                                    if (!jsonObject.isNull("firmwareVersion")) {
                                        devInfo.firmwareVersion = jsonObject
                                                .getString("firmwareVersion");
                                    }
                                    if (!jsonObject.isNull("hardwareVersion")) {
                                        devInfo.hardwareVersion = jsonObject
                                                .getString("hardwareVersion");
                                    }
                                    if (!jsonObject.isNull("serialNo")) {
                                        devInfo.serialNo = jsonObject
                                                .getString("serialNo");
                                    }
                                    if (!jsonObject.isNull("uid")) {
                                        devInfo.uid = jsonObject.getString("uid");
                                    }
                                    if (!jsonObject.isNull("mac")) {
                                        devInfo.mac = jsonObject.getString("mac");
                                        // The device's MAC is replaced by the one in the reply.
                                        // openLiveVideo and the playback calls use that MAC to
                                        // pick their IpcClientManager client.
                                        device.setMacAddr(devInfo.mac);
                                    }
                                    if (!jsonObject.isNull("oemCode")) {
                                        devInfo.oemCode = jsonObject
                                                .getString("oemCode");
                                    }
                                    // The channels branch casts the device to NVR with no
                                    // instanceof check. Example: a reply with channels 16 sets a
                                    // count of 16, except for one specific productName, which is
                                    // always given 8.
                                    if (!jsonObject.isNull("channels")) {
                                        if ("FN7108HE".equals(devInfo.productName)) {
                                            ((NVR) device).setChannelCount(8);
                                        } else {
                                            ((NVR) device)
                                                    .setChannelCount(
                                                            jsonObject.getInt("channels"));
                                        }
                                    }
                                    // The DevInfo is stored before the success post, so a callback
                                    // that reads device.getDevInfo() sees the new values.
                                    device.setDevInfo(devInfo);
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cb.onResult(null);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onError(null, -1);
                                    }
                                });
                            }
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                } else {
                    // The login result is copied into a final local so the anonymous Runnable can
                    // capture it.
                    final int loginRet = loginResult;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onLoginError(null, loginRet);
                        }
                    });
                }
            }
        });
    }

    /**
     * Delegates to SetMotionConfigTask. setHisiMotionDetectConfig builds the same task with the
     * same arguments.
     */
    @Override
    public void setNVRMotionDetectConfig(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(
                new SetMotionConfigTask(this, nvr, channel, cb));
    }

    /**
     * Must run on the main looper, like openLiveVideo. The close result comes back through the
     * ISyncIPCSDKAll listener and is passed to notifyResult, so 0 means onResult(null).
     */
    @Override
    public void closeLiveVideo(int handle, final Device device, final SdkCallback cb)
            throws NotInUIException {
        Logger2.debug(logTag, "FosNVRMethodImpl-------------------->>>>>closeLiveVideo");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        } else {
            IpcClientManager
                    .getClient(device.getMacAddr())
                    .closeLiveVideo(handle, device, new ISyncIPCSDKAll() {

                        @Override
                        public void onCloseVideo(Integer result) {
                            // The super call keeps the listener's own handling before the result
                            // is relayed.
                            super.onCloseVideo(result);

                            notifyResult(result, cb);
                        }
                    });
        }
    }

    /**
     * The caller chain is logged on the calling thread before ReleaseDeviceTask is submitted.
     * Unlike the overload without a callback, this one lets the task report back.
     */
    @Override
    public void releaseConnection(final Device device, final SdkCallback cb) {
        if (device != null) {
            Logger2.debug(logTag, "bugcheck 0 releaseConnection(cb) " + device.getDeviceName() +
                    ",handlerNO=" + device.getSDKHandler() + ",thread=" + Thread.currentThread()
                    .getName() + ",caller=" + getCallerTrace());
        }
        ActivityStack.backgroundExecutor.submit(new ReleaseDeviceTask(this, device, cb));
    }

    /**
     * Calls FosNVRJNI.StartRecord with the path and a fixed last argument of 1.
     */
    @Override
    public void startRecord(final int handle, final int channel, final String path,
                               final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, " StartRecord start. " + "\nhandlerNO=" + handle
                        + "\npath=" + path);
                int ret = FosNVRJNI.StartRecord(handle, channel, path, 1);
                Logger2.info(logTag, " StartRecord end. result = " + ret);
                notifyResult(ret, cb);
            }
        });
    }

    /**
     * Sends a new device name with command 22027. The name is encoded with the platform default
     * charset and Base64 with NO_WRAP, so no line breaks end up in the JSON. Example: "Cam"
     * encodes to "Q2Ft". A null name throws before anything is sent. setDeviceNameByChannel adds a
     * channel.
     */
    public void setDeviceName(final int handle, final String name, final SdkCallback cb) {
        JSONObject json = new JSONObject();
        try {
            json.put("devName", Base64.encodeToString(name.getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonCommand(handle, 22027, json.toString(), cb);
    }

    /**
     * Changes the login with command 22023, sending the current user and password from the NVR
     * next to the new ones. The JSON is built on the calling thread, so it holds the credentials
     * as they were when this method was called.
     */
    @Override
    public void setNvrLogin(final NVR nvr, final String newName, final String newPassword,
                            final SdkCallback cb) {
        final JSONObject param = new JSONObject();
        try {
            param.put("usr", nvr.getUserName());
            param.put("newUsr", newName);
            param.put("pwd", nvr.getPassword());
            param.put("newPwd", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                SdkResponse response = CommandRunner
                        .run(nvr.getSDKHandler(), 22023, param.toString());
                if (cb != null) {
                    // On success, and only when a callback was given, the NVR takes the new
                    // credentials, releases its connection and logs in again synchronously.
                    // onResult is posted after that; the result of the new login is not checked.
                    if (response.code == 0) {
                        nvr.setUserName(newName);
                        nvr.setPassword(newPassword);
                        nvr.release();
                        nvr.login();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(response.data);
                            }
                        });

                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(response.data, response.code);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Handled completely by GetMotionConfigTask, which gets this instance, the NVR and the
     * callback but no channel.
     */
    @Override
    public void getNVRMotionDetectConfig(NVR nvr, SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new GetMotionConfigTask(this, nvr, cb));
    }

    /**
     * offsetSecond becomes seekPlaybackVideo's resetTime, the point from which playback is
     * reopened. startTime is used only for logging there.
     */
    @Override
    public void seekNvrPlaybackRange(final NVR nvr, final int channel, final long startTime,
                                 final long endTime, final long offsetSecond, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                seekPlaybackVideo(nvr, channel, startTime, endTime, offsetSecond, cb);
            }
        });
    }

    /**
     * Must run on the main looper. Playback is opened by the NVR's IpcClientManager client with
     * argsType 0 and streamType 0 from startTime to stopTime, and the listener's result is
     * relayed: 0 gives onResult(null), anything else gives onError with that code.
     */
    @Override
    public void openNvrDiskPlayback(NVR nvr, int channel, long startTime, long stopTime,
                                  SdkCallback cb) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        } else {
            try {
                OpenPlaybackArgsType0 playbackArgs = new OpenPlaybackArgsType0();
                playbackArgs.argsType = 0;
                playbackArgs.sTime = startTime;
                playbackArgs.eTime = stopTime;
                playbackArgs.streamType = 0;
                IpcClientManager.getClient(nvr.getMacAddr()).openNvrDiskPlayback(nvr.getSDKHandler(),
                        playbackArgs,
                        channel,
                        new ISyncIPCSDKAll() {
                            @Override
                            public void onOpenNVRDiskPBVideo(final Integer result) {
                                super.onOpenNVRDiskPBVideo(result);
                                if (cb != null) {
                                    if (result == 0) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                cb.onResult(null);
                                            }
                                        });
                                    } else {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                cb.onError(null, result);
                                            }
                                        });
                                    }
                                }
                            }
                        });

            } catch (NotInUIException e) {
                // A NotInUIException from the client is only printed, so neither callback method
                // runs in that case.
                e.printStackTrace();
            }
        }
    }

    /**
     * Main-looper counterpart of openNvrDiskPlayback. It closes playback on the channel through
     * the same IpcClientManager client and relays the result code the same way.
     */
    @Override
    public void closeNvrDiskPlayback(NVR nvr, int channel, final SdkCallback cb)
            throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        } else {
            try {
                IpcClientManager.getClient(nvr.getMacAddr()).closeNvrDiskPlayback(nvr.getSDKHandler(),
                        channel,
                        new ISyncIPCSDKAll() {
                            @Override
                            public void onCloseNVRDiskPBVideo(final Integer result) {
                                super.onCloseNVRDiskPBVideo(result);
                                if (cb != null) {
                                    if (result == 0) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                cb.onResult(null);
                                            }
                                        });
                                    } else {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                cb.onError(null, result);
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
    }

    /**
     * Seeks within open playback using the caller's PlaybackSeekArgs. A failed seek is reported as
     * -1, while a failed login reports its own code without a null check on cb.
     */
    @Override
    public void seekNvrPlayback(final NVR nvr, final int channel, final PlaybackSeekArgs args,
                                final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    // The channel is passed as given. The IvyIoSdkJni playback helpers map it
                    // through ChannelMapper first.
                    int ret = FosNVRJNI
                            .SeekPBVideo(nvr.getSDKHandler(), args, 30 * 1000,
                                    channel);
                    Logger2.debug(logTag, "seekSDPlayBackVideo result=" + ret);
                    if (cb != null) {
                        if (ret == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onResult(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onError(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    Logger2.warn(logTag, "seekSDPlayBackVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(null, loginResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs restartDiskPlaybackVideo on the executor. That method closes any open playback on the
     * channel before reopening it, unlike openNvrPlayback.
     */
    @Override
    public void restartNvrPlayback(final NVR nvr, final int channel,
                                final long record_video_start_time,
                                final long record_video_stop_time, final long resetTime,
                                final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                restartDiskPlaybackVideo(nvr, channel, record_video_start_time,
                        record_video_stop_time, resetTime, cb);
            }
        });
    }

    /**
     * Runs openDiskPlaybackVideo on the executor, which opens playback without closing first. Use
     * restartNvrPlayback when playback may already be open on the channel.
     */
    @Override
    public void openNvrPlayback(final NVR nvr, final int channel, final long sTime,
                                final long eTime, final long resetTime, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                openDiskPlaybackVideo(nvr, channel, sTime, eTime, resetTime, cb);
            }
        });
    }

    /**
     * Builds the same SetMotionConfigTask as setNVRMotionDetectConfig.
     */
    public void setHisiMotionDetectConfig(NVR nvr, int channel, SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(
                new SetMotionConfigTask(this, nvr, channel, cb));
    }

    /**
     * Handled completely by PushConfigTask.
     */
    @Override
    public void setPushServerAndConfig(final NVR nvr, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(
                new PushConfigTask(this, nvr, cb));
    }

    /**
     * The task's constructor takes the values in a different order from this method: queryType,
     * startTime, endTime, then channel. Keep that order when changing either signature.
     */
    @Override
    public void queryNvrRecordList(final NVR nvr, final int channel, final long startTime,
                                   final long endTime, final int queryType, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(
                new RecordListQueryTask(this, nvr, queryType, startTime, endTime, channel, cb));
    }

    /**
     * The native call writes the schedule into nvr.getScheduleInfraledConfig(), the same object
     * the white-light schedule calls use. Callers read the result from the NVR. The value passed
     * to onResult is the resp field of a Response that is not handed to the SDK.
     */
    public void getNightVisionSchedule(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " getNightVisionSchedule start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.getNightVisionSchedule(nvr.getSDKHandler(),
                        channel,
                        nvr.getScheduleInfraledConfig());
                Logger2.info(logTag, " getNightVisionSchedule end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Stops audio on a channel and passes the SDK's status straight to the callback.
     */
    @Override
    public void closeAudio(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, " closeAudio start. " + "\nhandle=" + handle + " channel= "
                        + channel);
                // CloseAudio takes the 30 * 1000 value before the channel, the reverse of
                // CloseTalk and OpenTalk.
                int ret = FosNVRJNI.CloseAudio(handle, 30 * 1000, channel);
                Logger2.info(logTag, " closeAudio end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fire-and-forget PTZ command with no callback. The SDK result is only logged, so callers
     * cannot detect a failure.
     */
    public void setPtzCommand(final int handle, final int cmd, final int mode) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, "setPTZCmd start. cmd=" + cmd);
                int ret = FosNVRJNI.PtzCmd(handle, cmd, mode);
                Logger2.info(logTag, "setPTZCmd end. result=" + ret);
            }
        });
    }

    /**
     * Stops local recording on a channel. The SDK status goes through notifyResult, so 0 gives
     * onResult(null).
     */
    @Override
    public void stopRecord(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, "stopRecord start");
                int ret = FosNVRJNI.StopRecord(handle, channel);
                Logger2.info(logTag, "stopRecord end. result=" + ret);
                notifyResult(ret, cb);
            }
        });
    }

    /**
     * Reads the night-vision mode into resp. onResult gets the raw string and onError gets the SDK
     * code.
     */
    public void getNightVisionMode(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " getNightVisionMode start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                final Response resp = new Response();
                final int ret = FosNVRJNI.getNightVisionMode(nvr.getSDKHandler(), channel, resp);
                Logger2.info(logTag, " getNightVisionMode end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Restarts playback at an offset on the calling thread, which is the background thread from
     * seekNvrPlaybackRange. Any open playback on the channel is closed first, then playback is
     * opened from resetTime to stopTime.
     */
    private void seekPlaybackVideo(NVR nvr, int channel, long startTime,
                                   long stopTime, long resetTime, SdkCallback cb) {

        // Runs on the caller's thread and blocks there for the login and both SDK calls.
        int loginResult = nvr.login();
        if (loginResult == 0) {
            // Every IvyIoSdkJni playback call in this class uses the mapped channel, never the raw
            // channel number.
            int searchChannel = ChannelMapper.mapChannel(channel);
            ClosePlaybackArgsType0 closePlaybackArgs = new ClosePlaybackArgsType0();
            Logger2.debug(logTag, "SeekPlaybackVideo closePlayback " +
                    " before,StartTime=" + startTime + ",endTime:" + stopTime + ",searchChannel:" +
                    "" + searchChannel);
            // The close result is only logged. Opening goes ahead even if nothing was open or the
            // close failed.
            int result = IvyIoSdkJni.closePlayback(nvr.getSDKHandler(), closePlaybackArgs, 10000,
                    searchChannel);
            Logger2.debug(logTag, "SeekPlaybackVideo closePlayback " +
                    "after,result=" + result);
            final PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
            OpenPlaybackArgsType0 openPlaybackArgsType0 = new OpenPlaybackArgsType0();
            // Playback reopens at resetTime, not startTime. Both bounds are cast to int.
            openPlaybackArgsType0.sTime = (int) resetTime;
            openPlaybackArgsType0.eTime = (int) stopTime;
            Logger2.debug(logTag, "SeekPlaybackVideo openPlayback " +
                    "before,StartTime=" + startTime + ",endTime:" + stopTime + ",searchChannel:" +
                    "" + searchChannel);
            result = IvyIoSdkJni.openPlayback(nvr.getSDKHandler(), openPlaybackArgsType0, 30000,
                    searchChannel);
            Logger2.debug(logTag, "SeekPlaybackVideo openPlayback " +
                    "after,result=" + result);

            if (result == 0) {
                // playbackVideoInfo is passed to PlaybackInfoTask as created here; no SDK call
                // fills it.
                mainHandler.post(new PlaybackInfoTask(this, cb, playbackVideoInfo));
            } else {
                mainHandler.post(new ProductInfoFailNotifyTask(this, cb));
            }

        } else {
            Logger2.warn(logTag, "resetDiskFosNVRPlaybackVideo loginResult=" + loginResult);
            mainHandler.post(new ChannelResultTask(this, cb, nvr, loginResult));
        }
    }

    /**
     * Closes playback on the mapped channel and passes the SDK's close status to notifyResult.
     * When login fails nothing is posted, so closeNvrPlayback callers get no answer then.
     */
    private void resetDiskPlaybackVideo(NVR nvr, int channel, SdkCallback cb) {
        int loginResult = nvr.login();
        if (loginResult == 0) {
            int searchChannel = ChannelMapper.mapChannel(channel);
            ClosePlaybackArgsType0 closePlaybackArgs = new ClosePlaybackArgsType0();
            Logger2.debug(logTag, "resetDiskFosNVRPlaybackVideo before");
            int result = IvyIoSdkJni.closePlayback(nvr.getSDKHandler(), closePlaybackArgs, 10000,
                    searchChannel);

            Logger2.debug(logTag, "resetDiskFosNVRPlaybackVideo " +
                    "after,result=" + result);
            notifyResult(result, cb);
        }
    }

    /**
     * Command 36023 with an empty payload returns the NVR's IPC list. bindDeviceChannels sends the
     * same code to find an IPC that is already bound before adding it again.
     */
    @Override
    public void getIpcList(NVR nvr, SdkCallback cb) {
        sendJsonCommand(nvr.getSDKHandler(), 36023, "", cb);
    }

    /**
     * Cancelling a download is handled by DownloadRecordCancelTask on the executor.
     */
    @Override
    public void downloadRecordIvyCancel(NVR nvr, SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new DownloadRecordCancelTask(this, nvr, cb));
    }

    /**
     * Starts two-way audio on a channel. The arguments go in the same order as closeTalk.
     */
    @Override
    public void openTalk(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, " OpenTalk start. " + "\nhandle=" + handle + " channel= "
                        + channel);
                int ret = FosNVRJNI.OpenTalk(handle, channel, 30 * 1000);
                Logger2.info(logTag, " OpenTalk end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Command 22029 with "standardization" 1. The reply reaches cb through sendJsonCommand
     * unchanged.
     */
    public void getDeviceAbility(int handle, SdkCallback cb) {
        JSONObject json = new JSONObject();
        try {
            json.put("standardization", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonCommand(handle, 22029, json.toString(), cb);
    }

    /**
     * The caller supplies the JSON for command 28059 and it is sent unchanged. queryNvrDiskRecord
     * reads the disk record with 28061.
     */
    public void setNvrDiskRecord(final int handle, final String param, final SdkCallback cb) {
        sendJsonCommand(handle, 28059, param, cb);
    }

    /**
     * Command 36031 with "enable" and "channel". getWifiChannel reads with 36029.
     */
    public void setWifiChannel(int handle, final int channel, final int enable,
                                 final SdkCallback cb) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("enable", enable);
        dataMap.put("channel", channel);

        sendJsonCommand(handle, 36031, new JSONObject(dataMap)
                .toString(), cb);

    }

    /**
     * Sets the device clock to the phone's local time. The device's current settings are read
     * first, so its date and time formats, NTP server, DST fields and time source are sent back
     * unchanged; only the date, time, region and zone come from the phone. If either the read or
     * the write fails, the result is onFailure().
     */
    @Override
    public void syncSystemTime(final int handle, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "getSystemTime start.");
                DevSystemTime devSystemTime = new DevSystemTime();
                int ret = FosSdkJNI.GetSystemTime(handle,
                        30000, devSystemTime);
                Logger2.debug(logTag, "getSystemTime end.result=" + ret);
                if (ret == 0) {
                    final DevSystemTime systemTime = new DevSystemTime();
                    systemTime.dateFormat = devSystemTime.dateFormat;
                    systemTime.timeFormat = devSystemTime.timeFormat;
                    systemTime.ntpServer = devSystemTime.ntpServer;
                    // getNowString must return six dash-separated fields in the order year, month,
                    // day, hour, minute, second. A different format throws inside the task and no
                    // callback is posted.
                    String time = DateUtils.getNowString();
                    String[] array = time.split("-");
                    systemTime.year = Integer.parseInt(array[0]);
                    systemTime.mon = Integer.parseInt(array[1]);
                    systemTime.day = Integer.parseInt(array[2]);
                    systemTime.hour = Integer.parseInt(array[3]);
                    systemTime.minute = Integer.parseInt(array[4]);
                    systemTime.sec = Integer.parseInt(array[5]);
                    // syncIPCTime is always set to 1 for this write.
                    systemTime.syncIPCTime = 1;
                    systemTime.dstTime = devSystemTime.dstTime;
                    systemTime.dst = devSystemTime.dst;
                    systemTime.isDst = devSystemTime.isDst;
                    systemTime.timeSource = devSystemTime.timeSource;
                    TimeZone tz = TimeZone.getDefault();
                    systemTime.region = tz.getID();
                    boolean inDaylightTime = tz.inDaylightTime(new Date(System
                            .currentTimeMillis()));

                    // getRawOffset is in milliseconds and excludes DST. A zone 8 hours ahead of
                    // UTC gives 28800000 / 1000 = 28800, which the next branch stores as timeZone
                    // -28800.
                    int offset = tz.getRawOffset() / 1000;
                    if (inDaylightTime) {
                        // In daylight time the zone and DST fields are left to
                        // CommonUtils.setDstTime. This method does not set timeZone in
                        // that branch.
                        CommonUtils.setDstTime(systemTime);
                    } else {
                        // isDst is cleared so the device does not add a DST shift on top of the
                        // raw offset.
                        systemTime.isDst = 0;
                        systemTime.timeZone = -offset;
                    }
                    Logger2.debug(logTag, "SetSystemTime start."
                            + "systemTime=" + systemTime.year + "_" + systemTime.mon + "_"
                            + systemTime.day
                            + "_" + systemTime.hour + "_" + systemTime.minute + "_" + systemTime
                            .sec + "timeSource" + systemTime.timeSource);
                    int set = FosSdkJNI.SetSystemTime(handle,
                            30000, systemTime);
                    if (set == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cb != null) {
                                    cb.onSuccess(systemTime);
                                }
                            }
                        });
                        // The return skips the failure post below, which runs for every path that
                        // reaches it: a failed read or a failed write.
                        return;
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the device's DevSystemTime as the SDK filled it. The object is final and is read on
     * the main thread only after the SDK call has returned.
     */
    public void getSystemTime(final int handle, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "getSystemTime start.");
                final DevSystemTime systemTime = new DevSystemTime();
                int ret = FosSdkJNI.GetSystemTime(handle,
                        30000, systemTime);
                Logger2.debug(logTag, "getSystemTime end.result=" + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess(systemTime);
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

    /**
     * Reads the fill-light setting into resp. Both posts check cb inside the Runnable, so a null
     * callback is tolerated.
     */
    public void getFillLightConfig(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "getFillLightConfig start.");
                final Response resp = new Response();
                int ret = FosNVRJNI.GetFillLightConfig(handle, channel, resp);

                Logger2.debug(logTag, "getFillLightConfig result=" + ret
                        + " resp = " + resp.resp);
                if (ret == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onResult(resp.resp);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onError(null, ret);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * The method takes mode before channel, but the native call receives channel before mode. Keep
     * both orders in mind when adding arguments.
     */
    public void setFillLightConfig(final int handle, final int mode, final int channel,
                                   final int level, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "setFillLightConfig start.");
                Response response = new Response();
                int result = FosNVRJNI.SetFillLightConfig(handle, channel, mode, level, response);
                Logger2.debug(logTag, "setFillLightConfig end. result=" + result);

                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onResult(response.resp);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onError(null, result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills a DevState through the NVR SDK and passes the object to onSuccess. A nonzero status
     * gives onFailure() with no code.
     */
    public void getDeviceState(final int handle, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                final DevState devState = new DevState();
                int ret = FosNVRJNI.GetDevState(handle, devState);
                Logger2.debug(logTag, "getDeviceState end. result=" + ret);
                if (ret == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onSuccess(devState);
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

    /**
     * The native call takes streamType first and the channel last. Success is onResult(null) and
     * failure passes the SDK code.
     */
    @Override
    public void openAudio(final int handle, final int channel, final int streamType,
                          final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, " openAudio start. " + "\nhandle=" + handle + " channel= "
                        + channel + "  streamType== " + streamType);
                int ret = FosNVRJNI.OpenAudio(handle, streamType, 30 * 1000, channel);
                Logger2.info(logTag, " openAudio end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Logs in, searches one day of recordings on a channel in pages of 40, then merges device log
     * entries into alarm segments through loadPlaybackLogs. The answer is an NVRSDPlayBackInfo.
     * Every failure, including a failed login, ends in onError(null, -1).
     */
    @Override
    public void searchNvrEvents(final NVR nvr, final long startTime, final long endTime,
                                final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                // The wall-clock start is used only for the elapsed-time warning after paging.
                long startParseListTime = System.currentTimeMillis();
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    DevSystemTime devSystemTime = new DevSystemTime();
                    // The device's time zone is read first, so the search window is in the
                    // device's local time.
                    int gstResult = FosSdkJNI.GetSystemTime(nvr.getSDKHandler(),
                            30000, devSystemTime);
                    long beginTime = startTime;
                    long overTime = endTime;
                    if (gstResult == 0) {
                        // When the time read succeeds, endTime is ignored and the window becomes
                        // one day from the shifted start. Example: startTime 86400 with timeZone
                        // -3600 gives beginTime 82800 and overTime 82800 + 86399 = 169199. If the
                        // read fails, the caller's bounds are used unshifted.
                        beginTime = startTime + devSystemTime.timeZone;
                        overTime = beginTime + 24 * 3600 - 1;

                        // The NVR stores the opposite sign and aheadOfTime multiplied by 60, so
                        // later code sees both without repeating this conversion.
                        nvr.setTimeZone(-devSystemTime.timeZone);
                        nvr.setAheadOfTime(devSystemTime.aheadOfTime * 60);
                    }
                    int searchChannel = ChannelMapper.mapChannel(channel);
                    Logger2.debug(logTag, "getFosNVRPlaybackRecodeListIVY " + "before,StartTime="
                            + beginTime
                            + ",endTime:" + overTime + ",searchChannel:" + searchChannel +
                            "  devSystemTime.timeZone= " + devSystemTime.timeZone);
                    GetPlaybackListArgsType0 playbackListArgs = new GetPlaybackListArgsType0();
                    // Paging starts at record 0 and asks for 40 per page. startNo is moved forward
                    // on each later request.
                    playbackListArgs.startNo = 0;
                    playbackListArgs.sTime = beginTime;
                    playbackListArgs.eTime = overTime;
                    playbackListArgs.cnt = 40;
                    playbackListArgs.type = 0x1FF;
                    final PlaybackRecordListArgsArrayType0 playbackRecordListArgsType = new
                            PlaybackRecordListArgsArrayType0();
                    // The same result object is refilled by every page request, so after the loop
                    // it holds only the last page.
                    int ret = FosSdkJNI.getPlaybakVideoList(nvr.getSDKHandler(), playbackListArgs, playbackRecordListArgsType,
                            searchChannel);
                    Logger2.debug(logTag, "getNVRPlaybackRecodeList ret="
                            + ret
                            + " playbackRecordListArgsType=" + new Gson().toJson
                            (playbackRecordListArgsType));
                    // Each search gets its own list. The posted result reads this list when it
                    // runs, not a copy.
                    final ArrayList<PlaybackRecordListInfoArgsType0> playbackRecords =
                            new ArrayList<PlaybackRecordListInfoArgsType0>();
                    if (ret == 0) {
                        PlaybackRecordListArgsType0[] list = playbackRecordListArgsType.list;
                        if (list != null && list.length > 0) {
                            PlaybackRecordListArgsType0 playbackRecordListArgsType0 = list[0];
                            if (playbackRecordListArgsType0 != null) {
                                int totalCnt = playbackRecordListArgsType0.totalCnt;
                                // currCnt starts as the size of the first page, and the next
                                // request begins at that index.
                                int currCnt = playbackRecordListArgsType0.list.length;
                                for (int i = 0; i < currCnt; i++) {
                                    PlaybackRecordListInfoArgsType0
                                            playbackRecordListInfoArgsType =
                                            new PlaybackRecordListInfoArgsType0();
                                    PlaybackRecordListInfoArgsType0 playbackRecordListType
                                            = playbackRecordListArgsType.list[0].list[i];
                                    playbackRecordListInfoArgsType
                                            .channel = playbackRecordListType.channel;
                                    playbackRecordListInfoArgsType.sTime = playbackRecordListType
                                            .sTime;
                                    playbackRecordListInfoArgsType.eTime = playbackRecordListType
                                            .eTime;
                                    playbackRecordListInfoArgsType.recordType
                                            = playbackRecordListType.recordType;
                                    // Clips whose end is less than 3 after their start are
                                    // dropped, but they still count toward currCnt because paging
                                    // follows the device's numbering.
                                    if ((playbackRecordListInfoArgsType.eTime - playbackRecordListInfoArgsType.sTime) >= 3) {
                                        playbackRecords.add(playbackRecordListInfoArgsType);
                                    }
                                }
                                // A totalCnt of 0 is treated as a failure even when the request
                                // succeeded, so an empty day gives onError(-1), not an empty
                                // result.
                                if (totalCnt > 0) {
                                    // currCnt advances only by the page size, so a page with no
                                    // entries ends paging.
                                    while (currCnt < totalCnt) {
                                        // If the app is no longer alive, the task returns without
                                        // posting anything.
                                        if (!ActivityStack.isAlive) {
                                            return;
                                        }
                                        // Example: totalCnt 95 with pages of 40 requests startNo
                                        // 40, then 80, and a final page of 15 brings currCnt to
                                        // 95, which ends the loop.
                                        playbackListArgs.startNo = currCnt;
                                        ret = FosSdkJNI.getPlaybakVideoList(nvr.getSDKHandler
                                                        (),
                                                playbackListArgs,
                                                playbackRecordListArgsType,
                                                searchChannel);
                                        if (ret == 0) {
                                            Logger2.debug(logTag, "getNVRPlaybackRecodeList ret="
                                                    + ret
                                                    + " " + "currCnt==  " + currCnt +
                                                    " playbackRecordListArgsType=" + new Gson().toJson(playbackRecordListArgsType));
                                            // The page size comes from the first list in the
                                            // refilled result.
                                            int pageCnt = playbackRecordListArgsType.list[0].list.length;
                                            if (pageCnt <= 0) {
                                                break;
                                            }
                                            final ArrayList<PlaybackRecordListInfoArgsType0>
                                                    recordList = new
                                                    ArrayList<PlaybackRecordListInfoArgsType0>();
                                            for (int i = 0; i < pageCnt; i++) {
                                                PlaybackRecordListInfoArgsType0
                                                        playbackRecordListInfoArgsType =
                                                        new PlaybackRecordListInfoArgsType0();
                                                PlaybackRecordListInfoArgsType0
                                                        playbackRecordListType =
                                                        playbackRecordListArgsType
                                                                .list[0].list[i];
                                                playbackRecordListInfoArgsType
                                                        .channel = playbackRecordListType.channel;
                                                playbackRecordListInfoArgsType
                                                        .sTime = playbackRecordListType
                                                        .sTime;
                                                playbackRecordListInfoArgsType
                                                        .eTime = playbackRecordListType
                                                        .eTime;
                                                playbackRecordListInfoArgsType
                                                        .recordType = playbackRecordListType
                                                        .recordType;
                                                if ((playbackRecordListInfoArgsType
                                                        .eTime - playbackRecordListInfoArgsType
                                                        .sTime) >= 3) {
                                                    recordList.add(playbackRecordListInfoArgsType);
                                                }
                                            }
                                            currCnt += pageCnt;
                                            playbackRecords.addAll(recordList);
                                        } else {
                                            // A failed page ends paging, but the records gathered
                                            // so far are still delivered below.
                                            break;
                                        }
                                    }
                                    long endParseListTime = System.currentTimeMillis();
                                    // The warning logs the search time in milliseconds, measured
                                    // from before login.
                                    Logger2.warn("", "NVR录像回放查询用时：" + (endParseListTime -
                                            startParseListTime));
                                    final ArrayList<PlaybackRecordListInfoArgsType0> alarmList =
                                            new ArrayList<>();
                                    // The log search uses the caller's original startTime and
                                    // endTime, not the shifted window. Its segments are checked
                                    // against the records collected above.
                                    loadPlaybackLogs(searchChannel, startTime, endTime, nvr,
                                            playbackRecords, alarmList);
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // totalCnt is read from the last page's result, and cb
                                            // is called without a null check on this path.
                                            NVRSDPlayBackInfo info = new NVRSDPlayBackInfo
                                                    (playbackRecordListArgsType.list[0]
                                                            .totalCnt, playbackRecords,
                                                    alarmList);
                                            cb.onResult(info);
                                        }
                                    });
                                } else {
                                    if (cb != null) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                cb.onError(null, -1);
                                            }
                                        });
                                    }
                                }
                            } else {
                                if (cb != null) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cb.onError(null, -1);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (cb != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onError(null, -1);
                                    }
                                });
                            }
                        }
                    } else {
                        if (cb != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onError(null, -1);
                                }
                            });
                        }

                    }
                } else {
                    // A failed login is reported as -1 here, not as its own code.
                    if (cb != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Pages through the event log with command 26083 in steps of 100 and turns matching start and
     * end entries into segments. A segment is kept only if a recorded clip of type 0x02 contains
     * it. The kept segments are sorted, merged by type and appended to alarmList. Nothing is
     * returned; a failed first request leaves alarmList empty.
     */
    public void loadPlaybackLogs(int channel, long startTime,
                                 long endTime, final NVR nvr, ArrayList<PlaybackRecordListInfoArgsType0> playbackRecords, ArrayList<PlaybackRecordListInfoArgsType0> alarmList) {

        JSONObject jsonObject = null;
        List<String> logInfo = null;
        ArrayList<PlaybackRecordListInfoArgsType0> recordLogs = new ArrayList<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // "page" starts at 1 and is the only value changed by the paging loop below.
        param.put("count", 100);
        param.put("page", 1);
        param.put("logType", 0);
        param.put("channel", channel);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        jsonObject = CameraCommandSender.send(nvr.getSDKHandler(),
                26083,
                new JSONObject(param).toString());
        logInfo = new ArrayList<String>();

        if (jsonObject != null) {

            String name = null;

            try {
                String str = null;
                // A missing or nonzero "ret" in the first reply returns at once, before any log
                // entry is read.
                if (jsonObject.isNull("ret") || jsonObject.getInt("ret") != 0) {
                    return;
                }
                if (!jsonObject.isNull("logInfo")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("logInfo");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry is URL-decoded as UTF-8 before it is split.
                        name = URLDecoder.decode(jsonArray.get(i).toString(), "UTF-8");
                        str = new String(name);
                        logInfo.add(str);
                    }
                }

                // Without "curCnt" in the first reply, currCount stays 0. Paging then depends
                // entirely on the later replies.
                if (!jsonObject.isNull("totalCnt")) {
                    int totalCount = jsonObject.getInt("totalCnt");
                    int currCount = 0;
                    if (!jsonObject.isNull("curCnt")) {
                        currCount = jsonObject.getInt("curCnt");
                    }
                    if (totalCount > 0) {
                        int page = 1;
                        // "curCnt" is read as a running total, not a page size: it replaces
                        // currCount on each reply. Unless a reply or its count is missing, the
                        // loop ends only once a reply reports a curCnt at least equal to
                        // totalCnt. For example, totalCnt 250 ends after replies of 100, 200 and
                        // 250.
                        while (currCount < totalCount) {
                            if (!ActivityStack.isAlive) {
                                return;
                            }
                            page += 1;

                            param.put("page", page);

                            jsonObject = CameraCommandSender.send(nvr.getSDKHandler(),
                                    26083,
                                    new JSONObject(param).toString());
                            // A missing reply, or one without a running count, ends paging.
                            if (jsonObject == null || jsonObject.isNull("curCnt")) {
                                break;
                            }
                            currCount = jsonObject.getInt("curCnt");

                            if (!jsonObject.isNull("logInfo")) {
                                JSONArray jsonArray1 = jsonObject.getJSONArray("logInfo");
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    name = URLDecoder.decode(jsonArray1.get(i).toString(), "UTF-8");
                                    str = new String(name);
                                    logInfo.add(str);
                                }
                            }
                        }
                    }
                }

                // Pairs start/end log entries into segments that lie inside a normal recording
                if (playbackRecords.size() > 0 && logInfo.size() > 0) {
                    // One pending start time is kept per kind of segment, and 0 means no start is
                    // pending.
                    long sTimeInAlarmRecord = 0L, sTimeInRecordBtn = 0L, sTimeInTimePoint = 0L;
                    for (int i = 0; i < logInfo.size(); i++) {
                        String logStr = logInfo.get(i);
                        Logger2.debug("", " String log = " + logStr);
                        // Entries are split on "+". Field 0 is the channel, field 1 the time and
                        // field 5 the event code; fields 2 to 4 are not read. An entry with fewer
                        // than six fields throws outside the two catch blocks below.
                        String[] logSplit = logStr.split("\\+");
                        PlaybackRecordListInfoArgsType0 datas;
                        // The first three codes only record a start time. A later start of the
                        // same kind overwrites an earlier one that was never closed.
                        if (("2").equals(logSplit[5])) {
                            sTimeInRecordBtn = Long.parseLong(logSplit[1]);
                            datas = null;
                        } else if (("262144").equals(logSplit[5])) {
                            sTimeInTimePoint = Long.parseLong(logSplit[1]);
                            datas = null;
                        } else if (("131072").equals(logSplit[5])) {
                            sTimeInAlarmRecord = Long.parseLong(logSplit[1]);
                            datas = null;
                        } else if (("524288").equals(logSplit[5])) {
                            // An end code closes the pending start of its kind and clears it. An
                            // end without a pending start is ignored. Example: "3+1000+…+2"
                            // followed by "3+1060+…+524288" gives a segment on channel 3 from 1000
                            // to 1060 with recordType 0x04.
                            if (sTimeInRecordBtn != 0) {
                                datas = new PlaybackRecordListInfoArgsType0();
                                datas.channel = Integer.parseInt(logSplit[0]);
                                datas.sTime = sTimeInRecordBtn;
                                datas.eTime = Long.parseLong(logSplit[1]);
                                datas.recordType = 0x04;
                                sTimeInRecordBtn = 0;
                            } else {
                                datas = null;
                            }
                        } else if (("1048576").equals(logSplit[5])) {
                            if (sTimeInAlarmRecord != 0) {
                                datas = new PlaybackRecordListInfoArgsType0();
                                datas.channel = Integer.parseInt(logSplit[0]);
                                datas.sTime = sTimeInAlarmRecord;
                                datas.eTime = Long.parseLong(logSplit[1]);
                                datas.recordType = 0x80;
                                sTimeInAlarmRecord = 0;
                            } else {
                                datas = null;
                            }
                        } else if (("2097152").equals(logSplit[5])) {
                            if (sTimeInTimePoint != 0) {
                                datas = new PlaybackRecordListInfoArgsType0();
                                datas.channel = Integer.parseInt(logSplit[0]);
                                datas.sTime = sTimeInTimePoint;
                                datas.eTime = Long.parseLong(logSplit[1]);
                                datas.recordType = 0x8000;
                                sTimeInTimePoint = 0;
                            } else {
                                datas = null;
                            }
                        } else {
                            datas = null;
                        }
                        if (datas != null) {
                            Logger2.debug("", "AAA add = " + datas.sTime + "   " + datas.eTime);
                            // A segment is kept if at least one recording of type 0x02 fully
                            // contains it. Example: 1000-1060 is kept when a 0x02 clip runs
                            // 900-1200 and dropped if that clip ends at 1050.
                            for (PlaybackRecordListInfoArgsType0 temp : playbackRecords) {
                                if (temp.recordType == 0x02 && (temp.sTime <= datas.sTime && temp
                                        .eTime >= datas.eTime)) {
                                    Logger2.debug("", "BBB add = " + datas.sTime + "   " + datas.eTime);
                                    recordLogs.add(datas);
                                    break;
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                // Both exceptions are rethrown unchecked. In searchNvrEvents this ends the task
                // before any callback is posted.
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // Sorting by start time puts overlapping segments next to each other before the merge
            // pass.
            Collections.sort(recordLogs, new Comparator() {
                @Override
                public int compare(Object obj0, Object obj1) {
                    if (!(obj0 instanceof PlaybackRecordListInfoArgsType0) || !(obj1 instanceof PlaybackRecordListInfoArgsType0)) {
                        throw new ClassCastException("不能转换为Emp类型");
                    }

                    PlaybackRecordListInfoArgsType0 s1 = (PlaybackRecordListInfoArgsType0) obj0;
                    PlaybackRecordListInfoArgsType0 s2 = (PlaybackRecordListInfoArgsType0) obj1;
                    return (int) (s1.sTime - s2.sTime);
                }
            });
            // Merges overlapping segments of the same type; absorbed entries are marked with -333
            for (int i = 0; i < recordLogs.size(); i++) {
                PlaybackRecordListInfoArgsType0 recordLogs1 = recordLogs.get(i);
                // Entries marked -333 were absorbed by an earlier entry and are neither extended
                // nor added to alarmList.
                if (recordLogs1.recordType == -333) {
                    continue;
                }
                for (int j = i + 1; j < recordLogs.size(); ++j) {
                    PlaybackRecordListInfoArgsType0 recordLogs2 = recordLogs.get(j);
                    // Only segments of the same recordType are merged. Example: 100-300 absorbs
                    // 150-200, and 100-200 followed by 150-250 becomes 100-250, with the second
                    // entry marked -333 in both cases. In the last branch, entry i takes entry j's
                    // start when i starts after j has ended.
                    if (recordLogs1.recordType == recordLogs2.recordType) {
                        if (recordLogs1.sTime < recordLogs2.sTime && recordLogs1.eTime > recordLogs2.eTime) {
                            recordLogs2.recordType = -333;
                        } else if (recordLogs2.sTime < recordLogs1.sTime && recordLogs2.eTime > recordLogs1.eTime) {
                            recordLogs1.sTime = recordLogs2.sTime;
                            recordLogs1.eTime = recordLogs2.eTime;
                            recordLogs2.recordType = -333;
                        } else if (recordLogs1.sTime < recordLogs2.sTime && recordLogs1.eTime > recordLogs2.sTime) {
                            recordLogs1.eTime = recordLogs2.eTime;
                            recordLogs2.recordType = -333;
                        } else if (recordLogs1.sTime > recordLogs2.sTime && recordLogs1.sTime > recordLogs2.eTime) {
                            recordLogs1.sTime = recordLogs2.sTime;
                            recordLogs2.recordType = -333;
                        }
                    }
                }
                Logger2.debug("", "CCC add = " + recordLogs1.sTime + "   " + recordLogs1.eTime);
                // Every entry that was not absorbed is added once, carrying any extensions from
                // the inner loop.
                alarmList.add(recordLogs1);
            }

        }

    }

    /**
     * Runs queryNvrDiskRecord on the executor. That method chooses which task reports the outcome.
     */
    public void getNvrDiskRecord(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                queryNvrDiskRecord(channel, nvr, cb);
            }
        });
    }

    /**
     * The native call fills the NVR object with product info directly. onResult(null) only signals
     * completion, and no login is tried first.
     */
    @Override
    public void getNVRProductAllInfoNEW(final NVR nvr, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " getNVRProductAllInfoNEW start. " + "\nhandle="
                        + nvr.getSDKHandler());
                int ret = FosNVRJNI.getNVRProductAllInfoNEW(nvr);
                Logger2.info(logTag, " getNVRProductAllInfoNEW end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The alarm record time config is passed to the native call as a string, and the reply string
     * goes to onSuccess. Both posts check cb inside the Runnable.
     */
    @Override
    public void setAlarmRecordTimeConfig(final int handle, final int channel, final String alarmRecordConfig,
                               final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "setAlarmRecordTimeConfig start.");
                Response resp = new Response();
                int ret = FosNVRJNI
                        .SetAlarmTimeConfig(handle, channel, resp, alarmRecordConfig);
                Logger2.debug(logTag, "setAlarmRecordTimeConfig end. result=" + ret);
                if (ret == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onSuccess(resp.resp);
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

    /**
     * Enables push with command 34019 for the signed-in user's tag. Without a tag nothing is sent,
     * and a given callback gets onError(null, -1). On success onResult receives the Integer 0, not
     * the reply.
     */
    @Override
    public void setFosPushConfig(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(
                new Runnable() {

                    @Override
                    public void run() {
                        boolean result = false;
                        if (!TextUtils.isEmpty(Account.getInstance().getUserTag())) {
                            Object[] securityServer;
                            Object[] pushServer;
                            // The zone check chooses which fixed addresses are parsed into host
                            // and port pairs. Index 0 of each array is the host and index 1 the
                            // port.
                            if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                                securityServer = CommonUtils.parseHostPort(
                                        "https://security-api.cloud-com.example", false);
                                pushServer = CommonUtils.parseHostPort(
                                        "https://api.cloud-com.example", false);
                            } else {
                                securityServer = CommonUtils.parseHostPort(
                                        "https://api.cloud-cn.example", false);
                                pushServer = CommonUtils.parseHostPort(
                                        "https://api.cloud-cn.example", false);
                            }
                            Map<String, Object> param = new HashMap<String, Object>();
                            // isEnable, pushServer 255, richMediaEnable, richMediaType and
                            // supportRichMedia are fixed values, so only the channel, tag and
                            // server addresses change between calls.
                            param.put("isEnable", 1);
                            param.put("channel", channel);
                            param.put("pushServer", 255);
                            param.put("fosTag", Account.getInstance().getUserTag());
                            param.put("richMediaEnable", 1);
                            param.put("richMediaType", 1);
                            param.put("server", pushServer[0]);
                            param.put("port", pushServer[1]);
                            // The security server keys are sent only in the global zone. In the
                            // other zone its parsed value is not used.
                            if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                                param.put("securityServer", securityServer[0]);
                                param.put("securityPort", securityServer[1]);
                            }
                            param.put("supportRichMedia", 1);
                            Logger2.debug(logTag, "setFosPushConfig start.");
                            JSONObject json = new JSONObject(param);
                            JSONObject jsonObject = CameraCommandSender.send(handle,
                                    34019,
                                    json.toString());
                            if (jsonObject != null) {
                                Logger2.debug(logTag,
                                        "setFosPushConfig result="
                                                + jsonObject.toString());
                                if (!jsonObject.isNull("ret")) {
                                    try {
                                        result = jsonObject.getString("ret")
                                                .equals("0");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (cb != null) {
                            if (result) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onResult(0);
                                    }
                                });
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onError(null, -1);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Reads the white-light mode into resp. onResult gets resp.resp and onError gets the SDK code.
     */
    public void getWhiteLightMode(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " getWhiteLightMode start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.getWhiteLightMode(nvr.getSDKHandler(), channel, resp);
                Logger2.info(logTag, " getWhiteLightMode end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends the schedule already held in nvr.getScheduleInfraledConfig(), the object that
     * getScheduleWhiteLightConfigs and the night-vision schedule calls fill. Change that object
     * before calling this.
     */
    public void setScheduleWhiteLightConfigs(final NVR nvr, final int channel,
                                             final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " setScheduleWhiteLightConfigs start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.setScheduleWhiteLightConfig(nvr.getSDKHandler(), channel,
                        nvr.getScheduleInfraledConfig());
                Logger2.info(logTag, " setScheduleWhiteLightConfigs end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The SDK fills the NVR's motion-detect config object, made here when there is none. onResult(null)
     * only signals that it was filled.
     */
    public void getMotionDetectConfig(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " GetMotionDetectConfigNew start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                // The existing object is reused, so the SDK overwrites it in place and
                // setMotionDetectConfigNew later sends the same object.
                if (nvr.getMotionDetectConfig() == null) {
                    nvr.setMotionDetectConfig(new MotionDetectConfig());
                }
                int ret = FosNVRJNI.GetMotionDetectConfigNew(nvr.getSDKHandler(), channel,
                        nvr.getMotionDetectConfig());
                Logger2.info(logTag, " GetMotionDetectConfigNew end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends nvr.getMotionDetectConfig() as it is, with the channel stored inside it. The config
     * must already exist, for example from getMotionDetectConfig, because even the start log reads
     * its channel.
     */
    public void setMotionDetectConfigNew(final NVR nvr, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " SetMotionDetectConfigNew start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + nvr
                        .getMotionDetectConfig().channel);
                int ret = FosNVRJNI.SetMotionDetectConfigNew(nvr.getSDKHandler(), nvr
                        .getMotionDetectConfig());
                Logger2.info(logTag, " SetMotionDetectConfigNew end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the NVR's infrared schedule object to the channel. onResult(null) carries nothing,
     * and the SDK code goes to onError.
     */
    public void setNightVisionSchedule(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " setNightVisionSchedule start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.setNightVisionSchedule(nvr.getSDKHandler(), channel,
                        nvr.getScheduleInfraledConfig());
                Logger2.info(logTag, " setNightVisionSchedule end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Command 28047 with an empty payload. setDiskConfig writes the same settings with 28045.
     */
    @Override
    public void getDiskConfig(final int handle, final SdkCallback cb) {
        sendJsonCommand(handle, 28047, "", cb);
    }

    /**
     * Command 26031 with an empty payload. The reply data reaches cb unchanged through
     * sendJsonCommand.
     */
    @Override
    public void getDiskInfo(final int handle, final SdkCallback cb) {
        sendJsonCommand(handle, 26031, "", cb);
    }

    /**
     * Command 36029 with an empty payload reads what setWifiChannel writes with 36031.
     */
    public void getWifiChannel(final int handle, final SdkCallback cb) {
        sendJsonCommand(handle, 36029, "", cb);
    }

    /**
     * Reads the alarm record time config into resp and passes the raw string to onSuccess. A
     * nonzero SDK status becomes onFailure() and the code is lost.
     */
    @Override
    public void getAlarmRecordTimeConfig(final int handle, final int channel, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "getAlarmRecordTimeConfig start.");
                Response resp = new Response();
                int ret = FosNVRJNI.GetAlarmTimeConfig(handle, channel, resp);
                Logger2.debug(logTag, "getAlarmRecordTimeConfig end. result=" + ret);
                if (ret == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onSuccess(resp.resp);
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

    /**
     * Searches the local network synchronously on the caller's thread and returns the first node
     * of type 2 or 1001 whose UID, MAC or IP matches deviceID, ignoring case. It returns null when
     * nothing matches. A node with either of the two excluded IP strings is skipped even if its ID
     * matches.
     */
    @Override
    public DiscoveryNode discoverNode(String deviceID) {
        // Locale.US keeps lower-casing the same whatever the phone's locale. UIDs and MAC
        // addresses are compared in lower case.
        final String stringID = deviceID.toLowerCase(Locale.US);
        DiscoveryNode[] nodeList = new DiscoveryNode[50];
        int nodeCount = FosSdkJNI.Discovery2(nodeList, 50);
        Logger2.debug(logTag, "FosSdkJNI.Discovery2:搜索到的nvr数为：" + nodeCount);
        // The array holds 50 nodes, so a larger count is treated as no match. A negative count
        // skips the loop and also returns null.
        if (nodeCount > 50) {
            return null;
        }
        // 24-character UIDs are also matched by their first 20 characters
        String tmp = stringID;
        // Both sides are cut the same way. Example: a 20-character query matches a node whose
        // 24-character UID starts with those 20 characters, and a 24-character query matches a
        // node with the same first 20.
        if (tmp.length() == 24) {
            tmp = tmp.substring(0, 20);
        }
        for (int i = 0; i < nodeCount; i++) {
            DiscoveryNode temp = nodeList[i];
            Logger2.debug(logTag,
                    "discoveryDeviceInWLAN temp.uid=" + temp.uid + " temp.type="
                            + temp.type);
            if ((temp.type == 2)
                    || (temp.type == 1001)) {
                String deviceUID = temp.uid.toLowerCase(Locale.US);
                String macAddr = temp.mac.toLowerCase(Locale.US);
                Logger2.debug(logTag, "deviceUID=" + deviceUID
                        + " temp.uid=" + temp.uid + " temp.type=" + temp.type);
                String shortUID = deviceUID;
                if (shortUID.length() == 24) {
                    shortUID = shortUID.substring(0, 20);
                }

                // Matches are tried in the order UID, then MAC, then IP, and the first node that
                // passes any of them is returned.
                if ((deviceUID.equals(stringID) || shortUID.equals(tmp))
                        && !temp.ip.equals("0.0.0.0")
                        && !temp.ip.equals("192.168.233.233")) {
                    return temp;
                } else if (macAddr.equals(stringID) && !temp.ip.equals("0.0.0.0")
                        && !temp.ip.equals("192.168.233.233")) {
                    return temp;
                } else if (temp.ip.equals(stringID) && !temp.ip.equals("0.0.0.0")
                        && !temp.ip.equals("192.168.233.233")) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Runs a discovery with room for 50 nodes. The whole array is passed on with nodeCount, and
     * any count of 0 or more is a success, even an empty one. The discovery state is only logged.
     */
    @Override
    public void listDevices(final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int sta = FosSdkJNI.GetDiscoveryState();
                Logger2.info(logTag, "FosSdkJNI.GetDiscoveryState=" + sta);
                DiscoveryNode[] nodeList = new DiscoveryNode[50];
                final int nodeCount = FosSdkJNI.Discovery2(nodeList, 50);
                Logger2.info(logTag,
                        "FosSdkJNI.DiscoveryNVR2:，搜索到的局域网设备数为：" + nodeCount);
                final DiscoveryNodeList discoverResult = new DiscoveryNodeList();
                discoverResult.nodeList = nodeList;
                discoverResult.nodeCount = nodeCount;
                if (cb != null) {
                    if (nodeCount >= 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(discoverResult);

                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, nodeCount);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Command 32109 with the channel. On success the full reply object goes to onResult, and every
     * failure becomes onError(null, -1). setSmartTrackingConfig writes with 32107.
     */
    @Override
    public void getSmartTrackingConfig(final int handle, int chanelNumber, final SdkCallback callback) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSucces = false;
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("channel", chanelNumber);
                JSONObject json = new JSONObject(param);
                final JSONObject jsonObject = CameraCommandSender.send(handle,
                        32109,
                        json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag,
                            "getSmartTrackingConfig result="
                                    + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            String code = jsonObject.getString("ret");
                            if (code.equals("0")) {
                                isSucces = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (isSucces) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(jsonObject);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(null, -1);
                            }
                        });
                    }
                }
            }


        });
    }

    /**
     * Command 26023 with the channel. The result comes back through sendJsonCommand, so a nonzero
     * code and its data reach onError.
     */
    @Override
    public void rebootIpcDevice(final int handle, final int chanelNumber,
                              final SdkCallback callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channel", chanelNumber);
        sendJsonCommand(handle, 26023,
                new JSONObject(param).toString(), callback);
    }

    /**
     * The download is handled by DownloadPlaybackRecordTask, which gets this instance, the NVR,
     * the channel, the record, the target path and the callback.
     */
    @Override
    public void downloadNvrRecord(final NVR nvr, final int currentChannel,
                                  final DownloadRecord mCurrentRecord,
                                  final String path, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(
                new DownloadPlaybackRecordTask(this, nvr, currentChannel,
                        mCurrentRecord, path, cb));
    }

    /**
     * Registers a channel stream with command 34027. The caller supplies the device UID, access
     * token and stream ID, and every other key holds a fixed value. The reply reaches callback
     * through sendJsonCommand.
     */
    @Override
    public void addPushChannel(int handle, String uid,
                               final int channel, String pushID, String channelName, final SdkCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", channel);
            json.put("isEnable", 1);
            json.put("iProperty", 0x05);
            json.put("isEnableAudio", 1);
            json.put("szStreamId", channelName);
            json.put("isMainStream", 1);
            json.put("szPublishToken", "1");
            json.put("szGuid", "1");
            json.put("szDevId", uid);
            json.put("szAccessToken", pushID);
            // The portal is picked by region, and UrlBuilder.port is appended as the port.
            if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                json.put("szPortal", "https://api.cloud-com.example:"
                        + UrlBuilder.port);
            } else {
                json.put("szPortal", "https://api.cloud-cn.example:"
                        + UrlBuilder.port);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonCommand(handle, 34027, json.toString(), callback);
    }

    /**
     * The native call fills nvr.getScheduleInfraledConfig(), the object
     * setScheduleWhiteLightConfigs sends, so callers read the schedule from the NVR. resp is not
     * handed to the SDK.
     */
    public void getScheduleWhiteLightConfigs(final NVR nvr, final int channel,
                                             final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " getScheduleWhiteLightConfigs start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.getScheduleWhiteLightConfigs(nvr.getSDKHandler(),
                        channel,
                        nvr.getScheduleInfraledConfig());
                Logger2.info(logTag, " getScheduleWhiteLightConfigs end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Passes whiteLightModeValue straight to the native call. onResult receives the resp field of
     * a Response the SDK never sees.
     */
    public void setWhiteLightMode(final NVR nvr, final int channel, final int whiteLightModeValue,
                                  final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " setWhiteLightMode start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.setWhiteLightMode(nvr.getSDKHandler(), channel, whiteLightModeValue);
                Logger2.info(logTag, " setWhiteLightMode end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Logs in and pages through a channel's recordings between startTime and endTime using type-3
     * list arguments. It keeps clips that start after startTime and last at least 3, and delivers
     * them as an NVRSDPlayBackInfo without an alarm list. All failures, including login, are
     * onError(null, -1).
     */
    @Override
    public void getNvrPlaybackList(final NVR nvr, final long startTime, final long endTime,
                                   final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                long startParseListTime = System.currentTimeMillis();
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    int searchChannel = ChannelMapper.mapChannel(channel);
                    Logger2.debug(logTag, "getNVRPlaybackRecodeList before,StartTime=" +
                            startTime + ",endTime:" + endTime + ",searchChannel:" +
                            searchChannel);
                    GetPlaybackListArgsType3 playbackListArgs = new GetPlaybackListArgsType3();
                    playbackListArgs.startNo = 0;
                    playbackListArgs.startTime = startTime;
                    playbackListArgs.endTime = endTime;
                    // The recordType value is fixed and written again before each page request, as
                    // are the time bounds.
                    playbackListArgs.recordType = 0x0F;
                    final PlaybackRecordListArgsType3 playbackRecordListArgsType = new
                            PlaybackRecordListArgsType3();
                    int ret = FosSdkJNI.getPlaybakVideoList(nvr.getSDKHandler(), playbackListArgs,
                            playbackRecordListArgsType,
                            searchChannel);
                    Logger2.debug(logTag, "getNVRPlaybackRecodeList after,result=" + ret);
                    final ArrayList<PlaybackRecordListInfoArgsType0> playbackRecords =
                            new ArrayList<PlaybackRecordListInfoArgsType0>();
                    if (ret == 0) {
                        FosNvrRecordInfo[] recordInfo = playbackRecordListArgsType.recordInfo;
                        if (recordInfo != null && recordInfo.length > 0) {
                            FosNvrRecordInfo fosNvrRecordInfo = recordInfo[0];
                            if (fosNvrRecordInfo != null) {
                                int totalCnt = playbackRecordListArgsType.totalCnt;
                                // The first page's curCnt is both the number of entries read and
                                // the index where the next request starts.
                                int currCnt = playbackRecordListArgsType.curCnt;
                                for (int i = 0; i < currCnt; i++) {
                                    PlaybackRecordListInfoArgsType0 playbackRecordListInfoArgsType =
                                            new PlaybackRecordListInfoArgsType0();
                                    FosNvrRecordInfo recordListType = playbackRecordListArgsType
                                            .recordInfo[i];
                                    playbackRecordListInfoArgsType.channel = recordListType.channel;
                                    playbackRecordListInfoArgsType.sTime = recordListType.startTime;
                                    playbackRecordListInfoArgsType.eTime = recordListType.endTime;
                                    playbackRecordListInfoArgsType.recordType = recordListType.recordType;
                                    boolean tinyVideo = ((playbackRecordListInfoArgsType.eTime -
                                            playbackRecordListInfoArgsType.sTime) < 3L);
                                    // The check is strict, so a clip that starts exactly at
                                    // startTime is dropped, as is any clip shorter than 3.
                                    if ((playbackRecordListInfoArgsType.sTime > startTime) && !tinyVideo) {
                                        playbackRecords.add(playbackRecordListInfoArgsType);
                                    }
                                }
                                // A totalCnt of 0 is reported as a failure even though the request
                                // succeeded. Unlike searchNvrEvents, this loop does not check
                                // ActivityStack.isAlive.
                                if (totalCnt > 0) {
                                    while (currCnt < totalCnt) {
                                        playbackListArgs.startNo = currCnt;
                                        playbackListArgs.startTime = startTime;
                                        playbackListArgs.endTime = endTime;
                                        playbackListArgs.recordType = 0x0F;
                                        ret = FosSdkJNI.getPlaybakVideoList(nvr.getSDKHandler(),
                                                playbackListArgs,
                                                playbackRecordListArgsType,
                                                searchChannel);
                                        if (ret == 0) {
                                            // currCnt advances by this page's curCnt, so a page
                                            // that returns no entries ends paging.
                                            int pageCnt = playbackRecordListArgsType.curCnt;
                                            if (pageCnt <= 0) {
                                                break;
                                            }
                                            final ArrayList<PlaybackRecordListInfoArgsType0>
                                                    recordList = new
                                                    ArrayList<PlaybackRecordListInfoArgsType0>();
                                            for (int i = 0; i < pageCnt; i++) {
                                                PlaybackRecordListInfoArgsType0
                                                        playbackRecordListInfoArgsType =
                                                        new PlaybackRecordListInfoArgsType0();
                                                FosNvrRecordInfo recordListType =
                                                        playbackRecordListArgsType
                                                                .recordInfo[i];
                                                playbackRecordListInfoArgsType.channel =
                                                        recordListType.channel;
                                                playbackRecordListInfoArgsType.sTime =
                                                        recordListType.startTime;
                                                playbackRecordListInfoArgsType.eTime =
                                                        recordListType.endTime;
                                                playbackRecordListInfoArgsType.recordType =
                                                        recordListType.recordType;
                                                boolean tinyVideo = ((playbackRecordListInfoArgsType.eTime -
                                                        playbackRecordListInfoArgsType.sTime) < 3L);
                                                if ((playbackRecordListInfoArgsType.sTime > startTime) && !tinyVideo) {
                                                    recordList.add(playbackRecordListInfoArgsType);
                                                }
                                            }
                                            // Example: totalCnt 50 with a first page of 20 asks
                                            // from startNo 20. A second page of 20 moves it to 40,
                                            // and a page of 10 reaches 50 and ends the loop.
                                            currCnt += pageCnt;
                                            playbackRecords.addAll(recordList);
                                        } else {
                                            break;
                                        }
                                    }
                                    long endParseListTime = System.currentTimeMillis();
                                    Logger2.warn("", "NVR录像回放查询用时：" + (endParseListTime -
                                            startParseListTime));
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // totalCnt is read from the last reply, and cb is
                                            // called without a null check on this path.
                                            NVRSDPlayBackInfo info = new NVRSDPlayBackInfo
                                                    (playbackRecordListArgsType.totalCnt,
                                                            playbackRecords);
                                            cb.onResult(info);
                                        }
                                    });
                                } else {
                                    if (cb != null) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                cb.onError(null, -1);
                                            }
                                        });
                                    }
                                }
                            } else {
                                if (cb != null) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cb.onError(null, -1);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (cb != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onError(null, -1);
                                    }
                                });
                            }
                        }
                    } else {
                        if (cb != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onError(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    if (cb != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sets the light and vision switch mode through the non-IVY native call. The mode is passed
     * before resp, and onResult gets resp.resp.
     */
    public void setLightVisionSwitchMode(final NVR nvr, final int channel,
                                         final int lightVisionSwitchMode, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " setLightVisionSwitchModeConfig start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.setLightVisionSwitchModeConfig(nvr.getSDKHandler(), channel,
                        lightVisionSwitchMode, resp);
                Logger2.info(logTag, " setLightVisionSwitchModeConfig end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Non-IVY counterpart of getIVYLightVisionSwitchModeConfig. It reads the mode into resp and
     * returns the raw string.
     */
    public void getLightVisionSwitchMode(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " getLightVisionSwitchModeConfig start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.getLightVisionSwitchModeConfig(nvr.getSDKHandler(), channel,
                        resp);
                Logger2.info(logTag, " getLightVisionSwitchModeConfig end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Adds an IPC to the NVR with command 36019 using the caller's query as the payload. First it
     * lists bound IPCs with 36023 and deletes, with 36021, every channel whose MAC equals the
     * query's "mac". Only the add result reaches the callback.
     */
    public void bindDeviceChannels(final int handle, final JSONObject query, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A query without "mac" throws JSONException, which is rethrown below before
                    // anything is sent, so no callback is posted.
                    String uid = query.getString("mac");

                    SdkResponse response = CommandRunner.run(handle, 36023, "");
                    // If listing fails, the delete step is skipped and the add is still tried.
                    if (response.code == 0) {
                        JSONObject jsonObject = response.data;
                        if (jsonObject != null && !jsonObject.isNull("IpcListInfo")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(
                                    "IpcListInfo");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                int channel = -1;
                                if (!jsonObject.isNull("channel")) {
                                    channel = jsonObject.getInt("channel");
                                }

                                String ipcMacAddr = "";
                                if (!jsonObject.isNull("macAddr")) {
                                    ipcMacAddr = jsonObject.getString("macAddr");
                                }

                                // An IPC with the same MAC is removed before it is added again
                                if (uid.equals(ipcMacAddr)) {
                                    // Delete results are ignored, and MAC strings must match
                                    // exactly, including case.
                                    if (channel != -1) {
                                        final JSONObject jso = new JSONObject();
                                        jso.put("channel", channel);
                                        CommandRunner.run(handle, 36021, jso.toString());
                                    }
                                }
                            }
                        }
                    }

                    final SdkResponse addResponse = CommandRunner.run(handle, 36019,
                            query.toString());
                    if (cb != null) {
                        if (addResponse.code == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    cb.onResult(addResponse.data);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onError(addResponse.data, addResponse.code);
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    // Any JSON failure, from the query or from the list reply, ends the task
                    // without a callback.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Sends command 28061 straight through IvyIoSdkJni.sendCommand and stores the parsed
     * NvrDiskRecord on the NVR. Each outcome posts a different task: NvrReadyTask on success,
     * PlaybackFailTask when Gson returns null, ReleaseFailTask on a nonzero ret, StopFailTask on
     * any exception and RefreshFailTask when sending fails or the reply is empty.
     */
    private void queryNvrDiskRecord(int channel, NVR nvr, SdkCallback cb) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channel", channel);
        String json = new JSONObject(param).toString();
        Response response = new Response();
        int result = IvyIoSdkJni.sendCommand(nvr.getSDKHandler(), 28061, json, response, 30000);
        Logger2.debug("", "getNvrDiskRecord:" + response.resp);
        if (result == 0 && !TextUtils.isEmpty(response.resp)) {
            try {
                JSONObject jsonObject = new JSONObject(response.resp);
                // A reply without "ret" posts none of these tasks, so cb gets no answer.
                if (!jsonObject.isNull("ret")) {
                    final int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        Gson gson = new Gson();
                        // The whole reply, "ret" included, is mapped onto NvrDiskRecord by Gson.
                        NvrDiskRecord nvrDiskRecord = gson.fromJson(jsonObject.toString(),
                                NvrDiskRecord.class);
                        if (nvrDiskRecord != null) {
                            nvr.setmNvrDiskRecord(nvrDiskRecord);
                            mainHandler.post(new NvrReadyTask(this, cb, nvr));
                        } else {
                            mainHandler.post(new PlaybackFailTask(this, cb));
                        }
                    } else {
                        mainHandler.post(new ReleaseFailTask(this, cb));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(new StopFailTask(this, cb));
            }
        } else {
            mainHandler.post(new RefreshFailTask(this, cb));
        }
    }

    /**
     * Same as setDeviceName, command 22027 with a Base64 name, plus the channel so one IPC is
     * renamed. The name uses the platform default charset and must not be null.
     */
    public void setDeviceNameByChannel(final int handle, int channel, String name, final
    SdkCallback cb) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", channel);
            json.put("devName", Base64.encodeToString(name.getBytes(), Base64
                    .NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonCommand(handle, 22027, json.toString(), cb);
    }

    /**
     * Opens disk playback on the backgroundExecutor thread of openNvrPlayback without closing
     * first. The result is posted through NotifyNvrTask, NotifyNullFailureTask or, when login
     * fails, NotifyNvrCodeTask.
     */
    private void openDiskPlaybackVideo(NVR nvr, int channel, long startTime,
                                       long stopTime, long resetTime,
                                       SdkCallback cb) {

        int loginResult = nvr.login();
        if (loginResult == 0) {
            int searchChannel = ChannelMapper.mapChannel(channel);
            OpenPlaybackArgs openPlaybackArgsType0 = null;
            // LT and HH NVRs, and models that CommonUtils.isNewNvrModel accepts, get type-0
            // arguments with only the two times. Every other NVR gets type-2 arguments, which also
            // carry videoMode 0 and resetTime as offsetTime. All times are cast to int.
            if (nvr.isLTNVR() || nvr.isHHNVR() || CommonUtils.isNewNvrModel(nvr)) {
                openPlaybackArgsType0 = new OpenPlaybackArgsType0();
                ((OpenPlaybackArgsType0) openPlaybackArgsType0).sTime = (int) startTime;
                ((OpenPlaybackArgsType0) openPlaybackArgsType0).eTime = (int) stopTime;
            } else {
                openPlaybackArgsType0 = new OpenPlaybackArgsType2();
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).sTime = (int) startTime;
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).eTime = (int) stopTime;
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).videoMode = 0;
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).offsetTime = (int) resetTime;
            }

            Logger2.debug(logTag, "openDiskFosNVRPlaybackVideo " +
                    "before,StartTime=" + startTime + ",endTime:" + stopTime + ",searchChannel:" +
                    "" + searchChannel);
            int result = IvyIoSdkJni.openPlayback(nvr.getSDKHandler(), openPlaybackArgsType0,
                    30000, searchChannel);
            Logger2.debug(logTag, "openDiskFosNVRPlaybackVideo " +
                    "after,result=" + result);
            if (result == 0) {
                mainHandler.post(new NotifyNvrTask(this, cb, nvr));
            } else {
                mainHandler.post(new NotifyNullFailureTask(this, cb));
            }

        } else {
            mainHandler.post(new NotifyNvrCodeTask(this, cb, nvr, loginResult));
        }
    }

    /**
     * Reopens playback on the mapped channel by closing first and then opening with the same
     * argument choice as openDiskPlaybackVideo. The result is posted as NotifyPlaybackInfoTask or
     * NotifyNullFailedTask, and a failed login as NotifyNvrCodeResultTask.
     */
    private void restartDiskPlaybackVideo(NVR nvr, int channel, long startTime,
                                          long stopTime, long resetTime,
                                          SdkCallback cb) {

        int loginResult = nvr.login();
        if (loginResult == 0) {
            int searchChannel = ChannelMapper.mapChannel(channel);
            ClosePlaybackArgsType0 closePlaybackArgs = new ClosePlaybackArgsType0();
            Logger2.debug(logTag, "closeDiskFosNVRPlaybackVideo " +
                    "before,StartTime=" + startTime + ",endTime:" + stopTime + ",searchChannel:" +
                    "" + searchChannel);
            // The close result is only logged, so a channel with nothing open still goes on to the
            // open step.
            int result = IvyIoSdkJni.closePlayback(nvr.getSDKHandler(), closePlaybackArgs, 10000,
                    searchChannel);
            Logger2.debug(logTag, "closeDiskFosNVRPlaybackVideo " +
                    "after,result=" + result);
            final PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
            OpenPlaybackArgs openPlaybackArgsType0 = null;
            if (nvr.isLTNVR() || nvr.isHHNVR() || CommonUtils.isNewNvrModel(nvr)) {
                openPlaybackArgsType0 = new OpenPlaybackArgsType0();
                ((OpenPlaybackArgsType0) openPlaybackArgsType0).sTime = (int) startTime;
                ((OpenPlaybackArgsType0) openPlaybackArgsType0).eTime = (int) stopTime;
            } else {
                openPlaybackArgsType0 = new OpenPlaybackArgsType2();
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).sTime = (int) startTime;
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).eTime = (int) stopTime;
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).videoMode = 0;
                ((OpenPlaybackArgsType2) openPlaybackArgsType0).offsetTime = (int) resetTime;
            }
            Logger2.debug(logTag, "openDiskFosNVRPlaybackVideo " +
                    "before,StartTime=" + startTime + ",endTime:" + stopTime + ",searchChannel:" +
                    "" + searchChannel);
            result = IvyIoSdkJni.openPlayback(nvr.getSDKHandler(), openPlaybackArgsType0, 30000,
                    searchChannel);
            Logger2.debug(logTag, "openDiskFosNVRPlaybackVideo " +
                    "after,result=" + result);

            if (result == 0) {
                mainHandler.post(new NotifyPlaybackInfoTask(this, cb, playbackVideoInfo));
            } else {
                mainHandler.post(new NotifyNullFailedTask(this, cb));
            }

        } else {
            Logger2.warn(logTag, "resetDiskFosNVRPlaybackVideo loginResult=" + loginResult);
            mainHandler.post(new NotifyNvrCodeResultTask(this, cb, nvr, loginResult));
        }
    }

    /**
     * Zooms through FosSdkJNI, not FosNVRJNI. The call has no channel or callback, and its result
     * is only logged.
     */
    public void setPtzZoom(final int handle, final int mode) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info(logTag, "setPTZZoom start. cmd=" + mode);
                int ret = FosSdkJNI.PTZZoom(handle, mode);
                Logger2.info(logTag, "setPTZZoom end. result=" + ret);
            }
        });
    }

    /**
     * Passes both the mode and its value to the native call. onResult receives the resp field of a
     * Response that is not handed to the SDK.
     */
    public void setNightVisionMode(final NVR nvr, final int channel,
                                   final int nightVisionMode, final int nightVisionModeValue, final
                                   SdkCallback cb) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                Logger2.info(logTag, " setNightVisionMode start. " + "\nhandle="
                        + nvr.getSDKHandler() + " channel= " + channel);
                Response resp = new Response();
                int ret = FosNVRJNI.setNightVisionMode(nvr.getSDKHandler(), channel, nightVisionMode
                        , nightVisionModeValue);
                Logger2.info(logTag, " setNightVisionMode end. result = " + ret);
                if (cb != null) {
                    if (ret == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(resp.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * A null config returns at once with no callback. Otherwise the channel is written into the
     * caller's object, and the object is serialised with Gson and sent as command 32041. Success
     * posts the "ret" string ("0") to onResult. Anything else, including an exception, posts
     * onError(null, -1), and cb is called without a null check.
     */
    public void setPedestrianDetectConfig(final NVR nvr,
                                          final NVRPedestrianDetectConfig pedestrianDetectConfig, final int channel,
                                          final SdkCallback cb) {
        if (pedestrianDetectConfig == null) {
            return;
        }
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    pedestrianDetectConfig.channel = channel;
                    String str = new Gson().toJson(pedestrianDetectConfig);

                    JSONObject jsonObject = CameraCommandSender.send(nvr.getSDKHandler(),
                            32041,
                            str);
                    if (jsonObject != null && !jsonObject.isNull("ret")) {
                        String errCode = jsonObject.getString("ret");
                        if (errCode.equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onResult(errCode);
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
                        cb.onError(null, -1);
                    }
                });

            }
        });
    }

    /**
     * Command 32043 with the channel. On success the entire reply is mapped by Gson onto a new
     * NVRPedestrianDetectConfig and passed to onResult. Every other path, including a parse
     * exception, ends in onError(null, -1).
     */
    public void getPedestrianDetectConfig(final NVR nvr, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "getPedestrianDetectConfig start.");
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("channel", channel);
                JSONObject json = new JSONObject(param);
                JSONObject jsonObject = CameraCommandSender.send(nvr.getSDKHandler(),
                        32043,
                        json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag, "getPedestrianDetectConfig result=" + jsonObject.toString());
                    try {
                        if (!jsonObject.isNull("ret")) {
                            String errCode = jsonObject.getString("ret");
                            if (errCode.equals("0")) {
                                Gson gson = new Gson();
                                final NVRPedestrianDetectConfig pedestrianDetectConfig = gson.fromJson(jsonObject.toString(), NVRPedestrianDetectConfig.class);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onResult(pedestrianDetectConfig);
                                    }
                                });
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(null, -1);
                    }
                });

            }
        });
    }

    /**
     * Sends the PIR motion config already stored in ipcInfo's detect config, and returns that same
     * object to onResult. getMotionPIRDetectConfig is the call that fills it.
     */
    @Override
    public void setMotionPIRDetectConfig(final int handle, final int channel, final NVRIPCInfo ipcInfo,
                              final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "setMotionPIRDetectConfig start.");
                final CameraDetectConfig detectConfig = ipcInfo.getDetectConfig();
                final MotionPIRDetectConfig motionPIRDetectConfig = detectConfig
                        .getMotionPIRDetectConfig();
                int ret = FosNVRJNI.SetMotionPIRDetectConfig(handle, channel,
                        motionPIRDetectConfig);
                Logger2.debug(logTag, "setMotionPIRDetectConfig end. result=" + ret);
                if (ret == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onResult(motionPIRDetectConfig);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onError(null, ret);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Reads a fresh config from the SDK and, on success, stores it in ipcInfo's detect config on
     * the worker thread before posting. The callback and any later setMotionPIRDetectConfig see
     * the same object.
     */
    @Override
    public void getMotionPIRDetectConfig(final int handle, final int channel, final NVRIPCInfo ipcInfo, final
    SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "getMotionPIRDetectConfig start.");
                final MotionPIRDetectConfig motionPIRDetectConfig = new MotionPIRDetectConfig();
                int ret = FosNVRJNI.GetMotionPIRDetectConfig(handle, channel,
                        motionPIRDetectConfig);
                Logger2.debug(logTag, "getMotionPIRDetectConfig end. result=" + ret);
                if (ret == 0) {
                    CameraDetectConfig detectConfig = ipcInfo.getDetectConfig();
                    detectConfig.setMotionPIRDetectConfig(motionPIRDetectConfig);
                    ipcInfo.setDetectConfig(detectConfig);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onResult(motionPIRDetectConfig);
                            }
                        }
                    });

                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onError(null, ret);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Command 36021 with the channel removes one IPC. bindDeviceChannels uses the same code to
     * clear an older binding.
     */
    public void deleteIpcChannel(int handle, int channel, SdkCallback cb) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonCommand(handle, 36021, json.toString(), cb);
    }

    /**
     * Command 28045 with the three disk settings as given. getDiskConfig reads them with 28047.
     */
    @Override
    public void setDiskConfig(int handle, int diskRewrite, int previewTime, int smartMode,
                              SdkCallback cb) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("diskRewrite", diskRewrite);
        dataMap.put("previewTime", previewTime);
        dataMap.put("smartMode", smartMode);
        sendJsonCommand(handle, 28045, new JSONObject(dataMap).toString(), cb);
    }

    /**
     * Formats with command 26039 through sendWithTimeout, using 60000 instead of the default send.
     * onSuccess receives the ret value, 0 or -21, so callers can tell the two apart.
     */
    public void formatSDCard(final int handle, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "formatSDCard start.");
                String param = new JSONObject().toString();
                JSONObject jsonObject = CameraCommandSender.sendWithTimeout(handle, 26039, param,
                        60000);
                Logger2.debug(logTag, "formatSDCard end.");
                if (jsonObject != null && !jsonObject.isNull("ret")) {
                    try {
                        final int ret = jsonObject.getInt("ret");
                        // -21 is handled like success
                        if (ret != 0 && -21 != ret) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) {
                                        cb.onFailure();
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) {
                                        cb.onSuccess(ret);
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A non-numeric "ret" is only printed, and no callback is posted.
                        e.printStackTrace();
                    }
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

    /**
     * Uses the ipc package's Response, whose result field holds the volume. Example: a success
     * with result 7 gives onResult(7).
     */
    public void getIpcVolume(final int handle, final int channel, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "getIPCVolume start.");
                com.fossdk.sdk.ipc.Response resp = new com.fossdk.sdk.ipc.Response();
                final int ret = FosNVRJNI.GetAudioVolume(handle, channel, 30000, resp);
                Logger2.debug(logTag, "getIPCVolume end.result=" + ret);
                if (cb != null) {
                    if (ret == 0) {
                        final int volume = resp.result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResult(volume);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(null, ret);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Logs in and refreshes the name, firmware version (stored as appVer) and hardware version
     * (stored as sysVer) of every IPC the NVR holds, one command 22025 per channel. No callback is
     * given, so failures are only logged. A failed login changes nothing.
     */
    public void refreshIpcInfos(final NVR nvr) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    List<NVRIPCInfo> ipcInfos = nvr.getNvripcInfos();
                    for (int i = 0; i < ipcInfos.size(); i++) {
                        Map<String, Object> param = new HashMap<String, Object>();
                        NVRIPCInfo ipcInfo = ipcInfos.get(i);
                        param.put("channel", ipcInfo.channel);
                        JSONObject jsonObject = CameraCommandSender.send(nvr.getSDKHandler(), 22025,
                                new JSONObject(param).toString());
                        Logger2.debug(logTag, "getDevInfo getDevInfo channel=" + ipcInfo.channel
                                + "  result=  " + loginResult + "jsonObject=  "
                                + (jsonObject == null ? "json is null" : jsonObject.toString()));
                        if (jsonObject != null && !jsonObject.isNull("ret")) {
                            try {
                                // Entries whose reply is missing or nonzero keep their old values,
                                // and the loop goes on with the next IPC.
                                if (jsonObject.getString("ret").equals("0")) {
                                    if (!jsonObject.isNull("devName")) {
                                        // The name is Base64-decoded with the platform default
                                        // charset, as in getDevInfo.
                                        ipcInfo.setDeviceName(new String(Base64.decode(
                                                jsonObject.getString("devName"), Base64.DEFAULT)));
                                    }
                                    if (!jsonObject.isNull("firmwareVersion")) {
                                        ipcInfo.appVer = jsonObject.getString("firmwareVersion");
                                    }
                                    if (!jsonObject.isNull("hardwareVersion")) {
                                        ipcInfo.sysVer = jsonObject.getString("hardwareVersion");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends any command code with "standardization" 1 and the channel. The code is used as given,
     * and the reply comes back through sendJsonCommand.
     */
    public void sendChannelCommand(int handle, int channel, int command, SdkCallback cb) {
        JSONObject json = new JSONObject();
        try {
            json.put("standardization", 1);
            json.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonCommand(handle, command, json.toString(), cb);
    }

    /**
     * Sends command 26027 with an empty object. resetIpcDevice sends the same code with a
     * channel.
     */
    public void resetDevice(final int handle, final CameraCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike resetIpcDevice, failures reach the caller as onFailure() with no code.
                boolean isSucces = false;
                Map<String, Object> param = new HashMap<String, Object>();
                JSONObject json = new JSONObject(param);
                Logger2.debug(logTag, "setResetDevice start.");
                JSONObject jsonObject = CameraCommandSender.send(handle, 26027, json.toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag, "setResetDevice result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSucces = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (cb != null) {
                    if (isSucces) {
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

    /**
     * Sends command 26189 with the caller's map plus cgiType, channel and standardization 1. The
     * map is changed in place, so these keys stay in it after the call. On success the whole reply
     * goes to onResult, and every other case ends in onError(null, -1).
     */
    public void sendNvrCgi(final int handle, final int cgiType, final int channel,
                           final HashMap params, final SdkCallback cb) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(logTag, "NVRZendevoCGI start.");
                // Keys the caller already set under these names are overwritten, and a non-null
                // map is required.
                params.put("cgiType", cgiType);
                params.put("channel", channel);
                params.put("standardization", 1);
                final JSONObject jsonObject = CameraCommandSender.send(handle, 26189,
                        new JSONObject(params).toString());
                if (jsonObject != null) {
                    Logger2.debug(logTag, "NVRZendevoCGI result=" + jsonObject.toString());
                    try {
                        if (!jsonObject.isNull("ret") && jsonObject.getString("ret").equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onResult(jsonObject);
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
                        cb.onError(null, -1);
                    }
                });
            }
        });
    }

}
