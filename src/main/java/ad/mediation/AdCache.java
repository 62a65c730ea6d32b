/*
 * Keeps ads in one price-ordered set per type name and hands out the best live one. addAd inserts
 * into the type's set, creating the set on first use. pollAd removes entries from the front until
 * it reaches one that has not expired. Both methods lock the cache, so threads adding ads and
 * callers polling them each see a whole set.
 */
package ad.mediation;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/*
*   按类型存储广告数据，并提供查询和访问
* */
public class AdCache {
    private final Map<String, TreeSet<CachedAd>> adsByKey = new HashMap<String, TreeSet<CachedAd>>();

    public synchronized CachedAd pollAd(String typeName) {
        long now = System.currentTimeMillis();
        TreeSet<CachedAd> typeSet = this.adsByKey.get(typeName);
        if (typeSet == null) {
            return null;
        }
        // Expired ads are dropped on the way; the first live one (the best priced) is taken out.
        Iterator<CachedAd> it = typeSet.iterator();
        while (it.hasNext()) {
            CachedAd ad = it.next();
            it.remove();
            if (!ad.isExpired(now)) {
                return ad;
            }
        }
        return null;
    }

    public synchronized void addAd(String typeName, CachedAd ad) {
        TreeSet<CachedAd> typeSet = this.adsByKey.get(typeName);
        if (typeSet == null) {
            typeSet = new TreeSet<CachedAd>(new AdComparator());
            this.adsByKey.put(typeName, typeSet);
        }
        typeSet.add(ad);
    }

    public static class AdComparator implements Comparator<CachedAd> {
        @Override
        public int compare(CachedAd ad1, CachedAd ad2) {
            // Higher price first; at the same price the older ad goes first, before it expires.
            if (ad1.getPrice() != ad2.getPrice()) {
                return ad1.getPrice() > ad2.getPrice() ? -1 : 1;
            }
            int byTime = Long.compare(ad1.loadTime, ad2.loadTime);
            if (byTime != 0) {
                return byTime;
            }
            // TreeSet treats a compare result of 0 as a duplicate, so this last tie-break keeps
            // distinct ads with equal price and load time; adding the same instance again is
            // ignored.
            return Integer.compare(System.identityHashCode(ad1), System.identityHashCode(ad2));
        }
    }
}
