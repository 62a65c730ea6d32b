package request;

/**
 * Keyed lists on the server: replaces the IoT rule {@code ruleId}, given as JSON.
 */
public class IOTRuleUpdateRequest extends BaseRequest {

    public IOTRuleUpdateRequest(String ruleId, String ruleInfo) {
        super("UpdateIotRule", "/list/put/iotRule");
        put("idKey", "ruleId");
        put("id", ruleId);
        put("item", ruleInfo);
    }
}
