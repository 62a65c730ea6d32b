/*
 * Drives live viewing of one recorder channel. It logs in through a CameraSdkApi, opens the
 * channel's stream, and turns each asynchronous SdkCallback result into calls on the
 * LiveVideoCallback view, mapping login error codes to messages and, for some UID forms, retrying
 * with a generated password. It also starts and stops local MP4 recording, device audio and
 * two-way talk; their flags (recording, talkActive, requestInProgress, stopRequested) are shared
 * between methods and callbacks. It reads or sets flip and mirror and loads channel ability info.
 * A main-thread Handler runs a once-a-second status tick that the screen must start and stop.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StringUtil;

import log.Logger2;

import prefs.AppSettings;

import request.NvrCredentialsRequest;

import network.RequestManager;

import liveview.LiveVideoCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a single set of record and talk flags rather than one per channel, so that state is shared
 * by whatever channels callers pass in.
 */
public class LiveVideoFramePresenter {
    /**
     * Most callbacks check this for null before calling it, because SDK results can arrive at any
     * later time.
     */
    LiveVideoCallback view;
    /**
     * Always the FosNVRMethodImplToNVR made in the constructor; every device call in this class
     * goes through it.
     */
    CameraSdkApi nvrSdk;
    public LiveVideoFramePresenter(LiveVideoCallback over) {
        this.view = over;
        nvrSdk = new FosNVRMethodImplToNVR();
    }


    /**
     * Bound to the main looper, so statusRunnable runs on the UI thread whichever thread calls
     * startStatusTimer.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by startRecording to the device's video folder plus a generated file name and ".mp4";
     * the stop callback only repeats the close status when it is non-null.
     */
    private String recordPath;
    /**
     * Becomes true only in the start-record success callback. It is cleared by the stop-record
     * result or at once by releaseLiveVideo, and toggleRecording picks start or stop from it.
     */
    private boolean recording = false;

