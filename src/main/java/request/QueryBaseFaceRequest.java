package request;

import com.zendevo.zendevo.entity.BaseFaceInfo;

import org.json.JSONException;

/**
 * Keyed lists on the server: the faces of the family members the account registered. Result:
 * List<BaseFaceInfo>.
 */
public class QueryBaseFaceRequest extends BaseRequest {

    public QueryBaseFaceRequest() {
        super("QueryBaseFaces", "/list/get/baseFace");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, BaseFaceInfo.class);
    }
}
