/*
 * Holds one parsed ad creative inside an ad group. parse reads a JSON ad object into fields, picks
 * the creative URL, layout and render type by template type, and fills the tracker map; it stops
 * early with errorReason "no_url" when the URL is missing and the order type is not special.
 * Getters then derive display values such as the button title, aspect ratio, reward timing and
 * impression timing. getTrackingData and getAdParams build their payloads on first use and cache
 * them. Report and event flags are bit sets guarded by this object's lock, so each report type or
 * event is claimed once. setExtraData and resetExtraData copy bid data from a top item down to sub
 * items that share its time position.
 */
package ad.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.ads2.SdkSettings;
import ad.tracking.AdReporter;
import device.DeviceInfo;
import log.Logger2;
import common.ViewUtils;

/**
 * 广告项类，表示单个广告实例。
 * <p>每个 AdItem 对应一个具体的广告素材，包含广告的创意内容、展示配置、
 * 奖励设置、跟踪数据等。</p>
 */
public class AdItem {
    /**
     * Set once by the constructor; it appears in toString and is passed to the error reporter when
     * a reward ad is parsed.
     */
    private final int index;
    private int order = 0;
    private int orderItemType = 0;
    private int deliverType = 0;
    private int durationMs = 0;
    private String timePosition;
    private String clickThroughUrl;
    /**
     * -1 means parse found no usable impressionTime, so getImpressionTime falls back to the
     * billing points.
     */
    private int impressionTimeMs = -1;
    private int skipTimeMs = 0;
    /**
     * Billing point used before the first show. parse overwrites it from billingPoint "ap"
     * (seconds × 1000) only when impressionTime is absent.
     */
    private int billingApMs = 5000;
    private int billingCpMs = 0;
    /**
     * parse resets this from clickThroughType and may lower DEFAULT to UNKNOWN when no click URL
     * or html render type backs it.
     */
    private com.norvabex.sspsdk.constant.DownloadType clickThroughType = com.norvabex.sspsdk.constant.DownloadType.UNKNOWN;
    private int billingClickTimes = 0;
    private int layoutType = 0;
    private com.norvabex.sspsdk.constant.AdSlotType adType = com.norvabex.sspsdk.constant.AdSlotType.UNKNOW;
    private int creativeOrientation;
    private boolean isVideoAd = false;

    private String adnTokenKey;
    private String adnCodeId;
    private String adm;
    private int adnPriority = 1;
    private String templateType = "";
    private String creativeId;
    private JSONObject coupon;
    private int priIndustryId;
    private String albumId;
    private String tvId;
    private String playerLink;
    private String dspName;
    private String dspIcon;
    private long dspId = 0L;
    private String downloadPackageName;
    private String downloadDeepLink;
    private String creativeType;
    private String h265Url;
    /**
     * Cache for getTrackingData. It is filled only on a successful build, so a failed build is
     * retried on the next call.
     */
    private String tunnelData;

    private int lastClickPoint;
    private String adPbCustomInfo = "";
    private String exitDialogTitle = "";
    private String clickCountDownTitle = "";
    private String rewardedCloseTitle = "";
    private String rewardTitle = "";
    private String lpSdkUrl = "";
    private String autoOpenUrl;
    private String impressionId;
    private int downloadToolType = 0;
    private int firstDownloadType = 0;
    private String orderItemId;
    private int iltst = 0;
    private int taskCountdown = -1;
    private JSONObject taskConfig;
    private String adExtras = "";
    /**
     * Keyed by TrackingEvent name. Read by getTransparentEventUrl and by the startUrl entry in
     * getAdParams.
     */
    private Map transparentEventUrls;

    private int rewardAmount = 0;

    private int extraRewardType = 0;

    private int extraRewardCount = 0;

    private String appName = "";
    private String appIcon = "";
    private JSONObject appInfo;
    private String renderType;

    private String creativeUrl = "";

    /**
     * Null until parse reads it. parse replaces a null value with an empty object once the URL
     * check passes; an item that returned with "no_url" can keep null.
     */
    private JSONObject creativeObject = null;
    /**
     * Tracker name to tracker. Values may be null (parse stores the "rwp" entry even without gcp
     * params), so readers skip or return null for those.
     */
    private final Map thirdPartyTrackers = new HashMap();
    /**
     * Atomic so setPageCount can be called from any thread; getReportExtra appends its current
     * value for CLOSE reports.
     */
    private final AtomicInteger pageCount = new AtomicInteger(0);
    private final AdGroup adGroup;
    private final boolean isSubItem;

    private String rewardMsg;

    private int[] videoTimeoutConfig;
    private int[] trackingTimeouts;
    private int needShowAppInfo = 0;

    private int downloadShowDialog = 0;
    private String errorReason = "";
    /**
     * One bit per ReportType ordinal, set by markTrackedOnce.
     */
    private long trackedFlags = 0L;
    /**
     * One bit per TrackingEvent mask, set by markEventSent and tested by isImpressionSent.
     */
    private long sentEvents = 0L;
    private long lastTouchTime = 0L;
    /**
     * ConcurrentHashMap rejects null values, so setAttribute and setAttributes remove the key when
     * given null.
     */
    private final Map attributes = new ConcurrentHashMap();
    /**
     * Defaults to not skippable for the QC app id; setSkippable can override it later.
     */
    private boolean skippable = !SdkSettings.isQcAppId();
    private int actionType = 0;
    private int rewardTiming;
    private int clickRewardTiming;
    private int rewardPopStyle = 0;
    private int webViewInterceptType = 0;
    private int displayStatus = 0;
    private String trackingExtInfo = "";
    private String price = "";
    private boolean priceValid = true;
    /**
     * Long.MAX_VALUE keeps an unparsed item valid. parse sets it to the parse time plus validTime
     * seconds.
     */
    private long validUntil = Long.MAX_VALUE;
    private int miniDramaType = 0;
    private int fling = 0;
    private JSONObject rscConfig;
    private Map trackingHeaders;
    private int showCount = 0;
    private boolean retried = false;
    private final AdConfig adConfig = new AdConfig();
    private Map extraData;
    /**
     * Built on the first getAdParams call; later field changes do not reach the cached map.
     */
    private Map adParams;
    /**
     * Result of the first getActRule call that produces a value; later calls return it whatever
     * type they pass.
     */
    private Integer cachedRule = null;
    private int verifyByServer;
    private int verifyAdvanceTime;

