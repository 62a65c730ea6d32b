package ads;

import com.dalrito.sdk.AdStatus;
import com.dalrito.sdk.BaseAd;

/**
 * The ad type of an express ad (drawn by the SDK rather than by the host): its slot type plus
 * EXPRESS_OFFSET, so a native express ad (slot type 1) is 101.
 */
public final class AdTypeHelper {
    public static final int EXPRESS_OFFSET = 100;

    private AdTypeHelper() {
    }

    public static boolean isExpress(BaseAd ad) {
        return ad != null && ad.adSlotInfo != null && ad.adSlotInfo.isExpressAd();
    }

    public static int getType(BaseAd ad) {
        return ad.adSlotInfo.slotType + EXPRESS_OFFSET;
    }

    /** Loaded, its ad still valid, and not yet shown to the end. */
    public static boolean isReady(BaseAd ad) {
        return ad != null && ad.status == AdStatus.AdStatusLoaded && ad.adInfo != null && ad.adInfo.isLoaded();
    }
}
