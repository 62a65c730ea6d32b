package request;

/**
 * Generic keyed store on the server: keeps how long a gateway sounds its alarm, in seconds.
 */
public class SetAlarmDurationRequest extends BaseRequest {

    public SetAlarmDurationRequest(String ivid, int duration) {
        super("SetAlarmDuration", "/store/set/alarmDuration");
        put("ivid", ivid);
        put("duration", duration);
    }
}
