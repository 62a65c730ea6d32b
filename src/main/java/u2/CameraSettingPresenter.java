/*
 * Backs the advanced camera settings screen by handing each read or write for a camera to a
 * CameraSettingsPresenter, then forwarding that object's callbacks through relay to the attached
 * view under the screen's own callback names. attachView has to run before any request so that
 * settings reports to relay; detachView undoes both links. Login goes through a separate SDK
 * wrapper and tells the screen only of success, after marking the camera connected. The admin
 * check and the focus read are answered on the spot, with no device call.
 */
package u2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.WifiConfig;

import org.json.JSONObject;

import presenter2.CameraSettingsPresenter;
import ui.CameraSettingView;

/**
 * The advanced camera settings screen's presenter. The device work is CameraSettingsPresenter's;
 * this class names it as the screen asks for it and passes each result on under the name the
 * screen listens for (for example the IPC volume read becomes onGetVolumeSuccess).
 */
public class CameraSettingPresenter {
    /**
     * Performs the device reads and writes here; its results reach relay only after attachView has
     * registered it.
     */
    private final CameraSettingsPresenter settings = new CameraSettingsPresenter();
    /**
     * Used only by login, which bypasses settings.
     */
    private final FosSDKMethodImpl sdk = new FosSDKMethodImpl();
    /**
     * The screen being driven; null before attachView and after detachView, which is why every
     * relay method checks it before forwarding.
     */
    private CameraSettingView view;

