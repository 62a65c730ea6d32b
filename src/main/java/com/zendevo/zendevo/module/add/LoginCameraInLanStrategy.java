/*
 * Logs a camera in over the local network during device adding. login runs the blocking
 * camera.loginForAddInLan call on the shared background executor, then posts the result through a
 * Handler so the callback runs on the handler's thread. A result of 0 goes to onSuccess; any other
 * value goes to onError as the error code.
 */
package com.zendevo.zendevo.module.add;

import android.os.Handler;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;

import log.Logger2;
import contract.LoginStrategy;

public class LoginCameraInLanStrategy implements LoginStrategy {
    /**
     * Holds the same value that getType returns, but getType returns its own literal, so changing
     * one leaves the other unchanged.
     */
    public final int type = 4;
    String tag = "AddCameraLoginCameraInLan";
    /**
     * Handler() with no Looper argument binds to the looper of the thread that builds this object.
     * That thread must therefore have a looper, and both callbacks run on it.
     */
    Handler handler = new Handler();

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void login(Camera camera, final CameraCallback cameraCallback) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(LoginCameraInLanStrategy.this.tag, "loginCamera start. handlerNO=" + camera.getHandlerNO());
                // This blocks until the login finishes, which is why it runs on the executor. The
                // result is final so the posted runnables can read it.
                final int loginForAddInLan = camera.loginForAddInLan();
                Logger2.debug(LoginCameraInLanStrategy.this.tag, "loginCamera end. result=" + loginForAddInLan);
                if (loginForAddInLan == 0) {
                    LoginCameraInLanStrategy.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CameraCallback callback = cameraCallback;
                            // A null callback is allowed; the result is then only logged.
                            if (callback != null) {
                                callback.onSuccess(camera);
                            }
                        }
                    });
                } else {
                    LoginCameraInLanStrategy.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CameraCallback callback = cameraCallback;
                            if (callback != null) {
                                callback.onError(camera, loginForAddInLan);
                            }
                        }
                    });
                }
            }
        });
    }
}
