package n3;

import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;

/**
 * The doorbell and ring bell firmware upgrade screens as their presenter reports to them.
 */
public interface FirmwareUpgradeView {

    /** A newer firmware is available; linkInfo tells where and what. */
    void getNewerVersion(IOTFirmwareUpgradeLink linkInfo);

    void isLatestVersion();

    /** The device can't be upgraded from the app. */
    void noSupportUpgrade();

    void onFirmwareUpgradeFailed();

    void onFirmwareUpgradeSuccessed();
}
