package request;

/**
 * Accepts a share code: the device is shared with the current user.
 */
public class ConfirmShareCodeRequest extends BaseRequest {

    public ConfirmShareCodeRequest(String code, String mac) {
        super("ConfirmShareCode", "/share/code/confirm");
        put("code", code);
        put("mac", mac);
    }
}
