package request;

/**
 * Generic keyed store on the server: the time zone of the do-not-disturb times (hours, DST
 * seconds).
 */
public class SetTimeZoneRequest extends BaseRequest {

    public SetTimeZoneRequest(int timeZone, int hourDst) {
        super("SetDisturbTimeZone", "/store/set/disturbTimeZone");
        put("timeZone", timeZone);
        put("hourDst", hourDst);
    }
}
