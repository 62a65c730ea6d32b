/*
 * Drives the NVR settings screen: reads which rows and features the device offers, checks the
 * cloud for newer firmware, and runs relogin, reboot and motion-detection reads and writes. The
 * view is set by attachView and cleared by detachView, and each callback checks it for null before
 * use, so results that arrive after detach are dropped. The JNI calls take the NVR's SDK handle on
 * the calling thread, run on ActivityStack.backgroundExecutor and post their results through
 * mainHandler. Device info and the firmware query report through their own SDK and request-queue
 * callbacks.
 */
package presenter2;

import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.fossdk.sdk.nvr.FosNVRJNI;

import org.json.JSONObject;

import log.Logger2;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.NvrFirmwareQuery;
import ui.NVRSettingView;

/**
 * The NVR settings screen's device work: which rows the NVR supports, its firmware state, motion
 * detection on all channels, relogin and reboot. SDK calls run on the background executor and
 * results reach the view on the main thread.
 */
public class NVRSettingPresenter {
    private static final String TAG = "NVRSettingPresenter";

    private NVRSettingView view;
    /**
     * Bound to the main looper when the presenter is built, so posted runnables run on the main
     * thread whatever thread calls post.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void attachView(NVRSettingView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Asks the NVR for its device info after login (22025: kind, channel count, versions). Once it
     * has answered, the rows of its kind are shown and motion detection is offered; the wireless
     * row only on the HH and LT models, the wireless kits whose cameras pair with the NVR over its
     * own Wi-Fi. Those models support recording settings when they answer their recording config.
     */
    public void querySupportedFeatures(final NVR nvr) {
        // Nothing is asked while no view is attached, so attachView has to come first.
        if (nvr == null || view == null) {
            return;
        }
        final FosNVRMethodImplToNVR sdk = new FosNVRMethodImplToNVR();
        sdk.getDevInfo(nvr, new SdkCallback() {
            @Override
            public void onResult(Object object) {
                // The view is checked again because detachView may have run while the SDK call was
                // pending. The rows are shown on any result, without reading its contents.
                if (view != null) {
                    view.showNvrKindRows();
                    view.showMotionDetectionView(true);
                    view.showwireless(nvr.isHHNVR() || nvr.isLTNVR());
                }
                // Only these two models get the second query. Its reply is not read, and any
                // answer counts as support.
                if (nvr.isHHNVR() || nvr.isLTNVR()) {
                    sdk.getNvrDiskRecord(nvr, 0, new SdkCallback() {
                        @Override
                        public void onResult(Object object) {
                            // The flag is set on the NVR whether or not a view is still attached.
                            nvr.setSupportRecordingSettings(true);
                            if (view != null) {
                                view.showNvrKindRows();
                            }
                        }

                        @Override
                        public void onError(Object object, int resultCode) {
                            Logger2.debug(TAG, "recording config not read " + resultCode);
                        }

                        // A login error on this second query is dropped without logging.
                        @Override
                        public void onLoginError(Object object, int resultCode) {
                        }
                    });
                }
            }

            @Override
            public void onError(Object object, int resultCode) {
                Logger2.debug(TAG, "device info not read " + resultCode);
            }

            @Override
            public void onLoginError(Object object, int resultCode) {
                Logger2.debug(TAG, "device info: login failed " + resultCode);
            }
        });
    }

