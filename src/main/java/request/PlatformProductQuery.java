package request;

import org.json.JSONException;

/**
 * The product of a payment order. Result: String; fails when there is no such order.
 */
public class PlatformProductQuery extends BaseRequest {

    public PlatformProductQuery(String orderNo, String platformOrderNo) {
        super("QueryOrderProduct", "/cloud/order/product");
        put("orderNo", orderNo);
        put("platformOrderNo", platformOrderNo);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data).optString("productId", "");
    }
}
