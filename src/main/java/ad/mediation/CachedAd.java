package ad.mediation;

/**
 * An ad the waterfall loaded for a slot and keeps until it is used or its slot's period ends.
 */
public class CachedAd {
    final Object ad;
    final AdSlotConfig slot;
    final long loadTime;

    CachedAd(Object ad, AdSlotConfig slot, long loadTime) {
        this.ad = ad;
        this.slot = slot;
        this.loadTime = loadTime;
    }

    /** The network's ad: a QiNativeAd or a QiExpressAd. */
    public Object getAd() {
        return ad;
    }

    public int getPrice() {
        return slot.price;
    }

    public String getCodeId() {
        return slot.codeId;
    }

    boolean isExpired(long now) {
        return now - loadTime >= slot.period;
    }
}
