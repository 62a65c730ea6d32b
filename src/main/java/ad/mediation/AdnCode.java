/*
 * Holds one bidding code from the ADN config, with defaults for missing keys: plt 3, adnAdType 2,
 * adnType 4, adnAdDropNewUser "0" and an empty codeId.
 */
package ad.mediation;

import org.json.JSONObject;

public class AdnCode {
    int adnType;
    String codeId;
    /**
     * Bit mask matched against the slot-type bit in AdConfigManager.filterCodes; 3 matches every
     * slot type.
     */
    int platform = 3;
    int adnAdType;
    String adnAdDropNewUser;

    public AdnCode(JSONObject data) {
        platform = data.optInt("plt", 3);
        adnAdType = data.optInt("adnAdType", 2);
        adnType = data.optInt("adnType", 4);
        codeId = data.optString("codeId");
        adnAdDropNewUser = data.optString("adnAdDropNewUser", "0");
    }

    @Override
    public String toString() {
        return "AdnCode{"
                + "plt=" + platform
                + ", adnAdType=" + adnAdType
                + ", adnType=" + adnType
                + ", codeId='" + codeId + '\''
                + ", adnAdDropNewUser='" + adnAdDropNewUser + '\''
                + '}';
    }
}
