/*
 * Drives a single-camera live view. connectAndOpenVideo logs in through the SDK wrapper and, on
 * success, opens the video stream. A zero open result marks the camera connected, opens its audio
 * channel and tells the view; login and open errors become string resources shown by the view.
 * Sound playback is a separate switch: startAudioPlay creates one AudioPlayer on the camera's
 * handler number, and stopAudioPlay or closeLiveVideo stops and drops it. isAudioPlaying and a
 * saved app setting track that switch. setView must come before connecting, since most paths
 * return early or skip notifications without a view, and stopLiveVideo calls the view directly.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ivyiot.IvySmart.R;

import log.Logger2;
import prefs.AppSettings;
import ui.LiveView;
import app.util.CommonUtils;

/**
 * @ClassName: LiveVideoPresenter
 * @Description: 处理单线实时视频页面的逻辑和数据
 */
public class LiveVideoPresenter  {

    //页面控件对象
    private LiveView view;

    //主线程handler
    private Handler handler = new Handler(Looper.getMainLooper());

    //是否正在直播
    private boolean isStreaming = false;
    private boolean isEnabled = false;
    //是否正在播放声音
    private boolean isAudioPlaying = false;
    //声音通道是否已打开
    private boolean isOpenAudioChannel = false;

    //声音接收和播放的对象
    private AudioPlayer audioThread = null;

    //每隔1秒重复执行的状态检查
    private Runnable statusRunnable = new Runnable() {

        @Override
        public void run() {
            boolean isOk = isStreaming;
            // Reposts itself every second, so once posted it keeps running until it is removed
            // from the handler.
            handler.postDelayed(statusRunnable, 1000);
        }
    };

    //SDK封装方法
    private CameraSdkApi2 sdkMethod = new FosSDKMethodImpl();

