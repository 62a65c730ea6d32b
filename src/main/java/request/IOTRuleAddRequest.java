package request;

/**
 * Keyed lists on the server: adds an IoT rule, given as JSON.
 */
public class IOTRuleAddRequest extends BaseRequest {

    public IOTRuleAddRequest(String ruleInfo) {
        super("AddIotRule", "/list/put/iotRule");
        put("idKey", "ruleId");
        put("item", ruleInfo);
    }
}
