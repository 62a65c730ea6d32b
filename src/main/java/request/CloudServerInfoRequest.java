package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud record server of the account and a sign for it. Result: JSONObject {url, storeUrl,
 * sign, expire}, kept in the Account (the sign as {@link CloudServerTokenRequest} keeps it).
 */
public class CloudServerInfoRequest extends BaseRequest {

    public CloudServerInfoRequest() {
        super("GetCloudServerInfo", "/cloud/server");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject server = (JSONObject) result;
        Account.getInstance().setUrl(server.optString("url", null));
        Account.getInstance().setStoreUrl(server.optString("storeUrl", null));
        Account.getInstance().setSign(server.optString("sign", null));
        Account.getInstance().setExpire(server.optString("expire", null));
    }
}
