/*
 * Runnable that delivers a banner load error to the listener held by BannerListenerWrapper, which
 * queues it on ThreadPool.
 */
package app.ads2;

class BannerErrorTask implements Runnable {
   final BannerListenerWrapper wrapper;
   final int code;
   final String message;

   BannerErrorTask(BannerListenerWrapper bannerListenerWrapper, int code, String message) {
      this.wrapper = bannerListenerWrapper;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.wrapper.listener.onError(this.code, this.message);
   }
}
