package request;

/**
 * Activates a grant (a cloud record, rich media or smart push service bought or given for the
 * device) on the server; fails when the device has no such grant.
 */
public class ActivateGrantRequest extends BaseRequest {

    public ActivateGrantRequest(String grantId, String mac) {
        super("ActivateGrant", "/cloud/grant/activate");
        put("grantId", grantId);
        put("mac", mac);
    }
}
