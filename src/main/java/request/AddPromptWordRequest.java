package request;

import org.json.JSONObject;

/**
 * Keyed lists on the server: adds a prompt word to the device's AI notifications.
 */
public class AddPromptWordRequest extends BaseRequest {

    public AddPromptWordRequest(String word, String mac) {
        super("AddPromptWord", "/list/put/promptWord");
        put("idKey", "id");
        put("mac", mac);
        put("item", "{\"word\":" + JSONObject.quote(word) + "}");
    }
}
