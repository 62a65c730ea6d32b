package request;

/**
 * Keyed lists on the server: deletes a smart rule.
 */
public class DeleteRuleRequest extends BaseRequest {

    public DeleteRuleRequest(String ruleId) {
        super("DeleteRuleEngine", "/list/remove/ruleEngine");
        put("idKey", "id");
        put("id", ruleId);
    }
}
