package request;

import org.json.JSONException;

/**
 * Push server login chain, step 1: asks the access address for the front address. Result: String.
 */
public class FrontAddressRequest extends BaseRequest {

    private final String url;

    public FrontAddressRequest(String url, String accessAddress) {
        super("GetFrontAddress", "/push/front");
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
