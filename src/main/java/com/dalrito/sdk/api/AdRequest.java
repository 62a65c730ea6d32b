package com.dalrito.sdk.api;

import java.io.Serializable;
import java.util.Map;

/**
 * What the host app asks for when it loads an ad: the slot's code id, the wanted size in px, the
 * floor price, whether the ad is rendered by the SDK (express) and extra options sent along.
 */
public class AdRequest implements Serializable {
    private String codeId;
    private int width;
    private int height;
    private int bidFloor;
    private Boolean isExpressAd;
    private Map<String, Object> extOption;
    /** Share of the screen height an interstitial dialog takes. */
    private float interstitialDialogHeightRatio = 0.8F;

    public AdRequest(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public AdRequest setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public int getBidFloor() {
        return bidFloor;
    }

    public AdRequest setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
        return this;
    }

    public Boolean getIsExpressAd() {
        return isExpressAd;
    }

    public AdRequest setIsExpressAd(Boolean isExpressAd) {
        this.isExpressAd = isExpressAd;
        return this;
    }

    public Map<String, Object> getExtOption() {
        return extOption;
    }

    public AdRequest setExtOption(Map<String, Object> extOption) {
        this.extOption = extOption;
        return this;
    }

    public float getInterstitialDialogHeightRatio() {
        return interstitialDialogHeightRatio;
    }

    public AdRequest setInterstitialDialogHeightRatio(float ratio) {
        this.interstitialDialogHeightRatio = ratio;
        return this;
    }
}
