package app.camera.list;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;

import org.json.JSONObject;

import command.CameraCommandSender;
import log.Logger2;

/**
 * The switches of the device list's quick menu: alarm push on or off, and sleep mode in or out.
 * Each goes to the camera in the background; the sleep state is kept on the camera once the camera
 * confirms.
 */
public final class DeviceSwitchHelper {
    private static final String TAG = "DeviceSwitchHelper";
    /** The camera command that sets its push configuration. */
    private static final int CMD_SET_PUSH_CONFIG = 34019;

    private DeviceSwitchHelper() {
    }

    /** Turns the camera's push on; answered (may be null) runs on the main thread once the camera has answered. */
    public static void turnOnPush(Camera camera, Runnable answered) {
        if (camera == null) {
            return;
        }
        new FosSDKMethodImpl().setPushConfig(camera, new LogCallback("turnOnPush", answered));
    }

    /** Turns the camera's push off; answered (may be null) runs on the main thread once the camera has answered. */
    public static void turnOffPush(final Camera camera, final Runnable answered) {
        if (camera == null) {
            return;
        }
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (camera.login() != 0) {
                    Logger2.error(TAG, "turnOffPush: login failed");
                } else {
                    JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), CMD_SET_PUSH_CONFIG, "{\"isEnable\":0}");
                    Logger2.debug(TAG, "turnOffPush result=" + result);
                }
                if (answered != null) {
                    ActivityStack.mainHandler.post(answered);
                }
            }
        });
    }

    public static void enterSleep(final Camera camera) {
        if (camera == null) {
            return;
        }
        new FosSDKMethodImpl().alexaSleep(camera.getHandlerNO(), new LogCallback("enterSleep", null) {
            @Override
            public void onSuccess(Object data) {
                camera.setAlexaState(EAlexaState.SLEEP);
            }
        });
    }

    public static void exitSleep(final Camera camera) {
        if (camera == null) {
            return;
        }
        new FosSDKMethodImpl().alexaWakeUp(camera.getHandlerNO(), new LogCallback("exitSleep", null) {
            @Override
            public void onSuccess(Object data) {
                camera.setAlexaState(EAlexaState.WAKE);
            }
        });
    }

    private static class LogCallback implements CameraCallback {
        private final String action;
        private final Runnable answered;

        LogCallback(String action, Runnable answered) {
            this.action = action;
            this.answered = answered;
        }

        private void done() {
            if (answered != null) {
                answered.run();
            }
        }

        @Override
        public void onSuccess(Object data) {
            Logger2.debug(TAG, action + " done");
            done();
        }

        @Override
        public void onFailure() {
            Logger2.error(TAG, action + " failed");
            done();
        }

        @Override
        public void onError(Object data, int cmdId) {
            Logger2.error(TAG, action + " error " + cmdId);
            done();
        }
    }
}
