/*
 * Keeps one camera's account fields, the values read from it and its SDK connection state in a
 * single mutable object. Both public login entry points go through the private login(uid). It
 * reuses a logged-in handle, or else creates one and logs in. On success it marks the camera
 * connected and online and reads product info if none is stored; on failure it frees the handle.
 * The main handle lives in Device's SDK handler field, while a doorbell call keeps a second handle
 * with its own release. The login, release and doorbell methods lock on the camera; the accessors
 * do not.
 */
package com.zendevo.zendevo.entity;

import android.text.TextUtils;

import com.fossdk.sdk.ipc.BatteryInfo;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.ScheduleCruiseConfig;
import com.fossdk.sdk.ipc.ScheduleRecordConfig;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import command.CameraCommandSender;

/**
 * An IPC camera (or doorbell, floodlight, 4G camera): its account data, what was read from the
 * device (info, state, abilities, configs) and its SDK connection. login() opens the connection
 * through the device SDK and keeps the handle in getHandlerNO() until release().
 */
public class Camera extends Device {
    /** FosSdkJNI.CheckHandle state of a logged-in handle. */
    public static final int HANDLE_STATE_LOGGED_IN = 2;
    /**
     * The same value is passed as the timeout to every Login call and to GetProductAllInfo.
     */
    private static final int LOGIN_TIMEOUT = 30000;
    /** How long after starting a firmware upgrade the device counts as upgrading. */
    private static final long UPGRADE_DURATION = 180000L;
    /**
     * Sent through CameraCommandSender by LivecameraStopRtmp, with an empty JSON object as its
     * only payload.
     */
    private static final int CMD_STOP_RTMP = 24130;

    public boolean isPushMinorLanguageUpdated;
    /**
     * Public and also written by setLowPowerSleeping; no getter exists, so readers use the field
     * directly.
     */
    public boolean isLowPowerSleeping;

    private String ipcUid;
    private String username;
    private String macId;
    private String oemCode;
    private int ipPort;
    private int ipMediaPort;
    private int ddnsPort;
    private int streamType;
    private int deviceUsage;
    private int interval;
    /**
     * Starts true; login(uid) clears it on any attempt that reaches Create or Login, whether it
     * succeeds or fails. Nothing here sets it true again. The early return for a handle that is
     * already logged in does not touch it.
     */
    private boolean firstConnect = true;
    private boolean online;
    /**
     * Transient, so Java serialization drops it and a deserialized copy starts at 0, meaning no
     * call connection. It is separate from the main handle: release() leaves it open, and
     * DoorbellCallrelease() leaves the main handle alone.
     */
    private transient int doorbellHandlerNO;
    private DevInfo deviceInfo;
    private DevState deviceState;
    private ProductAllInfo productAllInfo;
    /**
     * Unlike the other configs it starts as a new object, so getDetectConfig is non-null until
     * setDetectConfig(null).
     */
    private CameraDetectConfig detectConfig = new CameraDetectConfig();
    private ScheduleRecordConfig scheduleRecordConfig;
    private ScheduleSleepConfig scheduleSleepConfig;
    private ScheduleCruiseConfig scheduleCruiseConfig;
    private BatteryInfo batteryInfo;
    private ArrayList<PresetInfo> presets;
    private List<FosVideo> cloudVideoList;
    private List<RtmpInfo> rtmpInfoList;
    private int rtmpIdx;
    /**
     * The value 1 is what LivecameraStopRtmp treats as a push in progress; it is read and written
     * through getRTMPSTARTED and setRTMPSTARTED.
     */
    private int rtmpStarted;
    private JSONObject zendevoRtmpInfo;
    private JSONObject pushConfigInfo;
    private Map<String, Object> copyrightContent;
    private CloudServiceExpiredInfo expiredInfo;
    private CurrentCloudServcer currentCloudService;
    /**
     * currentCloudService and this list are set separately; setting one never updates the other.
     */
    private List<CurrentCloudServcer> currentCloudServcerList;
    private boolean intelligentCloudService;
    private boolean hasCloudStorageService;
    private int supportStore;
    private int supportKvs;
    private int supportRichMedia;
    private int supportFaceAi;
    private int isSupportEpt;
    private int isSupportHdr;
    private boolean enableCustomAI;
    private int customAILabelNumsLimit;
    private boolean multiFace;
    private boolean allowable;
    private List<SmartSwitch> supportSmartSwitches;
    private List<SmartSetting> supportGoHomeSwitches;
    private List<SmartSetting> supportLeaveHomeSwitches;
    /**
     * Starts at E4GTrafficStatus.init rather than null.
     */
    private E4GTrafficStatus trafficStatus = E4GTrafficStatus.init;
    private int trafficSignal;
    private String iccidNumber;
    private int allowConnectDevice;
    private boolean lowPowerSleepEnable;
    private String upgradeTime;
    private int audioState;
    private long[] humanTrackingRadarSchedule;
    private String migratedUid;
    private int migratedStatus;
    private boolean needUpdateCloudPassword;
    private boolean showSDCardAbnormalDialog_2;
    private long firstOpenVideoTime;
    private int firstcCick;
    private int freeCloudSwitch;
    private int debugStatus;
    /**
     * A boxed Boolean that starts as false; the setter also takes null, which the getter would
     * then return.
     */
    private Boolean hasGetPushScribeStatus = false;

