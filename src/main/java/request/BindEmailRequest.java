package request;

/**
 * Sends a verification code to the e-mail address or phone number to be bound to the account.
 */
public class BindEmailRequest extends BaseRequest {

    public BindEmailRequest(String target) {
        super("SendBindCode", "/account/code/send");
        put("purpose", "bind");
        put("target", target);
    }
}
