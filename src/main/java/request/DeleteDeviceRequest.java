package request;

/**
 * Removes an IoT device (gateway) from the account.
 */
public class DeleteDeviceRequest extends BaseRequest {

    public DeleteDeviceRequest(String ivid) {
        super("DeleteDevice", "/device/delete");
        put("ivid", ivid);
    }
}
