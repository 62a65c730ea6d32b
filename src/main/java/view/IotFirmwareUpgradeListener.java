package view;

import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;

/**
 * The IoT firmware upgrade screens (IoT devices, IoT doorbells, IoT NVRs) as IotFirmwarePresenter reports the version check and the upgrade.
 */
public interface IotFirmwareUpgradeListener {
    void onFirmwareUpgradeSuccessed();

    void onFirmwareUpgradeFailed();

    void getNewerVersion(IOTFirmwareUpgradeInfo upgradeInfo);

    void isLatestVersion();
}
