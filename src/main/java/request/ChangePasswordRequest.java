package request;

import org.json.JSONException;

/**
 * Changes the account password (the old one is checked when given). Result: Integer 0.
 */
public class ChangePasswordRequest extends BaseRequest {

    public ChangePasswordRequest(String password) {
        super("ChangePassword", "/account/password/change");
        put("newPwd", password);
    }

    public ChangePasswordRequest(String oldPwd, String newPwd) {
        super("ChangePassword", "/account/password/change");
        put("oldPwd", oldPwd);
        put("newPwd", newPwd);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return 0;
    }
}
