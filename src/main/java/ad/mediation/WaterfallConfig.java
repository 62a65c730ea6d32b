/*
 * Keeps the waterfall layout per scene as an ascending list of priority groups, each holding its
 * ad slots by descending price. The constructor restores the last layout from preferences and
 * updateConfig replaces it. Both go through parseWaterfall and swap the map under the instance
 * lock. getGroupFor is how WaterfallLoader walks a scene from one priority to the next.
 */
package ad.mediation;

import android.text.TextUtils;

import ad.storage.PrefStore;
import ad.util.AppContext;
import ad.util.Logger;
import common.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 按 scene 划分的，相同场景下不同 priority 的广告组，以及广告组内不同广告。
public class WaterfallConfig {
    private static volatile WaterfallConfig instance;

   public static WaterfallConfig getInstance() {
        if (instance == null) {
            synchronized (WaterfallConfig.class) {
                if (instance == null) {
                    instance = new WaterfallConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Ascending priority, so getGroupFor meets the lowest qualifying priority first.
     */
    private static final Comparator<PriorityGroup> priorityOrder = new Comparator<PriorityGroup>() {
        @Override
        public int compare(PriorityGroup a, PriorityGroup b) {
            return a.priority - b.priority;
        }
    };

    /**
     * Descending price, so the loader's price floor can stop at the first slot that is not above
     * it.
     */
    private static final Comparator<AdSlotConfig> priceOrder = new Comparator<AdSlotConfig>() {
        @Override
        public int compare(AdSlotConfig a, AdSlotConfig b) {
            return Integer.compare(b.price, a.price);
        }
    };

    /**
     * Immutable snapshot of one group; the slot list is copied, so later changes to the parser's
     * list do not show through.
     */
    public static final class PriorityGroup {
        public final int priority;
        public final List<AdSlotConfig> slots;

        public PriorityGroup(int priority, List<AdSlotConfig> slots) {
            this.priority = priority;
            this.slots = Collections.unmodifiableList(new ArrayList<>(slots));
        }
    }

    /**
     * Parses {scene: [group, …]}. Each group has an optional priority (default: its index), a
     * timeout (default 5000 ms) and a cids array of slot objects. Groups without a non-empty cids
     * array are skipped, and slots with an empty codeId are dropped. Any exception discards the
     * whole result as null.
     */
    private static Map<String, List<PriorityGroup>> parseWaterfall(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Map<String, List<PriorityGroup>> ret = new HashMap<>();
            JSONObject outerObject = new JSONObject(json);
            Iterator<String> keys = outerObject.keys();
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                JSONArray afArray = outerObject.optJSONArray(key);
                if (afArray == null) {
                    continue;
                }
                int length = afArray.length();
                if (length <= 0) {
                    continue;
                }
                ArrayList<PriorityGroup> groups = new ArrayList<>();
                int defaultPriority;
                int timeout;
                for (int i = 0; i < length; i++) {
                    JSONObject afObj = afArray.optJSONObject(i);
                    if (afObj == null) {
                        continue;
                    }
                    // Example: groups listed as [{cids…}, {priority: 0, cids…}] both get priority
                    // 0, and the stable sort keeps them in listed order.
                    defaultPriority = afObj.optInt("priority", i);
                    ArrayList<AdSlotConfig> adns = new ArrayList<>();
                    JSONArray adnArray = afObj.optJSONArray("cids");
                    timeout = afObj.optInt("timeout", 5_000);
                    if (adnArray == null) {
                        continue;
                    }
                    int adnLength = adnArray.length();
                    if (adnLength <= 0) {
                        continue;
                    }
                    for (int j = 0; j < adnLength; j++) {
                        JSONObject adnObj = adnArray.optJSONObject(j);
                        if (adnObj == null) {
                            continue;
                        }
                        AdSlotConfig config = new AdSlotConfig(defaultPriority, adnObj);
                        // Every slot learns its scene and its group's timeout, which is how long
                        // loadNativeAd and loadTemplateAd wait for it.
                        config.groupKey = key;
                        if (!TextUtils.isEmpty(config.codeId)) {
                            config.timeoutMs = timeout;
                            adns.add(config);
                        }
                    }

                    Collections.sort(adns, priceOrder);

                    // A group whose slots all lacked a codeId is still added, with an empty slot
                    // list.
                    groups.add(new PriorityGroup(defaultPriority, adns));
                }
                Collections.sort(groups, priorityOrder);
                ret.put(key, groups);
            }
            return ret;
        } catch (Exception e) {
            Logger.e("ssp_water", "parseConfig json error", e);
            return null;
        }
    }


    /**
     * Replaced as a whole and never edited, and read or written under this instance's lock; null
     * makes getGroupFor return null.
     */
    private Map<String, List<PriorityGroup>> groups;
    private String version;

    private WaterfallConfig() {
        loadCachedConfig();
    }

    private void loadCachedConfig() {
        String local = PrefStore.getInstance(AppContext.getContext()).getString("wadnc");
        // The cache has the form version||encoded JSON, as written by updateConfig; a value that
        // is too short or has no separator leaves the waterfall empty.
        if (local == null || local.length() < 3) {
            return;
        }
        int index = local.indexOf("||");
        if (index < 0) {
            return;
        }
        version = local.substring(0, index);
        String json = local.substring(index + 2);

        Map<String, List<PriorityGroup>> groups = parseWaterfall(ViewUtils.decode(json));
        synchronized (this) {
            this.groups = groups;
        }
    }

    // 返回该场景下优先级不小于 priority 的第一个广告组。
    public synchronized PriorityGroup getGroupFor(String scene, int priority) {
        Map<String, List<PriorityGroup>> groups = this.groups;
        if (groups == null) {
            return null;
        }

        List<PriorityGroup> sceneGroups = groups.get(scene);
        if (sceneGroups == null || sceneGroups.isEmpty()) {
            return null;
        }

        // Groups are sorted ascending, so the first match is the lowest priority at or above the
        // request. With groups at 0 and 2, asking for 1 returns the group at 2.
        for (PriorityGroup group : sceneGroups) {
            if (group.priority >= priority) {
                return group;
            }
        }

        return null;
    }

    // 更新瀑布流配置，并缓存到本地。
    public void updateConfig(String json) {
        // An empty config turns the waterfall off and blanks the cache, so it stays off after a
        // restart.
        if (TextUtils.isEmpty(json)) {
            PrefStore.getInstance(AppContext.getContext()).putString("wadnc", "");
            synchronized (this) {
                this.version = null;
                this.groups = null;
            }
            return;
        }
        // A digest equal to the current version means nothing changed, so no parse or write
        // happens.
        String version = ViewUtils.digest(json);
        if (TextUtils.equals(version, this.version)) {
            return;
        }
        this.version = version;
        Map<String, List<PriorityGroup>> groups = parseWaterfall(json);
        synchronized (this) {
            this.groups = groups;
        }
        // Written in the version||encoded JSON form that loadCachedConfig reads back.
        PrefStore.getInstance(AppContext.getContext()).putString("wadnc", this.version + "||" + ViewUtils.encode(json));
    }
}
