/*
 * Asks a remote version service whether a base station has newer firmware, turns the first listed
 * entry into a FirmwareUpgradeLink for the view, and starts the station's online upgrade through
 * the base station SDK. checkFirmwareUpgrade enqueues a version request and, when the reply holds
 * a non-empty list, hands it to parseUpgradeLink. downloadFirmware is a separate call that passes
 * a download URL to the station's SDK handle. Every outcome goes to the FirmwareUpgradeCallback
 * given at construction, and each callback is skipped while that view is null.
 */
package presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import log.Logger2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import request.FirmwareVersionRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import view.FirmwareUpgradeCallback;

public class BsFirmwareUpgradePresenter {
    private final String logTag = "BSFirmwareUpgradePresenter";
    private BaseStationSdkApi sdk;
    /**
     * Receives every outcome; it is set once in the constructor and checked for null before each
     * use.
     */
    private FirmwareUpgradeCallback view;

    public BsFirmwareUpgradePresenter(FirmwareUpgradeCallback callback) {
        view = callback;
        sdk = new FosNVRMethodImpl();
    }

    /**
     * Reads element 0 only, so later entries are ignored. An empty array yields a link with
     * default fields. A JSONException stops parsing but still returns whatever fields were set
     * before it.
     */
    private FirmwareUpgradeLink parseUpgradeLink(JSONArray data, Context context) {
        FirmwareUpgradeLink link = new FirmwareUpgradeLink();
        if (data.length() <= 0) {
            return link;
        }
        JSONObject obj = (JSONObject) data.opt(0);
        try {
            // isNull is true both for an absent key and for a JSON null, so either case leaves the
            // field at its default.
            if (!obj.isNull("type")) {
                link.type = obj.getInt("type");
            }
            if (!obj.isNull("downloadUri")) {
                link.downloadUri = obj.getString("downloadUri");
            }
            String version1 = "";
            if (!obj.isNull("version1")) {
                version1 = obj.getString("version1");
            }
            String ver2 = "";
            if (!obj.isNull("version2")) {
                ver2 = obj.getString("version2");
            }
            String ver3 = "";
            if (!obj.isNull("version3")) {
                ver3 = obj.getString("version3");
            }
            String ver4 = "";
            if (!obj.isNull("version4")) {
                ver4 = obj.getString("version4");
            }
            String verfix = "";
            if (!obj.isNull("patchVersion")) {
                verfix = obj.getString("patchVersion");
            }
            if (link.type == 3 && !TextUtils.isEmpty(verfix)) {
                link.version = version1 + "." + ver2 + "." + ver3 + "." + ver4 + "_p" + verfix;
            } else {
                link.version = version1 + "." + ver2 + "." + ver3 + "." + ver4;
            }
            if (!obj.isNull("name")) {
                link.verName = obj.getString("name");
            }
            if (!obj.isNull("desc")) {
                // desc holds a JSON object encoded as a string, so it is parsed a second time;
                // malformed text throws JSONException and leaves description unset.
                String descString = obj.getString("desc");
                JSONObject item = new JSONObject(descString);
                // Country CN prefers zh and falls back to en. Every other country uses only en,
                // and with neither key the description keeps its default.
                if (context.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if (!item.isNull("zh")) {
                        link.description = item.getString("zh");
                    } else if (!item.isNull("en")) {
                        link.description = item.getString("en");
                    }
                } else if (!item.isNull("en")) {
                    link.description = item.getString("en");
                }
            }
        } catch (JSONException e) {
            Logger2.error(logTag, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return link;
    }

    public void downloadFirmware(BaseStation station, String url) {
        // onSuccess is reported as progress 0 rather than as completion. onFailure and onError
        // both end in onFirmwareUpgradeFailed.
        sdk.setOnlineUpgrade(station.getSDKHandler(), url, new BaseStationCallback() {
            @Override
            public void onFailure(Object result, int errorCode) {
                if (view != null) {
                    view.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.downloadProgress(0);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (view != null) {
                    view.onFirmwareUpgradeFailed();
                }
            }
        });
    }

    /**
     * context is used only by parseUpgradeLink, to choose the description language.
     */
    public void checkFirmwareUpgrade(BaseStation station, final Context context) {
        FirmwareVersionRequest versionRequest = new FirmwareVersionRequest(station.getDevInfoModel(), station.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {
                if (view != null) {
                    // The result is cast to JSONObject. A missing firmwareList, an empty list and
                    // a JSONException all end in isLatestVersion; only a non-empty list produces
                    // getNewerVersion.
                    JSONObject json = (JSONObject) result;
                    Logger2.debug(logTag, json.toString());
                    if (json.isNull("firmwareList")) {
                        Logger2.error(logTag, "当前是最新的固件版本。");
                        view.isLatestVersion();
                        return;
                    }
                    try {
                        JSONArray data = json.getJSONArray("firmwareList");
                        Logger2.error(logTag, "data length =" + data.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                        if (data.length() > 0) {
                            FirmwareUpgradeLink link = parseUpgradeLink(data, context);
                            view.getNewerVersion(link);
                            return;
                        }
                        Logger2.debug(logTag, "升级路径有误。");
                        view.isLatestVersion();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger2.warn(logTag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                        view.isLatestVersion();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo request, int errorCode, String error) {
                Logger2.debug(logTag, "firmwareUpgrade---errorCode-->" + errorCode + ",error-->" + error);
                if (view != null) {
                    // Codes 10121, 10123 and 10120 report isLatestVersion rather than a failure;
                    // any other code is reported as a network error.
                    switch (errorCode) {
                        case 10121:
                        case 10123:
                        case 10120:
                            view.isLatestVersion();
                            return;
                        default:
                            view.netWorkError();
                            return;
                    }
                }
            }
        }, versionRequest).build());

    }
}
