package request;

import org.json.JSONException;

/**
 * Changes name, gender and phone number of the account. Result: Integer 0, or the server's
 * code (20013: the nickname is taken).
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
    public boolean takesCode(int code) {
        return code == 20013;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return data instanceof Integer ? data : 0;
    }
}
