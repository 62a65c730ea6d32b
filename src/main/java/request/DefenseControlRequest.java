package request;

/**
 * Generic keyed store on the server (merged): sets one value of a gateway's host status
 * ("defenseStatus": 0 disarmed, 1 armed, 2 home; "alarm").
 */
public class DefenseControlRequest extends BaseRequest {

    public DefenseControlRequest(String ivid, String key, int value) {
        super("SetGatewayStatus", "/store/merge/hostStatus");
        put("ivid", ivid);
        put(key, value);
    }
}
