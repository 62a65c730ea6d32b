package request;

import org.json.JSONException;

/**
 * Changes the account password (the old one is checked when given). Result: Integer 0, or the
 * server's code (20030: wrong old password).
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
    public boolean takesCode(int code) {
        return code == 20030;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return data instanceof Integer ? data : 0;
    }
}
