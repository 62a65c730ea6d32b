/*
 * Holds the single logged-in cloud account in memory and mirrors it to the app preferences through
 * AppSettings. getInstance creates the instance lazily and fills it from the preferences the first
 * time the application object exists. After that, setters change memory only until
 * writeSharePreference stores every persisted field again. cleanAccountInfo resets the session
 * fields and rewrites the preferences. The unlock user and the search history are not fields; each
 * call reads or writes them straight through AppSettings.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;

import java.util.ArrayList;
import java.util.List;

import app.util.CodecUtils;
import prefs.AppSettings;

/**
 * The logged-in cloud account: who is logged in, on which zone, the session token, the cloud
 * storage signature and the profile. One instance for the app (getInstance()); it is read from
 * the preferences on first use, writeSharePreference() keeps it and cleanAccountInfo() ends the
 * session.
 */
public class Account implements Serializable {
    /**
     * Keys for the values stored under a plain key; the remaining fields go through AppSettings'
     * own named accessors.
     */
    private static final String KEY_IS_LOGIN = "account_is_login";
    private static final String KEY_USER_TAG = "account_user_tag";
    private static final String KEY_ZONE = "account_zone";
    private static final String KEY_ACCESS_TOKEN = "account_access_token";
    private static final String KEY_SUB_TOKEN = "account_sub_token";
    private static final String KEY_AUTO_ENCRYPT_KEY = "account_auto_encrypt_key";
    private static final String KEY_SIGN = "account_sign";
    private static final String KEY_SUBSIGN = "account_subsign";
    private static final String KEY_EXPIRE = "account_expire";
    private static final String KEY_URL = "account_url";
    private static final String KEY_STORE_URL = "account_store_url";
    private static final String KEY_KVS_STORE_URL = "account_kvs_store_url";
    private static final String KEY_RICH_MEDIA_URL = "account_rich_media_url";
    private static final String KEY_ALEXA_URL = "account_alexa_url";
    private static final String KEY_SECURITY_ALEXA_URL = "account_security_alexa_url";
    private static final String KEY_ALEXA_TAG = "account_alexa_tag";
    private static final String KEY_SUBSCRIBE_EDM = "account_subscribe_edm";
    private static final String KEY_DISABLE_PROMOTION_AD = "account_disable_promotion_ad";

    /**
     * Assigned only inside the synchronized getInstance.
     */
    private static Account instance;

    /** Whether the preferences were read (they can be only once the application exists). */
    private boolean loaded;

    private boolean isLogin;
    private String userName;
    private String userId;
    private String userTag;
    private String openID;
    private EFosCloudZone zone;
    private String countryCode;
    private String ipCountry;
    private String accessToken;
    private String subToken;
    private String autoEncryptKey;
    private String sign;
    private String subsign;
    private String expire;
    private String url;
    private String storeUrl;
    private String kvsStoreUrl;
    private String richMediaUrl;
    private String alexaUrl;
    private String securityAlexaUrl;
    private String alexaTag;
    private String homePopupURL;
    private String nickName;
    private String realName;
    private int gender;
    private String phoneNo;
    private String bindingphoneNo;
    private String email;
    private long registerTime;
    /**
     * Starts at 1, the same value cleanAccountInfo restores.
     */
    private int authentication = 1;
    private int passwordChanged;
    private boolean subscribeEdm;
    private boolean alexaLink;
    private boolean googleAssistantLink;
    private int disable_promotion_ad;
    /**
     * Never written to the preferences, so it does not survive a restart and is set only through
     * setPaidConversionConfig.
     */
    private PaidConversionConfig paidConversionConfig;

    private Account() {
    }

    /**
     * Before the application object exists the instance is returned unloaded, and the read is
     * retried on the next call; when it does run, it replaces any values set earlier with the
     * stored ones.
     */
    public static synchronized Account getInstance() {
        if (instance == null) {
            instance = new Account();
        }
        if (!instance.loaded) {
            Context context = ZendevoApplication.getInstance();
            if (context != null) {
                instance.readSharePreference(context);
                // Set only after a read has happened, so a failed attempt for lack of a context is
                // repeated later.
                instance.loaded = true;
            }
        }
        return instance;
    }

    // ---- persistence -------------------------------------------------------------------------

