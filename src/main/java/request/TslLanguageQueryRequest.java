package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the language packs of the TSL models {@code modelIds} newer
 * than the app's. Result: List (empty when none).
 */
public class TslLanguageQueryRequest extends BaseRequest {

    public TslLanguageQueryRequest(String modelIds) {
        super("QueryTslLanguage", "/store/get/tslLanguage");
        put("modelIds", modelIds);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(object(data).opt("list"), Object.class);
    }
}
