/*
 * Wraps the key-value store inherited from SettingsBase in typed getters and setters. A getter and
 * its setter use the same key string, so a read sees what that setter last wrote. Many keys are
 * built by appending a device uid, mac or uuid, or by prefixing the current Account's user name or
 * user tag, so one setting is held separately per device or per user. A few methods go beyond
 * plain storage: a daily counter kept as a "date,count" string, a search history joined with
 * commas, a per-user restore id stored through CodecUtils, and first-seen timestamps that are
 * recorded on their first read.
 */
package prefs;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

import app.util.CodecUtils;
import app.util.CommonUtils;
import app.util.DateUtils;

import log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All the settings in the application
 */
public class AppSettings extends SettingsBase {
    /**
     * Passes the context to SettingsBase, whose get and put methods the accessors below call for
     * every read and write.
     */
    public AppSettings(Context context) {
        super(context);
    }

    /**
     * Returns the constant 0 and does not read storage.
     */
    public int   getZeroValue() { return 0; } 

    // Always reports the red dot as shown, since the literal is never empty
    public boolean isSystemFunctionReddot() {
        if (!TextUtils.isEmpty("7936")) {
            return true;
        }
        return getBoolean("system_function_reddot", false);
    }
    public void setSystemFunctionReddot(boolean v) { putBoolean("system_function_reddot", v); }

    /**
     * Returns 0 when nothing has been stored under lastversion.
     */
    public int getLastVersion()                       { return getInt("lastversion", 0); }

    /**
     * The key is the fixed prefix plus the ipc user name, so each user name has its own entry.
     * With user name "cam1" the key is unfeeling_password_to_cloud_cam1, and an unset key reads as
     * the empty string.
     */
    public String getUnfeelingPasswordToCloud(String ipcUserName)           { return getString("unfeeling_password_to_cloud_" + ipcUserName, "");}
    /**
     * Writes first, then logs one of two fixed messages depending on whether the password is
     * empty; neither message includes the password text. An empty password is stored as the empty
     * string, so the getter then returns the same value as for a key never written.
     */
    public void setUnfeelingPasswordToCloud(String ipcUserName, String password) {
        putString("unfeeling_password_to_cloud_" + ipcUserName, password);
        if (TextUtils.isEmpty(password)) {
            Logger2.info("", "unfeeling password \u5df2\u6e05\u9664\u672c\u5730\u65e0\u611f\u5bc6\u7801");
        } else {
            Logger2.info("", "unfeeling password \u5df2\u5b58\u5165\u672c\u5730\u65e0\u611f\u5bc6\u7801\uff1a");
        }
    }

    /**
     * Takes no argument and can only store true, so once called isTimelineColorUpdateNote reports
     * true until something writes the key again, for example setFlagByKey with the same name.
     */
    public void setTimelineColorUpdateNote()        { putBoolean("timeline_color_update_note", true); }

    public boolean isTimelineColorUpdateNote()      { return getBoolean("timeline_color_update_note", false); }
    /**
     * The help_* flags read false until their setter stores true.
     */
    public boolean isHelpLiveZoom()                 { return getBoolean("help_live_zoom", false); }
    public void setHelpLiveZoom(boolean v)          { putBoolean("help_live_zoom", v); }

    /**
     * The push URL and device token both read as the empty string until set.
     */
    public String getPushUrl()                      { return getString("push_url", ""); }
    public void setPushUrl(String url)              { putString("push_url", url); }
    public String getPushDeviceToken()              { return getString("push_device_token", ""); }
    public void setPushDeviceToken(String token)    { putString("push_device_token", token); }

    public boolean isHelpPtzSwipe()                 { return getBoolean("help_ptz_swipe", false); }
    public void setHelpPtzSwipe(boolean v)          { putBoolean("help_ptz_swipe", v); }

    public boolean isHelpCloudHistory()             { return getBoolean("help_cloud_history", false); }
    public void setHelpCloudHistory(boolean v)      { putBoolean("help_cloud_history", v); }

    /**
     * The account profile fields share the account prefix in their keys. Gender reads 0 and the
     * string fields read as the empty string when never written. Keys must match exactly,
     * including the mixed case of accountthirdAccount.
     */
    public int getAccountGender()                       { return getInt("accountgender", 0); }
    public void setAccountGender(int gender)            { putInt("accountgender", gender); }
    public String getAccountNickname()                  { return getString("accountnickname", ""); }
    public void setAccountNickname(String nickname)     { putString("accountnickname", nickname); }
    public String getAccountRealName()                  { return getString("accountrealname", ""); }
    public void setAccountRealName(String realName)     { putString("accountrealname", realName); }
    public String getAccountThirdAccount()              { return getString("accountthirdAccount", ""); }
    public void setAccountThirdAccount(String account)  { putString("accountthirdAccount", account); }
    public String getAccountPhoneNo()                   { return getString("accountphoneno", ""); }
    public void setAccountPhoneNo(String phoneNo)       { putString("accountphoneno", phoneNo); }
    public String getAccountEmail()                     { return getString("accountemail", ""); }
    public void setAccountEmail(String email)           { putString("accountemail", email); }

