package request;

/**
 * Generic keyed store on the server: video calls of the device ring the phone.
 */
public class OpenViopRequest extends BaseRequest {

    public OpenViopRequest(String mac, String oemCode) {
        super("OpenViop", "/store/set/viop");
        put("mac", mac);
        put("oemCode", oemCode);
        put("enable", true);
    }
}
