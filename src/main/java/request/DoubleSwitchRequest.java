package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the account's feature switches (banThirdPartyAdSwitch,
 * doubleSwitch, ...). Result: JSONObject, empty when none are set.
 */
public class DoubleSwitchRequest extends BaseRequest {

    public DoubleSwitchRequest() {
        super("GetDoubleSwitch", "/store/get/doubleSwitch");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
