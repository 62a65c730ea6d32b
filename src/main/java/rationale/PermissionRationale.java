package rationale;

public class PermissionRationale {
    public PermissionRationale(String title, String message) { }
}
