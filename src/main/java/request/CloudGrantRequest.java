package request;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.ActiveGrant;

import org.json.JSONException;

/**
 * The valid grants (cloud record and rich media services) of a device, kept on the device.
 * Result: ActiveGrant, with empty lists when it has none.
 */
public class CloudGrantRequest extends BaseRequest {

    private final Device device;

    public CloudGrantRequest(Device device) {
        super("QueryIpcValidGrant", "/cloud/grant");
        put("mac", device.getMacAddr());
        this.device = device;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        ActiveGrant grant = entity(data, ActiveGrant.class);
        return grant == null ? new ActiveGrant() : grant;
    }

    @Override
    public void onSucceed(Object result) {
        device.setActiveGrant((ActiveGrant) result);
    }
}
