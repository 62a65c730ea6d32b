package request;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.AppVersionInfo;

/**
 * Generic keyed store on the server: the newest app version the account was told of. Puts it into
 * ActivityStack.updateInfo (null: no update).
 */
public class AppVersionRequest extends BaseRequest {

    public AppVersionRequest() {
        super("GetAppVersion", "/store/get/appVersion");
    }

    @Override
    public void onSucceed(Object result) {
        ActivityStack.updateInfo = entity(result, AppVersionInfo.class);
    }
}
