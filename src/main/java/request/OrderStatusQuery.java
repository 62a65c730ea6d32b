package request;

import org.json.JSONException;

/**
 * The state of a payment order; fails when there is no such order.
 */
public class OrderStatusQuery extends BaseRequest {

    public OrderStatusQuery(String tradeOrderNo, String platformProductId) {
        super("QueryOrderStatus", "/cloud/order/status");
        put("tradeOrderNo", tradeOrderNo);
        put("platformProductId", platformProductId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
