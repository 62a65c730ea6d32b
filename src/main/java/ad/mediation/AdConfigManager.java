/*
 * Keeps the server's ADN code lists per scene and turns them into bidding tokens for ad requests.
 * The constructor restores the last config from preferences, and updateConfig parses a new one and
 * persists it with its digest. Both paths go through parseConfig, which swaps the lists in under
 * the lock and sets the loaded flag. buildTokens filters each slot's codes by ad type and new-user
 * setting, asks QiClientFactory for a token per code and groups the tokens by adnType.
 * getAdnAdType looks up a code's ad type in the same lists.
 */
package ad.mediation;

import android.text.TextUtils;
import android.util.Pair;

import ad.storage.PrefStore;
import ad.util.AppContext;
import ad.util.Logger;
import common.ViewUtils;
import com.norvabex.sspsdk.ad.SlotRequest;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ADN code lists for each scene and builds bidding tokens from them. The lists come from
 * the "ladnc" cache or from updateConfig.
 */
public class AdConfigManager {
    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to other
     * threads.
     */
    private static volatile AdConfigManager instance;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    // 是否已加载配置。
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    // Map 为 scene --> adnCode 集合。
    private final Map<String, List<AdnCode>> codesByKey = new ConcurrentHashMap<>();
    /**
     * Guards reads of a scene list against parseConfig replacing the whole map, so filterCodes and
     * getAdnAdType never see it half cleared.
     */
    private final byte[] lock = new byte[0];

    /**
     * Holds the digest of the config last parsed, or the version part of the cache; updateConfig
     * compares against it to skip a config it already has.
     */
    private String configVersion;


    private AdConfigManager() {
        loadCachedConfig();
    }

    /**
     * Returns a status with the tokens. It gives "not_open" before any config is parsed or when
     * there are no slots. It gives "has_token" with {scene: {adnType: tokens}}, plus the buyer id
     * under "ylh" when a filtered code has adnType 8. It gives "token_is_nil" when no slot
     * produced a token, and "token_error" if anything throws.
     */
    public Pair<String, JSONObject> buildTokens(List<SlotRequest> slots) {
        if (!loaded.get() || slots.isEmpty()) {
            return new Pair<>("not_open", null);
        }

        JSONObject tokens = new JSONObject();
        try {
            boolean hasToken = false;
            boolean hasGdt = false;
            for (SlotRequest slot : slots) {
                List<AdnCode> codes = filterCodes(slot);
                if (!hasGdt) {
                    for (AdnCode code : codes) {
                        // 存在 adnType 为 8 的广告位时附带 GDT buyerId
                        if (code.adnType == 8) {
                            hasGdt = true;
                            break;
                        }
                    }
                }
                Map<Integer, StringBuilder> tokenMap = buildTokenMap(codes);
                if (tokenMap == null || tokenMap.isEmpty()) {
                    continue;
                }

                JSONObject tokenJson = new JSONObject();
                // Example: two codes of adnType 4 give {"4": "c1:t1;c2:t2"} under this slot's
                // scene; a later slot with the same scene overwrites the entry.
                for (Integer adnType : tokenMap.keySet()) {
                    tokenJson.putOpt("" + adnType, tokenMap.get(adnType));
                    hasToken = true;
                }
                tokens.put(slot.scene, tokenJson);
            }
            if (hasGdt) {
                tokens.put("ylh", QiClientFactory.getGDTBuyerId());
            }
            if (hasToken) {
               return new Pair<>("has_token", tokens);
            }
            return new Pair<>("token_is_nil", null);
        } catch (Throwable e) {
        }
        return new Pair<>("token_error", null);
    }

    private List<AdnCode> filterCodes(SlotRequest scene) {
        // Maps the slot's adType to a bit that is tested against each code's plt mask: adType 1
        // gives 2, 2 gives 3, and any other value gives 1. With the default plt 3 every code
        // passes; plt 1 is dropped for adType 1, since 1 & 2 is 0.
        int slotAdType = scene.adType == 1 ? 2 :
                scene.adType == 2 ? 3 : 1;
        List<AdnCode> tokenCodes = new ArrayList<>();
        synchronized (lock) {
            List<AdnCode> allCodes = codesByKey.get(scene.scene);
            if (allCodes == null || allCodes.isEmpty()) {
                return tokenCodes;
            }
            for (int i = 0; i < allCodes.size(); i++) {
                AdnCode adn = allCodes.get(i);
                if ((adn.platform & slotAdType) == 0) {
                    continue;
                }

                if (scene.adnDropNewUser == null) {
                    tokenCodes.add(adn);
                    continue;
                }
                // A code is dropped only when the slot names a non-empty value for its adnType
                // that differs from the code's own adnAdDropNewUser; a missing or empty value
                // keeps the code.
                String dropNewUser = (String) scene.adnDropNewUser.get("" + adn.adnType);
                if (!TextUtils.isEmpty(dropNewUser) && !TextUtils.equals(dropNewUser, adn.adnAdDropNewUser)) {
                    continue;
                }
                tokenCodes.add(adn);
            }
        }
        return tokenCodes;
    }

    /*
     *  读取本地缓存的配置。
     */

