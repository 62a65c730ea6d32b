package com.zendevo.zendevo.entity.nvr;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.fossdk.sdk.nvr.ProductAllInfo;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * A network video recorder with its channel cameras (getNvripcInfos()). login() opens the SDK
 * connection (handle in getSDKHandler()) and logs in with the NVR's own user name and password.
 */
public class NVR extends Device {
    /** FosSdkJNI.CheckHandle state of a logged-in handle. */
    public static final int HANDLE_STATE_LOGGED_IN = 2;
    /** NVR kinds (setNvrType): the fos protocol NVR and the LT, HH and JG makes. */
    public static final int NVR_TYPE_FOS = 0;
    public static final int NVR_TYPE_LT = 1;
    public static final int NVR_TYPE_HH = 2;
    public static final int NVR_TYPE_JG = 3;
    private static final int LOGIN_TIMEOUT = 30000;

    public String productType;

    private String NVRId;
    private String userName;
    private int ipPort;
    private int ddnsPort;
    private int connectType;
    private int deviceType;
    private int addNvrType;
    private int nvrType = NVR_TYPE_FOS;
    private int channelCount;
    private boolean online;
    private int deviceUsage;
    private int timeZone;
    private int aheadOfTime;
    private boolean supportChannelGetAbility;
    private boolean supportRecordingSettings;
    private List<NVRIPCInfo> nvripcInfos = new ArrayList<>();
    private ProductAllInfo productAllInfo;
    private MotionDetectConfig motionDetectConfig;
    private ScheduleInfraledConfig scheduleInfraledConfig;
    private NvrDiskRecord mNvrDiskRecord;

    public NVR() {
        super(EDeviceType.NVR);
    }

    // ---- connection --------------------------------------------------------------------------

    /**
     * Opens the SDK connection if there is none and logs in. A handle that is still logged in is
     * reused. Returns 0 on success, otherwise the SDK's error code.
     */
    public synchronized int login() {
        int handle = getSDKHandler();
        if (handle > 0 && FosSdkJNI.CheckHandle(handle) == HANDLE_STATE_LOGGED_IN) {
            setIsConnected(true);
            return 0;
        }
        if (handle <= 0) {
            handle = FosNVRJNI.Create(getIp(), getUid(), getMacAddr(), userName, getPassword(), ipPort);
            if (handle <= 0) {
                setIsConnected(false);
                return -1;
            }
            setSDKHandler(handle);
        }
        int result = FosNVRJNI.loginNVR(handle, LOGIN_TIMEOUT);
        setIsConnected(result == 0);
        if (result == 0) {
            setOnline(true);
        } else {
            // The next attempt opens a new handle, with the address and credentials of then.
            FosNVRJNI.Release(handle);
            setSDKHandler(0);
        }
        return result;
    }

    public boolean checkHandle() {
        return getHandleState() == HANDLE_STATE_LOGGED_IN;
    }

    /** The SDK's state of the handle (2: logged in), 0 without a handle. */
    public int getHandleState() {
        int handle = getSDKHandler();
        return handle > 0 ? FosSdkJNI.CheckHandle(handle) : 0;
    }

    /** Logs out but keeps the handle for the next login. */
    public synchronized void logout() {
        int handle = getSDKHandler();
        if (handle > 0) {
            FosNVRJNI.Logout(handle);
        }
        setIsConnected(false);
    }

