package request;

/**
 * Generic keyed store on the server: marks a protocol type as read.
 */
public class SetUserMarkReadRequest extends BaseRequest {

    public SetUserMarkReadRequest(String pType) {
        super("SetUserMarkRead", "/store/set/markRead");
        put("pType", pType);
    }
}