    public Camera() {
        // Every Camera reports EDeviceType.CAMERA to Device, including doorbells, floodlights and
        // 4G cameras.
        super(EDeviceType.CAMERA);
    }

    // ---- connection --------------------------------------------------------------------------

    public int getHandlerNO() {
        // getHandlerNO and getSDKHandler read the same Device field. login and release treat 0 or
        // less as no open connection.
        return getSDKHandler();
    }

    public void setHandlerNO(int handlerNO) {
        // A handle stored here bypasses Create. login(uid) then checks it with CheckHandle, and if
        // it is not logged in, tries Login on it directly.
        setSDKHandler(handlerNO);
    }

    /**
     * Opens the SDK connection (by uid, or by LAN address when there is no uid) and logs in with
     * the stored credentials. A handle that is still logged in is reused. Returns 0 on success,
     * otherwise the SDK's error code.
     */
    public synchronized int login() {
        // Locked on this camera, so login, release and the doorbell methods of one instance never
        // overlap.
        return login(ipcUid);
    }

    /** Logs in by LAN address only, as the add-device flow does before the camera has a uid. */
    public synchronized int loginForAddInLan() {
        // With an empty uid, Create depends on the stored IP, MAC, credentials and ports. The
        // handle it opens is kept like any other, so a later login() reuses it while it stays
        // logged in.
        return login("");
    }

    private int login(String uid) {
        // There are three cases. A handle > 0 that is logged in returns 0 at once, with no SDK
        // login. A handle <= 0 is created first. A handle > 0 that is not logged in skips Create
        // and logs in again on the same handle.
        int handle = getSDKHandler();
        if (handle > 0 && FosSdkJNI.CheckHandle(handle) == HANDLE_STATE_LOGGED_IN) {
            setIsConnected(true);
            return 0;
        }
        if (handle <= 0) {
            // Create gets the current IP, uid, MAC, username, password and both ports. A result of
            // 0 or less is reported as -1, and no handle is stored.
            handle = FosSdkJNI.Create(getIp(), uid, getMacAddr(), username, getPassword(), ipPort, ipMediaPort);
            if (handle <= 0) {
                firstConnect = false;
                setIsConnected(false);
                return -1;
            }
            setSDKHandler(handle);
        }
        // Login's own return code is handed back unchanged, so callers see the SDK's number rather
        // than -1.
        int result = FosSdkJNI.Login(handle, LOGIN_TIMEOUT);
        firstConnect = false;
        setIsConnected(result == 0);
        if (result == 0) {
            setOnline(true);
            // The product info (the features the screens check) is read with the first login.
            ProductAllInfo info = new ProductAllInfo();
            // The read runs only while no product info is stored, so a later login keeps the
            // earlier info. If the read fails, the info stays null and the next successful login
            // tries again.
            if (getProductAllInfo() == null && FosSdkJNI.GetProductAllInfo(handle, LOGIN_TIMEOUT, info, true, getDeviceName()) == 0) {
                setProductAllInfo(info);
            }
        } else {
            // The next attempt opens a new handle, with the address and credentials of then.
            FosSdkJNI.Release(handle);
            setSDKHandler(0);
        }
        return result;
    }

