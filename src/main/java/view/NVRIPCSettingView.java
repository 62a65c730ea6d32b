/*
 * Callbacks the camera settings screen of one NVR channel gets. They cover the channel's product
 * info, LED state, smart tracking config, the upgrade dot, reboot and reset results, and a general
 * failure state through setFailUI.
 */
package view;

import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * The NVR camera settings screen as NVRIPCSettingPresenter reports to it.
 */
public interface NVRIPCSettingView {
    void setLedEnable(boolean ledStatus);

    void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel);

    void onGetSmartTrackingConfigSuccess(int params);

    void onGetSmartTrackingConfigFail();

    void showUpgradeDot(EFirmwareVersion version);

    void onRebootSuccess();

    void onRebootFail();

    void onResetSuccess();

    void onResetFail();

    void setFailUI();

    void onSetSmartTrackingConfigFail();
}
