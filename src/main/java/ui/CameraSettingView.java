package ui;

import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.WifiConfig;
import org.json.JSONObject;

/**
 * The camera settings screens as CameraSettingsPresenter reports the device's settings and the results of changing them.
 */
public interface CameraSettingView {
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

    default void onGetWDRSwitch(boolean enable) {
    }

    default void onGetWifiConfigSucc(WifiConfig config) {
    }

    default void onRestartCameraFail() {
    }

    default void onRestartCameraSucc() {
    }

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

    void onGetFlipMirrorFail();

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

    default void getMuteSucc(int value) {
    }

    default void onGetNetworkAdaptFail() {
    }

    default void onGetNetworkAdaptSucc(String value) {
    }

    default void onGetNightLightSucc(boolean ennable) {
    }

    default void getNightVision(JSONObject json) {
    }

    default void onGetOSDSettingFail() {
    }

    default void onGetOSDSettingSucc(OSDSetting osdSetting) {
    }
}
