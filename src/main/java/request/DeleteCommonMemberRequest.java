package request;

/**
 * Ends every share of the account with one user.
 */
public class DeleteCommonMemberRequest extends BaseRequest {

    public DeleteCommonMemberRequest(String userId) {
        super("DeleteCommonMember", "/share/members/delete");
        put("userId", userId);
    }
}
