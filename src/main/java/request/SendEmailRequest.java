package request;

import org.json.JSONException;

/**
 * Sends a support mail. Result: String, "0" when the server took it.
 */
public class SendEmailRequest extends BaseRequest {

    public SendEmailRequest(String mailTo, String mailTopic, String mailContent, String mailMacs) {
        super("SendSupportEmail", "/support/email");
        put("mailTo", mailTo);
        put("mailTopic", mailTopic);
        put("mailContent", mailContent);
        put("mailMacs", mailMacs);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
