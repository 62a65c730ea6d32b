package request;

/**
 * Generic keyed store on the server: the custom AI label an alarm picture ({@code url}) was given
 * as feedback.
 */
public class CustomLabelRequest extends BaseRequest {

    public CustomLabelRequest(String url, String tagId) {
        super("SetCustomLabel", "/store/set/customLabel");
        put("url", url);
        put("tagId", tagId);
    }
}
