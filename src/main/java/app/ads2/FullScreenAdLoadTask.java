/*
 * Runnable queued by FullScreenAdCallback.onSuccess; when ThreadPool runs it, it delivers the
 * loaded full-screen ad to that callback's listener.
 */
package app.ads2;

import com.norvabex.sspsdk.IQyFullScreenAd;

class FullScreenAdLoadTask implements Runnable {
    final FullScreenAdCallback callback;
    final IQyFullScreenAd ad;

    FullScreenAdLoadTask(FullScreenAdCallback fullScreenAdCallback, IQyFullScreenAd ad) {
        this.callback = fullScreenAdCallback;
        this.ad = ad;
    }

    @Override
    public void run() {
        this.callback.listener.onFullScreenAdLoad(this.ad);
    }
}
