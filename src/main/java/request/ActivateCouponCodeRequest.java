package request;

import org.json.JSONException;

/**
 * Activates a coupon code for the device. Result: Integer, 0 when accepted; fails when the code
 * is not valid.
 */
public class ActivateCouponCodeRequest extends BaseRequest {

    public ActivateCouponCodeRequest(String couponId, String mac, int currency) {
        super("activatecouponcodegrant", "/cloud/coupon/activate");
        put("couponId", couponId);
        put("mac", mac);
        put("currency", currency);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(data);
    }
}
