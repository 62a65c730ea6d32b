/*
 * Mutable record of event-reporting values for one ad: identifiers, package and install data,
 * click flags, numeric values and a free-form ext map. Each field is public and also has a getter
 * and setter, so code can fill it either way with the same effect. Object fields start as null and
 * numeric fields start at sentinels, so a reader can tell an unset value from a real one. No
 * setter validates its input.
 */
package com.sy.adsdk.api.internal;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

public final class AdEventParamsProxy {
    /**
     * Raw Map of extra key-value pairs. It stays null until putExt or setExt is called, and getExt
     * returns this same instance without copying it.
     */
    public Map ext;

    public String adCodeId;

    public String adn;

    public String api;

    public String appId;

    public String msg;

    public String adid;

    public String crequestId;

    public String requestId;

    public String pkgname;

    public String data;

    /**
     * Stays null until set. The setter keeps the given array reference, so later changes to that
     * array show through the getter.
     */
    public JSONArray installed;

    /**
     * Boxed Boolean, so null means unset while true and false are real values. Unboxing a null
     * into a boolean throws NullPointerException.
     */
    public Boolean fullClick;

    public Boolean blockClick;

    public String deep;

    public String slotId;

    /**
     * Integer.MIN_VALUE marks an unset code, which leaves 0 and negatives such as -1 free to be
     * real codes.
     */
    public int errorCode = Integer.MIN_VALUE;

    /**
     * -1 marks unset here and in ecpm, bidType and cost, so a stored -1 looks the same as no
     * value.
     */
    public int clickType = -1;

    public int ecpm = -1;

    public int bidType = -1;

    public long cost = -1;

    /**
     * Creates an insertion-ordered LinkedHashMap on first use, then stores the pair. A repeated
     * key replaces the old value but keeps its first position, e.g. putExt("a",1), putExt("b",2),
     * putExt("a",3) gives {a=3, b=2}.
     */
    public final void putExt(String key, Object value) {
        if (ext == null) {
            ext = new LinkedHashMap();
        }
        if (ext != null) {
            ext.put(key, value);
        }
    }

    public final Map<String, Object> getExt() {
        return ext;
    }

    /**
     * Replaces the whole map, including one that putExt created. Later putExt calls write into the
     * map passed here, and passing null makes the next putExt create a new map.
     */
    public final void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public final String getAdCodeId() {
        return adCodeId;
    }

    public final void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public final String getAdn() {
        return adn;
    }

    public final void setAdn(String adn) {
        this.adn = adn;
    }

    public final String getApi() {
        return api;
    }

    public final void setApi(String api) {
        this.api = api;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getAdid() {
        return adid;
    }

    public final void setAdid(String adid) {
        this.adid = adid;
    }

    public final String getCrequestId() {
        return crequestId;
    }

    public final void setCrequestId(String crequestId) {
        this.crequestId = crequestId;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final String getPkgname() {
        return pkgname;
    }

    public final void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final JSONArray getInstalled() {
        return installed;
    }

    public final void setInstalled(JSONArray installed) {
        this.installed = installed;
    }

    public final Boolean getFullClick() {
        return fullClick;
    }

    public final void setFullClick(Boolean fullClick) {
        this.fullClick = fullClick;
    }

    public final Boolean getBlockClick() {
        return blockClick;
    }

    public final void setBlockClick(Boolean blockClick) {
        this.blockClick = blockClick;
    }

    public final String getDeep() {
        return deep;
    }

    public final void setDeep(String deep) {
        this.deep = deep;
    }

    public final String getSlotId() {
        return slotId;
    }

    public final void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getClickType() {
        return clickType;
    }

    public final void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public final int getEcpm() {
        return ecpm;
    }

    public final void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public final int getBidType() {
        return bidType;
    }

    public final void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public final long getCost() {
        return cost;
    }

    public final void setCost(long cost) {
        this.cost = cost;
    }
}