    private void readSharePreference(Context context) {
        AppSettings settings = new AppSettings(context);
        // False when never stored, so a fresh install starts logged out.
        isLogin = settings.getBoolean(KEY_IS_LOGIN, false);
        // The user name is stored encoded; writeSharePreference uses the matching
        // CodecUtils.encode.
        userName = CodecUtils.decode(settings.getSpUsername());
        userId = settings.getSpUserId();
        openID = settings.getSpOpenId();
        ipCountry = settings.getSpIpCountry();
        userTag = settings.getString(KEY_USER_TAG);
        String zoneName = settings.getString(KEY_ZONE);
        // The zone is stored by enum name: an empty string means none, and a name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        zone = TextUtils.isEmpty(zoneName) ? null : EFosCloudZone.valueOf(zoneName);
        countryCode = settings.getCountryCode();
        accessToken = settings.getString(KEY_ACCESS_TOKEN);
        subToken = settings.getString(KEY_SUB_TOKEN);
        autoEncryptKey = settings.getString(KEY_AUTO_ENCRYPT_KEY);
        sign = settings.getString(KEY_SIGN);
        subsign = settings.getString(KEY_SUBSIGN);
        expire = settings.getString(KEY_EXPIRE);
        url = settings.getString(KEY_URL);
        storeUrl = settings.getString(KEY_STORE_URL);
        kvsStoreUrl = settings.getString(KEY_KVS_STORE_URL);
        richMediaUrl = settings.getString(KEY_RICH_MEDIA_URL);
        alexaUrl = settings.getString(KEY_ALEXA_URL);
        securityAlexaUrl = settings.getString(KEY_SECURITY_ALEXA_URL);
        alexaTag = settings.getString(KEY_ALEXA_TAG);
        homePopupURL = settings.getHomePopupUrl();
        nickName = settings.getAccountNickname();
        realName = settings.getAccountRealName();
        gender = settings.getAccountGender();
        phoneNo = settings.getAccountPhoneNo();
        bindingphoneNo = settings.getBindingPhoneNo();
        email = settings.getAccountEmail();
        registerTime = settings.getRegisterTime();
        authentication = settings.getAuthentication();
        passwordChanged = settings.getPasswordChanged();
        subscribeEdm = settings.getBoolean(KEY_SUBSCRIBE_EDM, false);
        alexaLink = settings.isAlexaLinked();
        googleAssistantLink = settings.isGoogleAssistantLinked();
        // 0 when never stored.
        disable_promotion_ad = settings.getInt(KEY_DISABLE_PROMOTION_AD, 0);
    }

    /** Keeps the account in the preferences. */
    public void writeSharePreference(Context context) {
        // Writes each field that readSharePreference reads, so a new persisted field needs a line
        // in both methods.
        AppSettings settings = new AppSettings(context);
        settings.putBoolean(KEY_IS_LOGIN, isLogin);
        settings.setSpUsername(CodecUtils.encode(userName));
        settings.setSpUserId(userId);
        settings.setSpOpenId(openID);
        settings.setSpIpCountry(ipCountry);
        settings.putString(KEY_USER_TAG, userTag);
        // A null zone is written as "", which the read turns back into null.
        settings.putString(KEY_ZONE, zone == null ? "" : zone.name());
        settings.setCountryCode(countryCode);
        settings.putString(KEY_ACCESS_TOKEN, accessToken);
        settings.putString(KEY_SUB_TOKEN, subToken);
        settings.putString(KEY_AUTO_ENCRYPT_KEY, autoEncryptKey);
        settings.putString(KEY_SIGN, sign);
        settings.putString(KEY_SUBSIGN, subsign);
        settings.putString(KEY_EXPIRE, expire);
        settings.putString(KEY_URL, url);
        settings.putString(KEY_STORE_URL, storeUrl);
        settings.putString(KEY_KVS_STORE_URL, kvsStoreUrl);
        settings.putString(KEY_RICH_MEDIA_URL, richMediaUrl);
        settings.putString(KEY_ALEXA_URL, alexaUrl);
        settings.putString(KEY_SECURITY_ALEXA_URL, securityAlexaUrl);
        settings.putString(KEY_ALEXA_TAG, alexaTag);
        settings.setHomePopupUrl(homePopupURL);
        settings.setAccountNickname(nickName);
        settings.setAccountRealName(realName);
        settings.setAccountGender(gender);
        settings.setAccountPhoneNo(phoneNo);
        settings.setBindingPhoneNo(bindingphoneNo);
        settings.setAccountEmail(email);
        settings.setRegisterTime(registerTime);
        settings.setAuthentication(authentication);
        settings.setPasswordChanged(passwordChanged);
        settings.putBoolean(KEY_SUBSCRIBE_EDM, subscribeEdm);
        settings.setAlexaLinked(alexaLink);
        settings.setGoogleAssistantLinked(googleAssistantLink);
        settings.putInt(KEY_DISABLE_PROMOTION_AD, disable_promotion_ad);
    }

