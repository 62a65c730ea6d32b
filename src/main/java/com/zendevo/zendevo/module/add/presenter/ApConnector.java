package com.zendevo.zendevo.module.add.presenter;

import android.content.Context;

import com.zendevo.zendevo.common.sdk.CameraCallback;

/**
 * The access-point (multicast) variant of WifiConnector: the same setup with the network's encryption type.
 */
public class ApConnector extends WifiConnector {
    public ApConnector(Context context, CameraCallback callback) {
        super(context, callback);
    }

    public void setParams(String uid, String ssid, String password, byte encryptType) {
        // The encryption type only matters to the smart-config transmitter.
        setParams(uid, ssid, password);
    }
}