    /**
     * Delegates to SettingsBase.getFlag, so the value for an unset key is whatever that method
     * returns.
     */
    public boolean isFlagSet(String flag) { return getFlag(flag); }

    // Direct access by key
    public String getStoredString(String key) { return getString(key); }
    /**
     * Like getStoredString above, this method and getStringValue call the one-argument getString,
     * so all three return the same result for the same key. getStringOrEmpty differs only in
     * passing the empty string as the default.
     */
    public String getPrefString(String key) { return getString(key); }
    public String getStringValue(String key) { return getString(key); }
    public String getStringOrEmpty(String key) { return getString(key, ""); }
    /**
     * The four string writers, putStoredString through saveString, all forward to putString
     * unchanged. Any of them can overwrite a value that the getters above read.
     */
    public void putStoredString(String key, String value) { putString(key, value); }
    public void putStringValue(String key, String value) { putString(key, value); }
    public void putPrefString(String key, String value) { putString(key, value); }
    public void saveString(String key, String value) { putString(key, value); }
    /**
     * getIntValue relies on SettingsBase's one-argument getInt for the unset case, while
     * getIntOrDefault lets the caller choose the value returned for a missing key.
     */
    public int getIntValue(String key) { return getInt(key); }
    public int getIntOrDefault(String key, int defaultValue) { return getInt(key, defaultValue); }
    public void putIntValue(String key, int value) { putInt(key, value); }
    /**
     * Reads through getLongValue but writes through putLong. Both take the raw key, so a value
     * written with putLongValue is read back with the same key here.
     */
    public long getStoredLong(String key) { return getLongValue(key); }
    public void putLongValue(String key, long value) { putLong(key, value); }

    /**
     * Defaults to -1, so a caller can tell an unset index from a stored index 0.
     */
    public int getIndexValue() { return getInt(PrefKeys.INDEX_VALUE, -1); }
    public void setIndexValue(int index) { putInt(PrefKeys.INDEX_VALUE, index); }

    /**
     * Reads with getFlag but writes with putBoolean; both use PrefKeys.STORED_FLAG.
     */
    public boolean isStoredFlag() { return getFlag(PrefKeys.STORED_FLAG); }
    public void setStoredFlag(boolean flag) { putBoolean(PrefKeys.STORED_FLAG, flag); }

    /**
     * Each PrefKeys value accessor pair below uses one constant for both its read and its write.
     */
    public String getPrimaryStoredValue() { return getString(PrefKeys.PRIMARY_VALUE); }
    public void setPrimaryStoredValue(String value) { putString(PrefKeys.PRIMARY_VALUE, value); }

    /**
     * Unlike the other PrefKeys value getters, this one passes an explicit default: the string
     * "0", not the empty string, comes back when the key is unset.
     */
    public String getSecondaryStoredValue() { return getString(PrefKeys.SECONDARY_VALUE, "0"); }
    public void setSecondaryStoredValue(String value) { putString(PrefKeys.SECONDARY_VALUE, value); }

    public String getTertiaryStoredValue() { return getString(PrefKeys.TERTIARY_VALUE); }
    public void setTertiaryStoredValue(String value) { putString(PrefKeys.TERTIARY_VALUE, value); }

    public String getQuaternaryStoredValue(){ return getString(PrefKeys.QUATERNARY_VALUE); }
    public void setQuaternaryStoredValue (String value){ putString(PrefKeys.QUATERNARY_VALUE, value); }

    public String getAuxStoredValue(){ return getString(PrefKeys.AUX_VALUE); }
    public void setAuxStoredValue (String value){ putString(PrefKeys.AUX_VALUE, value); }

    /**
     * is_new_third_party_login and is_third_party_login are separate keys; setting one leaves the
     * other unchanged.
     */
    public boolean isNewThirdPartyLogin() { return getBoolean("is_new_third_party_login", false); }
    public void setNewThirdPartyLogin (boolean value){ putBoolean("is_new_third_party_login", value); }

    public boolean isThirdPartyLogin() { return getBoolean("is_third_party_login", false); }
    public void setThirdPartyLogin (boolean value){ putBoolean("is_third_party_login", value); }

    /**
     * The key strings NewFuntion and NewFuntionDialog are matched exactly as spelt, so renaming
     * them would leave values already stored under the old keys unread.
     */
    public void setNewFuntion (boolean value){ putBoolean("NewFuntion", value); }

    public void setNewFuntionDialog (boolean value){ putBoolean("NewFuntionDialog", value); }