    /**
     * Ends the session: the login state, tokens, signatures, server addresses and profile are
     * dropped and the preferences rewritten. The user name, country and zone stay, so the login
     * screen can offer them again.
     */
    public void cleanAccountInfo(Context context) {
        // userName, countryCode, ipCountry and zone are not touched, so the rewrite below keeps
        // them as they were.
        isLogin = false;
        userId = null;
        userTag = null;
        openID = null;
        accessToken = null;
        subToken = null;
        autoEncryptKey = null;
        sign = null;
        subsign = null;
        expire = null;
        url = null;
        storeUrl = null;
        kvsStoreUrl = null;
        richMediaUrl = null;
        alexaUrl = null;
        securityAlexaUrl = null;
        alexaTag = null;
        homePopupURL = null;
        nickName = null;
        realName = null;
        gender = 0;
        phoneNo = null;
        bindingphoneNo = null;
        email = null;
        registerTime = 0;
        // Back to the field's initial value 1, not 0.
        authentication = 1;
        passwordChanged = 0;
        subscribeEdm = false;
        alexaLink = false;
        googleAssistantLink = false;
        disable_promotion_ad = 0;
        // Cleared in memory only, since this field is never in the preferences.
        paidConversionConfig = null;
        // With a null context only memory is reset: the preferences keep the old session, and
        // because loaded stays true getInstance will not reread them.
        if (context != null) {
            writeSharePreference(context);
        }
    }

    // ---- session -----------------------------------------------------------------------------

    public boolean getIsLogin() {
        return isLogin;
    }

    /**
     * Like every setter here, this changes memory only; nothing is stored until
     * writeSharePreference.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The server's tag of the user; local records (messages, settings) are kept per tag. */
    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public EFosCloudZone getZone() {
        return zone;
    }

