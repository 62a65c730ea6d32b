package sysmsg;

import android.app.Activity;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.HashMap;
import java.util.Map;

import app.util.CommonUtils;
import util.ActivityNavigator;

/**
 * Acts on a system message that carries a jump type: opens the cloud plans page of the device the
 * message is about (or the general plans page when the device isn't in the list).
 */
public class SysMessageActionHandler {

    /** source names the entry point for the plans page's statistics, e.g. "PlanPage_PV_8". */
    public static void handle(MessageSystem message, Activity activity, String source) {
        if (message == null || activity == null) {
            return;
        }
        Camera camera = CommonUtils.findDeviceByMac(message.getIpcMac());
        if (camera == null) {
            camera = CommonUtils.findDeviceByMac(message.getMac());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("redirectUrl", CommonUtils.getCloudServiceUrl(camera, source));
        ActivityNavigator.startActivity(activity, ThirdWebActivity.class, false, params);
    }
}
