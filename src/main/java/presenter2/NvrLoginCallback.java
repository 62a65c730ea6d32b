/*
 * First step of NVR firmware loading. NvrFirmwarePresenter.loadFirmwareVersion uses it when the
 * NVR has no device info. A successful login asks the presenter's sdk for device info and passes
 * this object to NvrDevInfoCallback, which uses it to reach the same presenter and NVR. Both the
 * error and the login-error path report onGetNVRFirmwareFail when a listener is set.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.nvr.NVR;

import log.Logger2;

class NvrLoginCallback implements SdkCallback {
    final NvrFirmwarePresenter presenter;
    final NVR nvr;

    NvrLoginCallback(NvrFirmwarePresenter presenter, NVR nvr) {
        this.presenter = presenter;
        this.nvr = nvr;
    }

    @Override
    public void onResult(Object isNeedDst) {

        Logger2.debug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion loginNVR succ:");

        presenter.sdk.getDevInfo(nvr, new NvrDevInfoCallback(this));
    }

    @Override
    public void onError(Object o, int errType) {
        Logger2.debug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion loginNVR fail 2:");
        if (presenter.listener != null) {
            presenter.listener.onGetNVRFirmwareFail();
        }
    }

    @Override
    public void onLoginError(Object o, int errType) {
        //登录失败
        Logger2.debug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion loginNVR fail 1:" + errType);
        if (presenter.listener != null) {
            presenter.listener.onGetNVRFirmwareFail();
        }
    }
}
