package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;

/**
 * The login authentication setting (2: a code is asked at login); it goes into Account. Result:
 * Integer.
 */
public class GetAuthenticationRequest extends BaseRequest {

    public GetAuthenticationRequest() {
        super("GetAuthentication", "/account/authentication");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("authentication"));
    }

    @Override
    public void onSucceed(Object result) {
        Account.getInstance().setAuthentication((Integer) result);
    }
}
