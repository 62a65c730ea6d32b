package request;

import com.zendevo.zendevo.entity.CurrentCloudServcer;

import org.json.JSONException;

/**
 * The cloud services in use on the account's devices. Result: List<CurrentCloudServcer>.
 */
public class QueryUserUsingServiceEntity extends BaseRequest {

    public QueryUserUsingServiceEntity() {
        super("QueryUserUsingService", "/cloud/service/user");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, CurrentCloudServcer.class);
    }
}
