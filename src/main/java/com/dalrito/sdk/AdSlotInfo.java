/*
 * Holds one ad slot's settings copied from an AdRequest. While doing so it may replace the
 * request's code id with a locally configured one, so building a slot can change the request it
 * was given.
 */
package com.dalrito.sdk;

import android.text.TextUtils;

import com.dalrito.sdk.api.AdRequest;

import app.ads.AdLog;
import app.ads.LocalAdIdConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * 广告槽元信息
 */
public class AdSlotInfo implements Serializable {
    public AdRequest request;
    public int width;
    public int height;
    public int bidFloor;
    public int slotType;
    public Map<String, Object> extOptions;
    public boolean loaded;
    public long createTime;
    public String sessionId;
    public String localCodeId;
    public String adSource;
    public String adUrl;
    public String adTitle;
    public String adType;

    public AdSlotInfo() {

    }

    /**
     * The lookup uses the slot type, the express flag and the request's current code id. A
     * non-empty result that differs is written back into the request in place. The result is
     * returned even when empty, so localCodeId can be empty while the request keeps its own id.
     */
    public static String resolveLocalCodeId(AdRequest adRequest, int slotType) {
        String params = adRequest.getCodeId();
        Boolean isExpressAd = adRequest.getIsExpressAd() != null ? adRequest.getIsExpressAd() : null;
        String localCodeId = LocalAdIdConfig.getCodeId(slotType, isExpressAd, params);

        //判断是否有配置，有配置，则替换
        if (!TextUtils.isEmpty(localCodeId) && !TextUtils.equals(localCodeId, params)) {
            adRequest.setCodeId(localCodeId);
            AdLog.debug("LocalAdIdConfig slotType=" + slotType + " origin=" + params + " -> " + localCodeId);
        }

        return localCodeId;
    }

    public AdSlotInfo(AdRequest adRequest, int slotType) {
        // A null request leaves every field at its default, so request stays null and isExpressAd
        // returns false.
        if (null == adRequest) {
            return;
        }
        this.request = adRequest;
        this.slotType = slotType;

        // This runs before the size and floor are copied, and any code id change lands on the
        // request itself.
        this.localCodeId = resolveLocalCodeId(adRequest, slotType);
        this.width = adRequest.getWidth();
        this.height = adRequest.getHeight();
        this.bidFloor = adRequest.getBidFloor();
        this.extOptions = adRequest.getExtOption();
    }

    public boolean isExpressAd() {
        // A null express flag counts as false here.
        return request != null && Boolean.TRUE.equals(request.getIsExpressAd());
    }


}
