package view;

import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

/**
 * The firmware upgrade screens of base stations and cameras as their presenters report the version check and the upgrade.
 */
public interface FirmwareUpgradeCallback {
    default void isLatestVersion() {
    }

    default void getNewerVersion(FirmwareUpgradeLink firmwareUpgradeLink) {
    }

    default void onFirmwareUpgradeFailed() {
    }

    default void onDoorbelFirmwareUpgradeFailed() {
    }

    default void onFirmwareUpgradeSuccessed() {
    }

    default void upgradeFailed() {
    }

    default void upgradeComplete() {
    }

    default void downloadProgress(int progress) {
    }

    default void judgeUpgrade() {
    }

    default void netWorkError() {
    }
}
