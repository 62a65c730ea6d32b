package request;

import com.zendevo.zendevo.entity.CloudProductGroup;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The cloud plans a base station can buy, in groups; with a trade order number, the plans that
 * upgrade that order. Result: ArrayList<CloudProductGroup> (empty when there are none).
 */
public class StationProductListRequest extends BaseRequest {

    public StationProductListRequest(String mac, String tradeOrderNo) {
        super("GetStationProducts", "/store/get/station_products");
        put("mac", mac);
        put("tradeOrderNo", tradeOrderNo);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new ArrayList<>(list(data, CloudProductGroup.class));
    }
}