    /**
     * trackingTimeouts given here is replaced by the parsed array once parse reaches that field.
     */
    AdItem(int index, AdGroup adGroup, boolean isSubItem, int[] trackingTimeouts) {
        this.index = index;
        this.adGroup = adGroup;
        this.isSubItem = isSubItem;
        this.trackingTimeouts = trackingTimeouts;
        // The slot type must come from the group's response here, before parse runs, because parse
        // checks for REWARD at its end. With no response, adType stays UNKNOW.
        final AdResponse parentGroup = adGroup.getResponse();
        if (null != parentGroup) {
            adType = parentGroup.getSlotType();
        }
    }

    /**
     * 随机数种子：优先使用应用名，否则使用创意 ID
     */
    private String getSeed() {
        // Each seeded Random below uses this value's hashCode, so one ad gets the same "random"
        // values on every call.
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        return creativeId;
    }

    void addCupidTracking(JSONObject cupidTrackingConfig, Map tagParams) {
        // The "w" value becomes this item's time position, replacing any value set by parse.
        timePosition = cupidTrackingConfig.optString("w");
        Map trackers = this.thirdPartyTrackers;
        AdTracker tracker = new AdTracker();
        tracker.events.add(com.norvabex.sspsdk.app.ads.report.TrackingEvent.TRACKING_IMPRESSION.getName());
        // tagParams are added after the config entries, so on a shared key the tag value wins.
        tracker.params = ViewUtils.toMap(cupidTrackingConfig);
        ((HashMap) tracker.params).putAll(tagParams);
        // Stored under the same name parse uses, so it replaces any tracker parsed there.
        trackers.put("cupidTracking", tracker);
    }

    public AdGroup getAdGroup() {
        return adGroup;
    }

    public List getGroupItems() {
        return adGroup.subItems;
    }

    public int getOrder() {
        return order;
    }

    public String getDspName() {
        return dspName;
    }

    public String getDspIcon() {
        return dspIcon;
    }

    public Long getDspId() {
        return dspId;
    }

    public String getCreativeUrl() {
        return creativeUrl;
    }

    public AdResponse getAdResponse() {
        return adGroup != null ? adGroup.response : null;
    }

    public boolean isSubItem() {
        return isSubItem;
    }

    public String getTimePosition() {
        return timePosition;
    }

    String getTrackingExtInfo() {
        return trackingExtInfo;
    }

    /**
     * 由广告组序号、本广告及组内各广告的 timePosition 组成的 key
     */
    public String getOrderKey() {
        // Example: sequence 2, own position "15,30", group items "15,30" and "45" give
        // "2:1530:1530|45". With no items the key ends in "2:1530:".
        int sequence = adGroup.getSequence();
        String itemKeys = "";
        String orderKey = sequence + ":" + timePosition.replaceAll(",", "") + ":";
        List itemKeyList = new ArrayList();
        // This reads adGroup.items, not the subItems list returned by getGroupItems.
        List groupItems = adGroup.items;
        if (null != groupItems && !groupItems.isEmpty()) {
            for (Object item : groupItems) {
                AdItem adItem = (AdItem) item;
                itemKeyList.add(adItem.timePosition.replaceAll(",", ""));
            }
        }

        if (!itemKeyList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            int size = itemKeyList.size();
            for (int i = 0; i < size; i++) {
                builder.append((String) itemKeyList.get(i));
                if (i != size - 1) {
                    builder.append("|");
                }
            }
            itemKeys = builder.toString();
        }

        return orderKey + itemKeys;
    }

    public String getPlayerLink() {
        return playerLink;
    }

    /**
     * 生成广告透传数据，生成成功后缓存。
     */
    public String getTrackingData() {
        // Returns the cached payload when present, so trackers or fields changed after the first
        // success are not reflected.
        if (!com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(tunnelData)) {
            return tunnelData;
        }

        JSONStringer params = new JSONStringer();
        try {
            params.object();
            if (!TextUtils.isEmpty(trackingExtInfo)) {
                params.key("trackingExtInfo").value(trackingExtInfo);
            }

            if (isMiniDrama()) {
                params.key("impression_id").value(impressionId);

                // Drama type 1 reports albumId; type 2 reports tvId under the same key.
                params.key("album_id").value(miniDramaType == 1 ? albumId : tvId);

                com.norvabex.sspsdk.app.ads.report.TrackingEvent conversion = com.norvabex.sspsdk.app.ads.report.TrackingEvent.TRACKING_CONVERSION;
                params.key(conversion.getName()).value(buildTrackingJson(conversion));
            } else {
                params.key("downloadToolType").value(downloadToolType);
                params.key("firstDownloadType").value(firstDownloadType);
                params.key("downloadPackageName").value(downloadPackageName);
                params.key("downloadDeepLink").value(downloadDeepLink);

                com.norvabex.sspsdk.app.ads.report.TrackingEvent download = com.norvabex.sspsdk.app.ads.report.TrackingEvent.TRACKING_DOWNLOAD;
                params.key(download.getName()).value(buildTrackingJson(download));
                com.norvabex.sspsdk.app.ads.report.TrackingEvent downloaded = com.norvabex.sspsdk.app.ads.report.TrackingEvent.TRACKING_DOWNLOADED;
                params.key(downloaded.getName()).value(buildTrackingJson(downloaded));
                com.norvabex.sspsdk.app.ads.report.TrackingEvent installed = com.norvabex.sspsdk.app.ads.report.TrackingEvent.TRACKING_INSTALLED;
                params.key(installed.getName()).value(buildTrackingJson(installed));
                // The pingback is built from this item's current state, so it reflects the fields
                // set by parse.
                params.key("pingback").value(AdReporter.buildPingback(this));
            }
            params.endObject();

            return tunnelData = params.toString();
        } catch (Exception e) {
            Logger2.error("iad_ad", "getAdTunnelData(): ", e);
            return "";
        }
    }

    public boolean isMiniDrama() {
        return miniDramaType == 1 || miniDramaType == 2;
    }

