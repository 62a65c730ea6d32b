package ad.util;

import android.app.Activity;
import android.content.Context;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;

/**
 * The context the ad code works in: the host application and its activity in front.
 */
public class AppContext {

    public static Context getContext() {
        return ZendevoApplication.getInstance();
    }

    public static Activity getCurrentActivity() {
        return ActivityStack.currentActivity;
    }
}
