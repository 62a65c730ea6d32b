package xyz.calretra.amps.ad.nativead;

import java.util.List;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSNativeLoadEventListener {
    /** The loaded ads, each an {@link xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo}. */
    void onAmpsAdLoad(List adList);

    void onAmpsAdFailed(AMPSError ampsError);
}
