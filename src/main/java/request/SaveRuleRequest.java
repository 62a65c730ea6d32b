package request;

/**
 * Keyed lists on the server: adds or replaces (by "id") a smart rule, given as JSON.
 */
public class SaveRuleRequest extends BaseRequest {

    public SaveRuleRequest(String rule) {
        super("SaveRuleEngine", "/list/put/ruleEngine");
        put("idKey", "id");
        put("item", rule);
    }
}
