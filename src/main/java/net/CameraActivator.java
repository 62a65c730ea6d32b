/*
 * Finds the inactive entries in one of a device's grant lists and sends one ActivateGrantRequest
 * per entry through RequestManager, keyed by grant id and the device's MAC address. A successful
 * response marks its entry active in place, and a shared countdown reports once, after the last
 * response has come back. The cloud-record and rich-media entry points differ only in the list
 * they pass.
 */
package net;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.CloudRecordService;

import java.util.ArrayList;
import java.util.List;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.ActivateGrantRequest;

/**
 * Activates the grants a device holds (as its last grant query or the purchase page left them in
 * {@code device.getActiveGrant()}) on the server: each inactive one is sent once. The callback hears
 * success when every inactive grant was activated or all were active already, failure when the
 * device holds no such grant or any activation failed.
 */
public class CameraActivator {

    public void activateCloudRecord(Device device, ActivateResultCallback callback) {
        // A missing device or grant becomes a null list, which activate reports as failure.
        ActiveGrant grant = device == null ? null : device.getActiveGrant();
        activate(device, grant == null ? null : grant.getCloudRecordServiceList(), callback);
    }

    public void activateRichMedia(Device device, ActivateResultCallback callback) {
        ActiveGrant grant = device == null ? null : device.getActiveGrant();
        activate(device, grant == null ? null : grant.getRichMediaServiceList(), callback);
    }

    void activate(Device device, List<CloudRecordService> services, final ActivateResultCallback callback) {
        if (device == null || services == null || services.isEmpty()) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        List<CloudRecordService> inactive = new ArrayList<>();
        for (CloudRecordService service : services) {
            if (Constant.GRANT_STATUS_INACTIVE.equals(service.get_grantStatus())) {
                inactive.add(service);
            }
        }
        // When every entry is already active, success is reported without any request.
        if (inactive.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // One-element arrays let the anonymous listeners share and change the count and the
        // failure flag; for example, three inactive grants start at 3, and the callback runs when
        // the third response brings it to 0.
        final int[] pending = {inactive.size()};
        final boolean[] failed = {false};
        for (final CloudRecordService service : inactive) {
            ActivateGrantRequest request = new ActivateGrantRequest(service.get_grantID(), device.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object result) {
                    // The status is changed on the device's own entry, so a later call skips this
                    // grant.
                    service.set_grantStatus(Constant.GRANT_STATUS_ACTIVE);
                    done();
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                    failed[0] = true;
                    done();
                }

                private void done() {
                    // A failure does not end the wait: the result comes only after every response,
                    // and a single failure makes the whole call fail.
                    if (--pending[0] > 0 || callback == null) {
                        return;
                    }
                    if (failed[0]) {
                        callback.onFailure();
                    } else {
                        callback.onSuccess();
                    }
                }
            }, request).build());
        }
    }
}
