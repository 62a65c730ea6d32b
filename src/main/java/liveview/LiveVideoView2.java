/*
 * Declares the callbacks a camera live-video screen gets from its presenters and menu fragments.
 * It covers connection and login, talk, audio, record and RTMP states, flip and mirror, battery
 * and Wi-Fi quality, firmware and cloud-service offers, and preset pictures. Unlike
 * LiveVideoCallback, every method here is abstract, so an implementing class must give each one a
 * body. Adding a method therefore requires a body in every implementer. Where a signature matches
 * one in LiveVideoCallback, one method in a class that implements both serves both interfaces.
 */
package liveview;

import com.fossdk.sdk.ipc.ProductAllInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import org.json.JSONObject;

/**
 * The live-video screen as its presenters and menu fragments see it: connection and login
 * outcomes, talk/audio/record states, firmware and service notices, and the PTZ/preset menus.
 */
public interface LiveVideoView2 {

    void Optimize7DFreeCloud();

    void changeDefinitionSucc(int definition);

    void forwardChangeUserOrPassword(String mac);

    void forwardConfirmUserOrPassword(String mac);

    void getCurrNetFlowSpeed();

    void getCurrentwifiLinkQualityFail();

    void activeFreeCloudServiceSucceedOrFail(boolean activeSucceed);

    void audioOpenStatus();

    void audioCloseStatus();

    void getCurrentwifiLinkQualitySuccess(int wifilinkQuality);

    void getLatestFirwareVersion(EFirmwareVersion mVersion);

    /**
     * The device reply arrives as raw JSON, so the implementer reads its fields itself.
     */
    void getLightVisionSwitchModeConfig(JSONObject responseObject);

    void getLivecameraRtmpSucc();

    void getNetTypeSuccess(int netType);

    void getNightVision(JSONObject responseObject);

    void hideActiveFreeCloudService();

    void loadAlexaWakeupView(Camera camera);

    void onCaptureSuccess(String path);

    void onGetBatteryFail();

    void onGetBatteryStatusSucc(int quantity, int isCharge, int chargeType);

    /**
     * The result is typed only as Object, so the implementer has to check and cast it to whatever
     * the caller delivers.
     */
    void onGetFlipMirrorSucc(Object result);

    void onListerTalkDecibel(int iDecibel);

    void onLoginDeviceFaild(Camera camera, int errorCode);

    void onLoginDeviceSucc(Camera camera);

    /**
     * The failure carries the Camera and an error code, while LiveVideoCallback's onOpenVideoFaild
     * carries only a message id. A class implementing both needs two separate methods.
     */
    void onOpenVideoFaild(Camera camera, int errorCode);

    void onOpenVideoSucc(int handlerNo);

    void recordCloseSatus();

    void recordOpenFail();

    /**
     * This takes a String, so it is a different method from LiveVideoCallback's no-argument
     * recordOpenStatus().
     */
    void recordOpenStatus(String str);

    void recordingStatus();

    void resetLiveVideoMenuView();

    void resetSleepTimerFail();

    void resetSleepTimerSuccess();

    void rtmpingStatus();

    void setFlipFailed(int isFilp);

    void setFlipSuccess(int isFilp);

    void setLivecameraStopRtmpSucc();

    void setMirrorFailed(int isMirror);

    void setMirrorSuccess(int mRotateMode);

    void setViewByProductAllInfo(ProductAllInfo productAllInfo);

    void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer);

    void showActiveFreeSmartPush(CurrentCloudServcer currentCloudServcer);

    void showAuthorizeDialog();

    void showCloudServiceExpireTip(CloudServiceExpiredInfo info);

    void showConnectingView(String connectingDes);

    void showFirmwareUpgradeDia(FirmwareUpgradeLink firmwareUpgradeLink, Camera camera);

    void showIOTFirmwareUpgradeDia(IOTFirmwareUpgradeLink firmwareUpgradeLink, Camera camera);

    void shwoAddFavoritePlacesDialog();

    void shwoH5ActivityDialog(int bannerId, String url, Camera camera);

    void startDrawVideoData(Camera camera);

    void stopLiveVideoView(Camera camera);

    void talkCloseStatus();

    void talkOpenStatus();

    void ResetVolume();

    void videoPlayDisconnect();

    void showFreeCloudServiceView(CurrentCloudServcer mCurrentCloudServcer);

    void showUsingFreeServiceRemind();

    void showActiveHumanDetectTip();

    void onGetFlipMirrorFail();

    void showPromotionView(CloudProductInfo promotionProductInfo, boolean isClash);

    void showPromotionArrow(CloudProductInfo promotionProductInfo);

    void collectPresetPic(String path);
}
