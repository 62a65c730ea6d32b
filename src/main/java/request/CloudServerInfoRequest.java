package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;
import org.json.JSONObject;

import network.RequestManager;

/**
 * The cloud record server of the account. Result: JSONObject {url, storeUrl}, kept in the
 * Account, with a sign for the server (as {@link CloudServerTokenRequest} keeps it).
 */
public class CloudServerInfoRequest extends BaseRequest {

    public CloudServerInfoRequest() {
        super("GetCloudServerInfo", "/cloud/server");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // The screens read the sign once this answer comes: it is asked here, on this request's
        // thread, so the Account holds it before the listener hears of the server.
        RequestManager.createRequest(null, new CloudServerTokenRequest()).build().run();
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject server = (JSONObject) result;
        Account.getInstance().setUrl(server.optString("url", null));
        Account.getInstance().setStoreUrl(server.optString("storeUrl", null));
    }
}
