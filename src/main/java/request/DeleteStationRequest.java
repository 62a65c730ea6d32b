package request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * Removes a base station from the account.
 */
public class DeleteStationRequest extends BaseRequest {

    public DeleteStationRequest(BaseStation station) {
        super("DeleteStation", "/device/delete");
        put("id", station.getMacAddr());
    }
}
