package listener;

import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

/**
 * The NVR, NVR camera and IoT firmware upgrade screens as their presenters report the version check and the upgrade.
 */
public interface FirmwareUpgradeListener {
    void isLatestVersion();

    default void onNewFirmwareUpgradeVersion(FirmwareUpgradeLink firmwareUpgradeLink) {
    }

    default void notSupportUpgrade() {
    }

    default void onGetNVRFirmwareFail() {
    }

    default void onFirmwareUpgradeSucc() {
    }

    default void onFirmwareUpgradeFail() {
    }

    default void getIpcDeviceInfoSucc(DevInfo devInfo) {
    }
}
