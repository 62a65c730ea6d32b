package request;

/**
 * Keyed lists on the server: stops a smart rule (its state becomes "stopped").
 */
public class StopRuleEngineRequest extends BaseRequest {

    public StopRuleEngineRequest(String ruleId) {
        super("StopRuleEngine", "/list/patch/ruleEngine");
        put("idKey", "id");
        put("id", ruleId);
        put("state", "{\"value\":\"stopped\"}");
    }
}
