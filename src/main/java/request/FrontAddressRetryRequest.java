package request;

import org.json.JSONException;

/**
 * Push server login chain, retry of step 1: asks the access address for the front address again.
 * Result: String.
 */
public class FrontAddressRetryRequest extends BaseRequest {

    private final String url;

    public FrontAddressRetryRequest(String url, String accessAddress) {
        super("GetFrontAddressRetry", "/push/front");
        this.url = url;
        put("accessAddress", accessAddress);
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
