package request;

/**
 * Generic keyed store on the server: the features the server offers the account.
 */
public class ServerFeatureRequest extends BaseRequest {

    public ServerFeatureRequest() {
        super("GetServerFeature", "/store/get/serverFeature");
    }
}
