package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether the push promotion is shown. Result: Boolean.
 */
public class PushPromotionShowRequest extends BaseRequest {

    public PushPromotionShowRequest() {
        super("GetPushPromotionShow", "/store/get/pushPromotion");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(object(data).opt("show"));
    }
}
