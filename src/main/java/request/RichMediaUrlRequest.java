package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rich media server holding the pictures of the device's alarms. Result: Integer, the
 * server's status of the account's subsign (0 when valid); the server URL is kept in the Account.
 */
public class RichMediaUrlRequest extends BaseRequest {

    private String richMediaUrl = "";

    public RichMediaUrlRequest(String mac) {
        super("GetRichMediaServerEntity", "/cloud/richmedia");
        put("mac", mac);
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
