package request;

import org.json.JSONException;

/**
 * Keyed lists on the server: the timed armings of a gateway. Result: JSONArray.
 */
public class QueryDefenseSettingRequest extends BaseRequest {

    public QueryDefenseSettingRequest(String ivid) {
        super("GetDefenseSettings", "/list/get/defenseSetting");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return array(data);
    }
}
