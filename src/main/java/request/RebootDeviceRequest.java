package request;

/**
 * Generic keyed store on the server: the last command (reboot by default) sent to an IoT device.
 */
public class RebootDeviceRequest extends BaseRequest {

    public RebootDeviceRequest(String ivid) {
        super("SetDeviceCommand", "/store/set/deviceCommand");
        put("ivid", ivid);
        put("command", "reboot");
    }

    public RebootDeviceRequest(String ivid, String command) {
        super("SetDeviceCommand", "/store/set/deviceCommand");
        put("ivid", ivid);
        put("command", command);
    }
}
