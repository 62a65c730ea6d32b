package m3;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Ringbell;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import n3.FirmwareUpgradeView;
import request.CheckFirmwareVersionRequest;
import request.IotFirmwareUpgradeRequest;

/**
 * Firmware check and upgrade for the ring bell (chime). It has no camera connection: the cloud
 * says whether a newer firmware exists, and the upgrade is an upgrade task recorded on the server,
 * which the device picks up; the screen then polls the task's status.
 */
public class FirmwareUpgradePresenter {
    private FirmwareUpgradeView view;

    public void attachView(FirmwareUpgradeView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadFirmwareInfo(Ringbell ringbell) {
        if (ringbell == null || TextUtils.isEmpty(ringbell.getIvid())
                || TextUtils.isEmpty(ringbell.getVersion_sysVersion())) {
            if (view != null) {
                view.noSupportUpgrade();
            }
            return;
        }
        CheckFirmwareVersionRequest request = new CheckFirmwareVersionRequest(ringbell.getIvid(), ringbell.getVersion_appVersion(), ringbell.getVersion_sysVersion());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                com.zendevo.zendevo.module.doorbell.presenter.FirmwareUpgradePresenter.deliverCheckResult(view, data);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                if (view != null) {
                    if (errCode == 10120) {
                        view.isLatestVersion();
                    } else {
                        view.noSupportUpgrade();
                    }
                }
            }
        }, request).build());
    }

    /** Records the upgrade task for the ring bell; downloadUri is carried by the task on the server. */
    public void startUpgrade(final Ringbell ringbell, String downloadUri, String detailsId) {
        if (ringbell == null || TextUtils.isEmpty(detailsId)) {
            if (view != null) {
                view.onFirmwareUpgradeFailed();
            }
            return;
        }
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (view != null) {
                    view.onFirmwareUpgradeSuccessed();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                if (view != null) {
                    view.onFirmwareUpgradeFailed();
                }
            }
        }, new IotFirmwareUpgradeRequest(ringbell.getIvid(), detailsId)).build());
    }
}
