package request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * Renames a base station of the account.
 */
public class RenameStationRequest extends BaseRequest {

    public RenameStationRequest(BaseStation station, String name) {
        super("RenameStation", "/device/rename");
        put("id", station.getMacAddr());
        put("name", name);
    }
}
