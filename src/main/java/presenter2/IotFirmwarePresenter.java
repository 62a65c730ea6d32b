/*
 * Checks an IoT device for newer firmware and asks the server to apply an upgrade, reporting
 * results to one optional IotFirmwareUpgradeListener. checkIotFirmwareVersion sends an
 * IotFirmwareRequest for a device id. upgradeIotFirmware sends an IotFirmwareUpgradeRequest built
 * from the device and task ids of an IOTFirmwareUpgradeInfo. Both requests go through
 * RequestManager, and each callback checks the listener for null before reporting.
 */
package presenter2;

import android.os.Handler;
import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;

import java.util.Timer;

import request.IotFirmwareRequest;
import request.IotFirmwareUpgradeRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import view.IotFirmwareUpgradeListener;

public class IotFirmwarePresenter {
    private final String tag = "FirmwareUpgradePresenter";

    private IotFirmwareUpgradeListener listener;
    private Handler handler;
    private FosSDKMethodImpl sdk;
    private Timer timer;

    public IotFirmwarePresenter() {
        handler = new Handler();
        sdk = new FosSDKMethodImpl();
    }

    public void setListener(IotFirmwareUpgradeListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * A null info returns with no callback. Any successful response, whatever its body, is
     * reported as upgrade success, and any failure as upgrade failure.
     */
    public void upgradeIotFirmware(IOTFirmwareUpgradeInfo iot) {
        if (iot == null) return;

        IotFirmwareUpgradeRequest req =
                new IotFirmwareUpgradeRequest(iot.getDeviceId(), iot.getTaskId());

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (listener != null) {
                    listener.onFirmwareUpgradeSuccessed();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String error) {
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }
        }, req).build());
    }

    /**
     * IOT 固件检测更新
     */
    public void checkIotFirmwareVersion(String deviceId) {
        // A null or empty device id returns with no callback.
        if (TextUtils.isEmpty(deviceId)) return;

        IotFirmwareRequest req =
                new IotFirmwareRequest(deviceId);

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                // The cast relies on the request layer having already turned the body into an
                // IOTFirmwareUpgradeInfo. A null body means no newer version.
                IOTFirmwareUpgradeInfo iotFirmwareUpgradeInfo = (IOTFirmwareUpgradeInfo) data;
                if (iotFirmwareUpgradeInfo != null) {
                    if (listener != null) {
                        listener.getNewerVersion(iotFirmwareUpgradeInfo);
                    }
                } else {
                    if (listener != null) {
                        listener.isLatestVersion();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String error) {
                // Failures, whatever their code, are shown to the view as latest version.
                if (listener != null) {
                    listener.isLatestVersion();
                }
            }
        }, req).build());
    }

    /**
     * Safe to call repeatedly; after the first cancel the field is null and later calls do
     * nothing.
     */
    public void stopUpgradeMonitor() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