    /** Asks the cloud for firmware newer than the NVR's hardware_firmware version. */
    public void checkFirmwareVersion(final NVR nvr) {
        if (nvr == null) {
            return;
        }
        DevInfo info = nvr.getDevInfo();
        if (info == null) {
            return;
        }
        // Joins the two versions with an underscore, e.g. hardware "1.0" and firmware "2.3" give
        // "1.0_2.3".
        String version = info.hardwareVersion + "_" + info.firmwareVersion;
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                // isNull is true both for a missing key and for JSON null, so only a reply with a
                // non-null firmware entry means a newer version. Any other successful reply counts
                // as up to date.
                boolean newer = data instanceof JSONObject && !((JSONObject) data).isNull("firmware");
                EFirmwareVersion state = newer ? EFirmwareVersion.HASNEWVERSION : EFirmwareVersion.LATESTVERSION;
                // The state is stored on the NVR before the view is told, and even when no view is
                // attached.
                nvr.setFirmwareState(state);
                if (view != null) {
                    view.getLatestFirwareVersion(state);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                Logger2.debug(TAG, "checkFirmwareVersion failed " + errorCode + " " + message);
                // A failed query reports UNKNOW to the view but leaves the state stored on the NVR
                // unchanged.
                if (view != null) {
                    view.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                }
            }
        }, new NvrFirmwareQuery(info.productName, version)).build());
    }

    /** Logs in again; a refused password sends the user to confirm it. */
    public void relogin(final NVR nvr) {
        if (nvr == null) {
            return;
        }
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only a result of 3 reaches the view; any other result is only logged.
                final int result = nvr.login();
                Logger2.debug(TAG, "relogin result=" + result);
                if (result == 3) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.forwardConfirmUserOrPassword(nvr.getMacAddr());
                            }
                        }
                    });
                }
            }
        });
    }

    public void rebootNVR(final NVR nvr) {
        if (nvr == null) {
            return;
        }
        // The handle is read before the task is queued, so the task uses the handle as it was at
        // this call.
        final int handle = nvr.getSDKHandler();
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A handle of 0 or below skips the JNI call and counts as -1, which the view sees
                // as a failed reboot. Only a return of 0 counts as success.
                final int result = handle > 0 ? FosNVRJNI.RebootSystem(handle) : -1;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        if (result == 0) {
                            view.onRebootNVRSucc();
                        } else {
                            view.onRebootNVRFail();
                        }
                    }
                });
            }
        });
    }

    /** Motion detection counts as on when it is on for the first channel. */
    public void queryMotionDetectionEnable(NVR nvr) {
        if (nvr == null) {
            return;
        }
        final int handle = nvr.getSDKHandler();
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MotionDetectConfig config = new MotionDetectConfig();
                int result = FosNVRJNI.GetMotionDetectConfig(handle, 0, config);
                // A failed read reports false, the same as a channel with detection off.
                final boolean enabled = result == 0 && config.enable == 1;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.getMotionDetectionEnable(enabled);
                        }
                    }
                });
            }
        });
    }

    /** Reads each channel's motion settings, so that turning detection on keeps them. */
    public void loadMotionDetectionConfig(NVR nvr) {
        if (nvr == null) {
            return;
        }
        final int handle = nvr.getSDKHandler();
        // A channel count of 0 or below still reads channel 0.
        final int channels = Math.max(1, nvr.getChannelCount());
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int ch = 0; ch < channels; ch++) {
                    MotionDetectConfig config = new MotionDetectConfig();
                    if (FosNVRJNI.GetMotionDetectConfig(handle, ch, config) != 0) {
                        Logger2.debug(TAG, "motion config of channel " + ch + " not read");
                    }
                }
            }
        });
    }

    /** Turns motion detection on or off on every channel, keeping each channel's other settings. */
    public void setMotionDetectionEnable(NVR nvr, final boolean enable) {
        if (nvr == null) {
            return;
        }
        final int handle = nvr.getSDKHandler();
        final int channels = Math.max(1, nvr.getChannelCount());
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                for (int ch = 0; ch < channels; ch++) {
                    MotionDetectConfig config = new MotionDetectConfig();
                    // A channel whose config cannot be read is skipped and not written, so its
                    // settings stay as they were, and the whole call counts as failed.
                    if (FosNVRJNI.GetMotionDetectConfig(handle, ch, config) != 0) {
                        Logger2.debug(TAG, "motion config of channel " + ch + " not read");
                        ok = false;
                        continue;
                    }
                    // Only enable is changed; the rest of the config read from the channel is
                    // written back as read.
                    config.enable = enable ? 1 : 0;
                    // &= keeps ok false once any channel has failed, and later channels are still
                    // written.
                    ok &= FosNVRJNI.SetMotionDetectConfig(handle, ch, config) == 0;
                }
                // Any failure reports the opposite of the request, even if some channels changed.
                // E.g. when enabling 4 channels and channel 2 fails to save, false is reported
                // while channels 0, 1 and 3 are now on.
                final boolean now = ok ? enable : !enable;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.getMotionDetectionEnable(now);
                        }
                    }
                });
            }
        });
    }
}
