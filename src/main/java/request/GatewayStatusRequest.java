package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: a gateway's host status. Result: JSONObject {"hostStatus":
 * {...}}.
 */
public class GatewayStatusRequest extends BaseRequest {

    public GatewayStatusRequest(String ivid) {
        super("GetGatewayStatus", "/store/get/hostStatus");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new JSONObject().put("hostStatus", object(data));
    }
}
