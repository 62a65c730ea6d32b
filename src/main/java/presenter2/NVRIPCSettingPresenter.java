/*
 * Drives the settings screen for one camera channel behind an NVR. Each method forwards a request
 * to the NVR SDK, addressed either by a handle and channel or by the NVR object, and passes the
 * answer to an NVRIPCSettingView. The view is held through a WeakReference and looked up again
 * inside each callback, so a view that has been collected simply receives nothing.
 * checkIotFirmwareUpgrade instead asks a cloud service for upgrade info and turns its mode and
 * auto-upgrade flags into the firmware dot state on the view. Several getters ignore SDK errors
 * and leave the view untouched.
 */
package presenter2;

import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.IotFirmwareRequest;
import view.NVRIPCSettingView;

public class NVRIPCSettingPresenter {
    /**
     * Each presenter owns its own SDK adapter, and every device call goes through it.
     */
    private CameraSdkApi sdk = new FosNVRMethodImplToNVR();

    /**
     * Held weakly so that pending SDK or network callbacks do not keep the view alive; each use
     * must check get() for null.
     */
    private WeakReference viewRef;

    public NVRIPCSettingPresenter(NVRIPCSettingView view) {
        this.viewRef = new WeakReference(view);
    }

    /**
     * Reads isEnable from the JSON result: 1 shows the LED as on and any other number as off.
     * Errors, login errors and a null result leave the view unchanged.
     */
    public void loadLedEnable(int handle,int channel) {
        sdk.getLedEnable(handle, channel, new SdkCallback() {
            @Override
            public void onResult(Object objResult) {
                if (null != objResult) {
                    JSONObject jsonObject = (JSONObject) objResult;
                    try {
                        int led = jsonObject.getInt("isEnable");
                        if (null != viewRef && null != viewRef.get())
                            ((NVRIPCSettingView) viewRef.get()).setLedEnable(1 == led);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object objResult, int errCode) {

            }

            @Override
            public void onLoginError(Object objResult, int errCode) {

            }
        });
    }

    public void loadChannelProductAllInfo(final NVR nvr,final int deviceChannel) {
        if (nvr == null) return;

        // A channel with no camera entry gets neither an SDK call nor a view call.
        final Camera nvripcInfo = nvr.getNVRIPCInfo(deviceChannel);
        if (nvripcInfo != null) {
            // Product info is fetched only when the camera lacks it. When it is already present,
            // the view is told at once and synchronously, without an SDK call.
            if (nvripcInfo.getProductAllInfo() == null) {
                sdk.getNVRChannelProductAllInfo(nvr, deviceChannel, new SdkCallback() {
                    @Override
                    public void onResult(Object objResult) {
                        // The view receives the NVR and channel rather than the SDK result, and
                        // SDK failures are not reported to it.
                        if (viewRef.get() != null) {
                            ((NVRIPCSettingView) viewRef.get()).getNVRChannelProductAllInfoSuccess(nvr, deviceChannel);
                        }
                    }

                    @Override
                    public void onError(Object objResult, int errCode) {

                    }

                    @Override
                    public void onLoginError(Object objResult, int errCode) {

                    }
                });
            } else if (viewRef.get() != null) {
                ((NVRIPCSettingView) viewRef.get()).getNVRChannelProductAllInfoSuccess(nvr, deviceChannel);
            }
        }
    }

    public void getSmartTrackingConfig(int handle,int channel) {
        sdk.getSmartTrackingConfig(handle, channel, new SdkCallback() {

            @Override
            public void onResult(Object objResult) {
                if (viewRef.get() != null) {
                    JSONObject jsonObject = (JSONObject) objResult;
                    // When enable is absent, neither the success nor the fail callback fires.
                    if (!jsonObject.isNull("enable")) {
                        try {
                            int enable = jsonObject.getInt("enable");
                            ((NVRIPCSettingView) viewRef.get()).onGetSmartTrackingConfigSuccess(enable);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Object objResult, int err) {
                if (viewRef.get() != null) {
                    ((NVRIPCSettingView) viewRef.get()).onGetSmartTrackingConfigFail();
                }
            }

            @Override
            public void onLoginError(Object objResult, int err) {
                if (viewRef.get() != null) {
                    ((NVRIPCSettingView) viewRef.get()).onGetSmartTrackingConfigFail();
                }
            }
        });
    }

    /**
     * A null or empty model number sends no request, and a failed response is ignored.
     */
    public void checkIotFirmwareUpgrade(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber)) return;

        IotFirmwareRequest request = new IotFirmwareRequest(modelNumber);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errCode, String msg) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                IOTFirmwareUpgradeInfo upgradeInfo = (IOTFirmwareUpgradeInfo) obj;
                if (upgradeInfo != null) {
                    if (viewRef.get() != null) {
                        Logger2.debug("NVRIPCSettingPresenter", "getNewIOTLastFirmware upgradeInfo=" + new Gson().toJson(upgradeInfo));
                        FirmwareUpgradeLink link = new FirmwareUpgradeLink();
                        link.backupUri = "";
                        link.description = upgradeInfo.getFirmwareDescription();
                        link.version = upgradeInfo.getVersion();
                        // Mode appRemind sets remind to 1 and appForced sets it to 2; any other
                        // mode leaves remind at the FirmwareUpgradeLink default.
                        if ("appRemind".equals(upgradeInfo.getMode())) {
                            link.remind = 1;
                        }
                        if ("appRemind".equals(upgradeInfo.getMode())) {
                            link.remind = 1;
                        }
                        if ("appForced".equals(upgradeInfo.getMode())) {
                            link.remind = 2;
                        }
                        // Auto-upgrade applies only when the firmware supports it and the user has
                        // switched it on, and it never overrides a forced mode. For example,
                        // appRemind with both flags true sets remind to 0 and shows UNKNOW, so the
                        // new-version dot below is skipped. appForced with the same flags keeps
                        // remind at 2 and shows HASNEWVERSION.
                        if (upgradeInfo.isFirmwareSupportAutoUpgrade() && upgradeInfo.isUserAutoUpgradeSwitch()) {
                            if (!"appForced".equals(upgradeInfo.getMode())) {
                                link.remind = 0;
                                ((NVRIPCSettingView) viewRef.get()).showUpgradeDot(EFirmwareVersion.UNKNOW);
                            }
                        }
                        // A nonzero remind from either mode marks the dot as having a new version.
                        if (link.remind != 0) {
                            ((NVRIPCSettingView) viewRef.get()).showUpgradeDot(EFirmwareVersion.HASNEWVERSION);
                        }
                    }
                }else {
                    //显示为最新版本
                    if (viewRef.get() != null) {
                        ((NVRIPCSettingView) viewRef.get()).showUpgradeDot(EFirmwareVersion.LATESTVERSION);
                    }
                }

            }
        }, request).build());
    }

    /**
     * 重启设备
     */
    public void reboot(int handle,int channel) {
        // Success and failure each map to one view call, and a login error counts as a failure.
        sdk.rebootIpcDevice(handle, channel, new SdkCallback() {
            @Override
            public void onResult(Object objResult) {
                if (viewRef.get() != null) ((NVRIPCSettingView)viewRef.get()).onRebootSuccess();
            }

            @Override
            public void onError(Object objResult, int err) {
                if (viewRef.get() != null) ((NVRIPCSettingView)viewRef.get()).onRebootFail();
            }

            @Override
            public void onLoginError(Object objResult, int err) {
                if (viewRef.get() != null) ((NVRIPCSettingView)viewRef.get()).onRebootFail();
            }
        });
    }

    /**
     * As with reboot, a login error goes to the same fail callback as other errors.
     */
    public void resetDevice(int handle,int channel) {
        sdk.resetIpcDevice(handle, channel, new SdkCallback() {
            @Override
            public void onResult(Object objResult) {
                if (null != viewRef.get())
                    ((NVRIPCSettingView) viewRef.get()).onResetSuccess();
            }

            @Override
            public void onError(Object objResult, int errCode) {
                if (null != viewRef.get())
                    ((NVRIPCSettingView) viewRef.get()).onResetFail();
            }

            @Override
            public void onLoginError(Object objResult, int errCode) {
                if (null != viewRef.get())
                    ((NVRIPCSettingView) viewRef.get()).onResetFail();
            }
        });
    }

    public void setLedEnable(final int handle, final int channel, final int value) {
        // On success the view shows the requested value rather than one read back from the device:
        // value 1 means on and any other value means off.
        sdk.setLedEnable(handle, channel, value, new SdkCallback() {
            @Override
            public void onResult(Object objResult) {
                if (null != viewRef && null != viewRef.get())
                    ((NVRIPCSettingView) viewRef.get()).setLedEnable(value == 1);
            }

            @Override
            public void onError(Object objResult, int errCode) {
                // Both failure paths show the generic fail UI.
                if (null != viewRef && null != viewRef.get())
                    ((NVRIPCSettingView) viewRef.get()).setFailUI();
            }

            @Override
            public void onLoginError(Object objResult, int errCode) {
                if (null != viewRef && null != viewRef.get())
                    ((NVRIPCSettingView) viewRef.get()).setFailUI();
            }
        });
    }

    /**
     * Success reuses the get-success callback with the requested enable value, so the view updates
     * the same way as after getSmartTrackingConfig. Failures use the set-specific callback
     * instead.
     */
    public void setSmartTrackingConfig(int handle,int channel,int enable) {
        sdk.setSmartTrackingConfig(handle, channel, enable, new SdkCallback() {

            @Override
            public void onResult(Object objResult) {
                if (viewRef.get() != null) {
                    ((NVRIPCSettingView) viewRef.get()).onGetSmartTrackingConfigSuccess(enable);
                }
            }

            @Override
            public void onError(Object objResult, int err) {
                if (viewRef.get() != null) {
                    ((NVRIPCSettingView) viewRef.get()).onSetSmartTrackingConfigFail();
                }
            }

            @Override
            public void onLoginError(Object objResult, int err) {
                if (viewRef.get() != null) {
                    ((NVRIPCSettingView) viewRef.get()).onSetSmartTrackingConfigFail();
                }
            }
        });
    }
}
