package request;

import com.zendevo.zendevo.entity.SmartExecuteDayLogs;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Generic keyed store on the server: the log of the smart rules run, by day. Result:
 * ArrayList<SmartExecuteDayLogs>.
 */
public class SmartExecuteLogRequest extends BaseRequest {

    public SmartExecuteLogRequest() {
        super("GetSmartExecuteLog", "/store/get/smartLog");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new ArrayList<>(list(object(data).opt("list"), SmartExecuteDayLogs.class));
    }
}
