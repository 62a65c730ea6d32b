package net;

import android.net.Uri;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.RegisterCountry;

import app.util.CommonUtils;

/**
 * Where the cloud lives: the API base URL of the current zone, the port handed to devices, and the
 * URLs of the H5 pages (legal texts, FAQ, store, traffic, cloud video).
 *
 * The base URL is a setting. By default it is the API host of the current zone (global "COM" or
 * domestic "CN"); the system property {@value #SERVER_PROPERTY} (or the environment variable
 * {@value #SERVER_ENV}), e.g. "http://127.0.0.1:8123", replaces it for every zone (for "CN" the
 * property {@value #SERVER_PROPERTY}.cn when set): it is read when this class loads and again on each
 * {@link #setZone}. H5 pages then live under "/h5" of that server.
 */
public class UrlBuilder {

    public static final String SERVER_PROPERTY = "zendevo.cloud.url";
    public static final String SERVER_ENV = "ZENDEVO_CLOUD_URL";

    private static final String COM_API = "https://api.camera-global.example";
    private static final String CN_API = "https://api.camera-cn.example";
    private static final String COM_WEB = "https://www.cloud-global.example";
    private static final String CN_WEB = "https://www.cloud-cn.example";

    /** Zone names, compared with {@code currentZone.equals(globalZone)}. */
    public static final String globalZone = "COM";
    public static final String domesticZone = "CN";

    public static String currentZone = globalZone;
    /** API base URL of the current zone (no trailing slash). */
    public static String baseUrl;
    /** Port of the API host, handed to devices with the host. */
    public static int port;
    /** H5 base URL of the current zone. */
    public static String webUrl;

    /** API base URLs per zone (the account is deleted on the server of its own zone). */
    public static String COM_URL;
    public static String CN_URL;

    public static String FAQ_URL;

    /** Push server login chain. */
    public static String globalLoginUrl;
    public static String domesticLoginUrl;
    public static String globalRetryUrl;
    public static String domesticRetryUrl;

    static {
        apply(globalZone);
    }

    /** Points the client at the server of {@code zone} (null keeps the current zone). */
    public static synchronized void setZone(EFosCloudZone zone) {
        apply(zone == null ? currentZone : (EFosCloudZone.CN == zone ? domesticZone : globalZone));
    }

