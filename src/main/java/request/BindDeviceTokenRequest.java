package request;

import org.json.JSONException;

/**
 * A new token a device binds itself to the account with (QR or BLE pairing). Result: String.
 */
public class BindDeviceTokenRequest extends BaseRequest {

    public BindDeviceTokenRequest() {
        super("GetBindToken", "/device/bind/token");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
