package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with a code sent by SmsVerificationCodeRequest; the account goes into Account.
 */
public class VerificationCodeLoginRequest extends BaseRequest {

    public VerificationCodeLoginRequest(String account, String code) {
        super("LoginWithCode", "/account/login/code");
        put("account", account);
        put("code", code);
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
