package request;

/**
 * Sends the logged-in account a verification code for the login authentication setting.
 */
public class SendAuthCodeRequest extends BaseRequest {

    public SendAuthCodeRequest() {
        super("SendAuthCode", "/account/code/send");
        put("purpose", "auth");
    }
}
