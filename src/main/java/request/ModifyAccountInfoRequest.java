package request;

import org.json.JSONException;

/**
 * Changes name, gender and phone number of the account. Result: Integer 0.
 */
public class ModifyAccountInfoRequest extends BaseRequest {

    public ModifyAccountInfoRequest(String nickName, String realName, int gender, String phoneNo) {
        super("ModifyAccountInfo", "/account/info/update");
        put("nickName", nickName);
        put("realName", realName);
        put("gender", gender);
        put("phoneNo", phoneNo);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return 0;
    }
}
