package request;

/**
 * Generic keyed store on the server: the 4G traffic trial offer (none is granted by the stand-in).
 */
public class TrafficTrialCheckRequest extends BaseRequest {

    public TrafficTrialCheckRequest() {
        super("GetTrafficTrial", "/store/get/trafficTrial");
    }
}
