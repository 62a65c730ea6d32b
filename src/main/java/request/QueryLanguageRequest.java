package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the language of a gateway's voice. Result: String, empty
 * when never set.
 */
public class QueryLanguageRequest extends BaseRequest {

    public QueryLanguageRequest(String ivid) {
        super("GetGatewayLanguage", "/store/get/gatewayLanguage");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data).optString("lan", "");
    }
}
