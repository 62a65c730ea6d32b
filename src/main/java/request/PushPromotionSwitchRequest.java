package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the push promotion switch, where DisablePromotionAdRequest sets it.
 * Result: Integer (0 off).
 */
public class PushPromotionSwitchRequest extends BaseRequest {

    public PushPromotionSwitchRequest() {
        super("GetPushPromotionSwitch", "/store/get/disablePromotionAd");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("disable"));
    }
}
