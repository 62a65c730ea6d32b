package request;

/**
 * Sends a password-reset code to the account.
 */
public class GetActivateCodeRequest extends BaseRequest {

    public GetActivateCodeRequest(String account) {
        super("GetActivateCodeEntity", "/account/code/send");
        put("purpose", "reset");
        put("account", account);
    }
}
