package request;

/**
 * Generic keyed store on the server: keeps how many seconds a gateway waits before it arms.
 */
public class SetGwDefenseDelayTimeRequest extends BaseRequest {

    public SetGwDefenseDelayTimeRequest(String ivid, int delayTime) {
        super("SetDefenseDelayTime", "/store/set/defenseDelay");
        put("ivid", ivid);
        put("delayTime", delayTime);
    }
}
