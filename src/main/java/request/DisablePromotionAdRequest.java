package request;

/**
 * Generic keyed store on the server: whether the account turned promotion ads off.
 */
public class DisablePromotionAdRequest extends BaseRequest {

    public DisablePromotionAdRequest(int disable) {
        super("SetDisablePromotionAd", "/store/set/disablePromotionAd");
        put("disable", disable);
    }
}
