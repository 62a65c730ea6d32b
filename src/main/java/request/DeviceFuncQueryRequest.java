package request;

import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Generic keyed store on the server: the account's IoT devices and their functions (for rules
 * when {@code forRules}, the upload kind when {@code upload}). Result:
 * ArrayList<IOTDeviceFuncDetail>.
 */
public class DeviceFuncQueryRequest extends BaseRequest {

    public DeviceFuncQueryRequest(boolean forRules, boolean upload) {
        super("QueryDeviceFunctions", "/store/get/deviceFunctions");
        put("forRules", forRules);
        put("upload", upload);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new ArrayList<>(list(object(data).opt("list"), IOTDeviceFuncDetail.class));
    }
}
