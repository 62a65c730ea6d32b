package request;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.AppVersionInfo;

/**
 * Generic keyed store on the server: the newest app version the account was told of. Puts it into
 * ActivityStack.appVersionInfo (null: no update) and, when there is one, ActivityStack.updateInfo
 * (never null: the screens read its fields).
 */
public class AppVersionRequest extends BaseRequest {

    public AppVersionRequest() {
        super("GetAppVersion", "/store/get/appVersion");
    }

    @Override
    public void onSucceed(Object result) {
        ActivityStack.appVersionInfo = entity(result, AppVersionInfo.class);
        if (ActivityStack.appVersionInfo != null) {
            ActivityStack.updateInfo = ActivityStack.appVersionInfo;
        }
    }
}
