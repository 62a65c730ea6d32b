package request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * Takes the free service offered to a base station (its set-up wizard), as FreeCloudActivateRequest
 * does for a device, without an activity code; fails when none is offered. Result: ActiveGrant, the
 * station's grants with the one the offer gave, kept on the station.
 */
public class StationActiveRequest extends FreeCloudActivateRequest {

    public StationActiveRequest(BaseStation station) {
        super(station, null);
    }
}
