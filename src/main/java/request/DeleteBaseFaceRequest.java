package request;

/**
 * Keyed lists on the server: deletes a registered face.
 */
public class DeleteBaseFaceRequest extends BaseRequest {

    public DeleteBaseFaceRequest(String baseId) {
        super("DeleteBaseFace", "/list/remove/baseFace");
        put("idKey", "baseId");
        put("id", baseId);
    }
}
