package request;

/**
 * Removes a device from the account.
 */
public class DeleteCameraRequest extends BaseRequest {

    public DeleteCameraRequest(String id) {
        super("DeleteCameraEntity", "/device/delete");
        put("id", id);
    }
}
