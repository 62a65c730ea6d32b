package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the versions of a gateway. Result: JSONObject, empty when
 * none are known.
 */
public class QueryVersionRequest extends BaseRequest {

    public QueryVersionRequest(String ivid) {
        super("GetGatewayVersion", "/store/get/gatewayVersion");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
