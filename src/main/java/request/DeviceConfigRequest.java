package request;

/**
 * Generic keyed store on the server: the configuration (JSON text) of an IoT device.
 */
public class DeviceConfigRequest extends BaseRequest {

    public DeviceConfigRequest(String ivid, String config) {
        super("SetDeviceConfig", "/store/set/deviceConfig");
        put("ivid", ivid);
        put("config", config);
    }
}
