/*
 * Wraps one ad's JSON object from the ad server. The constructor reads the ids and the app, video,
 * mini program and slot sub-objects once into fields, while the other getters read the JSON again
 * on each call and fall back to the defaults written in them. parseList turns a response's ads
 * array into items and gives each the response's request id when it has none; AdConfigRequest then
 * fills an empty slot id the same way. The interaction object, or an empty one when it is missing,
 * backs all the template settings. requestId, slotId, showed and clicked are the only fields that
 * are not final.
 */
package com.sy.adsdk.core;

import android.text.TextUtils;

import com.sy.adsdk.api.internal.AdEventParamsProxy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the ad server returns it: what to show (texts, images, video), where a click goes
 * (landing page, deeplink, mini program, app download), the urls that count its exposure and
 * clicks, and the interaction settings of the templates (shake, slide, touch). Read from the
 * ad's JSON object; missing values take the defaults shown.
 */
public class AdItem {
    public static final int DEFAULT_SHAKE_TOUT = 5000;

    /** Click types: 1 landing page, 2 app download, 3 deeplink, 4 mini program. */
    public static final int CLICK_LANDING = 1;
    public static final int CLICK_DOWNLOAD = 2;
    public static final int CLICK_DEEPLINK = 3;
    public static final int CLICK_MINI_PROGRAM = 4;

    /**
     * Never null: a null input is replaced by an empty object, so each getter simply returns its
     * default.
     */
    public final JSONObject json;
    /**
     * Never null either; interactionInfo is the same object, and shakeConfig is its shake child,
     * null when absent.
     */
    private final JSONObject interaction;

    public final String adId;
    public String requestId;
    /**
     * Not final because parseList and AdConfigRequest fill these in when the ad's JSON leaves them
     * empty.
     */
    public String slotId;
    /**
     * Read from app.package_name; empty rather than null when there is no app object.
     */
    public final String packageName;
    /**
     * Kept as an int here and reported as text through newEventParams.
     */
    public final int adn;
    public final String videoUrl;
    /**
     * orientation defaults to 1, which counts as portrait; any other value, such as 2, gives
     * false.
     */
    public final boolean isPortrait;
    /**
     * videoInfo, miniProgramInfo, downloadInfo, complianceInfo and slotInfo are null when their
     * JSON part is missing, so callers check them before use.
     */
    public final VideoInfo videoInfo;
    public final MiniProgramInfo miniProgramInfo;
    public final DownloadInfo downloadInfo;
    public final AdComplianceInfo complianceInfo;
    public final JSONObject shakeConfig;
    public final JSONObject interactionInfo;
    public final SlotInfo slotInfo;
    public final int placement;
    public final int sceneType;

    /** Set once the exposure / the first click has been reported. */
    public volatile boolean showed;
    public volatile boolean clicked;

    public AdItem(JSONObject json) {
        // Replacing a null object here is what lets every later read skip its own null check.
        this.json = json == null ? new JSONObject() : json;
        JSONObject inter = this.json.optJSONObject("interaction");
        this.interaction = inter == null ? new JSONObject() : inter;
        this.interactionInfo = this.interaction;
        this.shakeConfig = this.interaction.optJSONObject("shake");
        this.adId = this.json.optString("ad_id");
        this.requestId = this.json.optString("request_id");
        this.slotId = this.json.optString("slot_id");
        // One app object feeds the package name, the download data and the compliance data, so
        // they are present or absent together.
        JSONObject app = this.json.optJSONObject("app");
        this.packageName = app == null ? "" : app.optString("package_name");
        this.downloadInfo = app == null ? null : new DownloadInfo(app);
        this.complianceInfo = app == null ? null : new AdComplianceInfo(app);
        this.adn = this.json.optInt("adn", 0);
        JSONObject video = this.json.optJSONObject("video");
        this.videoInfo = video == null ? null : new VideoInfo(video);
        // videoUrl is empty rather than null when there is no video.
        this.videoUrl = videoInfo == null ? "" : videoInfo.url;
        this.isPortrait = this.json.optInt("orientation", 1) == 1;
        JSONObject mini = this.json.optJSONObject("mini_program");
        this.miniProgramInfo = mini == null ? null : new MiniProgramInfo(mini);
        JSONObject slot = this.json.optJSONObject("slot");
        this.slotInfo = slot == null ? null : new SlotInfo(slot);
        this.placement = this.json.optInt("placement", 0);
        this.sceneType = this.json.optInt("scene_type", 0);
    }

