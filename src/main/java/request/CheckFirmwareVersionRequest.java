package request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: the newer firmware published for the device, if any. Result:
 * JSONObject {"data": [the cloud's firmwareList]} ("data" null when the device is up to date).
 */
public class CheckFirmwareVersionRequest extends BaseRequest {

    public CheckFirmwareVersionRequest(String ivid, String firmwareVer, String hardwareVer) {
        super("CheckFirmwareVersion", "/store/get/firmware");
        put("ivid", ivid);
        put("firmwareVer", firmwareVer);
        put("hardwareVer", hardwareVer);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        JSONArray list = object(data).optJSONArray("firmwareList");
        return new JSONObject().put("data", list == null ? JSONObject.NULL : list);
    }
}
