/*
 * Checks whether a camera has newer firmware, starts an online upgrade, and then polls the camera
 * to learn whether the upgrade took effect. It reports each outcome to one optional
 * FirmwareUpgradeCallback. checkLatestFirmware first refreshes device info through the SDK, then
 * queryCloudFirmware sends a version request, and parseUpgradeLink turns the first firmwareList
 * entry into a FirmwareUpgradeLink. upgradeFirmware hands a URL to the SDK. startUpgradeMonitor
 * runs a Timer that logs in, reads device info, compares versions and posts the result through the
 * Handler. Every callback checks the shared listener field for null first, so clearListener
 * silences results that are still pending.
 */
package presenter2;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import app.db.CameraPersistence;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.FosSdkJNI;

import java.util.Timer;
import java.util.TimerTask;

import log.Logger2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.CameraFirmwareRequest;
import request.FirmwareVersionRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import view.FirmwareUpgradeCallback;

public class CameraFirmwarePresenter {

    private final String tag = "FirmwareUpgradePresenter";

    private FirmwareUpgradeCallback listener;
    private Handler handler;
    private FosSDKMethodImpl sdk;
    /**
     * Created lazily by startUpgradeMonitor and set back to null by stopUpgradeMonitor.
     */
    private Timer timer;

    public CameraFirmwarePresenter() {
        // A no-argument Handler binds to the Looper of the constructing thread, so the presenter
        // must be built on a thread that has one; monitor results are posted back to that thread.
        handler = new Handler();
        sdk = new FosSDKMethodImpl();
    }

