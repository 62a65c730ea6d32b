package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the newer firmware published for the device, if any. Result:
 * JSONObject {firmwareList}, empty when it is up to date.
 */
public class VersionCheckRequest extends BaseRequest {

    public VersionCheckRequest(String mac, String hardwareVer, String firmwareVer) {
        super("CheckFirmwareVersion", "/store/get/firmware");
        put("mac", mac);
        put("hardwareVer", hardwareVer);
        put("firmwareVer", firmwareVer);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
