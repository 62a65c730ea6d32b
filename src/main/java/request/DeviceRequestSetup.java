package request;

/**
 * Generic keyed store on the server: the device setup guides of some models.
 */
public class DeviceRequestSetup extends BaseRequest {

    public DeviceRequestSetup(String lang, String modelIds) {
        super("GetDeviceSetup", "/store/get/deviceSetup");
        put("lang", lang);
        put("modelIds", modelIds);
    }
}
