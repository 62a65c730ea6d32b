package ad.mediation;

import thread.ThreadPool;

public class AdPreloader {
    public interface ErrorListener {
        void onError(int error, String msg);
    }
    private static volatile AdPreloader instance;

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    final AdCache cache = new AdCache();

    private AdPreloader() {
    }

    /** The best live ad the waterfalls have cached for slotType, taken out of the cache; or null. */
    public CachedAd pollAd(String slotType) {
        return cache.pollAd(slotType);
    }

    /**
     * Runs the waterfall for slotType on the default pool; a hit is cached for pollAd. The
     * listener gets error 3 "no water ad" whenever the waterfall finishes, including after a hit.
     */
    public void loadWaterfall(final String slotType, final ErrorListener listener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // No priority cap and a minimum price of 0, so every configured group may be tried
                // until one yields an ad.
                new WaterfallLoader(slotType, Integer.MAX_VALUE, 0).runWaterfall(new WaterfallLoader.WaterfallCallback() {
                    @Override
                    public void onAdLoaded(CachedAd ad) {
                        cache.addAd(slotType, ad);
                    }

                    @Override
                    public void onFinish() {
                        listener.onError(3, "no water ad");
                    }
                });
            }
        };
        ThreadPool.getInstance().execute(task);
    }
}
