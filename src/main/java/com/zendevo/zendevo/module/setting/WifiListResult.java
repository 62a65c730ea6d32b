package com.zendevo.zendevo.module.setting;

import com.fossdk.sdk.ipc.WifiDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the Wi-Fi networks a camera sees: how many there are in all, how many this page
 * holds, and the networks of this page.
 */
public class WifiListResult {
    public int totalCount;
    public int currentCount;
    public List<WifiDetail> wifiDetails = new ArrayList<>();
}
