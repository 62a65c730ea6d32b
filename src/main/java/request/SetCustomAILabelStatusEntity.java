package request;

/**
 * Keyed lists on the server: turns a custom AI label of the device on (1) or off (0).
 */
public class SetCustomAILabelStatusEntity extends BaseRequest {

    public SetCustomAILabelStatusEntity(String mac, int status, String tagId) {
        super("SetCustomAILabelStatus", "/list/patch/customAITag");
        put("idKey", "id");
        put("id", tagId);
        put("mac", mac);
        put("status", status);
    }
}
