package net;

import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.ArrayList;
import java.util.List;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.CloudGrantRequest;

/**
 * Activates the grants (cloud record and rich media) a base station holds, after a purchase or
 * when it is added. {@link #setResultCallback} gives the callback of later calls made without one.
 */
public class StationPaymentHelper {

    private ActivateResultCallback resultCallback;

    public void setResultCallback(BaseStation station, ActivateResultCallback callback) {
        resultCallback = callback;
    }

    /**
     * Activates the station's inactive grants; with {@code refreshFirst} its grants are queried from
     * the server before (a station just added holds none yet).
     */
    public void activate(final BaseStation station, boolean refreshFirst, ActivateResultCallback callback) {
        final ActivateResultCallback result = callback != null ? callback : resultCallback;
        if (!refreshFirst) {
            activateGrants(station, result);
            return;
        }
        queryService(station, new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                activateGrants(station, result);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                if (result != null) {
                    result.onFailure();
                }
            }
        });
    }

    /** Queries the station's grants (kept on the station); {@code listener} may be null. */
    public void queryService(BaseStation station, ResponseListener listener) {
        if (station == null) {
            return;
        }
        RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, new CloudGrantRequest(station)).build());
    }

    private void activateGrants(BaseStation station, ActivateResultCallback callback) {
        List<CloudRecordService> services = new ArrayList<>();
        if (station != null && station.getActiveGrant() != null) {
            services.addAll(station.getActiveGrant().getCloudRecordServiceList());
            services.addAll(station.getActiveGrant().getRichMediaServiceList());
        }
        new CameraActivator().activate(station, services, callback);
    }
}
