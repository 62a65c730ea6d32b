package request;

/**
 * Generic keyed store on the server: a gateway about to be added.
 */
public class AddInfoRequest extends BaseRequest {

    public AddInfoRequest(String mac) {
        super("SetAddInfo", "/store/set/addInfo");
        put("mac", mac);
    }
}
