package request;

/**
 * Withdraws the invitation of a user to a device.
 */
public class StopInviteRequest extends BaseRequest {

    public StopInviteRequest(String userId, String mac) {
        super("StopInvite", "/share/delete");
        put("userId", userId);
        put("mac", mac);
    }
}