    /*************************************************************
     * 开启视频播放
     * @param camera
     *************************************************************/
    private void openLiveVideo(final Camera camera) {
        if (null == camera) {
            return;
        }

        int stream = camera.getStreamType();
        if (CommonUtils.isLowBandwidthCamera(camera)) {
            // Cameras that CommonUtils reports as low-bandwidth always open stream type 1,
            // whatever type the camera itself holds.
            stream = 1;
        }

        // A final copy, so the success callback opens audio on the same stream type that the video
        // used.
        final int openStreamType = stream;

        try {
            sdkMethod.openLiveVideo(camera, stream, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object returnObject) {
                    // The result arrives asynchronously, and the view may have been cleared by
                    // then.
                    if (LiveVideoPresenter.this.view == null) {
                        return;
                    }

                    // For a non-admin camera, the result returns here before drawing starts, and
                    // the view gets neither a success nor a failure call.
                    if (camera.getPermission() != ECameraPermission.ADMIN) {
                        return;
                    }

                    //开启视频数据绘制线程
                    LiveVideoPresenter.this.view.startDrawVideoData(camera);

                    // The SDK result is cast to Integer. 0 means success, 15 shows the reset
                    // message, and any other code produces no view call.
                    int ret = (Integer) returnObject;
                    //开启视频成功后打开声音
                    if (0 == ret) {
                        // Must come before openAudio, which returns at once for a camera that is
                        // not marked connected.
                        camera.setIsConnected(true);
                        //打开语音通道
                        openAudio(camera, openStreamType);
                        view.onOpenVideoSucc(camera.getHandlerNO());
                    } else if (15 == ret) {
                        view.onOpenVideoFaild(R.string.s_camera_reset);
                    }
                }

                @Override
                public void onError(Object failObject, int errCode) {
                    //特定错误码需断开摄像头连接
                    if (13 == errCode
                            || 11 == errCode
                            || 14 == errCode) {
                        sdkMethod.releaseCamera(camera,null);
                    }
                    if (view != null) {
                        view.onOpenVideoFaild(R.string.fs_setup_permission_err);
                    }
                }
            });
        } catch (NotInUIException e) {
            Logger2.error("MutiLiveVideoPresentor", "openLiveVideo: NotInUIException",e);
        }
    }

    /**
     * 设置UI控件对象
     *
     * @param view 实时视频页面UI
     */
    public void setView(LiveView view) {
        this.view = view;
    }

    /**
     * 根据声音的播放状态，开启或关闭声音
     */
    public void toggleAudio(Camera camera) {
        if (null == camera) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return;
        }

        // The saved switch status is written even when start/stopAudioPlay returned early at their
        // own guards.
        if (isAudioPlaying) {
            stopAudioPlay(camera);
            new AppSettings(ZendevoApplication.getInstance()).setAppMultiSaveAudioSwitchStatus(false);
        } else {
            startAudioPlay(camera);
            new AppSettings(ZendevoApplication.getInstance()).setAppMultiSaveAudioSwitchStatus(true);
        }
    }

    /**
     * 关闭声音通道
     */
    public void closeAudioChannel(Camera camera) {
        // The same three guards as openAudio; when any of them fails, the channel is left as it is
        // without notice.
        if (null == camera) {
            return;
        }

        if (!camera.getIsConnected()) {
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }



        try {
            sdkMethod.closeAudio(camera, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object successObject) {
                    // Only a successful close clears the flag; failure and error leave it as it
                    // was.
                    isOpenAudioChannel = false;

                }

                @Override
                public void onError(Object failObject, int errCode) {

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
	}

    /**
     * 关闭视频和音频
     * @param camera
     */
    public void closeLiveVideo(Camera camera) {
        // A null camera skips closing the video, but the audio teardown below still runs;
        // closeAudioChannel then returns at its own null check.
        if(camera != null){
            try {
                sdkMethod.closeLiveVideo(camera, null);
            } catch (NotInUIException e) {
                Logger2.error("MutiLiveVideoPresentor", "closeLiveVideo: NotInUIException",e);
            }

        }

        //如果声音没有在播放，那么就没必要去关闭声音通道
        if (isAudioPlaying) {
            // Playback stops here, so the next startAudioPlay creates a new audioThread.
            isAudioPlaying = false;
            if (audioThread != null) {
                audioThread.stop();
                audioThread = null;
            }
            // The player is stopped before the channel is closed.
            closeAudioChannel(camera);
        }
    }

    /**
     * 打开声音通道
     */
    public void openAudio(Camera camera,int stream) {
        if (null == camera) {
            return;
        }

        if (!camera.getIsConnected()) {
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }


        Logger2.debug("", "_fosSDKMethod.openAudio openAudio isOpenAudioChannel:" + isOpenAudioChannel);

        try {
            // The callbacks only record the outcome in isOpenAudioChannel, which startAudioPlay
            // logs.
            sdkMethod.openAudio(camera, stream, new CameraCallback() {
                @Override
                public void onFailure() {
                    isOpenAudioChannel = false;
                    Logger2.debug("", "_fosSDKMethod.openAudio fail isOpenAudioChannel:" + isOpenAudioChannel);
                }

                @Override
                public void onSuccess(Object successObject) {
                    isOpenAudioChannel = true;
                    Logger2.debug("", "_fosSDKMethod.openAudio succ isOpenAudioChannel:" + isOpenAudioChannel);
                }

                @Override
                public void onError(Object failObject, int errCode) {
                    isOpenAudioChannel = false;
                    Logger2.debug("", "_fosSDKMethod.openAudio error isOpenAudioChannel:" + isOpenAudioChannel);
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }

	}

    /**
     * 连接摄像头，成功后打开实时视频画面
     *
     * @param camera 当前的摄像头
     */
    public void connectAndOpenVideo(final Camera camera) {

        if (camera == null) {
            return;
        }

        if (view == null) {
            return;
        }

        // Shown before the sleep check, so a sleeping camera goes from the connecting view to the
        // wake-up view.
        view.showConnectingView(camera.getDeviceName());

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            if (view != null) {
                view.loadAlexaWakeupView(camera);
            }
            return;
        }

        sdkMethod.loginCamera(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object returnObject) {
                // The login result is cast to Camera. A null result ends with no view call, and
                // the video opens on the original camera argument.
                Camera cameraCallback = (Camera) returnObject;
                if (cameraCallback == null) {
                    return;
                }

                // 启动预览 开启实时视频画面
                openLiveVideo(camera);
            }

            @Override
            public void onError(Object failObject, int errCode) {
                // The failure object is cast to Camera. Errors for a camera already marked
                // connected are ignored.
                Camera cameraCallback = (Camera) failObject;
                if (cameraCallback == null) {
                    return;
                }

                // 摄像头已连接则不处理
                if (cameraCallback.getIsConnected()) {
                    return;
                }

                if (view == null) {
                    return;
                }
                // Codes 11, 2 and 14 release the camera before the message. Codes 8, 3 and 16 only
                // show a message, and any other code shows the login-refused text.
                switch (errCode) {
                    case 8:
                        view.onOpenVideoFaild(R.string.s_exceed_max_user);
                        break;
                    case 3:
                        view.onOpenVideoFaild(R.string.s_err_userorpwd);
                        break;
                    case 11:
                        sdkMethod.releaseCamera(cameraCallback, null);
                        view.onOpenVideoFaild(R.string.s_login_timeout);
                        break;
                    case 2:
                        sdkMethod.releaseCamera(cameraCallback,null);
                        view.onOpenVideoFaild(R.string.s_login_expired);
                        break;
                    case 14:
                        sdkMethod.releaseCamera(cameraCallback,null);
                        view.onOpenVideoFaild(R.string.s_camera_outline);
                        break;
                    case 16:
                        view.onOpenVideoFaild(R.string.fs_setup_permission_err);
                        break;
                    default:
                        view.onOpenVideoFaild(R.string.s_err_login_refused);
                        break;
                }
            }
        });
    }

    /**
     * 重置摄像头休眠
     * @param camera 当前的摄像头
     */
	public void resetSleepTimer(Camera camera) {
        // Requests sleep timer value 1. onFailure and onError both end in resetSleepTimerFail.
        sdkMethod.setSleepTimer(camera, 1, new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    view.resetSleepTimerFail();
                }
            }

            @Override
            public void onSuccess(Object successObject) {
                if (view != null) {
                    view.resetSleepTimerSuccess();
                }
            }

            @Override
            public void onError(Object failObject, int errCode) {
                if (view != null) {
                    view.resetSleepTimerFail();
                }
            }
        });
	}

	public void startAudioPlay(Camera camera) {

        if(view==null){
            return;
        }

        if (null == camera) {
			return;
		}

        // Returns only when the camera is neither marked connected nor reported ready by
        // CommonUtils.isCameraReady.
        if (!camera.getIsConnected() && !CommonUtils.isCameraReady(camera)) {
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }

        Logger2.debug("", "_fosSDKMethod.openAudio startAudioPlay isOpenAudioChannel:" + isOpenAudioChannel);
		isAudioPlaying = true;

        new AppSettings(ZendevoApplication.getInstance()).setAppMultiSaveAudioSwitchStatus(true);

        view.audioOpenStatus();

        // An existing player is kept, so repeated calls do not start a second one. The handler
        // number is fixed when the player is created.
        if(audioThread == null){
            audioThread = new AudioPlayer(camera.getHandlerNO(),null,false);
            audioThread.start();
        }
	}

    /**
     * 停止播放音频
     * @param camera 摄像头对象
     */
	public void stopAudioPlay(Camera camera) {

        if (null == camera) {
			return;
		}

        if (!camera.getIsConnected()) {
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }

		// Because the guards come first, a disconnected or sleeping camera leaves isAudioPlaying
		// and audioThread unchanged here; closeLiveVideo tears them down without these checks.
		isAudioPlaying = false;

            if (view != null) {
                view.audioCloseStatus();
            }

        if(audioThread != null){
            audioThread.stop();
            audioThread = null;
        }

	}

    /**
     * 停止实时视频画面
     * @param camera 摄像头对象
     */
    public void stopLiveVideo(Camera camera) {
        if (null == camera) {
            return;
        }

        view.stopLiveVideoView(camera);
    }
}
