package request;

/**
 * Keyed lists on the server: deletes a registered face.
 */
public class TaskState extends BaseRequest {

    public TaskState(String baseId) {
        super("DeleteBaseFace", "/list/remove/baseFace");
        put("idKey", "baseId");
        put("id", baseId);
    }
}
