/*
 * Callbacks the Wi-Fi settings screen gets. They cover reading the config, where even the fail
 * case carries a WifiConfig, and listing and refreshing networks. They also cover two set variants
 * and a connection test, which can fail on the password.
 */
package view;

import com.zendevo.zendevo.module.setting.WifiListResult;

import com.fossdk.sdk.ipc.WifiConfig;

/**
 * The network settings screen as WifiPresenter reports to it.
 */
public interface NetworkView {
    void onSetWifiConfigFail();

    void onGetWifiConfigFail(WifiConfig wifiConfig);

    void onGetWifiConfigSucc(WifiConfig wifiConfig);

    void onGetWifiListFail();

    void onGetWifiListSucc(WifiListResult wifiListResult);

    void onRefreshWifiList();

    void onSetWifiConfigNewFail();

    void onSetWifiConfigNewSucc();

    void onWifiTestFail();

    void onWifiTestSucc();

    void onWifiTestPwdError();
}
