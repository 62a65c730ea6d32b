package request;

import org.json.JSONException;

/**
 * The valid grants of all the account's devices. Result: JSONArray of {mac,
 * cloudRecordServiceList, richMediaServiceList}.
 */
public class QueryUserValidGrantEntity extends BaseRequest {

    public QueryUserValidGrantEntity() {
        super("QueryUserValidGrant", "/cloud/grant/user");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return array(data);
    }
}
