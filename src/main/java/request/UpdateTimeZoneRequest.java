package request;

/**
 * Generic keyed store on the server: the account's time zone; TimeZoneRequest reads it back.
 */
public class UpdateTimeZoneRequest extends BaseRequest {

    public UpdateTimeZoneRequest(int timeZone, int timeOffset) {
        super("SetTimeZone", "/store/set/timeZone");
        put("timeZone", timeZone);
        put("timeOffset", timeOffset);
    }
}
