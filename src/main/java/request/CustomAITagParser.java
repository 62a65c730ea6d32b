package request;

import com.google.gson.Gson;
import com.zendevo.zendevo.entity.CustomAITag;

import org.json.JSONObject;

/**
 * Reads the reply of the AI service to a custom label upload: {@code {"errorCode": "", "errorMsg":
 * ..., "data": {tag}}}.
 */
public final class CustomAITagParser {

    private CustomAITagParser() {
    }

    /** The tag of a successful reply; null when the reply is missing, failed or has no tag. */
    public static CustomAITag parse(JSONObject response) {
        if (response == null || !response.optString("errorCode", "").isEmpty()) {
            return null;
        }
        JSONObject data = response.optJSONObject("data");
        return data == null ? null : new Gson().fromJson(data.toString(), CustomAITag.class);
    }
}
