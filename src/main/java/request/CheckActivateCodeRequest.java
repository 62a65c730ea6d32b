package request;

/**
 * Checks a password-reset code sent by GetActivateCodeRequest.
 */
public class CheckActivateCodeRequest extends BaseRequest {

    public CheckActivateCodeRequest(String code, String account) {
        super("CheckActivateCode", "/account/code/check");
        put("code", code);
        put("account", account);
        put("purpose", "reset");
    }
}
