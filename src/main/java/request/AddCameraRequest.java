/*
 * Posts the camera's mac, uid, name, login and p2p flag to "/device/bind" to bind it to the
 * account.
 */
package request;

import com.zendevo.zendevo.entity.Camera;

import org.json.JSONException;

/**
 * Binds a camera to the account. Result: String (its id).
 */
public class AddCameraRequest extends BaseRequest {

    public AddCameraRequest(Camera camera, boolean p2p) {
        super("AddCamera", "/device/bind");
        put("type", "camera");
        put("mac", camera.getMacAddr());
        put("ipcUid", camera.getIpcUid());
        put("name", camera.getDeviceName());
        put("username", camera.getUsername());
        put("password", camera.getPassword());
        put("p2p", p2p);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // Yields "" when the reply has no id, since object() gives an empty object for data that
        // isn't an object.
        return object(data).optString("id");
    }
}
