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
    /**
     * Ads per type, each set ordered by AdComparator. All access goes through the synchronized
     * methods.
     */
    private final Map<String, TreeSet<RewardParams>> adsByKey = new HashMap<String, TreeSet<RewardParams>>();

    public synchronized RewardParams pollAd(String typeName) {
        long now = System.currentTimeMillis();
        TreeSet<RewardParams> typeSet = this.adsByKey.get(typeName);
        if (typeSet == null) {
            return null;
        }
        Iterator<RewardParams> it = typeSet.iterator();
        if (it.hasNext()) {
            com.android.volley.h_2.a(it.next());
            throw null;
        }
        return null;
    }

    public synchronized void addAd(String typeName, RewardParams ad) {
        TreeSet<RewardParams> typeSet = this.adsByKey.get(typeName);
        if (typeSet == null) {
            // The set for a type is created on first add. TreeSet treats entries that compare as 0
            // as duplicates and keeps only one.
            typeSet = new TreeSet<RewardParams>(new AdComparator());
            this.adsByKey.put(typeName, typeSet);
        }
        typeSet.add(ad);
    }

    public static class AdComparator implements Comparator<RewardParams> {
        @Override
        public int compare(RewardParams ad1, RewardParams ad2) {
            com.android.volley.h_2.a(ad1);
            com.android.volley.h_2.a(ad2);
            throw null;
        }
    }
}
