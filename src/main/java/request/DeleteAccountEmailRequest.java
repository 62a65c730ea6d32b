package request;

/**
 * Sends the account a code that confirms its deletion.
 */
public class DeleteAccountEmailRequest extends BaseRequest {

    public DeleteAccountEmailRequest(String account) {
        super("SendDeleteCode", "/account/code/send");
        put("purpose", "delete");
        put("account", account);
    }
}
