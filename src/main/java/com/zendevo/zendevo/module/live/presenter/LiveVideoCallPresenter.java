/*
 * Runs one camera's live view with listen and talk audio, and pushes every result to the attached
 * LiveVideoView2. loginCamera logs in through the SDK wrapper, then onLoginSuccessOpenVideo opens
 * the stream and checkCameraStatus starts the follow-up checks: product info, firmware upgrades,
 * cloud-service offers, Alexa sleep state and detection settings. Listening and talking share one
 * echo processor and the flags audioOpened, talkOpened, isOpeningVideo, pendingCancel and
 * audioResumePending. When aecSupportMode differs from targetAecMode, listening is closed while
 * talking and reopened afterwards. loginCamera does nothing until setView has attached a view.
 * stopLiveVideo tears down audio, talk and recording, and release frees the echo processors.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EDefinitionMode;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.FaceDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.google.gson.Gson;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;
import com.si.audio.media.javaimpl.VqeWrapper;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.StringUtil;

import app.db.CameraPersistence;
import liveview.LiveVideoView2;
import log.AddReport;
import log.Logger2;
import prefs.AppSettings;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.CheckFirmwareVersionRequest;
import request.CloudGrantRequest;
import request.CloudServiceListRequest;
import request.CameraCredentialsRequest;
import request.CloudServiceQueryRequest;
import request.FirmwareVersionRequest;
import request.H5ActivityRequest;
import request.IotFirmwareRequest;
import request.PedestrianStatusRequest;
import request.PedestrianStatusUpdateRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class LiveVideoCallPresenter {

    private static final String TAG = "LiveVideoCallPresenter";

    private enum AecStatus {
        INITING,
        OPENING,
        CLOSE_SUCCESS
    }

    private LiveVideoView2 view;
    /**
     * Set in setupCameraView by indexing EDefinitionMode.values() with
     * CommonUtils.getDefinitionMode; stays null until product info is available.
     */
    private EDefinitionMode definitionMode;
    /**
     * Starts at -1 so that, before updateAecSupport runs, it differs from targetAecMode and
     * opening talk closes live audio; afterwards it is either 0 or targetAecMode.
     */
    private int aecSupportMode = -1;
    private AecStatus aecStatus = AecStatus.INITING;
    /**
     * Echo processors handed to both AudioPlayer and TalkSender: vqeWrapper for VQE-capable
     * cameras, audioDevice otherwise. Whichever of startAudio or openTalk runs first creates the
     * instance and the other reuses it.
     */
    private EchoSuppressor audioDevice;
    private VqeWrapper vqeWrapper;
    private AudioPlayer audioPlayer = null;
    private TalkSender talkSender = null;
    /**
     * Constant 1 in this class. Comparing it with aecSupportMode decides whether live audio must
     * be closed while talking and whether closeTalkStream reopens it.
     */
    private int targetAecMode = 1;
    /**
     * True from startAudio until closeAudio; toggleAudio reads it to choose between closing and
     * opening listening, and stopLiveVideo reads it to decide on teardown.
     */
    private boolean audioOpened = false;
    /**
     * Set by startLiveVideo and toggleAudio and cleared by stopLiveVideo; while it is true
     * updateAecSupport returns early, so aecSupportMode stays fixed for the running session.
     */
    private boolean liveStarted = false;
    /**
     * Set by openTalkStream when talk had to close live audio that was playing. closeTalkStream
     * then calls startAudio directly instead of toggleAudio, which would reopen the device channel
     * first.
     */
    private boolean audioResumePending = false;
    /**
     * Set only when the channel-2 open succeeds and was not cancelled; cleared when closeSendLive
     * reports success or failure, not on onError.
     */
    private boolean talkOpened = false;
    /**
     * Written by queryAecSupport from the getDevsdkVer result; false until that callback succeeds.
     */
    private boolean isTalkSupported;
    /**
     * Cleared by openTalkStream and set by closeTalkStream. A talk channel that finishes opening
     * after the user went back to video finds it true and is dropped.
     */
    private boolean pendingCancel = true;
    /**
     * Busy flag for talk-channel requests: set just before openAudio or closeSendLive and cleared
     * in each callback and in the catch blocks. While it is set and the AEC modes match, new open
     * or close requests return without calling the SDK.
     */
    private boolean isOpeningVideo = false;
    /**
     * Bound to the main looper, so recordingTicker and its view calls run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared immediately by stopLiveVideo, but by stopRecording only after the SDK reports
     * success.
     */
    private boolean isRecording = false;
    private final Object audioLock = new Object();
    private final Object talkLock = new Object();
    private boolean isLoginPending = false;
    /**
     * Reposts itself every 1000 ms until stopRecordingTicker removes it. Each tick refreshes the
     * recording indicator only while recording, but always asks the view for the current network
     * speed.
     */
    private Runnable recordingTicker = new Runnable() {
        @Override
        public void run() {
            if (isRecording && view != null) {
                view.recordingStatus();
            }
            // Posting the next tick before touching the view keeps the chain running even if a
            // view call throws later in this run.
            mainHandler.postDelayed(recordingTicker, 1000);
            if (view != null) {
                view.getCurrNetFlowSpeed();
            }
        }
    };
    private AecStatus lastAecStatus = aecStatus;
    /**
     * Prevents overlapping snapshots: snapPicture sets it, and it is cleared on each early exit,
     * after a frame is saved, or in the netSnapPicture callbacks.
     */
    private boolean isSnapping = false;
    private boolean isCaptureRunning = false;

    /**
     * Every device call in this class goes through this wrapper, and results come back through
     * CameraCallback's onSuccess, onFailure or onError.
     */
    private CameraSdkApi2 sdkMethods = new FosSDKMethodImpl();
    /**
     * Never changed in this class, so every AudioPlayer and TalkSender is built with false.
     */
    private boolean enableAudioDsp = false;

    /**
     * Only acts once talkOpened has been set by openTalkStream. The sender is built once and
     * reused, and it shares the presenter's VqeWrapper or EchoSuppressor with the audio player.
     */
    private void openTalk(final Camera camera) {
        if (view == null) {
            return;
        }

        if (talkOpened) {
            // The view switches to the talking state before the sender exists, so the UI updates
            // even if sender construction is slow.
            view.talkOpenStatus();
            // The sender is built only when none exists. A repeated open reuses the running
            // sender, and an open after closeTalk builds a new one.
            if (talkSender == null) {
                if (CommonUtils.isVqeAudioSupported(camera)) {
                    if (vqeWrapper == null) {
                        vqeWrapper = new VqeWrapper(8000);
                    }
                    talkSender = new TalkSender(camera.getHandlerNO(), null, enableAudioDsp, vqeWrapper);
                } else {
                    if (audioDevice == null) {
                        audioDevice = EchoSuppressor.getInstance();
                    }
                    talkSender = new TalkSender(camera.getHandlerNO(), null, enableAudioDsp, audioDevice);
                }
                // Microphone levels reach the view only while it is attached; after detachView
                // they are discarded.
                talkSender.setDecibelListener(new TalkSender.TalkDecibelListener() {
                    @Override
                    public void onListerTalkDecibel(int talkDecibel) {
                        if (view != null) {
                            view.onListerTalkDecibel(talkDecibel);
                        }
                    }
                });
            }
            // The sender is enabled here once the talk channel is open.
            talkSender.setEnabled(true);
        }
    }

    /**
     * Local teardown only: clears the flag, updates the view and stops the player, while stopAudio
     * closes the device-side channel. Because the player reference is nulled, a second call only
     * repeats the view update.
     */
    private void closeAudio() {
        audioOpened = false;
        if (view != null) {
            view.audioCloseStatus();
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
    }

    /**
     * Stops and drops the sender but leaves talkOpened alone; closeTalkStream clears that flag
     * only once closeSendLive reports back.
     */
    private void closeTalk() {
        if (view != null) {
            view.talkCloseStatus();
        }

        if (talkSender != null) {
            talkSender.stop();
            talkSender = null;
        }
    }

    /**
     * Fetches product info only when none is cached, and syncs the camera's clock after the fetch
     * whether it succeeds, fails or errors. With info already cached, the sync runs immediately.
     */
    private void loadProductInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            sdkMethods.getProductAllInfo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    sdkMethods.syncCameraTime(camera);
                }

                @Override
                public void onSuccess(Object data) {
                    sdkMethods.syncCameraTime(camera);
                }

                @Override
                public void onError(Object data, int errorCode) {
                    sdkMethods.syncCameraTime(camera);
                }
            });
        } else {
            sdkMethods.syncCameraTime(camera);
        }
    }

    private void checkCameraStatus(final Camera camera) {
        if (camera == null) {
            return;
        }

        // && binds tighter than ||, so the cloud-service checks run when CheckHandle returns
        // anything but 11, or when the UID is non-empty and matches 22 alphanumerics, one of
        // C/D/E/F/I/J, then more alphanumerics.
        if (11 != FosSdkJNI.CheckHandle(camera.getHandlerNO()) || !TextUtils.isEmpty(camera.getIpcUid())
                && camera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
            checkFreeCloudService(camera, CommonUtils.getLanguageCode());
            checkCloudServicePopTip(camera);
        }
        // The remaining steps run for every non-null camera, whatever the handle state. The
        // firmware, view setup, AEC and detection checks each start their own asynchronous work.
        camera.checkHandle();
        checkFirmwareUpgrade(camera);
        setupCameraView(camera);
        queryAecSupport(camera.getHandlerNO());
        loadDetectConfigAsync(camera);

        // Flip and mirror settings are read for devices that report support and also for every
        // low-power device.
        if (CommonUtils.isFlipMirrorSupported(camera) || CommonUtils.isLowPowerDevice(camera)) {
            loadFlipMirror(camera);
        }
    }

    private void loadAlexaState(final Camera camera) {
        if (camera == null) {
            return;
        }
        // Low-power devices never query Alexa state here; loginCamera clears their state instead.
        if (CommonUtils.isLowPowerDevice(camera)) {
            return;
        }
        if (CommonUtils.isAlexaSupported(camera)) {
            // A cached state avoids the SDK call; only a SLEEP state, cached or fetched, opens the
            // wake-up view.
            if (camera.getAlexaState() == null) {
                sdkMethods.getAlexaState(camera.getHandlerNO(), new CameraCallback() {
                    @Override
                    public void onFailure() {
                        if (view != null) {
                            // A failed query is shown as an open-video failure with the permission
                            // message, while onError stays silent.
                            view.onOpenVideoFaild(camera, R.string.fs_setup_permission_err);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The SDK returns an int that EAlexaState.getElexaState maps to the enum;
                        // a value it maps to anything other than SLEEP shows nothing.
                        int ret = (int) data;
                        camera.setAlexaState(EAlexaState.getElexaState(ret));
                        if (camera.getAlexaState() == EAlexaState.SLEEP) {
                            if (view != null) {
                                view.loadAlexaWakeupView(camera);
                            }
                        }
                    }

                    @Override
                    public void onError(Object data, int errorCode) {
                    }
                });
            } else {
                if (camera.getAlexaState() == EAlexaState.SLEEP) {
                    if (view != null) {
                        view.loadAlexaWakeupView(camera);
                    }
                }
            }
        }
    }

    /**
     * Builds an upgrade link from the first firmwareList entry; both callers pass it only after
     * checking that the list is non-empty. On a JSONException it logs and returns the partly
     * filled link, so fields after the failing key keep their defaults.
     */
    private FirmwareUpgradeLink parseFirmwareUpgradeLink(JSONObject jsonObject) {
        FirmwareUpgradeLink upgradeLink = new FirmwareUpgradeLink();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("firmwareList");
            // remind sits on the top-level object, not on the firmware entry; callers show the
            // upgrade dialog only when it ends up non-zero.
            if (!jsonObject.isNull("remind")) {
                upgradeLink.remind = jsonObject.getInt("remind");
            }
            JSONObject firmwareObj = (JSONObject) jsonArray.opt(0);
            if (!firmwareObj.isNull("type")) {
                upgradeLink.type = firmwareObj.getInt("type");
            }

            if (!firmwareObj.isNull("downloadUri")) {
                // The URI is stored Base64-encoded with NO_WRAP, taken from the string's
                // default-charset bytes, so consumers must decode it before use.
                upgradeLink.downloadUri = Base64.encodeToString(firmwareObj.getString("downloadUri").getBytes(), Base64.NO_WRAP);
            }

            // Each missing version part stays empty but keeps its dot, so version1 "2", version2
            // "1", version3 missing and version4 "5" give "2.1..5".
            String version1 = "";
            if (!firmwareObj.isNull("version1")) {
                version1 = firmwareObj.getString("version1");
            }
            String version2 = "";
            if (!firmwareObj.isNull("version2")) {
                version2 = firmwareObj.getString("version2");
            }
            String version3 = "";
            if (!firmwareObj.isNull("version3")) {
                version3 = firmwareObj.getString("version3");
            }
            String version4 = "";
            if (!firmwareObj.isNull("version4")) {
                version4 = firmwareObj.getString("version4");
            }
            String patchVersion = "";
            if (!firmwareObj.isNull("patchVersion")) {
                patchVersion = firmwareObj.getString("patchVersion");
            }

            // type 3 with a patch version: Y.Y.Y.Y_pxxx, otherwise Y.Y.Y.Y
            if (upgradeLink.type == 3 && !TextUtils.isEmpty(patchVersion)) {
                upgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
            } else {
                upgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4;
            }

            if (!firmwareObj.isNull("name")) {
                upgradeLink.verName = firmwareObj.getString("name");
            }
            if (!firmwareObj.isNull("desc")) {
                String desStr = firmwareObj.getString("desc");
                // desc holds a JSON object encoded as a string, keyed by language, so it is parsed
                // a second time.
                JSONObject descObj = new JSONObject(desStr);
                String localeStr = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry();
                // Devices with country CN prefer "zh" and fall back to "en"; every other country
                // uses only "en", leaving description unset when it is absent.
                if (localeStr.equals("CN")) {
                    if (!descObj.isNull("zh")) {
                        upgradeLink.description = descObj.getString("zh");
                    } else if (!descObj.isNull("en")) {
                        upgradeLink.description = descObj.getString("en");
                    }
                } else {
                    if (!descObj.isNull("en"))
                        upgradeLink.description = descObj.getString("en");
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return upgradeLink;
    }

    /**
     * Closes the device's listen channel, then runs the local closeAudio on success or failure.
     * onError leaves the player and audioOpened unchanged.
     */
    private void stopAudio(final Camera camera) {
        sdkMethods.closeVideoCallAudio(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                closeAudio();
            }

            @Override
            public void onSuccess(Object data) {
                closeAudio();
            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    /**
     * Stops talking and, when toggleAudioSwitch is true, restores the live audio that
     * openTalkStream closed. stopLiveVideo passes false so that nothing is reopened during
     * teardown.
     */
    private void closeTalkStream(final Camera camera, final boolean toggleAudioSwitch) {
        if (camera == null) {
            return;
        }
        // Setting pendingCancel before anything else makes an openTalkStream still in flight drop
        // its result instead of re-enabling the sender that closeTalk is about to stop.
        pendingCancel = true;
        closeTalk();

        try {
            // A request already in flight suppresses this one only when the AEC modes match. When
            // they differ the close proceeds anyway, so audio restoration is not lost.
            if (isOpeningVideo && targetAecMode == aecSupportMode) {
                return;
            }

            isOpeningVideo = true;
            // Channel 2 is the same channel openTalkStream opens with openAudio.
            sdkMethods.closeSendLive(camera, 2, new CameraCallback() {
                @Override
                public void onSuccess(Object data) {
                    isOpeningVideo = false;
                    talkOpened = false;
                    if (view != null) {
                        view.ResetVolume();
                    }
                    // Audio is restored only when talk could have closed it, meaning the modes
                    // differ. A pending resume goes straight to startAudio; otherwise toggleAudio
                    // opens listening from scratch because audioOpened is false at this point.
                    if (targetAecMode != aecSupportMode && toggleAudioSwitch) {
                        if (audioResumePending) {
                            startAudio(camera);
                        } else {
                            toggleAudio(camera);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    isOpeningVideo = false;
                    talkOpened = false;
                    // On failure the talk state is still cleared, and audio is restored whenever
                    // the modes differ, whatever toggleAudioSwitch holds.
                    if (targetAecMode != aecSupportMode) {
                        if (audioResumePending) {
                            startAudio(camera);
                        } else {
                            toggleAudio(camera);
                        }
                    }
                }

                @Override
                public void onError(Object data, int errorCode) {
                    // onError only clears the busy flag; talkOpened keeps its value.
                    isOpeningVideo = false;
                }
            });
        } catch (Exception e) {
            isOpeningVideo = false;
            e.printStackTrace();
        }
    }

    /**
     * collectMotionConfig calls FosSdkJNI functions that return their results directly, so it is
     * submitted to the shared background executor rather than run on the calling thread.
     */
    private void loadDetectConfigAsync(final Camera camera) {
        final StringBuilder recordData = new StringBuilder();
        if (camera == null) {
            return;
        }
        ActivityStack.backgroundExecutor.submit(() -> collectMotionConfig(camera, recordData));
    }

    /**
     * Decides which AEC mode the device uses, and runs only once product info, a view and a
     * stopped live session are all present.
     */
    private void updateAecSupport(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (liveStarted) {
            return;
        }
        int aecModeTarget = targetAecMode;
        // For example, a VQE-capable camera gets targetAecMode (1), so the modes match and
        // listening continues during talk; a camera that is neither legacy nor VQE-capable gets 0,
        // so talk closes listening.
        boolean isLegacyAudio = !CommonUtils.isLegacyDevice(camera) && !CommonUtils.isVqeAudioSupported(camera);
        aecSupportMode = isLegacyAudio ? 0 : aecModeTarget;
        Logger2.debug(TAG, "isSupportAec-------------------------->>>>>>>>>" + aecSupportMode);
    }

    /**
     * Asks the firmware server for a newer version on non-IOT cameras without an ivid;
     * new-IOT-platform cameras return at once with no authorize check.
     */
    private void checkLegacyFirmwareUpgrade(final Camera camera) {

        if (camera.isNewIOTPlatform()) {
            return;
        }

        // The server is queried only when the state is UNKNOW or HASNEWVERSION and device info is
        // present. Every other case goes straight to the authorize-dialog check.
        if (camera.getFirmwareState() == EFirmwareVersion.UNKNOW || camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
            if (camera.getDeviceInfo() == null) {
                checkAuthorizeDialog(camera);
                return;
            }
        } else {
            checkAuthorizeDialog(camera);
            return;
        }

        FirmwareVersionRequest request = new FirmwareVersionRequest(camera.getDeviceInfo(), camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errcode, String errMsg) {
                camera.setIsFirmwareUpgrading(false);
                checkAuthorizeDialog(camera);
                if (view == null) {
                    return;
                }
                // The view gets LATESTVERSION for 10120, NOSUPPORT for 10121 or 10122, and UNKNOW
                // for any other code; the authorize check has already run above.
                switch (errcode) {
                    case 10120:
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        break;
                    case 10121:
                    case 10122:
                        view.getLatestFirwareVersion(EFirmwareVersion.NOSUPPORT);
                        break;
                    default:
                        view.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                        break;
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                camera.setIsFirmwareUpgrading(false);
                if (view == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) data;
                Logger2.debug(TAG, jsonObject.toString());
                // A missing list means the device is up to date. An empty list is treated the same
                // way below, and both paths continue to the authorize check.
                if (jsonObject.isNull("firmwareList")) {
                    view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    checkAuthorizeDialog(camera);
                } else {
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("firmwareList");
                        Logger2.error(TAG, "data length =" + jsonArray.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                        if (jsonArray.length() > 0) {
                            view.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);
                            FirmwareUpgradeLink upgradeLink = parseFirmwareUpgradeLink(jsonObject);
                            // The upgrade dialog and the authorize check are alternatives: a
                            // non-zero remind shows the dialog and skips the check.
                            if (upgradeLink.remind != 0) {
                                view.showFirmwareUpgradeDia(upgradeLink, camera);
                            } else {
                                checkAuthorizeDialog(camera);
                            }
                        } else {
                            Logger2.debug(TAG, "升级路径有误。");
                            view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                            checkAuthorizeDialog(camera);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger2.warn(TAG, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    }
                }
            }
        }, request).build(), "get_latest_firmware");
    }

    /**
     * Routes to one of three upgrade checks: new IOT platform, IOT with an ivid, or legacy without
     * one. When device info or its product name is missing, it first fetches DevInfo unless an
     * upgrade is already marked in progress.
     */
    private void checkFirmwareUpgrade(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getDeviceInfo() == null || camera.getDeviceInfo().productName == null) {
            // With an upgrade already marked in progress, it dispatches immediately without
            // fetching device info.
            if (camera.getIsFirmwareUpgrading()) {
                if (camera.isNewIOTPlatform()) {
                    checkNewIOTFirmwareUpgrade(camera);
                } else {
                    if (TextUtils.isEmpty(camera.getIvid())) {
                        checkLegacyFirmwareUpgrade(camera);
                    } else {
                        checkIOTFirmwareUpgrade(camera);
                    }
                }
            } else {
                // Device info is fetched first and the dispatch happens only on a non-null result;
                // failures and errors end the check silently.
                sdkMethods.getDevInfo(camera, new CameraCallback() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        DevInfo info = (DevInfo) data;
                        if (info == null) {
                            return;
                        }

                        if (camera.isNewIOTPlatform()) {
                            Logger2.debug(TAG, "getNewIOTLastFirmware");
                            checkNewIOTFirmwareUpgrade(camera);
                        } else if (TextUtils.isEmpty(camera.getIvid())) {
                            Logger2.debug(TAG, "getLastestFirmware");
                            checkLegacyFirmwareUpgrade(camera);
                        } else {
                            Logger2.debug(TAG, "getIOTLastestFirmware");
                            checkIOTFirmwareUpgrade(camera);
                        }
                    }

                    @Override
                    public void onError(Object data, int errorCode) {

                    }
                });
            }
        } else {
            // Device info and product name are already known here, so the dispatch happens
            // immediately.
            if (camera.isNewIOTPlatform()) {
                checkNewIOTFirmwareUpgrade(camera);
            } else {
                if (!TextUtils.isEmpty(camera.getIvid())) {
                    checkIOTFirmwareUpgrade(camera);
                } else {
                    checkLegacyFirmwareUpgrade(camera);
                }
            }
        }

    }

    /**
     * Asks the server for the human-detection status of this MAC, and does nothing for a camera
     * without one.
     */
    private void checkActiveHumanDetect(final Camera camera) {
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        PedestrianStatusRequest request = new PedestrianStatusRequest(camera.getMacAddr(), "1");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errcode, String errMsg) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                int status = (int) data;
                // A status of 3 is the value setPedestrianDetectEnable reports after enabling
                // detection, so an enabled camera gets neither prompt. OML-type devices check
                // their cloud grant instead of showing the tip.
                if (3 != status) {
                    if (CommonUtils.getPedestrianDetectType(camera) == EPedestrianDetectType.OML.ordinal()) {
                        checkHumanSearchService(camera);
                    } else {
                        if (view != null) {
                            view.showActiveHumanDetectTip();
                        }
                    }
                }
            }
        }, request).build());
    }

    /**
     * Copies each present key of the first array entry into an IOT upgrade link. An empty array
     * returns a link with default fields; on a JSONException, keys read before the failure stay
     * set.
     */
    private IOTFirmwareUpgradeLink parseIOTFirmwareUpgradeLink(JSONArray jsonArray) {
        IOTFirmwareUpgradeLink upgradeLink = new IOTFirmwareUpgradeLink();
        if (jsonArray.length() <= 0) {
            return upgradeLink;
        }
        JSONObject firmwareObj = (JSONObject) jsonArray.opt(0);
        try {
            if (!firmwareObj.isNull("status")) {
                upgradeLink.status = firmwareObj.getInt("status");
            }

            if (!firmwareObj.isNull("desEnglish")) {
                upgradeLink.desEnglish = firmwareObj.getString("desEnglish");
            }
            if (!firmwareObj.isNull("firmwareName")) {
                upgradeLink.firmwareName = firmwareObj.getString("firmwareName");
            }
            if (!firmwareObj.isNull("downloadUri")) {
                upgradeLink.downloadUri = firmwareObj.getString("downloadUri");
            }
            if (!firmwareObj.isNull("desChinese")) {
                upgradeLink.desChinese = firmwareObj.getString("desChinese");
            }
            if (!firmwareObj.isNull("desfirmware")) {
                upgradeLink.desfirmware = firmwareObj.getString("desfirmware");
            }

            if (!firmwareObj.isNull("id")) {
                upgradeLink.id = firmwareObj.getInt("id");
            }
            if (!firmwareObj.isNull("detailsId")) {
                upgradeLink.detailsId = firmwareObj.getInt("detailsId");
            }
            if (!firmwareObj.isNull("backupUri")) {
                upgradeLink.backupUri = firmwareObj.getString("backupUri");
            }

            if (!firmwareObj.isNull("iotPrdTypeId")) {
                upgradeLink.iotPrdTypeId = firmwareObj.getInt("iotPrdTypeId");
            }
            if (!firmwareObj.isNull("firmwareVersion")) {
                upgradeLink.firmwareVersion = firmwareObj.getString("firmwareVersion");
            }
            if (!firmwareObj.isNull("path")) {
                upgradeLink.path = firmwareObj.getString("path");
            }
            if (!firmwareObj.isNull("upgradeModel")) {
                upgradeLink.upgradeModel = firmwareObj.getInt("upgradeModel");
            }
            if (!firmwareObj.isNull("firmwareType")) {
                upgradeLink.firmwareType = firmwareObj.getInt("firmwareType");
            }

        } catch (JSONException e) {
            Logger2.error(TAG, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return upgradeLink;
    }

    /**
     * Same flow as checkLegacyFirmwareUpgrade, but it queries by ivid plus the current firmware
     * and hardware versions and reads the "data" array of the response.
     */
    private void checkIOTFirmwareUpgrade(final Camera camera) {
        if (camera.getFirmwareState() == EFirmwareVersion.UNKNOW || camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
            if (camera.getDeviceInfo() == null) {
                checkAuthorizeDialog(camera);
                return;
            }
        } else {
            checkAuthorizeDialog(camera);
            return;
        }

        // getDeviceInfo() is non-null here because the gating above returns when it is null.
        CheckFirmwareVersionRequest request = new CheckFirmwareVersionRequest(camera.getIvid(), camera.getDeviceInfo().firmwareVer, camera.getDeviceInfo().hardwareVer);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errcode, String errMsg) {
                camera.setIsFirmwareUpgrading(false);
                checkAuthorizeDialog(camera);
                if (view == null) {
                    return;
                }
                switch (errcode) {
                    case 10120:
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        break;
                    case 10121:
                    case 10122:
                        view.getLatestFirwareVersion(EFirmwareVersion.NOSUPPORT);
                        break;
                    default:
                        view.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                        break;
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                camera.setIsFirmwareUpgrading(false);
                if (view == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) data;
                Logger2.debug(TAG, jsonObject.toString());
                // A missing or empty "data" array is treated as up to date and continues to the
                // authorize check.
                if (jsonObject.isNull("data")) {
                    view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    checkAuthorizeDialog(camera);
                } else {
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Logger2.error(TAG, "data length =" + jsonArray.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                        if (jsonArray.length() > 0) {
                            view.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);
                            IOTFirmwareUpgradeLink iotFirmwareUpgradeLink = parseIOTFirmwareUpgradeLink(jsonArray);
                            // A non-zero upgradeModel shows the IOT upgrade dialog; zero skips the
                            // dialog and runs the authorize check.
                            if (iotFirmwareUpgradeLink.upgradeModel != 0) {
                                view.showIOTFirmwareUpgradeDia(iotFirmwareUpgradeLink, camera);
                            } else {
                                checkAuthorizeDialog(camera);
                            }
                        } else {
                            Logger2.debug(TAG, "升级路径有误。");
                            view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                            checkAuthorizeDialog(camera);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger2.warn(TAG, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    }
                }
            }
        }, request).build(), "get_latest_firmware");

    }

    /**
     * Fetches upgrade info by TSL device id when the camera has a TSL mode. The trailing
     * checkAuthorizeDialog call runs immediately, whether or not a request was sent.
     */
    private void checkNewIOTFirmwareUpgrade(final Camera camera) {

        IvyTSLMode ivyTSLMode = camera.getIvyTSLMode();
        if (ivyTSLMode != null) {

            IotFirmwareRequest request = new IotFirmwareRequest(ivyTSLMode.getDeviceId());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                    if (view != null) {
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                    IOTFirmwareUpgradeInfo upgradeInfo = (IOTFirmwareUpgradeInfo) object;

                    // A null upgrade info means no newer firmware is available, and the view gets
                    // LATESTVERSION below.
                    if (upgradeInfo != null) {

                        if (view != null) {
                            Logger2.debug(TAG, "getNewIOTLastFirmware upgradeInfo=" + new Gson().toJson(upgradeInfo));
                            view.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);
                            FirmwareUpgradeLink upgradeLink = new FirmwareUpgradeLink();

                            // The new IOT response carries no backup URI, so an empty string is
                            // stored.
                            upgradeLink.backupUri = "";

                            upgradeLink.description = upgradeInfo.getFirmwareDescription();
                            upgradeLink.version = upgradeInfo.getVersion();

                            // appRemind: 升级提醒
                            if ("appRemind".equals(upgradeInfo.getMode())) {
                                upgradeLink.remind = 1;
                            }

                            // appRemind: 升级提醒
                            if ("appRemind".equals(upgradeInfo.getMode())) {
                                upgradeLink.remind = 1;
                            }

                            // appForced: 强制升级
                            if ("appForced".equals(upgradeInfo.getMode())) {
                                upgradeLink.remind = 2;
                            }

                            // auto upgrade supported and switched on, and not forced: no reminder
                            if (upgradeInfo.isFirmwareSupportAutoUpgrade() && upgradeInfo.isUserAutoUpgradeSwitch() && !"appForced".equals(upgradeInfo.getMode())) {
                                upgradeLink.remind = 0;
                                view.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                            }

                            // A mode other than appRemind or appForced leaves remind at its
                            // initial value, which decides between the dialog and the authorize
                            // check.
                            if (upgradeLink.remind != 0) {
                                view.showFirmwareUpgradeDia(upgradeLink, camera);
                            } else {
                                checkAuthorizeDialog(camera);
                            }
                        }

                        return;
                    }

                    if (view != null) {
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    }
                }
            }, request).build());

        }

        checkAuthorizeDialog(camera);
    }

    /**
     * Applies product info to the view and starts the checks that depend on it, using the cached
     * info or fetching it first. Both branches run the same sequence.
     */
    private void setupCameraView(final Camera camera) {
        if (camera == null) {
            return;
        }

        ProductAllInfo productAllInfo = camera.getProductAllInfo();
        if (productAllInfo == null) {
            sdkMethods.getProductAllInfo(camera, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object data) {
                    ProductAllInfo particularInfo = (ProductAllInfo) data;

                    if (particularInfo == null) {
                        return;
                    }
                    //设置当前设备支持的分辨率
                    definitionMode = EDefinitionMode.values()[CommonUtils.getDefinitionMode(particularInfo)];

                    if (view != null) {
                        view.setViewByProductAllInfo(particularInfo);
                    }
                    checkPedestrianDetect(camera);
                    // updateAecSupport reads camera.getProductAllInfo() itself and returns when it
                    // is null.
                    updateAecSupport(camera);

                    // Sleep state comes from the sleep schedule when the device supports one, and
                    // from the Alexa state query otherwise; low-power devices skip both.
                    if (!CommonUtils.isLowPowerDevice(camera)) {
                        if (CommonUtils.isScheduleSleepSupported(camera)) {
                            loadAlexaSchedule(camera);
                        } else {
                            loadAlexaState(camera);
                        }
                    }
                }

                @Override
                public void onError(Object data, int errorCode) {

                }
            });
        } else {
            //设置当前设备支持的分辨率
            definitionMode = EDefinitionMode.values()[CommonUtils.getDefinitionMode(camera.getProductAllInfo())];

            if (view != null) {
                view.setViewByProductAllInfo(camera.getProductAllInfo());
            }
            checkPedestrianDetect(camera);
            updateAecSupport(camera);
            if (!CommonUtils.isLowPowerDevice(camera)) {
                if (CommonUtils.isScheduleSleepSupported(camera)) {
                    loadAlexaSchedule(camera);
                } else {
                    loadAlexaState(camera);
                }
            }
        }
    }

    /**
     * True only for models in the range 7001 through 8000: 7000 gives false, 8000 gives true, and
     * null info gives false.
     */
    private boolean isSupportedModel(ProductAllInfo productAllInfo) {
        if (productAllInfo == null) {
            return false;
        }
        return productAllInfo.model > 7000 && productAllInfo.model <= 8000;
    }

    // 设备状态 cgi 的拼接
    private void collectMotionConfig(Camera camera, StringBuilder recordData) {
        MotionDetectConfig motionDetectConfig = camera.getDetectConfig().getMotionDetectConfig();
        // The whole method works only when no motion config is cached on the camera: the fetch,
        // the report, the face-detect read and the pedestrian request. With a cached config it
        // does nothing.
        if (motionDetectConfig == null) {
            Logger2.debug(TAG, "getMotionDetectConfig start.");
            motionDetectConfig = new MotionDetectConfig();
            int status = FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), motionDetectConfig);
            Logger2.debug(TAG, "getMotionDetectConfig end. result=" + status);
            // Only a status of 0 caches the config and appends fields. The report below is still
            // sent after a failed fetch, carrying whatever recordData holds.
            if (0 == status) {
                camera.getDetectConfig().setMotionDetectConfig(motionDetectConfig);
                recordData.append("|enable:");
                recordData.append(motionDetectConfig.enable);
                recordData.append("|isMoveAlarmEnable:");
                recordData.append(motionDetectConfig.moveAlarmEnable);
                recordData.append("|isPirAlarmEnable:");
                recordData.append(motionDetectConfig.pirAlarmEnable);

                recordData.append("|linkage:");
                recordData.append(motionDetectConfig.linkage);
                recordData.append("|snapInterval:");
                recordData.append(motionDetectConfig.snapInterval);
                recordData.append("|triggerInterval:");
                recordData.append(motionDetectConfig.triggerInterval);
                recordData.append("|schedules:");
                // Array values are joined with "_", so a schedule of {1, 2, 3} is written as
                // "1_2_3".
                if (motionDetectConfig.schedule != null) {
                    for (int i = 0; i < motionDetectConfig.schedule.length; i++) {
                        if (i == 0) {
                            recordData.append(motionDetectConfig.schedule[i]);
                        } else {
                            recordData.append("_");
                            recordData.append(motionDetectConfig.schedule[i]);
                        }
                    }
                }
                recordData.append("|areas:");
                // The flat area_array form writes one overall sensitivity and leaves "|valid:"
                // empty. The area_object form below writes per-area lists instead.
                if (motionDetectConfig.area_array != null) {
                    for (int i = 0; i < motionDetectConfig.area_array.length; i++) {
                        if (i == 0) {
                            recordData.append(motionDetectConfig.area_array[i]);
                        } else {
                            recordData.append("_");
                            recordData.append(motionDetectConfig.area_array[i]);
                        }
                    }
                    recordData.append("|sensitivity:");
                    recordData.append(motionDetectConfig.sensitivity);

                    recordData.append("|valid:");
                } else if (motionDetectConfig.area_object != null) {
                    for (int i = 0; i < motionDetectConfig.area_object.length; i++) {
                        if (i == 0) {
                            recordData.append(motionDetectConfig.area_object[i].x);
                            recordData.append("+");
                            recordData.append(motionDetectConfig.area_object[i].y);
                            recordData.append("+");
                            recordData.append(motionDetectConfig.area_object[i].width);
                            recordData.append("+");
                            recordData.append(motionDetectConfig.area_object[i].height);
                        } else {
                            recordData.append("_");
                            recordData.append(motionDetectConfig.area_object[i].x);
                            recordData.append("+");
                            recordData.append(motionDetectConfig.area_object[i].y);
                            recordData.append("+");
                            recordData.append(motionDetectConfig.area_object[i].width);
                            recordData.append("+");
                            recordData.append(motionDetectConfig.area_object[i].height);
                        }
                    }
                    recordData.append("|sensitivity:");
                    for (int i = 0; i < motionDetectConfig.area_object.length; i++) {
                        if (i == 0) {
                            recordData.append(motionDetectConfig.area_object[i].sensitivity);
                        } else {
                            recordData.append("_");
                            recordData.append(motionDetectConfig.area_object[i].sensitivity);
                        }
                    }

                    recordData.append("|valid:");
                    for (int i = 0; i < motionDetectConfig.area_object.length; i++) {
                        if (i == 0) {
                            recordData.append(motionDetectConfig.area_object[i].enable);
                        } else {
                            recordData.append("_");
                            recordData.append(motionDetectConfig.area_object[i].enable);
                        }
                    }
                }
            }
            // The motion report is sent before the face and pedestrian reads, even if nothing was
            // appended.
            AddReport.report(camera.getMacAddr(), "cloudService", recordData.toString());

            if (CommonUtils.isFaceDetectSupported(camera)) {
                Logger2.warn(TAG, "setDevNameUnicode " + "cmd=getFaceDetectConfig");
                String result = FosSdkJNI.doCGI(camera.getHandlerNO(), "cmd=getFaceDetectConfig");
                Logger2.warn(TAG, "setDevNameUnicode" + result);
                if (!TextUtils.isEmpty(result)) {
                    String status1 = "";
                    // The response is read as tagged text by indexOf, with no XML parser. For
                    // example, "<result>0</result>" yields "0", and only that value lets the
                    // fields be read.
                    if (result.contains("<result>") && result.contains("</result>")) {
                        status1 = result.substring(result.indexOf("<result>") + "<result>".length(), result.indexOf("</result>"));
                    }
                    if ("0".equals(status1)) {
                        FaceDetectConfig faceDetectConfig = new FaceDetectConfig();
                        // A tag that fails Integer.parseInt ends the reading there; fields read
                        // before it stay set, and the report is still sent.
                        try {
                            if (result.contains("<isEnable>") && result.contains("</isEnable>")) {
                                faceDetectConfig.isEnable = Integer.parseInt(result.substring(result.indexOf("<isEnable>") + "<isEnable>".length(), result.indexOf("</isEnable>")));
                            }
                            if (result.contains("<isTrackEnable>") && result.contains("</isTrackEnable>")) {
                                faceDetectConfig.isTrackEnable = Integer.parseInt(result.substring(result.indexOf("<isTrackEnable>") + "<isTrackEnable>".length(), result.indexOf("</isTrackEnable>")));
                            }
                            if (result.contains("<sensitivity>") && result.contains("</sensitivity>")) {
                                faceDetectConfig.sensitivity = Integer.parseInt(result.substring(result.indexOf("<sensitivity>") + "<sensitivity>".length(), result.indexOf("</sensitivity>")));
                            }
                            if (result.contains("<linkage>") && result.contains("</linkage>")) {
                                faceDetectConfig.linkage = Integer.parseInt(result.substring(result.indexOf("<linkage>") + "<linkage>".length(), result.indexOf("</linkage>")));
                            }
                            if (result.contains("<snapInterval>") && result.contains("</snapInterval>")) {
                                faceDetectConfig.snapInterval = Integer.parseInt(result.substring(result.indexOf("<snapInterval>") + "<snapInterval>".length(), result.indexOf("</snapInterval>")));
                            }
                            if (result.contains("<triggerInterval>") && result.contains("</triggerInterval>")) {
                                faceDetectConfig.triggerInterval = Integer.parseInt(result.substring(result.indexOf("<triggerInterval>") + "<triggerInterval>".length(), result.indexOf("</triggerInterval>")));
                            }
                            if (result.contains("<reserve>") && result.contains("</reserve>")) {
                                faceDetectConfig.reserve = Integer.parseInt(result.substring(result.indexOf("<reserve>") + "<reserve>".length(), result.indexOf("</reserve>")));
                            }
                            if (result.contains("<activeState>") && result.contains("</activeState>")) {
                                faceDetectConfig.activeState = Integer.parseInt(result.substring(result.indexOf("<activeState>") + "<activeState>".length(), result.indexOf("</activeState>")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The face report leaves out the reserve value even though it is parsed.
                        StringBuilder strings = new StringBuilder();
                        strings.append("activeState:");
                        strings.append(faceDetectConfig.activeState);
                        strings.append("|isEnable:");
                        strings.append(faceDetectConfig.isEnable);
                        strings.append("|isTrackEnable:");
                        strings.append(faceDetectConfig.isTrackEnable);
                        strings.append("|linkage:");
                        strings.append(faceDetectConfig.linkage);
                        strings.append("|sensitivity:");
                        strings.append(faceDetectConfig.sensitivity);
                        strings.append("|snapInterval:");
                        strings.append(faceDetectConfig.snapInterval);
                        strings.append("|triggerInterval:");
                        strings.append(faceDetectConfig.triggerInterval);
                        AddReport.report(camera.getMacAddr(), "getFaceDetectConfig", strings.toString());
                    }
                }
            }

            // The pedestrian config is read asynchronously, and PedestrianConfigCallback sends its
            // report.
            if (CommonUtils.isPedestrianDetectSupported(camera)) {
                sdkMethods.getPedestrianDetectConfig(camera.getHandlerNO(), new PedestrianConfigCallback(this, camera));
            }
        }
    }

    /**
     * Replaces the device password with a fresh random 8-character one, keeping the current
     * username, then logs in again. Live video is stopped first so the change happens without an
     * active stream.
     */
    private void loginAfterPasswordChange(final Camera camera) {
        stopLiveVideo(camera);
        final String password = StringUtil.randomString(8);

        sdkMethods.modifyAccount(camera, camera.getUsername(), password, new CameraCallback() {
            @Override
            public void onSuccess(Object data) {
                // This callback camera comes from the SDK result and shadows the parameter;
                // everything below uses it.
                final Camera camera = (Camera) data;
                if (camera == null) {
                    return;
                }
                // Support flags are written to the camera only when the helper reports 1.
                if (1 == CommonUtils.getRichMediaSupport(camera)) {
                    camera.setSupportRichMedia(CommonUtils.getRichMediaSupport(camera));
                }
                if (1 == CommonUtils.getStoreSupport(camera)) {
                    camera.setSupportStore(CommonUtils.getStoreSupport(camera));
                }
                Logger2.warn("", "modifyPwdSucc");
                CameraCredentialsRequest mLoginTask = new CameraCredentialsRequest(camera);
                // The new credentials are sent to the server. If that fails, the password is saved
                // locally under the camera's MAC so it is not lost.
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                        if (camera != null) {
                            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                            appSettings.putStringValue(camera.getMacAddr(), password);

                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                    }
                }, mLoginTask).build());
                // The re-login starts right away and does not wait for the server response above.
                loginCamera(camera);
                // For hot-spot devices the full credentials are also stored as JSON under the MAC.
                if (camera.isHotSpotDevice()) {
                    AppSettings set = new AppSettings(ZendevoApplication.getInstance());
                    Gson gson = new Gson();
                    set.setHotSpotDevice(camera.getMacAddr(), gson.toJson(new HotSpotDevice(camera.getUsername(), password, camera.getIpcUid(), camera.getMacAddr())));

                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.onLoginDeviceFaild(camera, R.string.s_login_fail);
                }
            }

            @Override
            public void onError(Object data, int errorCode) {
                if (view != null) {
                    view.onLoginDeviceFaild(camera, R.string.s_login_fail);
                }
            }
        });
    }

    private void checkPedestrianDetect(final Camera camera) {

        if (camera == null) {
            return;
        }

        ProductAllInfo productAllInfo = camera.getProductAllInfo();
        if (productAllInfo == null) {
            return;
        }

        // The server status check runs only for cameras whose product info is loaded and that
        // support pedestrian detection.
        if (CommonUtils.isPedestrianDetectSupported(camera)) {
            checkActiveHumanDetect(camera);
        }
    }

    /**
     * Sends the current stream type through openVideoCallAudio and starts playback only when that
     * succeeds. onError is silent.
     */
    private void startListening(final Camera camera, int streamType) {

        sdkMethods.openVideoCallAudio(camera, streamType, new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    ToastUtil.showCenterToast(R.string.s_open_fail);
                }
            }

            @Override
            public void onSuccess(Object data) {
                startAudio(camera);
            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    /**
     * Opens the talk channel. pendingCancel is cleared first, so only a later closeTalkStream can
     * cancel this open.
     */
    private void openTalkStream(final Camera camera) {
        try {
            pendingCancel = false;
            // A request already in flight blocks this open only when the AEC modes match. With
            // differing modes the open is sent even while another request is pending.
            if (isOpeningVideo) {
                if (targetAecMode == aecSupportMode) {
                    return;
                }
            }
            isOpeningVideo = true;
            sdkMethods.openAudio(camera, 2, new CameraCallback() {
                @Override
                public void onFailure() {
                    isOpeningVideo = false;
                    if (view != null) {
                        ToastUtil.showCenterToast(R.string.s_open_fail);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    // The cancel check comes before talkOpened is set, so a close issued during
                    // the open leaves talk fully off.
                    if (pendingCancel) {
                        isOpeningVideo = false;
                        return;
                    }
                    talkOpened = true;
                    isOpeningVideo = false;
                    // When the AEC modes differ, live audio is closed during talk.
                    // audioResumePending records whether closeTalkStream must reopen it.
                    if (targetAecMode != aecSupportMode) {
                        if (audioOpened) {
                            audioResumePending = true;
                            closeAudio();
                        } else {
                            audioResumePending = false;
                        }
                    }
                    openTalk(camera);
                }

                @Override
                public void onError(Object data, int errorCode) {
                    isOpeningVideo = false;
                }
            });
        } catch (Exception e) {
            isOpeningVideo = false;
            e.printStackTrace();
        }
    }

    /**
     * Turns detection on by setting isEnable to 1 on the caller's config object and writing it to
     * the device. Only after the device accepts it is the server told the new status "3".
     */
    private void setPedestrianDetectEnable(PedestrianDetectConfig pdPedestrianDetectConfig, final Camera camera) {
        if (camera == null) {
            return;
        }
        pdPedestrianDetectConfig.isEnable = 1;
        sdkMethods.setPedestrianDetectConfig(camera.getHandlerNO(), pdPedestrianDetectConfig, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                // Status "3" is the value checkActiveHumanDetect treats as already active, so the
                // detection prompts stop after this succeeds.
                PedestrianStatusUpdateRequest request = new PedestrianStatusUpdateRequest(camera.getMacAddr(), "3");
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object object) {

                    }
                }, request).build());

            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    private void startAudio(Camera camera) {
        if (view == null) {
            return;
        }

        // The flag and the view change before any player exists; the player itself is created only
        // when none is running.
        audioOpened = true;
        view.audioOpenStatus();
        // Repeated calls never start a second player; only closeAudio clears the reference so that
        // a new one can be built.
        if (audioPlayer == null) {
            if (CommonUtils.isVqeAudioSupported(camera)) {
                if (vqeWrapper == null) {
                    vqeWrapper = new VqeWrapper(8000);
                }
                audioPlayer = new AudioPlayer(camera.getHandlerNO(), null, enableAudioDsp, vqeWrapper);
            } else {
                if (audioDevice == null) {
                    audioDevice = EchoSuppressor.getInstance();
                }
                audioPlayer = new AudioPlayer(camera.getHandlerNO(), null, enableAudioDsp, audioDevice);
            }
            audioPlayer.start();
        }
    }

    /**
     * Starts drawing frames, then opens the live stream on the main stream type and reacts to the
     * result for admin accounts.
     */
    private void onLoginSuccessOpenVideo(final Camera playCamera) {
        if (playCamera == null) {
            return;
        }

        if (view != null) {
            Logger2.debug("LowPowerTime", "LowPowerTime------->uid:" + playCamera.getIpcUid() + " 开始拉流  start:" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS"));
            // Drawing starts before openLiveVideo, so frames can be rendered as soon as they
            // arrive.
            view.startDrawVideoData(playCamera);
        }

        try {
            Logger2.debug("LowPowerTime", "LowPowerTime------->uid:" + playCamera.getIpcUid() + " openLiveVideo start:" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS"));

            //默认的登录码流
            playCamera.setStreamType(1);
            sdkMethods.openLiveVideo(playCamera, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object data) {
                    if (view == null) {
                        return;
                    }
                    // Only admin sessions act on the result; for any other permission, success
                    // does nothing here.
                    if (playCamera.getPermission() == ECameraPermission.ADMIN) {
                        int ret = (int) data;
                        if (ret == 0) {
                            // Result 0 with an empty password sends the user to change the
                            // credentials; otherwise the view is told the video opened.
                            if (playCamera.getPassword().equals("")) {

                                loadProductInfo(playCamera);
                                view.forwardChangeUserOrPassword(playCamera.getMacAddr());

                            } else {
                                view.onOpenVideoSucc(playCamera.getHandlerNO());
                            }
                            Logger2.debug("LowPowerTime", "LowPowerTime------->uid:" + playCamera.getIpcUid() + " openLiveVideo end:" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS"));
                        } else if (15 == ret) {
                            loadProductInfo(playCamera);
                            // True when the UID is non-empty and matches 22 alphanumerics, one of
                            // C/D/E/F/I/J, then more alphanumerics; only those cameras get the
                            // automatic password change.
                            boolean isInvalidDeviceUID = !(TextUtils.isEmpty(playCamera.getIpcUid()) || !playCamera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"));
                            if (isInvalidDeviceUID) {
                                loginAfterPasswordChange(playCamera);
                            } else {
                                view.forwardChangeUserOrPassword(playCamera.getMacAddr());
                            }
                        }
                    }
                }

                @Override
                public void onError(Object data, int errorCode) {
                    // Error codes 13, 11 and 14 also release the camera handle; every error code
                    // shows the failure message.
                    if (13 == errorCode || 11 == errorCode || 14 == errorCode) {
                        sdkMethods.releaseCamera(playCamera, null);
                    }
                    if (view != null) {
                        view.onOpenVideoFaild(playCamera, R.string.fs_setup_permission_err);
                    }
                }
            });
        } catch (NotInUIException ne) {
            Logger2.error(TAG, "openLiveVideo: NotInUIException", ne);
        }
    }

    /**
     * stop camera stream and stop talk
     */
    public void stopLiveVideo(Camera camera) {
        if (camera == null) {
            return;
        }
        if (audioOpened) {
            // closeAudio stops the local player at once. stopAudio then closes the device channel
            // and calls closeAudio again from its callback, which only repeats the view update.
            closeAudio();
            stopAudio(camera);
            audioOpened = false;
        }

        // The flag is cleared here without waiting for the stopRecord callback.
        if (isRecording) {
            stopRecording(camera.getHandlerNO());
            isRecording = false;
        }

        if (talkOpened) {
            // false keeps closeTalkStream from reopening audio that was just closed.
            closeTalkStream(camera, false);
        }

        // Clearing liveStarted lets updateAecSupport recompute the AEC mode on the next setup.
        liveStarted = false;
        camera.setIsConnected(false);

        camera.setStreamType(0);

        if (view != null) {
            view.stopLiveVideoView(camera);
        }
    }

    public void stopRecordingTicker() {
        mainHandler.removeCallbacks(recordingTicker);
    }

    public void stopRecording(int cameraID) {
        if (isRecording) {
            if (view != null) {
                view.recordCloseSatus();
            }
            // isRecording is cleared only when the SDK reports success; failures leave it set.
            sdkMethods.stopRecord(cameraID, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object data) {
                    isRecording = false;
                }

                @Override
                public void onError(Object data, int errorCode) {

                }
            });
        }
    }

    /**
     * Switches between talk and listen-only on a connected, awake camera. true opens the talk
     * channel; false closes it and restores listening when the AEC modes require that.
     */
    public void startLiveVideo(Camera camera, boolean talk) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            return;
        }
        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return;
        }
        isSupportedModel(camera.getProductAllInfo());
        // From here on updateAecSupport no longer changes aecSupportMode.
        liveStarted = true;
        if (talk) {
            openTalkStream(camera);
        } else {
            closeTalkStream(camera, true);
        }
    }

    /**
     * Callbacks null-check this field before each UI call, so the view set here receives only the
     * results that arrive while it is attached.
     */
    public void setView(LiveVideoView2 view) {
        this.view = view;
    }

    /**
     * Flips listening on a connected, awake camera: it closes through stopAudio when audio is
     * open, and otherwise opens through startListening on the camera's current stream type.
     */
    public void toggleAudio(Camera camera) {
        if (camera == null) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return;
        }
        isSupportedModel(camera.getProductAllInfo());
        liveStarted = true;
        if (audioOpened) {
            AnalyticsTracker.getInstance().logCameraEvent("Tur_sou_on", null, camera);
            stopAudio(camera);
        } else {
            AnalyticsTracker.getInstance().logCameraEvent("Tur_sou_off", null, camera);
            startListening(camera, camera.getStreamType());
        }
    }

    /**
     * release camera ipc's requestion resource
     */
    public void closeLiveVideo(Camera camera) {
        if (camera != null) {
            try {
                sdkMethods.closeLiveVideo(camera, null);
            } catch (NotInUIException ex) {
                Logger2.error(TAG, "closeLiveVideo: NotInUIException", ex);
            }
        }
    }

    /**
     * Closes channel 3 on the device; every result is ignored.
     */
    public void stopStream(Camera camera) {
        if (camera == null) {
            return;
        }
        sdkMethods.closeSendLive(camera, 3, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    /**
     * Frees the shared echo processors. vqeWrapper is nulled after its c() call, so the next
     * startAudio or openTalk builds a new one.
     */
    public void release() {
        if (vqeWrapper != null) {
            vqeWrapper.c();
            vqeWrapper = null;
        }
        if (audioDevice != null) {
            audioDevice.release();
        }
    }

    /**
     * After this, pending callbacks skip their UI updates, and startAudio, openTalk and
     * loginCamera return early.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * Checks cloud-service expiry for this MAC. The free-service reminder is shown on a failed
     * request and after any successful one.
     */
    public void checkFreeCloudService(final Camera camera, String serviceAreacode) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        CloudServiceListRequest request = new CloudServiceListRequest(camera.getMacAddr(), serviceAreacode);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                if (view != null) {
                    view.showUsingFreeServiceRemind();
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                if (view != null) {
                    CloudServiceExpiredInfo info = (CloudServiceExpiredInfo) object;
                    // The expiry tip appears only for a positive expire time, and before the
                    // reminder.
                    if (info != null && 0 < info.getExpireTime()) {
                        view.showCloudServiceExpireTip(info);
                    }
                    view.showUsingFreeServiceRemind();
                }
            }
        }, request).build());
    }

    public void loadFlipMirror(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdkMethods.getFlipMirrorVideo(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    view.onGetFlipMirrorFail();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                Logger2.debug("", "onFosSDKReturnSucc data" + data.toString());
                if (view != null) {
                    view.onGetFlipMirrorSucc(data);
                }
            }

            @Override
            public void onError(Object data, int errorCode) {
                if (view != null) {
                    view.onGetFlipMirrorFail();
                }
            }
        });
    }

    /**
     * Decides whether to offer a free cloud service; every path that shows no offer falls through
     * to checkH5Activity.
     */
    public void checkCloudServicePopTip(final Camera camera) {
        if (camera == null) {
            checkH5Activity(camera);
            return;
        }

        AppSettings set = new AppSettings(ZendevoApplication.getInstance());
        // The per-camera flag is stored under "freecloudservice_pop_tip_" plus the MAC; a stored 1
        // skips the server query and goes straight to the H5 check.
        if (set.getIntOrDefault("freecloudservice_pop_tip_" + camera.getMacAddr(), 0) == 1) {
            checkH5Activity(camera);
            return;
        }
        CloudServiceQueryRequest request = new CloudServiceQueryRequest(camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                checkH5Activity(camera);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                List<CurrentCloudServcer> serverList = (List<CurrentCloudServcer>) object;
                // Unless there is exactly one service, no free-service prompt is shown.
                if (serverList.size() != 1) {
                    if (view != null) {
                        checkH5Activity(camera);
                    }
                } else {
                    CurrentCloudServcer cloudServcer = serverList.get(0);
                    // smart custmize service
                    if ("SMARTCUSTOMIZESERVICE".equals(cloudServcer.getActivityCode()) && cloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                        if (view != null) {
                            view.showActiveFreeSmartPush(cloudServcer);
                        }
                    } else if (cloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                        if (view != null) {
                            view.showActiveFreeCloudService(cloudServcer);
                        }
                    } else {
                        if (view != null) {
                            checkH5Activity(camera);
                        }
                    }
                }
            }
        }, request).build());
    }

    /**
     * Asks the server for an H5 activity with type 2 and shows its dialog when the response
     * carries a usable location.
     */
    public void checkH5Activity(final Camera camera) {
        H5ActivityRequest request = new H5ActivityRequest(camera, 2);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) throws JSONException {
                if (object == null || camera == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) object;

                // Missing fields default to 0 or an empty string, and an uploadType of 0 or an
                // empty location shows nothing.
                final int uploadType;
                if (!jsonObject.isNull("uploadType")) {
                    uploadType = jsonObject.getInt("uploadType");
                } else {
                    uploadType = 0;
                }
                final int id;
                if (!jsonObject.isNull("id")) {
                    id = jsonObject.getInt("id");
                } else {
                    id = 0;
                }
                String location = "";
                if (!jsonObject.isNull("location")) {
                    location = jsonObject.getString("location");
                }
                String activityCode = "";
                if (!jsonObject.isNull("activityCode")) {
                    activityCode = jsonObject.getString("activityCode");
                }

                if (uploadType != 0 && !TextUtils.isEmpty(location)) {
                    String u1 = "";
                    // uploadType 2 builds the URL from the raw location plus the activity code;
                    // any other non-zero type URL-decodes the location and builds an H5 URL from
                    // it.
                    if (uploadType == 2) {
                        u1 = CommonUtils.buildActivityUrl(camera, location, activityCode);
                    } else {
                        u1 = CommonUtils.buildH5Url(URLDecoder.decode(location), camera);
                    }

                    final String u = u1;
                    if (view != null) {
                        view.shwoH5ActivityDialog(id, u, camera);
                    }
                }
            }
        }, request).build());
    }

    /**
     * Stores in isTalkSupported whether getDevsdkVer returned 0; failures and errors leave the
     * previous value.
     */
    public void queryAecSupport(int handler) {
        sdkMethods.getDevsdkVer(handler, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                int ret = (int) data;
                isTalkSupported = ret == 0;
            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    /**
     * Reads the device's pedestrian config and, when one comes back, turns detection on through
     * setPedestrianDetectEnable.
     */
    public void loadPedestrianDetectConfig(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdkMethods.getPedestrianDetectConfig(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                PedestrianDetectConfig pdPedestrianDetectConfig = (PedestrianDetectConfig) data;
                if (pdPedestrianDetectConfig != null) {
                    setPedestrianDetectEnable(pdPedestrianDetectConfig, camera);
                }
            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    /**
     * Reads the sleep schedule for cameras that support both Alexa and scheduled sleep, and sets
     * the Alexa state from it.
     */
    public void loadAlexaSchedule(final Camera camera) {
        if (camera == null) {
            return;
        }

        if (CommonUtils.isAlexaSupported(camera) && CommonUtils.isScheduleSleepSupported(camera)) {
            sdkMethods.getSleepConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object data) {
                    JSONObject jsonObject = (JSONObject) data;
                    Gson gson = new Gson();
                    // The SDK result is a JSONObject that is re-serialised and mapped onto
                    // ScheduleSleepConfig by Gson.
                    ScheduleSleepConfig sleepConfig = gson.fromJson(jsonObject.toString(), ScheduleSleepConfig.class);
                    int state = sleepConfig.state;
                    // State 0 means SLEEP and 1 means WAKE. Any other value keeps the previous
                    // Alexa state, and the schedule is stored in every case.
                    if (state == 0) {
                        camera.setAlexaState(EAlexaState.SLEEP);
                    } else if (state == 1) {
                        camera.setAlexaState(EAlexaState.WAKE);
                    }

                    camera.setScheduleSleepConfig(sleepConfig);

                    if (camera.getAlexaState() == EAlexaState.SLEEP) {
                        if (view != null) {
                            view.loadAlexaWakeupView(camera);
                        }
                    }
                }

                @Override
                public void onError(Object data, int errorCode) {

                }
            });
        }

    }

    /**
     * When the grant request succeeds, it scans the camera's active grant list for the
     * human-search service. If that service is already granted it stops; otherwise it enables
     * pedestrian detection on the device.
     */
    public void checkHumanSearchService(final Camera camera) {
        if (camera == null) {
            return;
        }

        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }

        CloudGrantRequest request = new CloudGrantRequest(camera);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                // The list is read from the camera, not from the response object. Only the first
                // entry with the matching server name is checked, and a missing entry also leads
                // to enabling detection.
                for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                    if ("REKOGNITION__HUMAN_SEARCH".equals(service.getBelongServer())) {
                        if (Constant.GRANTED.equals(service.get_grantStatus())) {
                            return;
                        }
                        break;
                    }
                }
                loadPedestrianDetectConfig(camera);
            }
        }, request).build());
    }

    /**
     * Asks the device about migration only when the camera's migrated status is 0; the dialog
     * opens when the device answers 1.
     */
    public void checkAuthorizeDialog(final Camera camera) {
        if (camera.getMigratedStatus() == 0) {
            sdkMethods.checkMigrateSupport(camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object data) {
                    int status = (int) data;
                    if (status == 1) {
                        if (view != null) {
                            view.showAuthorizeDialog();
                        }
                    }
                }

                @Override
                public void onError(Object data, int errorCode) {

                }
            });
        }
    }

    public boolean isOpeningVideo() {
        return isOpeningVideo;
    }

    /**
     * Starts an SDK login. On success it opens video and runs the status checks; on error it
     * releases the handle and shows a message chosen from the error code.
     */
    public void loginCamera(Camera playCamera) {
        if (playCamera == null) {
            return;
        }
        if (view == null) {
            return;
        }
        // The camera is marked disconnected until the login succeeds, so startLiveVideo,
        // toggleAudio and snapPicture refuse to act in the meantime.
        playCamera.setIsConnected(false);

        // 低功耗设备：重置休眠状态，alexa 状态置空
        if (CommonUtils.isLowPowerDevice(playCamera)) {
            playCamera.setLowPowerSleeping(false);
            playCamera.setAlexaState(null);
        }
        view.showConnectingView(playCamera.getDeviceName());
        // Start and end times go into CommonUtils statics, which the success callback uses to log
        // the login duration.
        CommonUtils.loginStartTime = DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS");
        Logger2.debug("LowPowerTime", "LowPowerTime-------> 【loginCamera start:】" + CommonUtils.loginStartTime + " uid:" + playCamera.getIpcUid());
        sdkMethods.loginCamera(playCamera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                CommonUtils.loginEndTime = DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS");
                Logger2.debug("LowPowerTime", "LowPowerTime-------> 【loginCamera end:】" + CommonUtils.loginEndTime + " uid:" + playCamera.getIpcUid() + " 登录耗时：" + CommonUtils.getTimeDiff(CommonUtils.loginStartTime, CommonUtils.loginEndTime));

                // The rest of the success path uses the camera returned by the SDK, while the view
                // calls use playCamera.
                final Camera camera = (Camera) data;

                if (camera == null) {
                    return;
                }
                camera.setIsConnected(true);
                if (view == null) {
                    return;
                }
                view.onLoginDeviceSucc(playCamera);
                // The video is opened before the Alexa and status checks, so streaming starts
                // without waiting for them.
                onLoginSuccessOpenVideo(playCamera);

                if (!CommonUtils.isLowPowerDevice(camera)) {
                    if (CommonUtils.isScheduleSleepSupported(camera)) {
                        loadAlexaSchedule(camera);
                    } else {
                        loadAlexaState(camera);
                    }
                } else {
                    Logger2.debug(TAG, "openLiveVideo1 play_camera.isLowPowerSleeping=" + camera.isLowPowerSleeping);
                }
                checkCameraStatus(camera);

                // Low-power cameras persist a login state of 0 on success and the error code on
                // failure.
                if (CommonUtils.isLowPowerDevice(camera)) {
                    CameraPersistence.updateLoginState(camera, 0, Account.getInstance().getUserName());
                }
            }

            @Override
            public void onError(Object data, int errorCode) {
                final Camera camera = (Camera) data;

                if (camera == null) {
                    return;
                }

                // An error arriving after a successful login is ignored.
                if (camera.getIsConnected()) {
                    return;
                }

                if (CommonUtils.isLowPowerDevice(camera)) {
                    CameraPersistence.updateLoginState(camera, errorCode, Account.getInstance().getUserName());
                }
                if (view == null) {
                    return;
                }
                // The handle is released only while a view is attached.
                sdkMethods.releaseCamera(camera, null);

                Logger2.debug(TAG, "openLiveVideo1 onFosSDKLoginError errorCode=" + errorCode);
                // 2 or 6 shows the refused message, 8 too-many-users, 11 timeout, 14 offline, 16
                // permission error, 3 the credential handling below, and anything else the generic
                // failure.
                switch (errorCode) {
                    case 2:
                    case 6:
                        view.onLoginDeviceFaild(camera, R.string.s_err_login_refused);
                        break;
                    case 3: {
                        // For a UID matching the C/D/E/F/I/J pattern, the password is set to the
                        // value generated from the UID unless it already holds it; either way the
                        // reset note is shown.
                        boolean isInvalidDeviceUID = TextUtils.isEmpty(camera.getIpcUid()) || !camera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$");
                        if (!isInvalidDeviceUID) {
                            if (camera.getPassword().equals(IvyCryptoJni.generatePassword(camera.getIpcUid()))) {
                                view.onLoginDeviceFaild(camera, R.string.connect_fail_reset_note);
                            } else {
                                camera.setPassword(IvyCryptoJni.generatePassword(camera.getIpcUid()));
                                view.onLoginDeviceFaild(camera, R.string.connect_fail_reset_note);
                            }
                        } else {
                            // True when the UID matches 22 alphanumerics, one of 8/9/A/B/G/H, then
                            // more alphanumerics. Such a camera not yet on the generated password
                            // switches to "admin" plus that password; otherwise the user is asked
                            // to confirm the credentials.
                            boolean isInvalidDeviceUID2 = !(TextUtils.isEmpty(camera.getIpcUid()) || !camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$"));
                            if (isInvalidDeviceUID2 && !camera.getPassword().equals(IvyCryptoJni.generatePassword(camera.getIpcUid()))) {
                                camera.setUsername("admin");
                                camera.setPassword(IvyCryptoJni.generatePassword(camera.getIpcUid()));
                                view.onLoginDeviceFaild(camera, R.string.s_login_fail);
                            } else {
                                view.onLoginDeviceFaild(camera, R.string.s_err_userorpwd);
                                view.forwardConfirmUserOrPassword(camera.getMacAddr());
                            }
                        }
                        break;
                    }
                    case 8:
                        view.onLoginDeviceFaild(camera, R.string.s_exceed_max_user);
                        break;
                    case 11:
                        view.onLoginDeviceFaild(camera, R.string.s_login_timeout);
                        break;
                    case 14:
                        view.onLoginDeviceFaild(camera, R.string.s_camera_outline);
                        break;
                    case 16:
                        view.onLoginDeviceFaild(camera, R.string.fs_setup_permission_err);
                        break;
                    default:
                        view.onLoginDeviceFaild(camera, R.string.s_login_fail);
                        break;
                }
            }
        });
    }

    // open sub stream
    public void openSubStream(final Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            sdkMethods.openAudio(camera, 1, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(Object data, int errorCode) {

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a snapshot through the SDK. Only the isReconnect path passes a callback, so only that
     * path clears isSnapping and reports the file to the view.
     */
    public void captureSnapshot(int player, String path, boolean isReconnect) {

        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (isReconnect) {
            sdkMethods.netSnapPicture(player, path, new CameraCallback() {
                @Override
                public void onFailure() {
                    isSnapping = false;
                    Logger2.debug(TAG, "snapAction sdkSnapCapture fail");
                }

                @Override
                public void onSuccess(Object data) {
                    isSnapping = false;
                    if (view != null) {
                        Logger2.debug(TAG, "snapAction sdkSnapCapture succ");
                        view.onCaptureSuccess(path);
                    }
                }

                @Override
                public void onError(Object data, int errorCode) {
                    isSnapping = false;
                    Logger2.debug(TAG, "snapAction sdkSnapCapture login error");
                }
            });
        } else {
            // With no callback, isSnapping is left as it is, and snapPicture always passes true.
            sdkMethods.netSnapPicture(player, path, null);
        }
    }

    /**
     * Captures the current frame on a connected, awake camera with mounted external storage, and
     * falls back to the SDK snapshot when no frame is available.
     */
    public void snapPicture(Camera camera, VideoSurfaceView videoSurfaceView) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return;
        }
        String sdcardState = Environment.getExternalStorageState();
        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }

        // A capture already in progress makes this call return silently.
        if (isSnapping) {
            return;
        }
        isSnapping = true;
        String directory = FileUtils.getDownloadDir();
        String fileName = CommonUtils.getSnapFileName();
        // The path is a plain concatenation, so the directory string supplies any separator.
        String filePath = directory + fileName;
        Logger2.debug(TAG, "snapAction path=" + filePath);
        if (TextUtils.isEmpty(directory)) {
            isSnapping = false;
            return;
        }

        //截屏
        Bitmap snapBitmap = videoSurfaceView.getFrameBitmap(true);
        Logger2.debug(TAG, "snapAction snapBitmap:" + snapBitmap);
        if (snapBitmap != null) {
            FileUtils.saveBitmap(snapBitmap, directory, fileName);
            isSnapping = false;
            if (view != null) {
                view.onCaptureSuccess(filePath);
            }
        } else {
            snapBitmap = videoSurfaceView.getFrameBitmap(true);
            if (snapBitmap != null) {
                FileUtils.saveBitmap(snapBitmap, directory, fileName);
                if (view != null) {
                    view.onCaptureSuccess(filePath);
                }
                isSnapping = false;
                return;
            }
            // The fallback writes to the same path, and its callback clears isSnapping.
            captureSnapshot(camera.getHandlerNO(), filePath, true);
        }
    }

    /**
     * Removing pending callbacks first keeps a second start from running two ticker chains at
     * once.
     */
    public void startRecordingTicker() {
        mainHandler.removeCallbacks(recordingTicker);
        mainHandler.post(recordingTicker);
    }
}
