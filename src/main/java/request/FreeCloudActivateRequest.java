package request;

import com.zendevo.zendevo.base.Device;

/**
 * Takes the free service (activity {@code activityCode}) offered to the device; fails when none
 * is offered.
 */
public class FreeCloudActivateRequest extends BaseRequest {

    public FreeCloudActivateRequest(Device device, String activityCode) {
        super("ActivateFreeService", "/cloud/free/activate");
        put("mac", device.getMacAddr());
        put("activityCode", activityCode);
    }
}
