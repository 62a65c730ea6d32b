package xyz.calretra.amps.model;

/**
 * What one channel adapter is told for a request: its own space id on the channel, the configured
 * ecpm for a plain load, and the number of ads wanted.
 */
public class AMPSAdapterModel {
    private final String spaceId;
    private final int ecpm;
    private final int adCount;

    public AMPSAdapterModel(String spaceId, int ecpm, int adCount) {
        this.spaceId = spaceId;
        this.ecpm = ecpm;
        this.adCount = adCount;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getAdCount() {
        return adCount;
    }
}
