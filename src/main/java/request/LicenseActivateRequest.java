package request;

/**
 * Activates a licence (type "3": human detection) of the device; fails when it has none.
 */
public class LicenseActivateRequest extends BaseRequest {

    public LicenseActivateRequest(String mac, String licenseType) {
        super("ActivateLicense", "/cloud/license/activate");
        put("mac", mac);
        put("licenseType", licenseType);
    }
}
