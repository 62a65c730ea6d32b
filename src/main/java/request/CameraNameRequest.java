package request;

/**
 * Renames a device of the account (by id; an IoT device also by ivid).
 */
public class CameraNameRequest extends BaseRequest {

    public CameraNameRequest(String id, String name, String ivid) {
        super("RenameDevice", "/device/rename");
        put("id", id);
        put("name", name);
        put("ivid", ivid);
    }

    public CameraNameRequest(String name, String childDeviceId) {
        super("RenameDevice", "/device/rename");
        put("id", childDeviceId);
        put("name", name);
    }
}
