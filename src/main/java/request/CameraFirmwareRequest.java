package request;

import com.zendevo.zendevo.entity.Camera;

/**
 * Generic keyed store on the server: records that the camera was asked to install the firmware
 * {@code firmwareId}.
 */
public class CameraFirmwareRequest extends BaseRequest {

    public CameraFirmwareRequest(Camera camera, int firmwareId) {
        super("UpgradeFirmware", "/store/set/upgradeStatus");
        put("mac", camera.getMacAddr());
        put("firmwareId", firmwareId);
        put("upgradeStatu", 0);
    }
}
