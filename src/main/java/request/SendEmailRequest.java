package request;

import org.json.JSONException;

/**
 * Sends a support mail. Result: String (the ticket id).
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
