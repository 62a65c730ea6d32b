package request;

/**
 * Generic keyed store on the server: the device setup guides.
 */
public class DeviceSetupGuidesRequest extends BaseRequest {

    public DeviceSetupGuidesRequest() {
        super("GetDeviceSetup", "/store/get/deviceSetup");
    }
}
