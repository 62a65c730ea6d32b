package request;

/**
 * Generic keyed store on the server: the properties (TSL values) of an IoT device, merged as they
 * are set. Sets one property to {@code value}.
 */
public class SetPropertyRequest extends BaseRequest {

    public SetPropertyRequest(String deviceId, String property, String value) {
        super("SetProperty", "/store/merge/properties");
        put("ivid", deviceId);
        put(property, value);
    }
}
