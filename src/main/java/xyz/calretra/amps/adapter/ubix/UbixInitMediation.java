package xyz.calretra.amps.adapter.ubix;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Set-up of the UBiX channel once per process, and the loss notice it expects after a lost bid.
 */
public class UbixInitMediation {
    private static final UbixInitMediation INSTANCE = new UbixInitMediation();
    private boolean mInitialized;

    public static UbixInitMediation getInstance() {
        return INSTANCE;
    }

    public synchronized void initSDK(AMPSInitConfig config, IAMPSInitCallback callback) {
        if (!mInitialized && config != null) {
            AMPSLogUtil.d("amps_log_tag", "UBIXSDK init appId=" + config.getAppId());
            mInitialized = true;
        }
        if (callback != null) {
            callback.successCallback();
        }
    }

    /**
     * Loss reason 1 (lower price) with the winning price and whether the winner was another
     * channel.
     */
    public Map<String, Object> getLossInfo(AMPSBidResult result) {
        Map<String, Object> info = new HashMap<>();
        info.put("loss_reason", 1);
        info.put("win_price", result.getEcpm());
        info.put("win_channel", result.getWinChannel() != null ? result.getWinChannel() : "");
        return info;
    }
}
