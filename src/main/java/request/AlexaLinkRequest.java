package request;

import org.json.JSONException;

/**
 * An authorization code of the account for the voice assistant {@code clientId}, to link the
 * account. Result: String.
 */
public class AlexaLinkRequest extends BaseRequest {

    public AlexaLinkRequest(String clientId) {
        super("GetLinkCode", "/oauth/code");
        put("clientId", clientId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
