/*
 * Holds one device's identity, connection and cloud-side state as a serializable bean whose
 * accessors store and return fields with no checks or side effects. The fields are private, so
 * subclasses also go through these accessors. The only logic is compareTo, which orders devices by
 * priority for sorting. The SDK handle is transient, so a device restored from its serialized form
 * comes back with handle 0, which reads as no connection. All other instance fields are part of
 * the serialized form. Fields with initial values give a fresh device an unshared, admin,
 * unknown-firmware state with an empty date list.
 */
package com.zendevo.zendevo.base;

import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What every device in the device list has in common: identity (id, MAC, uid, ivid), name, kind,
 * sharing, list order, the SDK handle of the open connection and the cloud-side state. Camera,
 * NVR, BaseStation, BpiInfo and the IoT devices extend it.
 */
public class Device implements Serializable, Comparable<Device> {
    private String id;
    private String macAddr;
    private String uid;
    private String ivid;
    private boolean newIOTPlatform;
    private String deviceName;
    private EDeviceType type;
    /**
     * A new device starts as not shared and with admin permission; setShareType and setPermission
     * store any value given, null included, so readers cannot count on these defaults alone.
     */
    private ESharedType shareType = ESharedType.NOT_SHARE;
    private ECameraPermission permission = ECameraPermission.ADMIN;
    /**
     * Position in the user's list; compareTo sorts by this value, lower values first.
     */
    private int priority;
    private int createTime;
    private String systemMsgId;
    private String sharedLeftDaysDes;
    /** Handle of the device SDK connection; 0 or less when there is none. */
    private transient int sdkHandler;
    /**
     * Kept apart from sdkHandler: neither setter touches the other field, so a caller that opens
     * or drops a connection has to update both itself.
     */
    private boolean isConnected;
    private String ip;
    private String ddns;
    private String password;
    private DevInfo devInfo;
    private String productName;
    private String sysVersion;
    private String appVersion;
    /**
     * Starts as UNKNOW so a fresh device has a non-null firmware state before setFirmwareState is
     * called.
     */
    private EFirmwareVersion firmwareState = EFirmwareVersion.UNKNOW;
    private boolean firmwareUpgrading;
    private boolean reStarting;
    private boolean hotSpotDevice;
    private boolean showSDCardAbnormalDialog_1;
    private int hasusertag;
    private int _open_cloud;
    /**
     * Starts as an empty list rather than null, so a fresh device can be read or added to at once;
     * setDateList may still put null here.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Starts as a fresh ActiveGrant so getActiveGrant is non-null until setActiveGrant replaces
     * it.
     */
    private ActiveGrant activeGrant = new ActiveGrant();
    /**
     * These cloud and assistant fields have no initial value: the object fields stay null and the
     * int fields stay 0 until their setters run.
     */
    private UsingCloudService usingCloudService;
    private IvyTSLMode ivyTSLMode;
    private EAlexaState alexaState;
    private int alexaSupport;
    private int googleSupport;
    private int googleoralexaenable;

    /**
     * type stays null until setType is called; every other field keeps its initial value.
     */
    public Device() {
    }

