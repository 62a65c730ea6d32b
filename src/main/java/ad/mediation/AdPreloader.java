package ad.mediation;

import ad.executor.ThreadPool;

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

    /**
     * Runs the waterfall for slotType on the default pool. The listener gets error 3 "no water ad"
     * whenever the waterfall finishes, including after a hit.
     */
    public void loadWaterfall(final String slotType, final ErrorListener listener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                cache.pollAd(slotType);

                // No priority cap and a minimum price of 0, so every configured group may be tried
                // until one yields an ad.
                new WaterfallLoader(slotType, Integer.MAX_VALUE, 0).runWaterfall(new WaterfallLoader.WaterfallCallback() {
                    @Override
                    public void onAdLoaded() {
                        cache.addAd(slotType, null);
                    }

                    @Override
                    public void onFinish() {
                        cache.pollAd(slotType);
                        listener.onError(3, "no water ad");
                    }
                });
            }
        };
        ThreadPool.getDefault().execute(task);
    }
}
