/*
 * Drives the settings screen for one channel (a BpiInfo slot) of a base station. Each public
 * method starts one asynchronous SDK or HTTP call, and its answer is written into the view, into
 * the station's BpiInfo array, or into both. The view is held only through a weak reference, and
 * each callback that touches it first checks that the reference still resolves. Most reads cast
 * the SDK result to a JSONObject, while the three set…Flag writes report only failures, through
 * setFailUI. Deleting a channel takes two steps: the SDK delete must succeed before
 * deleteBpiInternal clears the local cache, the shared device list and the stored record on a
 * background thread.
 */
package presenter2;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EStreamType;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;
import com.fossdk.sdk.nvr.MotionDetectConfig1;

import app.db.CameraPersistence;
import app.util.FileUtils;
import parser.MotionConfigParser;
import request.FirmwareRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import view.BpiSettingView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BpiSettingPresenter {

    /**
     * Shared by all methods here. Each call passes the bridge handle (or the station's SDK
     * handler) and a channel number, so one presenter can serve any channel.
     */
    private final BaseStationSdkApi sdk = new FosNVRMethodImpl();

    /**
     * Weak so that a pending SDK callback does not keep a closed view alive. get() returns null
     * once the view is collected, which is why each callback tests it before casting.
     */
    private WeakReference viewRef;

    public BpiSettingPresenter(BpiSettingView view) {
        this.viewRef = new WeakReference(view);
    }

    /**
     * Reads the channel's audio enable state and shows it as the prompt-voice switch. An isEnable
     * of 1 turns the switch on, and any other value, for example 0 or 2, turns it off. A null
     * result, a missing or null isEnable key, a failure or an error leave the view untouched.
     */
    public void getPromptVoiceEnable(int bridgeHandler, int bpinum) {
        sdk.getAudioEnableState(bridgeHandler, bpinum, new BaseStationCallback() {
            @Override
            public void onSuccess(Object test) {
                if (test != null) {
                    JSONObject resultObj = (JSONObject) test;
                    try {
                        if (!resultObj.isNull("isEnable")) {
                            int isEnable = resultObj.getInt("isEnable");
                            if (viewRef != null && viewRef.get() != null) {
                                BpiSettingView view = (BpiSettingView) viewRef.get();
                                view.setPromptVoiceEnable(isEnable == 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object error, int code) {

            }

            @Override
            public void onError(Object error, int code) {

            }
        });
    }

    /**
     * Reads the channel power state through getChannelPower and shows it as the LED switch, on
     * when isEnable is 1. There is no isNull check here, so a missing key goes to the
     * JSONException catch and the view is not updated.
     */
    public void getLedEnable(int bridgeHandle, int num) {
        sdk.getChannelPower(bridgeHandle, num, new BaseStationCallback() {
            @Override
            public void onSuccess(Object test) {
                if (test != null) {
                    JSONObject resultObj = (JSONObject) test;
                    try {
                        int isEnable = resultObj.getInt("isEnable");
                        if (viewRef != null && viewRef.get() != null) {
                            BpiSettingView view = (BpiSettingView) viewRef.get();
                            view.setLedEnable(isEnable == 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object error, int code) {

            }

            @Override
            public void onError(Object error, int code) {

            }
        });
    }


    /**
     * Shows the channel volume as the raw integer from the volume key, with no range applied here.
     * Null results, a missing key, failures and errors all leave the view as it was.
     */
    public void getVolume(int bridgeHandle, int num) {
        sdk.getVolume(bridgeHandle, num, new BaseStationCallback() {
            @Override
            public void onSuccess(Object test) {
                if (test != null) {
                    JSONObject resultObj = (JSONObject) test;
                    try {
                        if (!resultObj.isNull("volume")) {
                            int volume = resultObj.getInt("volume");
                            if (viewRef != null && viewRef.get() != null) {
                                BpiSettingView view = (BpiSettingView) viewRef.get();
                                view.setVolume(volume);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object error, int code) {

            }

            @Override
            public void onError(Object error, int code) {

            }
        });
    }

    /**
     * Sends switchValue to the SDK as the channel's audio enable state. Success is silent; only
     * onFailure and onError reach the view, both through setFailUI.
     */
    public void setRecordModeFlag(int bridgeHandler, int bpinum, final int switchValue) {
        sdk.setAudioEnableState(bridgeHandler, bpinum, switchValue, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Object error, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.setFailUI();
                }

            }

            @Override
            public void onError(Object error, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.setFailUI();
                }
            }
        });
    }

    /**
     * Same pattern for the stream mode: streamModeFlag goes to setStreamMode unchanged, and only a
     * failure or an error is reported.
     */
    public void setStreamModeFlag(int bridgeHandler, int bpinum, final int streamModeFlag) {
        sdk.setStreamMode(bridgeHandler, bpinum, streamModeFlag, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Object error, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.setFailUI();
                }

            }

            @Override
            public void onError(Object error, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.setFailUI();
                }
            }
        });
    }

    /**
     * Same pattern for the channel alarm switch, sent through setChannelAlarm.
     */
    public void setAlarmModeFlag(int bridgeHandler, int bpinum, final int switchValue) {
        sdk.setChannelAlarm(bridgeHandler, bpinum, switchValue, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Object error, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.setFailUI();
                }

            }

            @Override
            public void onError(Object error, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.setFailUI();
                }
            }
        });
    }

    /**
     * Hands the station to the SDK's releaseStation. No callback is involved, and nothing is
     * reported to the view.
     */
    public void removeStation(BaseStation station) {
        sdk.releaseStation(station);
    }


    /**
     * Reads the channel's video stream mode and stores it as an EStreamType on
     * baseStation.getBpiInfos()[bpiNum], so bpiNum must be a valid index into that array.
     * onGetStreamType carries no value; the type lives only on the BpiInfo.
     */
    public void getStreamType(final BaseStation baseStation, final int bpiNum) {
        sdk.getVideoStreamMode(baseStation.getSDKHandler(), bpiNum, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null)
                    return;
                JSONObject resultObj = (JSONObject) result;
                try {
                    EStreamType type = EStreamType.VIDEO_PARAM_720P;
                    int streamMode = resultObj.getInt("streamMode");
                    // Mapping: 0 is 1080P, 1 is 720P and 2 is VGA. Any other value falls back to
                    // 720P, so a streamMode of 7 stores VIDEO_PARAM_720P.
                    switch (streamMode) {
                        case 0:
                            type = EStreamType.VIDEO_PARAM_1080P;
                            break;
                        case 1:
                            type = EStreamType.VIDEO_PARAM_720P;
                            break;
                        case 2:
                            type = EStreamType.VIDEO_PARAM_VGA;
                            break;
                        default:
                            type = EStreamType.VIDEO_PARAM_720P;
                            break;
                    }
                    baseStation.getBpiInfos()[bpiNum].setStreamType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the view is notified even when streamMode is missing
                // and the stored type was left as it was.
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.onGetStreamType();
                }
            }

            @Override
            public void onFailure(Object error, int code) {

            }

            @Override
            public void onError(Object error, int code) {

            }
        });
    }


    /**
     * Fetches the channel's motion detection state, parses the result's string form with
     * MotionConfigParser, and stores the config on the channel's BpiInfo before notifying the
     * view. A null result, a failure or an error produce no call to the view.
     */
    public void getMotionConfig(final BaseStation baseStation, final int bpiNum) {
        sdk.getMotionState(baseStation.getSDKHandler(), bpiNum, new BaseStationCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    MotionDetectConfig1 config = MotionConfigParser.parse(object.toString());
                    baseStation.getBpiInfos()[bpiNum].setDetecConfig(config);
                    if (viewRef != null && viewRef.get() != null) {
                        BpiSettingView view = (BpiSettingView) viewRef.get();
                        view.onGetMotionConfigSucc();
                    }
                }

            }

            @Override
            public void onFailure(Object o, int i) {
            }

            @Override
            public void onError(Object o, int i) {
            }
        });
    }

    /**
     * First step of deleting a channel: the SDK removes the channel at position from the station,
     * and deleteBpiInternal cleans up local state only on success. onFailure reports
     * setDeleteBpiFail, while onError does nothing, so the view gets no answer in that case.
     */
    public void deleteBpi(final com.zendevo.zendevo.entity.basestation.BaseStation baseStation, final int position) {
        sdk.deleteIpcChannel(baseStation.getSDKHandler(), position, new BaseStationCallback() {
            @Override
            public void onSuccess(Object o) {
                deleteBpiInternal(baseStation, position);
            }

            @Override
            public void onFailure(Object o, int i) {
                if (viewRef != null && viewRef.get() != null) {
                    BpiSettingView view = (BpiSettingView) viewRef.get();
                    view.setDeleteBpiFail();
                }
            }

            @Override
            public void onError(Object o, int i) {

            }
        });

    }

    /**
     * Runs on ActivityStack.backgroundExecutor, off the main thread, and reports back through
     * ActivityStack.mainHandler. The order is: drop the cache, mark the slot, remove matching
     * entries from the device list, delete the stored record, then report success.
     */
    private void deleteBpiInternal(final com.zendevo.zendevo.entity.basestation.BaseStation baseStation, final int position) {

        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Captured once so that the same object is used for the cache delete, the online
                // mark, the MAC comparison and the persistence delete.
                BpiInfo bpiInfo = baseStation.getBpiInfos()[position];
                if (ActivityStack.cacheEnabled) {
                    FileUtils.deleteDeviceFiles(bpiInfo);
                }
                // Marks the slot with an online state of -1 in place; the BpiInfo stays in the
                // array at its position.
                baseStation.getBpiInfos()[position].setOnline(-1);
                // Removes every entry whose MAC matches, not just the first. After a removal the
                // list shifts left, so i-- makes the next pass recheck the same index. With [A, B,
                // C] where A and B match, A is removed at i 0, i goes to -1 and back to 0, and B
                // is then found there.
                for (int i = 0; i < ActivityStack.deviceList.size(); i++) {
                    Device information = (BpiInfo) ActivityStack.deviceList.get(i);
                    if (information != null) {
                        if (bpiInfo.getMacAddr().equals(information.getMacAddr())) {
                            ActivityStack.deviceList.remove(information);
                            i--;
                        }
                    }
                }
                // Deletes the stored record filed under the signed-in account's user name.
                CameraPersistence.deleteDevice(bpiInfo, Account.getInstance().getUserName());
                ActivityStack.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (viewRef != null && viewRef.get() != null) {
                            BpiSettingView view = (BpiSettingView) viewRef.get();
                            view.setDeleteBpiSuccess();
                        }
                    }
                });

            }
        });
    }

    /**
     * Works out the channel's firmware state and then shows the upgrade dot. A network check runs
     * only while the state is UNKNOW; any other state is shown straight away. The request is
     * enqueued under the tag FirmwareLatest, and the same tag is registered with the view, which
     * must be a BpiSettingActivity for that cast to hold.
     */
    public void checkFirmwareUpgrade(final com.zendevo.zendevo.entity.basestation.BaseStation baseStation, final int pos) {
        final BpiInfo bpiInfo = baseStation.getBpiInfos()[pos];

        if (bpiInfo.getFirmwareState() == EFirmwareVersion.UNKNOW) {
            FirmwareRequest firmwareRequest = new FirmwareRequest(bpiInfo);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int code, String error) {
                    // These three response codes count as already being on the latest firmware.
                    // Any other failure keeps the state UNKNOW, so the next call queries again.
                    if (code == 10120 || code == 10121 || code == 10123) {
                        bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                    } else {
                        bpiInfo.setFirmwareState(EFirmwareVersion.UNKNOW);
                    }

                    if (viewRef != null && viewRef.get() != null) {
                        BpiSettingView view = (BpiSettingView) viewRef.get();
                        view.showUpgradeDot();
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                    JSONObject json = (JSONObject) o;

                    // A non-empty firmwareList means an update exists, so two entries give
                    // HASNEWVERSION; an empty or absent list gives LATESTVERSION. If the array
                    // cannot be read, the state stays UNKNOW, but the dot is still refreshed.
                    if (!json.isNull("firmwareList")) {
                        try {
                            int jsonLength = json.getJSONArray("firmwareList").length();
                            if (jsonLength > 0) {
                                bpiInfo.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
                            } else {
                                bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                    }

                    if (viewRef != null && viewRef.get() != null) {
                        BpiSettingView view = (BpiSettingView) viewRef.get();
                        view.showUpgradeDot();
                    }
                }
            }, firmwareRequest).build(), "FirmwareLatest");
            ((BpiSettingActivity) viewRef.get()).registRequest("FirmwareLatest");
        } else {
            if (viewRef != null && viewRef.get() != null) {
                BpiSettingView view = (BpiSettingView) viewRef.get();
                view.showUpgradeDot();
            }
        }
    }
}
