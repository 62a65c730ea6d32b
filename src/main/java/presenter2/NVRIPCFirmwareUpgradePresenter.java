/*
 * Checks and starts firmware upgrades for cameras attached to an NVR, and reports each outcome to
 * one FirmwareUpgradeListener. loadFirmwareVersion first asks the NVR SDK for a channel's device
 * info and hands it to the listener. It then sends that info in a cloud version request and turns
 * the reply into a parsed FirmwareUpgradeLink, a latest-version notice or a failure.
 * upgradeFirmware packs the chosen channels into a bitmask and asks the SDK to upgrade them from a
 * URL. The listener field is read when each callback fires, so calling clearListener drops any
 * replies that arrive afterwards.
 */
package presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.FirmwareVersionRequest;
import listener.FirmwareUpgradeListener;

public class NVRIPCFirmwareUpgradePresenter {
    private final String tag = "NVRIPCFirmwareUpgradePresenter";

    /**
     * Set by setListener and nulled by clearListener. Every callback checks it for null before
     * use, so results that arrive with no listener are dropped.
     */
    private FirmwareUpgradeListener listener;

    /**
     * Each presenter creates its own SDK adapter, and both loadFirmwareVersion and upgradeFirmware
     * go through it.
     */
    private CameraSdkApi sdk = new FosNVRMethodImplToNVR();
    /**
     * Only loadFirmwareVersion reads this field; upgradeFirmware uses the NVR passed to it
     * instead.
     */
    private NVR nvr;
    /**
     * Used only to read the device locale when choosing which description language to keep.
     */
    private Context context;

    public NVRIPCFirmwareUpgradePresenter(NVR nvr, Context context) {
        this.nvr = nvr;
        this.context = context;
    }

    /**
     * 解析固件升级路径json数组
     */
    private FirmwareUpgradeLink parseUpgradeLink(JSONArray data, Context context) {
        FirmwareUpgradeLink link = new FirmwareUpgradeLink();
        // An empty array returns the new link with every field at its default.
        if (data.length() <= 0) return link;

        // Only the first entry is read; any further firmware entries are ignored.
        JSONObject jsonObj = (JSONObject) data.opt(0);
        try {
            if (!jsonObj.isNull("type")) {
                link.type = jsonObj.getInt("type");
            }

            if (!jsonObj.isNull("downloadUri")) {
                String uri = jsonObj.getString("downloadUri");
                // The download URI is stored Base64-encoded from the string's platform-default
                // bytes, and NO_WRAP keeps the encoded text on a single line.
                link.downloadUri = Base64.encodeToString(uri.getBytes(), Base64.DEFAULT | Base64.NO_WRAP);
            }

            // Missing version parts stay empty strings, so a reply with only version1 = "2" yields
            // the version "2...".
            String version1 = "";
            if (!jsonObj.isNull("version1")) {
                version1 = jsonObj.getString("version1");
            }

            String version2 = "";
            if (!jsonObj.isNull("version2")) {
                version2 = jsonObj.getString("version2");
            }

            String version3 = "";
            if (!jsonObj.isNull("version3")) {
                version3 = jsonObj.getString("version3");
            }

            String version4 = "";
            if (!jsonObj.isNull("version4")) {
                version4 = jsonObj.getString("version4");
            }

            String patchVersion = "";
            if (!jsonObj.isNull("patchVersion")) {
                patchVersion = jsonObj.getString("patchVersion");
            }

            // Type 3 links append the patch version, if any
            if (link.type == 3) {
                if (!TextUtils.isEmpty(patchVersion))
                    link.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
                else
                    link.version = version1 + "." + version2 + "." + version3 + "." + version4;
            } else {
                // Links of any other type ignore patchVersion, even when the JSON carries one.
                link.version = version1 + "." + version2 + "." + version3 + "." + version4;
            }

            if (!jsonObj.isNull("name")) {
                link.verName = jsonObj.getString("name");
            }

            if (!jsonObj.isNull("desc")) {
                String desc = jsonObj.getString("desc");
                // desc holds a JSON string of its own, so it is parsed a second time; a malformed
                // desc throws here and leaves description unset.
                JSONObject obj = new JSONObject(desc);
                // The country code decides, not the language. Only country CN prefers the zh text
                // and falls back to en, while every other country takes en only, so a zh-only desc
                // leaves description unset there.
                String language = context.getResources().getConfiguration().locale.getCountry();
                if (language.equals("CN")) {
                    if (!obj.isNull("zh")) {
                        link.description = obj.getString("zh");
                    } else if (!obj.isNull("en")) {
                        link.description = obj.getString("en");
                    }
                } else {
                    if (!obj.isNull("en")) {
                        link.description = obj.getString("en");
                    }
                }
            }
        } catch (JSONException ex) {
            // On any JSON error, fields set before the failure are kept and the partly filled link
            // is still returned.
            Logger2.warn(tag, "analyseUpgradeLink: JSONException=" + ex.getMessage());
        }

        return link;
    }

