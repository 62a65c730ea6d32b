package com.zendevo.zendevo.module.live.presenter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import liveview.LiveVideoCallback;
import log.Logger2;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import prefs.AppSettings;
import request.FirstBindStatusRequest;

/**
 * Live video of one base-station channel for BpiLiveVideoActivity: logs in to the station when
 * needed, opens and closes the channel's stream, listening, talk and recording, takes snapshots,
 * and reports each step to the screen. A second-long tick asks the screen to refresh the data rate
 * and, while recording, to blink the record mark.
 */
public class BpiLiveVideoPresenter {
    private static final String TAG = "BpiLiveVideoPresenter";
    /** Below this much free storage a recording is not started. */
    private static final long MIN_RECORD_STORAGE = 250L * 1024 * 1024;

    private final LiveVideoCallback view;
    private final BaseStationSdkApi stationSdk = new FosNVRMethodImpl();
    private final CameraSdkApi channelSdk = new FosNVRMethodImplToNVR();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean audioOpened = false;
    private boolean talking = false;
    private boolean recording = false;
    /** The stream settings of the last openVideo, reused by restartVideo. */
    private int lastMainSub;
    private int lastIsAudio;
    private int lastChannelCount = 1;

    private final Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (recording) {
                view.recordingStatus();
            }
            view.getCurrNetFlowSpeed();
        }
    };

    public BpiLiveVideoPresenter(LiveVideoCallback view) {
        this.view = view;
    }

    public void startNetFlowSpeedTimer() {
        handler.removeCallbacks(statusRunnable);
        handler.post(statusRunnable);
    }

    public void stopNetFlowSpeedTimer() {
        handler.removeCallbacks(statusRunnable);
    }

    /**
     * A frame arrived from the channel, so its camera is online.
     */
    public void onFirstFramePlayed(BpiInfo bpiInfo) {
        if (bpiInfo != null && bpiInfo.isOnline() != 1) {
            bpiInfo.setOnline(1);
        }
    }

    /**
     * Opens the channel's stream; handlerNO 0 uses the station's own session, logging in first
     * when it has none. mainSub 0 is the main stream, isAudio 1 opens listening with it, and
     * channelCount is how many channels the screen shows at once.
     */
    public void openVideo(final int channel, int handlerNO, final int mainSub, final int isAudio, final int channelCount,
                          final BaseStation station) {
        if (station == null || channel < 0) {
            return;
        }
        lastMainSub = mainSub;
        lastIsAudio = isAudio;
        lastChannelCount = channelCount;
        view.showConnectingView(channelName(station, channel));
        if (handlerNO > 0 || station.checkHandle()) {
            openStream(handlerNO > 0 ? handlerNO : station.getSDKHandler(), channel, station);
            return;
        }
        stationSdk.loginStation(station, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                openStream(station.getSDKHandler(), channel, station);
            }

            @Override
            public void onFailure(Object data, int code) {
                view.onOpenVideoFaild(R.string.s_login_fail);
            }

            @Override
            public void onError(Object device, int code) {
                Logger2.debug(TAG, "station login failed, code=" + code);
                if (code == 3) {
                    // Wrong user name or password: the user confirms them, as a camera's live view does.
                    view.onOpenVideoFaild(R.string.s_err_userorpwd);
                    view.forwardConfirmUserOrPassword(station.getMacAddr());
                    return;
                }
                view.onOpenVideoFaild(R.string.s_login_fail);
            }
        });
    }

    private void openStream(int handle, int channel, final BaseStation station) {
        try {
            stationSdk.openLiveVideo(handle, channel, lastMainSub, lastIsAudio, lastChannelCount, station, new BaseStationCallback() {
                @Override
                public void onSuccess(Object result) {
                    // the channel's camera is connected while its stream is open (its controls ask it)
                    if (station.getBpiInfos()[channel] != null) {
                        station.getBpiInfos()[channel].setIsConnected(true);
                    }
                    audioOpened = lastIsAudio == 1;
                    view.onOpenVideoSucc(result instanceof Integer ? (Integer) result : 0);
                    view.startDrawVideoData(station);
                    if (audioOpened) {
                        view.audioOpenStatus();
                    }
                    querySettingWizard(station);
                }

                @Override
                public void onFailure(Object data, int code) {
                    view.onOpenVideoFaild(R.string.fs_setup_permission_err);
                }

                @Override
                public void onError(Object device, int code) {
                    Logger2.debug(TAG, "openLiveVideo failed, code=" + code);
                    view.onOpenVideoFaild(R.string.s_camera_outline);
                }
            });
        } catch (NotInUIException e) {
            Logger2.error(TAG, "openLiveVideo off the main thread", e);
        }
    }

    /**
     * The first live view of a station the cloud reports first bound opens the setting wizard,
     * once: not again after the wizard ran.
     */
    private void querySettingWizard(BaseStation station) {
        final AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        final String key = "station_setting_wizard_" + station.getMacAddr();
        if (settings.getBoolean(key, false)) {
            return;
        }
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                if (Boolean.TRUE.equals(result) && !settings.getBoolean(key, false)) {
                    settings.putBoolean(key, true);
                    view.forwardSettingWizard();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String msg) {
                Logger2.debug(TAG, "first bind query failed, code=" + code);
            }
        }, new FirstBindStatusRequest(station.getMacAddr())).build());
    }

    /**
     * Ends talk and recording and tells the screen to stop showing the channel; the screen then
     * calls releaseVideo to close the stream.
     */
    public void closeVideo(BaseStation station, int channel) {
        if (station == null || channel < 0) {
            return;
        }
        if (talking) {
            switchTalk(station, channel, false);
        }
        stopRecord(station.getSDKHandler(), channel);
        view.stopLiveVideoView(station);
    }

    /**
     * Closes the station's open stream without touching the screen.
     */
    public void releaseVideo(BaseStation station, int channel) {
        if (station == null) {
            return;
        }
        stopNetFlowSpeedTimer();
        if (audioOpened) {
            audioOpened = false;
            view.audioCloseStatus();
        }
        try {
            stationSdk.closeLiveVideo(station.getSDKHandler(), station, null);
        } catch (NotInUIException e) {
            Logger2.error(TAG, "closeLiveVideo off the main thread", e);
        }
    }

    /**
     * Closes the channel and opens it again with the settings of the last openVideo.
     */
    public void restartVideo(BaseStation station, int channel) {
        if (station == null || channel < 0) {
            return;
        }
        closeVideo(station, channel);
        openVideo(channel, 0, lastMainSub, lastIsAudio, lastChannelCount, station);
    }

    /**
     * Opens talk to the channel's camera (open true) or closes it.
     */
    public void switchTalk(BaseStation station, int channel, final boolean open) {
        if (station == null || channel < 0) {
            return;
        }
        if (open == talking) {
            return;
        }
        talking = open;
        BaseStationCallback callback = new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                if (open) {
                    view.talkOpenStatus();
                } else {
                    view.talkCloseStatus();
                }
            }

            @Override
            public void onFailure(Object data, int code) {
                talking = false;
                view.talkCloseStatus();
            }

            @Override
            public void onError(Object device, int code) {
                talking = false;
                view.talkCloseStatus();
            }
        };
        try {
            if (open) {
                stationSdk.openTalk(station, station.getSDKHandler(), callback);
            } else {
                stationSdk.closeTalk(station, station.getSDKHandler(), callback);
            }
        } catch (NotInUIException e) {
            talking = false;
            Logger2.error(TAG, "talk off the main thread", e);
        }
    }

    /**
     * Turns listening to the channel's sound on or off.
     */
    public void switchAudio(BaseStation station, int channel) {
        if (station == null || channel < 0) {
            return;
        }
        if (audioOpened) {
            channelSdk.closeAudio(station.getSDKHandler(), channel, new SdkCallback() {
                @Override
                public void onResult(Object data) {
                    audioOpened = false;
                    view.audioCloseStatus();
                }

                @Override
                public void onError(Object data, int errorcode) {
                }

                @Override
                public void onLoginError(Object data, int errorcode) {
                }
            });
        } else {
            channelSdk.openAudio(station.getSDKHandler(), channel, lastMainSub, new SdkCallback() {
                @Override
                public void onResult(Object data) {
                    audioOpened = true;
                    view.audioOpenStatus();
                }

                @Override
                public void onError(Object data, int errorcode) {
                    ToastUtil.showCenterToast(R.string.s_open_fail);
                }

                @Override
                public void onLoginError(Object data, int errorcode) {
                    ToastUtil.showCenterToast(R.string.s_open_fail);
                }
            });
        }
    }

    /**
     * Starts recording the channel into the app's video folder, or stops a running recording.
     */
    public void switchRecord(BaseStation station, int channel) {
        if (station == null || channel < 0) {
            return;
        }
        if (recording) {
            stopRecord(station.getSDKHandler(), channel);
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        if (ScreenSizeHelper.getAvailableStorage() < MIN_RECORD_STORAGE) {
            ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
            return;
        }
        BpiInfo bpiInfo = channel < station.getBpiInfos().length ? station.getBpiInfos()[channel] : null;
        String path = CommonUtils.getRecordDir(bpiInfo) + CommonUtils.generateFileName() + ".mp4";
        stationSdk.startRecord(station.getSDKHandler(), channel, path, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                recording = true;
                view.recordOpenStatus();
            }

            @Override
            public void onFailure(Object data, int code) {
                view.recordCloseSatus();
            }

            @Override
            public void onError(Object device, int code) {
                view.recordCloseSatus();
            }
        });
    }

    /**
     * Stops a running recording of the channel; does nothing when none runs.
     */
    public void stopRecord(int handlerNO, int channel) {
        if (!recording) {
            return;
        }
        recording = false;
        view.recordCloseSatus();
        stationSdk.stopRecord(handlerNO, channel, null);
    }

    /**
     * Hands the surface's current frame to the screen, which saves it.
     */
    public void capture(BaseStation station, int channel, VideoSurfaceView_Bpi surfaceView) {
        if (station == null || surfaceView == null) {
            return;
        }
        Bitmap frame = surfaceView.getFrameBitmap(true);
        if (frame == null) {
            ToastUtil.showCenterToast(R.string.s_open_fail);
            return;
        }
        view.snapBySoftdecodeCallBack(station.getMacAddr(), frame);
    }

    /**
     * The names of the station's cameras that are in use (online state other than -1), in
     * channel order; the screen's channel list picks from the same cameras.
     */
    public String[] getBpiNames(BaseStation station) {
        List<String> names = new ArrayList<>();
        for (BpiInfo info : usedBpis(station)) {
            names.add(info.getDeviceName());
        }
        return names.toArray(new String[0]);
    }

    /**
     * The position of bpiInfo (matched by MAC) among getBpiNames, or 0.
     */
    public int getBpiIndex(BaseStation station, BpiInfo bpiInfo) {
        if (bpiInfo == null || bpiInfo.getMacAddr() == null) {
            return 0;
        }
        List<BpiInfo> used = usedBpis(station);
        for (int i = 0; i < used.size(); i++) {
            if (bpiInfo.getMacAddr().equals(used.get(i).getMacAddr())) {
                return i;
            }
        }
        return 0;
    }

    private List<BpiInfo> usedBpis(BaseStation station) {
        List<BpiInfo> used = new ArrayList<>();
        if (station == null || station.getBpiInfos() == null) {
            return used;
        }
        for (BpiInfo info : station.getBpiInfos()) {
            if (info != null && info.isOnline() != -1) {
                used.add(info);
            }
        }
        return used;
    }

    private String channelName(BaseStation station, int channel) {
        BpiInfo[] infos = station.getBpiInfos();
        if (infos != null && channel < infos.length && infos[channel] != null) {
            return infos[channel].getDeviceName();
        }
        return station.getDeviceName();
    }
}
