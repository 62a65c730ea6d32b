package request;

/**
 * Generic keyed store on the server: records that the praise page was shown with the given action.
 */
public class OpenPraisePageRequest extends BaseRequest {

    public OpenPraisePageRequest(int action) {
        super("OpenPraisePage", "/store/set/praisePage");
        put("action", action);
    }
}
