/*
 * Receives a self-rendered adapter's results: the converted items of a plain load, a failure
 * outside bidding, and each item's show, click and dismiss.
 */
package xyz.calretra.amps.ad.unified.adapter;

import java.util.List;

import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.common.AMPSError;

public interface AMPSUnifiedNativeAdAdapterListener {
    void onAdLoad(List<AMPSUnifiedNativeItem> items);

    void onAdFailed(AMPSError error);

    void onAdShow(AMPSUnifiedNativeItem item);

    void onAdClicked(AMPSUnifiedNativeItem item);

    void onAdDismiss(AMPSUnifiedNativeItem item);
}
