package request;

/**
 * Keyed lists on the server: renames a registered face.
 */
public class RenameRequest extends BaseRequest {

    public RenameRequest(String newName, String baseId) {
        super("RenameBaseFace", "/list/patch/baseFace");
        put("idKey", "baseId");
        put("id", baseId);
        put("faceName", newName);
    }
}
