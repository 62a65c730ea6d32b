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
}
