package com.zendevo.zendevo.sdk.basestation;

import com.fossdk.sdk.nvr.NVR_Node;

/** Receives the base stations found by a LAN discovery. */
public interface ISyncBaseStationSDKAll {

    /** result is 0 on success; count is the number of nodes. */
    void onDiscovery(int result, Integer count, NVR_Node[] nodes);
}
