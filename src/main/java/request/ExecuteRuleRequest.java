package request;

/**
 * Generic keyed store on the server: records that the tap-to-run rule {@code ruleId} was run.
 */
public class ExecuteRuleRequest extends BaseRequest {

    public ExecuteRuleRequest(String ruleId) {
        super("ExecuteIotRule", "/store/set/ruleExecuted");
        put("ruleId", ruleId);
    }
}
