package request;

/**
 * Keyed lists on the server: turns an IoT rule on (1) or off (0).
 */
public class SetRuleStatusRequest extends BaseRequest {

    public SetRuleStatusRequest(String ruleId, int status) {
        super("SetIotRuleStatus", "/list/patch/iotRule");
        put("idKey", "ruleId");
        put("id", ruleId);
        put("status", status == 1);
    }
}
