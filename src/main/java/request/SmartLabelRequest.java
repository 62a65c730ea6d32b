package request;

/**
 * Generic keyed store on the server: the kind ("fixed_label", "face_recognition") of a custom
 * label.
 */
public class SmartLabelRequest extends BaseRequest {

    public SmartLabelRequest(String customLabelId, String kind) {
        super("SetSmartLabel", "/store/set/smartLabel");
        put("customLabelId", customLabelId);
        put("kind", kind);
    }
}
