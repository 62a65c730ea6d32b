package request;

/**
 * Shares a device with a family member.
 */
public class AddShareMemberRequest extends BaseRequest {

    public AddShareMemberRequest(String userId, String mac) {
        super("AddShareMember", "/share/invite");
        put("user", userId);
        put("mac", mac);
        put("family", true);
    }
}
