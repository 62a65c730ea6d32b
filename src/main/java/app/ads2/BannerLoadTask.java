/*
 * Runnable that hands a loaded banner to the listener held by its BannerListenerWrapper; that
 * wrapper queues it on ThreadPool.
 */
package app.ads2;

import com.norvabex.sspsdk.IQyBanner;

class BannerLoadTask implements Runnable {
   final BannerListenerWrapper wrapper;
   final IQyBanner banner;

   BannerLoadTask(BannerListenerWrapper bannerListenerWrapper, IQyBanner banner) {
      this.wrapper = bannerListenerWrapper;
      this.banner = banner;
   }

   @Override
   public void run() {
      this.wrapper.listener.onBannerAdLoad(this.banner);
   }
}
