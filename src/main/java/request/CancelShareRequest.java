package request;

/**
 * Ends all shares of a device.
 */
public class CancelShareRequest extends BaseRequest {

    public CancelShareRequest(String mac) {
        super("CancelShare", "/share/cancel");
        put("mac", mac);
    }
}
