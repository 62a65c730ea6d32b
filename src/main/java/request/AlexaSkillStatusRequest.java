package request;

import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether the voice-assistant skill is linked. Result: Boolean,
 * also kept in Account.
 */
public class AlexaSkillStatusRequest extends BaseRequest {

    public AlexaSkillStatusRequest() {
        super("GetAlexaSkillStatus", "/store/get/alexaSkill");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(object(data).opt("linked"));
    }

    @Override
    public void onSucceed(Object result) {
        Account.getInstance().setAlexaLink((Boolean) result);
    }
}
