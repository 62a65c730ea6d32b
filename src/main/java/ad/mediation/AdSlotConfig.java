/*
 * Holds one waterfall slot read from JSON, with defaults price 0, adnType 0 and period one hour;
 * WaterfallConfig fills in groupKey and timeoutMs afterwards.
 */
package ad.mediation;

import org.json.JSONObject;

// 瀑布流中单个广告位的配置。
public class AdSlotConfig {
    int priority;
    int period;
    int price;
    int timeoutMs;
    String groupKey;
    String codeId;
    int adnType;

    AdSlotConfig(int priority, JSONObject json) {
        this.priority = priority;
        this.price = json.optInt("price", 0);
        this.adnType = json.optInt("adnType", 0);
        this.period = json.optInt("period", 60 * 60 * 1000); // 60 min
        this.codeId = json.optString("codeId");
    }
}
