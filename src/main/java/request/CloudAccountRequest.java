package request;

/**
 * Generic keyed store on the server: the account's cloud storage account.
 */
public class CloudAccountRequest extends BaseRequest {

    public CloudAccountRequest() {
        super("GetCloudAccount", "/store/get/cloudAccount");
    }
}
