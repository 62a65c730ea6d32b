package request;

/**
 * Ends the share of a device with a user.
 */
public class DeleteShareRequest extends BaseRequest {

    public DeleteShareRequest(String userId, String mac) {
        super("DeleteShare", "/share/delete");
        put("userId", userId);
        put("mac", mac);
    }
}
