package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renews the login token; the new token and account info go into Account.
 */
public class RefreshAccountRequest extends BaseRequest {

    public RefreshAccountRequest() {
        super("RefreshAccount", "/account/token/refresh");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        LoginRequest.fillAccount((JSONObject) result);
    }
}
