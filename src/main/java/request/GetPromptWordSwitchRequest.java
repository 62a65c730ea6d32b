package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether the device's prompt words are used (1) or not.
 * Result: Integer, 0 when never set.
 */
public class GetPromptWordSwitchRequest extends BaseRequest {

    public GetPromptWordSwitchRequest(String mac) {
        super("GetPromptWordSwitch", "/store/get/promptWordSwitch");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("state"));
    }
}
