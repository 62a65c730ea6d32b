package request;

/**
 * Removes an IoT device from the account.
 */
public class DeleteIotCameraRequest extends BaseRequest {

    public DeleteIotCameraRequest(String ivid) {
        super("DeleteIotCameraEntity", "/device/delete");
        put("ivid", ivid);
    }
}
