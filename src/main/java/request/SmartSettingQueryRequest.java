package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the settings of a smart mode ({@code smartType}). Result:
 * JSONObject, empty when never set.
 */
public class SmartSettingQueryRequest extends BaseRequest {

    public SmartSettingQueryRequest(int smartType) {
        super("GetSmartSetting", "/store/get/smartSetting");
        put("smartType", smartType);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
