package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the account's push subscription status. Result: JSONObject,
 * empty when never set.
 */
public class GetPushSubscribeStatusEntity extends BaseRequest {

    public GetPushSubscribeStatusEntity() {
        super("GetPushSubscribeStatusEntity", "/store/get/pushSubscribe");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
