package request;

import com.zendevo.zendevo.entity.UserDisturbTimeInfo;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the account's do-not-disturb times. Result:
 * UserDisturbTimeInfo, null when never set.
 */
public class ReportDisturbRequest extends BaseRequest {

    public ReportDisturbRequest() {
        super("GetDisturbTime", "/store/get/disturb");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, UserDisturbTimeInfo.class);
    }
}