    /**
     * 创建广告平台上报结构
     */
    private JSONObject buildTrackingJson(com.norvabex.sspsdk.app.ads.report.TrackingEvent type) throws JSONException {
        final JSONObject trackingJson = new JSONObject();
        // Produces one key per tracker with a JSON array of that tracker's URLs for the event;
        // null trackers and trackers with no URLs are left out.
        for (Object item : thirdPartyTrackers.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            TrackingUrlSource trackingSource = (TrackingUrlSource) entry.getValue();
            if (null == trackingSource) {
                continue;
            }

            List trackingUrl = trackingSource.buildUrls(type, this);
            if (trackingUrl == null || trackingUrl.isEmpty()) {
                continue;
            }

            String trackingName = (String) entry.getKey();
            JSONArray trackingArray = null;
            try {
                if (!trackingUrl.isEmpty()) {
                    JSONArray urlArray = new JSONArray();
                    for (Object url : trackingUrl) {
                        urlArray.put((String) url);
                    }
                    trackingArray = urlArray;
                }
            } catch (Exception e) {
                Logger2.error("ssp_sdk", "generateJsonArray(): ", e);
            }

            // putOpt drops a null array, so a tracker whose array failed to build adds no key.
            trackingJson.putOpt(trackingName, trackingArray);
        }
        return trackingJson;
    }

