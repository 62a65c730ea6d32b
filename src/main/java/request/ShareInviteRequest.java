package request;

/**
 * Shares a device with a user (by user id or account name), or changes an existing share ({@code
 * update}); {@code family} marks a family member. days -1: no end.
 */
public class ShareInviteRequest extends BaseRequest {

    public ShareInviteRequest(CharSequence user, CharSequence name, String mac, boolean family,
            boolean update, int days, String permissions, String deviceType) {
        super("ShareToUserEntity", "/share/invite");
        put("user", user == null ? null : user.toString());
        put("name", name == null ? null : name.toString());
        put("mac", mac);
        put("family", family);
        put("update", update);
        put("days", days);
        put("permissions", permissions);
        put("deviceType", deviceType);
    }
}
