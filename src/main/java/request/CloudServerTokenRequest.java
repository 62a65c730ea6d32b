package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signature for the cloud record server. Result: JSONObject {sign, expire}, kept in the
 * Account.
 */
public class CloudServerTokenRequest extends BaseRequest {

    public CloudServerTokenRequest() {
        super("GetCloudServerToken", "/cloud/token");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject token = (JSONObject) result;
        Account.getInstance().setSign(token.optString("sign", null));
        Account.getInstance().setExpire(token.optString("expire", null));
    }
}
