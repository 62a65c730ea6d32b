package request;

/**
 * Generic keyed store on the server: video calls of the device no longer ring the phone.
 */
public class CloseViopRequest extends BaseRequest {

    public CloseViopRequest(String mac) {
        super("CloseViop", "/store/set/viop");
        put("mac", mac);
        put("enable", false);
    }
}
