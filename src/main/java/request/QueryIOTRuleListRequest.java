package request;

import com.zendevo.zendevo.entity.IOTRule;

import org.json.JSONException;

/**
 * Keyed lists on the server: the account's IoT rules (type 1 tap to run, 2 automation). Result:
 * List<IOTRule>.
 */
public class QueryIOTRuleListRequest extends BaseRequest {

    public QueryIOTRuleListRequest() {
        super("GetIotRules", "/list/get/iotRule");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, IOTRule.class);
    }
}
