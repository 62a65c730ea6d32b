package listener;

import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

/**
 * The NVR and NVR camera firmware upgrade screens as their presenters report the version check and the upgrade.
 */
public interface FirmwareUpgradeListener {
    void isLatestVersion();

    void onNewFirmwareUpgradeVersion(FirmwareUpgradeLink firmwareUpgradeLink);

    void notSupportUpgrade();

    void onGetNVRFirmwareFail();

    void onFirmwareUpgradeSucc();

    void onFirmwareUpgradeFail();

    void getIpcDeviceInfoSucc(DevInfo devInfo);
}
