package request;

/**
 * Sets how long a device stays shared (index of the period: 0 one day, 1 seven days, 2 thirty
 * days, else no end).
 */
public class SetShareExpireRequest extends BaseRequest {

    public SetShareExpireRequest(String mac, int index) {
        super("SetShareExpire", "/share/expire");
        put("mac", mac);
        put("index", index);
    }
}
