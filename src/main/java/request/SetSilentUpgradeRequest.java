package request;

/**
 * Generic keyed store on the server: keeps whether the IoT device updates its firmware by itself
 * ("true"/"false").
 */
public class SetSilentUpgradeRequest extends BaseRequest {

    public SetSilentUpgradeRequest(String deviceId, String silentUpgrade) {
        super("SetSilentUpgrade", "/store/set/silentUpgrade");
        put("ivid", deviceId);
        put("silentUpgrade", silentUpgrade);
    }
}
