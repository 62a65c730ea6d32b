package app.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Code ids the host app sets locally to replace the ones in its ad requests, per slot type and
 * express flag; an entry for the request's own code id wins over one for the whole slot type.
 */
public final class LocalAdIdConfig {
    private static final Map<String, String> codeIds = new ConcurrentHashMap<>();

    private LocalAdIdConfig() {
    }

    /** originCodeId null sets the replacement for every request of the slot type. */
    public static void setCodeId(int slotType, Boolean isExpressAd, String originCodeId, String localCodeId) {
        String key = key(slotType, isExpressAd, originCodeId);
        if (localCodeId == null) {
            codeIds.remove(key);
        } else {
            codeIds.put(key, localCodeId);
        }
    }

    /** The replacement code id, or null when none is set. */
    public static String getCodeId(int slotType, Boolean isExpressAd, String originCodeId) {
        String id = originCodeId != null ? codeIds.get(key(slotType, isExpressAd, originCodeId)) : null;
        return id != null ? id : codeIds.get(key(slotType, isExpressAd, null));
    }

    private static String key(int slotType, Boolean isExpressAd, String originCodeId) {
        return slotType + "|" + Boolean.TRUE.equals(isExpressAd) + "|" + (originCodeId != null ? originCodeId : "*");
    }
}
