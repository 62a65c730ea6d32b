package ad.model;

import com.norvabex.sspsdk.constant.AdSlotType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the ad server answered for one slot request: the slot, its ads (each an AdItem), whether
 * the answer came from the local cache, the paging hints for the next request, and the bidding
 * tokens of the ad networks (by key) for ads that an ad network serves.
 */
public class AdResponse {
    private final SlotInfo slotInfo;
    private final AdSlotType slotType;
    private final List ads;
    private final boolean fromCache;
    private final int adInfoLevel;
    private final String nextRequestAds;
    private final String firstAdIndex;
    private final String adInterval;
    private final Map<String, String> adnTokens;

    public AdResponse(SlotInfo slotInfo, AdSlotType slotType, List ads, boolean fromCache, int adInfoLevel,
                      String nextRequestAds, String firstAdIndex, String adInterval, Map<String, String> adnTokens) {
        this.slotInfo = slotInfo;
        this.slotType = slotType;
        this.ads = ads != null ? ads : Collections.emptyList();
        this.fromCache = fromCache;
        this.adInfoLevel = adInfoLevel;
        this.nextRequestAds = nextRequestAds;
        this.firstAdIndex = firstAdIndex;
        this.adInterval = adInterval;
        this.adnTokens = adnTokens != null ? adnTokens : Collections.<String, String>emptyMap();
    }

    public SlotInfo getSlotInfo() {
        return slotInfo;
    }

    public AdSlotType getSlotType() {
        return slotType;
    }

    /** The ads, each an {@link AdItem}. */
    public List getAds() {
        return ads;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /** Above 0, ad reports carry the creative's render details. */
    public int getAdInfoLevel() {
        return adInfoLevel;
    }

    public String getNextRequestAds() {
        return nextRequestAds;
    }

    public String getFirstAdIndex() {
        return firstAdIndex;
    }

    public String getAdInterval() {
        return adInterval;
    }

    /** The token under this key, or "" when there is none. */
    public String getAdnToken(String key) {
        String token = adnTokens.get(key);
        return token != null ? token : "";
    }

    /** The slot the response answers. */
    public static class SlotInfo {
        private final String slotId;

        public SlotInfo(String slotId) {
            this.slotId = slotId;
        }

        public String getSlotId() {
            return slotId;
        }
    }

    /**
     * Reads the ad server's answer to a slot request:
     * {"slotId", "adInfoLevel", "nextRequestAds", "firstAdIndex", "adInterval",
     * "adnTokens": {key: token}, "adGroups": [{"sequence", "adZoneId", "tunnel",
     * "ads": [ad...], "subAds": [ad...]}]}; each ad is read by AdItem's parser.
     */
    public static AdResponse parse(org.json.JSONObject json, AdSlotType slotType, boolean fromCache) {
        Map<String, String> tokens = new java.util.HashMap<>();
        org.json.JSONObject tokenObject = json.optJSONObject("adnTokens");
        if (tokenObject != null) {
            for (java.util.Iterator<String> keys = tokenObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                tokens.put(key, tokenObject.optString(key));
            }
        }
        List<AdItem> ads = new java.util.ArrayList<>();
        AdResponse response = new AdResponse(new SlotInfo(json.optString("slotId")), slotType, ads, fromCache,
                json.optInt("adInfoLevel"), json.optString("nextRequestAds"), json.optString("firstAdIndex"),
                json.optString("adInterval"), tokens);
        org.json.JSONArray groups = json.optJSONArray("adGroups");
        int index = 0;
        for (int g = 0; groups != null && g < groups.length(); g++) {
            org.json.JSONObject groupObject = groups.optJSONObject(g);
            if (groupObject == null) {
                continue;
            }
            AdGroup group = new AdGroup(groupObject.optInt("sequence", g), groupObject.optString("adZoneId"),
                    groupObject.optString("tunnel"));
            group.response = response;
            org.json.JSONArray items = groupObject.optJSONArray("ads");
            for (int i = 0; items != null && i < items.length(); i++) {
                org.json.JSONObject itemObject = items.optJSONObject(i);
                if (itemObject != null) {
                    AdItem item = new AdItem(index++, group, false, null);
                    item.parse(itemObject);
                    group.items.add(item);
                    ads.add(item);
                }
            }
            org.json.JSONArray subItems = groupObject.optJSONArray("subAds");
            for (int i = 0; subItems != null && i < subItems.length(); i++) {
                org.json.JSONObject itemObject = subItems.optJSONObject(i);
                if (itemObject != null) {
                    AdItem item = new AdItem(index++, group, true, null);
                    item.parse(itemObject);
                    group.subItems.add(item);
                }
            }
        }
        return response;
    }
}
