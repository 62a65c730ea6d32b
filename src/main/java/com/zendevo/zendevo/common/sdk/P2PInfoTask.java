/*
 * Fetches a camera's P2P information and reports it through the three P2P notifiers posted to the
 * main handler. run logs in first, and a nonzero login result goes to the login failure notifier
 * with that code. After login, the native call fills a fresh P2PInfo; a zero result selects
 * success, and anything else selects failure. Unlike the alarm config tasks, nothing is stored on
 * the camera.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.P2PInfo;

import log.Logger2;

/**
 * 获取P2P信息
 */
class P2PInfoTask implements Runnable {

	final FosSDKMethodImpl impl;
	final Camera camera;
	final CameraCallback callback;

	P2PInfoTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;
	}

	@Override
	public void run() {
		int loginResult = camera.login();
		if (loginResult == 0) {
			Logger2.debug("FosSDKMethodImpl", "getP2PInfo start.\nuid=" + camera.getIpcUid() + "\nhandlerNO=" + camera.getHandlerNO());

			P2PInfo p2pInfo = new P2PInfo();
			int result = FosSdkJNI.GetP2PInfo(camera.getHandlerNO(), p2pInfo);
			Logger2.debug("FosSDKMethodImpl", "getP2PInfo end. result=" + result);
			if (result == 0) {
				impl.mainHandler.post(new P2PInfoSuccessNotifier(this, p2pInfo));
			} else {
				impl.mainHandler.post(new P2PInfoFailureNotifier(this));
			}
		} else {
			Logger2.error("FosSDKMethodImpl", "getP2PInfo loginResult=" + loginResult);

			impl.mainHandler.post(new P2PInfoLoginFailureNotifier(this, loginResult));
		}
	}
}