    /** Turns CameraSettingsPresenter's results into the advanced screen's callbacks. */
    private final CameraSettingView relay = new CameraSettingView() {
        // One of the three callbacks CameraSettingView declares without a default, so relay has to
        // implement it; the failure is forwarded under the same name.
        @Override
        public void onSetIntelligentSpeakerFail() {
            if (view != null) view.onSetIntelligentSpeakerFail();
        }

        @Override
        public void onSetIntelligentSpeakerSucc() {
            // Succ on the settings side becomes Success on the screen side.
            if (view != null) view.onSetIntelligentSpeakerSuccess();
        }

        @Override
        public void onGetIntelligentSpeakerSucc(int value) {
            if (view != null) view.onGetIntelligentSpeakerSuccess(value);
        }

        // Abstract in CameraSettingView, like the result below, so relay must implement both; the
        // names and the Object result pass through unchanged.
        @Override
        public void onGetFlipMirrorFail() {
            if (view != null) view.onGetFlipMirrorFail();
        }

        @Override
        public void onGetFlipMirrorSucc(Object successResult) {
            if (view != null) view.onGetFlipMirrorSucc(successResult);
        }

        @Override
        public void onGetIPCVolumeSucc(int volumeValue) {
            // A successful volume read lands in onGetVolumeSuccess, whereas a successful write
            // lands in onVolumeChanged, so the screen can tell a read from a change.
            if (view != null) view.onGetVolumeSuccess(volumeValue);
        }

        @Override
        public void onGetIPCVolumeFail(int volumeValue) {
            // Failures carry a volume value too, passed on as received.
            if (view != null) view.onGetVolumeFail(volumeValue);
        }

        @Override
        public void onSetIPCVolumeSucc(int volumeValue) {
            if (view != null) view.onVolumeChanged(volumeValue);
        }

        @Override
        public void onSetIPCVolumeFail(int volumeValue) {
            if (view != null) view.onSetVolumeFail(volumeValue);
        }

        @Override
        public void onGetIPCSpeakVolumeSucc(int volumeValue) {
            if (view != null) view.onGetSpeakVolumeSuccess(volumeValue);
        }

        @Override
        public void onGetIPCSpeakVolumeFail(int volumeValue) {
            if (view != null) view.onGetSpeakVolumeFail(volumeValue);
        }

        @Override
        public void onSetIPCSpeakVolumeSucc(int volumeValue) {
            if (view != null) view.onSetSpeakVolumeSuccess(volumeValue);
        }

        @Override
        public void onSetIPCSpeakVolumeFail(int volumeValue) {
            if (view != null) view.onSetSpeakVolumeFail(volumeValue);
        }

        // The mute state is read as an int and shown through the screen's speaker-state callback.
        @Override
        public void getMuteSucc(int value) {
            if (view != null) view.onGetSpeakerState(value);
        }

        @Override
        public void onGetMusicStateSucc(MusicPlayStateInfo info) {
            if (view != null) view.onGetMusicPlayStateSuccess(info);
        }

        @Override
        public void onGetMusicStateFail() {
            // A failed music-state read and a failed start/stop both end in onMusicControlFail, so
            // the screen gets the same call for either.
            if (view != null) view.onMusicControlFail();
        }

        @Override
        public void onGetPlayMusicNameSucc(String str) {
            if (view != null) view.onGetMusicName(str);
        }

        @Override
        public void onSetMusicStartPlaySucc() {
            // Start and stop successes map to the screen's play and pause callbacks.
            if (view != null) view.onPlayMusicSuccess();
        }

        @Override
        public void onSetMusicStopPlaySucc() {
            if (view != null) view.onPauseMusicSuccess();
        }

        @Override
        public void onSetMusicStartStopPlayFail() {
            if (view != null) view.onMusicControlFail();
        }

        @Override
        public void onSetMusicPlayNextSucc() {
            if (view != null) view.onNextMusicSuccess();
        }

        @Override
        public void onSetMusicPlayPreSucc() {
            if (view != null) view.onPreviousMusicSuccess();
        }

        @Override
        public void onGetNetworkAdaptSucc(String value) {
            // The adapt value arrives as a String and is passed through unparsed.
            if (view != null) view.onGetNetworkAutoAdaptSuccess(value);
        }

        @Override
        public void onGetNetworkAdaptFail() {
            if (view != null) view.onGetNetworkAutoAdaptFail();
        }

        @Override
        public void onSetNetworkAdaptSucc() {
            if (view != null) view.onSetNetworkAutoAdaptSuccess();
        }

        @Override
        public void onSetNetworkAdaptFail() {
            if (view != null) view.onSetNetworkAutoAdaptFail();
        }

        @Override
        public void onGetNightLightSucc(boolean enable) {
            // A read reports a boolean, while setNightLamp below sends an int state.
            if (view != null) view.onGetNightLampSuccess(enable);
        }

        @Override
        public void onSetNightLightSucc() {
            if (view != null) view.onSetNightLampSuccess();
        }

        @Override
        public void onSetNightLightFail() {
            if (view != null) view.onSetNightLampFail();
        }

        @Override
        public void onGetLedStateSucc(boolean pLedState) {
            if (view != null) view.onGetLedSuccess(pLedState);
        }

        @Override
        public void onGetLedStateFail() {
            if (view != null) view.onGetLedFail();
        }

        @Override
        public void onSetLedStateSucc() {
            if (view != null) view.onSetLedSuccess();
        }

        @Override
        public void onSetLedStateFail() {
            if (view != null) view.onSetLedFail();
        }

        @Override
        public void onGetTipVoiceStateSucc(boolean isOpen) {
            if (view != null) view.onGetTipVoiceSuccess(isOpen);
        }

        @Override
        public void onGetTipVoiceStateFail() {
            if (view != null) view.onGetTipVoiceFail();
        }

        @Override
        public void onSetTipVoiceStateSucc() {
            if (view != null) view.onSetTipVoiceSuccess();
        }

        @Override
        public void onSetTipVoiceStateFail() {
            if (view != null) view.onSetTipVoiceFail();
        }

        @Override
        public void onGetWDRSwitch(boolean enable) {
            // From here to the rotation switch, states read from the device are delivered through
            // the screen's onSet...Result methods rather than separate read callbacks.
            if (view != null) view.onSetWdrResult(enable);
        }

        @Override
        public void onGetHDRSwitch(boolean onoff) {
            if (view != null) view.onSetHdrResult(onoff);
        }

        @Override
        public void showOnvifStatusView(boolean enable) {
            if (view != null) view.onSetOnvifResult(enable);
        }

        @Override
        public void onGetHorizontalFlipSwitch(boolean enable) {
            if (view != null) view.onSetMirrorResult(enable);
        }

        @Override
        public void onGetVerticalFlipSwitch(boolean enable) {
            if (view != null) view.onSetFlipResult(enable);
        }

        @Override
        public void onGetRotationFlipSwitch(boolean enable) {
            if (view != null) view.onSetRotationFlipResult(enable);
        }

        @Override
        public void getNightVision(JSONObject json) {
            // The night-vision reply is handed over as the raw JSONObject.
            if (view != null) view.onGetIrModeSuccess(json);
        }

        @Override
        public void onGetOSDSettingSucc(OSDSetting osdSetting) {
            if (view != null) view.onGetOsdSettingSuccess(osdSetting);
        }

        @Override
        public void onGetOSDSettingFail() {
            if (view != null) view.onGetOsdSettingFail();
        }

        @Override
        public void onSetOSDDeviceNameSucc() {
            if (view != null) view.onSetOsdDevNameSuccess();
        }

        @Override
        public void onSetOSDDeviceNameFail() {
            if (view != null) view.onSetOsdDevNameFail();
        }

        @Override
        public void onSetOSDHumilitySucc() {
            // The settings side's Humility callbacks feed the screen's Humiture ones.
            if (view != null) view.onSetOsdHumitureSuccess();
        }

        @Override
        public void onSetOSDHumilityFail() {
            if (view != null) view.onSetOsdHumitureFail();
        }

        @Override
        public void onSetOSDTimeSucc() {
            if (view != null) view.onSetOsdTimeSuccess();
        }

        @Override
        public void onSetOSDTimeFail() {
            if (view != null) view.onSetOsdTimeFail();
        }

        @Override
        public void showAutoAcceptVideoCallSate(int state) {
            // The auto-accept state is an int here, although setAutoAcceptCall takes a boolean.
            if (view != null) view.onGetAutoAcceptCallResult(state);
        }

        @Override
        public void onGetWifiConfigSucc(WifiConfig config) {
            if (view != null) view.onGetWifiConfig(config);
        }

        @Override
        public void onSyncCameraTimeSucc(String deviceTime) {
            // The time string from a camera-time sync becomes the screen's system time.
            if (view != null) view.onGetSystemTime(deviceTime);
        }

        @Override
        public void onGetSleepModeSucc(boolean on) {
            if (view != null) view.onGetAlexaState(on);
        }

        @Override
        public void loadVoiceLeaveMessageView(LeaveMsgInfo leaveMsgInfo) {
            // Leave-message details pass through as the same LeaveMsgInfo object.
            if (view != null) view.onGetLeaveMsgInfo(leaveMsgInfo);
        }
    };

