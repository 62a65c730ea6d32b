package request;

import org.json.JSONException;

/**
 * The human detection licence of the device (for the device info {@code deviceInfo}). Result:
 * String; fails when the device has none.
 */
public class HumanDetectLicenseRequest extends BaseRequest {

    public HumanDetectLicenseRequest(String deviceInfo, String mac, String type) {
        super("GetHumanDetectLicense", "/cloud/license");
        put("deviceInfo", deviceInfo);
        put("mac", mac);
        put("type", type);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data).optString("license", "");
    }
}
