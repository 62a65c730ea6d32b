package app.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import log.Logger2;

/**
 * Joins a Wi-Fi network by name and password (the camera's hotspot during setup); for Android 9
 * and lower, where an app may still switch networks itself.
 */
public class WifiHelper {
    private static final String TAG = "WifiHelper";

    /**
     * The outcome of a connect attempt; success shows as the phone's network changing.
     */
    public interface ConnectListener {
        void onStart();

        void onFail();
    }

    private final WifiManager wifiManager;

    public WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The phone's Wi-Fi is switched on.
     */
    public boolean isWifiOpened() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public void connect(String ssid, String password, ConnectListener listener) {
        if (wifiManager == null) {
            listener.onFail();
            return;
        }
        listener.onStart();
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            Logger2.warn(TAG, "cannot join " + ssid);
            listener.onFail();
            return;
        }
        wifiManager.reconnect();
    }
}