    /**
     * Sets only the kind; every other field keeps its initial value.
     */
    public Device(EDeviceType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIvid() {
        return ivid;
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    /** Whether the device is registered on the new IoT platform, as its cloud record says. */
    public boolean isNewIOTPlatform() {
        return newIOTPlatform;
    }

    public void setNewIOTPlatform(boolean newIOTPlatform) {
        this.newIOTPlatform = newIOTPlatform;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public EDeviceType getType() {
        return type;
    }

    public void setType(EDeviceType type) {
        this.type = type;
    }

    public ESharedType getShareType() {
        return shareType;
    }

    public void setShareType(ESharedType shareType) {
        this.shareType = shareType;
    }

    public ECameraPermission getPermission() {
        return permission;
    }

    public void setPermission(ECameraPermission permission) {
        this.permission = permission;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getSystemMsgId() {
        return systemMsgId;
    }

    public void setSystemMsgId(String systemMsgId) {
        this.systemMsgId = systemMsgId;
    }

    public String getSharedLeftDaysDes() {
        return sharedLeftDaysDes;
    }

    public void setSharedLeftDaysDes(String sharedLeftDaysDes) {
        this.sharedLeftDaysDes = sharedLeftDaysDes;
    }

    /**
     * Returns 0 for a device that came back from serialization, since the field is transient and
     * is not restored.
     */
    public int getSDKHandler() {
        return sdkHandler;
    }

    public void setSDKHandler(int sdkHandler) {
        this.sdkHandler = sdkHandler;
    }

    /**
     * Reads the stored flag only; it does not look at sdkHandler.
     */
    public boolean getIsConnected() {
        return isConnected;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDdns() {
        return ddns;
    }

    public void setDdns(String ddns) {
        this.ddns = ddns;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public EFirmwareVersion getFirmwareState() {
        return firmwareState;
    }

    public void setFirmwareState(EFirmwareVersion firmwareState) {
        this.firmwareState = firmwareState;
    }

    public boolean getIsFirmwareUpgrading() {
        return firmwareUpgrading;
    }

    public void setIsFirmwareUpgrading(boolean firmwareUpgrading) {
        this.firmwareUpgrading = firmwareUpgrading;
    }

    public boolean isReStarting() {
        return reStarting;
    }

    public void setIsReStarting(boolean reStarting) {
        this.reStarting = reStarting;
    }

    public boolean isHotSpotDevice() {
        return hotSpotDevice;
    }

    public void setHotSpotDevice(boolean hotSpotDevice) {
        this.hotSpotDevice = hotSpotDevice;
    }

    public boolean isShowSDCardAbnormalDialog_1() {
        return showSDCardAbnormalDialog_1;
    }

    public void setShowSDCardAbnormalDialog_1(boolean show) {
        this.showSDCardAbnormalDialog_1 = show;
    }

    public int getHasusertag() {
        return hasusertag;
    }

    public void setHasusertag(int hasusertag) {
        this.hasusertag = hasusertag;
    }

    public int get_open_cloud() {
        return _open_cloud;
    }

    public void set_open_cloud(int openCloud) {
        this._open_cloud = openCloud;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this
     * device's list.
     */
    public List<String> getDateList() {
        return dateList;
    }

    /**
     * Stores the caller's list by reference; later changes to that list show through getDateList.
     */
    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public ActiveGrant getActiveGrant() {
        return activeGrant;
    }

    public void setActiveGrant(ActiveGrant activeGrant) {
        this.activeGrant = activeGrant;
    }

    public UsingCloudService getUsingCloudService() {
        return usingCloudService;
    }

    public void setUsingCloudService(UsingCloudService usingCloudService) {
        this.usingCloudService = usingCloudService;
    }

    public IvyTSLMode getIvyTSLMode() {
        return ivyTSLMode;
    }

    public void setIvyTSLMode(IvyTSLMode ivyTSLMode) {
        this.ivyTSLMode = ivyTSLMode;
    }

    public EAlexaState getAlexaState() {
        return alexaState;
    }

    public void setAlexaState(EAlexaState alexaState) {
        this.alexaState = alexaState;
    }

    public int getAlexaSupport() {
        return alexaSupport;
    }

    public void setAlexaSupport(int alexaSupport) {
        this.alexaSupport = alexaSupport;
    }

    public int getGoogleSupport() {
        return googleSupport;
    }

    public void setGoogleSupport(int googleSupport) {
        this.googleSupport = googleSupport;
    }

    public int getGoogleoralexaenable() {
        return googleoralexaenable;
    }

    public void setGoogleoralexaenable(int googleoralexaenable) {
        this.googleoralexaenable = googleoralexaenable;
    }

    /** Devices sort by their place in the user's list (priority). */
    @Override
    public int compareTo(Device other) {
        // Integer.compare gives the sign without subtracting, so extreme priorities cannot
        // overflow; for priorities 3 and 5 the result is negative and 3 sorts first. Equal
        // priorities give 0, and a null other throws NullPointerException. Since equals is not
        // overridden, a sorted set or map would treat two devices of the same priority as one.
        return Integer.compare(priority, other.priority);
    }
}
