/*
 * Sends no parameters; parse keeps the reply as a JSONObject, and onSucceed hands it to
 * LoginRequest.fillAccount, as the code login does.
 */
package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account info; it goes into Account.
 */
public class UserInfoRequest extends BaseRequest {

    public UserInfoRequest() {
        super("GetUserInfo", "/account/info");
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
