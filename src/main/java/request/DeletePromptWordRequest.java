package request;

/**
 * Keyed lists on the server: deletes prompt words of the device (ids separated by commas).
 */
public class DeletePromptWordRequest extends BaseRequest {

    public DeletePromptWordRequest(String ids, String mac) {
        super("DeletePromptWord", "/list/remove/promptWord");
        put("idKey", "id");
        put("id", ids);
        put("mac", mac);
    }
}
