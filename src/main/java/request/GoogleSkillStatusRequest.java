package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether the Google assistant link is on. Result: Boolean,
 * also kept in Account.
 */
public class GoogleSkillStatusRequest extends BaseRequest {

    public GoogleSkillStatusRequest() {
        super("GetGoogleSkillStatus", "/store/get/googleSkill");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(object(data).opt("linked"));
    }

    @Override
    public void onSucceed(Object result) {
        Account.getInstance().setGoogleAssistantLink((Boolean) result);
    }
}
