package request;

/**
 * Generic keyed store on the server: marks a base station as set up.
 */
public class StationActiveRequest extends BaseRequest {

    public StationActiveRequest(String mac) {
        super("SetStationActive", "/store/set/stationActive");
        put("mac", mac);
    }
}
