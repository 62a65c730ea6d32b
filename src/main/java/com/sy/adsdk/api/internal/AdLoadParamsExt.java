package com.sy.adsdk.api.internal;

import com.sy.adsdk.api.SYAdLoadParams;

/**
 * The load parameters as the loaders see them: the host's SYAdLoadParams, the request id of this
 * load and the ad code chosen for it.
 */
public class AdLoadParamsExt {
    public SYAdLoadParams adConfig;
    public String requestId = "";
    public AdCodeConfig adCodeConfig;

    public AdLoadParamsExt(SYAdLoadParams adConfig, String requestId, AdCodeConfig adCodeConfig) {
        this.adConfig = adConfig;
        this.requestId = requestId == null ? "" : requestId;
        this.adCodeConfig = adCodeConfig;
    }

    public SYAdLoadParams getAdConfig() {
        return adConfig;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * The slot this load is for: the ad code's slot when one is chosen, else the host's slot id.
     */
    public String getSlotId() {
        if (adCodeConfig != null && adCodeConfig.slotId != null && adCodeConfig.slotId.length() > 0) {
            return adCodeConfig.slotId;
        }
        return adConfig == null ? "" : adConfig.getSlotId();
    }
}
