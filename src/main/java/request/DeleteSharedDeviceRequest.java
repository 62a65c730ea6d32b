package request;

/**
 * Removes a device shared with the current user from his list.
 */
public class DeleteSharedDeviceRequest extends BaseRequest {

    public DeleteSharedDeviceRequest(String mac) {
        super("LeaveShare", "/share/leave");
        put("mac", mac);
    }
}
