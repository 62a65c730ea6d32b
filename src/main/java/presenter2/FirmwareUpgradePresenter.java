/*
 * Drives a firmware upgrade screen through a view callback. checkFirmwareUpdate sends a queued
 * cloud request for the given BpiInfo. It turns the first entry of the reply's firmwareList into a
 * FirmwareUpgradeLink for the view, or else reports the latest version or a network error.
 * loadBatteryInfo reads battery and Wi-Fi level over the base-station SDK into that same BpiInfo
 * and then calls judgeUpgrade. downloadFirmware asks the SDK to start the online upgrade. In this
 * class every SDK onError handler does nothing, and results reach the view only while it is
 * non-null.
 */
package presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import log.Logger2;

import request.FirmwareRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import view.FirmwareUpgradeCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareUpgradePresenter {
    private final String tag = "BSFirmwareUpgradePresenter";
    /**
     * Each callback checks this for null before calling it, so a presenter built with null reports
     * nothing.
     */
    private FirmwareUpgradeCallback view;
    private BaseStationSdkApi sdk;

    public FirmwareUpgradePresenter(FirmwareUpgradeCallback view) {
        this.view = view;
        sdk = new FosNVRMethodImpl();
    }

    public void downloadFirmware(int hid, int commandType, String rich_url){
        // The command type is sent as a one-bit mask. Success only reports a progress of 0, and
        // failure reports the upgrade as failed.
        sdk.setChannelOnlineUpgrade(hid, rich_url, toBitmask(commandType), new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                if(view != null){
                    view.downloadProgress(0);
                }
            }

            @Override
            public void onFailure(Object result, int errMsg) {
                if(view != null){
                    view.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onError(Object result, int errMsg) {

            }
        });
    }

    /**
     * Shifts 1 left by commandType, so 0 gives 1 and 2 gives 4 (binary 100); values 0 to 30 give a
     * positive single-bit mask.
     */
    private int toBitmask(int commandType){
        return 1 << commandType;
    }

    /**
     * bpiInfo must be non-null, since its channel is read before the call. The reply is written
     * into this same object, which the view then checks in judgeUpgrade.
     */
    public void loadBatteryInfo( int hid, final BpiInfo bpiInfo){
        sdk.getChannelPower(hid, bpiInfo.getChannel(), new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result returns without telling the view anything.
                if(null == result){
                    return;
                }
                BatteryInfo bi = new BatteryInfo();
                JSONObject jsonObject = (JSONObject)result;
                // Stays 0 when the field is absent, null or not reached because of a parse error.
                int wifi_level = 0;
                // Fields that are missing keep the BatteryInfo defaults. A JSONException stops
                // reading the remaining fields, but the partly filled object is still stored
                // below.
                try {
                    if(!jsonObject.isNull("level")){
                        bi.setLevel(jsonObject.getInt("level"));
                    }

                    if(!jsonObject.isNull("status")){
                        bi.setStatus(jsonObject.getInt("status"));
                    }

                    if(!jsonObject.isNull("wifiLevel")){
                        wifi_level = jsonObject.getInt("wifiLevel");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // These are set even after a parse error, so judgeUpgrade always runs with a
                // BatteryInfo attached on this path.
                bpiInfo.setBatteryInfo(bi);
                bpiInfo.setWifi_level(wifi_level);
                if(view != null){
                    view.judgeUpgrade();
                }
            }

            @Override
            public void onFailure(Object result, int errMsg) {
                // Any SDK failure is shown as a network error.
                if(view != null){
                    view.netWorkError();
                }
            }

            @Override
            public void onError(Object result, int errMsg) {

            }
        });
    }

    /**
     * The context is used only to pick the description language while parsing the reply.
     */
    public void checkFirmwareUpdate(final BpiInfo bpiInfo, final Context context) {
        FirmwareRequest fwUpgrade = new FirmwareRequest(bpiInfo);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
                if(view == null){
                    return;
                }
                JSONObject json = (JSONObject) result;
                Logger2.debug(tag, json.toString());
                // A missing or null firmwareList means no newer firmware exists.
                if (json.isNull("firmwareList")) {
                    Logger2.error(tag, "当前是最新的固件版本。");
                    view.isLatestVersion();
                } else {
                    try {
                        JSONArray data = json.getJSONArray("firmwareList");
                        Logger2.error(tag, "data length =" + data.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                        // An empty list is treated the same as no list, as the latest version.
                        if (data.length() > 0) {
                            FirmwareUpgradeLink link = parseUpgradeLink(data, context);
                            view.getNewerVersion(link);
                        } else {
                            Logger2.debug(tag, "升级路径有误。");
                            view.isLatestVersion();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger2.warn(tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                        // A malformed list is also reported as the latest version rather than as
                        // an error.
                        view.isLatestVersion();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int errorId, String data) {
                if(view == null)
                    return;
                // The three listed error ids mean no update rather than a failure; any other id is
                // reported as a network error.
                switch (errorId) {
                    case 10120:
                    case 10121:
                    case 10123:
                        view.isLatestVersion();
                        break;
                    default:
                        view.netWorkError();
                        break;
                }
            }
        }, fwUpgrade).build());
    }

    private FirmwareUpgradeLink parseUpgradeLink(JSONArray data, Context context){
        FirmwareUpgradeLink firmwareUpgradeLink = new FirmwareUpgradeLink();
        // Returns a link with default fields for an empty array; the caller has already ruled this
        // case out.
        if(data.length()<=0){
            return firmwareUpgradeLink;
        }
        JSONObject json = (JSONObject) data.opt(0);
        try{
            String version1;
            String version2;
            String version3;
            String version4;
            String patchVersion = "";

            if(!json.isNull("type")){
                firmwareUpgradeLink.type = json.getInt("type");
            }

            if(!json.isNull("downloadUri")){
                firmwareUpgradeLink.downloadUri = json.getString("downloadUri");
            }

            if(!json.isNull("version1")){
                version1 = json.getString("version1");
            }else{
                version1 = "";
            }

            if(!json.isNull("version2")){
                version2 = json.getString("version2");
            }else{
                version2 = "";
            }

            if(!json.isNull("version3")){
                version3 = json.getString("version3");
            }else{
                version3 = "";
            }

            if(!json.isNull("version4")){
                version4 = json.getString("version4");
            }else{
                version4 = "";
            }

            if(!json.isNull("patchVersion")){
                patchVersion = json.getString("patchVersion");
            }

            // The patch suffix is added only for type 3 and a non-empty patchVersion.
            if(firmwareUpgradeLink.type == 3 && !TextUtils.isEmpty(patchVersion)){
                firmwareUpgradeLink.version = version1+ "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
            }else{
                firmwareUpgradeLink.version = version1+ "." + version2 + "." + version3 + "." + version4;
            }

            if(!json.isNull("name")){
                firmwareUpgradeLink.verName = json.getString("name");
            }

            // desc is itself a JSON string holding texts keyed by language. When the country is
            // CN, "zh" is preferred with a fallback to "en". Every other country uses only "en",
            // so the description stays unset when "en" is absent.
            if(!json.isNull("desc")){
                String desc = json.getString("desc");
                JSONObject jsonDesc = new JSONObject(desc);
                if (context.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if(!jsonDesc.isNull("zh")){
                        firmwareUpgradeLink.description = jsonDesc.getString("zh");
                    }else if(!jsonDesc.isNull("en")){
                        firmwareUpgradeLink.description = jsonDesc.getString("en");
                    }
                } else {
                    if(!jsonDesc.isNull("en")){
                        firmwareUpgradeLink.description = jsonDesc.getString("en");
                    }
                }
            }
        } catch (JSONException e) {
            // Fields set before the exception are kept and the rest keep defaults; the partly
            // filled link is still returned.
            Logger2.error(tag, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return firmwareUpgradeLink;
    }
}
