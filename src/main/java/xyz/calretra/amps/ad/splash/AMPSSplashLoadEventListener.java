/*
 * Splash ad callbacks: loaded after render, failed, clicked, shown, and dismissed once its display
 * time ends.
 */
package xyz.calretra.amps.ad.splash;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSSplashLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError ampsError);

    void onAmpsAdClicked();

    void onAmpsAdShow();

    void onAmpsAdDismiss();
}