    public float getAspectRatio() {
        int width = creativeObject.optInt("width", 0);
        int height = creativeObject.optInt("height", 0);
        // Example: 720 × 1280 gives 0.5625. Without both sizes, orientation 2 falls back to 9:16,
        // and any other orientation to 16:9.
        if (width > 0 && height > 0) {
            return width * 1.0F / height;
        }
        if (creativeOrientation == 2) {
            return 0.5625F;
        }
        return 1.7777778F;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public int[] getVideoTimeoutConfig() {
        return videoTimeoutConfig;
    }

    public boolean showDownloadDialog() {
        return downloadShowDialog == 1;
    }

    public String getAdExtras() {
        return adExtras;
    }

    public int getIndex() {
        return index;
    }

    public int getLastClickPoint() {
        return lastClickPoint;
    }

    public synchronized long getLastEventTime() {
        return lastTouchTime;
    }

    public synchronized void setLastEventTime(long lastTouchTime) {
        this.lastTouchTime = lastTouchTime;
    }

    public synchronized boolean isImpressionSent() {
        // The bit is set by markEventSent with TRACKING_IMPRESSION, so this turns true only after
        // that call has claimed the event.
        return (sentEvents & com.norvabex.sspsdk.app.ads.report.TrackingEvent.TRACKING_IMPRESSION.getMask()) != 0L;
    }

    public boolean isFling() {
        return fling == 1;
    }

    public String getUniqueKey() {
        String key = adGroup.getSequence() + "||" + dspId + "||" + orderItemId + "||" + creativeId + "||";
        // Example: sequence 3, dspId 1001, order item "oi", creative "c9", template "roll" give
        // "3||1001||oi||c9||roll". An empty template type uses the creative type.
        return key + (!com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(templateType) ? templateType : creativeType);
    }

    public int getRandomImpressionTime() {
        // nextInt(999) is 0..998, so the result runs from 10 to 9,980,010 in steps of 10,000; a
        // draw of 3 gives 30,010.
        return 10 + (new Random(getSeed().hashCode())).nextInt(999) * 10000;
    }

    public int getRandomSkipDuration() {
        // A fresh Random with the same seed draws a multiplier of 5..18. Example: impression time
        // 30,010 / 100 = 300, and a multiplier of 7 gives 2,100.
        return getRandomImpressionTime() / 100 * ((new Random(getSeed().hashCode())).nextInt(14) + 5);
    }

    public float getRatingScore() {
        // Gives one of 4.5, 4.6, 4.7, 4.8 or 4.9, fixed per seed.
        return new Random(getSeed().hashCode()).nextInt(5) / 10.0F + 4.5F;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getExtraRewardType() {
        return extraRewardType;
    }

    public int getExtraRewardCount() {
        return extraRewardCount;
    }

    public String getRenderType() {
        return renderType;
    }

    public String getAdm() {
        // Order item type 7 takes its markup from the response's token table by adnTokenKey, and
        // gives "" when there is no response.
        if (orderItemType == 7) {
            AdResponse response = getAdResponse();
            if (response != null) {
                return response.getAdnToken(adnTokenKey);
            }
            return "";
        }

        return adm;
    }

    public String getAdnCodeId() {
        return adnCodeId;
    }

    /**
     * 返回创意对象，为空时返回空 JSONObject
     */
    public JSONObject getMaterial() {
        // The empty object is new on each call, so writes to it are not kept.
        return creativeObject == null ? new JSONObject() : creativeObject;
    }

    public String getApkName() {
        return getMaterial().optString("apkName");
    }

    public String getAudioUrl() {
        return creativeObject.optString("audioUrl");
    }

    public String getCreativeId() {
        return creativeId;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean flag) {
        this.skippable = flag;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTvId() {
        return tvId;
    }

    public String getLpSdkUrl() {
        return lpSdkUrl;
    }

    public String getAdPbCustomInfo() {
        // Example: zone "z1", slot type value 5 and custom info "k:v;" give
        // "sspazId:z1;sspadt:5;k:v;".
        return "sspazId:" + adGroup.getAdZoneId() + ";sspadt:" + adType.getValue() + ";" + adPbCustomInfo;
    }

    public boolean isPriceValid() {
        return priceValid;
    }

    public int getIltst() {
        return iltst;
    }

    public int getTaskCountdown() {
        return taskCountdown;
    }

    public JSONObject getTaskConfig() {
        return taskConfig;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public boolean isValid() {
        // parse sets validUntil, so an item parsed without validTime expires 600 seconds later.
        return validUntil >= System.currentTimeMillis();
    }

    /**
     * 奖励时机与秒级时长取较小值
     */
    public int getMaxRewardTiming() {
        // Example: rewardTiming 30 and durationMs 15,000 give 15. Integer division drops partial
        // seconds.
        return Math.min(rewardTiming, durationMs / 1000);
    }

    public int getShowCount() {
        return showCount;
    }

    public void incrementShowCount() {
        showCount++;
    }

    public String getRewardMsg() {
        return rewardMsg;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public AdConfig getConfig() {
        return adConfig;
    }

    public String getActionTitle() {
        return adConfig.actionTitle;
    }

    public String getExitDialogTitle() {
        if (!TextUtils.isEmpty(adConfig.exitDialog.title)) {
            return adConfig.exitDialog.title;
        }
        return exitDialogTitle;
    }

    public String getRewardedCloseTitle() {
        if (!TextUtils.isEmpty(adConfig.rewardedCloseTitle)) {
            return adConfig.rewardedCloseTitle;
        }
        return rewardedCloseTitle;
    }

    public String getClickCountDownTitle() {
        if (!TextUtils.isEmpty(adConfig.clickCountDownTitle)) {
            return adConfig.clickCountDownTitle;
        }
        return clickCountDownTitle;
    }

    public int getRewardWaitTime() {
        // A server UI or act config supplies closeWaitTime. Without one, the parsed
        // clickRewardTiming defaults to -1, which makes the result -1.
        if (adConfig.hasServerConfig) {
            return Math.min(getMaxRewardTiming(), adConfig.closeWaitTime);
        }
        return Math.min(getMaxRewardTiming(), clickRewardTiming);
    }

    public boolean isRetried() {
        return this.retried;
    }

    public boolean isSpecialOrderType() {
        // These order types may parse without a creative URL, keep a DEFAULT click type with no
        // click URL, and get no reward pop style.
        return orderItemType == 4 || orderItemType == 8 || orderItemType == 7 || orderItemType == 5;
    }

    public void setPageCount(int pageCount) {
        this.pageCount.set(pageCount);
    }

    public int getPageCount() {
        return pageCount.get();
    }

    /**
     * 构建供 UI 层使用的广告参数，首次调用时生成并缓存。
     */
    public Map getAdParams() {
        // Built once; null fields such as a missing rewardMsg or cover URL are left out rather
        // than stored as empty.
        if (adParams == null) {
            HashMap params = new HashMap();
            params.put("impressionId", impressionId);

            String cover = getCoverUrl();
            if (!TextUtils.isEmpty(cover)) {
                params.put("coverUrl", cover);
            }
            params.put("price", price);

            if (rewardAmount > 0) {
                params.put("rewardAmount", "" + rewardAmount);
            }
            if (!TextUtils.isEmpty(rewardMsg)) {
                params.put("rewardMsg", rewardMsg);
            }
            // Creative details are exposed only when the response's ad info level is above 0.
            if (adGroup.response.getAdInfoLevel() > 0) {
                params.put("renderType", isVideoAd() ? "VIDEO" : "IMAGE");
                params.put("creativeUrl", creativeUrl);
                params.put("clickUrl", clickThroughUrl);
                params.put("apkName", creativeObject.optString("apkName"));
                params.put("title", creativeObject.optString("title"));
            }

            if (SdkSettings.isQcAppId()) {
                // Order item type 2 is the only type marked as not cacheable.
                params.put("canCache", orderItemType != 2 ? "1" : "0");
                params.put("adPbCustomInfo", getAdPbCustomInfo());
                params.put("orderItemType", orderItemType + "");
                if (extraRewardCount > 0) {
                    params.put("extraRewardCount", extraRewardCount + "");
                }
                String tunnel = adGroup.getTunnel();
                if (!TextUtils.isEmpty(tunnel)) {
                    params.put("tunnel", tunnel);
                }
                com.norvabex.sspsdk.app.ads.report.TrackingEvent startEvent = com.norvabex.sspsdk.app.ads.report.TrackingEvent.TRACKING_START;
                Object startUrl = transparentEventUrls != null ? transparentEventUrls.get(startEvent.getName()) : null;
                if (startUrl != null) {
                    params.put("startUrl", String.valueOf(startUrl));
                }
                AdResponse groupResponse = getAdResponse();
                if (groupResponse != null) {
                    if (!TextUtils.isEmpty(groupResponse.getNextRequestAds())) {
                        params.put("nextRequestAds", groupResponse.getNextRequestAds());
                    }
                    if (!TextUtils.isEmpty(groupResponse.getFirstAdIndex())) {
                        params.put("firstAdIndex", groupResponse.getFirstAdIndex());
                    }
                    if (!TextUtils.isEmpty(groupResponse.getAdInterval())) {
                        params.put("adInterval", groupResponse.getAdInterval());
                    }
                }
                JSONObject materialObject = getMaterial(); // getMaterial() 始终非空
                String futureTips = materialObject.optString("futureTips");
                if (!TextUtils.isEmpty(futureTips)) {
                    params.put("futureTips", futureTips);
                }
                String futureTipsTitle = materialObject.optString("futureTipsTitle");
                if (!TextUtils.isEmpty(futureTipsTitle)) {
                    params.put("futureTipsTitle", futureTipsTitle);
                }
                String futureTipsDuration = materialObject.optString("futureTipsDuration");
                if (!TextUtils.isEmpty(futureTipsDuration)) {
                    params.put("futureTipsDuration", futureTipsDuration);
                }
            }
            adParams = params;
        }
        return adParams;
    }

    public com.norvabex.sspsdk.constant.AdSlotType getAdType() {
        return adType;
    }

    public boolean isVideoAd() {
        // A video flag from parse is not enough on its own; the creative URL must also be
        // non-empty.
        return isVideoAd && !TextUtils.isEmpty(creativeUrl);
    }

    public String getCreativeType() {
        return creativeType;
    }

    public int getOrderItemType() {
        return orderItemType;
    }

    public boolean isRollAd() {
        // A roll ad is recognized either by its template type or by deliver type 6, so roll ads
        // whose template type is not "roll" still count.
        return "roll".equals(templateType) || 6 == deliverType;
    }

    public boolean isDefaultIndustryAd() {
        return com.norvabex.sspsdk.constant.DownloadType.DEFAULT.equals(clickThroughType) && priIndustryId == 3014;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public int getDuration() {
        return durationMs;
    }

    public int getWebViewInterceptType() {
        return webViewInterceptType;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }

    public int getSkipTime() {
        return skipTimeMs;
    }

    /**
     * 仅在尚未设置时长时生效
     */
    public void setDefaultDuration(int durationMs) {
        // Keeps a parsed duration. Only a zero or negative duration takes the default.
        if (this.durationMs <= 0) {
            this.durationMs = durationMs;
        }
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getCreativeOrientation() {
        return creativeOrientation;
    }

    public int getBillingClickTimes() {
        return billingClickTimes;
    }

    public List getTrackingUrls(String trackingEvent, com.norvabex.sspsdk.app.ads.report.TrackingEvent type) {
        // Names used by parse are "thirdParty", "cupidTracking", "adxTracking", "qilinTracking"
        // and "rwp". The result is null for an absent name or a null tracker.
        TrackingUrlSource urlSource = (TrackingUrlSource) thirdPartyTrackers.get(trackingEvent);
        if (urlSource != null) {
            return urlSource.buildUrls(type, this);
        }
        return null;
    }

    public Object getTransparentEventUrl(com.norvabex.sspsdk.app.ads.report.TrackingEvent type) {
        Map eventUrls = this.transparentEventUrls;
        if (eventUrls != null) {
            return eventUrls.get(type.getName());
        }
        return null;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public Double getPriceValue() {
        // Example: "12.5" gives 12.5. A null price or an unparseable one such as "" gives 0.0.
        String priceStr = price;
        double value;
        if (priceStr != null) {
            try {
                value = Double.parseDouble(priceStr);
            } catch (Exception e) {
                value = 0.0;
            }
        } else {
            value = 0.0;
        }
        return value;
    }

    public float getExtraPrice() {
        Map params = extraData;
        float value = 0.0F;
        if (params != null) {
            Object priceObj = params.get("price");
            if (priceObj != null) {
                // A stored Float is used as is; any other type goes through its string form, so a
                // Double 3.2 becomes 3.2f and "abc" stays 0.
                if (priceObj instanceof Float) {
                    value = (Float) priceObj;
                } else {
                    try {
                        value = Float.parseFloat(String.valueOf(priceObj));
                    } catch (Exception e) {
                        // 无法解析时按 0 处理
                    }
                }
            }
        }
        return value;
    }

    public int getDownloadToolType() {
        return downloadToolType;
    }

    public int getDownloadType() {
        // First download type 6 wins only when the package is already installed.
        if (firstDownloadType == 6 && com.norvabex.sspsdk.component.webview.WebViewUtils.hasPackage(downloadPackageName)) {
            return firstDownloadType;
        }
        int toolType = downloadToolType;
        // Tool types 0 and 1 shift up by one (0→1, 1→2); 2 and above pass through, and -1 becomes
        // 0.
        return toolType <= 1 ? toolType + 1 : toolType;
    }

    public Map getExtraData() {
        return extraData;
    }

    /**
     * 设置额外数据，并同步到时间点相同的子广告
     */
    public void setExtraData(Map params) {
        // Extra data marks the parsed price as no longer valid; resetExtraData restores validity.
        priceValid = false;
        extraData = params;

        if (!isSubItem && adGroup.subItems != null) {
            String timePosition = this.timePosition;
            if (timePosition != null) {
                // Only the part before the first comma is matched, so "15,30" matches sub items by
                // "15".
                int seperator = timePosition.indexOf(",");
                if (-1 != seperator) {
                    timePosition = timePosition.substring(0, seperator);
                }
            }
            for (Object item : adGroup.subItems) {
                AdItem subItem = (AdItem) item;
                // Matching uses contains, so a sub item at "150" also matches "15". Recursion
                // stops at sub items, which skip this block.
                if (subItem.timePosition != null && subItem.timePosition.contains(timePosition)) {
                    subItem.setExtraData(params);
                }
            }
        }
    }

    public void resetExtraData(Map params) {
        // Mirrors setExtraData, but marks the price valid and pushes the reset to the same
        // matching sub items.
        priceValid = true;
        extraData = params;

        if (!isSubItem && adGroup.subItems != null) {
            String timePosition = this.timePosition;
            if (timePosition != null) {
                int seperator = timePosition.indexOf(",");
                if (-1 != seperator) {
                    timePosition = timePosition.substring(0, seperator);
                }
            }
            for (Object item : adGroup.subItems) {
                AdItem subItem = (AdItem) item;
                if (subItem.timePosition != null && subItem.timePosition.contains(timePosition)) {
                    subItem.resetExtraData(params);
                }
            }
        }
    }

    public int getPriIndustryId() {
        return priIndustryId;
    }

    public JSONObject getAppInfo() {
        return appInfo;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public com.norvabex.sspsdk.constant.DownloadType getClickThroughType() {
        return clickThroughType;
    }

    public String getAutoOpenUrl() {
        return autoOpenUrl;
    }

    public int getWebAndAppInteractStatus() {
        return 0;
    }

    public String getTemplateType() {
        return templateType;
    }

    public JSONObject getCoupon() {
        return coupon;
    }

    public int getActionType() {
        return actionType;
    }

    public int getVerifyByServer() {
        return verifyByServer;
    }

    public int getVerifyAdvanceTime() {
        return verifyAdvanceTime;
    }

    public int[] getTrackingTimeouts() {
        return trackingTimeouts;
    }

    public int getRewardPopStyle() {
        // Special order types get style 0 whatever adConfigInfo set.
        return isSpecialOrderType() ? 0 : rewardPopStyle;
    }

    public int needDspIcon() {
        // The creative's needDspIcon wins; when it is absent, the default is 1, or 0 for the QC
        // app id.
        return creativeObject.optInt("needDspIcon", !SdkSettings.isQcAppId() ? 1 : 0);
    }

    public boolean hasAppInfo() {
        // Requires the server flag to be 1 and a non-empty app info object; parse already turns an
        // empty one into null.
        return (needShowAppInfo == 1 && appInfo != null && appInfo.length() > 0);
    }

    public String getCoverUrl() {
        // Uses the raw video flag, so a video creative with an empty URL still returns the
        // background image.
        if (isVideoAd) {
            return creativeObject.optString("background");
        }
        return creativeUrl;
    }

    public String getPlayUrl() {
        if (!TextUtils.isEmpty(h265Url)) {
            return h265Url;
        }
        return creativeUrl;
    }

    /**
     * 展示计费时间：优先使用 impressionTime，否则按是否已展示取计费点
     */
    public int getImpressionTime() {
        // Example: billingPoint {"ap":3,"cp":1} with no impressionTime gives 3000 before the first
        // show and 1000 after incrementShowCount.
        int impressionTime = this.impressionTimeMs;
        if (impressionTime >= 0) {
            return impressionTime;
        }
        if (showCount > 0) {
            return billingCpMs;
        }
        return billingApMs;
    }

    /**
     * 根据类型计算并缓存规则结果，未配置时为 -1
     */
    public synchronized Integer getActRule(int type) {
        Integer cached = cachedRule;
        if (cached != null) {
            return cached;
        }
        AdConfig config = adConfig;
        // Without act config the result is cached as -1. With it, types 1 to 4 pick their ratio
        // and cache 1 on a hit or 0 otherwise.
        if (config.hasActConfig) {
            if (type == 1) {
                cachedRule = ViewUtils.isHit(config.firstRatio) ? 1 : 0;
            } else if (type == 2) {
                cachedRule = ViewUtils.isHit(config.secondRatio) ? 1 : 0;
            } else if (type == 3) {
                cachedRule = ViewUtils.isHit(config.thirdRatio) ? 1 : 0;
            } else if (type == 4) {
                cachedRule = ViewUtils.isHit(config.fourthRatio) ? 1 : 0;
            }
        } else {
            cachedRule = -1;
        }
        // With act config but a type outside 1..4, nothing is cached, so this returns null and the
        // next call computes again.
        return cachedRule;
    }

    public Map getAttributes() {
        return attributes;
    }

    public Object getAttribute(com.norvabex.sspsdk.constant.AdAttribute key) {
        return attributes.get(key);
    }

    public void setAttribute(com.norvabex.sspsdk.constant.AdAttribute key, Object value) {
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    public void setAttributes(Map values) {
        // Entries with a null key are skipped; a null value removes that key instead of storing
        // it.
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            com.norvabex.sspsdk.constant.AdAttribute key = (com.norvabex.sspsdk.constant.AdAttribute) entry.getKey();
            Object value = entry.getValue();
            if (key == null) {
                continue;
            }
            if (value != null) {
                attributes.put(key, value);
                continue;
            }
            attributes.remove(key);
        }
    }

    public String getAttributeString(com.norvabex.sspsdk.constant.AdAttribute key) {
        Object value = attributes.get(key);
        // A missing attribute gives "" rather than "null".
        if (value == null) {
            return "";
        }
        if (value instanceof com.norvabex.sspsdk.constant.ClickArea) {
            return ((com.norvabex.sspsdk.constant.ClickArea) value).getValue();
        }
        // Click areas render via getValue(). All other values use String.valueOf.
        return String.valueOf(value);
    }

    public com.norvabex.sspsdk.constant.ClickArea getClickArea() {
        Object area = attributes.get(com.norvabex.sspsdk.constant.AdAttribute.KEY_CLICK_AREA);
        if (area == null) {
            return null;
        }
        // A value of another type under this key is treated as no click area.
        if (area instanceof com.norvabex.sspsdk.constant.ClickArea) {
            return (com.norvabex.sspsdk.constant.ClickArea) area;
        }
        return null;
    }

    /**
     * Example output: "pg:3;devm:1;" for a CLOSE report in dev mode. A CLICK report adds
     * "x:...;" only when a click area is stored.
     */
    public String getReportExtra(com.norvabex.sspsdk.app.ads.report.ReportType type) {
        StringBuilder builder = new StringBuilder();
        if (com.norvabex.sspsdk.app.ads.report.ReportType.CLICK.equals(type)) {
            com.norvabex.sspsdk.constant.ClickArea clickArea = getClickArea();
            if (clickArea != null) {
                builder.append("x:");
                builder.append(clickArea.getValue());
                builder.append(";");
            }
        } else if (com.norvabex.sspsdk.app.ads.report.ReportType.CLOSE.equals(type)) {
            builder.append("pg:");
            // The AtomicInteger is appended through its string form, which is its current value.
            builder.append(pageCount);
            builder.append(";");
        }
        if (DeviceInfo.getInstance().isDevMode()) {
            builder.append("devm:1;");
        }
        return builder.toString();
    }

    /**
     * 每种上报类型仅在首次调用时返回 true
     */
    public synchronized boolean markTrackedOnce(com.norvabex.sspsdk.app.ads.report.ReportType type) {
        long flags = trackedFlags;
        // Java masks a long shift count to six bits, so this scheme needs every ordinal below 64;
        // ordinal 64 would reuse bit 0.
        long bit = 1L << type.ordinal();
        boolean trackable = (flags & bit) == 0L;
        // The bit is set even when it was already set, so only the first caller per type gets
        // true.
        trackedFlags = flags | bit;

        return trackable;
    }

    /**
     * 事件仅在首次调用时返回 true
     */
    public synchronized boolean markEventSent(com.norvabex.sspsdk.app.ads.report.TrackingEvent type) {
        boolean firstTime = (sentEvents & type.getMask()) == 0L;
        // Masks of several events can share bits; any shared bit already set makes this return
        // false.
        sentEvents |= type.getMask();
        return firstTime;
    }

    /**
     * 配置标题
     */
    /** The creative's title. */
    public String getTitle() {
        return getMaterial().optString("title");
    }

    /** The creative's "clickDisabled" flag: 1 when the ad shows but takes no click action. */
    public boolean isClickDisabled() {
        return getMaterial().optInt("clickDisabled", 0) == 1;
    }

    // The task page's values from taskConfig (its keys are these names).
    public boolean isVip() {
        // A null task config means not VIP and gives the 0 or "" defaults below.
        return taskConfig != null && taskConfig.optInt("vip", 0) == 1;
    }

    /** 1 for the reward task shown as the task page's header. */
    public int getTaskType() {
        return taskConfig != null ? taskConfig.optInt("taskType", 0) : 0;
    }

    public int getRewardPercent() {
        return taskConfig != null ? taskConfig.optInt("rewardPercent", 0) : 0;
    }

    public String getLabel() {
        return taskConfig != null ? taskConfig.optString("label", "") : "";
    }

    public String getButtonTitle() {
        String buttonTitle;
        if (creativeObject != null) {
            String defaultTitle = creativeObject.optString("buttonTitle");
            //deeplink 且应用已安装时优先使用 dlButtonTitle
            if (com.norvabex.sspsdk.constant.DownloadType.DEEPLINK.equals(clickThroughType)
                    && com.norvabex.sspsdk.component.webview.WebViewUtils.hasPackage(creativeObject.optString("apkName"))) {
                buttonTitle = creativeObject.optString("dlButtonTitle");
                if (TextUtils.isEmpty(buttonTitle)) {
                    // With no dedicated deeplink title, the app name gets a fixed "go to" prefix,
                    // and the plain title is used only when the app name is empty.
                    if (!TextUtils.isEmpty(appName)) {
                        buttonTitle = "去" + appName;
                    } else {
                        buttonTitle = defaultTitle;
                    }
                }
            } else {
                buttonTitle = defaultTitle;
            }
        } else {
            buttonTitle = null;
        }

        if (com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(buttonTitle)) {
            // An empty title falls back to a fixed download label for direct downloads and a fixed
            // "learn more" label otherwise.
            buttonTitle = com.norvabex.sspsdk.constant.DownloadType.DIRECT_DOWNLOAD.equals(clickThroughType) ? "立即下载" : "了解详情";
        }

        return buttonTitle;
    }

    @Override
    public String toString() {
        return "{i=" + index + ", order=" + order + ", cid='" + creativeId + "'}";
    }

    public JSONObject getRSC() {
        return rscConfig;
    }

    public Map getTrackingHeaders() {
        return trackingHeaders;
    }

    void parse(JSONObject object) {
        // Fields are read in stages: identity and creative fields first, then the URL check, then
        // the rest, so an item that fails the check keeps defaults for all later fields.
        order = object.optInt("order");
        timePosition = object.optString("timePosition");
        orderItemType = object.optInt("orderItemType");
        deliverType = object.optInt("deliverType", 0);
        creativeId = object.optString("creativeId", "");
        templateType = object.optString("templateType");
        creativeType = object.optString("creativeType");
        orderItemId = object.optString("orderItemId", "");
        creativeObject = object.optJSONObject("creativeObject");
        object.optInt("guideShowDuration", 0);
        creativeOrientation = object.optInt("creativeOrientation", 1);
        adnTokenKey = object.optString("adnTokenKey");
        price = object.optString("price", "");
        adnPriority = object.optInt("adnPriority", 1);
        iltst = object.optInt("iltst", iltst);
        taskConfig = object.optJSONObject("taskConfig");
        taskCountdown = object.optInt("taskCountdown", taskCountdown);

        // 按模板类型解析创意地址与布局
        String url = "";
        if (creativeObject != null) {
            boolean fromVideoSource = creativeObject.optInt("videoSource") == 1;
            renderType = creativeObject.optString("renderType");
            // Interstitial matching uses contains, so any template type with "interstitial" in it
            // takes this branch.
            if (templateType != null && templateType.contains("interstitial")) {
                if (TextUtils.equals("video", renderType)) {
                    url = ViewUtils.getVideoUrl(creativeObject.optString("dynamicUrl"), fromVideoSource);
                    isVideoAd = true;
                } else if (TextUtils.equals("image", renderType)) {
                    url = creativeObject.optString("portraitUrl");
                } else {
                    url = "";
                }
                // Orientation 2 maps to layout 2 for images and 3 for video; other orientations
                // give 0 and 1. Banners use 5.
                layoutType = creativeOrientation != 2 ? 0 : 2;
            } else if ("mobile_flow_new".equals(templateType)) {
                renderType = "image";
                url = creativeObject.optString("url");
                layoutType = creativeOrientation != 2 ? 0 : 2;
            } else if ("roll".equals(templateType)) {
                renderType = "video";
                url = ViewUtils.getVideoUrl(creativeObject.optString("m400Url"), fromVideoSource);
                // The H.265 URL takes priority in getPlayUrl when non-empty.
                h265Url = ViewUtils.getVideoUrl(creativeObject.optString("gH265"), fromVideoSource);
                isVideoAd = true;
                layoutType = creativeOrientation == 2 ? 3 : 1;
            } else if ("common_pause".equals(templateType)) {
                url = creativeObject.optString("url");
                if (TextUtils.equals("image", renderType)) {
                    layoutType = creativeOrientation != 2 ? 0 : 2;
                } else if (TextUtils.equals("video", renderType)) {
                    url = ViewUtils.getVideoUrl(url, fromVideoSource);
                    isVideoAd = true;
                    layoutType = creativeOrientation == 2 ? 3 : 1;
                }
            } else if ("banner_pic".equals(templateType)) {
                renderType = "image";
                url = creativeObject.optString("url");
                layoutType = 5;
            } else {
                url = "";
            }
            creativeObject.toString();
        }
        if (!TextUtils.isEmpty(url)) {
            creativeUrl = url;
        } else if (!isSpecialOrderType()) {
            // Non-special types without a URL stop here with errorReason set. creativeObject can
            // stay null and no trackers are added.
            errorReason = "no_url";
            return;
        }

        if (creativeObject == null) {
            creativeObject = new JSONObject();
        }
        adPbCustomInfo = object.optString("adPbCustomInfo");
        lpSdkUrl = object.optString("lpSdkUrl", "");
        downloadToolType = object.optInt("downloadToolType", 0);
        firstDownloadType = object.optInt("firstDownloadType", 0);
        downloadPackageName = object.optString("downloadPackageName");
        downloadDeepLink = object.optString("downloadDeepLink");
        billingClickTimes = object.optInt("billingClickTimes");
        autoOpenUrl = object.optString("autoOpenUrl");
        dspName = object.optString("dspName");
        dspIcon = object.optString("dspIcon");
        dspId = object.optLong("dspId");
        adm = object.optString("adm");
        adnCodeId = object.optString("adnCodeId");
        actionType = object.optInt("actionType");
        miniDramaType = object.optInt("isMiniDrama", 0);
        // Example: validTime 120 makes the item expire two minutes after this parse; a missing
        // value gives 600 seconds.
        validUntil = System.currentTimeMillis() + object.optLong("validTime", 600L) * 1000L;
        transparentEventUrls = ViewUtils.toMap(object.optJSONObject("transparentEventUrls"));
        needShowAppInfo = object.optInt("needShowAppInfo", 0);
        downloadShowDialog = object.optInt("downloadShowDialog", 0);
        // Negative reward timing is raised to 0; a missing value gives 30 seconds.
        rewardTiming = Math.max(object.optInt("rewardTiming", 30), 0);
        clickRewardTiming = object.optInt("clickRewardTiming", -1);
        rewardAmount = object.optInt("rewardAmount", 0);
        extraRewardType = object.optInt("extraRewardType", 0);
        // A non-positive extra reward count also clears the extra reward type.
        if ((extraRewardCount = object.optInt("extraRewardCount", 0)) <= 0) {
            extraRewardType = 0;
        }
        exitDialogTitle = creativeObject.optString("exitDialogTitle", "");
        clickCountDownTitle = creativeObject.optString("clickCountDownTitle");
        rewardTitle = creativeObject.optString("rewardTitle");
        rewardedCloseTitle = creativeObject.optString("rewardedCloseTitle", "");
        rewardMsg = creativeObject.optString("rewardMsg");
        lastClickPoint = object.optInt("lastClickPoint", -1);
        priIndustryId = object.optInt("priIndustryId");
        albumId = object.optString("albumId");
        tvId = object.optString("tvId");
        playerLink = object.optString("playerLink");
        videoTimeoutConfig = ViewUtils.toIntArray(object.optJSONArray("videoPlayerTimeOutConfig"));
        trackingTimeouts = ViewUtils.toIntArray(object.optJSONArray("trackingTimeouts"));
        webViewInterceptType = object.optInt("mWebViewDownloadInterceptor", 0);
        impressionId = object.optString("impressionId", "");
        verifyByServer = object.optInt("verifyByServer", 0);
        verifyAdvanceTime = object.optInt("verifyAdvanceTime", 2000);
        trackingExtInfo = object.optString("trackingExtInfo", "");
        fling = object.optInt("fling", 0);
        rscConfig = object.optJSONObject("rsc");
        // A trailing ";" is ensured so the value can be joined to later key:value; segments.
        if (!TextUtils.isEmpty(trackingExtInfo) && !trackingExtInfo.endsWith(";")) {
            trackingExtInfo = trackingExtInfo + ";";
        }
        trackingHeaders = ViewUtils.toHeaderMap(object.optJSONObject("thirdHeader"));
        appName = creativeObject.optString("appName");
        // appName falls back to "account", and appIcon to "portrait", when the first key is empty.
        if (com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(appName)) {
            appName = creativeObject.optString("account");
        }
        appIcon = creativeObject.optString("appIcon");
        if (com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(appIcon)) {
            appIcon = creativeObject.optString("portrait");
        }
        String adConfigInfo = object.optString("adConfigInfo", "");
        if (!TextUtils.isEmpty(adConfigInfo)) {
            try {
                // A malformed adConfigInfo string is ignored and leaves rewardPopStyle at 0.
                rewardPopStyle = new JSONObject(adConfigInfo).optInt("rewardPopStyle", 0);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        JSONObject extras = object.optJSONObject("adExtras");
        if (extras != null) {
            JSONObject extraAppInfo = extras.optJSONObject("appInfo");
            appInfo = extraAppInfo;
            // An empty appInfo object becomes null so hasAppInfo treats it as absent.
            if (extraAppInfo != null && extraAppInfo.length() == 0) {
                appInfo = null;
            }
            adExtras = extras.toString();
        }
        clickThroughUrl = object.optString("clickThroughUrl");
        com.norvabex.sspsdk.constant.DownloadType type = clickThroughType = com.norvabex.sspsdk.constant.DownloadType.of(object.optString("clickThroughType", "0"));
        // A DEFAULT click type with no click URL, a non-special order type and a non-html render
        // becomes UNKNOWN.
        if (com.norvabex.sspsdk.constant.DownloadType.DEFAULT == type && !isSpecialOrderType() && clickThroughUrl.isEmpty()
                && !TextUtils.equals("html", renderType)) {
            clickThroughType = com.norvabex.sspsdk.constant.DownloadType.UNKNOWN;
        }
        // Duration arrives in seconds. A positive duration in the creative object overrides the
        // top-level one.
        durationMs = object.optInt("duration", 0) * 1000;
        if (creativeObject != null) {
            // 创意对象中的时长优先
            int creativeDuration = creativeObject.optInt("duration", -1);
            if (creativeDuration > 0) {
                durationMs = creativeDuration * 1000;
            }
        }
        // Skip time is also read in seconds and stored in milliseconds.
        skipTimeMs = object.optInt("skipTime", 0) * 1000;
        String impressionTime = object.optString("impressionTime");
        if (!com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(impressionTime)) {
            // 支持秒数或时长百分比
            try {
                // Duration must already be parsed here. Example: "5" gives 5000 ms; "50%" with a
                // 15,000 ms duration gives 7500. Negative or malformed values leave -1.
                if (!impressionTime.contains("%")) {
                    int seconds = Integer.parseInt(impressionTime);
                    if (seconds >= 0) {
                        impressionTimeMs = seconds * 1000;
                    }
                } else {
                    int percent = Integer.parseInt(impressionTime.replace("%", ""));
                    if (percent >= 0) {
                        impressionTimeMs = durationMs * percent / 100;
                    }
                }
            } catch (Exception e) {
                // 格式错误时保持默认值
            }
        } else {
            // Billing points are read only when impressionTime is absent; ap defaults to 5 s and
            // cp to 0 s.
            JSONObject billingPoint = object.optJSONObject("billingPoint");
            if (billingPoint != null) {
                billingApMs = billingPoint.optInt("ap", 5) * 1000;
                billingCpMs = billingPoint.optInt("cp", 0) * 1000;
            }
        }
        // The "thirdParty" tracker is added for every item that gets this far; the named ones
        // below only when the nested tracking object yields them.
        thirdPartyTrackers.put("thirdParty", new ThirdPartyTracking(object));
        JSONObject iqiyiTracking = object.optJSONObject("iqiyiTracking");
        if (iqiyiTracking != null) {
            AdTracker cupidTracking = TrackingParser.parse("cupidTracking", iqiyiTracking);
            if (cupidTracking != null) {
                thirdPartyTrackers.put("cupidTracking", cupidTracking);
            }
            AdTracker adxTracking = TrackingParser.parse("adxTracking", iqiyiTracking);
            if (adxTracking != null) {
                thirdPartyTrackers.put("adxTracking", adxTracking);
            }
            AdTracker qilinTracking = TrackingParser.parse("qilinTracking", iqiyiTracking);
            if (qilinTracking != null) {
                thirdPartyTrackers.put("qilinTracking", qilinTracking);
            }
        }
        Map trackers = thirdPartyTrackers;
        JSONObject gcp = object.optJSONObject("gcp");
        JSONObject gcpParam;
        GcpRequest gcpRequest;
        // A gcp block without a "param" object stores null under "rwp"; tracker readers skip null
        // values.
        if (gcp != null && (gcpParam = gcp.optJSONObject("param")) != null) {
            gcpRequest = new GcpRequest();
            gcpRequest.params = ViewUtils.toMap(gcpParam);
            gcpRequest.url = gcp.optString("url", null);
        } else {
            gcpRequest = null;
        }
        trackers.put("rwp", gcpRequest);
        object.optInt("clickPromotion", 0);
        JSONObject liveData = object.optJSONObject("liveData");
        if (liveData != null) {
            JSONObject liveCoupon = liveData.optJSONObject("coupon");
            coupon = liveCoupon;
            // An empty coupon object becomes null, matching the appInfo handling.
            if (liveCoupon != null && liveCoupon.length() == 0) {
                coupon = null;
            }
        }
        try {
            // A failure while parsing either config is swallowed, so adConfig may hold only what
            // parsed before the error.
            if (object.has("actConfig")) {
                adConfig.parseActConfig(object.optString("actConfig"));
            }
            if (object.has("uiConfig")) {
                adConfig.parseUiConfig(object.optString("uiConfig"));
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Reward ads pass verifyByServer, the custom info and creativeUrl on to the feedback
        // trail here. This must come after those fields are parsed.
        if (adType == com.norvabex.sspsdk.constant.AdSlotType.REWARD) {
            com.norvabex.sspsdk.feedback.ErrorReporter.getInstance().record(index, "verify:", verifyByServer, getAdPbCustomInfo(),
                    object.optJSONObject("transparentEventUrls"), creativeUrl);
        }
    }
}
