package request;

import com.zendevo.zendevo.entity.PromptWord;

import org.json.JSONException;

/**
 * Keyed lists on the server: the prompt words of the device's AI notifications. Result:
 * List<PromptWord>.
 */
public class GetPromptWordsRequest extends BaseRequest {

    public GetPromptWordsRequest(String mac) {
        super("GetPromptWords", "/list/get/promptWord");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, PromptWord.class);
    }
}