    /** True when the SDK handle is logged in. */
    public boolean checkHandle() {
        // getcheckHandle gives 0 when there is no handle, so this is false before the first login
        // and after release().
        return getcheckHandle() == HANDLE_STATE_LOGGED_IN;
    }

    /** Like checkHandle(); with relogin a handle that is not logged in is logged in again. */
    public boolean checkHandle(boolean relogin) {
        if (checkHandle()) {
            return true;
        }
        // Without relogin, a dropped handle gives false at once. With relogin, the result is true
        // only when login() returns 0.
        return relogin && login() == 0;
    }

    /** The SDK's state of the handle (2: logged in). */
    public int getcheckHandle() {
        int handle = getSDKHandler();
        return handle > 0 ? FosSdkJNI.CheckHandle(handle) : 0;
    }

    /** Logs out and frees the SDK handle. */
    public synchronized void release() {
        int handle = getSDKHandler();
        if (handle > 0) {
            // Logout comes before Release. The zero stored afterwards makes the next login() call
            // Create for a fresh handle.
            FosSdkJNI.Logout(handle);
            FosSdkJNI.Release(handle);
        }
        // Runs even when there was no handle, so on a camera that never connected, release() only
        // clears the connected flag.
        setSDKHandler(0);
        setIsConnected(false);
    }

    /**
     * Opens a second connection for a doorbell call, so the call's audio and video run beside the
     * live view. Returns the handle, or 0 or less when it could not be opened.
     */
    public synchronized int createDoorbellCallHandlerNO() {
        if (doorbellHandlerNO > 0 && FosSdkJNI.CheckHandle(doorbellHandlerNO) == HANDLE_STATE_LOGGED_IN) {
            return doorbellHandlerNO;
        }
        // Any leftover doorbell handle is logged out and freed before a new one is made, so this
        // field holds at most one call connection.
        DoorbellCallrelease();
        int handle = FosSdkJNI.Create(getIp(), ipcUid, getMacAddr(), username, getPassword(), ipPort, ipMediaPort);
        if (handle <= 0) {
            // Create's own failure value (0 or less) is returned as is, while a failed Login frees
            // the new handle and returns -1. In both cases doorbellHandlerNO stays 0.
            return handle;
        }
        if (FosSdkJNI.Login(handle, LOGIN_TIMEOUT) != 0) {
            FosSdkJNI.Release(handle);
            return -1;
        }
        doorbellHandlerNO = handle;
        return handle;
    }

    /** Closes the doorbell call connection. */
    public synchronized void DoorbellCallrelease() {
        if (doorbellHandlerNO > 0) {
            FosSdkJNI.Logout(doorbellHandlerNO);
            FosSdkJNI.Release(doorbellHandlerNO);
        }
        doorbellHandlerNO = 0;
    }

    /** Stops the camera's RTMP live push if it is running (blocking; call off the UI thread). */
    public void LivecameraStopRtmp() {
        // Nothing is sent unless the push is marked started and a main handle is open.
        if (rtmpStarted != 1 || getSDKHandler() <= 0) {
            return;
        }
        // The command goes over the main SDK handle, not the doorbell call handle.
        JSONObject result = CameraCommandSender.send(getSDKHandler(), CMD_STOP_RTMP, new JSONObject().toString());
        // Only a reply whose "ret" is "0" clears the flag. A null reply or any other code leaves
        // rtmpStarted at 1, so a later call sends the stop command again.
        if (result != null && "0".equals(result.optString("ret"))) {
            rtmpStarted = 0;
        }
    }

