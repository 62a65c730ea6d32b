/*
 * Runnable queued by RewardVideoCallback.onSuccess that gives the loaded reward ad to that
 * callback's listener.
 */
package app.ads2;

import com.norvabex.sspsdk.IQyRewardVideoAd;

class RewardVideoLoadTask implements Runnable {
   final RewardVideoCallback callback;
   final IQyRewardVideoAd ad;

   RewardVideoLoadTask(RewardVideoCallback callback, IQyRewardVideoAd ad) {
      this.callback = callback;
      this.ad = ad;
   }

   @Override
   public void run() {
      this.callback.listener.onRewardVideoAdLoad(this.ad);
   }
}
