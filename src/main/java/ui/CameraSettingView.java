/*
 * Callback surface for the camera settings screens, listing each device setting read or write
 * result an implementation can receive. Every method but three has an empty default, so an
 * implementation overrides only the results it handles, while onSetIntelligentSpeakerFail,
 * onGetFlipMirrorFail and onGetFlipMirrorSucc must always be supplied. The first group uses the
 * settings side's Succ/Fail names; the group after the marker comment is what
 * u2.CameraSettingPresenter's relay forwards those results to, sometimes under a different kind of
 * name, such as a read arriving in an onSet...Result method.
 */
package ui;

import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.WifiConfig;
import org.json.JSONObject;

/**
 * The camera settings screens as CameraSettingsPresenter (and, for the advanced settings screen,
 * u2.CameraSettingPresenter) report the device's settings and the results of changing them.
 */
public interface CameraSettingView {
    /**
     * An ONVIF state read; the advanced screen's relay passes it on to onSetOnvifResult.
     */
    default void showOnvifStatusView(boolean enable) {
    }

    default void onGetPrivacySwitch(boolean b_enable_privacy) {
    }

    default void onGetProductAllInfo() {
    }

    default void onGetSleepModeFail() {
    }

    default void onGetSleepModeSucc(boolean on) {
    }

    default void loadAlexaSleepView() {
    }

    /**
     * The time string from a camera-time sync; relayed to onGetSystemTime.
     */
    default void onSyncCameraTimeSucc(String DeviceTime) {
    }

    default void onGetTipVoiceStateFail() {
    }

    default void onGetTipVoiceStateSucc(boolean isOpen) {
    }

    default void getVideoStreamSourceSucc(int number) {
    }

    default void onGetVoiceActivationStatusSucc(int ison) {
    }

    default void loadVoiceLeaveMessageView(LeaveMsgInfo leaveMsgInfo) {
    }

    /**
     * A WDR state read; relayed to onSetWdrResult, as the HDR, vertical, horizontal and rotation
     * flip reads are relayed to their onSet...Result methods.
     */
    default void onGetWDRSwitch(boolean enable) {
    }

    default void onGetWifiConfigSucc(WifiConfig config) {
    }

    default void onRestartCameraFail() {
    }

    default void onRestartCameraSucc() {
    }

    /**
     * The auto-accept call state as an int; relayed unchanged to onGetAutoAcceptCallResult.
     */
    default void showAutoAcceptVideoCallSate(int state) {
    }

    default void onGetVerticalFlipSwitch(boolean enable) {
    }

    default void onGetHDRSwitch(boolean onoff) {
    }

    default void onSetIPCSpeakVolumeFail(int volumeValue) {
    }

    default void onSetIPCSpeakVolumeSucc(int volumeValue) {
    }

    default void onGetIPCSpeakVolumeFail(int volumeValue) {
    }

    default void onSetIPCVolumeFail(int volumeValue) {
    }

    default void onSetIPCVolumeSucc(int volumeValue) {
    }

    default void onGetIPCVolumeFail(int volumeValue) {
    }

    /**
     * No default body, so every implementation must define it; relay forwards it under the same
     * name, so the screen implements it as well.
     */
    void onSetIntelligentSpeakerFail();

    default void onSetIntelligentSpeakerSucc() {
    }

    default void onSetLedStateFail() {
    }

    default void onSetLedStateSucc() {
    }

    default void onGetHorizontalFlipSwitch(boolean enable) {
    }

    default void onSetMusicPlayNextSucc() {
    }

    default void onSetMusicPlayPreSucc() {
    }

    default void onSetMusicStartStopPlayFail() {
    }

    default void onSetMusicStartPlaySucc() {
    }

    default void onSetMusicStopPlaySucc() {
    }

    default void setMuteFaild() {
    }

    default void setMuteSucc() {
    }

    default void onSetNetworkAdaptFail() {
    }

    default void onSetNetworkAdaptSucc() {
    }

