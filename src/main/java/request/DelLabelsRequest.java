package request;

/**
 * Generic keyed store on the server (merged): turns off the AI labels of the device, their smart
 * switches (ids separated by commas).
 */
public class DelLabelsRequest extends BaseRequest {

    public DelLabelsRequest(String labels, String mac) {
        super("DeleteAiLabels", "/store/merge/smartSwitch");
        put("mac", mac);
        for (String label : labels.split(",")) {
            if (!label.isEmpty()) {
                put(label, 0);
            }
        }
    }
}
