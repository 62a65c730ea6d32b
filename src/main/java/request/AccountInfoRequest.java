/*
 * Fetches the account info from "/account/info" and, on success, hands the reply object to
 * LoginRequest.fillAccount.
 */
package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account info; it goes into Account. Result: JSONObject.
 */
public class AccountInfoRequest extends BaseRequest {

    public AccountInfoRequest() {
        super("GetAccountInfoEntity", "/account/info");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // Data that isn't an object becomes an empty JSONObject.
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        LoginRequest.fillAccount((JSONObject) result);
    }
}
