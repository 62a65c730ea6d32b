package request;

/**
 * Generic keyed store on the server: whether the device's cloud detection is on and its level.
 */
public class DetectEnableRequest extends BaseRequest {

    public DetectEnableRequest(String mac, int enable, int level) {
        super("SetDetectEnable", "/store/set/detect");
        put("mac", mac);
        put("enable", enable);
        put("level", level);
    }
}
