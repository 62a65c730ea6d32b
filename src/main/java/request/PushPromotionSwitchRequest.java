package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the push promotion switch. Result: Integer (0 off).
 */
public class PushPromotionSwitchRequest extends BaseRequest {

    public PushPromotionSwitchRequest() {
        super("GetPushPromotionSwitch", "/store/get/pushPromotion");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("switch"));
    }
}
