package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;

/**
 * The signature the rich media server is asked with. Result: String, kept in the Account.
 */
public class GetSubsignEntity extends BaseRequest {

    public GetSubsignEntity() {
        super("GetSubsign", "/cloud/subsign");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data).optString("subsign", "");
    }

    @Override
    public void onSucceed(Object result) {
        Account.getInstance().setSubsign((String) result);
    }
}
