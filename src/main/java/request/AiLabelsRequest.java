package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the AI labels turned on or off, by id. Result: JSONObject.
 */
public class AiLabelsRequest extends BaseRequest {

    public AiLabelsRequest() {
        super("GetAiLabels", "/store/get/aiLabels");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
