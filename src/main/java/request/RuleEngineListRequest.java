package request;

import com.zendevo.zendevo.entity.rule.RuleEngine;

import org.json.JSONException;

/**
 * Keyed lists on the server: the account's smart rules. Result: List<RuleEngine>.
 */
public class RuleEngineListRequest extends BaseRequest {

    public RuleEngineListRequest() {
        super("GetRuleEngines", "/list/get/ruleEngine");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, RuleEngine.class);
    }
}
