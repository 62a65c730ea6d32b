package request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * Keeps the base station's new user name and password with the device on the server.
 */
public class StationCredentialsRequest extends BaseRequest {

    public StationCredentialsRequest(BaseStation station) {
        super("SetDeviceCredentials", "/device/credentials");
        put("id", station.getMacAddr());
        put("username", station.getUser());
        put("password", station.getPwd());
    }
}
