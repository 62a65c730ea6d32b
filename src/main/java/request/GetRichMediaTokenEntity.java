package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rich media server of the store at {@code storeUrl}. Result: Integer, the server's status of
 * the account's subsign (0 when valid; 40198 and 40199 ask for a new subsign); the server URL is
 * kept in the Account.
 */
public class GetRichMediaTokenEntity extends BaseRequest {

    private String richMediaUrl = "";

    public GetRichMediaTokenEntity(String storeUrl) {
        super("GetRichMediaServerEntity", "/cloud/richmedia");
        put("storeUrl", storeUrl);
        put("subsign", Account.getInstance().getSubsign());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        JSONObject server = object(data);
        richMediaUrl = server.optString("url", "");
        return server.optInt("status");
    }

    @Override
    public void onSucceed(Object result) {
        if (!richMediaUrl.isEmpty()) {
            Account.getInstance().setRichMediaUrl(richMediaUrl);
        }
    }
}
