package request;

/**
 * Generic keyed store on the server (merged): turns on the AI labels of the device, their smart
 * switches (ids separated by commas).
 */
public class AddLabelsRequest extends BaseRequest {

    public AddLabelsRequest(String labels, String mac) {
        super("AddAiLabels", "/store/merge/smartSwitch");
        put("mac", mac);
        for (String label : labels.split(",")) {
            if (!label.isEmpty()) {
                put(label, 1);
            }
        }
    }
}
