/*
 * Drives a camera's live-view screen: it logs the camera in through the SDK wrapper in sdkMethods,
 * opens the live stream, and then runs a chain of follow-up checks (firmware, capabilities,
 * permission, motion-detection report, power frequency, flip and mirror). It also handles listen
 * and talk audio, local recording, snapshots, PTZ and zoom, and cloud, promotion and H5 requests.
 * Results reach the screen through liveView, which setView fills and detachView clears, so SDK and
 * network callbacks test it for null before use. Flags such as audioOpened, talkEnabled,
 * recording, snapping and opening are shared between those asynchronous callbacks and decide what
 * later calls do. loginCamera returns at once until setView has been called.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EDefinitionMode;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.entity.PromotionStatus;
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
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;
import com.si.audio.media.javaimpl.VqeWrapper;

import app.db.CameraPersistence;
import log.AddReport;
import log.Logger2;
import prefs.AppSettings;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.StringUtil;

import request.ActiveHumanDetectRequest;
import request.ActivateGrantRequest;
import request.AdRequest;
import request.CameraCredentialsRequest;
import request.CheckFirmwareVersionRequest;
import request.CloudGrantRequest;
import request.CloudServiceQueryRequest;
import request.CloudServiceRequest;
import request.FirmwareVersionRequest;
import request.H5ActivityRequest;
import request.IotFirmwareRequest;
import request.LicenseActivateRequest;
import request.RichMediaActivateRequest;
import request.ServiceExpiredRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import liveview.LiveVideoView2;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoPresentor {
    private static final String TAG = "LiveVideoPresentor";
    /**
     * View that receives results; it is null before setView and after detachView. Callbacks can
     * fire after detachView, which is why they check it before use.
     */
    private LiveVideoView2 liveView;
    private int maxVolume = 100;
    /**
     * Starts at -1 and is set by updateDefinitionState to 0 or to currentDefinition. Talk open and
     * close compare it with currentDefinition: when the two differ, listening audio is stopped
     * while talking and restored afterwards.
     */
    private int lastDefinition = -1;
    private AecStatus lastAecStatus = AecStatus.INITING;
    private AecStatus aecStatus = lastAecStatus;
    /**
     * Playback player for listen audio. startAudio creates and starts it when it is null, and
     * stopAudioSession stops and nulls it, so a non-null value means playback is running.
     */
    private AudioPlayer audioPlayer = null;
    /**
     * Microphone player for talk. startTalkStream creates it on first use and closeTalk stops and
     * nulls it, so the next talk session builds a fresh one.
     */
    private TalkPlayer talkPlayer = null;
    private int currentDefinition = 1;
    /**
     * True from startAudio until stopAudioSession. toggleListen reads it to choose between opening
     * and closing, and talk, definition and disconnect handling read it to decide whether
     * listening must be stopped.
     */
    private boolean audioOpened = false;
    /**
     * Set when opening talk had to stop listening because the definitions differ. Closing talk
     * then calls startAudio directly instead of toggleListen.
     */
    private boolean audioResumeNeeded = false;
    /**
     * Remembers across a disconnect that listen audio was on. onCameraDisconnected sets it, and
     * onCameraConnected clears it and calls startAudio.
     */
    private boolean audioResumeOnConnect = false;
    private boolean liveStarted = false;
    /**
     * True from a successful, non-cancelled openTalk reply until closeTalkChannel's device reply.
     * startTalkStream does nothing while it is false, and closeCameraLive closes talk only when it
     * is true.
     */
    private boolean talkEnabled = false;
    private boolean cancelOpen = true;
    private boolean opening = false;
    /**
     * EchoSuppressor singleton that the players use when the camera lacks VQE support. It is
     * fetched lazily and released in release().
     */
    private EchoSuppressor audioManager;
    /**
     * Handler on the main looper, so the status poll and the black-frame check run on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Local recording flag. startRecording sets it on SDK success, stopRecording clears it on SDK
     * success, and closeCameraLive forces it to false.
     */
    private boolean recording = false;
    /**
     * Self-rescheduling poll. Once posted, it runs about every 1000 ms until removeStatusPoll
     * removes it. Recording status is queried only while recording is true; RTMP status and
     * network speed are queried on each tick while a view is attached.
     */
    private Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            if (recording && liveView != null) {
                liveView.recordingStatus();
            }
            if (liveView != null) {
                liveView.rtmpingStatus();
            }
            // Rescheduled before the speed query and regardless of liveView, so the chain keeps
            // running with no view until removeCallbacks is called.
            mainHandler.postDelayed(this, 1000L);
            if (liveView != null) {
                liveView.getCurrNetFlowSpeed();
            }
        }
    };
    /**
     * Guards against overlapping snapshots. It is set when a snapshot starts and cleared once a
     * bitmap is saved or the SDK snap callback returns; snapshotToLocal and snapshotDualView
     * ignore a request while it is true.
     */
    private boolean snapping = false;
    /**
     * Raw map from a tag string to an AsyncTask. cancelTask removes and cancels one entry, and
     * cancelAllTasks cancels and clears them all; both do nothing while the map is null.
     */
    private Map asyncTasks;
    /**
     * True while a definition or stream-type change is under way; isDefinitionChanging exposes it
     * to the screen.
     */
    private boolean definitionChanging = false;
    /**
     * Set by queryPermission from the device reply. onCameraDisconnected closes the live session
     * and reports a failure only when it is true.
     */
    private boolean permissionChecked;
    /**
     * Pending black-frame runnable. It is non-null only between startBlackFrameCheck and either
     * the run or stopBlackFrameCheck.
     */
    private Runnable blackFrameCheckTask;
    /**
     * Stays true from startBlackFrameCheck until stopBlackFrameCheck, even after the check has
     * run, so a second start is ignored until stop is called.
     */
    private boolean blackFrameChecking = false;
    /**
     * Once a network type has been fetched, fetchNetType returns at once for the life of this
     * presenter. Failures leave it false, so a later call retries.
     */
    private boolean netTypeFetched;
    /**
     * Set in initCameraCapabilities from cached product info, used as an EDefinitionMode ordinal.
     */
    private EDefinitionMode definitionMode;
    /**
     * Wrapper for the device commands. appendMotionConfig also calls FosSdkJNI directly, and
     * wakeAlexaDevice builds its own FosSDKMethodImpl.
     */
    private CameraSdkApi2 sdkMethods = new FosSDKMethodImpl();
    /**
     * VQE wrapper shared by the listen and talk players when the camera supports VQE. It is
     * created on first need and dropped in release().
     */
    private VqeWrapper vqeWrapper;
    /**
     * Mute state handed to each player at construction.
     */
    private boolean muted = false;

    /**
     * Updates the view first, then stops the talk player and drops it. Only local state changes
     * here; closeTalkChannel closes the device talk channel.
     */
    private void closeTalk() {
        if (null != liveView) {
            liveView.talkCloseStatus();
        }

        if (null != talkPlayer) {
            talkPlayer.stop();
            talkPlayer = null;
        }
    }

    /**
     * Asks the cloud for an IoT firmware upgrade, using the TSL device id, for cameras that are
     * not shared. A non-null reply marks HASNEWVERSION and builds a FirmwareUpgradeLink; its
     * remind level chooses between showing the upgrade dialog and going straight to the
     * authorisation check. A null reply or a failure marks LATESTVERSION. checkFirmwareAuthorize
     * is also called at the end whether or not a request was sent, so it can run twice for the
     * same camera.
     */
    private void checkIotFirmware(final Camera camera) {
        if (null == camera) {
            return;
        }

        if (ESharedType.SHARED == camera.getShareType()) {
            return;
        }

        IvyTSLMode ivyTSLMode = camera.getIvyTSLMode();
        if (ivyTSLMode != null) {
            IotFirmwareRequest request = new IotFirmwareRequest(ivyTSLMode.getDeviceId());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    // The listener receives the parsed upgrade info as data. Null means no upgrade
                    // is available, which the else branch reports as LATESTVERSION.
                    IOTFirmwareUpgradeInfo upgradeInfo = (IOTFirmwareUpgradeInfo) data;
                    FirmwareUpgradeLink firmwareLink = null;
                    if (upgradeInfo != null) {
                        if (liveView != null) {
                            Logger2.debug(TAG, "getNewIOTLastFirmware upgradeInfo=" + new Gson().toJson(upgradeInfo));
                            liveView.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);

                            firmwareLink = new FirmwareUpgradeLink();
                            firmwareLink.backupUri = "";
                            firmwareLink.description = upgradeInfo.getFirmwareDescription();
                            firmwareLink.version = upgradeInfo.getVersion();
                            // Mode text maps to remind levels: "appRemind" gives 1 and "appForced"
                            // gives 2. Any other mode leaves remind as the constructor set it.
                            if ("appRemind".equals(upgradeInfo.getMode())) {
                                firmwareLink.remind = 1;
                            }
                            if ("appRemind".equals(upgradeInfo.getMode())) {
                                firmwareLink.remind = 1;
                            }
                            if ("appForced".equals(upgradeInfo.getMode())) {
                                firmwareLink.remind = 2;
                            }

                            //用户开启了自动升级且非强制升级时不提示
                            if (upgradeInfo.isFirmwareSupportAutoUpgrade()
                                    && upgradeInfo.isUserAutoUpgradeSwitch()
                                    && !"appForced".equals(upgradeInfo.getMode())) {
                                // The firmware supports auto-upgrade and the user has it on, so a
                                // non-forced mode shows nothing. For example, mode "appRemind"
                                // with both flags true turns remind 1 into 0, resets the shown
                                // state to UNKNOW, and leads to checkFirmwareAuthorize instead of
                                // the dialog.
                                firmwareLink.remind = 0;
                                liveView.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                            }
                            if (firmwareLink.remind != 0) {
                                liveView.showFirmwareUpgradeDia(firmwareLink, camera);
                            } else { //用户自动升级。
                                checkFirmwareAuthorize(camera);
                            }
                        }
                    } else {
                        if (liveView != null) {
                            liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errCode, String errMsg) {
                    if (liveView != null) {
                        liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    }
                }
            }, request).build());
        }
        // Runs right after the request is queued, without waiting for its reply. It also runs when
        // the camera has no TSL mode.
        checkFirmwareAuthorize(camera);
    }

    /**
     * Makes sure product info has been requested, then syncs the camera clock. The sync runs after
     * the fetch on success, failure and error alike, or at once when product info is already
     * cached.
     */
    private void loadProductInfo(final Camera camera) {
        if (null == camera) {
            return;
        }

        final boolean productInfoLoaded = null != camera.getProductAllInfo();
        if (!productInfoLoaded) {
            sdkMethods.getProductAllInfo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    sdkMethods.syncCameraTime(camera);
                }

                @Override
                public void onSuccess(Object object) {
                    sdkMethods.syncCameraTime(camera);
                }

                @Override
                public void onError(Object object, int errCode) {
                    sdkMethods.syncCameraTime(camera);
                }
            });
        } else {
            sdkMethods.syncCameraTime(camera);
        }
    }

    /**
     * Runs capability-dependent setup. Cached product info is used directly; otherwise it is
     * fetched and the same steps run inside onSuccess, after camera.checkHandle(). The steps are:
     * pass product info to the view, check human detection, recompute lastDefinition, and query
     * the Alexa sleep state for cameras that are not low power. Failure and error replies skip all
     * of it.
     */
    private void initCameraCapabilities(final Camera camera) {
        if (null == camera) {
            return;
        }

        final boolean productInfoLoaded = null != camera.getProductAllInfo();
        if (!productInfoLoaded) {
            sdkMethods.getProductAllInfo(camera, new CameraCallback() {

                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    ProductAllInfo allInfo = (ProductAllInfo) object;
                    if (allInfo == null) {
                        return;
                    }
                    camera.checkHandle();
                    if (liveView != null) {
                        liveView.setViewByProductAllInfo(allInfo);
                    }
                    checkHumanDetect(camera);

                    updateDefinitionState(camera);
                    // Low-power cameras skip the Alexa query entirely. Cameras with schedule sleep
                    // read the sleep schedule; the others read the plain Alexa state.
                    if (!CommonUtils.isLowPowerDevice(camera)) {
                        if (CommonUtils.supportsScheduleSleep(camera)) {
                            checkAlexaSleepSchedule(camera);
                        } else {
                            checkAlexaState(camera);
                        }
                    }
                }


                @Override
                public void onError(Object object, int errCode) {

                }
            });
        } else {
            // getDefinitionMode's result is used as an index into EDefinitionMode.values(), so it
            // must be a valid ordinal, or ArrayIndexOutOfBoundsException is thrown. This line runs
            // only in the cached branch.
            definitionMode = EDefinitionMode.values()[CommonUtils.getDefinitionMode(camera.getProductAllInfo())];
            if (liveView != null) {
                liveView.setViewByProductAllInfo(camera.getProductAllInfo());
            }
            checkHumanDetect(camera);

            updateDefinitionState(camera);
            if (!CommonUtils.isLowPowerDevice(camera)) {
                if (CommonUtils.supportsScheduleSleep(camera)) {
                    checkAlexaSleepSchedule(camera);
                } else {
                    checkAlexaState(camera);
                }
            }
        }
    }

    /**
     * True for models above 7000 and up to 8000 inclusive. For example, 7000 gives false, 7001 and
     * 8000 give true, and 8001 gives false; null product info gives false.
     */
    private boolean isModel7000Series(ProductAllInfo allInfo) {
        boolean is7000;
        if (allInfo == null) {
            return false;
        }
        is7000 = allInfo.model > 7000 && allInfo.model <= 8000;
        return is7000;
    }

    /**
     * Runs on a background thread and makes blocking JNI calls. It acts only while the camera has
     * no cached motion-detection config: it fetches the config, caches it on success and sends a
     * pipe-separated report. It then reports the face-detection config if supported, and turns
     * pedestrian detection on if supported and off. Once the motion config is cached, later calls
     * do nothing.
     */
    private void appendMotionConfig(final Camera camera, final StringBuilder buff) {
        if (camera.getDetectConfig().getMotionDetectConfig() == null) {
            Logger2.debug(TAG, "getMotionDetectConfig start.");
            MotionDetectConfig config = new MotionDetectConfig();
            int result = FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), config);
            Logger2.debug(TAG, "getMotionDetectConfig end. result=" + result);
            // Zero from GetMotionDetectConfig means success; only then is the config cached and
            // written into the buffer.
            if (result == 0) {
                camera.getDetectConfig().setMotionDetectConfig(config);
                buff.append("|enable:").append(config.enable).append("|isMoveAlarmEnable:").append(config.moveAlarmEnable)
                        .append("|isPirAlarmEnable:").append(config.pirAlarmEnable).append("|linkage:").append(config.linkage)
                        .append("|snapInterval:").append(config.snapInterval).append("|triggerInterval:").append(config.triggerInterval)
                        .append("|schedules:");
                // Schedule entries are joined with underscores; a schedule of {1, 2, 3} is written
                // as "1_2_3".
                if (null != config.schedule) {
                    for (int i = 0; i < config.schedule.length; i++) {
                        if (i == 0)
                            buff.append(config.schedule[i]);
                        else
                            buff.append("_").append(config.schedule[i]);
                    }
                }
                buff.append("|areas:");
                // With area_array, areas are joined by underscores and followed by one sensitivity
                // and an empty valid field. With area_object, each area is written as
                // x+y+width+height, followed by per-area sensitivities and enable flags. For
                // example, (0,0,10,10) sensitivity 2 enabled and (5,5,2,2) sensitivity 3 disabled
                // give "|areas:0+0+10+10_5+5+2+2|sensitivity:2_3|valid:1_0". With neither, nothing
                // follows "|areas:".
                if (null != config.area_array) {
                    for (int i = 0; i < config.area_array.length; i++) {
                        if (i == 0) {
                            buff.append(config.area_array[i]);
                        } else {
                            buff.append("_").append(config.area_array[i]);
                        }
                    }
                    buff.append("|sensitivity:").append(config.sensitivity).append("|valid:");
                } else if (null != config.area_object) {
                    for (int i = 0; i < config.area_object.length; i++) {
                        if (i == 0) {
                            buff.append(config.area_object[i].x).append("+").append(config.area_object[i].y)
                                    .append("+").append(config.area_object[i].width).append("+")
                                    .append(config.area_object[i].height);
                        } else {
                            buff.append("_").append(config.area_object[i].x).append("+")
                                    .append(config.area_object[i].y).append("+").append(config.area_object[i].width)
                                    .append("+").append(config.area_object[i].height);
                        }
                    }
                    buff.append("|sensitivity:");
                    for (int i = 0; i < config.area_object.length; i++) {
                        if (i == 0) {
                            buff.append(config.area_object[i].sensitivity);
                        } else {
                            buff.append("_").append(config.area_object[i].sensitivity);
                        }
                    }
                    buff.append("|valid:");
                    for (int i = 0; i < config.area_object.length; i++) {
                        if (i == 0) {
                            buff.append(config.area_object[i].enable);
                        } else {
                            buff.append("_").append(config.area_object[i].enable);
                        }
                    }
                }
            }

            // Sent even when the fetch failed, in which case the buffer is still empty.
            AddReport.report(camera.getMacAddr(), "cloudService", buff.toString());


            // The face-detection config is read through a raw CGI command, and the XML reply is
            // cut apart by string search. Each offset is the length of the opening tag, such as 8
            // for "<result>" and 10 for "<isEnable>". A reply holding "<result>0</result>" gives
            // retCode "0"; without both result tags, retCode stays empty and nothing is reported.
            if (CommonUtils.supportsFaceDetect(camera)) {
                Logger2.info(TAG, "setDevNameUnicode " + "cmd=getFaceDetectConfig");
                String respMsg = FosSdkJNI.doCGI(camera.getHandlerNO(), "cmd=getFaceDetectConfig");
                Logger2.info(TAG, "setDevNameUnicode" + respMsg);
                String retCode = "";
                if (!TextUtils.isEmpty(respMsg)) {
                    if (respMsg.contains("<result>") && (respMsg.contains("</result>")))
                        retCode = (String) respMsg.subSequence(respMsg.indexOf("<result>") + 8, respMsg.indexOf("</result>"));
                    if ("0".equals(retCode)) {
                        FaceDetectConfig faceDectectConfig = new FaceDetectConfig();

                        // A field whose tag is missing keeps its default. A non-numeric value
                        // throws at that field and parsing stops there, but fields read before it
                        // are kept and the report is still sent.
                        try {
                            if (respMsg.contains("<isEnable>") && (respMsg.contains("</isEnable>")))
                                faceDectectConfig.isEnable = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<isEnable>") + 10, respMsg.indexOf("</isEnable>")));
                            if (respMsg.contains("<isTrackEnable>") && (respMsg.contains("</isTrackEnable>")))
                                faceDectectConfig.isTrackEnable = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<isTrackEnable>") + 15, respMsg.indexOf("</isTrackEnable>")));
                            if (respMsg.contains("<sensitivity>") && (respMsg.contains("</sensitivity>")))
                                faceDectectConfig.sensitivity = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<sensitivity>") + 13, respMsg.indexOf("</sensitivity>")));
                            if (respMsg.contains("<linkage>") && (respMsg.contains("</linkage>")))
                                faceDectectConfig.linkage = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<linkage>") + 9, respMsg.indexOf("</linkage>")));
                            if (respMsg.contains("<snapInterval>") && (respMsg.contains("</snapInterval>")))
                                faceDectectConfig.snapInterval = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<snapInterval>") + 14, respMsg.indexOf("</snapInterval>")));
                            if (respMsg.contains("<triggerInterval>") && (respMsg.contains("</triggerInterval>")))
                                faceDectectConfig.triggerInterval = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<triggerInterval>") + 17, respMsg.indexOf("</triggerInterval>")));
                            if (respMsg.contains("<reserve>") && (respMsg.contains("</reserve>")))
                                faceDectectConfig.reserve = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<reserve>") + 9, respMsg.indexOf("</reserve>")));
                            if (respMsg.contains("<activeState>") && (respMsg.contains("</activeState>")))
                                faceDectectConfig.activeState = Integer.parseInt((String) respMsg.subSequence(respMsg.indexOf("<activeState>") + 13, respMsg.indexOf("</activeState>")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String getfacedec = "activeState:" + faceDectectConfig.activeState + "|isEnable:" + faceDectectConfig.isEnable
                                + "|isTrackEnable:" + faceDectectConfig.isTrackEnable + "|linkage:" + faceDectectConfig.linkage + "|sensitivity:"
                                + faceDectectConfig.sensitivity + "|snapInterval:" + faceDectectConfig.snapInterval + "|triggerInterval:" + faceDectectConfig.triggerInterval;
                        AddReport.report(camera.getMacAddr(), "getFaceDetectConfig", getfacedec);
                    }

                }
            }
            if (CommonUtils.supportsPedestrianDetect(camera)) {
                sdkMethods.getPedestrianDetectConfig(camera.getHandlerNO(), new CameraCallback() {

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(Object object) {
                        PedestrianDetectConfig detactConfig = (PedestrianDetectConfig) object;
                        // Only a config that is present and not already enabled (isEnable other
                        // than 1) is written back with detection switched on.
                        if (detactConfig != null && detactConfig.isEnable != 1) {
                            enablePedestrianDetect(detactConfig, camera);
                        }
                    }

                    @Override
                    public void onError(Object object, int errCode) {
                    }
                });
            }
        }
    }

    /**
     * Moves appendMotionConfig and its blocking JNI calls onto ActivityStack.backgroundExecutor,
     * with a fresh buffer per call.
     */
    private void loadMotionConfigAsync(final Camera camera) {
        final StringBuilder buff = new StringBuilder();
        if (camera == null) {
            return;
        }
        ActivityStack.backgroundExecutor.submit(() -> appendMotionConfig(camera, buff));
    }

    /**
     * Runs the post-login checks in this order: free-service reminder, handle check, firmware
     * upgrade, capability setup, permission query, background motion report, power-frequency write
     * with mode 2, and the flip and mirror query for cameras that need it or are low power. Each
     * step starts its own asynchronous request, and none waits for another.
     */
    private void onCameraLoggedIn(Camera cam) {
        if (cam == null) {
            return;
        }

        // 分享设备不显示套餐提醒
        if ((11 != FosSdkJNI.CheckHandle(cam.getHandlerNO()) || !TextUtils.isEmpty(cam.getIpcUid()) && cam.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))
                && ESharedType.SHARED != cam.getShareType()) {
            showFreeServiceRemind(cam, CommonUtils.getAppLanguage());
        }

        cam.checkHandle();
        checkFirmwareUpgrade(cam);

        initCameraCapabilities(cam);
        queryPermission(cam.getHandlerNO());

        loadMotionConfigAsync(cam);
        setFrequencyOutdoor(2, cam);

        if (CommonUtils.needsFlipMirrorQuery(cam) || CommonUtils.isLowPowerDevice(cam)) {
            getFlipMirror(cam);
        }
    }

    /**
     * With isFirst false, it closes the live session and writes a random 8-character password to
     * the device. On success it stores that password as pending, uploads the credentials and logs
     * in again; on failure the view gets a login-failed message. With isFirst true, the caller has
     * already set the password, so the camera is only released and, on success, logged in again.
     */
    private void resetPasswordAndLogin(final Camera camera, final boolean isFirst) {

        if (!isFirst) {
            closeCameraLive(camera);
            final String password = StringUtil.randomString(8);//密码长度为8位

            sdkMethods.modifyAccount(camera, camera.getUsername(), password, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (liveView != null) {
                        liveView.onLoginDeviceFaild(camera, R.string.s_login_fail);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    final Camera cam = (Camera) object;
                    if (cam == null) {
                        return;
                    }

                    // Rich-media and storage support flags are copied onto the camera only when
                    // the helper reports 1.
                    if (1 == CommonUtils.getRichMediaSupport(cam)) {
                        cam.setSupportRichMedia(CommonUtils.getRichMediaSupport(cam));
                    }
                    if (1 == CommonUtils.getStoreSupport(cam)) {
                        cam.setSupportStore(CommonUtils.getStoreSupport(cam));
                    }

                    Logger2.info("", "modifyPwdSucc");
                    AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
                    // Stored before the upload so the pending value survives a failed upload.
                    // loginCamera's error code 3 branch reads it back, and a successful upload
                    // clears it to the empty string.
                    settings.setUnfeelingPasswordToCloud(cam.getMacAddr(), password);
                    cam.setPassword(password);
                    //异步把新密码更新到服务器端

                    CameraCredentialsRequest cameraLoginTask = new CameraCredentialsRequest(cam);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo info, Object data) {
                            if (null != cam) {
                                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                                appSettings.setUnfeelingPasswordToCloud(cam.getMacAddr(), "");
                            }
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo info, int errCode, String err) {

                        }
                    }, cameraLoginTask).build());


                    // Login starts straight away, without waiting for the credential upload.
                    loginCamera(cam);


                    // Hot-spot cameras also keep their username, new password, UID and MAC as JSON
                    // in settings, keyed by MAC.
                    if (cam.isHotSpotDevice()) {
                        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                        Gson gson = new Gson();
                        HotSpotDevice hotSpotDevice = new HotSpotDevice(cam.getUsername(), password, cam.getIpcUid(), cam.getMacAddr());
                        String hot = gson.toJson(hotSpotDevice);
                        appSettings.setHotSpotDevice(cam.getMacAddr(), hot);
                    }

                }

                @Override
                public void onError(Object object, int errCode) {
                    if (liveView != null) {
                        liveView.onLoginDeviceFaild(camera, R.string.s_login_fail);
                    }
                }
            });
        } else {
            sdkMethods.releaseCamera(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    loginCamera(camera);
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        }
    }

    /**
     * Queries the Alexa sleep state for cameras that are not low power and support Alexa sleep. A
     * SLEEP reply loads the wake-up view, a failure reports an open-video failure, and an error
     * reply is ignored.
     */
    private void checkAlexaState(final Camera camera) {
        if (camera == null) return;
        if (CommonUtils.isLowPowerDevice(camera)) {
            return;
        }
        if (CommonUtils.supportsAlexaSleep(camera)) {
            sdkMethods.getAlexaState(camera.getHandlerNO(), new CameraCallback() {

                @Override
                public void onFailure() {
                    if (liveView != null) {
                        liveView.onOpenVideoFaild(camera, R.string.fs_setup_permission_err);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    int alexaState = (Integer) object;
                    camera.setAlexaState(EAlexaState.getElexaState(alexaState));
                    if (camera.getAlexaState() == EAlexaState.SLEEP) {
                        if (liveView != null) {
                            liveView.loadAlexaWakeupView(camera);
                        }
                    }
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        }
    }

    /**
     * Starts the human-detection activation check only for cameras that have cached product info,
     * are not shared, and support pedestrian detection.
     */
    private void checkHumanDetect(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return;
        }

        if (ESharedType.SHARED == camera.getShareType()) {
            return;
        }
        if (CommonUtils.supportsPedestrianDetect(camera)) {
            checkActiveHumanDetect(camera);
        }
    }

    /**
     * Handles a lost connection. It marks the camera disconnected, remembers that listen audio was
     * on so onCameraConnected can restart it, stops recording and the status poll, and tells the
     * view. If the permission query had passed, it also closes the live session and reports a
     * failure with the permission error text.
     */
    public void onCameraDisconnected(Camera currCam) {
        if (currCam == null) {
            return;
        }
        currCam.setIsConnected(false);
        if (audioOpened) {
            audioResumeOnConnect = true;
            // Only the local player stops here; the device audio channel stays open, unlike in
            // stopListenLive.
            stopAudioSession();
        }

        stopRecording(currCam.getHandlerNO());
        //停止获取视频状态
        removeStatusPoll();

        if (liveView != null) {
            liveView.videoPlayDisconnect();
        }

        if (permissionChecked) {
            closeCameraLive(currCam);

            if (liveView != null) {
                liveView.onLoginDeviceFaild(currCam, R.string.fs_setup_permission_err);
            }
        }
    }

    /**
     * Builds an upgrade link from a legacy firmware reply: remind comes from the top level and the
     * other fields from the first firmwareList entry. Callers must pass a list with at least one
     * entry, because opt(0) returns null on an empty list and the next call would throw an
     * uncaught NullPointerException. A JSONException stops parsing and returns the fields read so
     * far.
     */
    private FirmwareUpgradeLink parseFirmwareLink(JSONObject jsonData) {
        FirmwareUpgradeLink link = new FirmwareUpgradeLink();
        JSONArray jsonArray;

        try {
            jsonArray = jsonData.getJSONArray("firmwareList");
            if (!jsonData.isNull("remind")) {
                link.remind = jsonData.getInt("remind");
            }
            JSONObject firmwareObject = (JSONObject) jsonArray.opt(0);
            if (!firmwareObject.isNull("type")) {
                link.type = firmwareObject.getInt("type");
            }

            if (!firmwareObject.isNull("downloadUri")) {
                // The download URI is stored Base64-encoded with NO_WRAP, so it is a single line
                // with no trailing newline.
                link.downloadUri = Base64.encodeToString((firmwareObject.getString("downloadUri").getBytes()), Base64.NO_WRAP);
            }

            String version1 = "";
            String version2 = "";
            String version3 = "";
            String version4 = "";
            String patchVersion = "";

            if (!firmwareObject.isNull("version1")) {
                version1 = firmwareObject.getString("version1");
            }
            if (!firmwareObject.isNull("version2")) {
                version2 = firmwareObject.getString("version2");
            }
            if (!firmwareObject.isNull("version3")) {
                version3 = firmwareObject.getString("version3");
            }
            if (!firmwareObject.isNull("version4")) {
                version4 = firmwareObject.getString("version4");
            }
            if (!firmwareObject.isNull("patchVersion")) {
                patchVersion = firmwareObject.getString("patchVersion");
            }
            if (3 == link.type && !TextUtils.isEmpty(patchVersion)) {
                link.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
            } else {
                link.version = version1 + "." + version2 + "." + version3 + "." + version4;
            }

            if (!firmwareObject.isNull("name")) {
                link.verName = firmwareObject.getString("name");
            }
            String temp = "";
            // desc is itself a JSON string keyed by language. For locale country CN, zh is
            // preferred with en as fallback; for any other country only en is read, so the
            // description stays unset when en is missing.
            if (!firmwareObject.isNull("desc")) {
                temp = firmwareObject.getString("desc");
                JSONObject descObject = new JSONObject(temp);
                String local = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry();
                if (local.equals("CN")) {
                    if (!descObject.isNull("zh")) {
                        link.description = descObject.getString("zh");
                    } else if (!descObject.isNull("en")) {
                        link.description = descObject.getString("en");
                    }
                } else {
                    if (!descObject.isNull("en")) {
                        link.description = descObject.getString("en");
                    }
                }
            }
        } catch (JSONException e1) {
            Logger2.error(TAG, "analyseUpgradeLink: JSONException=" + e1.getMessage());
        }
        return link;
    }

    /**
     * Copies each field present in the first array entry into a fresh link. An empty array returns
     * the default link, and a JSONException leaves the remaining fields at their defaults.
     */
    private IOTFirmwareUpgradeLink parseIotFirmwareLink(JSONArray jsonArray) {
        IOTFirmwareUpgradeLink link = new IOTFirmwareUpgradeLink();
        if (jsonArray.length() <= 0) {
            return link;
        }

        JSONObject object = (JSONObject) jsonArray.opt(0);
        try {
            if (!object.isNull("status")) {
                link.status = object.getInt("status");
            }
            if (!object.isNull("desEnglish")) {
                link.desEnglish = object.getString("desEnglish");
            }
            if (!object.isNull("firmwareName")) {
                link.firmwareName = object.getString("firmwareName");
            }
            if (!object.isNull("downloadUri")) {
                link.downloadUri = object.getString("downloadUri");
            }
            if (!object.isNull("desChinese")) {
                link.desChinese = object.getString("desChinese");
            }
            if (!object.isNull("desfirmware")) {
                link.desfirmware = object.getString("desfirmware");
            }
            if (!object.isNull("id")) {
                link.id = object.getInt("id");
            }
            if (!object.isNull("detailsId")) {
                link.detailsId = object.getInt("detailsId");
            }
            if (!object.isNull("backupUri")) {
                link.backupUri = object.getString("backupUri");
            }
            if (!object.isNull("iotPrdTypeId")) {
                link.iotPrdTypeId = object.getInt("iotPrdTypeId");
            }
            if (!object.isNull("firmwareVersion")) {
                link.firmwareVersion = object.getString("firmwareVersion");
            }
            if (!object.isNull("path")) {
                link.path = object.getString("path");
            }
            if (!object.isNull("upgradeModel")) {
                link.upgradeModel = object.getInt("upgradeModel");
            }
            if (!object.isNull("firmwareType")) {
                link.firmwareType = object.getInt("firmwareType");
            }
        } catch (JSONException e1) {
            Logger2.error(TAG, "analyseUpgradeLink: JSONException=" + e1.getMessage());
        }
        return link;
    }

    /**
     * Opens the device audio channel for the given stream type and, on success, starts local
     * playback through startAudio. A failure shows a toast and an error reply is ignored. If the
     * wrapper throws NotInUIException, it is only printed and no callback runs.
     */
    private void startListening(final Camera camera, int streamType) {
        try {
            sdkMethods.openAudio(camera, streamType, new CameraCallback() {

                @Override
                public void onFailure() {
                    if (liveView != null) {
                        ToastUtil.showCenterToast(R.string.s_open_fail);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    startAudio(camera);
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening talk and closing talk share the opening flag. While one is in flight, a second
     * request is dropped, but only when currentDefinition equals lastDefinition. cancelOpen is
     * cleared here and set by closeTalkChannel, so an open that completes after a stop is discarded.
     */
    private void openTalkChannel(final Camera camera) {
        try {
            cancelOpen = false;
            if (opening && currentDefinition == lastDefinition) {
                return;
            }
            opening = true;
            sdkMethods.openTalk(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    opening = false;
                    if (liveView != null) {
                        ToastUtil.showCenterToast(R.string.s_open_fail);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    // opening is cleared before the cancel check, so the flag is released even
                    // when the open turns out to be cancelled.
                    opening = false;
                    if (cancelOpen) {
                        return;
                    }
                    talkEnabled = true;
                    opening = false;
                    // When the definitions differ, listening is stopped while talking and
                    // audioResumeNeeded records whether it was on; for example, lastDefinition 0
                    // and currentDefinition 1 with audio on stops playback and sets the flag. When
                    // they are equal, listening is switched on alongside talk if it was off.
                    if (currentDefinition != lastDefinition) {
                        if (audioOpened) {
                            audioResumeNeeded = true;
                            stopAudioSession();
                        } else {
                            audioResumeNeeded = false;
                        }
                    } else if (!audioOpened) {
                        toggleListen(camera);
                    }
                    startTalkStream(camera);
                }

                @Override
                public void onError(Object object, int errCode) {
                    opening = false;
                }
            });
        } catch (NotInUIException e) {
            opening = false;
            e.printStackTrace();
        }
    }

    /**
     * Closes the device audio channel, then stops local playback on success or failure. An error
     * reply or a NotInUIException leaves playback running.
     */
    private void stopListenLive(Camera camera) {
        try {
            sdkMethods.closeAudio(camera, new CameraCallback() {

                @Override
                public void onFailure() {
                    stopAudioSession();
                }

                @Override
                public void onSuccess(Object object) {
                    stopAudioSession();
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the local talk player first, so it stops even when the in-flight guard then drops the
     * device request. The device close clears talkEnabled on success or failure. Listening is
     * restored only when the definitions differ: on failure unconditionally, on success only when
     * notifyListener is true. closeCameraLive passes false so ending the live session does not
     * reopen audio.
     */
    private void closeTalkChannel(final Camera camera, final boolean notifyListener) {
        if (camera == null)
            return;

        // Marks an open still in flight as cancelled, so its onSuccess returns before enabling
        // talk.
        cancelOpen = true;
        closeTalk();

        try {
            if (opening && currentDefinition == lastDefinition) {
                return;
            }
            opening = true;
            sdkMethods.closeTalk(camera, new CameraCallback() {

                @Override
                public void onFailure() {
                    opening = false;
                    talkEnabled = false;

                    if (currentDefinition != lastDefinition) {
                        // If opening talk had stopped listening, local playback restarts directly
                        // through startAudio; otherwise toggleListen flips listening based on
                        // audioOpened.
                        if (audioResumeNeeded) {
                            startAudio(camera);
                        } else {
                            toggleListen(camera);
                        }
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    opening = false;
                    talkEnabled = false;

                    if (liveView != null) {
                        // After a successful close, the view resets its volume display.
                        liveView.ResetVolume();
                    }

                    if (currentDefinition != lastDefinition && notifyListener) {
                        if (audioResumeNeeded) {
                            startAudio(camera);
                        } else {
                            toggleListen(camera);
                        }
                    }
                }

                @Override
                public void onError(Object object, int errCode) {
                    opening = false;
                }
            });
        } catch (NotInUIException e) {
            opening = false;
            e.printStackTrace();
        }
    }

    /**
     * Removing first keeps a single chain of the poller scheduled, however many times this is
     * called.
     */
    public void startStatusPoll() {
        mainHandler.removeCallbacks(statusPoller);
        mainHandler.post(statusPoller);
    }

    /**
     * Saves one frame of a surface to path + fileName. It makes two attempts to grab a bitmap,
     * then falls back to an SDK snapshot whose callback clears snapping. needToast decides whether
     * the view is told of the saved file. An empty path returns at once without touching snapping.
     */
    private void saveSnapshot(int handlerNO, String path, final String fileName, VideoSurfaceView videoSurfaceView, boolean needToast) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final String filePath = path + fileName;
        Bitmap snapBitmap = videoSurfaceView.getFrameBitmap(needToast);
        Logger2.debug(TAG, "snapAction snapBitmap:" + snapBitmap);
        if (snapBitmap != null) {
            FileUtils.saveBitmap(snapBitmap, path, fileName);

            snapping = false;

            if (needToast && liveView != null) {
                liveView.onCaptureSuccess(filePath);
            }
        } else {
            snapBitmap = videoSurfaceView.getFrameBitmap(needToast);
            if (snapBitmap != null) {
                FileUtils.saveBitmap(snapBitmap, path, fileName);

                if (needToast && liveView != null) {
                    liveView.onCaptureSuccess(filePath);
                }

                snapping = false;
            } else {
                captureSnapshot(handlerNO, filePath, true);
            }
        }
    }

    /**
     * Cancels each tracked task with interruption allowed, then empties the map.
     */
    private void cancelAllTasks() {
        if (null != asyncTasks && asyncTasks.size() > 0) {
            for (String key : (Set<String>) asyncTasks.keySet()) {
                AsyncTask task = (AsyncTask) asyncTasks.get(key);
                task.cancel(true);
            }

            asyncTasks.clear();
        }
    }

    /**
     * Checks for a firmware upgrade by IVID when the shown state is UNKNOW or HASNEWVERSION and
     * device info is cached; otherwise it goes straight to checkFirmwareAuthorize. The request is
     * tagged "get_latest_firmware" so cancelPendingRequests can drop it.
     */
    private void checkIvidFirmware(final Camera camera) {
        if (camera == null) {
            return;
        }

        if (ESharedType.SHARED == camera.getShareType()) {
            return;
        }

        if ((camera.getFirmwareState() == EFirmwareVersion.UNKNOW || camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) && (camera.getDeviceInfo() != null)) {
            CheckFirmwareVersionRequest request = new CheckFirmwareVersionRequest(camera.getIvid(), camera.getDeviceInfo().firmwareVer, camera.getDeviceInfo().hardwareVer);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    // The upgrading flag is cleared before the view check, so it resets even after
                    // detachView.
                    camera.setIsFirmwareUpgrading(false);
                    if (liveView == null) return;
                    JSONObject jsonData = (JSONObject) data;
                    Logger2.debug(TAG, jsonData.toString());
                    if (jsonData.isNull("data")) {
                        liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        checkFirmwareAuthorize(camera);
                    } else {
                        JSONArray jsonArray;
                        try {
                            jsonArray = jsonData.getJSONArray("data");
                            Logger2.error(TAG, "data length =" + jsonArray.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                            // A non-empty data array means an upgrade exists. A non-zero
                            // upgradeModel shows the dialog; zero falls through to the
                            // authorisation check.
                            if (jsonArray.length() > 0) {
                                liveView.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);

                                IOTFirmwareUpgradeLink link = parseIotFirmwareLink(jsonArray);

                                if (link.upgradeModel != 0) {
                                    liveView.showIOTFirmwareUpgradeDia(link, camera);
                                } else {
                                    checkFirmwareAuthorize(camera);
                                }
                            } else {
                                Logger2.debug(TAG, "升级路径有误。");
                                liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                                checkFirmwareAuthorize(camera);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger2.info(TAG, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                            liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                    camera.setIsFirmwareUpgrading(false);
                    // The authorisation check runs on every failure, before the view check. Error
                    // codes map to states: 10120 gives LATESTVERSION, 10121 and 10122 give
                    // NOSUPPORT, and any other code gives UNKNOW.
                    checkFirmwareAuthorize(camera);
                    if (liveView == null) return;
                    switch (errCode) {
                        case 10120:
                            liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                            break;
                        case 10121:
                        case 10122:
                            liveView.getLatestFirwareVersion(EFirmwareVersion.NOSUPPORT);
                            break;
                        default:
                            liveView.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                            break;
                    }
                }
            }, request).build(), "get_latest_firmware");
        } else {
            checkFirmwareAuthorize(camera);
        }
    }

    /**
     * Checks for an upgrade for cameras without an IVID that are not on the new IoT platform. It
     * sends device info and MAC, reads firmwareList, and uses parseFirmwareLink's remind level
     * rather than upgradeModel to choose between the dialog and the authorisation check. The state
     * gate, tagging and error-code mapping match checkIvidFirmware.
     */
    private void checkLegacyFirmware(final Camera currCam) {
        if (currCam == null) {
            return;
        }

        if (ESharedType.SHARED == currCam.getShareType()) {
            return;
        }

        if (currCam.isNewIOTPlatform()) {
            return;
        }

        if ((currCam.getFirmwareState() == EFirmwareVersion.UNKNOW || currCam.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) && (currCam.getDeviceInfo() != null)) {
            FirmwareVersionRequest request = new FirmwareVersionRequest(currCam.getDeviceInfo(), currCam.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    currCam.setIsFirmwareUpgrading(false);
                    if (liveView == null) return;
                    JSONObject jsonData = (JSONObject) data;
                    Logger2.debug(TAG, jsonData.toString());
                    FirmwareUpgradeLink link;
                    if (jsonData.isNull("firmwareList")) {
                        liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        checkFirmwareAuthorize(currCam);
                    } else {
                        JSONArray jsonArray;
                        try {
                            jsonArray = jsonData.getJSONArray("firmwareList");
                            Logger2.error(TAG, "data length =" + jsonArray.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                            // The length check keeps parseFirmwareLink's precondition that the
                            // list holds at least one entry.
                            if (jsonArray.length() > 0) {
                                liveView.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);

                                link = parseFirmwareLink(jsonData);

                                if (link.remind != 0) {
                                    liveView.showFirmwareUpgradeDia(link, currCam);
                                } else {
                                    //用户自动升级。
                                    checkFirmwareAuthorize(currCam);
                                }
                            } else {
                                Logger2.debug(TAG, "升级路径有误。");
                                liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                                checkFirmwareAuthorize(currCam);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger2.info(TAG, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                            liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                    currCam.setIsFirmwareUpgrading(false);
                    checkFirmwareAuthorize(currCam);
                    if (liveView == null) return;
                    switch (errCode) {
                        case 10120:
                            liveView.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                            break;
                        case 10121:
                            liveView.getLatestFirwareVersion(EFirmwareVersion.NOSUPPORT);
                            break;
                        case 10122:
                            liveView.getLatestFirwareVersion(EFirmwareVersion.NOSUPPORT);
                            break;
                        default:
                            liveView.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                            break;
                    }
                }

            }, request).build(), "get_latest_firmware");
        } else {
            checkFirmwareAuthorize(currCam);
        }
    }

    /**
     * Reads the light/vision switch mode. The reply's text is parsed as JSON and handed to the
     * view; unparsable text is only printed. A disconnected camera gets a toast instead.
     */
    public void getLightVisionMode(final Camera camera) {
        if (camera == null) return;

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        sdkMethods.getLightVisionSwitchMode(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    try {
                        JSONObject object1 = new JSONObject(object.toString());
                        liveView.getLightVisionSwitchModeConfig(object1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Removes any scheduled run of the poller; startStatusPoll starts it again.
     */
    public void removeStatusPoll() {
        mainHandler.removeCallbacks(statusPoller);
    }

    //开始rtmp
    public void requestRtmpStart(final Camera camera) {
        // Only a successful RTMP info reply reaches the view; failure and error are silent.
        if (camera == null) {
            return;
        }
        sdkMethods.getLiveRtmpInfo(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    liveView.getLivecameraRtmpSucc();
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Does nothing unless recording. The view switches to the stopped state at once, while the
     * flag clears only when the SDK reports success.
     */
    public void stopRecording(final int handlerNo) {
        if (recording) {
            if (liveView != null) {
                liveView.recordCloseSatus();
            }
            sdkMethods.stopRecord(handlerNo, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object object) {
                    recording = false;
                }

                @Override
                public void onError(Object object, int errCode) {

                }
            });
        }
    }

    /**
     * Reads the SDK reply as an Integer network type and forwards it to the view.
     */
    public void fetchNetType(int handlerId) {
        if (netTypeFetched) {
            return;
        }

        sdkMethods.getNetType(handlerId, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                netTypeFetched = true;
                int netType = (Integer) object;
                if (liveView != null) {
                    liveView.getNetTypeSuccess(netType);
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Hands the SDK's night-vision JSON to the view; failures are silent.
     */
    public void getNightVisionConfig(final Camera camera) {

        if (camera == null) {
            return;
        }

        sdkMethods.getNightVision(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    liveView.getNightVision((JSONObject) object);
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });


    }

    /**
     * Entry point for talk from the screen. A disconnected or sleeping camera only gets a toast.
     * Otherwise, anewOpen true opens the talk channel, and false closes it with notifyListener
     * true so listening can be restored.
     */
    public void startLive(Camera camera, boolean anewOpen) {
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
        isModel7000Series(camera.getProductAllInfo());
        liveStarted = true;

        if (anewOpen) {
            openTalkChannel(camera);
        } else {
            closeTalkChannel(camera, true);
        }
    }

    /**
     * Unlike the check in appendMotionConfig, any non-null config is passed on, so detection is
     * switched on even if it already is.
     */
    public void fetchPedestrianDetectConfig(final Camera camera) {
        if (camera == null) {
            return;
        }

        sdkMethods.getPedestrianDetectConfig(camera.getHandlerNO(), new CameraCallback() {

            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
                PedestrianDetectConfig detactConfig = (PedestrianDetectConfig) object;
                if (null != detactConfig) {
                    enablePedestrianDetect(detactConfig, camera);
                }
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Sets isEnable to 1 on the caller's config object and writes it to the device. After a
     * successful write, the cloud receives a license activation for this MAC with type "3", and
     * its reply is ignored.
     */
    private void enablePedestrianDetect(final PedestrianDetectConfig detactConfig, final Camera camera) {
        if (null == camera) {
            return;
        }
        detactConfig.isEnable = 1;
        sdkMethods.setPedestrianDetectConfig(camera.getHandlerNO(), detactConfig, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
                LicenseActivateRequest req = new LicenseActivateRequest(camera.getMacAddr(), "3");
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object data) {

                    }

                    @Override
                    public void onResponseFailed(ResponseInfo info, int errCode, String err) {

                    }
                }, req).build());
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Shows the connecting view and sends a wake-up command through a separately built SDK
     * wrapper. On success the returned state is stored and the live video is opened, whatever that
     * state is; on failure the wake-up view is shown again. liveView must be set, since it is used
     * here without a null check.
     */
    public void wakeAlexaDevice(final Camera camera) {
        if (camera == null) {
            return;
        }
        liveView.showConnectingView(camera.getDeviceName());
        FosSDKMethodImpl method = new FosSDKMethodImpl();
        method.alexaWakeUp(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (liveView != null) {
                    liveView.loadAlexaWakeupView(camera);
                }
            }

            @Override
            public void onSuccess(Object object) {
                int alexaState = (Integer) object;
                camera.setAlexaState(EAlexaState.getElexaState(alexaState));
                openLiveVideo(camera);
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Reads the sleep schedule for cameras that support both Alexa sleep and schedule sleep,
     * converting the JSON reply with Gson. State 0 sets SLEEP, 1 sets WAKE, and any other value
     * keeps the current state. The schedule is stored on the camera, and SLEEP loads the wake-up
     * view.
     */
    public void checkAlexaSleepSchedule(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (CommonUtils.supportsAlexaSleep(camera) && CommonUtils.supportsScheduleSleep(camera)) { //schedule sleep
            sdkMethods.getSleepConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    JSONObject valueObj = (JSONObject) object;
                    Gson gson = new Gson();
                    ScheduleSleepConfig config = gson.fromJson(valueObj.toString(), ScheduleSleepConfig.class);
                    if (config.state == 0) {
                        camera.setAlexaState(EAlexaState.SLEEP);
                    } else if (config.state == 1) {
                        camera.setAlexaState(EAlexaState.WAKE);
                    }
                    camera.setScheduleSleepConfig(config);
                    if (camera.getAlexaState() == EAlexaState.SLEEP) {
                        if (liveView != null) {
                            liveView.loadAlexaWakeupView(camera);
                        }
                    }
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        }
    }

    public void checkHumanSearchGrant(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        CloudGrantRequest request = new CloudGrantRequest(camera);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                // The loop reads the camera's cached active grant, not the response data, and
                // stops at the first REKOGNITION__HUMAN_SEARCH service. An active one ends the
                // method. An inactive one, or none at all, leads to fetching the pedestrian config
                // so detection can be switched on.
                for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                    if (!"REKOGNITION__HUMAN_SEARCH".equals(service.getBelongServer())) {
                        continue;
                    }
                    if (Constant.GRANT_STATUS_ACTIVE.equals(service.get_grantStatus())) {
                        return;
                    }
                    break;
                }
                fetchPedestrianDetectConfig(camera);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {

            }
        }, request).build());
    }

    /**
     * Asks the device for its human-shape license only when the camera's migrated status is 0, and
     * shows the authorise dialog for the not-authorised reply. camera must be non-null.
     */
    public void checkFirmwareAuthorize(final Camera camera) {
        if (camera.getMigratedStatus() == 0) {
            sdkMethods.getHumanShapeLicense(camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    // 未授权
                    // The SDK hands over the "license" text; "1" means not authorised.
                    if ("1".equals(String.valueOf(object))) {
                        if (liveView != null) {
                            liveView.showAuthorizeDialog();
                        }
                    }
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        }
    }

    // 切换码流
    public void changeDefinition(final int handlerId, final int quality, final int checkId) {
        // Asks the SDK for the stream mode matching the requested quality and check id, and passes
        // the returned index to the view; failures are silent.
        sdkMethods.getVideoStreamMode(handlerId, quality, checkId, new CameraCallback() {

            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
                int index5 = (Integer) object;
                if (liveView != null) {
                    Logger2.debug("", "fixbug721 changeDefinitionSucc index5:" + index5);
                    liveView.changeDefinitionSucc(index5);
                }
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Runs only when the camera's active grant lists at least one cloud-record service. After the
     * device accepts the KVS config, each INACTIVE grant is activated through the cloud. The view
     * is told of success straight away, without waiting for any activation reply; a config failure
     * reports false.
     */
    public void activateFreeCloud(final Camera camera) {
        if (camera == null) {
            return;
        }

        if (camera.getActiveGrant() != null) {
            if (camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
                sdkMethods.activeKVSConfig(camera, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        if (liveView != null) {
                            liveView.activeFreeCloudServiceSucceedOrFail(false);
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        int i = 0;
                        for (CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
                            // For example, with three INACTIVE grants, the first is queued with a
                            // listener and i becomes 1, so the other two are queued without one.
                            // ACTIVE grants are skipped and do not move i.
                            if (Constant.GRANT_STATUS_INACTIVE.equals(service.get_grantStatus())) {
                                ActivateGrantRequest request = new ActivateGrantRequest(service.get_grantID(), camera.getMacAddr());
                                //只有第一条记录需要回调
                                if (i == 0) {
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                        @Override
                                        public void onResponseSucceed(ResponseInfo info, Object data) {

                                        }

                                        @Override
                                        public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                                        }
                                    }, request).build());
                                    i++;
                                } else {
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
                                }
                            }
                        }

                        if (liveView != null) {
                            liveView.activeFreeCloudServiceSucceedOrFail(true);
                        }
                    }

                    @Override
                    public void onError(Object object, int errCode) {
                    }
                });
            }
        }
    }

    /**
     * Acts for rich-media-capable cameras with support flag 1 and at least one rich-media service.
     * After the device accepts the cloud RTMP setting, a rich-media activation with type 2 is sent
     * and each INACTIVE rich-media grant is activated; all replies are ignored.
     */
    public void checkRichMediaService(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (!CommonUtils.supportsRichMedia(camera)) {
            return;
        }
        if (1 == camera.getSupportRichMedia()) {
            if (camera.getActiveGrant() != null) {
                if (camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
                    sdkMethods.setCloudRtmp(camera, new CameraCallback() {
                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void onSuccess(Object object) {
                            RichMediaActivateRequest request = new RichMediaActivateRequest(camera, 2);
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                @Override
                                public void onResponseSucceed(ResponseInfo info, Object data) {

                                }

                                @Override
                                public void onResponseFailed(ResponseInfo info, int errCode, String err) {

                                }
                            }, request).build());
                            for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                                if (Constant.GRANT_STATUS_INACTIVE.equals(service.get_grantStatus())) {
                                    ActivateGrantRequest request2 = new ActivateGrantRequest(service.get_grantID(), camera.getMacAddr());
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request2).build());
                                }
                            }
                        }

                        @Override
                        public void onError(Object object, int errCode) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Marks the camera connected and online, and restarts local playback if a disconnect had
     * interrupted it. The flag is cleared first, so this happens once per disconnect.
     */
    public void onCameraConnected(Camera cam) {
        if (cam == null) {
            return;
        }
        cam.setIsConnected(true);
        cam.setOnline(true);

        if (audioResumeOnConnect) {
            audioResumeOnConnect = false;
            startAudio(cam);
        }
    }

    /**
     * Uses the promotion that fetchPromotionAd cached under this MAC. Outside the start-to-end
     * window, the stored promotion file is deleted; for example, start 1000, end 2000 and now 2500
     * deletes it. Inside the window, status NOT_SHOW with an activity code shows the full
     * promotion view; anything else shows the arrow. With nothing cached, Gson gives null and
     * nothing happens.
     */
    public void checkPromotion(String deviceMac) {
        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());

        long currentTime = System.currentTimeMillis();
        String productJsonStr = settings.getStringValue("promotion_product_" + deviceMac);
        Gson gson = new Gson();
        CloudProductInfo product = gson.fromJson(productJsonStr, CloudProductInfo.class);
        if (product != null) {
            long startTime = product.getStartTime();
            long endTime = product.getEndTime();
            Logger2.debug(TAG, "promotion startTime--->>" + startTime + ",,promotion endTime----->>" + endTime + ",,currentTime--->>" + currentTime);
            if (startTime > currentTime || endTime < currentTime) {
                FileUtils.deleteFile(FileUtils.getPromotionPath(deviceMac));
            } else {
                int showStatus = settings.getIntValue("promotion_status_" + deviceMac);
                if (showStatus == PromotionStatus.NOT_SHOW.ordinal() &&
                        product.getActivityCode() != null) {
                    if (liveView != null) {
                        liveView.showPromotionView(product, true);
                    }
                } else {
                    if (liveView != null) {
                        liveView.showPromotionArrow(product);
                    }
                }
            }
        }
    }

    /**
     * Must be called before loginCamera does anything.
     */
    public void setView(LiveVideoView2 liveView) {
        this.liveView = liveView;
    }

    /**
     * Switches listening on or off; a missing, disconnected or sleeping camera only gets a toast.
     * Turning off logs an event, persists audio state 0 and closes the device channel. Turning on
     * logs an event and opens the channel for the camera's stream type; startAudio persists audio
     * state 1 after success.
     */
    public void toggleListen(final Camera camera) {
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
        isModel7000Series(camera.getProductAllInfo());
        liveStarted = true;

        if (audioOpened) {
            AnalyticsTracker.getInstance().logCameraEvent("live_turnoff_listen", null, camera);
            camera.setAudioState(0);
            CameraPersistence.saveCamera(camera);
            stopListenLive(camera);
        } else {
            AnalyticsTracker.getInstance().logCameraEvent("live_enable_listen", null, camera);
            startListening(camera, camera.getStreamType());

        }
    }

    /**
     * Starts drawing video and asks the SDK to open the stream; success is handled only for ADMIN
     * permission. Type 0 with an empty password loads product info and sends the user to change
     * credentials; type 0 otherwise reports success. Type 15 loads product info, then resets the
     * password for UIDs matching the pattern or sends the user to change credentials. Error codes
     * 13, 11 and 14 release the camera first, and errors reach an attached view. Separately,
     * pending credentials are re-uploaded.
     */
    private void openLiveVideo(final Camera currCam) {
        if (currCam == null) {
            return;
        }

        if (liveView != null) {
            Logger2.debug("LowPowerTime", "LowPowerTime------->uid:" + currCam.getIpcUid() + " 开始拉流  start:" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS"));
            liveView.startDrawVideoData(currCam);
        }

        try {
            Logger2.debug("LowPowerTime", "LowPowerTime------->uid:" + currCam.getIpcUid() + " openLiveVideo start:" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS"));
            sdkMethods.openLiveVideo(currCam, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object object) {
                    if (liveView == null) {
                        return;
                    }

                    if (currCam.getPermission() == ECameraPermission.ADMIN) {
                        int type = (Integer) object;
                        if (type == 0) {
                            // getPassword must not return null here.
                            if (currCam.getPassword().equals("")) {
                                loadProductInfo(currCam);
                                liveView.forwardChangeUserOrPassword(currCam.getMacAddr());
                            } else {
                                liveView.onOpenVideoSucc(currCam.getHandlerNO());
                            }
                            Logger2.debug("LowPowerTime", "LowPowerTime------->uid:" + currCam.getIpcUid() + " openLiveVideo end:" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS"));
                        } else if (15 == type) {
                            loadProductInfo(currCam);
                            if (!TextUtils.isEmpty(currCam.getIpcUid()) && currCam.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                                resetPasswordAndLogin(currCam, false);
                            } else {
                                liveView.forwardChangeUserOrPassword(currCam.getMacAddr());
                            }
                        }

                    }
                }

                @Override
                public void onError(Object object, int errCode) {

                    // For these three codes the camera is released without a callback; the failure
                    // is still reported below.
                    if (13 == errCode || 11 == errCode || 14 == errCode) {
                        sdkMethods.releaseCamera(currCam, null);
                    }

                    if (null != liveView) {
                        liveView.onOpenVideoFaild(currCam, R.string.fs_setup_permission_err);
                    }
                }
            });

        } catch (NotInUIException e) {
            Logger2.error(TAG, "openLiveVideo: NotInUIException", e);
        }

        // 把设备上正确的用户名密码补偿上报到云端
        if (currCam.isNeedUpdateCloudPassword() &&
                !TextUtils.isEmpty(currCam.getIpcUid()) && currCam.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
            // Runs right after the open request is sent, not after its reply. On upload success,
            // the camera's flag is cleared and the stored pending password is emptied.
            Logger2.info("", "unfeeling password 正在补偿正确的用户名密码");
            CameraCredentialsRequest cameraLoginTask = new CameraCredentialsRequest(currCam);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    currCam.setUpdateCloudPassword(false);
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    appSettings.setUnfeelingPasswordToCloud(currCam.getMacAddr(), "");
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errCode, String err) {

                }
            }, cameraLoginTask).build());
        }
    }

    /**
     * Starts sending microphone audio once talk is enabled. A player is created on first use with
     * the VQE wrapper or the EchoSuppressor, as for playback, and decibel levels are forwarded to
     * the view. startTalk runs on every call, including with a reused player.
     */
    private void startTalkStream(Camera camera) {
        if (liveView == null) {
            return;
        }

        if (talkEnabled) {
            liveView.talkOpenStatus();
            if (talkPlayer == null) {
                if (CommonUtils.supportsVqe(camera)) {
                    if (vqeWrapper == null) {
                        vqeWrapper = new VqeWrapper(8000);
                    }
                    talkPlayer = new TalkPlayer(camera.getHandlerNO(), null, muted, vqeWrapper);
                } else {
                    if (audioManager == null) {
                        audioManager = EchoSuppressor.getInstance();
                    }

                    talkPlayer = new TalkPlayer(camera.getHandlerNO(), null, muted, audioManager);
                }

                talkPlayer.setDecibelListener(new TalkPlayer.DecibelListener() {
                    @Override
                    public void onListerTalkDecibel(int deciBel) {
                        if (liveView != null) {
                            liveView.onListerTalkDecibel(deciBel);
                        }
                    }
                });
            }
            talkPlayer.startTalk(false);
        }
    }

    /**
     * Recomputes lastDefinition once product info and a view are present. Cameras needing neither
     * definition-for-audio nor VQE get 0; the others get currentDefinition. For example, with
     * currentDefinition 1 such a camera gets 0, the two differ, and talking will stop listening.
     */
    private void updateDefinitionState(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            return;
        }
        if (liveView == null) {
            return;
        }
        lastDefinition = !CommonUtils.needsDefinitionForAudio(camera) && !CommonUtils.supportsVqe(camera) ? 0 : currentDefinition;
    }

    /**
     * Handles the local side of stopping listen audio: clears audioOpened, updates the view, and
     * stops and drops the player. The device channel is left as it is.
     */
    private void stopAudioSession() {
        audioOpened = false;
        if (liveView != null) {
            liveView.audioCloseStatus();
        }
        if (null != audioPlayer) {
            audioPlayer.stop();
            audioPlayer = null;
        }

    }

    /**
     * audioOpened is set before the player exists. The player is created once, using the shared
     * VQE wrapper when supported and the EchoSuppressor instance otherwise, and is reused on later calls.
     */
    private void startAudio(Camera camera) {
        if (liveView == null) {
            return;
        }

        audioOpened = true;
        // Persisting audio state 1 here mirrors the 0 that toggleListen writes when listening is
        // turned off.
        camera.setAudioState(1);
        CameraPersistence.saveCamera(camera);
        liveView.audioOpenStatus();

        if (null == audioPlayer) {
            if (CommonUtils.supportsVqe(camera)) {
                if (vqeWrapper == null) {
                    vqeWrapper = new VqeWrapper(8000);
                }

                audioPlayer = new AudioPlayer(camera.getHandlerNO(), null, muted, vqeWrapper);
            } else {
                if (audioManager == null) {
                    audioManager = EchoSuppressor.getInstance();
                }

                audioPlayer = new AudioPlayer(camera.getHandlerNO(), null, muted, audioManager);
            }

            audioPlayer.start();
        }
    }

    /**
     * Sets permissionChecked from the reply; failure and error leave the previous value.
     */
    public void queryPermission(int handlerId) {
        sdkMethods.checkPermission(handlerId, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                // The SDK hands over the device's whole reply; its "ret" 0 means allowed.
                permissionChecked = ((JSONObject) object).optInt("ret", -1) == 0;
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Tears down the live session in a fixed order: listening (local player, then device channel),
     * then recording, then talk without restoring listening. The camera is then marked
     * disconnected and the view is told to stop.
     */
    public void closeCameraLive(Camera camera) {
        if (camera == null) {
            return;
        }

        if (audioOpened) {
            stopAudioSession();
            stopListenLive(camera);
            audioOpened = false;
        }

        if (recording) {
            stopRecording(camera.getHandlerNO());
            // Forced to false here because stopRecording clears the flag only on a later SDK
            // success.
            recording = false;
        }

        if (talkEnabled) {
            // notifyListener false keeps closeTalkChannel from restarting audio that was just
            // stopped.
            closeTalkChannel(camera, false);
        }

        liveStarted = false;
        camera.setIsConnected(false);

        if (liveView != null) {
            liveView.stopLiveVideoView(camera);
        }
    }

    /**
     * Picks the firmware check for the camera's platform: checkIotFirmware for new IoT cameras,
     * checkLegacyFirmware for cameras without an IVID, and checkIvidFirmware for the rest. When
     * device info with a product name is cached, or an upgrade is in progress, the check runs at
     * once. Otherwise device info is fetched first, and on success the promotion ad is also
     * requested.
     */
    private void checkFirmwareUpgrade(final Camera camera) {
        if (camera == null) {
            return;
        }

        // The condition reads: (device info is present and has a product name) or an upgrade is in
        // progress.
        if (camera.getDeviceInfo() != null && camera.getDeviceInfo().productName != null || camera.getIsFirmwareUpgrading()) {
            if (camera.isNewIOTPlatform()) {
                checkIotFirmware(camera);
            } else {
                if (TextUtils.isEmpty(camera.getIvid())) {
                    checkLegacyFirmware(camera);
                } else {
                    checkIvidFirmware(camera);
                }
            }
            return;
        }
        sdkMethods.getDevInfo(camera, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
                DevInfo devInfo = (DevInfo) object;
                if (devInfo == null)
                    return;
                fetchPromotionAd(camera);

                if (camera.isNewIOTPlatform()) {
                    Logger2.debug(TAG, "getNewIOTLastFirmware");
                    checkIotFirmware(camera);
                } else {
                    if (TextUtils.isEmpty(camera.getIvid())) {
                        Logger2.debug(TAG, "getLastestFirmware");
                        checkLegacyFirmware(camera);
                    } else {
                        Logger2.debug(TAG, "getIOTLastestFirmware");
                        checkIvidFirmware(camera);
                    }
                }
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Reports human-detection activation to the cloud for this MAC with "1". A reply of 3 ends the
     * flow; otherwise OML-type cameras check their human-search grant and the others show the
     * activation tip.
     */
    private void checkActiveHumanDetect(final Camera camera) {
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        ActiveHumanDetectRequest activeHumanDetectRequest = new ActiveHumanDetectRequest(camera.getMacAddr(), "1");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                int isNext = (Integer) data;
                if (3 == isNext) {
                    return;
                }
                if (CommonUtils.getPedestrianDetectType(camera) == EPedestrianDetectType.OML.ordinal()) {
                    checkHumanSearchGrant(camera);
                } else {
                    if (liveView != null) {
                        liveView.showActiveHumanDetectTip();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {

            }
        }, activeHumanDetectRequest).build());
    }

    /**
     * Stores the stream type on the camera as 0 or 1, with any non-zero value becoming 1. The
     * value as passed is persisted only when the device SDK version is 0. The session then
     * restarts through reopenLiveVideo and the view gets the new type immediately.
     * definitionChanging is true only during this synchronous call, since the reopen finishes
     * later.
     */
    public void setStreamType(Camera currCam, int streamType) {
        if (currCam == null) {
            return;
        }

        definitionChanging = true;

        if (streamType == 0) {
            currCam.setStreamType(0);
        } else {
            currCam.setStreamType(1);
        }
        if (IvyIoSdkJni.devSdkVer(currCam.getHandlerNO()) == 0) {
            CameraPersistence.updateStreamType(currCam, streamType);
        }

        reopenLiveVideo(currCam);

        if (liveView != null) {
            Logger2.debug("", "fixbug721 changeDefinitionSucc index4:" + streamType);
            liveView.changeDefinitionSucc(streamType);
        }
        definitionChanging = false;
    }

    /**
     * Sets the video definition by index. On success the view gets the index, and listening is
     * stopped both locally and on the device. definitionChanging clears on every outcome.
     */
    public void switchDefinition(final Camera camera, final int index) {
        if (camera == null) {
            return;
        }
        definitionChanging = true;
        sdkMethods.setVideoDefinition(camera.getHandlerNO(), index, new CameraCallback() {
            @Override
            public void onFailure() {
                definitionChanging = false;
            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    Logger2.debug("", "fixbug721 changeDefinitionSucc index3:" + index);
                    liveView.changeDefinitionSucc(index);
                }
                definitionChanging = false;
                if (audioOpened) {
                    stopAudioSession();
                    stopListenLive(camera);
                    audioOpened = false;
                }
            }

            @Override
            public void onError(Object object, int errCode) {
                definitionChanging = false;
            }
        });
    }

    /**
     * Logs the camera in. On success it opens live video with the camera passed in and runs the
     * post-login checks with the camera the SDK returned. A duplicate UID stops with a toast.
     * Start and end times go into static CommonUtils fields for logging. Errors are ignored once
     * the camera has connected; otherwise low-power cameras persist the error code and the code
     * picks the message shown.
     */
    public void loginCamera(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (liveView == null) {
            return;
        }

        if (CommonUtils.isLowPowerDevice(camera)) {
            // Low-power cameras start each login with the sleeping flag cleared, no Alexa state
            // and not connected, so SLEEP tests elsewhere do not read a stale value.
            camera.setLowPowerSleeping(false);
            camera.setAlexaState(null);
            camera.setIsConnected(false);
        }

        if (CommonUtils.isUidDuplicated(camera.getIpcUid(), camera.getMacAddr())) {
            ToastUtil.showCenterToast(R.string.device_list_repeat_uid_error_tip);
            return;
        }

        liveView.showConnectingView(camera.getDeviceName());
        CommonUtils.loginStartTime = DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS");
        Logger2.debug("LowPowerTime", "LowPowerTime-------> 【loginCamera start:】" + CommonUtils.loginStartTime + " uid:" + camera.getIpcUid());
        sdkMethods.loginCamera(camera, new CameraCallback() {

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                CommonUtils.loginEndTime = DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS");
                Logger2.debug("LowPowerTime", "LowPowerTime-------> 【loginCamera end:】" + CommonUtils.loginEndTime + " uid:" + camera.getIpcUid() + " 登录耗时：" + CommonUtils.getTimeDiff(CommonUtils.loginStartTime, CommonUtils.loginEndTime));
                Camera currCam = (Camera) object;
                if (currCam == null) {
                    return;
                }
                currCam.setIsConnected(true);

                if (liveView == null) {
                    return;
                }
                liveView.onLoginDeviceSucc(camera);
                openLiveVideo(camera);
                onCameraLoggedIn(currCam);

                if (CommonUtils.isLowPowerDevice(currCam)) {
                    //0代表成功
                    CameraPersistence.updateLoginState(currCam, 0, Account.getInstance().getUserName());
                }

            }

            @Override
            public void onError(Object object, int errCode) {
                CommonUtils.loginEndTime = DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS");
                Logger2.debug("LowPowerTime", "LowPowerTime-------> 【loginCamera fail:】" + errCode + " uid:" + camera.getIpcUid() + " 登录耗时：" + CommonUtils.getTimeDiff(CommonUtils.loginStartTime, CommonUtils.loginEndTime));
                Camera c = (Camera) object;

                if (c == null) {
                    return;
                }

                if (c.getIsConnected()) {
                    return;
                }

                if (CommonUtils.isLowPowerDevice(c)) {
                    CameraPersistence.updateLoginState(c, errCode, Account.getInstance().getUserName());
                }

                if (null == liveView) {
                    return;
                }

                Logger2.debug("LiveVideoPresentor", "openLiveVideo1 onFosSDKLoginError errorCode=" + errCode);
                // Code mapping: 2 and 6 show login refused; 3 runs credential recovery; 8 shows
                // too many users. 11 and 14 show low-power or traffic text for low-power cameras,
                // and timeout or offline text for others. 16 shows the permission error; any other
                // code shows low-power text or a generic failure.
                switch (errCode) {
                    case 2:
                    case 6:
                        liveView.onLoginDeviceFaild(c, R.string.s_err_login_refused);
                        break;
                    case 3:
                        // For UIDs matching the first pattern, P is the password
                        // resetPasswordAndLogin stored and clears after a successful upload. If
                        // the password equals P, P is cleared and nothing is shown. If it equals
                        // the UID-generated password, a non-empty P is adopted and retried through
                        // resetPasswordAndLogin(c, true); otherwise the reset note is shown. If it
                        // differs from a non-empty P, P is adopted and retried. Otherwise the
                        // generated password is set and the reset note is shown.
                        if (!TextUtils.isEmpty(c.getIpcUid()) && c.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                            AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
                            String password = settings.getUnfeelingPasswordToCloud(c.getMacAddr());
                            // getPassword must not return null here.
                            if (c.getPassword().equals(password)) {
                                settings.setUnfeelingPasswordToCloud(c.getMacAddr(), "");
                            } else if (c.getPassword().equals(IvyCryptoJni.generatePassword(c.getIpcUid()))) {
                                if (!TextUtils.isEmpty(password)) {
                                    c.setPassword(password);
                                    resetPasswordAndLogin(c, true);
                                } else {
                                    liveView.onLoginDeviceFaild(c, R.string.connect_fail_reset_note);
                                }
                            } else if (!TextUtils.isEmpty(password) && !c.getPassword().equals(password)) {
                                c.setPassword(password);
                                resetPasswordAndLogin(c, true);
                            } else {
                                c.setPassword(IvyCryptoJni.generatePassword(c.getIpcUid()));
                                liveView.onLoginDeviceFaild(c, R.string.connect_fail_reset_note);
                            }
                        } else if (!TextUtils.isEmpty(c.getIpcUid()) && c.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                                && !c.getPassword().equals(IvyCryptoJni.generatePassword(c.getIpcUid()))) {
                            // For UIDs matching the second pattern whose password is not the
                            // generated one, the credentials are reset to admin and the generated
                            // password before the failure is shown.
                            c.setUsername("admin");
                            c.setPassword(IvyCryptoJni.generatePassword(c.getIpcUid()));
                            liveView.onLoginDeviceFaild(c, R.string.s_login_fail);
                        } else {
                            // Any other credential failure also opens the screen where the user
                            // confirms the username and password.
                            liveView.onLoginDeviceFaild(c, R.string.s_err_userorpwd);
                            liveView.forwardConfirmUserOrPassword(c.getMacAddr());
                        }
                        break;
                    case 8:
                        liveView.onLoginDeviceFaild(c, R.string.s_exceed_max_user);
                        break;
                    case 11:
                        if (CommonUtils.isLowPowerDevice(c)) {
                            if (c.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
                                liveView.onLoginDeviceFaild(c, R.string.s_4g_traffic_valid_tip);
                            } else {
                                liveView.onLoginDeviceFaild(c, R.string.connect_error_describe_low_power);
                            }
                        } else {
                            liveView.onLoginDeviceFaild(c, R.string.s_login_timeout);
                        }
                        break;
                    case 14:
                        if (CommonUtils.isLowPowerDevice(c)) {
                            if (c.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
                                liveView.onLoginDeviceFaild(c, R.string.s_4g_traffic_valid_tip);
                            } else {
                                liveView.onLoginDeviceFaild(c, R.string.connect_error_describe_low_power);
                            }
                        } else {
                            liveView.onLoginDeviceFaild(c, R.string.s_camera_outline);
                        }
                        break;
                    case 16:
                        liveView.onLoginDeviceFaild(c, R.string.fs_setup_permission_err);
                        break;
                    default:
                        if (CommonUtils.isLowPowerDevice(c)) {
                            if (c.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
                                liveView.onLoginDeviceFaild(c, R.string.s_4g_traffic_valid_tip);
                            } else {
                                liveView.onLoginDeviceFaild(c, R.string.connect_error_describe_low_power);
                            }
                        } else {
                            liveView.onLoginDeviceFaild(c, R.string.s_login_fail);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Only releases the SDK session of a hot-spot camera, with no callback.
     */
    public void loginHotSpotCamera(final Camera camera) {
        if (camera == null || !camera.isHotSpotDevice()) {
            return;
        }
        sdkMethods.releaseCamera(camera, null);
    }

    /**
     * A null camera reports through the callback's onFailure; if the callback is also null,
     * nothing happens.
     */
    public void disconnectCamera(Camera camera, CameraCallback callback) {
        if (camera != null) {
            sdkMethods.releaseCamera(camera, callback);
        } else if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Stops the black-frame check and cancels tracked tasks. It calls c() on the VQE wrapper and
     * drops it, so the next player builds a new one, and releases the EchoSuppressor while keeping
     * the reference.
     */
    public void release() {
        stopBlackFrameCheck();
        cancelAllTasks();

        if (vqeWrapper != null) {
            vqeWrapper.c();
            vqeWrapper = null;
        }

        if (audioManager != null) {
            audioManager.release();
        }
    }

    /**
     * Clears the view, so callbacks still in flight skip their view updates.
     */
    public void detachView() {
        liveView = null;
    }

    /**
     * Stops recording on the device without a callback; the recording flag is not changed.
     */
    public void stopStreamCapture(int handlerNO) {
        sdkMethods.stopRecord(handlerNO, null);
    }

    /**
     * Fetches the live-screen promotion unless promotion ads are disabled, the camera has no
     * device info, or it is shared; the request is tagged "fetch_promotion_tag". A reply with
     * popup and activity flags both "1" replaces the cached promotion, marks it NOT_SHOW and shows
     * it if it has an activity code. Any other reply, or a failure, falls back to the cached
     * promotion through checkPromotion.
     */
    public void fetchPromotionAd(final Camera camera) {
        Account account = Account.getInstance();
        if (account != null && 1 == account.getDisable_promotion_ad()) {
            return;
        }
        if (null == camera) {
            return;
        }

        if (null == camera.getDeviceInfo()) {
            return;
        }

        if (ESharedType.SHARED == camera.getShareType()) {
            return;
        }

        AdRequest request = new AdRequest(camera, Constant.AdPosotion.LIVE_BOTTOM);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                CloudProductInfo productInfo = (CloudProductInfo) data;
                if (productInfo != null) {
                    productInfo.setIpcName(camera.getDeviceName());

                    if (liveView != null) {

                        if ("1".equals(productInfo.getPopupFlag())
                                && "1".equals(productInfo.getActivityFlag())) {
                            FileUtils.deleteFile(FileUtils.getPromotionPath(camera.getMacAddr()));
                            // liveView is cast to Context, so the view implementation must be a
                            // Context.
                            AppSettings settings = new AppSettings((Context) liveView);
                            settings.putIntValue("promotion_status_" + productInfo.getIpcMac(), PromotionStatus.NOT_SHOW.ordinal());
                            Gson gson = new Gson();
                            String gsonStr = gson.toJson(productInfo);
                            settings.putStringValue("promotion_product_" + camera.getMacAddr(), gsonStr);

                            if (productInfo.getActivityCode() != null) {
                                liveView.showPromotionView(productInfo, true);
                            }
                        } else {
                            checkPromotion(camera.getMacAddr());
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                checkPromotion(camera.getMacAddr());
            }
        }, request).build(), "fetch_promotion_tag");
    }

    /**
     * Passes the caller's callback straight to the SDK's motion-detection query.
     */
    public void queryCameraInfo(Camera camera, CameraCallback cameraCallback) {
        if (camera == null) {
            return;
        }

        sdkMethods.getMotionDetectConfig(camera, cameraCallback);
    }

    /**
     * Starts or stops local recording. A disconnected or sleeping camera gets a toast and the
     * view's open-fail state, so liveView must be set on those paths. Starting needs mounted
     * external storage and enough free space.
     */
    public void toggleRecord(Camera camera) {
        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            liveView.recordOpenFail();
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            liveView.recordOpenFail();
            return;
        }

        if (recording) {
            stopRecording(camera.getHandlerNO());
        } else {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
                return;
            }
            // 至少需要250MB可用空间
            if (ScreenSizeHelper.getAvailableStorage() < 262144000L) {
                // 262144000 is 250 × 1024 × 1024.
                ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
                return;
            }
            startRecording(camera);
        }
        recording ^= true;
    }

    /**
     * Writes the light/vision mode and, on success, gives the view JSON of the same shape that
     * getLightVisionMode passes. map.toString gives text such as {lightVisionMode=2}, which
     * Android's lenient org.json parser reads as {"lightVisionMode":2}.
     */
    public void setLightVisionMode(final Camera camera, final int mode) {
        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        sdkMethods.setLightVisionSwitchMode(camera, mode, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    try {
                        HashMap map = new HashMap<>();
                        map.put("lightVisionMode", mode);
                        JSONObject object1 = new JSONObject(map.toString());
                        liveView.getLightVisionSwitchModeConfig(object1);
                    } catch (JSONException e) {
                        Logger2.info("", "setLightVisionSwitchModeConfig JSONException:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Stops RTMP on the device. On success the camera's RTMP-started value resets to 0 and the
     * view is told.
     */
    public void stopRtmp(final Camera camera) {
        if (camera == null) {
            return;
        }

        sdkMethods.stopLiveRtmp(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                camera.setRTMPSTARTED(0);
                if (liveView != null) {
                    liveView.setLivecameraStopRtmpSucc();
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * The log line calls checkHandle, so it runs before the format command, which has no callback.
     */
    public void formatSdCard(Camera camera) {
        if (camera == null) {
            return;
        }
        Logger2.debug("", "formatSDCard currCam.checkHandle()=" + camera.checkHandle());
        sdkMethods.formatSdCard(camera.getHandlerNO(), null);
    }

    /**
     * Closes the video stream and, on success, runs a full restart: closeCameraLive, then
     * loginCamera, which reopens video and repeats the post-login checks. Failure and error leave
     * the session as it is.
     */
    public void reopenLiveVideo(final Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            sdkMethods.closeLiveVideo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    closeCameraLive(camera);
                    loginCamera(camera);
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the stream without a callback and without touching local audio, talk or recording
     * state.
     */
    public void closeLiveVideo(Camera camera) {
        if (camera != null) {
            try {
                sdkMethods.closeLiveVideo(camera, null);
            } catch (NotInUIException e) {
                Logger2.error(TAG, "closeLiveVideo: NotInUIException", e);
            }
        }
    }

    /**
     * Falls back to a snapshot taken by the device SDK into filePath. With isSuccess false the
     * request goes without a callback and snapping is left as it is. With true, every outcome
     * clears snapping and success reports the file to the view.
     */
    public void captureSnapshot(int handlerNO, final String filePath, boolean isSuccess) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (!isSuccess) {
            sdkMethods.netSnapPicture(handlerNO, filePath, null);
            return;
        }

        sdkMethods.netSnapPicture(handlerNO, filePath, new CameraCallback() {
            @Override
            public void onFailure() {
                snapping = false;
                Logger2.debug(TAG, "snapAction sdkSnapCapture fail");
            }

            @Override
            public void onSuccess(Object object) {
                snapping = false;
                if (liveView != null) {
                    Logger2.debug(TAG, "snapAction sdkSnapCapture succ");
                    liveView.onCaptureSuccess(filePath);
                }
            }

            @Override
            public void onError(Object object, int errCode) {
                snapping = false;
                Logger2.debug(TAG, "snapAction sdkSnapCapture login error");
            }
        });
    }

    /**
     * Writes the mirror value and reports success or failure with that value; an error reply is
     * silent.
     */
    public void setMirror(final Camera camera, final int mirrorValue) {
        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        sdkMethods.setMirrorVideo(camera.getHandlerNO(), mirrorValue, new CameraCallback() {
            @Override
            public void onFailure() {
                if (liveView != null) {
                    liveView.setMirrorFailed(mirrorValue);
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    liveView.setMirrorSuccess(mirrorValue);
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Sends the night-vision mode with a fixed value of 0; the replies are ignored.
     */
    public void setInfraLed(final Camera camera, final EInfraLedMode mode) {
        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        sdkMethods.setNightVision(camera.getHandlerNO(), mode, 0, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    public void setInfraLedMode(final Camera camera, final EInfraLedMode mode, boolean enable) {
        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        // 开/关都按手动模式下发
        EInfraLedMode ledMode = EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode ? EInfraLedMode.MANUEL : mode;
        // For example, OPEN with enable true is sent as MANUEL with 1, and CLOSE with enable false
        // as MANUEL with 0. Any other mode is sent unchanged, and replies are ignored.
        sdkMethods.setNightVision(camera.getHandlerNO(), ledMode, enable ? 1 : 0, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Saves the current frame of one surface to the camera's image folder under a generated name:
     * two bitmap attempts, then the SDK snapshot fallback. A snapshot already in progress makes
     * this return at once. An empty path clears snapping and stops, and unmounted storage shows a
     * toast.
     */
    public void snapshotToLocal(final Camera camera, final VideoSurfaceView video_surface) {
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
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (snapping) {
                return;
            }
            snapping = true;
            String path = CommonUtils.getImagePath(camera);
            final String fileName = CommonUtils.getSnapFileName();
            final String filePath = path + fileName;
            Logger2.debug(TAG, "snapAction path=" + path);

            if (!TextUtils.isEmpty(path)) {
                Bitmap snapBitmap = video_surface.getFrameBitmap(true);
                Logger2.debug(TAG, "snapAction snapBitmap:" + snapBitmap);
                if (snapBitmap != null) {
                    FileUtils.saveBitmap(snapBitmap, path, fileName);

                    snapping = false;

                    if (liveView != null) {
                        liveView.onCaptureSuccess(filePath);
                    }
                } else {
                    snapBitmap = video_surface.getFrameBitmap(true);
                    if (snapBitmap != null) {
                        FileUtils.saveBitmap(snapBitmap, path, fileName);
                        if (liveView != null) {
                            liveView.onCaptureSuccess(filePath);
                        }
                        snapping = false;
                    } else {
                        captureSnapshot(camera.getHandlerNO(), filePath, true);
                    }
                }
            } else {
                snapping = false;
            }
        } else {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
        }
    }

    /**
     * Writes a flip value and reports the outcome with it; setFlipMode follows the same flow.
     */
    public void setFlip(final Camera camera, final int value) {
        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        sdkMethods.setFlipVideo(camera.getHandlerNO(), value, new CameraCallback() {
            @Override
            public void onFailure() {
                if (liveView != null) {
                    liveView.setFlipFailed(value);
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    liveView.setFlipSuccess(value);
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Returns a frame for in-app use without saving it, making two attempts without a toast. It
     * returns null when an argument is missing, the camera is disconnected (with a toast), or both
     * attempts fail. snapping is not touched.
     */
    public Bitmap captureFrame(Camera currCam, VideoSurfaceView video_surface) {
        Bitmap bitmap = null;

        if (video_surface == null || currCam == null) {
            return bitmap;
        }

        if (!currCam.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return bitmap;
        }

        bitmap = video_surface.getFrameBitmap(false);
        if (null != bitmap) {
            return bitmap;
        }

        bitmap = video_surface.getFrameBitmap(false);
        if (null != bitmap) {
            return bitmap;
        }

        return bitmap;
    }

    /**
     * Writes the power frequency for new-protocol cameras once per MAC. The settings flag is set
     * only after a successful write, so a failed write is retried on the next login.
     */
    public void setFrequencyOutdoor(int frequencyMode, final Camera camera) {
        if (camera == null || !CommonUtils.isNewProtocolDevice(camera)) {
            return;
        }
        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());

        if (settings.isFlagSet("set_frequency_outdoor_" + camera.getMacAddr())) {
            return;
        }
        sdkMethods.setPowerFrequency(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object object) {
                AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
                settings.setFlagByKey("set_frequency_outdoor_" + camera.getMacAddr(), true);

            }

            @Override
            public void onError(Object object, int errCode) {

            }
        }, frequencyMode);
    }

    /**
     * Removes and cancels the task stored under tag, if there is one.
     */
    public void cancelTask(String tag) {
        if (null != asyncTasks && asyncTasks.containsKey(tag)) {
            AsyncTask task = (AsyncTask) asyncTasks.remove(tag);
            task.cancel(true);
        }
    }

    public boolean isDefinitionChanging() {
        return definitionChanging;
    }

    /**
     * Drops queued promotion and firmware requests by the tags used in fetchPromotionAd,
     * checkIvidFirmware and checkLegacyFirmware; checkIotFirmware's request is queued without a
     * tag.
     */
    public void cancelPendingRequests() {
        RequestManager.getInstance().cancelRequest("fetch_promotion_tag");
        RequestManager.getInstance().cancelRequest("get_latest_firmware");
    }

    /**
     * Schedules one check 2000 ms later on the main thread. The runnable clears its own reference,
     * skips if the view is detached, and calls the listener if the surface is black. Null
     * arguments, or a check already started, are ignored.
     */
    public void startBlackFrameCheck(final VideoSurfaceView surfaceView, final
    BlackFrameListener listener) {
        if (blackFrameChecking || null == surfaceView || null == listener) {
            return;
        }

        blackFrameChecking = true;

        blackFrameCheckTask = new Runnable() {
            @Override
            public void run() {
                blackFrameCheckTask = null;

                if (liveView == null) {
                    return;
                }

                if (surfaceView.isBlackFrame()) {
                    Logger2.debug(TAG, "checkBlackFrameDelayed 检测到黑图");
                    listener.onBlackFrameDetected();
                }
            }
        };

        mainHandler.postDelayed(blackFrameCheckTask, 2000L);
    }

    /**
     * Cancels a pending check and clears the flag, which allows the next startBlackFrameCheck.
     */
    public void stopBlackFrameCheck() {
        if (blackFrameCheckTask != null) {
            mainHandler.removeCallbacks(blackFrameCheckTask);
            blackFrameCheckTask = null;
        }
        blackFrameChecking = false;
    }

    public void queryPlatformAbility(Camera camera) {

    }

    /**
     * Asks the cloud for an H5 activity for this camera unless promotion ads are disabled. An
     * uploadType of 0 or an empty location shows nothing. Type 2 builds the URL from location and
     * activity code; other types URL-decode location and append camera parameters. The dialog gets
     * the id and the URL.
     */
    public void showH5Activity(final Camera camera) {
        Account account = Account.getInstance();
        if (account != null && 1 == account.getDisable_promotion_ad()) {
            Logger2.debug("", "用户已经禁用了促销广告 getH5ActivityPop 2");
            return;
        }
        H5ActivityRequest request = new H5ActivityRequest(camera, 2);

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) throws JSONException {
                if (data == null || camera == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) data;
                int uploadType = 0;
                int id = 0;
                String location = "";
                String activityCode = "";
                if (!jsonObject.isNull("uploadType")) {
                    uploadType = jsonObject.getInt("uploadType");
                }
                if (!jsonObject.isNull("id")) {
                    id = jsonObject.getInt("id");
                }

                if (!jsonObject.isNull("location")) {
                    location = jsonObject.getString("location");
                }
                if (!jsonObject.isNull("activityCode")) {
                    activityCode = jsonObject.getString("activityCode");
                }

                String url = "";
                if (uploadType == 0 || TextUtils.isEmpty(location)) {
                    return;
                }

                if (uploadType == 2) {
                    url = CommonUtils.buildH5ActivityUrl(camera, location, activityCode);
                } else {
                    url = CommonUtils.appendCameraParams(URLDecoder.decode(location), camera);
                }

                if (null != liveView) {
                    liveView.shwoH5ActivityDialog(id, url, camera);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {

            }
        }, request).build());
    }

    /**
     * Sends a video source value; the replies are ignored.
     */
    public void setCameraOption(Camera camera, int value) {
        if (camera == null) {
            return;
        }

        sdkMethods.setVideoSource(camera.getHandlerNO(), value, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Looks up service expiry for the MAC in the given language. On success the expiry tip is
     * shown when data is present, and the free-service reminder is shown either way; a failure
     * shows only the reminder.
     */
    public void showFreeServiceRemind(Camera camera, String language) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        ServiceExpiredRequest serviceExpiredRequest = new ServiceExpiredRequest(camera.getMacAddr(), language);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (liveView != null) {
                    CloudServiceExpiredInfo cloudServiceExpiredInfo = (CloudServiceExpiredInfo) data;
                    if (cloudServiceExpiredInfo != null) {
                        liveView.showCloudServiceExpireTip(cloudServiceExpiredInfo);
                    }
                    liveView.showUsingFreeServiceRemind();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                if (liveView != null) {
                    liveView.showUsingFreeServiceRemind();
                }
            }
        }, serviceExpiredRequest).build());
    }

    /**
     * Shows the free cloud service view only when the account zone is not COM, ads are enabled,
     * the camera has no face-AI support, and the cloud reports FREE_SERVICE. Account.getInstance()
     * must be non-null here.
     */
    public void showFreeCloudService(Camera camera) {
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            return;
        }

        if (null == camera) {
            return;
        }

        if (1 == Account.getInstance().getDisable_promotion_ad()) {
            return;
        }

        if (camera.getSupportFaceAi() == 1) {
            return;
        }

        CloudServiceRequest request = new CloudServiceRequest(camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                CurrentCloudServcer currentServer = (CurrentCloudServcer) data;

                if (currentServer.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    if (liveView != null) {
                        liveView.showFreeCloudServiceView(currentServer);
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {

            }
        }, request).build());
    }

    /**
     * Decides between the free-service offers and the H5 activity. State 1 for this MAC goes
     * straight to the H5 activity. If the user closed the tip before, the offer is queried again
     * only after more than 7 days and more than 5 live-screen opens; otherwise, or if the dates
     * cannot be parsed, the H5 activity is shown. With no close time, the offer is queried
     * directly.
     */
    public void checkFreeCloudService(final Camera camera) {
        if (1 == Account.getInstance().getDisable_promotion_ad()) {
            return;
        }

        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        int state = settings.getIntOrDefault("freecloudservice_pop_tip_" + camera.getMacAddr(), 0);
        Logger2.debug(TAG, "getFreeCloudServiceSate state=" + state);
        if (state == 1) {
            showH5Activity(camera);
            return;
        }

        String closeTipTime = settings.getFreeCloudServiceCloseTime(camera.getMacAddr());
        if (!TextUtils.isEmpty(closeTipTime)) {
            int count = settings.getIntOrDefault("sp_device_live_open_mac" + camera.getMacAddr(), 0);
            String today = DateUtils.getCurrentDate();
            Logger2.debug(TAG, "FreeCloudService closeTipTime=" + closeTipTime + " currentDate=" + today);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            long days;
            try {
                Date currentDate = format.parse(today);
                Date closeDate = format.parse(closeTipTime);
                // Whole days between the two dates at 86400000 ms per day; abs makes their order
                // irrelevant.
                days = Math.abs(currentDate.getTime() - closeDate.getTime()) / 86400000L;
            } catch (Exception e) {
                showH5Activity(camera);
                e.printStackTrace();
                return;
            }

            //间隔大于7天且打开次数大于5次才重新弹窗
            if (days <= 7L || count <= 5) {
                // For example, a tip closed 10 days ago with 6 opens passes both tests and falls
                // through to the query. 10 days with 5 opens, or 7 days with 9 opens, shows the H5
                // activity instead.
                showH5Activity(camera);
                return;
            }
        }

        CloudServiceQueryRequest request = new CloudServiceQueryRequest(camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                List currservers = (List) data;
                // Several services, or none, lead to the H5 activity. With a single one, a free
                // SMARTCUSTOMIZESERVICE shows smart push, any other free service shows the
                // free-cloud tip, and a paid one hides the tip and shows the H5 activity.
                if (currservers.size() != 1) {
                    if (liveView != null) {
                        showH5Activity(camera);
                    }
                    return;
                }
                CurrentCloudServcer server = (CurrentCloudServcer) currservers.get(0);
                if ("SMARTCUSTOMIZESERVICE".equals(server.getActivityCode()) && server.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    if (liveView != null) {
                        liveView.showActiveFreeSmartPush(server);
                    }
                    return;
                }
                if (server.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    if (liveView != null) {
                        liveView.showActiveFreeCloudService(server);
                    }
                    return;
                }
                if (liveView != null) {
                    liveView.hideActiveFreeCloudService();
                }
                if (liveView != null) {
                    showH5Activity(camera);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                showH5Activity(camera);
            }
        }, request).build());
    }

    /**
     * Reads battery state; quantity, ischarge and chargeType default to -1 when absent, and a JSON
     * error keeps the values read so far. The view gets the three values and the raw JSON is
     * persisted for this user. A null reply returns before either, and a failure calls
     * onGetBatteryFail.
     */
    public void getBatteryStatus(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdkMethods.getDeviceBatteryStatus(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (liveView != null) {
                    liveView.onGetBatteryFail();
                }
            }

            @Override
            public void onSuccess(Object object) {
                int powerLevel = -1;
                int charge = -1;
                int chargeType = -1;

                Logger2.debug(TAG, "getDeviceBatteryStatus:" + object);
                if (object == null) {
                    return;
                }
                JSONObject batteryObj = (JSONObject) object;
                try {
                    if (!batteryObj.isNull("quantity")) {
                        powerLevel = batteryObj.getInt("quantity");
                    }
                    if (!batteryObj.isNull("ischarge")) {
                        charge = batteryObj.getInt("ischarge");
                    }
                    if (!batteryObj.isNull("chargeType")) {
                        chargeType = batteryObj.getInt("chargeType");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                if (null != liveView) {
                    liveView.onGetBatteryStatusSucc(powerLevel, charge, chargeType);
                }

                CameraPersistence.saveBatteryStatus(camera, Account.getInstance().getUserName(), batteryObj.toString());
            }

            @Override
            public void onError(Object object, int errCode) {
            }
        });
    }

    /**
     * Saves one frame from each of two surfaces under "top" and "bottom" names, sharing the
     * snapping guard. Only the top save tells the view, and unmounted storage shows a toast.
     */
    public void snapshotDualView(Camera camera, VideoSurfaceView videoSurface1, VideoSurfaceView videoSurface2) {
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
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (snapping) {
                return;
            }
            snapping = true;
            String path = CommonUtils.getImagePath(camera);
            Logger2.debug(TAG, "snapAction path=" + path);
            saveSnapshot(camera.getHandlerNO(), path, CommonUtils.getDualSnapFileName("top"), videoSurface1, true);
            saveSnapshot(camera.getHandlerNO(), path, CommonUtils.getDualSnapFileName("bottom"), videoSurface2, false);
        } else {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
        }
    }

    /**
     * Same flow as setFlip, with the value named mode.
     */
    public void setFlipMode(final Camera camera, final int mode) {

        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        sdkMethods.setFlipVideo(camera.getHandlerNO(), mode, new CameraCallback() {
            @Override
            public void onFailure() {
                if (liveView != null) {
                    liveView.setFlipFailed(mode);
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    liveView.setFlipSuccess(mode);
                }
            }

            @Override
            public void onError(Object object, int errCode) {

            }
        });
    }

    /**
     * Reads the flip and mirror state. Failure and error both call onGetFlipMirrorFail, and a null
     * success reply does nothing.
     */
    public void getFlipMirror(Camera camera) {
        if (camera == null) {
            return;
        }
        sdkMethods.getFlipMirrorVideo(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (liveView != null) {
                    liveView.onGetFlipMirrorFail();
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    return;
                }
                Logger2.debug("", "onFosSDKReturnSucc data" + object.toString());
                if (liveView != null) {
                    liveView.onGetFlipMirrorSucc(object);
                }
            }

            @Override
            public void onError(Object object, int errCode) {
                if (liveView != null) {
                    liveView.onGetFlipMirrorFail();
                }
            }
        });
    }

    /**
     * New-protocol cameras read link quality from the quality field of the net-type JSON. Others
     * run a CGI command and cut SignalLevel out of the XML, where 13 is the length of
     * "<SignalLevel>", so "<SignalLevel>4</SignalLevel>" gives 4. A missing tag or a parse error
     * reports failure. In the new-protocol branch, a reply without quality calls neither success
     * nor failure.
     */
    public void getWifiLinkQuality(final Camera camera) {
        if (camera == null) {
            return;
        }

        if (CommonUtils.isNewProtocolDevice(camera)) {
            sdkMethods.getNetType(camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                    if (liveView != null) {
                        liveView.getCurrentwifiLinkQualityFail();
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    JSONObject jsonObject = (JSONObject) object;

                    if (jsonObject != null && !jsonObject.isNull("quality")) {
                        try {
                            if (liveView != null) {
                                liveView.getCurrentwifiLinkQualitySuccess(jsonObject.getInt("quality"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(Object object, int errCode) {
                    if (liveView != null) {
                        liveView.getCurrentwifiLinkQualityFail();
                    }
                }
            });
        } else {
            sdkMethods.doCgi(camera, "cmd=getCurrentwifiLinkQuality", new CameraCallback() {
                @Override
                public void onFailure() {
                    if (liveView != null) {
                        liveView.getCurrentwifiLinkQualityFail();
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    String xmlResonse = object.toString();
                    Logger2.info("", "getCurrentwifiLinkQuality" + xmlResonse);

                    try {
                        if (xmlResonse.contains("<SignalLevel>") && (xmlResonse.contains("</SignalLevel>"))) {
                            int level = Integer.parseInt(xmlResonse.substring(xmlResonse.indexOf("<SignalLevel>") + 13, xmlResonse.indexOf("</SignalLevel>")));
                            if (liveView != null) {
                                liveView.getCurrentwifiLinkQualitySuccess(level);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // 解析失败时按获取失败处理
                    }
                    if (liveView != null) {
                        liveView.getCurrentwifiLinkQualityFail();
                    }
                }

                @Override
                public void onError(Object object, int errCode) {
                    if (liveView != null) {
                        liveView.getCurrentwifiLinkQualityFail();
                    }
                }
            });
        }

    }

    /**
     * Sends a PTZ command only for a connected camera whose product info supports PTZ or which has
     * a non-zero EPT value; otherwise it returns silently. Flags 2, 3, 4 and 5 show a turning
     * toast first, and the flag is passed on unchanged.
     */
    public void controlPtz(final Camera currCam, int flag) {

        if (currCam == null) {
            return;
        }

        if (!currCam.getIsConnected()) {
            return;
        }

        ProductAllInfo allInfo = currCam.getProductAllInfo();
        if (allInfo == null) {
            return;
        }

        if (!CommonUtils.supportsPtz(allInfo) && currCam.getIsSupportEpt() == 0) {
            return;
        }

        if (flag == 3 || flag == 2 || flag == 5 || flag == 4) {
            ToastUtil.showCenterToast(R.string.live_video_ptz_is_turning);
        }

        sdkMethods.setPtzCmd(currCam.getHandlerNO(), flag);
    }

    /**
     * Sends a zoom value when the product supports digital or optical zoom. Otherwise it returns,
     * with a toast only when isScaleEnable is false.
     */
    public void controlZoom(final Camera camera, final int value, boolean isScaleEnable) {
        if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        ProductAllInfo allInfo = camera.getProductAllInfo();
        if (allInfo == null) {
            return;
        }

        if (!CommonUtils.supportsZoom(allInfo) && !CommonUtils.supportsOpticalZoom(allInfo)) {
            if (!isScaleEnable) {
                ToastUtil.showCenterToast(R.string.live_video_not_support_zoom);
            }
            return;
        }

        sdkMethods.setPtzZoom(camera.getHandlerNO(), value);
    }


    /**
     * Calls Optimize7DFreeCloud on the view once device info is known, fetching it first when it
     * is not cached. A fetch failure or a null reply skips the view call.
     */
    public void getDevInfo(Camera cam) {
        if (cam == null) {
            return;
        }
        Log.e("getDevInfo", "getDevInfostart");
        if (cam.getDeviceInfo() == null) {
            sdkMethods.getDevInfo(cam, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    DevInfo devInfo = (DevInfo) object;
                    if (devInfo == null)
                        return;
                    Log.e("getDevInfo", "end2");
                    if (liveView != null) {
                        liveView.Optimize7DFreeCloud();
                    }
                }

                @Override
                public void onError(Object object, int errCode) {

                }
            });

        } else {
            Log.e("getDevInfo", "end1");
            if (liveView != null) {
                liveView.Optimize7DFreeCloud();
            }
        }
    }

    /**
     * Sets the sleep timer with value 1 and reports success, or failure including error replies,
     * to the view.
     */
    public void resetSleepTimer(Camera camera) {
        sdkMethods.setSleepTimer(camera, 1, new CameraCallback() {
            @Override
            public void onFailure() {
                if (liveView != null) {
                    liveView.resetSleepTimerFail();
                }

            }

            @Override
            public void onSuccess(Object object) {
                if (liveView != null) {
                    liveView.resetSleepTimerSuccess();
                }
            }

            @Override
            public void onError(Object object, int errCode) {
                if (liveView != null) {
                    liveView.resetSleepTimerFail();
                }
            }
        });
    }

    /**
     * Shows the connecting view, then writes the sleep schedule when the camera supports both
     * Alexa sleep and schedule sleep. Success sets the state to WAKE and opens the live video;
     * failure shows the wake-up view again. liveView must be set, since it is used without a null
     * check.
     */
    public void setAlexaSleepSchedule(final Camera camera, ScheduleSleepConfig scheduleSleepConfig) {
        if (null == camera) {
            return;
        }

        liveView.showConnectingView(camera.getDeviceName());
        if (CommonUtils.supportsAlexaSleep(camera) && CommonUtils.supportsScheduleSleep(camera)) {
            sdkMethods.setSleepConfig(camera, scheduleSleepConfig, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (liveView != null) {
                        liveView.loadAlexaWakeupView(camera);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    JSONObject valueObj = (JSONObject) object;
                    camera.setAlexaState(EAlexaState.WAKE);
                    openLiveVideo(camera);
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        }
    }

    /**
     * Builds the record path from the camera's video folder and a generated name, then starts
     * recording. recording is set and the view told only on success; the other replies are silent.
     */
    public void startRecording(Camera camera) {
        if (camera == null) {
            return;
        }
        final String recordPath = CommonUtils.getVideoPath(camera) + CommonUtils.generateFileName();
        if (!TextUtils.isEmpty(recordPath)) {
            sdkMethods.startRecord(camera.getHandlerNO(), recordPath, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    recording = true;
                    if (liveView != null) {
                        liveView.recordOpenStatus(recordPath);
                    }
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        }
    }

    /**
     * Type of lastAecStatus and aecStatus, which both start at INITING.
     */
    private enum AecStatus {
        INITING,
        OPENING,
        CLOSE_SUCCESS
    }

    /**
     * Called at most once per startBlackFrameCheck, on the main thread, when the surface reports a
     * black frame after the delay.
     */
    public interface BlackFrameListener {
        void onBlackFrameDetected();
    }
}