    public boolean isPraiseGuide() { return getBoolean("PraiseGuide", false); }
    public void setPraiseGuide (boolean value){ putBoolean("PraiseGuide", value); }

    /**
     * The country code reads as the empty string until set.
     */
    public String getCountryCode() { return getString("countrycode", ""); }
    public void setCountryCode (String value){ putString("countrycode", value); }

    /**
     * Kept apart from accountphoneno: the bound phone number has its own key and its own empty
     * default.
     */
    public String getBindingPhoneNo(){return getString("bindingphoneNo","");}
    public void setBindingPhoneNo(String value){putString("bindingphoneNo",value);}

    public Boolean isDelHisFile(){return getBoolean("del_his_file",false);}
    public void setDelHisFile(boolean value){putBoolean("del_his_file",value);}

    /**
     * The click debug switch reads false until enabled.
     */
    public boolean isClickDebugEnable(){return getBoolean("click_debug_enable",false);}
    public void setClickDebugEnable(boolean value){putBoolean("click_debug_enable",value);}

    /**
     * Declared to return Boolean, while the setter takes a primitive boolean; the default is
     * false.
     */
    public Boolean hasLoginApp(){return getBoolean("has_login_app",false);}
    public void setHasLoginApp(boolean value){putBoolean("has_login_app",value);}