    public void setListener(FirmwareUpgradeListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Does nothing for a null or empty selection. Success, error and login error each map to a
     * single succeed or fail listener call.
     */
    public void upgradeFirmware(NVR nvr, List<Integer> selectedList, String url) {
        if (selectedList == null || selectedList.size() == 0) return;

        // Build a bitmask of the selected channels
        int channelBit = 0;
        for (int channel : selectedList) {
            // Each channel adds its bit, so channels 0 and 2 give 1 + 4 = 5. The sum matches a
            // bitwise OR only when each channel appears once.
            channelBit += 1 << channel;
        }

        sdk.setOnlineUpgrade(nvr, channelBit, url, new SdkCallback() {
            @Override
            public void onResult(Object obj) {
                if (listener != null) listener.onFirmwareUpgradeSucc();
            }

            @Override
            public void onError(Object obj, int errCode) {
                if (listener != null) listener.onFirmwareUpgradeFail();
            }

            @Override
            public void onLoginError(Object obj, int errCode) {
                // A login error is reported the same way as any other SDK error.
                if (listener != null) listener.onFirmwareUpgradeFail();
            }
        });
    }

    /**
     * Returns silently, with no listener call, when there is no NVR or it has no IPC entries.
     */
    public void loadFirmwareVersion(final NVRIPCInfo channelNVRIPCInfo) {
        if (nvr == null) return;

        if (nvr.getNvripcInfos().size() == 0) return;

        // Only the channel number of the given info is used to address the camera.
        sdk.getIpcDevInfo(nvr, channelNVRIPCInfo.channel, new SdkCallback() {
            @Override
            public void onResult(Object obj) {
                Logger2.debug(tag, "loadFirmwareVersion getDevInfo succ:");
                DevInfo devInfo = (DevInfo) obj;
                // A null device info ends the flow without notifying the listener.
                if (devInfo == null) return;

                if (NVRIPCFirmwareUpgradePresenter.this.listener != null) {
                    NVRIPCFirmwareUpgradePresenter.this.listener.getIpcDeviceInfoSucc(devInfo);
                }

                // The cloud version check runs only after device info arrives, because the request
                // is built from it.
                FirmwareVersionRequest request = new FirmwareVersionRequest(devInfo);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errCode, String msg) {
                        if (listener != null) {
                            // Error codes 10120, 10121 and 10123 are all reported as already up to
                            // date; any other code counts as a fetch failure.
                            switch (errCode) {
                                case 10120:
                                    listener.isLatestVersion();
                                    break;
                                case 10121:
                                    listener.isLatestVersion();
                                    break;
                                case 10123:
                                    listener.isLatestVersion();
                                    break;
                                default:
                                    listener.onGetNVRFirmwareFail();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                        if (listener != null) {
                            JSONObject respObj = (JSONObject) obj;
                            Logger2.debug(tag, respObj.toString());
                            // A missing firmwareList, an empty one and a parse error all end in
                            // isLatestVersion; only a non-empty list yields a new-version link.
                            if (!respObj.isNull("firmwareList")) {
                                try {
                                    JSONArray data = respObj.getJSONArray("firmwareList");
                                    Logger2.warn(tag, "data length =" + data.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                                    if (data.length() > 0) {
                                        FirmwareUpgradeLink link = parseUpgradeLink(data, context);
                                        listener.onNewFirmwareUpgradeVersion(link);
                                    } else {
                                        Logger2.debug(tag, "升级路径有误。");
                                        listener.isLatestVersion();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Logger2.error(tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                                    listener.isLatestVersion();
                                }
                            } else {
                                Logger2.warn(tag, "当前是最新的固件版本。");
                                listener.isLatestVersion();
                            }
                        }

                    }
                }, request).build());
            }

            @Override
            public void onError(Object obj, int errCode) {
                Logger2.debug(tag, "loadFirmwareVersion getDevInfo fail 2:");
                if (listener != null) {
                    listener.onGetNVRFirmwareFail();
                }
            }

            @Override
            public void onLoginError(Object obj, int errCode) {
                // Both SDK failure paths report onGetNVRFirmwareFail.
                Logger2.debug(tag, "loadFirmwareVersion getDevInfo fail 1:");
                if (listener != null) {
                    listener.onGetNVRFirmwareFail();
                }
            }
        });

    }
}
