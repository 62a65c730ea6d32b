package com.sy.adsdk.api.internal;

/**
 * One ad code of a slot: which ad network (adn, 0 is the SDK's own server) serves it, under which
 * code, and the slot's frequency and bidding rules read from the remote config.
 */
public class AdCodeConfig {
    public int adn;
    public String adCode;
    public int adType;
    public String slotId = "";
    public boolean isBottom;
    public boolean isHeadBidding;
    public int bidType;
    public double sortPrice;
    public int impFreq;
    public int reqFreq;
    public long minReqInterval;
    public long exposeTime;
    public int impFreqByHour;
    public int impFreqByDay;
    public long minImpInterval;

    public AdCodeConfig(int adn, String adCode) {
        this.adn = adn;
        this.adCode = adCode;
    }

    public int getAdn() {
        return adn;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public String toString() {
        return "AdCodeConfig{adn=" + adn + ", adCode=" + adCode + ", adType=" + adType + ", slotId=" + slotId
                + ", sortPrice=" + sortPrice + ", headBidding=" + isHeadBidding + ", bottom=" + isBottom + "}";
    }
}
