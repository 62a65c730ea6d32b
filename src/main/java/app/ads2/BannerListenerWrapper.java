/*
 * Wraps a caller's banner listener so that both the loaded banner and any error reach it through a
 * task run by ThreadPool, rather than straight from the loader's callback. The controller argument
 * is not kept.
 */
package app.ads2;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyBanner;

import thread.ThreadPool;

class BannerListenerWrapper implements IQYNative.BannerAdListener {
   final IQYNative.BannerAdListener listener;

   BannerListenerWrapper(AdController controller, IQYNative.BannerAdListener listener) {
      this.listener = listener;
   }

   @Override
   public void onBannerAdLoad(IQyBanner banner) {
      ThreadPool.getInstance().execute(new BannerLoadTask(this, banner));
   }

   @Override
   public void onError(int code, String message) {
      ThreadPool.getInstance().execute(new BannerErrorTask(this, code, message));
   }
}
