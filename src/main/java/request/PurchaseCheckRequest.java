package request;

import com.zendevo.zendevo.base.Device;

import org.json.JSONException;

/**
 * How many paid services a device has (0: none, it may be deleted). Result: Integer.
 */
public class PurchaseCheckRequest extends BaseRequest {

    public PurchaseCheckRequest(Device device) {
        super("DeleteCameraCheckEntity", "/cloud/purchase/check");
        put("mac", device.getMacAddr());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(data);
    }
}
