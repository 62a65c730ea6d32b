package request;

/**
 * Sets a new password after the reset code was checked.
 */
public class ResetPwdEntity extends BaseRequest {

    public ResetPwdEntity(String account, String password) {
        super("ResetAccountPwdEntity", "/account/password/reset");
        put("account", account);
        put("password", password);
    }
}
