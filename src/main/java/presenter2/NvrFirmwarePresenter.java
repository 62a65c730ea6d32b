/*
 * Finds newer NVR firmware and starts its online upgrade, reporting results to one optional
 * FirmwareUpgradeListener. loadFirmwareVersion queries at once when the NVR already has device
 * info. Otherwise it logs in through NvrLoginCallback, which fetches device info through
 * NvrDevInfoCallback, which finally calls queryNvrFirmware. The query sends the product name plus
 * a hardware_firmware version string and turns the reply's firmware object into a
 * FirmwareUpgradeLink. listener and sdk are package-private, and the two callback classes read
 * them directly.
 */
package presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;
import request.NvrFirmwareQuery;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import listener.FirmwareUpgradeListener;

public class NvrFirmwarePresenter {
 private final String tag = "NVRFirmwareUpgradePresenter";

 FirmwareUpgradeListener listener;
 CameraSdkApi sdk;
 private Context context;

 /**
  * The Context is kept to read the locale when choosing the description language.
  */
 public NvrFirmwarePresenter(Context context) {
  sdk = new FosNVRMethodImplToNVR();
  this.context = context;
 }

 /**
  * Reads a single firmware object, not an array; an empty object yields a default entity.
  * downloadUri and backupUri are both stored Base64-encoded with NO_WRAP, and version is taken as
  * one string. A JSONException ends parsing and returns the fields filled so far.
  */
 private FirmwareUpgradeLink parseNvrUpgradeLink(JSONObject jsonObject){
  FirmwareUpgradeLink entity = new FirmwareUpgradeLink();
  if(jsonObject.length() <= 0){
   return entity;
  }

  try {
   if (!jsonObject.isNull("downloadUri")) {
    String base64url = new String(jsonObject.getString("downloadUri").getBytes());
    entity.downloadUri = Base64.encodeToString(base64url.getBytes(), Base64.NO_WRAP);
   }
   if (!jsonObject.isNull("backupUri")) {
    String base64url = new String(jsonObject.getString("backupUri").getBytes());
    entity.backupUri = Base64.encodeToString(base64url.getBytes(), Base64.NO_WRAP);
   }
   if (!jsonObject.isNull("name")) {
    entity.verName = jsonObject.getString("name");
   }
   if (!jsonObject.isNull("version")) {
    entity.version = jsonObject.getString("version");
   }
   if (!jsonObject.isNull("desc")) {
    String des = jsonObject.getString("desc");
    JSONObject descJson = new JSONObject(des);
    // When the country is CN, the zh text is used and en is the fallback if zh is absent; other
    // locales use only en.
    if(context.getResources().getConfiguration().locale.getCountry().equals("CN")){
     if (!descJson.isNull("zh")) {
      entity.description = descJson.getString("zh");
     } else if(!descJson.isNull("en")){
      entity.description = descJson.getString("en");
     }
    }else{
     if(!descJson.isNull("en")){
      entity.description = descJson.getString("en");
     }
    }
   }
  }catch (JSONException e){
   Logger2.info(tag, "analyseUpgradeLink: JSONException=" + e.getMessage());
  }

  return entity;
 }

 /**
  * NvrDevInfoCallback calls this after login. The NVR's getDevInfo() must be non-null. For
  * example, hardware "H1" and firmware "2.0" give the version string "H1_2.0".
  */
 final void queryNvrFirmware(NVR nvr) {
  String currVersion = nvr.getDevInfo().hardwareVersion + "_" + nvr.getDevInfo().firmwareVersion;
  Logger2.debug(tag, "NVRFirmwareUpgradeEntity> currVersion:" + currVersion);
  NvrFirmwareQuery nvrFirmwareEntity = new NvrFirmwareQuery(nvr.getDevInfo().productName, currVersion);
  RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

         @Override
         public void onResponseSucceed(ResponseInfo info, Object data) {
          JSONObject firmwareEntity = (JSONObject) data;
          Logger2.debug(tag, "NVRFirmwareUpgradeEntity> " + firmwareEntity.toString());
          // A null or absent firmware field means the NVR is up to date. An empty firmware object
          // still reaches onNewFirmwareUpgradeVersion, carrying a default link.
          if (firmwareEntity.isNull("firmware")) {
           Logger2.info(tag, "当前是最新的固件版本。");
           if (listener != null) {
            listener.isLatestVersion();
           }
          } else {
           try {
            JSONObject datas = firmwareEntity.getJSONObject("firmware");

            Logger2.info(tag, "datalength =" + datas.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");

            FirmwareUpgradeLink firmwareUpgradeLink = parseNvrUpgradeLink(datas);
            if (listener != null) {
             listener.onNewFirmwareUpgradeVersion(firmwareUpgradeLink);
            }


           } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error(tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
            if (listener != null) {
             listener.isLatestVersion();
            }
           }
          }
         }

         @Override
         public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
           Logger2.debug(tag, "firmwareUpgrade---errorCode-->" + errorCode + ",error-->" + message);
           if (null == listener) {
            return;
           }
           // Server codes are mapped as follows: 10120 and 10123 report latest version, 10121 and
           // 10122 report upgrade not supported, and any other code reports failure to get
           // firmware info.
           switch (errorCode) {
            case 10120:
             listener.isLatestVersion();
             break;
            case 10121:
            case 10122:
             listener.notSupportUpgrade();
             break;
            case 10123:
             listener.isLatestVersion();
             break;
            default:
             listener.onGetNVRFirmwareFail();
             break;
           }
          }

  }, nvrFirmwareEntity).build());
 }

 public void setListener(FirmwareUpgradeListener listener) {
  this.listener = listener;
 }

 public void clearListener() {
  listener = null;
 }

 /**
  * Returns silently on a null NVR or an empty path. onResult reports upgrade success as soon as
  * the SDK answers; onError and onLoginError both report failure.
  */
 public void upgradeNvrFirmware(NVR nvr, String filePath) {
  if (nvr == null || TextUtils.isEmpty(filePath)) {
   return;
  }
  sdk.setOnlineUpgrade(nvr, 0, filePath, new SdkCallback() {
                         @Override
                         public void onResult(Object o) {
                          //升级中
                          if (listener != null) {
                           listener.onFirmwareUpgradeSucc();
                          }
                         }

                         @Override
                         public void onError(Object o, int errType) {
                          if (listener != null) {
                           listener.onFirmwareUpgradeFail();
                          }
                         }

                         @Override
                         public void onLoginError(Object o, int errType) {
                          if (listener != null) {
                           listener.onFirmwareUpgradeFail();
                          }
                         }
                        }
  );
 }



 /**
  * nvr must be non-null. An NVR with no device info goes through login and a device-info fetch
  * before the cloud query.
  */
 public void loadFirmwareVersion(NVR nvr) {
  if (nvr.getDevInfo() == null) {
    Logger2.debug(tag, "loadFirmwareVersion loginNVR 1:");

   sdk.loginNVR(nvr, new NvrLoginCallback(this, nvr));
  } else {
   queryNvrFirmware(nvr);
  }
 }
}