    default void onSetNightLightFail() {
    }

    default void onSetNightLightSucc() {
    }

    default void onSetOSDDeviceNameFail() {
    }

    default void onSetOSDDeviceNameSucc() {
    }

    default void onSetOSDHumilityFail() {
    }

    default void onSetOSDHumilitySucc() {
    }

    default void onSetOSDTimeFail() {
    }

    default void onSetOSDTimeSucc() {
    }

    default void onGetRotationFlipSwitch(boolean enable) {
    }

    default void onSetSleepModeFail() {
    }

    default void onSetSleepModeSucc(boolean on) {
    }

    default void onSetTipVoiceStateFail() {
    }

    default void onSetTipVoiceStateSucc() {
    }

    default void onSetVoiceActivationStatusFail() {
    }

    default void onSetVoiceActivationStatusSucc() {
    }

    /**
     * Abstract like the result below; relay forwards both under the same names.
     */
    void onGetFlipMirrorFail();

    /**
     * The result is an untyped Object, passed on unchanged.
     */
    void onGetFlipMirrorSucc(Object successResult);

    default void onGetIPCSpeakVolumeSucc(int volumeValue) {
    }

    default void onGetIPCVolumeSucc(int volumeValue) {
    }

    default void onGetIntelligentSpeakerSucc(int value) {
    }

    default void onGetLedStateFail() {
    }

    default void onGetLedStateSucc(boolean pLedState) {
    }

    default void onGetPlayMusicNameFail() {
    }

    default void onGetPlayMusicNameSucc(String str) {
    }

    default void onGetMusicStateFail() {
    }

    default void onGetMusicStateSucc(MusicPlayStateInfo info) {
    }

    default void getMuteFaild() {
    }

    /**
     * The mute state as an int; relayed to onGetSpeakerState.
     */
    default void getMuteSucc(int value) {
    }

    default void onGetNetworkAdaptFail() {
    }

    /**
     * The adapt value as a String; relayed unchanged to onGetNetworkAutoAdaptSuccess.
     */
    default void onGetNetworkAdaptSucc(String value) {
    }

    default void onGetNightLightSucc(boolean ennable) {
    }

    /**
     * The night-vision reply as raw JSON; relayed to onGetIrModeSuccess.
     */
    default void getNightVision(JSONObject json) {
    }

    default void onGetOSDSettingFail() {
    }

    default void onGetOSDSettingSucc(OSDSetting osdSetting) {
    }

    // The advanced settings screen, as u2.CameraSettingPresenter reports to it.

    default void onSetOsdHumitureSuccess() {
    }

    default void onSetNetworkAutoAdaptFail() {
    }

    default void onGetOsdSettingFail() {
    }

    default void onSetNightLampFail() {
    }

    default void onGetNetworkAutoAdaptFail() {
    }

    default void onSetLedFail() {
    }

    default void onGetTipVoiceSuccess(boolean enable) {
    }

    default void onPlayMusicSuccess() {
    }

    default void onSetOsdDevNameFail() {
    }

    default void onSetTipVoiceFail() {
    }

    default void onGetMusicPlayStateSuccess(MusicPlayStateInfo playStateInfo) {
    }

    default void onSetSpeakVolumeFail(int sound) {
    }

    default void onPauseMusicSuccess() {
    }

    default void onNextMusicSuccess() {
    }

    default void onPreviousMusicSuccess() {
    }

    /**
     * Receives the vertical flip state read from the device.
     */
    default void onSetFlipResult(boolean isFlipEnable) {
    }

    default void onSetVolumeFail(int volume) {
    }

    default void onGetNightLampSuccess(boolean enable) {
    }

    default void onGetIntelligentSpeakerSuccess(int speakVolume) {
    }

    default void onSetOsdTimeSuccess() {
    }

    default void onGetTipVoiceFail() {
    }

    default void onSetSpeakVolumeSuccess(int speakVolume) {
    }

    default void onSetLedSuccess() {
    }

