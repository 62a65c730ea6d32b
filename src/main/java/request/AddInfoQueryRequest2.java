package request;

import org.json.JSONException;

/**
 * Whether the IoT device with this ivid is bound to the account. Result: String (its id, "" while
 * not bound).
 */
public class AddInfoQueryRequest2 extends BaseRequest {

    public AddInfoQueryRequest2(String ivid) {
        super("QueryBindToken", "/device/bind/query");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
