package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the AI labels turned on or off, by id. Result: JSONObject.
 */
public class ApiRequest extends BaseRequest {

    public ApiRequest() {
        super("GetAiLabels", "/store/get/aiLabels");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
