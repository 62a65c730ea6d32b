/*
 * Handles Wi-Fi setup on a camera for a NetworkView: reading the current config, listing and
 * refreshing networks, testing a network and saving it. setWifiConfig starts a join by asking for
 * the device state. When isWiiConnected is 0 it runs testWifi; otherwise, or when the state query
 * fails, it saves at once through setWifiConfigNew. Every callback checks the view for null, so
 * results after clearView are ignored.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.WifiConfig;
import com.fossdk.sdk.ipc.WifiDetail;
import com.zendevo.zendevo.module.setting.WifiListResult;
import view.NetworkView;

public class WifiPresenter {

    private CameraSdkApi2 sdk = new FosSDKMethodImpl();
    /**
     * Strong reference read by each callback when its reply arrives. It may be replaced or cleared
     * while requests are still pending.
     */
    private NetworkView view;

    public void setView(NetworkView view) {
        this.view = view;
    }

    public void clearView() {
        view = null;
    }

    public void setWifiConfig(final Camera camera, final WifiDetail wifiDetail, final String pwd) {
        if (camera == null) return;

        sdk.getDeviceState(camera, new CameraCallback() {

            @Override
            public void onFailure() {
                // A failed state query still goes on to save the settings. onError below instead
                // ends the flow with onSetWifiConfigFail.
                setWifiConfigNew(camera, wifiDetail, pwd);
            }

            @Override
            public void onSuccess(Object result) {
                DevState state = (DevState) result;
                // Only an isWiiConnected of 0 leads to a connection test; a null state or any
                // other value saves at once.
                if (state != null && state.isWiiConnected == 0) {
                    testWifi(camera, wifiDetail, pwd);
                } else {
                    setWifiConfigNew(camera, wifiDetail, pwd);
                }
            }

            @Override
            public void onError(Object result, int errCode) {
                if (view != null)
                    view.onSetWifiConfigFail();
            }
        });
    }

    public void getWifiConfig(Camera camera) {
        if (camera == null) return;
        sdk.getWifiConfig(camera, new CameraCallback() {

            @Override
            public void onFailure() {
                if (view == null) return;
                // No config exists on failure, so the view is given null.
                view.onGetWifiConfigFail(null);
            }

            @Override
            public void onSuccess(Object result) {
                WifiConfig wifiConfig = (WifiConfig) result;
                // A config without an ssid counts as neither success nor failure, and no view
                // method is called.
                if (wifiConfig != null && wifiConfig.ssid != null) {
                    if (view == null) return;
                    view.onGetWifiConfigSucc(wifiConfig);
                }
            }

            @Override
            public void onError(Object result, int errCode) {
                if (view == null) return;
                view.onGetWifiConfigFail(null);
            }
        });
    }


    public void getWifiList(Camera camera, int second) {
        if (camera == null) return;
        sdk.getWifiList(camera, second, new CameraCallback() {

            @Override
            public void onFailure() {
                if (view == null) return;
                view.onGetWifiListFail();
            }

            @Override
            public void onSuccess(Object result) {
                WifiListResult wifiListResult = (WifiListResult) result;
                // A null list is dropped without telling the view.
                if (wifiListResult == null) return;
                if (view == null) return;
                view.onGetWifiListSucc(wifiListResult);
            }

            @Override
            public void onError(Object result, int errCode) {
                if (view == null) return;
                view.onGetWifiListFail();
            }
        });
    }

    /**
     * 刷新Wifi列表
     */
    public void refreshWifiList(Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.refreshWifiList(camera, new CameraCallback() {

            // All three outcomes call the same onRefreshWifiList, so the view is told only that
            // the refresh ended, not whether it worked.
            @Override
            public void onFailure() {
                if (view == null) return;
                view.onRefreshWifiList();
            }

            @Override
            public void onSuccess(Object result) {
                if (view == null) return;
                view.onRefreshWifiList();
            }

            @Override
            public void onError(Object result, int errCode) {
                if (view == null) return;
                view.onRefreshWifiList();
            }
        });
    }

    /**
     * 设置Wifi配置
     */
    public void setWifiConfigNew(Camera camera, WifiDetail wifi, String pwd) {
        // Unlike testWifi, this also returns when wifi is null; pwd is not checked.
        if (camera == null || wifi == null) {
            return;
        }
        sdk.setWifiConfig(camera, wifi, pwd, new CameraCallback() {

            @Override
            public void onFailure() {
                if (view == null) return;
                view.onSetWifiConfigNewFail();
            }

            @Override
            public void onSuccess(Object result) {
                if (view == null) return;
                view.onSetWifiConfigNewSucc();
            }

            @Override
            public void onError(Object result, int errCode) {
                if (view == null) return;
                view.onSetWifiConfigNewFail();
            }
        });
    }

    /**
     * Runs the test only. This method makes no setWifiConfig call itself, so a caller that wants
     * the network saved uses setWifiConfigNew separately.
     */
    public void testWifi(Camera camera, WifiDetail wifiDetail, String pwd) {
        if (camera == null) {
            return;
        }
        sdk.wifiTestConnect(camera, wifiDetail, pwd, new CameraCallback() {
            @Override
            public void onFailure() {
                if (view == null) return;
                view.onWifiTestFail();
            }

            @Override
            public void onSuccess(Object result) {
                if (view == null) return;
                // The result is unboxed to int. 0 leads to onWifiTestSucc, 1 to
                // onWifiTestPwdError, and 2 or any other value to onWifiTestFail.
                switch ((int) result) {
                    case 0:
                        view.onWifiTestSucc();
                        break;
                    case 1:
                        view.onWifiTestPwdError();
                        break;
                    case 2:
                        view.onWifiTestFail();
                        break;
                    default:
                        view.onWifiTestFail();
                        break;
                }
            }

            @Override
            public void onError(Object result, int errCode) {
                if (view == null) return;
                view.onWifiTestFail();
            }
        });
    }
}
