package request;

/**
 * Generic keyed store on the server: records that the IoT device was asked to run the upgrade
 * task {@code taskId}.
 */
public class IotFirmwareUpgradeRequest extends BaseRequest {

    public IotFirmwareUpgradeRequest(String deviceId, String taskId) {
        super("UpgradeIotFirmware", "/store/set/upgradeStatus");
        put("ivid", deviceId);
        put("taskId", taskId);
        put("upgradeStatu", 0);
    }
}
