package ui;

import com.zendevo.zendevo.entity.EFirmwareVersion;

/**
 * The NVR settings screen as its presenter reports to it: firmware state, motion detection,
 * wireless settings, reboot and a password that no longer works.
 */
public interface NVRSettingView {

    /** The NVR's password was refused; id is its MAC address. */
    void forwardConfirmUserOrPassword(String id);

    void getLatestFirwareVersion(EFirmwareVersion eFirmwareVersion);

    void getLatestIpcFirwareVersion(EFirmwareVersion eFirmwareVersion);

    void getMotionDetectionEnable(boolean enable);

    void onRebootNVRFail();

    void onRebootNVRSucc();

    void showMotionDetectionView(boolean show);

    void showwireless(boolean show);

    /** The rows that depend on the NVR's kind and recording support, once the NVR told them. */
    void showNvrKindRows();
}
