/*
 * Adapts AdResponseCallback to a full-screen ad listener. onSuccess casts the result to
 * IQyFullScreenAd and queues FullScreenAdLoadTask on ThreadPool. onError queues an anonymous task
 * that passes only the code and message on, so the listener never sees the AdResponse.
 */
package app.ads2;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyFullScreenAd;

import ad.model.AdResponse;

import thread.ThreadPool;

public class FullScreenAdCallback implements AdResponseCallback {
   final IQYNative.FullScreenAdListener listener;

   FullScreenAdCallback(IQYNative.FullScreenAdListener qYFullScreenAdListener) {
      this.listener = qYFullScreenAdListener;
   }

   @Override
   public void onSuccess(Object result) {
      // The cast throws ClassCastException if the loader reports any other type as the result.
      IQyFullScreenAd ad = (IQyFullScreenAd)result;
      ThreadPool.getInstance().execute(new FullScreenAdLoadTask(this, ad));
   }

   @Override
   public void onError(AdResponse response, int code, String message) {
      ThreadPool.getInstance().execute(new Runnable() {
         @Override
         public void run() {
            FullScreenAdCallback.this.listener.onError(code, message);
         }
      });
   }
}
