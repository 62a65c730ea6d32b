package request;

/**
 * Keyed lists on the server: deletes a custom AI label.
 */
public class DeleteCustomAILabelEntity extends BaseRequest {

    public DeleteCustomAILabelEntity(String tagId) {
        super("DeleteCustomAILabel", "/list/remove/customAITag");
        put("idKey", "id");
        put("id", tagId);
    }
}