    /**
     * Only the first array element is read, and an empty array yields a default entity. A missing
     * or null field keeps the entity's default. A JSONException stops parsing at that field and
     * returns whatever was filled so far.
     */
    private FirmwareUpgradeLink parseUpgradeLink(JSONArray data){
        FirmwareUpgradeLink entity = new FirmwareUpgradeLink();
        if(data.length() <= 0){
            return entity;
        }

        JSONObject jsonObject = (JSONObject) data.opt(0);

        try {
            if (!jsonObject.isNull("type")) {
                entity.type = jsonObject.getInt("type");
            }
            if (!jsonObject.isNull("downloadUri")) {
                // The URI text is stored Base64-encoded with NO_WRAP, so the stored value has no
                // line breaks and is not the raw URI.
                String base64url = new String(jsonObject.getString("downloadUri").getBytes());
                entity.downloadUri = Base64.encodeToString(base64url.getBytes(), Base64.NO_WRAP);
            }

            // Missing parts stay empty, so they leave empty segments: only version1=2 and
            // version2=1 give "2.1..".
            String version1 = "";
            String version2 = "";
            String version3 = "";
            String version4 = "";
            String patchVersion = "";

            if (!jsonObject.isNull("version1")) {
                version1 = jsonObject.getString("version1");
            }
            if (!jsonObject.isNull("version2")) {
                version2 = jsonObject.getString("version2");
            }
            if (!jsonObject.isNull("version3")) {
                version3 = jsonObject.getString("version3");
            }
            if (!jsonObject.isNull("version4")) {
                version4 = jsonObject.getString("version4");
            }
            if (!jsonObject.isNull("patchVersion")) {
                patchVersion = jsonObject.getString("patchVersion");
            }

            if (entity.type == 3 && !TextUtils.isEmpty(patchVersion)) {
                entity.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
            } else {
                entity.version = version1 + "." + version2 + "." + version3 + "." + version4;
            }

            if (!jsonObject.isNull("name")) {
                entity.verName = jsonObject.getString("name");
            }
            if (!jsonObject.isNull("id")) {
                entity.firmwareId = jsonObject.getInt("id");
            }
            if (!jsonObject.isNull("desc")) {
                String desc = jsonObject.getString("desc");
                // desc is a string holding JSON, so it is parsed a second time; if that text is
                // not valid JSON, a JSONException is thrown and description stays unset.
                JSONObject descJson = new JSONObject(desc);
                // The zh text is used only when the app locale's country is CN, and en otherwise;
                // with CN and no zh key, description stays unset.
                if (ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if (!descJson.isNull("zh")) {
                        entity.description = descJson.getString("zh");
                    }
                } else {
                    if (!descJson.isNull("en")) {
                        entity.description = descJson.getString("en");
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.info(tag, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }

        return entity;
    }

    /**
     * Returns without any callback when the camera or its device info is null. A stored firmware
     * state of LATESTVERSION or NOSUPPORT is reported as latest at once, with no network call; any
     * other state sends a FirmwareVersionRequest built from device info and MAC address.
     */
    private void queryCloudFirmware(Camera camera) {
        if (camera == null)
            return;
        if (camera.getDeviceInfo() == null)
            return;

        Logger2.debug(tag, "getFirmwareVersionFromCloud camera.getFirmwareState()=" + camera.getFirmwareState());
        switch (camera.getFirmwareState()) {
            case LATESTVERSION:
            case NOSUPPORT:
                if (listener != null) {
                    listener.isLatestVersion();
                }
                break;
            default:
                FirmwareVersionRequest cameraFirmwareRequest = new FirmwareVersionRequest(camera.getDeviceInfo(),
                        camera.getMacAddr());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object data) {
                        JSONObject firmwareEntity = (JSONObject) data;
                        Logger2.debug(tag, "FirmwareUpdateEntity=" + firmwareEntity.toString());
                        if (null == listener) {
                            return;
                        }
                        // A null or absent firmwareList means no update, and an empty list is
                        // handled the same way below, so getNewerVersion only ever receives a link
                        // parsed from at least one entry.
                        if (firmwareEntity.isNull("firmwareList")) {
                            Logger2.info(tag, "当前是最新的固件版本。");
                            listener.isLatestVersion();
                        } else {
                            try {
                                JSONArray datas = firmwareEntity.getJSONArray("firmwareList");

                                Logger2.info(tag, "data length =" + datas.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");

                                if(datas.length() <= 0){
                                    Logger2.debug(tag,"升级路径有误。");
                                    listener.isLatestVersion();
                                    return;
                                }

                                FirmwareUpgradeLink firmwareUpgradeLink = parseUpgradeLink(datas);
                                listener.getNewerVersion(firmwareUpgradeLink);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger2.error(tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                                listener.isLatestVersion();
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo info, int errorCode, String message) {

                        Logger2.debug(tag, "firmwareUpgrade---errorCode-->" + errorCode + ",error-->" + message);
                        if (null == listener) {
                            return;
                        }
                        // Every failure, whatever its error code, reaches the view as
                        // isLatestVersion.
                        listener.isLatestVersion();
                        if (TextUtils.isEmpty(message)) {
                        }
                    }

                }, cameraFirmwareRequest).build());
                break;
        }
    }

    public void setListener(FirmwareUpgradeCallback listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Maps the SDK outcome to three callbacks. ret "-4" calls onDoorbelFirmwareUpgradeFailed. ret
     * "0" records the upgrade time, saves the camera and reports success. Any other ret, a missing
     * ret, a null object, onFailure or onError calls onFirmwareUpgradeFailed.
     */
    public void upgradeFirmware(Camera camera, String url) {
        sdk.setOnlineUpgrade(camera, url, new CameraCallback() {

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onSuccess(Object o) {
                JSONObject jsonObject = (JSONObject) o;
                if (null != jsonObject && !jsonObject.isNull("ret")) {
                    Logger2.debug(tag, "firmwareUpgrade result=" + jsonObject.toString());
                    try {
                        String result = jsonObject.getString("ret");
                        if ("-4".equals(result)) {
                            if (listener != null) {
                                listener.onDoorbelFirmwareUpgradeFailed();
                            }
                            return;
                        }
                        if ("0".equals(result)) {
                            if (camera != null) {
                                // The time is stored as a decimal string of epoch milliseconds,
                                // and the camera is saved before the listener is told.
                                camera.setUpgradeTime(System.currentTimeMillis() + "");
                                CameraPersistence.saveCamera(camera);
                            }
                            if (listener != null) {
                                listener.onFirmwareUpgradeSuccessed();
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onError(Object o, int iErrType) {
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }
        });
    }

    public boolean isUpgradeSupported(Camera camera) {
        if (camera == null || camera.getDeviceInfo() == null)
            return false;

        DevInfo deviceInfo = camera.getDeviceInfo();

        boolean isSupported = deviceInfo.hardwareVer.matches("\\d+\\.(9|12)\\.\\d+\\.\\d+(\\D.*)?");
        if (isSupported) {
            return true;
        }

        isSupported = deviceInfo.hardwareVer.matches("\\d+\\.13\\.\\d+\\.\\d+(\\D.*)?");

        if (isSupported) {
            // hardware x.13.x.x also needs a matching firmware version
            isSupported = deviceInfo.firmwareVer.matches("\\d+\\.(\\d|x)+\\.\\d+\\.[0-9](\\D.*)?");

            if (isSupported) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The cloud query runs only after the SDK reports success for getDevInfo; onFailure and
     * onError do nothing, so in those cases the listener hears nothing.
     */
    public void checkLatestFirmware(Camera camera) {
        if (camera == null)
          return;

        sdk.getDevInfo(camera, new CameraCallback() {

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object o) {
                queryCloudFirmware(camera);
            }

            @Override
            public void onError(Object o, int iErrType) {

            }
        });
    }

    /**
     * Each run happens on the Timer's background thread. A run posts at most one result to the
     * Handler's thread. Calling this again while a Timer exists adds a second task to the same
     * Timer.
     */
    public void startUpgradeMonitor(final Camera camera) {
        if (camera == null)
            return;

        if (timer == null) {
            timer = new Timer();
        }
        // first check after 3 minutes, then every 30 seconds
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A login result other than 0 ends this run without posting anything.
                int ret = camera.login();
                if (ret == 0) {
                    DevInfo devInfo = new DevInfo();
                    // GetDevInfo blocks on the camera's handle with a timeout of 30000. A nonzero
                    // return, or a mac of "-1", counts as no info.
                    int rest = FosSdkJNI.GetDevInfo(camera.getHandlerNO(), 30000, devInfo);
                    if ((rest != 0) || ("-1".equals(devInfo.mac))) {
                        devInfo = null;
                    }
                    Logger2.debug(tag, camera.getDeviceName() + " getDevInfo=" + (devInfo != null));
                    // Because this repeats every period, a camera that still can't be read
                    // produces one upgradeFailed per run.
                    if (devInfo == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.upgradeFailed();
                                }
                            }
                        });
                    } else {
                        // Without stored device info there is nothing to compare against, so this
                        // run posts no result.
                        if (camera.getDeviceInfo() == null) {
                            return;
                        }
                        // Identical firmware and hardware versions mean the upgrade has not shown
                        // up; a change in either one is reported as upgradeComplete.
                        if (camera.getDeviceInfo().firmwareVer.equals(devInfo.firmwareVer)
                                && camera.getDeviceInfo().hardwareVer.equals(devInfo.hardwareVer)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.upgradeFailed();
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.upgradeComplete();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }, 180 * 1000, 30000);
    }

    /**
     * Timer.cancel drops all future runs, but a run already in progress still finishes and may
     * post one more result.
     */
    public void stopUpgradeMonitor() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Sends a CameraFirmwareRequest for the chosen firmware id with no response listener, so
     * nothing is reported back. firmwareUpgradeEntity must be non-null.
     */
    public void requestFirmwareUpgrade(Camera camera, FirmwareUpgradeLink firmwareUpgradeEntity) {
        CameraFirmwareRequest cameraNvrFirmwareQuery = new CameraFirmwareRequest(camera,
                firmwareUpgradeEntity.firmwareId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, cameraNvrFirmwareQuery).build());
    }
}