    /**
     * Each run reports recording status only while recording is true, then asks the view for the
     * current network speed.
     */
    private Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                if (view != null) {
                    view.recordingStatus();
                }
            }
            // Rescheduling happens before the speed query, so an exception thrown by the view
            // there does not stop later ticks; only stopStatusTimer ends the loop.
            handler.postDelayed(this, 1000);

            if (view != null) {
                view.getCurrNetFlowSpeed();
            }
        }
    };

    /**
     * Removing first keeps at most one pending copy, so calling this twice does not double the
     * tick rate.
     */
    public void startStatusTimer(){
        handler.removeCallbacks(statusRunnable);
        handler.post(statusRunnable);
    }
    public void stopStatusTimer(){
        handler.removeCallbacks(statusRunnable);
    }

    /**
     * A null recorder or channel -1 is ignored. Audio is closed only for recorders reporting
     * isLTNVR or isHHNVR, the same kinds that get openAudio after a successful open; talk is
     * closed for every recorder. NotInUIException is logged and swallowed.
     */
    public void closeLiveVideo(final NVR nvr, final int channel) {
        if (nvr == null || channel == -1)
            return;
        try {
            if (nvr.isLTNVR() || nvr.isHHNVR()) {
                closeAudio(nvr.getSDKHandler(), channel);
            }
            closeTalkChannel(nvr.getSDKHandler(), channel);
            // No callback is passed, so the connect state is set to -1 straight away rather than
            // on a confirmed close.
            nvrSdk.closeLiveVideo(channel, nvr, null);
            if(view != null){
                view.setConnectState(-1);
            }
        } catch (NotInUIException e) {
            Logger2.error("LiveVideoFramePresentor", "closeLiveVideo: NotInUIException", e);
        }
    }

    /**
     * Called when opening video returns 15 for a UID of the form checked there. It stops the local
     * session and sets a new password on the device for the current user name. On success it
     * enqueues an NvrCredentialsRequest with that name and password, then runs loginNvrAndOpen.
     * Both error callbacks are empty, so a failure leaves the view as releaseLiveVideo left it.
     */
    final void reloginAndOpen(final NVR nvr, final int streamType, final int channel) {
        releaseLiveVideo(nvr, channel);
        // The same 8-character value is captured by the callback, so the device and the enqueued
        // request get an identical password.
        final String password = StringUtil.randomString(8);
        // 通过接口修改密码
        nvrSdk.setNvrLogin(nvr, nvr.getUserName(), password, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                final NvrCredentialsRequest requestController = new NvrCredentialsRequest(nvr, nvr.getUserName(), password);
                RequestManager.getInstance()
                        .enqueue(RequestManager.createRequest(null, requestController).build());
                loginNvrAndOpen(channel, streamType, nvr);
            }

            @Override
            public void onLoginError(Object data, int errorcode) {

            }

            @Override
            public void onError(Object data, int errorcode) {

            }
        });
    }
    /**
     * Local teardown before a reopen. Recording and talk are stopped only if their flags say they
     * are on, and each flag is cleared at once instead of waiting for the SDK result. The view is
     * then told to stop drawing. view is called here without a null check, so it must be attached.
     */
    public void releaseLiveVideo(NVR nvrDevInfo, int channel) {
        if (nvrDevInfo == null || channel == -1)
            return;
        if (recording) {
            stopRecording(nvrDevInfo.getSDKHandler(), channel);
            recording = false;
        }
        if (talkActive) {
            closeTalkChannel(nvrDevInfo.getSDKHandler(), channel);
            talkActive = false;
        }
        view.stopLiveVideoView(nvrDevInfo);
    }
    /**
     * The image folder from CommonUtils.getImagePath is passed to the given surface only when
     * external storage is mounted and the path is non-empty. An unmounted card shows a toast
     * instead. The parameter named view hides the field of the same name.
     */
    public void setRecordSavePath(NVR nvrDevInfo, VideoSurfaceView_Nvr_GL view) {
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            String path = CommonUtils.getImagePath(nvrDevInfo);
            if (!TextUtils.isEmpty(path)) {
                view.setSavePath(path);
            }
        } else {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
        }
    }


    /*--------------------------------------------------------------------------------------
    *                             录像
    -------------------------------------------------------------------------------------*/
    public void startRecording(NVR nvrDevInfo, int channel) {
         // The path is kept in recordPath so later status callbacks can see that a recording path
         // exists.
         recordPath = CommonUtils.getVideoPath(nvrDevInfo) + CommonUtils.generateFileName() + ".mp4";
        if (TextUtils.isEmpty(recordPath)) {
            return;
        }
        // recording becomes true only in the success callback. onError and onLoginError leave it
        // false and tell the view nothing.
        nvrSdk.startRecord(nvrDevInfo.getSDKHandler(), channel, recordPath, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                recording = true;
                if (view != null)
                    view.recordOpenStatus();
            }

            @Override
            public void onError(Object data, int errorcode) {

            }

            @Override
            public void onLoginError(Object data, int errorcode) {

            }
        });
    }

    /**
     * Does nothing unless recording is true. The view gets recordCloseSatus immediately and again
     * when the SDK confirms. Only that confirmation clears recording, so after an error the flag
     * stays true.
     */
    public void stopRecording(int nvrSDKHandler, int channel) {
        if (!recording) {
            return;
        }

        if (view != null)
            view.recordCloseSatus();
        nvrSdk.stopRecord(nvrSDKHandler, channel, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                recording = false;
                if (view != null && recordPath != null) {
                    view.recordCloseSatus();
                }
            }

            @Override
            public void onError(Object data, int errorcode) {

            }

            @Override
            public void onLoginError(Object data, int errorcode) {

            }
        });
    }

    /*--------------------------------------------------------------------------------------
    *                             对讲                                  *
    -------------------------------------------------------------------------------------*/
    private NvrTalkSendPresenter talkSession = null;


    /**
     * The view is updated first, then any talkSession is stopped and dropped. Calling this again
     * with no session only repeats the view update.
     */
    public void stopTalk() {
        if (view != null)
            view.talkCloseStatus();
        if (talkSession != null) {
            talkSession.stop();
            talkSession = null;
        }
    }

    /**
     * The SDK takes a channel bit mask, so channel 3 is sent as 1 << 3 = 8. Both failure callbacks
     * report the same closeAudioFaild to the view.
     */
    public void closeAudio(int nvrSDKHandler, int channel) {

        nvrSdk.closeAudio(nvrSDKHandler, 1 << channel, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                if (view != null) {
                    view.closeAudioSuccess();
                }
            }

            @Override
            public void onError(Object data, int errorcode) {
                if (view != null)
                    view.closeAudioFaild();
            }

            @Override
            public void onLoginError(Object data, int errorcode) {
                if (view != null)
                    view.closeAudioFaild();
            }
        });
    }

    /**
     * Uses the same bit mask as closeAudio, for example channel 0 becomes 1; streamType is passed
     * through unchanged. This is called only after a stream opened with result 0 on LT or HH
     * recorders.
     */
    public void openAudio(int nvrSDKHandler, int channel,int streamType) {

        nvrSdk.openAudio(nvrSDKHandler, 1 << channel,streamType, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                if (view != null) {
                    view.openAudioSuccess();
                }
            }

            @Override
            public void onError(Object data, int errorcode) {
                if (view != null)
                    view.openAudioFaild();
            }

            @Override
            public void onLoginError(Object data, int errorcode) {
                if (view != null)
                    view.openAudioFaild();
            }
        });
    }


    /**
     * stopRequested is set before anything else so that a pending openTalk result is dropped, and
     * the local talkSession is torn down at once. The SDK close result resets talkActive, and on
     * success it also resets the view volume. A login error clears only the in-flight flag.
     */
    public void closeTalkChannel(int nvrSDKHandler, int channel) {
        stopRequested = true;
        stopTalk();
        if (requestInProgress && currentMode == lastMode) {
            return;
        }
        requestInProgress = true;
        nvrSdk.closeTalk(nvrSDKHandler, channel, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                requestInProgress = false;
                talkActive = false;
                //每次退出重置音量
                if (view != null)
                    view.ResetVolume();
            }

            @Override
            public void onError(Object data, int errorcode) {
                requestInProgress = false;
                talkActive = false;
            }

            @Override
            public void onLoginError(Object data, int errorcode) {
                requestInProgress = false;
            }
        });


    }

    /**
     * requestInProgress is shared by startTalk and closeTalkChannel. Every callback path of the stop
     * request clears it.
     */
    private boolean requestInProgress = false;

    private int currentMode = 1;

    /**
     * Starts true. startTalk clears it and closeTalkChannel sets it, and openTalk's result is
     * ignored while it is true.
     */
    private boolean stopRequested = true;

    /**
     * Read by releaseLiveVideo to decide whether talk must be closed; closeTalkChannel's result
     * and error both reset it.
     */
    private boolean talkActive = false;
    private int lastMode = -1;

    /**
     * Clears stopRequested before the SDK call. If closeTalkChannel runs before the result comes
     * back, the result is dropped.
     */
    public void startTalk(int nvrSDKHandler, int channel) {
        // Any exception thrown while issuing the request clears requestInProgress, so later start
        // or stop calls are not blocked by it.
        try {
            stopRequested = false;
            if (requestInProgress && currentMode == lastMode) {
                return;
            }
            requestInProgress = true;
            nvrSdk.openTalk(nvrSDKHandler, channel, new SdkCallback() {
                @Override
                public void onResult(Object data) {
                    // This return leaves requestInProgress set. Only the later closeTalkChannel
                    // callback or an error clears it.
                    if (stopRequested) {
                        return;
                    }
                    // talkActive is set only here, after the stopRequested check, so a talk
                    // stopped while its open was pending is never marked active.
                    talkActive = true;
                    requestInProgress = false;
                    if (view != null)
                        view.talkOpenStatus();

                }

                @Override
                public void onError(Object data, int errorcode) {
                    // A failure toast is shown only while a view is attached, though the toast
                    // itself does not go through the view.
                    requestInProgress = false;
                    if (view != null)
                        ToastUtil.showCenterToast(R.string.s_open_fail);

                }

                @Override
                public void onLoginError(Object data, int errorcode) {
                    requestInProgress = false;
                }
            });
        } catch (Exception e) {
            requestInProgress = false;
            e.printStackTrace();
        }
    }


    /**
     * Reopens a channel. It first closes the current stream, and only in that close's success
     * callback does it reset the connect state, tear down recording and talk, and log in again. If
     * the close reports an error, nothing is reopened.
     */
    public void openLiveVideo(final NVR nvrDevInfo, final int channel, final int streamType) {
        try {
            nvrSdk.closeLiveVideo(channel, nvrDevInfo, new SdkCallback() {
                @Override
                public void onResult(Object data) {
                    if (view != null) {
                        view.setConnectState(-1);
                    }
                    releaseLiveVideo(nvrDevInfo, channel);
                    loginNvrAndOpen(channel, streamType, nvrDevInfo);
                }

                @Override
                public void onLoginError(Object data, int errorcode) {

                }

                @Override
                public void onError(Object data, int errorcode) {

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the connecting view and logs in. On success it starts drawing, opens the stream, then
     * loads channel abilities; loadChannelAbility runs right after openLiveVideo is issued, not
     * after it returns. A null recorder or channel -1 is ignored, but view is used unchecked on
     * the first step.
     */
    public void loginNvrAndOpen(final int channel, final int streamType, final NVR nvrDevInfo) {
        if (nvrDevInfo == null || channel == -1) {
            return;
        }
        view.showConnectingView(nvrDevInfo.getDeviceName());
        Logger2.info("LiveVideoFramePresentor", "FosNVRJNI.loginNVR start. nvrSDKHandler=" + nvrDevInfo.getSDKHandler());
        nvrSdk.loginNVR(nvrDevInfo, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                // The login result is the recorder used for the stream and audio handles, while
                // nvrDevInfo is still used for the password, UID and MAC checks below.
                final NVR loginNvr = (NVR) data;
                if (view != null)
                    view.startDrawVideoData(nvrDevInfo);
                try {
                    Logger2.info("LiveVideoFramePresentor", "FosNVRJNI.openLiveVideo start. nvrSDKHandler=" + nvrDevInfo.getSDKHandler());
                    nvrSdk.openLiveVideo(channel, streamType, loginNvr, new SdkCallback() {
                        @Override
                        public void onResult(Object data) {
                            if (view == null) {
                                return;
                            }
                            if (view != null) {
                                view.setConnectState(1);
                            }
                            // The chosen stream type is saved under "nvr_stream_type_" plus the
                            // MAC of each IPC entry on this channel, so the setting is kept per
                            // camera.
                            if (loginNvr.getNvripcInfos().size() > 0) {
                                for (NVRIPCInfo ipcInfo : loginNvr.getNvripcInfos()) {
                                    if (ipcInfo.channel == channel)
                                        new AppSettings(ZendevoApplication
                                                .getInstance())
                                                .putIntValue(
                                                        "nvr_stream_type_"
                                                                + ipcInfo.macAddr,
                                                        streamType);
                                }
                            }
                            Logger2.info("LiveVideoFramePresentor", "FosNVRJNI.openLiveVideo end. nvrSDKHandler=" + nvrDevInfo.getSDKHandler());
                            // data is cast to int, so the SDK must deliver an Integer here. 0
                            // leads to the success path, 15 to the re-credential path, and any
                            // other value changes nothing beyond the connect state already set.
                            int openVideoResult = (int) data;
                            if (openVideoResult == 0) {
                                // An empty stored password sends the view to the
                                // change-credentials screen even though video opened, and
                                // onOpenVideoSucc is not called.
                                if (!nvrDevInfo.getPassword().equals("")) {
                                    if (nvrDevInfo.isLTNVR() || nvrDevInfo.isHHNVR()) {
                                        openAudio(loginNvr.getSDKHandler(), channel, streamType);
                                    }
                                    view.onOpenVideoSucc(nvrDevInfo.getSDKHandler());
                                    return;
                                }
                                view.forwardChangeUserOrPassword(nvrDevInfo.getMacAddr());
                            }else if(15 == openVideoResult){
                                if ((!TextUtils.isEmpty(
                                        nvrDevInfo.getUid()) && nvrDevInfo
                                        .getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))) {
                                    reloginAndOpen(nvrDevInfo, streamType, channel);
                                }else{
                                    view.forwardChangeUserOrPassword(nvrDevInfo.getMacAddr());
                                }
                            }
                        }


                        @Override
                        public void onError(Object data, int errorcode) {
                            if (view != null)
                                view.onOpenVideoFaild(R.string.s_open_fail);
                        }

                        @Override
                        public void onLoginError(Object data, int errorcode) {

                        }
                    });
                } catch (NotInUIException e) {
                    Logger2.error("LiveVideoFramePresentor", "openLiveVideo: NotInUIException", e);
                }
                loadChannelAbility(nvrDevInfo, channel);
            }

            @Override
            public void onError(Object data, int errorcode) {
                if (view != null)
                    view.onOpenVideoFaild(R.string.s_login_fail);
            }

            @Override
            public void onLoginError(Object data, int errorcode) {
                // Every failed login releases the connection first; the error code then picks the
                // message, and only code 3 branches on the UID form.
                nvrSdk.releaseConnection(nvrDevInfo);
                switch (errorcode) {
                    // For the C–J UID form, a stored password equal to the one generatePassword
                    // returns for the UID shows the reset note. Otherwise the login failure is
                    // shown and the generated password is written into nvrDevInfo without starting
                    // another login.
                    case 3:
                        //验证用户名和密码
                        //判断uid
                        if ((!TextUtils.isEmpty(
                                nvrDevInfo.getUid()) && nvrDevInfo
                                .getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))
                                ) {

                            String password = IvyCryptoJni
                                    .generatePassword(nvrDevInfo.getUid());
                            if (nvrDevInfo.getPassword().equals(password)) {
                                if (view != null) {
                                    view.onOpenVideoFaild(R.string.connect_fail_reset_note);
                                }
                                return;
                            } else {
                                if (view != null) {
                                    view.onOpenVideoFaild(R.string.s_login_fail);
                                }
                                nvrDevInfo.setPassword(IvyCryptoJni.generatePassword(nvrDevInfo.getUid()));
                                return;
                            }

                        } else if (
                                !TextUtils.isEmpty(nvrDevInfo.getUid()) && nvrDevInfo.getUid()
                                        .matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
                            String password = IvyCryptoJni.generatePassword(nvrDevInfo.getUid());
                            if (!nvrDevInfo.getPassword().equals(password)) {
                                nvrDevInfo.setUserName("admin");
                                nvrDevInfo.setPassword(password);
                                nvrSdk.releaseConnection(nvrDevInfo, new SdkCallback() {
                                    @Override
                                    public void onResult(Object data) {
                                        loginNvrAndOpen(channel, streamType, nvrDevInfo);
                                    }

                                    @Override
                                    public void onError(Object data, int errorcode) {

                                    }

                                    @Override
                                    public void onLoginError(Object data, int errorcode) {

                                    }
                                });

                            } else {
                                if (view != null) {
                                    view.onOpenVideoFaild(R.string.s_err_userorpwd);
                                    //验证用户名和密码
                                    view.forwardConfirmUserOrPassword(nvrDevInfo.getMacAddr());
                                }
                            }
                            return;
                        }


                        // Any other UID with code 3 gets the wrong-credentials message and the
                        // confirm screen.
                        if (view != null) {
                            view.onOpenVideoFaild(R.string.s_err_userorpwd);
                            //验证用户名和密码
                            view.forwardConfirmUserOrPassword(nvrDevInfo.getMacAddr());
                        }
                        break;
                    // Codes 2 and 6 share the refused message; every unlisted code falls through
                    // to the generic login failure.
                    case 2:
                    case 6:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_err_login_refused);
                        break;
                    case 11:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_login_timeout);
                        break;
                    case 8:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_exceed_max_user);
                        break;
                    case 14:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_camera_outline);
                        break;
                    case 7:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.basestation_status_locked);
                        break;
                    case 16:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.fs_setup_permission_err);
                        break;
                    default:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_login_fail);
                        break;
                }

            }
        });
    }

    /**
     * Runs the same login and open sequence as loginNvrAndOpen without its info logging. On code 3
     * it only shows the wrong-credentials message and never sends the view to the confirm screen.
     * Its generated-password retry calls loginNvrAndOpen, so a second failure follows that
     * method's handling.
     */
    public void connectNvr(final int channel, final int streamType, final NVR nvrDevInfo) {
        if (nvrDevInfo == null || channel == -1) {
            return;
        }
        view.showConnectingView(nvrDevInfo.getDeviceName());
        nvrSdk.loginNVR(nvrDevInfo, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                final NVR loginNvr = (NVR) data;
                if (view != null)
                    view.startDrawVideoData(nvrDevInfo);

                try {
                    nvrSdk.openLiveVideo(channel, streamType, loginNvr, new SdkCallback() {
                        @Override
                        public void onResult(Object data) {
                            if (view == null) {
                                return;
                            }
                            if (view != null) {
                                view.setConnectState(1);
                            }
                            if (loginNvr.getNvripcInfos().size() > 0) {
                                for (NVRIPCInfo ipcInfo : loginNvr.getNvripcInfos()) {
                                    if (ipcInfo.channel == channel)
                                        new AppSettings(ZendevoApplication
                                                .getInstance())
                                                .putIntValue(
                                                        "nvr_stream_type_"
                                                                + ipcInfo.macAddr,
                                                        streamType);
                                }
                            }
                            int openVideoResult = (int) data;
                            if (openVideoResult == 0) {
                                if (!nvrDevInfo.getPassword().equals("")) {
                                    if (nvrDevInfo.isLTNVR() || nvrDevInfo.isHHNVR()) {
                                        openAudio(loginNvr.getSDKHandler(), channel, streamType);
                                    }
                                    view.onOpenVideoSucc(nvrDevInfo.getSDKHandler());
                                    return;
                                }
                                view.forwardChangeUserOrPassword(nvrDevInfo.getMacAddr());
                            }else if(15 == openVideoResult){
                                if ((!TextUtils.isEmpty(
                                        nvrDevInfo.getUid()) && nvrDevInfo
                                        .getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))) {
                                    reloginAndOpen(nvrDevInfo, streamType, channel);
                                }else{
                                    view.forwardChangeUserOrPassword(nvrDevInfo.getMacAddr());
                                }
                            }
                        }


                        @Override
                        public void onError(Object data, int errorcode) {
                            if (view != null)
                                view.onOpenVideoFaild(R.string.s_open_fail);
                        }

                        @Override
                        public void onLoginError(Object data, int errorcode) {

                        }
                    });
                } catch (NotInUIException e) {
                    Logger2.error("LiveVideoFramePresentor", "openLiveVideo: NotInUIException", e);
                }
                loadChannelAbility(nvrDevInfo, channel);
            }

            @Override
            public void onError(Object data, int errorcode) {
                if (view != null)
                    view.onOpenVideoFaild(R.string.s_login_fail);
            }


            @Override
            public void onLoginError(Object data, int errorcode) {
                nvrSdk.releaseConnection(nvrDevInfo);
                switch (errorcode) {
                    case 3:
                        //验证用户名和密码
                        //判断uid
                        if ((!TextUtils.isEmpty(
                                nvrDevInfo.getUid()) && nvrDevInfo
                                .getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))
                                ) {

                            String password = IvyCryptoJni
                                    .generatePassword(nvrDevInfo.getUid());
                            if (nvrDevInfo.getPassword().equals(password)) {
                                if (view != null) {
                                    view.onOpenVideoFaild(R.string.connect_fail_reset_note);
                                }
                                return;
                            } else {
                                if (view != null) {
                                    view.onOpenVideoFaild(R.string.s_login_fail);
                                }
                                nvrDevInfo.setPassword(IvyCryptoJni.generatePassword(nvrDevInfo.getUid()));
                                return;
                            }

                        } else if (
                                !TextUtils.isEmpty(nvrDevInfo.getUid()) && nvrDevInfo.getUid()
                                        .matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
                            String password = IvyCryptoJni.generatePassword(nvrDevInfo.getUid());
                            if (!nvrDevInfo.getPassword().equals(password)) {
                                nvrDevInfo.setUserName("admin");
                                nvrDevInfo.setPassword(password);
                                nvrSdk.releaseConnection(nvrDevInfo, new SdkCallback() {
                                    @Override
                                    public void onResult(Object data) {
                                        loginNvrAndOpen(channel, streamType, nvrDevInfo);
                                    }

                                    @Override
                                    public void onError(Object data, int errorcode) {

                                    }

                                    @Override
                                    public void onLoginError(Object data, int errorcode) {

                                    }
                                });

                            } else {
                                if (view != null) {
                                    view.onOpenVideoFaild(R.string.s_err_userorpwd);
                                }
                            }
                            return;
                        }


                        if (view != null) {
                            view.onOpenVideoFaild(R.string.s_err_userorpwd);

                        }
                        break;
                    case 2:
                    case 6:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_err_login_refused);
                        break;
                    case 11:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_login_timeout);
                        break;
                    case 8:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_exceed_max_user);
                        break;
                    case 14:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_camera_outline);
                        break;
                    case 7:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.basestation_status_locked);
                        break;
                    case 16:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.fs_setup_permission_err);
                        break;
                    default:
                        if (view != null)
                            view.onOpenVideoFaild(R.string.s_login_fail);
                        break;
                }


            }
        });

    }

    /**
     * If the recorder's ability info is not loaded yet, it is fetched first and the per-channel
     * check runs in the result. Either way, channel info is fetched only when per-channel
     * abilities are supported and the channel's camera lacks product info; if that info already
     * exists, the view is told directly. Fetch errors are silent.
     */
    public void loadChannelAbility(final NVR nvr, final int channel) {
        if (nvr == null) {
            return;
        }
        if (nvr.getmNVRaAbility() == null) {
            nvrSdk.getNVRProductAllInfoNEW(nvr, new SdkCallback() {
                @Override
                public void onResult(Object data) {
                    if (nvr.isSupportChannelGetAbility()) {
                        // 支持按通道获取能力集
                        Camera camera = nvr.getNVRIPCInfo(channel);
                        if (camera != null) {
                            if (camera.getProductAllInfo() == null) {
                                loadChannelProductInfo(nvr, channel);
                            } else {
                                if (view != null)
                                    view.getNVRChannelProductAllInfoSuccess(nvr, channel);
                            }
                        }
                    }


                }

                @Override
                public void onError(Object data, int errorcode) {

                }

                @Override
                public void onLoginError(Object data, int errorcode) {

                }
            });
        } else {
            if (nvr.isSupportChannelGetAbility()) {
                // 支持按通道获取能力集
                Camera camera = nvr.getNVRIPCInfo(channel);
                if (camera != null) {
                    if (camera.getProductAllInfo() == null) {
                        loadChannelProductInfo(nvr, channel);
                    } else {
                        if (view != null)
                            view.getNVRChannelProductAllInfoSuccess(nvr, channel);
                    }
                }
            }
        }

    }

    /**
     * Reports success to the view only; both error callbacks are empty, so the view hears nothing
     * on failure.
     */
    public void loadChannelProductInfo(final NVR nvr, final int channel) {
        if (nvr == null) {
            return;
        }
        nvrSdk.getNVRChannelProductAllInfo(nvr, channel, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                if (view != null)
                    view.getNVRChannelProductAllInfoSuccess(nvr, channel);
            }

            @Override
            public void onError(Object data, int errorcode) {

            }

            @Override
            public void onLoginError(Object data, int errorcode) {

            }
        });

    }

    /**
     * 获取翻转和镜像信息
     *
     * @param nvr
     * @param channel
     */
    public void loadFlipAndMirror(final NVR nvr, int channel) {
        nvrSdk.getFlipMirror(nvr, channel, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                if (data == null) {
                    return;
                }
                // The result is cast to JSONObject. Absent or null keys count as 0, and a
                // malformed value is printed and drops both view updates, because the exception
                // comes before them.
                JSONObject jsonObj = (JSONObject) data;
                try {
                    int flip = !jsonObj.isNull("flip") ? jsonObj
                            .getInt("flip") : 0;
                    int mirror = !jsonObj.isNull("mirror") ? jsonObj
                            .getInt("mirror") : 0;
                    if (view != null) {
                        view.loadMirroView(mirror);
                        view.loadFlipView(flip);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Object data, int errorcode) {

            }

            @Override
            public void onLoginError(Object data, int errorcode) {

            }
        });

    }

    /**
     * 设置翻转
     *
     * @param nvr
     * @param channel
     * @param flipState
     */
    public void setFlip(NVR nvr, final int channel, final int flipState) {
        // On success the view shows the requested state; on an error it shows the opposite. For
        // example, a failed request for 1 displays 0 and a failed request for 0 displays 1. Login
        // errors change nothing.
        nvrSdk.setFlip(nvr, channel, flipState, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                if (view != null)
                    view.loadFlipView(flipState);
            }

            @Override
            public void onError(Object data, int errorcode) {
                if (view != null)
                    view.loadFlipView(flipState == 1 ? 0 : 1);
            }

            @Override
            public void onLoginError(Object data, int errorcode) {

            }
        });
    }

    /**
     * 设置镜像
     *
     * @param nvr
     * @param channel
     * @param mirrState
     */
    public void setMirror(NVR nvr, final int channel, final int mirrState) {
        // Uses the same rule as setFlip: success shows mirrState, an error shows the other of 0
        // and 1, and a login error leaves the view as it was.
        nvrSdk.setMirror(nvr, channel, mirrState, new SdkCallback() {
            @Override
            public void onResult(Object data) {
                if (view != null)
                    view.loadMirroView(mirrState);
            }

            @Override
            public void onError(Object data, int errorcode) {
                if (view != null)
                    view.loadMirroView(mirrState == 1 ? 0 : 1);
            }

            @Override
            public void onLoginError(Object data, int errorcode) {

            }
        });
    }

    /**
     * Stops when recording is true. Otherwise it requires mounted storage and at least 250 MiB
     * free before starting; 250*1024*1024 = 262144000 bytes, which fits in an int before being
     * widened to long.
     */
    public void toggleRecording(NVR nvrDevInfo, int channel) {
        if (recording) {
            stopRecording(nvrDevInfo.getSDKHandler(), channel);
        } else {
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
                return;
            }
            long availableSize = ScreenSizeHelper.getAvailableStorage();
            long lessThanSize = 250*1024*1024;
            if (availableSize < lessThanSize) {
                ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
                return;
            }
            startRecording(nvrDevInfo, channel);
        }
    }
}