    /** Parses the "ads" array of an ad response; entries that are not objects are skipped. */
    public static List<AdItem> parseList(JSONArray array, String requestId) {
        // A null array gives an empty list; items keep the order of the array.
        List<AdItem> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                AdItem item = new AdItem(o);
                // An ad's own request id wins; only an empty one takes the response's id.
                if (TextUtils.isEmpty(item.requestId)) {
                    item.requestId = requestId;
                }
                list.add(item);
            }
        }
        return list;
    }

    /** An ad can be shown and clicked only with an id. */
    public boolean isValid() {
        // An empty or missing ad_id makes the ad invalid.
        return !TextUtils.isEmpty(adId);
    }

    public String getId() {
        return adId;
    }

    public int getAdType() {
        return json.optInt("ad_type", 0);
    }

    public int getTemplateType() {
        return json.optInt("template", 0);
    }

    public int getClickType() {
        // A missing click_type means a landing page (1).
        return json.optInt("click_type", CLICK_LANDING);
    }

    public int getEcpm() {
        return json.optInt("ecpm", 0);
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("desc");
    }

    public String getIconUrl() {
        return json.optString("icon_url");
    }

    public String getLandingUrl() {
        return json.optString("landing_url");
    }

    public String getDeeplinkUrl() {
        return json.optString("deeplink_url");
    }

    public int getCountDown() {
        // Defaults to 5 when the ad sets none.
        return json.optInt("count_down", 5);
    }

    public boolean isDownloadAd() {
        // A download ad needs both click type 2 and an app object; click type 2 without an app
        // object gives false.
        return getClickType() == CLICK_DOWNLOAD && downloadInfo != null;
    }

    public boolean isVideo() {
        // A video object with an empty url does not count as video.
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.url);
    }

    public boolean isVideoAd() {
        return isVideo();
    }

    public VideoInfo getVideo() {
        return videoInfo;
    }

    public boolean isShakeIconHidden() {
        return isHideShakeIcon();
    }

    /** The first image of the ad, or null. */
    public AdImageInfo imageInfo() {
        // Builds the full image list on each call and keeps only its first entry.
        List<AdImageInfo> images = getImages();
        return images.isEmpty() ? null : images.get(0);
    }

    public AdImageInfo getImageSize() {
        return imageInfo();
    }

    public List<AdImageInfo> getImages() {
        List<AdImageInfo> list = new ArrayList<>();
        JSONArray arr = json.optJSONArray("images");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                // Non-object entries are skipped; a missing width or height becomes 0.
                JSONObject o = arr.optJSONObject(i);
                if (o != null) {
                    list.add(new AdImageInfo(o.optString("url"), o.optInt("width"), o.optInt("height")));
                }
            }
        }
        return list;
    }

    /** A free value from the ad's "ext" object, as text. */
    public String getExtra(String key, String defaultValue) {
        JSONObject ext = json.optJSONObject("ext");
        // The default comes back when ext or the key is missing; a present key returns its value
        // as text, so a number 3 comes back as "3".
        if (ext == null || !ext.has(key)) {
            return defaultValue;
        }
        return ext.optString(key, defaultValue);
    }

    /** The tracking urls of one kind ("imp", "click", "download_start", ...). */
    public List<String> getTrackUrls(String kind) {
        // Empty strings in the array are left out; a missing track object or kind gives an empty
        // list.
        List<String> list = new ArrayList<>();
        JSONObject track = json.optJSONObject("track");
        JSONArray arr = track == null ? null : track.optJSONArray(kind);
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                String url = arr.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
        }
        return list;
    }

    /** 0: counted when the view shows its ratio; 1: counted at once when shown. */
    public int getExposureType() {
        return json.optInt("exposure_type", 0);
    }

    public int getExposureMode() {
        return json.optInt("exposure_mode", 0);
    }

    /** How long the view must stay visible, in ms, before the exposure counts. */
    public long getExposureDuration() {
        // Defaults to 1000 ms when the ad sets nothing.
        return json.optLong("exposure_duration", 1000L);
    }

    /**
     * Same value as getExposureDuration.
     */
    public long getShowDuration() {
        return getExposureDuration();
    }

    /** The visible share of the view that counts as shown. */
    public float getShowPercent(float defaultValue) {
        // The caller supplies the default; a show_percent of 0.5 in the JSON gives 0.5f whatever
        // default is passed.
        return (float) json.optDouble("show_percent", defaultValue);
    }

    public float getShowRatio(float defaultValue) {
        return getShowPercent(defaultValue);
    }

    /** Event fields of this ad (ids, network, package) for a report. */
    public AdEventParamsProxy newEventParams() {
        // A new params object on each call; adn is turned into text, so 0 is sent as "0".
        AdEventParamsProxy params = new AdEventParamsProxy();
        params.adid = adId;
        params.requestId = requestId;
        params.slotId = slotId;
        params.adn = String.valueOf(adn);
        params.pkgname = packageName;
        return params;
    }

    /**
     * Each interaction flag from here on reads the interaction object on every call and uses the
     * default shown when its key is missing.
     */
    public boolean isAllowTouchClick() {
        return interaction.optBoolean("allow_touch_click", true);
    }

    public boolean isShakeNeedVibrator() {
        return interaction.optBoolean("shake_vibrate", true);
    }

    public boolean isHideShakeIcon() {
        return interaction.optBoolean("hide_shake_icon", false);
    }

    public boolean isDownloadNow() {
        return interaction.optBoolean("download_now", false);
    }

    public boolean isContainerClickable() {
        return interaction.optBoolean("container_clickable", true);
    }

    public boolean isAddEffect() {
        return interaction.optBoolean("add_effect", false);
    }

    public boolean isEffect() {
        return interaction.optBoolean("effect", false);
    }

    public boolean isDdpAllowed() {
        return interaction.optBoolean("ddp_allowed", true);
    }

    public boolean isAllowDeepLink() {
        return interaction.optBoolean("allow_deeplink", true);
    }

    public boolean isShowFeedback() {
        return interaction.optBoolean("show_feedback", true);
    }

    public boolean isShowImmediately() {
        return interaction.optBoolean("show_immediately", false);
    }

    public boolean isComplianceEnabled() {
        return interaction.optBoolean("compliance_enabled", true);
    }

    /**
     * The numeric settings fall back the same way, so a missing slide_min_distance reads as 60.
     */
    public int getSlideMinDistance() {
        return interaction.optInt("slide_min_distance", 60);
    }

    public int getInteractionTimeout() {
        return interaction.optInt("interaction_timeout", 0);
    }

    public int getIconOffsetX() {
        return interaction.optInt("icon_offset_x", 0);
    }

    public int getSlideSpeed() {
        return interaction.optInt("slide_speed", 0);
    }

    public int getSlideIconSize() {
        return interaction.optInt("slide_icon_size", 60);
    }

    public int getSlideIconBottomMargin() {
        return interaction.optInt("slide_icon_bottom_margin", 40);
    }

    public int getSlideHideOffset() {
        return interaction.optInt("slide_hide_offset", 0);
    }

    public int getSlideDirection() {
        return interaction.optInt("slide_direction", 0);
    }

    public int getSlideAngle() {
        return interaction.optInt("slide_angle", 45);
    }

    public int getShakeSwingAngle() {
        return interaction.optInt("shake_swing_angle", 30);
    }

    public int getShakeInterval() {
        return interaction.optInt("shake_interval", 500);
    }

    public int getShakeIconSize() {
        return interaction.optInt("shake_icon_size", 60);
    }

    public int getShakeIconOffsetY() {
        return interaction.optInt("shake_icon_offset_y", 0);
    }

    public int getShakeIconMoveDistance() {
        return interaction.optInt("shake_icon_move_distance", 10);
    }

    public int getShakeIconBottomMargin() {
        return interaction.optInt("shake_icon_bottom_margin", 40);
    }

    public int getShakeIconAnimDuration() {
        return interaction.optInt("shake_icon_anim_duration", 600);
    }

    public int getShakeDuration() {
        return interaction.optInt("shake_duration", 0);
    }

    public int getShakeDirection() {
        return interaction.optInt("shake_direction", 0);
    }

    public int getShakeCount() {
        return interaction.optInt("shake_count", 1);
    }

    public int getShakeAngle() {
        return interaction.optInt("shake_angle", 35);
    }

    /**
     * Read as a double, defaulting to 12.0.
     */
    public double getShakeAcceleration() {
        return interaction.optDouble("shake_acceleration", 12.0);
    }

    public String getShakeParamsExt() {
        return interaction.optString("shake_params_ext", "");
    }

    /** Interaction defaults of the templates when the ad carries none. */
    public static JSONObject getInteractionDefaults() {
        // Returns a new empty object on every call.
        return new JSONObject();
    }

    /** Shake strength the templates react to (1 light .. 3 strong). */
    public static int getShakeLevel() {
        // A fixed level of 2, whatever the ad's JSON holds.
        return 2;
    }

    @Override
    public String toString() {
        // Shows only the ids and click type, not the raw JSON.
        return "AdItem{adId=" + adId + ", requestId=" + requestId + ", slotId=" + slotId + ", clickType=" + getClickType() + "}";
    }

    /** The mini program a click opens. */
    public static final class MiniProgramInfo {
        public final String userName;
        public final String path;
        public final String type;

        MiniProgramInfo(JSONObject o) {
            userName = o.optString("user_name");
            path = o.optString("path");
            // type defaults to the text "0" when missing.
            type = o.optString("type", "0");
        }
    }

    /** The app a download ad installs. */
    public static final class DownloadInfo {
        public final String packageName;
        public final String downloadUrl;
        public final String appName;
        public final long size;

        /**
         * Reads the same app object as AdComplianceInfo; size is 0 when missing.
         */
        DownloadInfo(JSONObject app) {
            packageName = app.optString("package_name");
            downloadUrl = app.optString("download_url");
            appName = app.optString("app_name");
            size = app.optLong("size");
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
