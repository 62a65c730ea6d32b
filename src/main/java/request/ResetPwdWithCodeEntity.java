package request;

/**
 * Sets a new password with the reset code.
 */
public class ResetPwdWithCodeEntity extends BaseRequest {

    public ResetPwdWithCodeEntity(String account, String password, String code) {
        super("ResetAccountPwdEntity", "/account/password/reset");
        put("account", account);
        put("password", password);
        put("code", code);
    }
}
