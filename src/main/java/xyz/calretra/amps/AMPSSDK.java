package xyz.calretra.amps;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Entry of the ad SDK: keeps the init config that the ad loaders and channel adapters read.
 */
public class AMPSSDK {
    private static volatile AMPSInitConfig sInitConfig;
    private static volatile Context sContext;

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            if (callback != null) {
                callback.failCallback(new AMPSError(AMPSErrorCode.ERROR_PARAMS, "context, config and app id are required"));
            }
            return;
        }
        sContext = context.getApplicationContext();
        sInitConfig = config;
        AMPSLogUtil.d("amps_log_tag", "AMPSSDK init appId=" + config.getAppId());
        if (callback != null) {
            callback.successCallback();
        }
    }

    public static boolean isInitialized() {
        return sInitConfig != null;
    }

    public static AMPSInitConfig getInitConfig() {
        return sInitConfig;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The SDK's ad server: the setting "zendevo.amps.url" (system property, else the environment
     * variable ZENDEVO_AMPS_URL); null when none is set.
     */
    public static String getServerUrl() {
        String url = System.getProperty("zendevo.amps.url");
        return url != null ? url : System.getenv("ZENDEVO_AMPS_URL");
    }

    /**
     * The reason a request cannot be served, or null when it may go to the channels.
     */
    public static AMPSError checkRequest(AMPSRequestParameters parameters) {
        if (!isInitialized()) {
            return new AMPSError(AMPSErrorCode.ERROR_NOT_INIT, "AMPSSDK is not initialized");
        }
        if (parameters == null || TextUtils.isEmpty(parameters.getSpaceId())) {
            return new AMPSError(AMPSErrorCode.ERROR_PARAMS, "space id is required");
        }
        return null;
    }
}
