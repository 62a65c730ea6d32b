/*
 * Callbacks for an interstitial's caller: load success or failure, showing, dismissal, click, and
 * video start, end and skip.
 */
package xyz.calretra.amps.ad.interstitial;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSInterstitialLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError ampsError);

    void onAmpsAdShow();

    void onAmpsAdDismiss();

    void onAmpsAdClicked();

    void onAmpsVideoPlayStart();

    void onAmpsVideoPlayEnd();

    void onAmpsSkippedAd();
}
