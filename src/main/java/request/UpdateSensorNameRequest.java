package request;

/**
 * Generic keyed store on the server: the properties (TSL values) of an IoT device, merged as they
 * are set. Sets a gateway sensor's name.
 */
public class UpdateSensorNameRequest extends BaseRequest {

    public UpdateSensorNameRequest(String ivid, String deviceName) {
        super("SetSensorName", "/store/merge/properties");
        put("ivid", ivid);
        put("deviceName", deviceName);
    }
}
