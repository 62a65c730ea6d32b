package request;

import com.zendevo.zendevo.entity.CustomAITag;

import org.json.JSONException;

/**
 * Keyed lists on the server: submits a custom AI label of the device again. Result: CustomAITag,
 * as it is now.
 */
public class ContinueCustomAILabelEntity extends BaseRequest {

    public ContinueCustomAILabelEntity(String tagId, String mac) {
        super("ContinueCustomAILabel", "/list/patch/customAITag");
        put("idKey", "id");
        put("id", tagId);
        put("mac", mac);
        put("autoSubmitted", true);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CustomAITag.class);
    }
}
