package request;

import com.zendevo.zendevo.base.Device;

/**
 * Generic keyed store on the server: the rich media state of a device as the app last set it (2:
 * cleared on the device).
 */
public class RichMediaActivateRequest extends BaseRequest {

    public RichMediaActivateRequest(Device device, int status) {
        super("SetRichMediaStatus", "/store/set/richMediaStatus");
        put("mac", device.getMacAddr());
        put("status", status);
    }
}
