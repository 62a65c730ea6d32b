/*
 * Adapts AdResponseCallback to a reward video listener. onSuccess casts the result to
 * IQyRewardVideoAd and queues RewardVideoLoadTask on ThreadPool. onError queues an anonymous task
 * that forwards only the code and message, so the AdResponse is dropped.
 */
package app.ads2;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyRewardVideoAd;

import ad.model.AdResponse;

import thread.ThreadPool;

public class RewardVideoCallback implements AdResponseCallback {
   final IQYNative.RewardVideoAdListener listener;

   RewardVideoCallback(IQYNative.RewardVideoAdListener rewardVideoAdListener) {
      this.listener = rewardVideoAdListener;
   }

   @Override
   public void onSuccess(Object result) {
      // The cast throws ClassCastException if the loader reports any other type as the result.
      IQyRewardVideoAd ad = (IQyRewardVideoAd)result;
      ThreadPool.getInstance().execute(new RewardVideoLoadTask(this, ad));
   }

   @Override
   public void onError(AdResponse response, int code, String message) {
      ThreadPool.getInstance().execute(new Runnable() {
         @Override
         public void run() {
            RewardVideoCallback.this.listener.onError(code, message);
         }
      });
   }
}