    /** API base URL of a zone, "COM" or "CN". */
    public static String zoneUrl(String zone) {
        String server = domesticZone.equalsIgnoreCase(zone) && System.getProperty(SERVER_PROPERTY + ".cn") != null
                ? System.getProperty(SERVER_PROPERTY + ".cn") : server();
        if (server != null) {
            return server;
        }
        return domesticZone.equalsIgnoreCase(zone) ? CN_API : COM_API;
    }

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            server = System.getenv(SERVER_ENV);
        }
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static void apply(String zone) {
        currentZone = zone;
        String server = server();
        baseUrl = zoneUrl(zone);
        COM_URL = zoneUrl(globalZone);
        CN_URL = zoneUrl(domesticZone);
        webUrl = server != null ? server + "/h5" : (domesticZone.equalsIgnoreCase(zone) ? CN_WEB : COM_WEB);
        int p = java.net.URI.create(baseUrl).getPort();
        port = p > 0 ? p : (baseUrl.startsWith("http://") ? 80 : 443);
        FAQ_URL = webUrl + "/faq";
        globalLoginUrl = zoneUrl(globalZone) + "/push/login";
        domesticLoginUrl = zoneUrl(domesticZone) + "/push/login";
        globalRetryUrl = zoneUrl(globalZone) + "/push/retry";
        domesticRetryUrl = zoneUrl(domesticZone) + "/push/retry";
    }

    private static String page(String path, String... keysAndValues) {
        Uri.Builder builder = Uri.parse(webUrl + path).buildUpon();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                builder.appendQueryParameter(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return builder.build().toString();
    }

    private static String region(boolean overseas) {
        return overseas ? globalZone : domesticZone;
    }

    private static boolean overseas(RegisterCountry country) {
        return country == null || !domesticZone.equalsIgnoreCase(String.valueOf(country.getZone()));
    }

    /** A page path or URL as an absolute H5 URL; absolute URLs stay as they are. */
    public static String buildUrl(String url) {
        if (url == null) {
            return webUrl;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return webUrl + (url.startsWith("/") ? url : "/" + url);
    }

    /** {@code base} (a page) carrying the shared QR content. */
    public static String buildUrl(String base, String qrContent) {
        return Uri.parse(buildUrl(base)).buildUpon().appendQueryParameter("content", qrContent).build().toString();
    }

    public static String getTermsUrl(boolean overseas) {
        return page("/legal/terms", "region", region(overseas));
    }

    public static String getTermsOfServiceUrl(RegisterCountry country) {
        return getTermsUrl(overseas(country));
    }

    public static String getPrivacyUrl(boolean overseas) {
        return page("/legal/privacy", "region", region(overseas));
    }

    /** The consent's terms: domestic ones, else those of the region the app is in (CommonUtils.isOverseas()). */
    public static String getTermsOfServiceUrl(boolean domestic) {
        return getTermsUrl(!domestic && CommonUtils.isOverseas());
    }

    /** The consent's privacy policy, chosen as {@link #getTermsOfServiceUrl(boolean)}. */
    public static String getPrivacyPolicyUrl(boolean domestic) {
        return getPrivacyUrl(!domestic && CommonUtils.isOverseas());
    }

    public static String getPrivacyNoticesUrl(boolean overseas) {
        return page("/legal/privacy_notices", "region", region(overseas));
    }

    public static String getPrivacyNoticesUrl(RegisterCountry country) {
        return getPrivacyNoticesUrl(overseas(country));
    }

    public static String getSubscribeEmailUrl(boolean overseas) {
        return page("/legal/mail_subscription", "region", region(overseas));
    }

    public static String getSubscribeEmailUrl(RegisterCountry country) {
        return getSubscribeEmailUrl(overseas(country));
    }

    public static String recurringProtocolUrl(boolean overseas) {
        return page("/legal/recurring", "region", region(overseas));
    }

    public static String getProtocolUrl(String params) {
        return buildUrl("/legal/protocol" + (params == null ? "" : params));
    }

    public static String getVideoCallFaqUrl() {
        return FAQ_URL + "/video_call";
    }

    public static String getCustomAIDetectionIntroduceUrl(boolean overseas) {
        return page("/intro/custom_ai", "region", region(overseas));
    }

    public static String learnMoreUrl(boolean aws) {
        return page("/intro/smart_push", "region", region(aws));
    }

    public static String getFreeCloudServiceUrl(boolean aws) {
        return page("/intro/free_cloud", "region", region(aws));
    }

    public static String getFreeServiceUrl(String params) {
        return buildUrl("/intro/free_service" + (params == null ? "" : params));
    }

    public static String richMediaUrl(String base) {
        return (base == null ? webUrl : base) + "/intro/rich_media";
    }

    public static String presetUrl(String base) {
        return (base == null ? webUrl : base) + "/intro/preset";
    }

    /** Traffic (SIM data) page of a 4G device. */
    public static String getTrafficQueryUrl(String oemCode, String iccid) {
        return page("/traffic/query", "oemCode", oemCode, "iccid", iccid);
    }

    public static String buildRedirectUrl(String oemCode, String iccid) {
        return page("/traffic/recharge", "oemCode", oemCode, "iccid", iccid);
    }

    public static String buildRedirectUrl(String params, String devName, String mac, String oemCode) {
        return Uri.parse(buildUrl("/store/plans" + (params == null ? "" : params))).buildUpon()
                .appendQueryParameter("devName", devName == null ? "" : devName)
                .appendQueryParameter("mac", mac == null ? "" : mac)
                .appendQueryParameter("oemCode", oemCode == null ? "" : oemCode)
                .build().toString();
    }

    public static String buildPurchaseUrl(String devName, String mac, String originalMac, String code, String dataParam) {
        return page("/store/purchase", "devName", devName, "mac", mac, "originalMac", originalMac, "code", code,
                "data", dataParam);
    }

    public static String buildSystemMessageUrl(String devName, String mac, String originalMac, String msgId, String dataParam) {
        return page("/message/system", "devName", devName, "mac", mac, "originalMac", originalMac, "msgId", msgId,
                "data", dataParam);
    }

    /** Face registration page of the analysis server {@code serverUrl}. */
    public static String buildFaceRegistrationUrl(String serverUrl, String devName, String mac) {
        return Uri.parse(serverUrl == null ? webUrl + "/face/registration" : serverUrl).buildUpon()
                .appendQueryParameter("devName", devName == null ? "" : devName)
                .appendQueryParameter("mac", mac == null ? "" : mac)
                .build().toString();
    }

    /** Upload address of a preset point's picture (the account's, as its other requests are). */
    public static String buildAddPresetUrl(String mac, String presetName, String fileName) {
        String token = Account.getInstance().getAccessToken();
        return Uri.parse(baseUrl + "/preset/upload").buildUpon()
                .appendQueryParameter("mac", mac == null ? "" : mac)
                .appendQueryParameter("name", presetName == null ? "" : presetName)
                .appendQueryParameter("file", fileName == null ? "" : fileName)
                .appendQueryParameter("accessToken", token == null ? "" : token)
                .build().toString();
    }

    /** Address of an alarm's animated picture. */
    public static String buildGifUrl(String mac, String mediaRes, long mediaId, String mediaPre, long mediaSize) {
        return Uri.parse(baseUrl + "/media/gif").buildUpon()
                .appendQueryParameter("mac", mac == null ? "" : mac)
                .appendQueryParameter("res", mediaRes == null ? "" : mediaRes)
                .appendQueryParameter("id", String.valueOf(mediaId))
                .appendQueryParameter("pre", mediaPre == null ? "" : mediaPre)
                .appendQueryParameter("size", String.valueOf(mediaSize))
                .build().toString();
    }

    /**
     * Address of an alarm's picture on the account's rich media server (Account.getRichMediaUrl,
     * asked with its subsign); under the base URL while the account has none.
     */
    public static String buildRichMediaUrl(String mac, String mediaRes, String mediaId, String mediaPre) {
        String server = Account.getInstance().getRichMediaUrl();
        String subsign = Account.getInstance().getSubsign();
        return Uri.parse(server == null || server.isEmpty() ? baseUrl + "/richmedia" : server).buildUpon()
                .appendQueryParameter("mac", mac == null ? "" : mac)
                .appendQueryParameter("res", mediaRes == null ? "" : mediaRes)
                .appendQueryParameter("id", mediaId == null ? "" : mediaId)
                .appendQueryParameter("pre", mediaPre == null ? "" : mediaPre)
                .appendQueryParameter("subsign", subsign == null ? "" : subsign)
                .build().toString();
    }

    /** Address a custom AI label of an alarm's picture is sent to. */
    public static String buildCustomLabelUrl(String mac, String mediaRes, String mediaId, String mediaPre) {
        return Uri.parse(baseUrl + "/media/label").buildUpon()
                .appendQueryParameter("mac", mac == null ? "" : mac)
                .appendQueryParameter("res", mediaRes == null ? "" : mediaRes)
                .appendQueryParameter("id", String.valueOf(mediaId))
                .appendQueryParameter("pre", mediaPre == null ? "" : mediaPre)
                .build().toString();
    }

    /** Address of a cloud recording (as MP4 when {@code mp4}). */
    public static String buildCloudVideoUrl(String mac, String channel, FosVideo video, boolean mp4) {
        Uri.Builder builder = Uri.parse(baseUrl + "/cloud/record").buildUpon()
                .appendQueryParameter("mac", mac == null ? "" : mac);
        if (channel != null) {
            builder.appendQueryParameter("channel", channel);
        }
        if (video != null) {
            builder.appendQueryParameter("start", String.valueOf(video.getStartTime()))
                    .appendQueryParameter("end", String.valueOf(video.getEndTime()));
        }
        return builder.appendQueryParameter("format", mp4 ? "mp4" : "ts").build().toString();
    }
}
