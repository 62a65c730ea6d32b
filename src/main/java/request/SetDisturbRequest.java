package request;

import com.zendevo.zendevo.entity.UserDisturbTimeInfo;

/**
 * Generic keyed store on the server: keeps the account's do-not-disturb times (read back by
 * ReportDisturbRequest).
 */
public class SetDisturbRequest extends BaseRequest {

    public SetDisturbRequest(UserDisturbTimeInfo info) {
        super("SetDisturbTime", "/store/set/disturb");
        put("id", info.id);
        put("startTime", info.startTime);
        put("endTime", info.endTime);
        put("isOpen", info.isOpen);
        put("exceptSwitch", info.exceptSwitch);
    }
}