    /** True within three minutes of a firmware upgrade being started on the device. */
    public boolean IsEquipmentUpgrade() {
        // upgradeTime is parsed as a millisecond timestamp; null or empty means no upgrade is
        // recorded. For example, with a start of 1,000,000 and a current time of 1,100,000, the
        // gap of 100,000 is below 180,000, so the result is true. At 1,200,000 the gap is 200,000,
        // so the result is false.
        if (TextUtils.isEmpty(upgradeTime)) {
            return false;
        }
        try {
            long started = Long.parseLong(upgradeTime);
            return System.currentTimeMillis() - started < UPGRADE_DURATION;
        } catch (NumberFormatException e) {
            // Text that is not a whole number counts as no upgrade instead of throwing.
            return false;
        }
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * login() sets this true on success but never false. Failed logins and release() only clear
     * the connected flag, so any other change to online comes from callers.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isFirstConnect() {
        return firstConnect;
    }

    // ---- identity and account data -----------------------------------------------------------

    public String getIpcUid() {
        return ipcUid;
    }

    public void setIpcUid(String ipcUid) {
        this.ipcUid = ipcUid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public int getIpPort() {
        return ipPort;
    }

    public void setIpPort(int ipPort) {
        this.ipPort = ipPort;
    }

    public int getIpMediaPort() {
        return ipMediaPort;
    }

    public void setIpMediaPort(int ipMediaPort) {
        this.ipMediaPort = ipMediaPort;
    }

    public int getDdnsPort() {
        return ddnsPort;
    }

    public void setDdnsPort(int ddnsPort) {
        this.ddnsPort = ddnsPort;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getDeviceUsage() {
        return deviceUsage;
    }

    public void setDeviceUsage(int deviceUsage) {
        this.deviceUsage = deviceUsage;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getMigratedUid() {
        return migratedUid;
    }

    public void setMigratedUid(String migratedUid) {
        this.migratedUid = migratedUid;
    }

    public int getMigratedStatus() {
        return migratedStatus;
    }

    public void setMigratedStatus(int migratedStatus) {
        this.migratedStatus = migratedStatus;
    }

    public boolean isNeedUpdateCloudPassword() {
        return needUpdateCloudPassword;
    }

    /**
     * The setter drops the "Need" of its getter's name but writes the same field.
     */
    public void setUpdateCloudPassword(boolean needUpdateCloudPassword) {
        this.needUpdateCloudPassword = needUpdateCloudPassword;
    }

    // ---- read from the device ----------------------------------------------------------------

    public DevInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** Also keeps the device's versions as the system and app versions the IoT firmware screen shows. */
    public void setDeviceInfo(DevInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // A null DevInfo is stored, but the earlier system and app versions are left in place.
        if (deviceInfo != null) {
            setSysVersion(deviceInfo.hardwareVer);
            setAppVersion(deviceInfo.firmwareVer);
        }
    }

    public DevState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DevState deviceState) {
        this.deviceState = deviceState;
    }

    public ProductAllInfo getProductAllInfo() {
        return productAllInfo;
    }

    public void setProductAllInfo(ProductAllInfo productAllInfo) {
        this.productAllInfo = productAllInfo;
    }

    public CameraDetectConfig getDetectConfig() {
        return detectConfig;
    }

    public void setDetectConfig(CameraDetectConfig detectConfig) {
        this.detectConfig = detectConfig;
    }

    public ScheduleRecordConfig getScheduleRecordConfig() {
        return scheduleRecordConfig;
    }

    public void setScheduleRecordConfig(ScheduleRecordConfig scheduleRecordConfig) {
        this.scheduleRecordConfig = scheduleRecordConfig;
    }

    public ScheduleSleepConfig getScheduleSleepConfig() {
        return scheduleSleepConfig;
    }

    public void setScheduleSleepConfig(ScheduleSleepConfig scheduleSleepConfig) {
        this.scheduleSleepConfig = scheduleSleepConfig;
    }

    public ScheduleCruiseConfig getScheduleCruiseConfig() {
        return scheduleCruiseConfig;
    }

    public void setScheduleCruiseConfig(ScheduleCruiseConfig scheduleCruiseConfig) {
        this.scheduleCruiseConfig = scheduleCruiseConfig;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public ArrayList<PresetInfo> getPresets() {
        // Returns the stored list itself, not a copy.
        return presets;
    }

    public void setPresets(ArrayList<PresetInfo> presets) {
        this.presets = presets;
    }

    public int getAudioState() {
        return audioState;
    }

    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }

    public long[] getHumanTrackingRadarSchedule() {
        return humanTrackingRadarSchedule;
    }

    /**
     * The array is kept by reference, so later writes into it by the caller show through the
     * getter.
     */
    public void setHumanTrackingRadarSchedule(long[] humanTrackingRadarSchedule) {
        this.humanTrackingRadarSchedule = humanTrackingRadarSchedule;
    }

    public boolean isLowPowerSleepEnable() {
        return lowPowerSleepEnable;
    }

    public void setLowPowerSleepEnable(boolean lowPowerSleepEnable) {
        this.lowPowerSleepEnable = lowPowerSleepEnable;
    }

    public void setLowPowerSleeping(boolean lowPowerSleeping) {
        this.isLowPowerSleeping = lowPowerSleeping;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(String upgradeTime) {
        // IsEquipmentUpgrade reads this as milliseconds in decimal text; any other text makes it
        // report no upgrade.
        this.upgradeTime = upgradeTime;
    }

    public Map<String, Object> getCopyrightContent() {
        return copyrightContent;
    }

    public void setCopyrightContent(Map<String, Object> copyrightContent) {
        this.copyrightContent = copyrightContent;
    }

    public int getDebugStatus() {
        return debugStatus;
    }

    public void setDebugStatus(int debugStatus) {
        this.debugStatus = debugStatus;
    }

    // ---- RTMP live push ----------------------------------------------------------------------

    public List<RtmpInfo> getRtmpInfoList() {
        return rtmpInfoList;
    }

    public void setRtmpInfoList(List<RtmpInfo> rtmpInfoList) {
        this.rtmpInfoList = rtmpInfoList;
    }

    public int getRTMPIdx() {
        return rtmpIdx;
    }

    /**
     * An int kept as given; nothing in this class reads it.
     */
    public void setRTMPIdx(int rtmpIdx) {
        this.rtmpIdx = rtmpIdx;
    }

    public int getRTMPSTARTED() {
        return rtmpStarted;
    }

    public void setRTMPSTARTED(int rtmpStarted) {
        this.rtmpStarted = rtmpStarted;
    }

    public JSONObject getZendevoRtmpInfo() {
        return zendevoRtmpInfo;
    }

    public void setZendevoRtmpInfo(JSONObject zendevoRtmpInfo) {
        this.zendevoRtmpInfo = zendevoRtmpInfo;
    }

    public JSONObject getPushConfigInfo() {
        return pushConfigInfo;
    }

    public void setPushConfigInfo(JSONObject pushConfigInfo) {
        this.pushConfigInfo = pushConfigInfo;
    }

    public Boolean getHasGetPushScribeStatus() {
        return hasGetPushScribeStatus;
    }

    public void setHasGetPushScribeStatus(Boolean hasGetPushScribeStatus) {
        this.hasGetPushScribeStatus = hasGetPushScribeStatus;
    }

    // ---- cloud services ----------------------------------------------------------------------

    public List<FosVideo> getCloudVideoList() {
        return cloudVideoList;
    }

    public void setCloudVideoList(List<FosVideo> cloudVideoList) {
        this.cloudVideoList = cloudVideoList;
    }

    public CloudServiceExpiredInfo getExpiredInfo() {
        return expiredInfo;
    }

    public void setExpiredInfo(CloudServiceExpiredInfo expiredInfo) {
        this.expiredInfo = expiredInfo;
    }

    public CurrentCloudServcer getCurrentCloudService() {
        return currentCloudService;
    }

    public void setCurrentCloudService(CurrentCloudServcer currentCloudService) {
        this.currentCloudService = currentCloudService;
    }

    public List<CurrentCloudServcer> getCurrentCloudServcerList() {
        return currentCloudServcerList;
    }

    public void setCurrentCloudServcerList(List<CurrentCloudServcer> currentCloudServcerList) {
        this.currentCloudServcerList = currentCloudServcerList;
    }

    public boolean isIntelligentCloudService() {
        return intelligentCloudService;
    }

    public void setIntelligentCloudService(boolean intelligentCloudService) {
        this.intelligentCloudService = intelligentCloudService;
    }

    public boolean isHasCloudStorageService() {
        return hasCloudStorageService;
    }

    public void setHasCloudStorageService(boolean hasCloudStorageService) {
        this.hasCloudStorageService = hasCloudStorageService;
    }

    public int getSupportStore() {
        return supportStore;
    }

    /**
     * The support values are kept as the raw ints they are given; this class maps none of them to
     * booleans.
     */
    public void setSupportStore(int supportStore) {
        this.supportStore = supportStore;
    }

    public int getSupportKvs() {
        return supportKvs;
    }

    public void setSupportKvs(int supportKvs) {
        this.supportKvs = supportKvs;
    }

    public int getSupportRichMedia() {
        return supportRichMedia;
    }

    public void setSupportRichMedia(int supportRichMedia) {
        this.supportRichMedia = supportRichMedia;
    }

    public int getSupportFaceAi() {
        return supportFaceAi;
    }

    public void setSupportFaceAi(int supportFaceAi) {
        this.supportFaceAi = supportFaceAi;
    }

    public int getIsSupportEpt() {
        return isSupportEpt;
    }

    public void setIsSupportEpt(int isSupportEpt) {
        this.isSupportEpt = isSupportEpt;
    }

    public int getIsSupportHdr() {
        return isSupportHdr;
    }

    public void setIsSupportHdr(int isSupportHdr) {
        this.isSupportHdr = isSupportHdr;
    }

    public boolean isEnableCustomAI() {
        return enableCustomAI;
    }

    public void setEnableCustomAI(boolean enableCustomAI) {
        this.enableCustomAI = enableCustomAI;
    }

    public int getCustomAILabelNumsLimit() {
        return customAILabelNumsLimit;
    }

    public void setCustomAILabelNumsLimit(int customAILabelNumsLimit) {
        this.customAILabelNumsLimit = customAILabelNumsLimit;
    }

    public boolean isMultiFace() {
        return multiFace;
    }

    public void setMultiFace(boolean multiFace) {
        this.multiFace = multiFace;
    }

    public boolean isAllowable() {
        return allowable;
    }

    public void setAllowable(boolean allowable) {
        this.allowable = allowable;
    }

    public List<SmartSwitch> getSupportSmartSwitches() {
        return supportSmartSwitches;
    }

    public void setSupportSmartSwitches(List<SmartSwitch> supportSmartSwitches) {
        this.supportSmartSwitches = supportSmartSwitches;
    }

    public List<SmartSetting> getSupportGoHomeSwitches() {
        return supportGoHomeSwitches;
    }

    public void setSupportGoHomeSwitches(List<SmartSetting> supportGoHomeSwitches) {
        this.supportGoHomeSwitches = supportGoHomeSwitches;
    }

    public List<SmartSetting> getSupportLeaveHomeSwitches() {
        return supportLeaveHomeSwitches;
    }

    public void setSupportLeaveHomeSwitches(List<SmartSetting> supportLeaveHomeSwitches) {
        this.supportLeaveHomeSwitches = supportLeaveHomeSwitches;
    }

    // ---- 4G ----------------------------------------------------------------------------------

    public E4GTrafficStatus getTrafficStatus() {
        return trafficStatus;
    }

    /**
     * Replaces the init value the field starts with; null is stored as given.
     */
    public void setTrafficStatus(E4GTrafficStatus trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public int getTrafficSignal() {
        return trafficSignal;
    }

    public void setTrafficSignal(int trafficSignal) {
        this.trafficSignal = trafficSignal;
    }

    public String getICCIDNumber() {
        return iccidNumber;
    }

    /**
     * Stored separately from any BindCardInfo; nothing here keeps the two ICCIDs in step.
     */
    public void setICCIDNumber(String iccidNumber) {
        this.iccidNumber = iccidNumber;
    }

    public int getAllowConnectDevice() {
        return allowConnectDevice;
    }

    public void setAllowConnectDevice(int allowConnectDevice) {
        this.allowConnectDevice = allowConnectDevice;
    }

    // ---- screen state kept with the camera ----------------------------------------------------

    public boolean isShowSDCardAbnormalDialog_2() {
        return showSDCardAbnormalDialog_2;
    }

    /**
     * Screen state kept on the camera object, so it lasts as long as this instance does.
     */
    public void setShowSDCardAbnormalDialog_2(boolean show) {
        this.showSDCardAbnormalDialog_2 = show;
    }

    public long getFirstOpenVideoTime() {
        return firstOpenVideoTime;
    }

    /**
     * Stored as given; this class never reads the clock for it.
     */
    public void setFirstOpenVideoTime(long firstOpenVideoTime) {
        this.firstOpenVideoTime = firstOpenVideoTime;
    }

    public int getFirstcCick() {
        return firstcCick;
    }

    public void setFirstcCick(int firstcCick) {
        this.firstcCick = firstcCick;
    }

    public int getFreeCloudSwitch() {
        return freeCloudSwitch;
    }

    /**
     * An int stored and returned as given, with no range check.
     */
    public void setFreeCloudSwitch(int freeCloudSwitch) {
        this.freeCloudSwitch = freeCloudSwitch;
    }
}
