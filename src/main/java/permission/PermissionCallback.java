package permission;

import java.util.List;

public abstract class PermissionCallback {
    public void onGranted(int requestCode) { }
    public abstract boolean onDenied(int requestCode, List<String> denied);
    public void onResult(int requestCode, List<String> all) { }
}
