package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.WifiDetail;
import com.ivyio.sdk.OpenPlaybackArgs;
import com.ivyio.sdk.PlaybackVideoInfo;
import java.util.ArrayList;
import java.util.HashMap;

import sdkcommand.CameraCommandSender;
import sdkcommand.CommandRunner;
import sdkcommand.SdkResponse;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * Each operation returns to the caller at once. The camera call runs on an ActivityStack executor,
 * and the outcome is posted through mainHandler, so CameraCallback methods are invoked on the main
 * thread and never on the worker thread.
 */
public class FosSDKMethodImpl implements CameraSdkApi2
{
    ArrayList itemList;
    /**
     * Bound to the main looper explicitly rather than to the constructing thread's looper, so
     * posting works even if this object is created on a thread with no Looper.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callCount = 0;


    @Override
    public void getAutoVideoCall(int handle, CameraCallback callback)
    {
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The request always targets channel 0. Example: the data sent is {"channel":0}.
                HashMap map = new HashMap();
                map.put("channel",0);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("","getAutoVideoCall data:"+data);
                JSONObject result = CameraCommandSender.sendCommand(handle, 26193, data);
                boolean isReceiveResult = false;
                if(null != result)
                {
                    Logger2.debug("FosSDKMethodImpl","getAutoVideoCall result="+result.toString());
                    if(result.isNull("ret") != true)
                    {
                        try {
                            // org.json's getString turns a numeric ret into its text, so a reply
                            // of either 0 or "0" passes the equals("0") check below.
                            String ret = result.getString("ret");
                            if(ret.equals("0") == true)
                            {
                                isReceiveResult = true;
                                if(result.isNull("enable") != true)
                                {
                                    // If "enable" is present but not a number, getInt throws after
                                    // isReceiveResult is already true, so the catch falls through
                                    // to the shared tail and the caller receives onSuccess with
                                    // the whole result object instead of an Integer.
                                    final int enable = result.getInt("enable");
                                    mainHandler.post(new Runnable() {

                                        @Override
                                        public void run() {

                                            callback.onSuccess(enable);

                                        }
                                    });
                                }
                                // This return skips the shared tail below, so a normal success
                                // delivers exactly one callback. The tail runs only when ret is
                                // missing or not "0", when the reply is null, or when a
                                // JSONException is thrown.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(callback != null)
                {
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
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl","alexaSleep start.");
                // An empty object is sent, so the data string is "{}".
                JSONObject jsonObject = new JSONObject();
                String data = jsonObject.toString();
                final JSONObject result = CameraCommandSender.sendCommand(handle, 34035, data);
                Logger2.debug("FosSDKMethodImpl","alexaSleep end.");
                // Both a null reply and a missing ret are reported as onFailure. Only ret equal to
                // "0" reports success, and it passes the full reply object.
                if(result != null && result.isNull("ret") != true)
                {
                    try {
                        String ret = result.getString("ret");
                        if(ret.equals("0") == true)
                        {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The callback is checked on the main thread, inside the
                                    // posted runnable, rather than before posting.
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
    public void requestChannelInfo(int handlerNo, CameraCallback callback)
    {
        // Only the payload is built on the calling thread. The blocking command runs later inside
        // sendJsonRequest. Example: the data sent is {"channel":0}.
        int cmd = 24118;
        HashMap hashMap = new HashMap();
        hashMap.put("channel", 0);
        JSONObject params = new JSONObject(hashMap);
        String data = params.toString();
        sendJsonRequest(handlerNo, cmd, data, callback);
    }
    @Override
    public void setCameraStreamIndex(Camera camera, int streamIndex, CameraCallback callback) {
        // The task receives this instance together with the camera, stream index and callback, and
        // it runs on BackgroundExecutor.
        ActivityStack.BackgroundExecutor.execute(new CloseSendLiveTask(this,camera,streamIndex,callback));
    }

    @Override
    public void stopPTZCruise(int handlerNo, CameraCallback callback)
    {
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("FosSDKMethodImpl","stopPTZCruise start.");
                // The native stop call blocks this worker thread until it returns. Only a return
                // value of 0 is success, and success carries no payload.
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
    public void getCameraParams(Camera camera, CameraCallback callback)
    {
        // This method does no work itself. The named task runs on BackgroundExecutor, and it
        // reports to the callback.
        ActivityStack.BackgroundExecutor.execute(new SetMusicPlayNextTask(this,camera,callback));
    }

    @Override
    public void executeWithString(final Camera camera,final String firmwareFilePath,final CameraCallback callback) {

        // upgradeAudioFile runs on a BackgroundExecutor thread, so the caller's thread is not held
        // while it runs.
        ActivityStack.BackgroundExecutor.execute(() -> upgradeAudioFile(camera,firmwareFilePath,callback));

    }

    @Override
    public void netSnapPicture(final int handlerNo,final String filePath, final CameraCallback callback)
    {
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info("FosSDKMethodImpl","netSnapPicture start");
                // Blocks this worker thread until the native snapshot call returns, with 15000
                // passed through as its third argument. Only 0 is success, and success carries no
                // payload.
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

    /**
     * Runs on PlaybackExecutor rather than BackgroundExecutor, so playback opening queues behind
     * other playback work and not behind ordinary settings commands.
     */
    @Override
    public void openPlaybackVideo(final Camera camera,final OpenPlaybackArgs openPBVideoReq,final CameraCallback callback)
    {
        ActivityStack.PlaybackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // OpenPBVideoEx is attempted only after login returns 0. The handler number is
                // read after login so the native call uses the handle that login left on the
                // camera.
                int loginResult = camera.login();
                if(loginResult==0)
                {
                    // The native call fills this object in place. On success the same instance is
                    // handed to onSuccess.
                    final PlaybackVideoInfo img = new PlaybackVideoInfo();
                    Logger2.info("FosSDKMethodImpl","FosSdkJNI.openPBVideo before handlerNO=="+camera.getHandlerNO()+",uid=="+camera.getIpcUid());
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
                    // The login code is logged here because the callback carries no failure
                    // detail.
                    Logger2.error("FosSDKMethodImpl","openPBVideo loginResult="+loginResult);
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
    public void getMute(int handlerNo, CameraCallback callback)
    {

        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // No fields are added, so the command 24122 is sent with "{}".
                HashMap map = new HashMap();
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("","getMute data:"+data);
                JSONObject result = CameraCommandSender.sendCommand(handlerNo, 24122, data);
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
                                    // A non-numeric "enable" throws here with isReceiveResult
                                    // already true, so the tail then reports onSuccess(-1).
                                    // Callers must treat -1 as "answered, but no usable value".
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
    public void getCameraConfig(Camera camera, final CameraCallback callback) {

        ActivityStack.BackgroundExecutor.execute(new CloseVideoCallAudioTask(this,camera,callback));
    }

    /**
     * Shared path for commands whose reply needs no field parsing. A resultCode of 0 is the only
     * success value, and sdkResponse.data goes to onSuccess unchanged. The JSON payload must
     * already be built by the caller.
     */
    public void sendJsonRequest(final int handle,final int cmd,final String jsonData,final CameraCallback callback)
    {
        ActivityStack.BackgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final SdkResponse sdkResponse = CommandRunner.runCommand(handle,cmd,jsonData);
                if(callback != null)
                {
                    // Any nonzero resultCode is reported as onFailure, with no code passed on to
                    // the caller.
                    if( sdkResponse.resultCode == 0)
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
    public void getDeviceStatus(Camera camera, final CameraCallback callback) {
        ActivityStack.BackgroundExecutor.execute(new PushConfigTask(this,camera,callback));
    }


    @Override
    public void getDeviceTime(final Camera camera, final CameraCallback callback) {

        // Also uses PlaybackExecutor, so this task is ordered with the playback operations above.
        ActivityStack.PlaybackExecutor.execute(new DownloadRecordCancelTask2(this,camera,callback));

    }

    @Override
    public void setH264H265Resolution(final int handle,final int enable, CameraCallback callback)
    {
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Starts false so that a null reply, a missing ret, a non-"0" ret or a parse error
                // all end in onFailure.
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Example: enable 1 is sent to command 34065 as {"enable":1}.
                map.put("enable",enable);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setSwitchh264h265Resoluation start.");
                JSONObject result = CameraCommandSender.sendCommand(handle, 34065, data);
                if(result != null)
                {
                    Logger2.debug("FosSDKMethodImpl","setSwitchh264h265Resoluation result="+result.toString());
                    if(result.isNull("ret") != true) {
                        try {
                            String ret = result.getString("ret");
                            // Only the exact string "0" counts as success. Any other ret value,
                            // such as a negative code, leaves isSuccess false.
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
                                // Success carries no payload, so callers cannot read back the
                                // value the camera applied.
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
    public void getRecordSchedule(Camera camera, CameraCallback callback) {
        ActivityStack.BackgroundExecutor.execute(new GetWdrModeTask(this,camera,callback));
    }

    public void refreshCamera(Camera camera, CameraCallback callback)
    {

        // The task receives this instance, the camera and the callback, and it runs on
        // BackgroundExecutor.
        ActivityStack.BackgroundExecutor.execute(new EmptyResultTask(this,camera,callback));
    }

    @Override
    public void setWifiConfig(Camera camera, WifiDetail wifiDetail, String prewifi4G_ESSID, CameraCallback callback) {

        // prewifi4G_ESSID is passed through to the task unchanged, along with wifiDetail.
        ActivityStack.BackgroundExecutor.execute(new SetWifiSettingTask(this,camera,wifiDetail,prewifi4G_ESSID,callback));
    }

    @Override
    public void getWifiList(Camera camera, CameraCallback callback) {
        ActivityStack.BackgroundExecutor.execute(new PortInfoTask(this,camera,callback));
    }

    @Override
    public void getRecordStreamType(final int handle,CameraCallback callback)
    {
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                map.put("channel",0);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("","getRecordStreamType data:"+data);
                // Same request shape as getAutoVideoCall, {"channel":0}, but sent as command 28065
                // and reading "streamType" from the reply.
                JSONObject result = CameraCommandSender.sendCommand(handle, 28065, data);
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
                                    // A non-numeric "streamType" throws here with isReceiveResult
                                    // already true, so the tail reports onSuccess(-1) rather than
                                    // onFailure.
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
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                // HashMap iteration order is unspecified, so the key order in the JSON text may
                // vary between runs. The receiver must look fields up by name.
                HashMap map = new HashMap();
                // The field names on the wire differ from the LeaveMsgInfo field names, for
                // example LeaveMsgType is sent as "msgType" and LeaveMsgRingtone as "ringType".
                map.put("enable",leaveMsgInfo.isEnable);
                map.put("msgType",leaveMsgInfo.LeaveMsgType);
                map.put("ringType",leaveMsgInfo.LeaveMsgRingtone);
                map.put("existAudioFile",leaveMsgInfo.isExistAudiofile);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setVoiceLeaveMessageInfo start.");
                final JSONObject result = CameraCommandSender.sendCommand(handle, 24110, data);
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
                                // Unlike the other setters, this passes the full reply object to
                                // the caller.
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
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Example: interval 30 is sent to command 34061 as {"interval":30}. Success
                // carries no payload.
                map.put("interval",interval);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setAlarmPushInterval start.");
                final JSONObject result = CameraCommandSender.sendCommand(handle, 34061, data);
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
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                HashMap map = new HashMap();
                // Example: volume 5 is sent to command 24106 as {"volume":5}. Success carries no
                // payload.
                map.put("volume",volume);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","set_speak_volume start.");
                final JSONObject result = CameraCommandSender.sendCommand(handle, 24106, data);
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
        // The payload carries only the source index. Example: src 1 gives {"src":1}, sent as
        // command 24116.
        int cmd = 24116;
        HashMap hashMap = new HashMap();
        hashMap.put("src", src);
        JSONObject params = new JSONObject(hashMap);
        String data = params.toString();
        sendJsonRequest(handle, cmd, data, callback);
    }

    @Override
    public  void getPTZCruiseSchedule(final int handle, final CameraCallback callback) {
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                // The "cmd" value inside the JSON is separate from the command id 26029 passed to
                // sendCommand. Both are sent.
                HashMap map = new HashMap();
                map.put("cmd", 58);
                map.put("channel", 0);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","GetPTZCruiseSchedule start.");
                final JSONObject result = CameraCommandSender.sendCommand(handle, 26029, data);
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
                                // On success the whole reply is passed back, and the caller reads
                                // the schedule fields from it.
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
    public void getSnapshotConfig(Camera camera, final CameraCallback callback) {

        ActivityStack.BackgroundExecutor.execute(new AudioAlarmConfigTask(this,camera,callback));
    }

    public void setCameraName(Camera camera, String cameraName, CameraCallback callback)
    {
        // cameraName is passed through to the task unchanged.
        ActivityStack.BackgroundExecutor.execute(new SetAlarmRecordTimeConfigTask(this,camera,cameraName,callback));
    }

    @Override
    public void setCameraMode2(Camera camera, int mode, CameraCallback callback) {
        // Queued with submit, so any returned Future is discarded. The outcome reaches the caller
        // only through the callback.
        ActivityStack.BackgroundExecutor.submit(new GetWifiListTask(this,camera,mode,callback));
    }


    @Override
    public void getCameraStatus2(Camera camera, CameraCallback callback) {
        ActivityStack.BackgroundExecutor.execute(new GetAlarmRecordAudioTask(this,camera,callback));
    }



    @Override
    public void getAlarmConfig(Camera camera, CameraCallback callback) {
        // Queued with submit, so any returned Future is discarded. The outcome reaches the caller
        // only through the callback.
        ActivityStack.BackgroundExecutor.submit(new DoorbellReleaseTask(this,camera,callback));
    }

    @Override
    public void getMotionConfig(Camera camera, CameraCallback callback){
        ActivityStack.BackgroundExecutor.execute(new ActiveKVSConfigTask(this,camera,callback));
    }

    public void setBellKeyBellTime(final int handle, final int break_time,CameraCallback callback) {
        ActivityStack.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap map = new HashMap();
                // The parameter break_time is sent under the key "duration". Example: 10 gives
                // {"duration":10}.
                map.put("duration",break_time);
                JSONObject jsonObject = new JSONObject(map);
                String data = jsonObject.toString();
                Logger2.debug("FosSDKMethodImpl","setBellKeyBellTime start.");
                final JSONObject result = CameraCommandSender.sendCommand(handle, 28075, data);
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
                                // Success passes the full reply object, not null.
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
    public void getDeviceInfo(final Camera camera, final CameraCallback callback) {
        // fetchBatteryStatus runs on a BackgroundExecutor thread rather than on the caller's
        // thread.
        ActivityStack.BackgroundExecutor.execute(() -> fetchBatteryStatus(camera, callback));

    }


}
