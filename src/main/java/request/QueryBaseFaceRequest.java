package request;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;

import org.json.JSONException;

import java.util.List;

/**
 * Keyed lists on the server: the faces of the family members the account registered. Result:
 * List<BaseFaceInfo>, each under the account's user id (as a face taken on the phone is kept).
 */
public class QueryBaseFaceRequest extends BaseRequest {

    public QueryBaseFaceRequest() {
        super("QueryBaseFaces", "/list/get/baseFace");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        List<BaseFaceInfo> faces = list(data, BaseFaceInfo.class);
        for (BaseFaceInfo face : faces) {
            face.setUserid(Account.getInstance().getUserId());
        }
        return faces;
    }
}
