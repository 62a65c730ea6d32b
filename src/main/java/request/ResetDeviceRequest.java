package request;

/**
 * Generic keyed store on the server: the last command sent to an IoT device.
 */
public class ResetDeviceRequest extends BaseRequest {

    public ResetDeviceRequest(String ivid, String command) {
        super("SetDeviceCommand", "/store/set/deviceCommand");
        put("ivid", ivid);
        put("command", command);
    }
}
