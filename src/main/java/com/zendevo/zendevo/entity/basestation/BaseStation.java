package com.zendevo.zendevo.entity.basestation;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.zendevo.zendevo.base.Device;

import java.util.Arrays;

/**
 * A base station and its battery cameras (BPIs), one per channel in getBpiInfos(). login() opens
 * the SDK connection with the station's user and password and keeps the handle in
 * getSDKHandler().
 */
public class BaseStation extends Device {
    /** FosSdkJNI.CheckHandle state of a logged-in handle. */
    public static final int HANDLE_STATE_LOGGED_IN = 2;
    public static final int DEFAULT_MAX_CHANNELS = 4;
    private static final int LOGIN_TIMEOUT = 30000;

    private String stationId;
    private String user;
    private String pwd;
    private int port;
    private int channelCount;
    private int deviceCount;
    private int isOpenedVideoChannel = -1;
    private boolean needUpdateBpiInfo;
    private DevInfoModel devInfoModel;
    private BpiInfo[] bpiInfos = new BpiInfo[DEFAULT_MAX_CHANNELS];

    public BaseStation() {
        super(EDeviceType.BASE_STATION);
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
            handle = FosSdkJNI.Create(getIp(), getUid(), getMacAddr(), user, pwd, port, 0);
            if (handle <= 0) {
                setIsConnected(false);
                return -1;
            }
            setSDKHandler(handle);
        }
        int result = FosSdkJNI.Login(handle, LOGIN_TIMEOUT);
        setIsConnected(result == 0);
        if (result != 0) {
            // The next attempt opens a new handle, with the address and credentials of then.
            FosSdkJNI.Release(handle);
            setSDKHandler(0);
        }
        return result;
    }

    public boolean checkHandle() {
        int handle = getSDKHandler();
        return handle > 0 && FosSdkJNI.CheckHandle(handle) == HANDLE_STATE_LOGGED_IN;
    }

    /** Logs out but keeps the handle for the next login. */
    public synchronized void logout() {
        int handle = getSDKHandler();
        if (handle > 0) {
            FosSdkJNI.Logout(handle);
        }
        setIsConnected(false);
    }

    /** Logs out and frees the SDK handle. */
    public synchronized void release() {
        int handle = getSDKHandler();
        if (handle > 0) {
            FosSdkJNI.Logout(handle);
            FosSdkJNI.Release(handle);
        }
        setSDKHandler(0);
        setIsConnected(false);
    }

    // ---- cameras -----------------------------------------------------------------------------

    public BpiInfo[] getBpiInfos() {
        return bpiInfos;
    }

    public void setBpiInfos(BpiInfo[] bpiInfos) {
        this.bpiInfos = bpiInfos;
    }

    /** The number of channel slots; getBpiInfos() always holds that many entries. */
    public int getMaxChannels() {
        return bpiInfos.length;
    }

    public void setMaxChannels(int maxChannels) {
        bpiInfos = Arrays.copyOf(bpiInfos, maxChannels);
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /** The number of cameras connected to the station. */
    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    /** The channel whose cloud video is open, -1 when none. */
    public int getIsOpenedVideoChannel() {
        return isOpenedVideoChannel;
    }

    public void setIsOpenedVideoChannel(int isOpenedVideoChannel) {
        this.isOpenedVideoChannel = isOpenedVideoChannel;
    }

    public boolean isNeedUpdateBpiInfo() {
        return needUpdateBpiInfo;
    }

    public void setNeedUpdateBpiInfo(boolean needUpdateBpiInfo) {
        this.needUpdateBpiInfo = needUpdateBpiInfo;
    }

    // ---- account data ------------------------------------------------------------------------

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public DevInfoModel getDevInfoModel() {
        return devInfoModel;
    }

    public void setDevInfo(DevInfoModel devInfoModel) {
        this.devInfoModel = devInfoModel;
    }
}
