package com.sy.adsdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One SDK event for EventReporter: the known fields (timing, error, request, source of the ad)
 * plus free values from put. params() gives the map that is stored and uploaded, with the event's
 * id as "eventid"; "appid" groups the upload and falls back to the initialised app id.
 */
public class AnalyticsEvent {
    private String eventId = "";
    private String appId;
    /**
     * -1 marks the cost time as unset; params sends any value of 0 or more, so a cost of 0 is
     * still reported.
     */
    private long costTime = -1L;
    /**
     * 0 means no error: params leaves error_code out for it.
     */
    private int errorCode;
    private String errorMsg;
    private String url;
    private String requestParams;
    private String responseBody;
    private String placementId;
    private String requestId;
    /**
     * Only the length of this text ever reaches params, as "config_len"; the text itself is not
     * sent.
     */
    private String configData;
    private String sourceType;
    private String sourceTag;
    private String sourceId;
    /**
     * Insertion-ordered, so the extras keep the order in which put added them.
     */
    private final Map<String, Object> extras = new LinkedHashMap<>();

    /**
     * A null value is dropped, and a repeated key replaces the earlier value; returns this so
     * calls can be chained.
     */
    public AnalyticsEvent put(String key, Object value) {
        if (value != null) {
            extras.put(key, value);
        }
        return this;
    }

    /**
     * Builds a new map on every call, in a fixed key order: appid, eventid, ts, the known fields,
     * then the extras. Fields left unset are omitted, never sent as empty values.
     */
    public Map<String, Object> params() {
        Map<String, Object> map = new LinkedHashMap<>();
        String app = appId;
        // An app id set on the event wins; without one the initialised config's id is used, and
        // with neither "appid" is sent as an empty string.
        if (app == null && SYAdConfig.defaultConfig != null) {
            app = SYAdConfig.defaultConfig.getAppId();
        }
        map.put("appid", app == null ? "" : app);
        map.put("eventid", eventId);
        // Read on each call, so two calls to params, or a call from toString, give different
        // timestamps.
        map.put("ts", System.currentTimeMillis());
        if (costTime >= 0) {
            map.put("cost_time", costTime);
        }
        if (errorCode != 0) {
            map.put("error_code", errorCode);
        }
        putIf(map, "error_msg", errorMsg);
        putIf(map, "url", url);
        putIf(map, "req_params", requestParams);
        putIf(map, "resp_body", responseBody);
        putIf(map, "slotId", placementId);
        putIf(map, "request_id", requestId);
        if (configData != null) {
            map.put("config_len", configData.length());
        }
        putIf(map, "source_type", sourceType);
        putIf(map, "source_tag", sourceTag);
        putIf(map, "source_id", sourceId);
        // Extras go in last, so put("slotId", x) overrides the placement id set through
        // setPlacementId.
        map.putAll(extras);
        return map;
    }

    private static void putIf(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public String getEventId() { return eventId; }
    /**
     * Null becomes an empty string, so "eventid" is always present in params.
     */
    public void setEventId(String eventId) { this.eventId = eventId == null ? "" : eventId; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public long getCostTime() { return costTime; }
    public void setCostTime(long costTime) { this.costTime = costTime; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getRequestParams() { return requestParams; }
    public void setRequestParams(String requestParams) { this.requestParams = requestParams; }
    public String getResponseBody() { return responseBody; }
    public void setResponseBody(String responseBody) { this.responseBody = responseBody; }
    public String getPlacementId() { return placementId; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getConfigData() { return configData; }
    public void setConfigData(String configData) { this.configData = configData; }
    public String getSourceType() { return sourceType; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    public String getSourceTag() { return sourceTag; }
    public void setSourceTag(String sourceTag) { this.sourceTag = sourceTag; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }

    @Override
    public String toString() {
        // Builds the whole params map, app id fallback and fresh timestamp included.
        return "AnalyticsEvent(eventId=" + eventId + ", params=" + params() + ")";
    }
}