    public void setZone(EFosCloudZone zone) {
        this.zone = zone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getIpCountry() {
        return ipCountry;
    }

    public void setIpCountry(String ipCountry) {
        this.ipCountry = ipCountry;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSubToken() {
        return subToken;
    }

    public void setSubToken(String subToken) {
        this.subToken = subToken;
    }

    /** The key request parameters are encrypted with. */
    public String getAutoEncryptKey() {
        return autoEncryptKey;
    }

    public void setAutoEncryptKey(String autoEncryptKey) {
        this.autoEncryptKey = autoEncryptKey;
    }

    // ---- cloud storage and services ----------------------------------------------------------

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSubsign() {
        return subsign;
    }

    public void setSubsign(String subsign) {
        this.subsign = subsign;
    }

    /** When the cloud storage signature expires. */
    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Same as getStoreUrl(false).
     */
    public String getStoreUrl() {
        return storeUrl;
    }

    /** The cloud storage server; cameras that store on KVS use their own. */
    public String getStoreUrl(boolean kvs) {
        // Both addresses are kept side by side; the flag only picks one, so getStoreUrl(true)
        // returns what setStoreUrl(true, ...) set.
        return kvs ? kvsStoreUrl : storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setStoreUrl(boolean kvs, String url) {
        // The only way to set the KVS address.
        if (kvs) {
            this.kvsStoreUrl = url;
        } else {
            this.storeUrl = url;
        }
    }

    public String getRichMediaUrl() {
        return richMediaUrl;
    }

    public void setRichMediaUrl(String richMediaUrl) {
        this.richMediaUrl = richMediaUrl;
    }

    public String getAlexaUrl() {
        return alexaUrl;
    }

    public void setAlexaUrl(String alexaUrl) {
        this.alexaUrl = alexaUrl;
    }

    public String getSecurityAlexaUrl() {
        return securityAlexaUrl;
    }

    public void setSecurityAlexaUrl(String securityAlexaUrl) {
        this.securityAlexaUrl = securityAlexaUrl;
    }

    public String getAlexaTag() {
        return alexaTag;
    }

    public void setAlexaTag(String alexaTag) {
        this.alexaTag = alexaTag;
    }

    public boolean isAlexaLink() {
        return alexaLink;
    }

    public void setAlexaLink(boolean alexaLink) {
        this.alexaLink = alexaLink;
    }

    public boolean isGoogleAssistantLink() {
        return googleAssistantLink;
    }

    public void setGoogleAssistantLink(boolean googleAssistantLink) {
        this.googleAssistantLink = googleAssistantLink;
    }

    public String getHomePopupURL() {
        return homePopupURL;
    }

    public void setHomePopupURL(String homePopupURL) {
        this.homePopupURL = homePopupURL;
    }

    public PaidConversionConfig getPaidConversionConfig() {
        return paidConversionConfig;
    }

    public void setPaidConversionConfig(PaidConversionConfig paidConversionConfig) {
        this.paidConversionConfig = paidConversionConfig;
    }

    public int getDisable_promotion_ad() {
        return disable_promotion_ad;
    }

    public void setDisable_promotion_ad(int disablePromotionAd) {
        this.disable_promotion_ad = disablePromotionAd;
    }

    // ---- profile -----------------------------------------------------------------------------

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBindingphoneNo() {
        return bindingphoneNo;
    }

    public void setBindingphoneNo(String bindingphoneNo) {
        this.bindingphoneNo = bindingphoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    /** 2 when logging in needs a second check (code or fingerprint). */
    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public int getPasswordChanged() {
        return passwordChanged;
    }

    public void setPasswordChanged(int passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public boolean isSubscribeEdm() {
        return subscribeEdm;
    }

    public void setSubscribeEdm(boolean subscribeEdm) {
        this.subscribeEdm = subscribeEdm;
    }

    // ---- kept in the preferences only --------------------------------------------------------

    /** Fingerprint/gesture unlock is on when it was turned on by this user. */
    public boolean isEnableUnlock() {
        // AppSettings needs the application context; without it unlock reads as off.
        Context context = ZendevoApplication.getInstance();
        // On only for the user name that turned it on, so another account that logs in sees it off
        // without any write; an empty or null name is always off.
        return context != null && !TextUtils.isEmpty(userName)
                && userName.equals(new AppSettings(context).getEnableUnlockUser());
    }

    public void setEnableUnlock(boolean enable) {
        Context context = ZendevoApplication.getInstance();
        if (context != null) {
            // Turning off writes "", which no user can match because isEnableUnlock rejects empty
            // names; turning on with a null name also writes "".
            new AppSettings(context).setEnableUnlockUser(enable && userName != null ? userName : "");
        }
    }

    /** The support chat's restore id, kept per user. */
    public void setFreeChatRestoreId(String restoreId) {
        Context context = ZendevoApplication.getInstance();
        // Without an application context nothing is written.
        if (context != null) {
            new AppSettings(context).setFreeChatRestoredId(restoreId);
        }
    }

    public List<String> getSearchHistoryList() {
        Context context = ZendevoApplication.getInstance();
        // A new list on each call, so changing it leaves the stored history alone until it is
        // written back.
        List<String> list = new ArrayList<>();
        if (context != null) {
            for (Object each : new AppSettings(context).getSearchHistoryList()) {
                // Each stored entry is cast to String.
                list.add((String) each);
            }
        }
        return list;
    }

    /** Puts a search at the top of the history, without repeats. */
    public void AddSearchHistoryList(String searchName) {
        // Null or empty searches are ignored.
        if (TextUtils.isEmpty(searchName)) {
            return;
        }
        Context context = ZendevoApplication.getInstance();
        // Checked up front because the write below needs the context; without it the history is
        // left as is.
        if (context == null) {
            return;
        }
        List<String> list = getSearchHistoryList();
        // Drops an earlier equal entry before inserting, so ["a","b","c"] plus "b" gives
        // ["b","a","c"]; the list has no size limit.
        list.remove(searchName);
        list.add(0, searchName);
        // The whole list is written back in its new order.
        new AppSettings(context).setSearchHistoryList(list);
    }

    public void deleteSearchHistoryList() {
        Context context = ZendevoApplication.getInstance();
        if (context != null) {
            // Clears the history by storing an empty list.
            new AppSettings(context).setSearchHistoryList(new ArrayList<String>());
        }
    }
}
