/*
 * Declares the camera operations the app can invoke, most of them reporting their outcome through
 * a CameraCallback. Two addressing styles sit side by side: many calls take the Camera object,
 * others take a leading int in its place, and the signatures do not say how that int relates to a
 * Camera. A few members take no callback: setPtzCmd, setPTZFocus, setPtzZoom, syncCameraTime and
 * findDiscoveryNode, which returns its result directly. The interface enforces no order of calls,
 * not even that loginCamera comes before the rest or releaseCamera after them.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.fossdk.sdk.ipc.WifiDetail;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyio.sdk.OpenPlaybackArgs;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import model.DropboxConfig;

public interface CameraSdkApi2
{
  /**
   * Two ints and a callback, the same shape as setFlipVideo and setMirrorFlip, so a call to the
   * wrong one of the three compiles.
   */
  void setMirrorVideo(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void getTipVoiceState(Camera paramCamera, CameraCallback paramCameraCallback);

  void alexaSleep(int paramInt, CameraCallback paramCameraCallback);

  void getDropboxSetting(Camera paramCamera, boolean paramBoolean, CameraCallback paramCameraCallback);

  /**
   * The callback is the third of four arguments, not the last, so code that assumes callback-last
   * ordering will not match this signature.
   */
  void closePlaybackVideo(Camera paramCamera, boolean paramBoolean1, CameraCallback paramCameraCallback, boolean paramBoolean2);

  /**
   * downloadRecordIvy and downloadRecord each have their own separately named cancel method, this
   * one and downloadRecordCancel.
   */
  void downloadRecordIvyCancel(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * The callback sits between the two ints, unlike most methods here; the matching
   * getPowerFrequency takes a Camera instead of an int.
   */
  void setPowerFrequency(int paramInt1, CameraCallback paramCameraCallback, int paramInt2);

  void getWifiConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void releaseDoorBellCall(Camera paramCamera, CameraCallback paramCameraCallback);

  void alexaWakeUp(int paramInt, CameraCallback paramCameraCallback);

  void openSendLive(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  /**
   * NotInUIException is a checked exception, so each caller must catch or declare it.
   */
  void closeAudio(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void setAutoVideoCall(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void setFlipVideo(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void callMigrate(int paramInt, CameraCallback paramCameraCallback);

  void getAlarmRecordTimeConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Both account strings have the same type, so passing them in swapped order compiles.
   */
  void modifyAccount(Camera paramCamera, String paramString1, String paramString2, CameraCallback paramCameraCallback);

  void setOsdSetting(Camera paramCamera, OSDSetting paramOSDSetting, CameraCallback paramCameraCallback);

  void checkMigrateSupport(int paramInt, CameraCallback paramCameraCallback);

  /**
   * closeDoorBellAudio, closeDoorBellTalk and closeDoorBellVideo take an int, while
   * openDoorBellAudio, openDoorBellTalk and openDoorBellVideo take a Camera, so a caller needs
   * both forms for one session.
   */
  void closeDoorBellAudio(int paramInt, CameraCallback paramCameraCallback);

  /**
   * Passes a free-form String along with the Camera; nothing in the types checks its content.
   */
  void doCgi(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  /**
   * Addresses the device by ip, port and uid rather than a Camera or leading int, so it can be
   * called with no Camera object at hand.
   */
  void writeUid(String ip, int port, String uid, CameraCallback callback);

  /**
   * Three Strings then an int after the leading int form a run of same-typed arguments that the
   * compiler cannot check for order.
   */
  void setIotAccountInfo(int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, CameraCallback paramCameraCallback);

  void closeDoorBellTalk(int paramInt, CameraCallback paramCameraCallback);

  void getAudioVolume(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Declares NotInUIException, like closeAudio, closeTalk, openAudio, openTalk and both
   * openLiveVideo methods.
   */
  void closeLiveVideo(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  /**
   * Same parameter list as startMusicPlay. The compiler cannot catch a call to the wrong one of the
   * pair.
   */
  void getMusicPlayName(Camera paramCamera, MusicPlayStateInfo paramMusicPlayStateInfo, CameraCallback paramCameraCallback);

  void closeDoorBellVideo(int paramInt, CameraCallback paramCameraCallback);

  void getNetworkAutoAdaptability(Camera paramCamera, CameraCallback paramCameraCallback);

  void closeVideoCallAudio(Camera paramCamera, CameraCallback paramCameraCallback);

  void doorBellStopRecord(int paramInt, CameraCallback paramCameraCallback);

  /**
   * Same parameter list as getPlaybackList, four ints in a row. Swapped arguments or a call to the
   * wrong method still compile.
   */
  void getIvyPlaybackList(Camera paramCamera, int paramInt1, int paramInt2, int paramInt3, int paramInt4, CameraCallback paramCameraCallback);

  void getDeviceState(Camera paramCamera, CameraCallback paramCameraCallback);

  void getMotionDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Like several set...Config methods here, it takes no config object. Whatever it writes has to
   * travel inside the Camera argument or come from the implementer's own state.
   */
  void setMotionPirDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setMusicPlayNext(Camera paramCamera, CameraCallback paramCameraCallback);

  void setHumanDetectConfig(Camera paramCamera, HumanDetectConfig paramHumanDetectConfig, CameraCallback paramCameraCallback);

  void upgradeAudioFileAsync(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  void getHumanDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void formatSdCard(int paramInt, CameraCallback paramCameraCallback);

  void getPrivacySwitch(Camera paramCamera, CameraCallback paramCameraCallback);

  void setH264H265Resolution(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void getAlexaState(int paramInt, CameraCallback paramCameraCallback);

  /**
   * With no callback and a void return, a failed command cannot reach the caller through this
   * interface.
   */
  void setPtzCmd(int paramInt1, int paramInt2);

  void getAutoVideoCall(int paramInt, CameraCallback paramCameraCallback);

  void getBellKeyBellType(int paramInt, CameraCallback paramCameraCallback);

  void checkPermission(int paramInt, CameraCallback paramCameraCallback);

  void setHumidityDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Takes a boolean, while setLedState, setPrivacySwitch and most other switches here take an int,
   * so check which form a given setter expects.
   */
  void setTipVoiceState(Camera paramCamera, boolean paramBoolean, CameraCallback paramCameraCallback);

  void getAlarmRecordAudio(Camera paramCamera, CameraCallback paramCameraCallback);

  void closeTalk(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void getIntelligentSpeaker(int paramInt, CameraCallback paramCameraCallback);

  void refreshWifiList(Camera paramCamera, CameraCallback paramCameraCallback);

  void setPushServerAndConfig(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void getCameraTime(Camera paramCamera, CameraCallback paramCameraCallback);

  void getDDNSConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void addPtzPresetPoint(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void getWifiApInfo(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * getSdRecordFileList shares this Camera, int, callback shape, so a call to the wrong one
   * compiles.
   */
  void getSdPlaybackList(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void getDeviceBatteryStatus(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Takes an OpenPlaybackArgsType0, the same argument type as resetPlayBackVideoIvy, while
   * openPlaybackVideo and openPlaybackVideo2 take OpenPlaybackArgs.
   */
  void openPlayback(Camera paramCamera, int paramInt, OpenPlaybackArgsType0 paramOpenPlaybackArgsType0, CameraCallback paramCameraCallback);

  void getH264H265Resolution(int paramInt, CameraCallback paramCameraCallback);

  void setNightLightState(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void delPTZPresetPoint(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void getDevsdkVer(int paramInt, CameraCallback paramCameraCallback);

  void setAlarmRecordAudio(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void goToPresetPoint(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void setMotionDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setWdrSwitch(Camera paramCamera, boolean paramBoolean, CameraCallback paramCameraCallback);

  void openVideoCallAudio(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  /**
   * Reads mirror and flip in one call, while the setters write them separately or together through
   * setMirrorFlip.
   */
  void getFlipMirrorVideo(int paramInt, CameraCallback paramCameraCallback);

  void getHumanShapeLicense(int paramInt, CameraCallback paramCameraCallback);

  void openLiveVideo(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void getHumanTrackingRadarSchedule(int paramInt, CameraCallback paramCameraCallback);

  void setFosPushConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void getIntelligentDetectConfig(int paramInt, CameraCallback paramCameraCallback);

  void getMute(int paramInt, CameraCallback paramCameraCallback);

  void getNetType(int paramInt, CameraCallback paramCameraCallback);

  void setLightVisionSwitchModeConfig(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void getNightVision(int paramInt, CameraCallback paramCameraCallback);

  void getTemperatureAlarmConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Takes a String where resetPlayBackVideoIvy takes an OpenPlaybackArgsType0.
   */
  void resetPlayBackVideo(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  void netSnapPicture(int paramInt, String paramString, CameraCallback paramCameraCallback);

  /**
   * Same parameter list as openPlaybackVideo2. Only the name separates the two.
   */
  void openPlaybackVideo(Camera paramCamera, OpenPlaybackArgs paramOpenPlaybackArgs, CameraCallback paramCameraCallback);

  void getPedestrianDetectConfig(int paramInt, CameraCallback paramCameraCallback);

  void downloadRecordCancel(Camera paramCamera, CameraCallback paramCameraCallback);

  void getDevInfo(Camera paramCamera, CameraCallback paramCameraCallback);

  void getInfraLedScheduleConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setIntelligentDetectConfig(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void getLedState(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Same parameter list as wifiTestConnect, including the trailing String. The compiler cannot catch
   * a call to the wrong one.
   */
  void setWifiConfig(Camera paramCamera, WifiDetail paramWifiDetail, String paramString, CameraCallback paramCameraCallback);

  void getLightVisionSwitchMode(Camera paramCamera, CameraCallback paramCameraCallback);

  void getPtzCruise(int paramInt, CameraCallback paramCameraCallback);

  void setVoiceLeaveMessageInfo(int paramInt, LeaveMsgInfo paramLeaveMsgInfo, CameraCallback paramCameraCallback);

  void setIntelligentSpeaker(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void setMirrorFlip(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void getPTZCruiseSchedule(int paramInt, CameraCallback paramCameraCallback);

  void getLiveRtmpInfo(Camera paramCamera, CameraCallback paramCameraCallback);

  void setSirenLinkAgeConfig(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void activeKVSConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void getMusicPlayState(Camera paramCamera, CameraCallback paramCameraCallback);

  void getOsdSetting(Camera paramCamera, CameraCallback paramCameraCallback);

  void getP2PInfo(Camera paramCamera, CameraCallback paramCameraCallback);

  void getProductAllInfo(Camera paramCamera, CameraCallback paramCameraCallback);

  void getWdrMode(Camera paramCamera, CameraCallback paramCameraCallback);

  void getPtzPointList(int paramInt, CameraCallback paramCameraCallback);

  void getSleepConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setAlexaEnabledAsync(int paramInt, boolean paramBoolean, CameraCallback paramCameraCallback);

  void getAudioAlarmConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void getVideoStreamMode(int paramInt1, int paramInt2, int paramInt3, CameraCallback paramCameraCallback);

  /**
   * Returns its DiscoveryNode directly for a String key, with no callback, so any failure shows up
   * in the return value or as an exception.
   */
  DiscoveryNode findDiscoveryNode(String paramString);

  void setCloudConfig(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void getWifiList(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  /**
   * No callback, so a failed sync is invisible to the caller.
   */
  void syncCameraTime(Camera paramCamera);

  void getSystemTime(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * The zone is an EFosCloudZone, so that argument is limited to its constants or null.
   */
  void setDeviceBindInfo(Camera paramCamera, String paramString, EFosCloudZone paramEFosCloudZone, CameraCallback paramCameraCallback);

  void getPortInfo(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Takes only a callback, with no Camera or int, so it is not aimed at one device.
   */
  void searchWlanCameraList(CameraCallback paramCameraCallback);

  void setMute(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void getLightVisionSwitchModeConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * downloadRecord takes two Strings in place of the DownloadRecord this overload-like method
   * takes.
   */
  void downloadRecordIvy(Camera paramCamera, DownloadRecord paramDownloadRecord, String paramString, CameraCallback paramCameraCallback);

  void downloadRecord(Camera paramCamera, String paramString1, String paramString2, CameraCallback paramCameraCallback);

  /**
   * Takes neither a Camera nor the usual leading int, only a String, an int and a String before
   * the callback.
   */
  void callFireman(String paramString1, int paramInt, String paramString2, CameraCallback paramCameraCallback);

  void openPlaybackVideo2(Camera paramCamera, OpenPlaybackArgs paramOpenPlaybackArgs, CameraCallback paramCameraCallback);

  void setRadarDetectionSensitive(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void resetPlayBackVideoIvy(Camera paramCamera, OpenPlaybackArgsType0 paramOpenPlaybackArgsType0, CameraCallback paramCameraCallback);

  void setHumanShapeLicense(int paramInt, String paramString, CameraCallback paramCameraCallback);

  /**
   * Three ints in a row; setRecordMode and getVideoStreamMode share this shape, and swapped values
   * still compile.
   */
  void setBellKeyBellType(int paramInt1, int paramInt2, int paramInt3, CameraCallback paramCameraCallback);

  /**
   * Takes no callback, like setPtzCmd and setPtzZoom.
   */
  void setPTZFocus(int paramInt1, int paramInt2);

  void startDoorBellRecord(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void getRadarDetection(int paramInt, CameraCallback paramCameraCallback);

  void getNightLightState(Camera paramCamera, CameraCallback paramCameraCallback);

  void openDoorBellAudio(Camera paramCamera, CameraCallback paramCameraCallback);

  void openAudio(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void openDoorBellTalk(Camera paramCamera, CameraCallback paramCameraCallback);

  void getRadarDetectionSensitive(int paramInt, CameraCallback paramCameraCallback);

  /**
   * The infrared mode is an EInfraLedMode, so that slot accepts only its constants or null, unlike
   * the plain ints around it.
   */
  void setNightVision(int paramInt1, EInfraLedMode paramEInfraLedMode, int paramInt2, CameraCallback paramCameraCallback);

  void openDoorBellVideo(Camera paramCamera, CameraCallback paramCameraCallback);

  void getRecordMode(int paramInt, CameraCallback paramCameraCallback);

  void setSleepTimer(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void getRecordPath(int paramInt, CameraCallback paramCameraCallback);

  void setRecordStreamType(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void getScheduleRecordingConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setScreenDisplayTime(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void getPlaybackList(Camera paramCamera, int paramInt1, int paramInt2, int paramInt3, int paramInt4, CameraCallback paramCameraCallback);

  void setPtzZoom(int paramInt1, int paramInt2);

  void startMusicPlay(Camera paramCamera, MusicPlayStateInfo paramMusicPlayStateInfo, CameraCallback paramCameraCallback);

  void getHumidityAlarmConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void openTalk(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void getIODetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void wifiTestConnect(Camera paramCamera, WifiDetail paramWifiDetail, String paramString, CameraCallback paramCameraCallback);

  void setMusicPlayStop(Camera paramCamera, CameraCallback paramCameraCallback);

  void setSmartTrackingConfig(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void setRecordMode(int paramInt1, int paramInt2, int paramInt3, CameraCallback paramCameraCallback);

  void setDropboxSetting(Camera paramCamera, DropboxConfig paramDropboxConfig, CameraCallback paramCameraCallback);

  /**
   * Same parameter list as getHumanDetectConfig; only the name separates the two.
   */
  void getHumanDetectConfig2(Camera paramCamera, CameraCallback paramCameraCallback);

  void getRecordStreamType(int paramInt, CameraCallback paramCameraCallback);

  void startPTZCruise(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void getScreenDisplayTime(int paramInt, CameraCallback paramCameraCallback);

  void getSmartTrackingConfig(int paramInt, CameraCallback paramCameraCallback);

  void setIPCVolume(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void setSpeakVolume(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void setIODetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void closeSendLive(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void getSdRecordFileList(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void setSleepConfig(Camera paramCamera, ScheduleSleepConfig paramScheduleSleepConfig, CameraCallback paramCameraCallback);

  void rebootSystem(Camera paramCamera, CameraCallback paramCameraCallback);

  void setLedState(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void getSirenLinkAgeConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setPedestrianDetectConfig(int paramInt, PedestrianDetectConfig paramPedestrianDetectConfig, CameraCallback paramCameraCallback);

  void getPowerFrequency(Camera paramCamera, CameraCallback paramCameraCallback);

  void releaseCamera(Camera paramCamera, CameraCallback paramCameraCallback);

  void setScheduleRecordingConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setPrivacyZone(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  void getPrivacyZone(Camera paramCamera, CameraCallback paramCameraCallback);

  void getSpeakVolume(int paramInt, CameraCallback paramCameraCallback);

  void setAudioDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void setScheduleInfraLed(Camera paramCamera, ScheduleInfraledConfig paramScheduleInfraledConfig, CameraCallback paramCameraCallback);

  /**
   * getHumanTrackingRadarSchedule takes an int while this setter takes a Camera, and
   * getPTZCruiseSchedule and setPtzCruiseSchedule split the same way, so each pair is called with
   * different arguments.
   */
  void setHumanTrackingRadarSchedule(Camera paramCamera, CameraCallback paramCameraCallback);

  void startRecord(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void getMotionPirDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Four ints in a row with nothing to tell them apart by type; setRadarDetectionSensitive takes
   * only two.
   */
  void setRadarDetection(int paramInt1, int paramInt2, int paramInt3, int paramInt4, CameraCallback paramCameraCallback);

  void setMusicPlayPre(Camera paramCamera, CameraCallback paramCameraCallback);

  void setLightVisionSwitchMode(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void setPtzCruiseSchedule(Camera paramCamera, CameraCallback paramCameraCallback);

  void getVoiceActivationStatus(int paramInt, CameraCallback paramCameraCallback);

  void getVoiceLeaveMessageInfo(int paramInt, CameraCallback paramCameraCallback);

  void setPushConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void removeMessageFile(int paramInt, CameraCallback paramCameraCallback);

  void setSdCardSnapAndRecordPath(Camera paramCamera, CameraCallback paramCameraCallback);

  void setTemperatureDetectConfig(Camera paramCamera, CameraCallback paramCameraCallback);

  void getVideoSource(int paramInt, CameraCallback paramCameraCallback);

  void setWdrMode(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * The long, int and boolean differ in type, so the compiler catches a swap among them, unlike in
   * the all-int setters.
   */
  void seekSDPlayBackVideo(Camera paramCamera, long paramLong, int paramInt, boolean paramBoolean, CameraCallback paramCameraCallback);

  void setVideoDefinition(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void setAlexaConfig(int paramInt, CameraCallback paramCameraCallback);

  void stopLiveRtmp(int paramInt, CameraCallback paramCameraCallback);

  void stopPTZCruise(int paramInt, CameraCallback paramCameraCallback);

  /**
   * Overload of openLiveVideo that adds an int before the callback.
   */
  void openLiveVideo(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback)
    throws NotInUIException;

  /**
   * Overload of openPlaybackVideo with an int between the Camera and the OpenPlaybackArgs.
   */
  void openPlaybackVideo(Camera paramCamera, int paramInt, OpenPlaybackArgs paramOpenPlaybackArgs, CameraCallback paramCameraCallback);

  /**
   * releaseCamera also takes a callback, so both ends of a session report their outcome.
   */
  void loginCamera(Camera paramCamera, CameraCallback paramCameraCallback);

  void doorBellQueryAnswerState(int paramInt, IvyIoInteger paramIvyIoInteger, CameraCallback paramCameraCallback);

  void setVideoSource(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  /**
   * The two int arrays are passed by reference, so any writes an implementer makes to them are
   * seen by the caller after the call.
   */
  void getRecordDaysForYear(Camera paramCamera, int paramInt1, int paramInt2, int[] paramArrayOfInt1, int[] paramArrayOfInt2, CameraCallback paramCameraCallback);

  void stopRecord(int paramInt, CameraCallback paramCameraCallback);

  void setVoiceActivationStatus(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void setNetworkAutoAdaptability(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void setCloudRtmp(Camera paramCamera, CameraCallback paramCameraCallback);

  void setPrivacySwitch(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  /**
   * The token goes in as a bare String, while setDropboxSetting carries a whole DropboxConfig.
   */
  void setDropboxToken(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  /** Sets how long the camera waits for a heartbeat before it drops the connection. */
  void setHeartBeatMaxInterval(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);
}
