package request;

/**
 * Answers a share invitation (the PG-USER-INVITATION notice) for the device "mac": accept makes
 * the device shared with the current user, reject drops the invitation.
 */
public class ShareAnswerRequest extends BaseRequest {

    public ShareAnswerRequest(String mac, boolean accept) {
        super(accept ? "AcceptShare" : "RejectShare", accept ? "/share/accept" : "/share/reject");
        put("mac", mac);
    }
}
