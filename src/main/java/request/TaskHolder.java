package request;

/**
 * Ends every share of the account with one user.
 */
public class TaskHolder extends BaseRequest {

    public TaskHolder(String userId) {
        super("DeleteCommonMember", "/share/members/delete");
        put("userId", userId);
    }
}
