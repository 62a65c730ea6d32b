package request;

import com.zendevo.zendevo.entity.ActivityContent;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the activity centre entries. Result: List<ActivityContent>.
 */
public class ActivityListRequest extends BaseRequest {

    public ActivityListRequest() {
        super("GetActivityList", "/store/get/activityList");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(object(data).opt("list"), ActivityContent.class);
    }
}
