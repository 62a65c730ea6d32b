/*
 * Callbacks that the live video screen implements, grouped into connection and stream, account,
 * audio and talk and recording and snapshot, device controls, firmware, and cloud service. Every
 * method returns void, so each one pushes state into the screen and nothing flows back to the
 * caller through it. Several callbacks carry a Camera, which lets the screen tell which device an
 * update is for. None of the methods throw a checked exception, unlike
 * ResponseListener.onResponseSucceed.
 */
package p1;

import android.graphics.Bitmap;

import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.FrameData;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import org.json.JSONObject;

/**
 * The shared live video screen as its presenter reports login and video state.
 */
public interface LiveViewListener {

    // connection and stream

    void showConnecting(String deviceName);

    void onCameraReady(Camera camera);

    void onCameraUpdated(Camera camera);

    /**
     * Gets the camera together with an int resource id, and onCameraOffline has the same shape;
     * the screen decides what to show from that id.
     */
    void onCameraDisconnected(Camera camera, int resourceId);

    void onCameraOffline(Camera camera, int resourceId);

    void onConnectionReset(int state);

    void onVideoReady(Camera camera);

    void onVideoStarted();

    void onStreamReady();

    void onStreamError(int errorCode);

    void onFrameReceived(FrameData frameData);

    void onLoadingFinished();

    void onLiveStopped();

    void resetLiveView(Camera current);

    void onPlaybackPaused();

    void onPlaybackResumed();

    void onExitFullScreen();

    /**
     * Despite its name, this returns nothing, so whatever speed the implementation finds it must
     * show itself.
     */
    void getCurrNetFlowSpeed();

    /**
     * Three plain ints with no unit or range given here; the implementation must know how to read
     * each one.
     */
    void onStatusUpdate(int luminance, int current, int date);

    void onCameraEvent(int event, String packet, Camera camera);

    void onCommandResult(Object result);

    void onProductInfoUpdated(ProductAllInfo info);

    void onProgressChanged(int code, int percent);

    // account

    void openModifyAccount(String macAddress);

    void openAddCameraPage(String macAddress);

    // audio, talk, recording, snapshot

    void setAudioOn();

    void setAudioOff();

    void restoreVolume();

    void showTalkIndicator();

    void hideTalkIndicator();

    void onTalkVolumeChanged(int value);

    void showRecordingIndicator(String recordInfo);

    void hideRecordingIndicator();

    void toggleRecordingStatus();

    void clearRecordingChecks();

    void onBitmapCaptured(Bitmap bmp);

    void onSnapshotReady(String imagePath);

    // device controls

    void onPtzAvailabilityChanged(boolean enabled);

    void updateMirrorButton(int mirror);

    void updateFlipButton(int flip);

    /**
     * Both this and handleIrCutEvent get a raw JSONObject, so the implementation reads the keys
     * itself and must cope with keys that are missing.
     */
    void applyNightVisionConfig(JSONObject jsonObj);

    void handleIrCutEvent(JSONObject jsonObj);

    void onSleepTimerReset();

    void onSleepTimerFail();

    void hideBatteryInfo();

    // firmware

    void onFirmwareVersionChecked(EFirmwareVersion result);

    /**
     * Gets a FirmwareUpgradeLink, while onFirmwareLinkReady gets the distinct
     * IOTFirmwareUpgradeLink type, so the two paths are handled separately.
     */
    void onUpgradeRemind(FirmwareUpgradeLink result, Camera camera);

    void onFirmwareLinkReady(IOTFirmwareUpgradeLink result, Camera camera);

    // cloud service

    void checkFreeCloudService();

    void checkServiceExpired(CloudServiceExpiredInfo expiredInfo);

    /**
     * Takes the same CurrentCloudServcer type as onCloudServerSelected and onCloudServerChanged.
     */
    void onCurrentCloudService(CurrentCloudServcer service);

    void onCloudServerSelected(CurrentCloudServcer server);

    void onCloudServerChanged(CurrentCloudServcer server);

    void onCloudProductInfo(CloudProductInfo info);

    void onCloudProductLoaded(CloudProductInfo productInfo, boolean isSupportPackage);

    void onCloudMessage(String rawData);

    void onCloudCountChanged(int count);

    void onCloudStatusChanged(int status);

    void onCloudStateChanged(int newStatus);

    void onCloudStarted();

    void onCloudStopped();

    void onCloudLoaded();

    void onCloudRetry(int count);

    void onCloudError(int errorCode);
}
