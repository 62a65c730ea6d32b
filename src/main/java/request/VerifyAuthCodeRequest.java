package request;

import com.zendevo.zendevo.entity.Account;

/**
 * Sets the login authentication setting, confirmed with the code sent by SendAuthCodeRequest.
 */
public class VerifyAuthCodeRequest extends BaseRequest {

    public VerifyAuthCodeRequest(String authentication, String code) {
        super("VerifyAuthCode", "/account/authentication/set");
        put("authentication", authentication);
        put("code", code);
    }

    @Override
    public void onSucceed(Object result) {
        // A login's code check changes nothing (no authentication sent).
        if (getParams().containsKey("authentication")) {
            Account.getInstance().setAuthentication(integer(getParams().get("authentication")));
        }
    }
}
