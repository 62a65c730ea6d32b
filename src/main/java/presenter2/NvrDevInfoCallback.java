/*
 * Second step of NVR firmware loading: it handles the device-info result that NvrLoginCallback
 * requests after a successful login. It reaches the presenter and the NVR through the
 * NvrLoginCallback it holds. On success it passes that NVR to queryNvrFirmware. Both the error and
 * the login-error path report onGetNVRFirmwareFail when a listener is set.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.SdkCallback;

import log.Logger2;

class NvrDevInfoCallback implements SdkCallback {
    final NvrLoginCallback loginCallback;

    NvrDevInfoCallback(NvrLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResult(Object o) {
        //获取到信息
        Logger2.debug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion getDevInfo succ:");
        loginCallback.presenter.queryNvrFirmware(loginCallback.nvr);
    }

    @Override
    public void onError(Object o, int errType) {
        //获取信息失败
        Logger2.debug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion getDevInfo fail 2:");
        if (loginCallback.presenter.listener != null) {
            loginCallback.presenter.listener.onGetNVRFirmwareFail();
        }
    }

    @Override
    public void onLoginError(Object o, int errType) {
        //登录失败
        Logger2.debug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion getDevInfo fail 1:");
        if (loginCallback.presenter.listener != null) {
            loginCallback.presenter.listener.onGetNVRFirmwareFail();
        }
    }
}
