package request;

/**
 * Takes the free service offered to a base station; fails when none is offered.
 */
public class FreeServiceGrantRequest extends BaseRequest {

    public FreeServiceGrantRequest(String mac) {
        super("ActivateFreeService", "/cloud/free/activate");
        put("mac", mac);
    }
}
