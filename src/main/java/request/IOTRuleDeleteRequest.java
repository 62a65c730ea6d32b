package request;

/**
 * Keyed lists on the server: deletes an IoT rule.
 */
public class IOTRuleDeleteRequest extends BaseRequest {

    public IOTRuleDeleteRequest(String ruleId) {
        super("DeleteIotRule", "/list/remove/iotRule");
        put("idKey", "ruleId");
        put("id", ruleId);
    }
}
