package request;

/**
 * Generic keyed store on the server: keeps the human detection state of the device ("3":
 * activated).
 */
public class PedestrianStatusUpdateRequest extends BaseRequest {

    public PedestrianStatusUpdateRequest(String mac, String status) {
        super("SetHumanDetectStatus", "/store/set/humanDetect");
        put("mac", mac);
        put("status", status);
    }
}
