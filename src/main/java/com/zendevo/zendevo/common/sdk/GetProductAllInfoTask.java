/*
 * Logs the camera in and requests all product info for it, passing the camera's device name along.
 * A usable reply is stored on the camera and then posted to impl.mainHandler as ProductInfoReady.
 * Replies marked as having no ability data, failed requests and failed logins each post their own
 * notifier instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;

import log.Logger2;

class GetProductAllInfoTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetProductAllInfoTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String TAG = "FosSDKMethodImpl";
        int loginResult = camera.login();

        if (loginResult == 0) {
            // 登录成功
            ProductAllInfo data = new ProductAllInfo();
            Logger2.debug(TAG, "getProductAllInfo start.\n"
                    + "uid=" + camera.getIpcUid() + "\n"
                    + "handlerNO=" + camera.getHandlerNO());
            int ret = FosSdkJNI.GetProductAllInfo(camera.getHandlerNO(), 30000, data,
                    true, camera.getDeviceName());
            Logger2.debug(TAG, "getProductAllInfo end. result=" + ret);

            if (ret == 0) {
                // A first ability value of -1 is treated as unsupported. The reply is then
                // reported as a failure, and the camera's stored product info is left untouched.
                if (-1L == data.ability[0]) {
                    impl.mainHandler.post(new ProductInfoUnsupported(this));
                } else {
                    // The camera is updated before the post, so it already holds this object when
                    // ProductInfoReady runs on the handler.
                    camera.setProductAllInfo(data);
                    impl.mainHandler.post(new ProductInfoReady(this, data));
                }

            } else {
                impl.mainHandler.post(new ProductInfoFailure(this));
            }

        } else {
            // 登录失败
            Logger2.error(TAG, "getProductAllInfo loginResult=" + loginResult);
            impl.mainHandler.post(new ProductInfoLoginError(this, loginResult));
        }
    }
}
