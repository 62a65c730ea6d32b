package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the newer firmware published for an NVR model. Result:
 * JSONObject {firmware}, empty when it is up to date.
 */
public class NvrFirmwareQuery extends BaseRequest {

    public NvrFirmwareQuery(String productName, String version) {
        super("GetNvrFirmware", "/store/get/nvrFirmware");
        put("productName", productName);
        put("version", version);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
