package request;

import com.fossdk.sdk.ipc.DevInfo;
import com.zendevo.zendevo.entity.basestation.DevInfoModel;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the newer firmware published for the device, if any. For a
 * camera, an NVR channel or a base station. Result: JSONObject {firmwareList}, empty when it is
 * up to date.
 */
public class FirmwareVersionRequest extends BaseRequest {

    public FirmwareVersionRequest(DevInfo devInfo, String mac) {
        super("GetFirmwareVersion", "/store/get/firmware");
        put("mac", mac);
        if (devInfo != null) {
            put("firmwareVer", devInfo.firmwareVer);
            put("hardwareVer", devInfo.hardwareVer);
        }
    }

    public FirmwareVersionRequest(DevInfoModel devInfo, String mac) {
        super("GetFirmwareVersion", "/store/get/firmware");
        put("mac", mac);
        if (devInfo != null) {
            put("firmwareVer", devInfo.firmwareVersion);
            put("hardwareVer", devInfo.hardwareVersion);
        }
    }

    public FirmwareVersionRequest(com.zendevo.zendevo.entity.basestation.DevInfo devInfo) {
        super("GetFirmwareVersion", "/store/get/firmware");
        put("mac", devInfo.mac);
        put("firmwareVer", devInfo.firmwareVersion);
        put("hardwareVer", devInfo.hardwareVersion);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
