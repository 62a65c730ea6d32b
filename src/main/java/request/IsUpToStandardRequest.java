package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether the account qualifies for the praise guidance.
 * Result: Boolean.
 */
public class IsUpToStandardRequest extends BaseRequest {

    public IsUpToStandardRequest() {
        super("GetPraiseStandard", "/store/get/praiseStandard");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(object(data).opt("upToStandard"));
    }
}
