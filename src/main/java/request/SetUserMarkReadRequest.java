package request;

/**
 * Generic keyed store on the server: marks a protocol type as read.
 */
public class SetUserMarkReadRequest extends BaseRequest {

    public SetUserMarkReadRequest(int pType) {
        super("SetUserMarkRead", "/store/set/markRead");
        put("pType", pType);
    }
}