    public void attachView(CameraSettingView view) {
        // The view is stored before settings is pointed at relay, so a result delivered right
        // after registration already finds a screen to forward to.
        this.view = view;
        settings.setView(relay);
    }

    public void detachView() {
        // Unhooks settings first; any result that still reaches relay afterwards meets a null view
        // and is dropped.
        settings.clearView();
        view = null;
    }

    /** Logs in; the screen then redraws what the camera supports. */
    public void login(final Camera camera) {
        // A null camera means no login attempt and no callback.
        if (camera == null) {
            return;
        }
        // onFailure and onError have empty bodies, so the screen hears only about a successful
        // login.
        sdk.loginCamera(camera, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object obj) {
                // The connected flag is set before onLoginSuccess runs, so the screen sees it
                // already updated.
                camera.setIsConnected(true);
                if (view != null) {
                    view.onLoginSuccess();
                }
            }

            @Override
            public void onError(Object obj, int err) {
            }
        });
    }

    // ---- reading

    /** Device settings are hidden from users who are not the camera's administrator. */
    public void requestCameraInfo(Camera camera) {
        // Both a camera and an attached view are needed; ADMIN permission gives false (settings
        // shown), and any other permission, null included, gives true (hidden).
        if (camera != null && view != null) {
            view.onCheckHideSettings(camera.getPermission() != ECameraPermission.ADMIN);
        }
    }

    public void requestRuntimeInfo(Camera camera) {
        // Reads the Wi-Fi configuration; the screen gets onGetWifiConfig.
        settings.refreshWifiConfig(camera);
    }

    public void requestStatusInfo(Camera camera) {
        // Reads the sleep-mode state, delivered through onGetSleepModeSucc in relay.
        settings.refreshAlexaState(camera);
    }

    public void requestLoginInfo(Camera camera) {
        // Reads the voice leave-message info, delivered as onGetLeaveMsgInfo.
        settings.refreshVoiceLeaveMessage(camera);
    }

    public void requestBaseSettings(Camera camera) {
        // Reads the OSD setting; the screen gets onGetOsdSettingSuccess or onGetOsdSettingFail.
        settings.refreshOsdSetting(camera);
    }

    public void requestDeviceSettings(Camera camera) {
        // Reads the auto-accept video call state, delivered as onGetAutoAcceptCallResult.
        settings.refreshAutoAcceptVideoCall(camera);
    }

    /** The speaker (mute) state. */
    public void getExtendedSetting(Camera camera) {
        // Answered through onGetSpeakerState with the int the device reports.
        settings.refreshMute(camera);
    }

    public void getAudioSetting(Camera camera) {
        // Answered through onGetVolumeSuccess or onGetVolumeFail.
        settings.refreshIpcVolume(camera);
    }

    public void getSpeakVolume(Camera camera) {
        // Answered through onGetSpeakVolumeSuccess or onGetSpeakVolumeFail.
        settings.refreshIpcSpeakVolume(camera);
    }

    public void getMusicPlayState(Camera camera) {
        // Answered through onGetMusicPlayStateSuccess, or onMusicControlFail on failure.
        settings.refreshMusicState(camera);
    }

    public void getNetworkAutoAdapt(Camera camera) {
        // Answered through onGetNetworkAutoAdaptSuccess or onGetNetworkAutoAdaptFail.
        settings.refreshNetworkAdapt(camera);
    }

    public void getNightLampState(Camera camera) {
        // A successful read arrives as onGetNightLampSuccess.
        settings.refreshNightLight(camera);
    }

    public void getLedState(Camera camera) {
        // Answered through onGetLedSuccess or onGetLedFail with a boolean.
        settings.refreshLedState(camera);
    }

    public void getTipVoiceState(Camera camera) {
        settings.refreshTipVoiceState(camera);
    }

    public void getWdrState(Camera camera) {
        // The WDR state comes back through onSetWdrResult.
        settings.refreshWdrSwitch(camera);
    }

    public void getHdrState(Camera camera) {
        // The HDR state comes back through onSetHdrResult.
        settings.refreshHdrMode(camera);
    }

    public void getOnvifState(Camera camera) {
        // The ONVIF state comes back through onSetOnvifResult.
        settings.refreshOnvifStatus(camera);
    }

    public void getMirrorFlipState(Camera camera) {
        // Answered through onGetFlipMirrorSucc or onGetFlipMirrorFail, with an untyped result on
        // success.
        settings.refreshFlipMirror(camera);
    }

    public void getIrMode(Camera camera) {
        // The night-vision state arrives as raw JSON in onGetIrModeSuccess.
        settings.refreshNightVision(camera);
    }

    public void getIntelligentSpeakerState(Camera camera) {
        // Answered through onGetIntelligentSpeakerSuccess with an int.
        settings.refreshIntelligentSpeaker(camera);
    }

    /** The focus level cannot be read through the SDK wrapper; the screen keeps its default. */
    public void getFocus(Camera camera) {
        // Reports failure at once whenever a view is attached; the camera argument is not read.
        if (view != null) {
            view.onGetFocusFail();
        }
    }

    public void refreshMusicInfo(Camera camera, MusicPlayStateInfo info) {
        // The track name for the given play state arrives as onGetMusicName.
        settings.refreshPlayMusicName(camera, info);
    }

    // ---- changing

    public void setVolume(Camera camera, int volume) {
        // A successful write reaches the screen as onVolumeChanged and a failed one as
        // onSetVolumeFail, each with an int value.
        settings.setIpcVolume(camera, volume);
    }

    public void setSpeakVolume(Camera camera, int volume) {
        // Results come back as onSetSpeakVolumeSuccess or onSetSpeakVolumeFail.
        settings.setIpcSpeakVolume(camera, volume);
    }

    public void setTipVoice(Camera camera, boolean enable) {
        // Results come back as onSetTipVoiceSuccess or onSetTipVoiceFail.
        settings.setTipVoiceState(camera, enable);
    }

    public void playMusic(Camera camera, MusicPlayStateInfo info) {
        // Start and stop share one call driven by info; success arrives as onPlayMusicSuccess or
        // onPauseMusicSuccess, failure as onMusicControlFail.
        settings.setMusicStartStop(camera, info);
    }

    public void pauseMusic(Camera camera) {
        // Stop success arrives as onPauseMusicSuccess.
        settings.stopMusic(camera);
    }

    public void playNextMusic(Camera camera) {
        // Success arrives as onNextMusicSuccess.
        settings.setMusicPlayNext(camera);
    }

    public void playPreviousMusic(Camera camera) {
        // Success arrives as onPreviousMusicSuccess.
        settings.setMusicPlayPrevious(camera);
    }

    public void resetPtz(Camera camera) {
        settings.resetPtz(camera);
    }

    public void setAutoAcceptCall(Camera camera, boolean enable) {
        // Takes a boolean, though the state read back through onGetAutoAcceptCallResult is an int.
        settings.setAutoAcceptVideoCall(camera, enable);
    }

    public void setOnvif(Camera camera, boolean enable) {
        settings.setOnvifStatus(camera, enable);
    }

    public void setHdr(Camera camera, boolean enable) {
        settings.setHdrMode(camera, enable);
    }

    public void setMirror(Camera camera, boolean enable) {
        // Mirror is the horizontal flip; setFlip below is the vertical one.
        settings.setHorizontalFlip(camera, enable);
    }

    public void setFlip(Camera camera, boolean enable) {
        settings.setVerticalFlip(camera, enable);
    }

    public void setRotationFlip(Camera camera, boolean enable) {
        settings.setRotationFlip(camera, enable);
    }

    public void setIntelligentSpeaker(Camera camera, int value) {
        // Results come back as onSetIntelligentSpeakerSuccess or onSetIntelligentSpeakerFail.
        settings.setIntelligentSpeaker(camera, value);
    }

    public void setLed(Camera camera, int state) {
        // The state is an int here, while onGetLedSuccess reports a boolean.
        settings.setLedState(camera, state);
    }

    public void setNightLamp(Camera camera, int state) {
        // Results come back as onSetNightLampSuccess or onSetNightLampFail.
        settings.setNightLight(camera, state);
    }

    public void setNetworkAutoAdapt(Camera camera, int value) {
        // Sends an int, while the read returns the value as a String.
        settings.setNetworkAdapt(camera, value);
    }

    public void setOsdDevName(Camera camera, OSDSetting osd) {
        // Takes the whole OSDSetting; results come back as onSetOsdDevNameSuccess or
        // onSetOsdDevNameFail.
        settings.setOsdDeviceName(camera, osd);
    }

    public void setOsdHumiture(Camera camera, OSDSetting osd) {
        // Results come back as onSetOsdHumitureSuccess or onSetOsdHumitureFail.
        settings.setOsdHumility(camera, osd);
    }

    public void setOsdTime(Camera camera, OSDSetting osd) {
        // Results come back as onSetOsdTimeSuccess or onSetOsdTimeFail.
        settings.setOsdTime(camera, osd);
    }

    public void setWdr(Camera camera, boolean enable) {
        // The WDR state read afterwards through getWdrState arrives as onSetWdrResult.
        settings.setWdrSwitch(camera, enable);
    }
}