    /**
     * A successful volume write, with the int the settings side reported; a successful read goes
     * to onGetVolumeSuccess instead.
     */
    default void onVolumeChanged(int volume) {
    }

    default void onSetNightLampSuccess() {
    }

    default void onGetMusicName(String name) {
    }

    default void hideDeviceSettings() {
    }

    default void onSetTipVoiceSuccess() {
    }

    default void onGetVolumeSuccess(int volume) {
    }

    default void onGetLedFail() {
    }

    default void onSetOsdHumitureFail() {
    }

    /**
     * True means hide; u2.CameraSettingPresenter passes true for every camera whose permission is
     * not ADMIN.
     */
    default void onCheckHideSettings(boolean isHideView) {
    }

    default void onSetNetworkAutoAdaptSuccess() {
    }

    /**
     * Reached both from a failed music-state read and from a failed start/stop.
     */
    default void onMusicControlFail() {
    }

    /**
     * Failures still carry an int, passed on as the settings side gave it.
     */
    default void onGetVolumeFail(int volume) {
    }

    default void onSetOsdDevNameSuccess() {
    }

    default void onMusicStopped() {
    }

    default void onGetOsdSettingSuccess(OSDSetting osd) {
    }

    default void onGetSpeakVolumeFail(int speakVolume) {
    }

    default void onGetFocusSuccess(int focus) {
    }

    default void onGetWifiConfig(WifiConfig wifiConfig) {
    }

    /**
     * Receives the rotation flip state read from the device.
     */
    default void onSetRotationFlipResult(boolean isMirrorFlipEnable) {
    }

    default void onGetWifiConfigFail() {
    }

    default void onGetSystemTime(String datatime) {
    }

    default void onGetLedSuccess(boolean isEnable) {
    }

    /**
     * The raw JSONObject from the night-vision read.
     */
    default void onGetIrModeSuccess(JSONObject json) {
    }

    /**
     * Receives the HDR state read from the device.
     */
    default void onSetHdrResult(boolean isFlipEnable) {
    }

    default void onGetHdrFail() {
    }

    default void onGetAutoAcceptCallResult(int enable) {
    }

    default void onGetPowerFrequency(int enable) {
    }

    default void onGetWdrFail() {
    }

    /**
     * Called after a successful login, once the camera has been marked connected.
     */
    default void onLoginSuccess() {
    }

    default void onGetOnvifFail() {
    }

    /**
     * Receives the adapt read's String unchanged.
     */
    default void onGetNetworkAutoAdaptSuccess(String isEnabled) {
    }

    default void onGetLeaveMsgState(boolean enable) {
    }

    default void onSetRotationFlipFail() {
    }

    default void onGetLeaveMsgFail() {
    }

    default void onGetNightVisionState(int open) {
    }

    /**
     * Receives the ONVIF state read from the device.
     */
    default void onSetOnvifResult(boolean enable) {
    }

    default void onSetOsdTimeFail() {
    }

    /**
     * Receives the WDR state read from the device.
     */
    default void onSetWdrResult(boolean isFlipEnable) {
    }

    /**
     * Receives the mute state read as an int.
     */
    default void onGetSpeakerState(int volume) {
    }

    default void onGetSpeakVolumeSuccess(int speakVolume) {
    }

    /**
     * Receives the horizontal flip state read from the device.
     */
    default void onSetMirrorResult(boolean enable) {
    }

    default void onResetPtzSuccess() {
    }

    default void onResetPtzFail() {
    }

    default void onGetLeaveMsgInfo(LeaveMsgInfo info) {
    }

    default void onGetAlexaState(boolean enable) {
    }

    default void onSetIntelligentSpeakerSuccess() {
    }

    default void onGetIntelligentSpeakerFail() {
    }

    /**
     * Called by u2.CameraSettingPresenter.getFocus whenever a view is attached, without any device
     * call.
     */
    default void onGetFocusFail() {
    }

    default void onGetSystemTimeFail() {
    }
}
