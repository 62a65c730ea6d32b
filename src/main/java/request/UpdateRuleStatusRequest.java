package request;

/**
 * Keyed lists on the server: starts a smart rule (its state becomes "started").
 */
public class UpdateRuleStatusRequest extends BaseRequest {

    public UpdateRuleStatusRequest(String ruleId) {
        super("StartRuleEngine", "/list/patch/ruleEngine");
        put("idKey", "id");
        put("id", ruleId);
        put("state", "{\"value\":\"started\"}");
    }
}
