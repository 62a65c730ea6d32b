package request;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.ActiveGrant;

import org.json.JSONException;

/**
 * Takes the free service (activity {@code activityCode}) offered to the device; fails when none
 * is offered. Result: ActiveGrant, the device's grants with the one the offer gave, kept on the
 * device.
 */
public class FreeCloudActivateRequest extends BaseRequest {

    private final Device device;

    public FreeCloudActivateRequest(Device device, String activityCode) {
        super("ActivateFreeService", "/cloud/free/activate");
        put("mac", device.getMacAddr());
        put("activityCode", activityCode);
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
