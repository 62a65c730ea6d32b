package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: how many seconds a gateway waits before it arms. Result:
 * JSONObject {delayTime}, empty when never set.
 */
public class GetGwDefenseDelayTimeRequest extends BaseRequest {

    public GetGwDefenseDelayTimeRequest(String ivid) {
        super("GetDefenseDelayTime", "/store/get/defenseDelay");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