    // The restore id is stored encoded under a per-user key
    public String getFreeChatRestoredId() {
        // Logs the user name before the check below. The key is the user name followed directly by
        // freechat_restore_id, with no separator: user "u1" gives u1freechat_restore_id.
        Logger2.debug("PrefsMethod", "getFreessChatRestoredId-Account.getInstance().getUserName()-->" + Account.getInstance().getUserName());
        // Without an account instance or with an empty user name there is no key to read, so the
        // method falls through and returns the empty string.
        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserName())){
            // The same read-and-decode is repeated for the log and for the return, so all three
            // decode the same stored string.
            String result = CodecUtils.decode(getString(Account.getInstance().getUserName() + "freechat_restore_id"));
            Logger2.debug("PrefsMethod", "getFreessChatRestoredId--->" + CodecUtils.decode(getString(Account.getInstance().getUserName() + "freechat_restore_id")));
            Logger2.debug("", "fix728  getFreeChatRestoredId=" + result + "  tag:" + CommonUtils.getLogTag(getClass().getName()));
            return CodecUtils.decode(getString(Account.getInstance().getUserName() + "freechat_restore_id"));
        }
        return "";
    }

    /**
     * Stores the id only when a user name is present; otherwise the call does nothing, so a value
     * set while no user name is available is dropped. The id passes through CodecUtils.encode,
     * which getFreeChatRestoredId reverses with CodecUtils.decode.
     */
    public void setFreeChatRestoredId(String freeChatRes) {
        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserName())){
            Logger2.debug("", "fix728  putFreeChatRestoredId=" + freeChatRes + "  tag:" + CommonUtils.getLogTag(getClass().getName()));
            putString(Account.getInstance().getUserName() + "freechat_restore_id", CodecUtils.encode(freeChatRes));
        }
    }

    // The record is stored as "date,count"; a count from another date is treated as 0
    public int getSmsCodeAsynNumber() {
        // Stays 0 when the record is missing, belongs to another date, or cannot be parsed.
        int smsCodeAsynNumber = 0;
        try {
            // Compared as plain text with the record's date part, so it must have the same format
            // that increaseSmsCodeAsynNumber wrote.
            String todayDate = DateUtils.getCurrentDate();
            String smsCodeAsynNumberRecord = getString("getSmsCodeAsynNumber");
            if (!TextUtils.isEmpty(smsCodeAsynNumberRecord)){
                // A record "D,3" splits into date D and count 3. If today's date equals D the
                // method returns 3; any other date leaves 0.
                String[] splitRecord = smsCodeAsynNumberRecord.split(",");
                if (todayDate.equals(splitRecord[0])){
                    smsCodeAsynNumber = Integer.parseInt(splitRecord[1]);
                }
            }
        } catch (Exception e) {
            // A record without a comma makes splitRecord[1] throw, and a non-numeric count makes
            // parseInt throw. Both land here, and the method returns 0.
            e.printStackTrace();
        }
        return smsCodeAsynNumber;
    }
    /**
     * Reads today's count through getSmsCodeAsynNumber and writes back today's date with count +
     * 1. The first call on a new day reads 0 and stores "today,1", replacing the previous day's
     * record.
     */
    public void increaseSmsCodeAsynNumber(){
        String todayDate = DateUtils.getCurrentDate();
        String smsCodeAsynNumberRecord = todayDate + "," + (getSmsCodeAsynNumber() + 1);
        putString("getSmsCodeAsynNumber", smsCodeAsynNumberRecord);
    }

    /**
     * The 4G traffic settings are keyed by the device uuid after a trailing underscore. Both
     * booleans default to false and the valid-time string to empty.
     */
    public void setFourGTrafficExperienceClose(String uuid, boolean close){
        putBoolean("4g_traffic_experience_close_" + uuid, close);
    }

    public boolean isFourGTrafficExperienceClose(String uuid){
        return getBoolean("4g_traffic_experience_close_" + uuid, false);
    }

    public boolean isFourGTrafficRemainShown(String uuid){
        return getBoolean("4g_traffic_remain_shown_" + uuid, false);
    }
    public void setFourGTrafficRemainShown(String uuid, boolean shown){
        putBoolean("4g_traffic_remain_shown_" + uuid, shown);
    }

    /**
     * Returns the stored valid-time string for the uuid, or the empty string when none was
     * written.
     */
    public String getFourGTrafficValidShown(String uuid){
        return getString("4g_traffic_valid_shown_" + uuid, "");
    }
    public void setFourGTrafficValidShown(String uuid, String validTime){
        putString("4g_traffic_valid_shown_" + uuid, validTime);
    }

    /**
     * The cloud user name and password use the one-argument getString, so the value for an unset
     * key comes from SettingsBase.
     */
    public String getCloudUsername(){return getString("cloudusername");}

    public void setCloudUsername(String value){putString("cloudusername",value);}

    public String getCloudPwd(){return getString("cloudpwd");}

    public void setCloudPwd(String value){putString("cloudpwd",value);}

    public void setCloudRemberPwd(boolean value){putBoolean("cloudremberpwd",value);}

    /**
     * Takes the upgrade string first and the uid second. The uid is appended to
     * ipc_firmware_upgrade_str_ to form the key.
     */
    public void setIpcFirmwareUpgradeStr(String upgradeStr,String uid){putString("ipc_firmware_upgrade_str_" + uid,upgradeStr);}

    public String getIpcFirmwareUpgradeStr(String uid){return getString("ipc_firmware_upgrade_str_" + uid);}

    /**
     * Stores a boolean under the caller's raw key, which setFlagByKey also does; isFlagByKey reads
     * it back with false as the default.
     */
    public void setFlagValue(String str,boolean value){putBoolean(str,value);}

    public boolean isFlagByKey(String str){return getBoolean(str,false);}
    public void setFlagByKey(String str,boolean value){putBoolean(str,value);}

    /**
     * The key is enable_list_free_service followed directly by the given key. For example, "A1"
     * gives enable_list_free_serviceA1.
     */
    public void setEnableListFreeService(String key,boolean is){putBoolean("enable_list_free_service" + key,is);}

    /**
     * Holds the unlocked users as one string; this class does not split or parse it.
     */
    public void setEnableUnlockUser(String users){putString("enable_unlock_user",users);}

    public String getEnableUnlockUser(){return getString("enable_unlock_user");}

    /**
     * The uid is appended with no separator, unlike the 4G keys, which put an underscore before
     * the uuid.
     */
    public void setAppFirstAddDevice(String uid,boolean isFirstAdd){putBoolean("sp_app_first_add_device" + uid,isFirstAdd);}

    public String getAppFirstAddDeviceMac(String uid){return getString("sp_app_first_add_device_mac" + uid,"");}
    public void setAppFirstAddDeviceMac(String uid,String mac){putString("sp_app_first_add_device_mac" + uid,mac);}

    /**
     * These first-click flags default to true, so an unknown uid counts as a first click until
     * false is stored for it.
     */
    public boolean isAppFirstClickLivechat(String uid){return getBoolean("sp_app_first_click_livechat" + uid,true);}
    public void setAppFirstClickLivechat(String uid,boolean isFirstClick){putBoolean("sp_app_first_click_livechat" + uid,isFirstClick);}

    public boolean isFirstClickNewLabelLiveVideo(String uid){return getBoolean("sp_first_click_new_label_live_video" + uid,true);}
    public void setFirstClickNewLabelLiveVideo(String uid,boolean isFirst){putBoolean("sp_first_click_new_label_live_video" + uid,isFirst);}

    public void setFirstClickNewLabelAlarmSetting(String uid,boolean isFirst){putBoolean("sp_first_click_new_label_alarm_setting" + uid,isFirst);}

    // History is stored as a comma-separated string
    public List getSearchHistoryList(){
        // An unset history reads as the empty string, which gives an empty list.
        String searchHistoryStrs = getString("searchHistoryList","");
        List searchHistoryList = new ArrayList();
        if(!TextUtils.isEmpty(searchHistoryStrs)){
            // Empty pieces are skipped. This drops the leading empty piece that comes from the
            // leading comma setSearchHistoryList writes, so ",a,b" gives [a, b].
            String[] temps = searchHistoryStrs.split(",");
            for(String temp : temps){
                if(!TextUtils.isEmpty(temp))
                    searchHistoryList.add(temp);
            }
        }
        return searchHistoryList;
    }
    /**
     * Joins the non-empty titles in iteration order, each preceded by a comma: [a, "", b] becomes
     * ",a,b", and an empty list stores the empty string. A title containing a comma comes back
     * from getSearchHistoryList split into several entries.
     */
    public void setSearchHistoryList(List searchHistoryList){
        String searchHistoryStrs = "";
        // The raw List is iterated as Strings, matching the String elements that
        // getSearchHistoryList puts into it.
        Iterator<String> iterator = searchHistoryList.iterator();
        while (iterator.hasNext()){
            String title = iterator.next();
            if(!TextUtils.isEmpty(title)){
                searchHistoryStrs += ("," + title);
            }
        }
        putString("searchHistoryList",searchHistoryStrs);
    }

    public void setSupportSmartService(boolean isSupport){putBoolean("isSupportSmartService",isSupport);}
    public boolean isSupportSmartService(){return getBoolean("isSupportSmartService",false);}

    /**
     * The key isPrivacyagreementDialog is matched with this exact casing; the default is false.
     */
    public void setPrivacyAgreementDialog(boolean show){putBoolean("isPrivacyagreementDialog",show);}
    public boolean isPrivacyAgreementDialog(){return getBoolean("isPrivacyagreementDialog",false);}

    public void setSmartServiceReddotTip(boolean show){putBoolean("isSmartServiceReddotTip",show);}

    /**
     * The home popup and recognition URLs read as the empty string until set.
     */
    public String getHomePopupUrl() { return getString("home_popup_url", ""); }
    public void setHomePopupUrl(String url) { putString("home_popup_url", url); }

    public String getRekognitionUrl() { return getString("sp_rekognition_url", ""); }
    public void setRekognitionUrl(String url) { putString("sp_rekognition_url", url); }

    /**
     * sp_userid, sp_username and sp_openId use the one-argument getString, while sp_ipcountry
     * falls back to the empty string.
     */
    public String getSpUserId() { return getString("sp_userid"); }
    public void setSpUserId(String userId) { putString("sp_userid", userId); }

    public String getSpUsername() { return getString("sp_username"); }
    public void setSpUsername(String username) { putString("sp_username", username); }

    public String getSpOpenId() { return getString("sp_openId"); }
    public void setSpOpenId(String userId) { putString("sp_openId", userId); }

    public String getSpIpCountry() { return getString("sp_ipcountry", ""); }
    public void setSpIpCountry(String ipcountry) { putString("sp_ipcountry", ipcountry); }

    /**
     * The key ends with the current account's user tag, so each user keeps separate hot-spot JSON.
     * Account.getInstance() is called without a null check, so an account instance is expected to
     * exist.
     */
    public String getHotSpot(){return getString("hot_spot_" + Account.getInstance().getUserTag());}
    public void setHotSpot(String json){putString("hot_spot_" + Account.getInstance().getUserTag(), json);}

    /**
     * Device hot-spot JSON is keyed by uid, not by user.
     */
    public String getHotSpotDevice(String uid){return getString("hot_spot_device_" + uid);}
    public void setHotSpotDevice(String uid,String json){putString("hot_spot_device_" + uid, json);}

    public void setWifiOnly(boolean value){putBoolean("wifi_only",value);}

    /**
     * Hardware decoding and personalised ads default to true when never set.
     */
    public Boolean isOpenHardDecode(){return getBoolean("is_open_hard_decode",true);}
    public void setOpenHardDecode(boolean value){putBoolean("is_open_hard_decode",value);}

    public Boolean isOpenPersonalAd(){return getBoolean("is_open_personal_ad",true);}
    public void setOpenPersonalAd(boolean value){putBoolean("is_open_personal_ad",value);}

    /**
     * Reads 0 until a register time is stored.
     */
    public long getRegisterTime(){return getLong("registerTime",0);}
    public void setRegisterTime(long registerTime){putLong("registerTime",registerTime);}

    /**
     * Interstitial counts and rules are kept per uid after an underscore. The setters take the
     * value first and the uid second.
     */
    public int getInterstitialAdCount(String uid){return getInt("app_interstitial_ad_count_"+uid,0);}
    public void setInterstitialAdCount(int count,String uid){putInt("app_interstitial_ad_count_"+uid,count);}

    public long getInterstitialAdRule(String uid){return getLong("app_interstitial_ad_rule_"+uid,0);}
    public void setInterstitialAdRule(long interstitialAdRule,String uid){putLong("app_interstitial_ad_rule_"+uid,interstitialAdRule);}

    /**
     * The main-page count and rule use fixed keys with no uid; both read 0 until set.
     */
    public int getMainPageInterstitialAdCount(){return getInt("app_main_page_interstitial_ad_count",0);}
    public void setMainPageInterstitialAdCount(int count){putInt("app_main_page_interstitial_ad_count",count);}

    public long getMainPageInterstitialAdRule(){return getLong("app_main_page_interstitial_ad_rule",0);}

    /**
     * Authentication defaults to 1, not 0, when never set.
     */
    public void setAuthentication(int authentication){putInt("authentication",authentication);}
    public int getAuthentication()       { return getInt("authentication", 1); }

    /**
     * The key password_Changed_ ends in an underscore but has nothing appended to it.
     */
    public void setPasswordChanged(int passwordChanged){putInt("password_Changed_",passwordChanged);}
    public int  getPasswordChanged()       { return getInt("password_Changed_", 0); }

    public void setCloudVideoMode(boolean is){putBoolean("cloud_video_mode",is);}
    public boolean isCloudVideoMode(){return getBoolean("cloud_video_mode",false);}

    /**
     * Two independent link flags, each false until its setter stores true.
     */
    public void setGoogleAssistantLinked(boolean is){putBoolean("GoogleAssistantLink",is);}
    public boolean isGoogleAssistantLinked(){return getBoolean("GoogleAssistantLink",false);}
    public void setAlexaLinked(boolean is){putBoolean("AlexaLink",is);}
    public boolean isAlexaLinked(){return getBoolean("AlexaLink",false);}

    /**
     * Defaults to true, so the switch reads as on until false is stored.
     */
    public boolean isGetMessageCloudVideoAudioSwitch() {return getBoolean("sp_get_message_cloud_video_audio_switch", true); }
    public void setGetMessageCloudVideoAudioSwitch(boolean isSwitch){putBoolean("sp_get_message_cloud_video_audio_switch",isSwitch);}

    /**
     * The four ban_*_ad_switch values are ints that read 0 until set; the meaning of each number
     * is left to the callers.
     */
    public void setBanSplashAdSwitch(int num){putInt("ban_splash_ad_switch",num);}
    public int getBanSplashAdSwitch()       { return getInt("ban_splash_ad_switch", 0); }

    public void setBanInformationFlowAdSwitch(int num){putInt("ban_information_flow_ad_switch",num);}
    public int getBanInformationFlowAdSwitch()       { return getInt("ban_information_flow_ad_switch", 0); }

    public void setBanInterstitialAdSwitch(int num){putInt("ban_interstitial_ad_switch",num);}
    public int getBanInterstitialAdSwitch()       { return getInt("ban_interstitial_ad_switch", 0); }

    public void setBanThirdPartyAdSwitch(int num){putInt("ban_third_party_ad_switch",num);}
    public int getBanThirdPartyAdSwitch()       { return getInt("ban_third_party_ad_switch", 0); }

    /**
     * The close time is a string stored per mac after an underscore, and reads as empty when never
     * written.
     */
    public void setFreeCloudServiceCloseTime(String mac,String time){putString("app_free_cloud_service_close_time_"+mac,time);}
    public String getFreeCloudServiceCloseTime(String mac)       { return getString("app_free_cloud_service_close_time_"+mac, ""); }

    public void setAppNoticeTipCloseTime(String time){putString("app_notice_tip_close_time",time);}
    public String getAppNoticeTipCloseTime()       { return getString("app_notice_tip_close_time", ""); }

    /**
     * The key is app_date_format_mode followed by the mac with no separator. The getter uses the
     * one-argument getInt, so the unset value comes from SettingsBase.
     */
    public void setDateFormatMode(String mac,int mode){putInt("app_date_format_mode"+mac,mode);}
    public int getDateFormatMode(String mac)       { return getInt("app_date_format_mode"+mac); }

    /**
     * The colour mode and theme mode both read 0 until set.
     */
    public void setEssentialColorMode(int mode){putInt("essential_color_mode",mode);}
    public int getEssentialColorMode()       { return getInt("essential_color_mode",0); }

    public void setAppThemeMode(int mode){putInt("app_theme_mode",mode);}
    public int getAppThemeMode()       { return getInt("app_theme_mode",0); }

    /**
     * Detection-area and light-area dialog flags read false until their setters store true.
     */
    public boolean isSpecifyDetectionAreaDialog(){return getBoolean("specify_detection_area_dialog",false);}
    public void setSpecifyDetectionAreaDialog(boolean isSpecifyDetectionAreaDialog){putBoolean("specify_detection_area_dialog",isSpecifyDetectionAreaDialog);}

    public boolean isRedBlueLightsAreaDialog(){return getBoolean("red_blue_lights_area_dialog",false);}
    public void setRedBlueLightsAreaDialog(boolean isRedBlueLightsAreaDialog){putBoolean("red_blue_lights_area_dialog",isRedBlueLightsAreaDialog);}

    /**
     * Keyed per uid after an underscore; defaults to true for a uid never written.
     */
    public void setIvyLowPowerDefinitionRecord(String uid,boolean isFirst){putBoolean("sp_ivy_low_power_definition_record_" + uid,isFirst);}
    public boolean isIvyLowPowerDefinitionRecord(String uid){return getBoolean("sp_ivy_low_power_definition_record_" + uid,true);}

    public void setAppMultiSaveAudioSwitchStatus(boolean status){putBoolean("app_multi_save_audio_switch_status",status);}
    public boolean isAppMultiSaveAudioSwitchStatus(){return getBoolean("app_multi_save_audio_switch_status",false);}

    /**
     * The one-argument getString decides what an unset deviceunique returns.
     */
    public String getDeviceUnique() {return getString("deviceunique");}
    public void setDeviceUnique(String deviceUnique){putString("deviceunique",deviceUnique);}

    /**
     * Like setTimelineColorUpdateNote, this setter takes no argument and can only store true.
     */
    public boolean isSdcardStorageFullNote(){return getBoolean("sdcard_storage_full_note",false);}
    public void setSdcardStorageFullNote() { putBoolean("sdcard_storage_full_note", true); }

    public boolean isFamilyFaceDialog(){return getBoolean("set_family_face_dialog",false);}
    public void setFamilyFaceDialog(boolean isFamilyFaceDialog){putBoolean("set_family_face_dialog",isFamilyFaceDialog);}

    /**
     * Each half-screen offer keeps its own last-shown time under its own key. The getters return 0
     * until a time is written.
     */
    public void setMainPageGetFreeHalfScreenShown(long showTime) {putLong("main_page_get_free_half_screen_shown",showTime); }
    public Long getMainPageGetFreeHalfScreenShown() { return getLong("main_page_get_free_half_screen_shown", 0); }
    public void setMessagePageGetFreeHalfScreenShown(long showTime) {putLong("message_page_get_free_half_screen_shown",showTime); }
    public Long getMessagePageGetFreeHalfScreenShown() { return getLong("message_page_get_free_half_screen_shown", 0); }
    public void setRecordTryFreeHalfScreenShown(long showTime) {putLong("record_try_free_half_screen_shown",showTime); }
    public Long getRecordTryFreeHalfScreenShown() { return getLong("record_try_free_half_screen_shown", 0); }
    public void setRecordFirstDiscountHalfScreenShown(long showTime) {putLong("record_first_discount_half_screen_shown",showTime); }
    public Long getRecordFirstDiscountHalfScreenShown() { return getLong("record_first_discount_half_screen_shown", 0); }
    public void setLiveTryFreeHalfScreenShown(long showTime) {putLong("live_try_free_half_screen_shown",showTime); }
    public Long getLiveTryFreeHalfScreenShown() { return getLong("live_try_free_half_screen_shown", 0); }
    public void setLiveFirstDiscountHalfScreenShown(long showTime) {putLong("live_first_discount_half_screen_shown",showTime); }
    public Long getLiveFirstDiscountHalfScreenShown() { return getLong("live_first_discount_half_screen_shown", 0); }


    public boolean isImgNavigateSwitch(){return getBoolean("img_navigate_switch",false);}
    public void setImgNavigateSwitch(boolean imgNavigateSwitch){putBoolean("img_navigate_switch",imgNavigateSwitch);}

    /**
     * Certificate metadata is kept as one opaque string.
     */
    public void setMqttCertMetadata(String metadata){putString("mqtt_cert_metadata",metadata);}
    public String getMqttCertMetadata(){return getString("mqtt_cert_metadata");}

    // Per-user values are keyed by the current user's tag
    public void setUserLongValue(String key,long number) { if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserTag())){putLong(Account.getInstance().getUserTag()+key,number);} }
    /**
     * Returns 0 without reading when there is no account or its tag is empty, so 0 also stands for
     * an unavailable value. With tag "t1" and key "k" the stored key is "t1k".
     */
    public long getUserLongValue(String key)  { return null != Account.getInstance()&&!TextUtils.isEmpty(Account.getInstance().getUserTag())?getLongValue(Account.getInstance().getUserTag()+key):0; }

    /**
     * Uses the same per-user scheme as setUserLongValue with the fixed suffix user_max_msg_id;
     * without a user tag the write is dropped.
     */
    public void setUserMaxMsgId(long msgId) { if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserTag())){putLong(Account.getInstance().getUserTag()+"user_max_msg_id",msgId);} }
    public long getUserMaxMsgId()  { return null != Account.getInstance()&&!TextUtils.isEmpty(Account.getInstance().getUserTag())?getLongValue(Account.getInstance().getUserTag()+"user_max_msg_id"):0; }

    /**
     * Holds the esn string passed to setAppDealHdAutoChange; it reads as empty when unset.
     */
    public String getAppDealHdAutoChange() {return getString("app_deal_hd_auto_change", "");}
    public void setAppDealHdAutoChange(String esn){putString("app_deal_hd_auto_change",esn);}

    /**
     * Keyed by the current user tag, like the hot-spot methods, and likewise calls
     * Account.getInstance() without a null check.
     */
    public void setOpeningScreenInfo(String info) {
        putString("opening_screen_info_" + Account.getInstance().getUserTag(), info);
    }

    public String getOpeningScreenInfo() {
        return getString("opening_screen_info_" + Account.getInstance().getUserTag());
    }

    /**
     * Defaults to true until false is stored.
     */
    public void setAppDeviceSaveQrCodeToLocal(boolean appDeviceSaveQrCodeToLocal){putBoolean("app_device_save_qr_code_to_local",appDeviceSaveQrCodeToLocal);}
    public boolean isAppDeviceSaveQrCodeToLocal(){return getBoolean("app_device_save_qr_code_to_local",true);}

    public void setMqttInstallId(String mqttInstallId){putString("mqtt_install_id",mqttInstallId);}
    public String getMqttInstallId(){return getString("mqtt_install_id");}

    public boolean isAppAlreadyOpenLoginView(){return getBoolean("app_already_open_login_view",false);}
    public void setAppAlreadyOpenLoginView(boolean isAppAlreadyOpenLoginView){putBoolean("app_already_open_login_view",isAppAlreadyOpenLoginView);}


    /**
     * When the free-trial and first-discount offers were last shown (0 = never).
     */
    public long getFreeTrialPopupTime() { return getLong("free_trial_popup_time", 0); }
    /**
     * The free-trial and first-discount times are independent keys; writing one leaves the other
     * unchanged.
     */
    public void setFreeTrialPopupTime(long time) { putLong("free_trial_popup_time", time); }
    public long getFirstDiscountPopupTime() { return getLong("first_discount_popup_time", 0); }
    public void setFirstDiscountPopupTime(long time) { putLong("first_discount_popup_time", time); }

    /**
     * When the offer configuration was first seen on this phone; the first read records now.
     */
    public long getFreeTrialConfigTime() { return firstSeen("free_trial_config_time"); }
    public long getFirstDiscountConfigTime() { return firstSeen("first_discount_config_time"); }

    /**
     * Returns the stored time, or on the first call stores System.currentTimeMillis() and returns
     * it. If the first read happens at time T, a read a day later still returns T.
     */
    private long firstSeen(String key) {
        long time = getLong(key, 0);
        // A stored 0 counts as unset, so 0 can never be kept as a real first-seen time.
        if (time == 0) {
            time = System.currentTimeMillis();
            putLong(key, time);
        }
        return time;
    }

    /** A logout that has to finish at the next start (the app was closed during it). */
    public boolean isLogoutPending() { return getBoolean("logout_pending", false); }
    /**
     * The pending flag reads false until set; setKeepLogin writes its own separate key.
     */
    public void setLogoutPending(boolean pending) { putBoolean("logout_pending", pending); }
    public void setKeepLogin(boolean keep) { putBoolean("keep_login", keep); }

    /** The server's rich-media switch and the user's own choice. */
    public void setRichMediaSwitch(boolean on) { putBoolean("rich_media_switch", on); }
    /**
     * Uses its own key apart from rich_media_switch, so writing the server switch leaves the
     * user's choice unchanged.
     */
    public void setRichMediaUserSwitch(boolean on) { putBoolean("rich_media_user_switch", on); }

    /**
     * These three ban values are ints under their own keys, separate from the ban_*_ad_switch
     * values above.
     */
    public void setBanThirdPartyOpeningScreen(int num) { putInt("ban_third_party_opening_screen", num); }
    public void setBanThirdPartyFeed(int num) { putInt("ban_third_party_feed", num); }
    public void setBanThirdPartyInterstitial(int num) { putInt("ban_third_party_interstitial", num); }

    /** The day (epoch ms) and count of today's no-ad interstitials. */
    public long getUnAdInterstitialShowDate() { return getLong("un_ad_interstitial_show_date", 0); }
    /**
     * The count key is independent of un_ad_interstitial_show_date, and this class does not reset
     * the count when the date changes.
     */
    public int getUnAdInterstitialShowCount() { return getInt("un_ad_interstitial_show_count", 0); }
    public void setUnAdInterstitialShowCount(int count) { putInt("un_ad_interstitial_show_count", count); }

    /** Per mac: the network tip was shown. */
    public void setNetworkTipShown(String mac, boolean shown) { putBoolean("network_tip_shown_" + mac, shown); }

    /** The password was just reset; the login screen then starts with an empty password. */
    public void setPasswordReset(boolean reset) { putBoolean("password_reset", reset); }

    /** This session signed in with the password (false: by a code). */
    public void setPasswordLogin(boolean passwordLogin) { putBoolean("password_login", passwordLogin); }

    /** The password a device had before login; keyed by its mac. */
    public void setDevicePassword(String mac, String password) { putString("device_password_" + mac, password); }
}
