// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not available here.
package com.beizi.fusion;

public interface AdListener {
    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdShown();

    void onAdTick(long millisUntilFinished);
}
