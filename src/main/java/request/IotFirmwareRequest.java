package request;

import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the newer firmware published for the device, if any. Result:
 * IOTFirmwareUpgradeInfo, null when the device is up to date.
 */
public class IotFirmwareRequest extends BaseRequest {

    public IotFirmwareRequest(String deviceId) {
        super("GetIotFirmware", "/store/get/iotFirmware");
        put("ivid", deviceId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, IOTFirmwareUpgradeInfo.class);
    }
}
