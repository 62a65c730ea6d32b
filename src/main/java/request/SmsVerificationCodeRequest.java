package request;

/**
 * Sends the account a code to log in with.
 */
public class SmsVerificationCodeRequest extends BaseRequest {

    public SmsVerificationCodeRequest(String account) {
        super("SendLoginCode", "/account/code/send");
        put("purpose", "login");
        put("account", account);
    }
}
