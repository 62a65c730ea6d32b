/*
 * Declares the calls the app makes on base stations and their channels, with results handed back
 * through BaseStationCallback. Most calls address a station by the int handlerNO, and per-channel
 * calls add a channel number. Login, logout, release, credential changes, push queries, the
 * channel mask, night vision and push channels take the BaseStation object instead. The interface
 * fixes no order among the calls. Nothing in it links a handlerNO to the BaseStation it belongs
 * to, so callers and implementers keep that mapping.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.fossdk.sdk.nvr.MotionDetectConfig1;

/**
 * Base-station operations. Each reports through the BaseStationCallback given as its last
 * argument, except discoverNvrs (an ISyncBaseStationSDKAll) and the calls that take no callback.
 */
public interface BaseStationSdkApi {

    /**
     * A failed login comes back through the callback's onError rather than onFailure, following
     * the split that BaseStationCallback documents.
     */
    void loginStation(BaseStation station, BaseStationCallback callback);

    /**
     * Takes no callback, so the caller learns nothing of the outcome; releaseStation has the same
     * shape.
     */
    void logoutStation(BaseStation station);

    void getDeviceInfo(int handlerNO, BaseStationCallback callback);

    void getSystemInfo(int handlerNO, BaseStationCallback callback);

    void getRecordMode(int handlerNO, int channelID, BaseStationCallback callback);

    void getDeviceBatteryStatus(int handlerNO, int channelID, BaseStationCallback callback);

    void rebootStation(int handlerNO, BaseStationCallback callback);

    void setOsdName(int handlerNO, int channelID, String name, BaseStationCallback callback);

    void changeCredentials(BaseStation station, String newUser, String newPwd, BaseStationCallback callback);

    void queryPushInfo(BaseStation station, BaseStationCallback callback);

    void syncSystemTime(int handlerNO, BaseStationCallback callback);

    /**
     * isEnable is a plain int, so the type accepts any value; setChannelAlarm takes its flag the
     * same way.
     */
    void setChannelEnable(int handlerNO, int channelID, int isEnable, BaseStationCallback callback);

    void getChannelPower(int handlerNO, int channelID, BaseStationCallback callback);

    void getVolume(int handlerNO, int channelID, BaseStationCallback callback);

    void deleteIpcChannel(int handlerNO, int channelID, BaseStationCallback callback);

    void setChannelAlarm(int handlerNO, int channelID, int isEnable, BaseStationCallback callback);

    /**
     * Takes a channel bit mask and the BaseStation, unlike the channelID-and-handlerNO style of
     * most per-channel setters.
     */
    void setChannelMask(BaseStation station, int channelBit, BaseStationCallback callback);

    void getAudioEnableState(int handlerNO, int channelID, BaseStationCallback callback);

    void startRecord(int handlerNO, int channelID, String path, BaseStationCallback callback);

    void stopRecord(int handlerNO, int channelID, BaseStationCallback callback);

    void setStreamMode(int handlerNO, int channelID, int streamMode, BaseStationCallback callback);

    void getVideoStreamMode(int handlerNO, int channelID, BaseStationCallback callback);

    void setOnlineUpgrade(int handlerNO, String url, BaseStationCallback callback);

    void getMainVideoStreamType(int handlerNO, int channelID, BaseStationCallback callback);

    /**
     * Five ints, a long array and a MotionDetectConfig1 come before the callback, so misplaced int
     * arguments still compile.
     */
    void setMotionDetect(int handlerNO, int channelID, int sensitivity, int isEnable, long[] schedule_, int alarmType, MotionDetectConfig1 mdCfg, BaseStationCallback callback);

    void setVolume(int handlerNO, int channelID, int volume, BaseStationCallback callback);

    void setNightVisionMode(BaseStation station, int channelID, int onoff, int mode, BaseStationCallback callback);

    void getPowerFrequency(int handlerNO, int channelID, BaseStationCallback callback);

    void setAudioEnableState(int handlerNO, int channel, int enable, BaseStationCallback callback);

    void getNightVisionMode(BaseStation station, int channel, BaseStationCallback callback);

    void getMotionState(int handlerNO, int channel, BaseStationCallback callback);

    void setPushService(int handlerNO, int enable, BaseStationCallback callback);

    void setChannelOnlineUpgrade(int handlerNO, String url, int channelBits, BaseStationCallback callback);

    void addPushChannel(BaseStation station, int channelSvrNum, int channelBit, String accessToken, String streamId, BaseStationCallback callback);

    void getFactoryState(int handlerNo, BaseStationCallback callback);

    /**
     * The channel comes after mode here, the reverse of the handlerNO, channelID order used
     * elsewhere; swapping the two ints compiles without complaint.
     */
    void setPowerFrequency(int handlerNO, int mode, int channel, BaseStationCallback callback);

    void setAccessPortal(int handlerNO, String TagID, int enable, String scrPortal, BaseStationCallback callback);

    void discoverNvrs(int timeOut, ISyncBaseStationSDKAll listener);

    /**
     * Takes both handlerNO and the BaseStation. Like closeLiveVideo, openTalk and closeTalk, it
     * declares the checked NotInUIException, which callers must catch or declare.
     */
    void openLiveVideo(int handlerNO, int channel, int mainSub, int isAudio, int channelCount, BaseStation station, BaseStationCallback callback) throws NotInUIException;

    void closeLiveVideo(int handlerNO, BaseStation station, BaseStationCallback callback) throws NotInUIException;

    /**
     * Puts the BaseStation before handlerNO, the opposite of openLiveVideo, where the station
     * comes after the ints.
     */
    void openTalk(BaseStation probeBaseStation, int handlerNO, BaseStationCallback callback) throws NotInUIException;

    void closeTalk(BaseStation probeBaseStation, int handlerNO, BaseStationCallback callback) throws NotInUIException;

    void releaseStation(BaseStation station);
}
