package request;

/**
 * Generic keyed store on the server: the device setup guides.
 */
public class DeviceRequestSetup2 extends BaseRequest {

    public DeviceRequestSetup2() {
        super("GetDeviceSetup", "/store/get/deviceSetup");
    }
}