    /** Logs out and frees the SDK handle. */
    public synchronized void release() {
        int handle = getSDKHandler();
        if (handle > 0) {
            FosNVRJNI.Logout(handle);
            FosNVRJNI.Release(handle);
        }
        setSDKHandler(0);
        setIsConnected(false);
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    // ---- kind --------------------------------------------------------------------------------

    public int getNvrType() {
        return nvrType;
    }

    public void setNvrType(int nvrType) {
        this.nvrType = nvrType;
    }

    public boolean isFosNVR() {
        return nvrType == NVR_TYPE_FOS;
    }

    public boolean isLTNVR() {
        return nvrType == NVR_TYPE_LT;
    }

    public boolean isHHNVR() {
        return nvrType == NVR_TYPE_HH;
    }

    public boolean isJGNVR() {
        return nvrType == NVR_TYPE_JG;
    }

    // ---- channels ----------------------------------------------------------------------------

    public List<NVRIPCInfo> getNvripcInfos() {
        return nvripcInfos;
    }

    public void setNvripcInfos(List<NVRIPCInfo> nvripcInfos) {
        this.nvripcInfos = nvripcInfos != null ? nvripcInfos : new ArrayList<NVRIPCInfo>();
    }

    /** The channel camera on the given channel, or null. */
    public NVRIPCInfo getNVRIPCInfo(int channel) {
        for (NVRIPCInfo info : nvripcInfos) {
            if (info != null && info.channel == channel) {
                return info;
            }
        }
        return null;
    }

    /** The channel camera with the given MAC, or null. */
    public NVRIPCInfo getNVRIPCInfo(String mac) {
        for (NVRIPCInfo info : nvripcInfos) {
            if (info != null && mac != null && mac.equalsIgnoreCase(info.macAddr)) {
                return info;
            }
        }
        return null;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    // ---- account data ------------------------------------------------------------------------

    public String getNVRId() {
        return NVRId;
    }

    public void setNVRId(String NVRId) {
        this.NVRId = NVRId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIpPort() {
        return ipPort;
    }

    public void setIpPort(int ipPort) {
        this.ipPort = ipPort;
    }

    public int getDdnsPort() {
        return ddnsPort;
    }

    public void setDdnsPort(int ddnsPort) {
        this.ddnsPort = ddnsPort;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    /** The discovery node type the NVR answered with. */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /** How the NVR is being added (uid, ddns, ip, LAN search...). */
    public int getAddNvrType() {
        return addNvrType;
    }

    public void setAddNvrType(int addNvrType) {
        this.addNvrType = addNvrType;
    }

    public int getDeviceUsage() {
        return deviceUsage;
    }

    public void setDeviceUsage(int deviceUsage) {
        this.deviceUsage = deviceUsage;
    }

    // ---- read from the device ----------------------------------------------------------------

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getAheadOfTime() {
        return aheadOfTime;
    }

    public void setAheadOfTime(int aheadOfTime) {
        this.aheadOfTime = aheadOfTime;
    }

    public ProductAllInfo getProductAllInfo() {
        return productAllInfo;
    }

    public void setProductAllInfo(ProductAllInfo productAllInfo) {
        this.productAllInfo = productAllInfo;
    }

    /** The NVR's ability set: its product info, null until it was read. */
    public ProductAllInfo getmNVRaAbility() {
        return productAllInfo;
    }

    public boolean isSupportChannelGetAbility() {
        return supportChannelGetAbility;
    }

    public void setSupportChannelGetAbility(boolean supportChannelGetAbility) {
        this.supportChannelGetAbility = supportChannelGetAbility;
    }

    public boolean isSupportRecordingSettings() {
        return supportRecordingSettings;
    }

    public void setSupportRecordingSettings(boolean supportRecordingSettings) {
        this.supportRecordingSettings = supportRecordingSettings;
    }

    public MotionDetectConfig getMotionDetectConfig() {
        return motionDetectConfig;
    }

    public void setMotionDetectConfig(MotionDetectConfig motionDetectConfig) {
        this.motionDetectConfig = motionDetectConfig;
    }

    public ScheduleInfraledConfig getScheduleInfraledConfig() {
        return scheduleInfraledConfig;
    }

    public void setScheduleInfraledConfig(ScheduleInfraledConfig scheduleInfraledConfig) {
        this.scheduleInfraledConfig = scheduleInfraledConfig;
    }

    public NvrDiskRecord getmNvrDiskRecord() {
        return mNvrDiskRecord;
    }

    public void setmNvrDiskRecord(NvrDiskRecord nvrDiskRecord) {
        this.mNvrDiskRecord = nvrDiskRecord;
    }
}
