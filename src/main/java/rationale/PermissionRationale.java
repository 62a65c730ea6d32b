package rationale;

/**
 * The title and message of the dialog that tells the user why a permission is needed (before
 * the system asks) or how to grant it in the settings (after a denial).
 */
public class PermissionRationale {
    private final String title;
    private final String message;

    public PermissionRationale(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
