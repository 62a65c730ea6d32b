/*
 * Logs a camera in by its UID during device adding. camera.login runs on the shared background
 * executor, and every outcome is reported through AddReport as "Login_" plus the code. The result
 * is then posted through a Handler so the callback runs on the handler's thread. A code of 0 goes
 * to onSuccess; any other code goes to onError.
 */
package com.zendevo.zendevo.module.add;

import android.os.Handler;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;

import log.AddReport;
import log.Logger2;
import contract.LoginStrategy;
import app.util.CommonUtils;

public class LoginCameraStrategy implements LoginStrategy {
    String tag = "AddCameraLoginCamera";
    /**
     * Bound to the looper of the constructing thread, so that thread needs one, and callbacks are
     * delivered there.
     */
    Handler handler = new Handler();

    @Override
    public int getType() {
        // Type 2 tells this UID login apart from the LAN login strategy, which reports 4.
        return 2;
    }

    @Override
    public void login(Camera camera, final CameraCallback cameraCallback) {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(LoginCameraStrategy.this.tag, "loginCamera start.\nuid=" + camera.getIpcUid() + "\nhandlerNO=" + camera.getHandlerNO());
                final int login = camera.login();
                Logger2.debug(LoginCameraStrategy.this.tag, "loginCamera end. result=" + login);
                // The report goes out for every result, success included. For example, code 0 is
                // reported as "Login_0" and code -3 as "Login_-3".
                String str = "Login_" + login;
                String ipcUid = camera.getIpcUid();
                // The key joins the MAC address, a colon, and the prefix from getLogKeyPrefix(2)
                // followed by the UID.
                AddReport.report(camera.getMacAddr() + ":" + (CommonUtils.getLogKeyPrefix(2) + ipcUid), "logAddDeviceFailedConfig", str);
                if (login == 0) {
                    LoginCameraStrategy.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CameraCallback callback = cameraCallback;
                            // A null callback is tolerated; the outcome is then only logged and
                            // reported.
                            if (callback != null) {
                                callback.onSuccess(camera);
                            }
                        }
                    });
                } else {
                    LoginCameraStrategy.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CameraCallback callback = cameraCallback;
                            if (callback != null) {
                                callback.onError(camera, login);
                            }
                        }
                    });
                }
            }
        });
    }
}
