package request;

/**
 * Accepts a scanned share code: the device is shared with the current user.
 */
public class ShareCodeRequest extends BaseRequest {

    public ShareCodeRequest(String code) {
        super("ConfirmShareCode", "/share/code/confirm");
        put("code", code);
    }
}
