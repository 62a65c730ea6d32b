package permission;

public class PermissionRequest {
    public static PermissionRequest getInstance() { return null; }
    public static PermissionRequest create() { return null; }
    public static PermissionRequest get() { return null; }
    public static PermissionRequest newInstance() { return null; }
    public static PermissionRequest newRequest() { return null; }
    public static PermissionRequest obtain() { return null; }
}
