package request;

import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import org.json.JSONException;

/**
 * Takes the free service offered to a base station (its set-up wizard); fails when none is
 * offered. Result: ActiveGrant, the station's grants with the one the offer gave, kept on the
 * station.
 */
public class StationActiveRequest extends BaseRequest {

    private final BaseStation station;

    public StationActiveRequest(BaseStation station) {
        super("ActivateFreeService", "/cloud/free/activate");
        put("mac", station.getMacAddr());
        this.station = station;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        ActiveGrant grant = entity(data, ActiveGrant.class);
        return grant == null ? new ActiveGrant() : grant;
    }

    @Override
    public void onSucceed(Object result) {
        station.setActiveGrant((ActiveGrant) result);
    }
}
