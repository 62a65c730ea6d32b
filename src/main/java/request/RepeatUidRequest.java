package request;

/**
 * Generic keyed store on the server: the list of devices sharing one UID, read page-wise.
 */
public class RepeatUidRequest extends BaseRequest {

    public RepeatUidRequest(int total, long lastUpdateTime) {
        super("GetRepeatUid", "/store/get/repeatUid");
        put("total", total);
        put("lastUpdateTime", lastUpdateTime);
    }
}
