package request;

/**
 * Generic keyed store on the server: the trial features enabled for the account.
 */
public class GrayFeatureRequest extends BaseRequest {

    public GrayFeatureRequest() {
        super("GetGrayFeature", "/store/get/grayFeature");
    }
}