    private void loadCachedConfig() {// 缓存格式为 version||data，长度小于3或不含||时直接返回
        // The version part is the digest written by updateConfig, so resending an unchanged
        // config is skipped after a restart.
        String siphon = PrefStore.getInstance(AppContext.getContext()).getString("ladnc");
        if(siphon == null || siphon.length() < 3) return;

        int splitIndex = siphon.indexOf("||");
        if(splitIndex < 0)return;

        try {
            // configVersion is assigned only after the data decodes and parses as JSON, so a
            // broken cache leaves it null and the next updateConfig is not skipped.
            String json = ViewUtils.decode(siphon.substring(splitIndex+2));
            JSONObject object = new JSONObject(json);
            configVersion = siphon.substring(0,splitIndex);

            parseConfig(object);
        }catch (Exception ex){
            Logger.e("ssp_sdk","UnionConfig(): ",ex);
        }
    }

    /**
     * Returns null for an empty list; otherwise maps each adnType to "codeId:encodedToken" entries
     * joined by ';'. Codes whose token comes back empty are left out, so the map may be empty.
     */
    private Map<Integer, StringBuilder> buildTokenMap(List<AdnCode> codes) {
        if (codes.size() <= 0) {
            return null;
        }
        Map<Integer, StringBuilder> tokenMap = new HashMap<>();
        for (AdnCode code : codes) {
            QiSlot slot = new QiSlot.Builder()
                    .adType(code.adnAdType)
                    .codeId(code.codeId)
                    .count(1)
                    .build();
            String token = QiClientFactory.getToken(AppContext.getContext(), code.adnType, slot);
            if (TextUtils.isEmpty(token)) {
                Logger.d("getToken(): token is null.");
                continue;
            }
            StringBuilder builder = tokenMap.get(code.adnType);
            if (builder == null) {
                builder = new StringBuilder();
            } else {
                builder.append(";");
            }
            builder.append(code.codeId).append(":").append(ViewUtils.encode(token));
            tokenMap.put(code.adnType, builder);
        }

        return tokenMap;
    }

    /**
     * Builds the new scene map fully before touching codesByKey, skipping scenes whose array is
     * missing or empty. Any exception while building is logged and leaves the previous lists and
     * the loaded flag as they were.
     */
    private void parseConfig(JSONObject codeJson) {
        try {
            ConcurrentHashMap<String, List<AdnCode>> tempMap = new ConcurrentHashMap<>();
            Iterator<String> scenes = codeJson.keys();
            while (scenes.hasNext()) {
                String scene = String.valueOf(scenes.next());
                JSONArray codeArray = codeJson.optJSONArray(scene);
                if (codeArray == null || codeArray.length() == 0) {
                    continue;
                }
                int length = codeArray.length();
                List<AdnCode> adnCodes = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject cObj = codeArray.optJSONObject(i);
                    adnCodes.add(new AdnCode(cObj));
                }
                tempMap.put(scene, adnCodes);
            }
            synchronized (lock) {
                // Clear and putAll run under the lock, so readers holding it see either the old
                // lists or the new ones, never a mix.
                codesByKey.clear();
                codesByKey.putAll(tempMap);
            }
            loaded.set(true);
        } catch (Exception e2) {
            Logger.e("ssp_sdk","parseConfig(): ",e2);
        }
    }

    /**
     * Searches the scene's list linearly by codeId and returns defaultCate when the scene is
     * unknown or no code matches. Closing the config does not clear the lists, so this still
     * answers afterwards.
     */
    public int getAdnAdType(String scene, String codeId, int defaultCate) {
        synchronized (lock) {
            List<AdnCode> codes = codesByKey.get(scene);

            if (codes != null) {
                for (int i = 0; i < codes.size(); i++) {
                    AdnCode code = codes.get(i);
                    if (TextUtils.equals(code.codeId, codeId)) {
                        return code.adnAdType;
                    }
                }

                return defaultCate;
            }
        }

        return defaultCate;
    }


    /**
     * An empty config closes bidding. The version is forgotten, and if a config was loaded the
     * flag drops and the cache is blanked, so the next start also stays closed. buildTokens then
     * returns "not_open".
     */
    public void updateConfig(String configJson) {
        if(TextUtils.isEmpty(configJson)) {
            Logger.d("adn updateConfig(): close.");
            configVersion = null;

            if (loaded.compareAndSet(true,false)){
                PrefStore.getInstance(AppContext.getContext()).putString("ladnc","");
            }
            return;
        }

        // Invalid JSON throws before configVersion moves, so the same string is parsed again when
        // it is resent.
        String md5Key = ViewUtils.digest(configJson);
        if(TextUtils.equals(md5Key, configVersion)){
            return;
        }

        try {
            JSONObject configObject = new JSONObject(configJson);
            configVersion = md5Key;
            parseConfig(configObject);
            // Stored as digest||encoded JSON, which loadCachedConfig splits at the first "||".
            PrefStore.getInstance(AppContext.getContext()).putString("ladnc",configVersion + "||"+ViewUtils.encode(configJson));
            
        } catch (JSONException e2) {
            Logger.e("ssp_sdk","updateConfig json error",e2);
        }
    }
}
