package permission;

public class PermissionManager {
    public static PermissionManager getInstance() { return null; }
}
