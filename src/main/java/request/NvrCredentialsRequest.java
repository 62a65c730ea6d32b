package request;

import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * Keeps the NVR's new user name and password with the device on the server.
 */
public class NvrCredentialsRequest extends BaseRequest {

    public NvrCredentialsRequest(NVR nvr, CharSequence username, CharSequence password) {
        super("SetDeviceCredentials", "/device/credentials");
        put("id", nvr.getMacAddr());
        put("username", username == null ? null : username.toString());
        put("password", password == null ? null : password.toString());
    }
}
