package ad.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of ads in an ad server response: its place in the response, the ad zone it fills,
 * the server's tunnel data for it, its ads and the sub-ads shown with them.
 */
public class AdGroup {
    public AdResponse response;
    public final List<AdItem> items = new ArrayList<>();
    public final List<AdItem> subItems = new ArrayList<>();
    private final int sequence;
    private final String adZoneId;
    private final String tunnel;

    public AdGroup(int sequence, String adZoneId, String tunnel) {
        this.sequence = sequence;
        this.adZoneId = adZoneId;
        this.tunnel = tunnel;
    }

    public AdResponse getResponse() {
        return response;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAdZoneId() {
        return adZoneId;
    }

    public String getTunnel() {
        return tunnel;
    }

    /**
     * The seconds the ads after the current one still take: their video lengths (type 2) or
     * their reward watch times (any other type). position is the current ad's 1-based place.
     */
    public int getExtraSeconds(int position, int type) {
        int seconds = 0;
        for (int i = Math.max(position, 0); i < items.size(); i++) {
            AdItem item = items.get(i);
            seconds += type == 2 ? item.getDuration() / 1000 : item.getMaxRewardTiming();
        }
        return seconds;
    }
}
