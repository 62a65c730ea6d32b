package request;

import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;

import org.json.JSONException;

/**
 * Keyed lists on the server: the custom AI labels of a device. Result: CustomAI.
 */
public class CustomAIRequest extends BaseRequest {

    public CustomAIRequest(String mac) {
        super("GetCustomAI", "/list/get/customAITag");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        CustomAI customAI = new CustomAI();
        customAI.setAiTags(list(data, CustomAITag.class));
        return customAI;
    }
}
