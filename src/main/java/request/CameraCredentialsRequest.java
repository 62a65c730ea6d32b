package request;

import com.zendevo.zendevo.entity.Camera;

/**
 * Keeps the camera's new user name and password with the device on the server.
 */
public class CameraCredentialsRequest extends BaseRequest {

    public CameraCredentialsRequest(Camera camera) {
        super("SetDeviceCredentials", "/device/credentials");
        put("id", camera.getMacAddr());
        put("username", camera.getUsername());
        put("password", camera.getPassword());
    }
}
