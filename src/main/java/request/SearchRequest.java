package request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ids of the alarm messages whose AI labels match {@code name}. Result: JSONObject {"data":
 * [ids]} ("data" null when none match).
 */
public class SearchRequest extends BaseRequest {

    public SearchRequest(String name) {
        super("SearchAiMessages", "/message/search");
        put("name", name);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        JSONArray ids = array(data);
        return new JSONObject().put("data", ids.length() == 0 ? JSONObject.NULL : ids);
    }
}
