package com.zendevo.zendevo.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

/**
 * Wi-Fi helpers of the add-device flows: the phone's current Wi-Fi, the scan list, and joining a
 * device's own access point (a network request on API 29+, a saved configuration below).
 */
public class NetManager {

    /** Security types of {@link #connectWifi}: 0 and 4 open, 1 WPA, 2 WPA2, 3 WEP. */
    public static final int TYPE_OPEN = 0;
    public static final int TYPE_WPA = 1;
    public static final int TYPE_WPA2 = 2;
    public static final int TYPE_WEP = 3;
    public static final int TYPE_NONE = 4;

    /** How long {@link #preConnect} looks for the SSID in the scan results. */
    private static final long PRESENT_TIMEOUT_MS = 10000;

    /**
     * Told on a background thread whether the SSID was seen in the scan results.
     */
    public interface PreConnFinishListener {
        void onPresent(boolean present);
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = wifiManager(context);
        return wm != null && wm.isWifiEnabled();
    }

    /**
     * Whether the active network is Wi-Fi and connected.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether the phone is on Wi-Fi with an SSID a device can take (at most 31 characters); true
     * when connected but the SSID is not known.
     */
    public static boolean isNetworkConnected(Context context) {
        if (!isWifiConnected(context)) {
            return false;
        }
        WifiInfo info = getWifiInfo(context);
        if (info == null) {
            return true;
        }
        return unquote(info.getSSID()).length() <= 31;
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wm = wifiManager(context);
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static List<ScanResult> getScanResults(Context context) {
        WifiManager wm = wifiManager(context);
        return wm == null ? null : wm.getScanResults();
    }

    /**
     * Whether the phone's current Wi-Fi is the one named ssid.
     */
    public static boolean isWifiComplete(Context context, String ssid) {
        if (TextUtils.isEmpty(ssid) || !isWifiConnected(context)) {
            return false;
        }
        WifiInfo info = getWifiInfo(context);
        return info != null && ssid.equals(unquote(info.getSSID()));
    }

    /**
     * Starts a scan and tells the listener, on a background thread, whether ssid shows up in the
     * results within ten seconds.
     */
    public static void preConnect(Context context, String ssid, PreConnFinishListener listener) {
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            WifiManager wm = wifiManager(app);
            boolean present = false;
            if (wm != null && !TextUtils.isEmpty(ssid)) {
                if (!wm.isWifiEnabled()) {
                    wm.setWifiEnabled(true);
                }
                wm.startScan();
                long start = SystemClock.elapsedRealtime();
                while (!present && SystemClock.elapsedRealtime() - start < PRESENT_TIMEOUT_MS) {
                    List<ScanResult> results = wm.getScanResults();
                    if (results != null) {
                        for (ScanResult result : results) {
                            if (ssid.equals(result.SSID)) {
                                present = true;
                                break;
                            }
                        }
                    }
                    if (!present) {
                        SystemClock.sleep(500);
                    }
                }
            }
            if (listener != null) {
                listener.onPresent(present);
            }
        }, "NetManager-preConnect").start();
    }

    /**
     * Joins ssid through a saved configuration (below API 29). type is one of the TYPE_ values;
     * disableOthers keeps the phone from falling back to another saved network, hidden marks an
     * SSID that is not broadcast. Returns whether the join was started.
     */
    @SuppressWarnings("deprecation")
    public static boolean connectWifi(Context context, String ssid, String password, int type, boolean disableOthers, boolean hidden) {
        WifiManager wm = wifiManager(context);
        if (wm == null || TextUtils.isEmpty(ssid)) {
            return false;
        }
        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.hiddenSSID = hidden;
        if (type == TYPE_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.wepTxKeyIndex = 0;
        } else if ((type == TYPE_WPA || type == TYPE_WPA2) && !TextUtils.isEmpty(password)) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int netId = wm.addNetwork(config);
        if (netId == -1) {
            return false;
        }
        boolean enabled = wm.enableNetwork(netId, disableOthers);
        return wm.reconnect() && enabled;
    }

    /**
     * Asks for the Wi-Fi network ssid (API 29+); password null for an open network. The callback
     * hears onAvailable or onUnavailable.
     */
    public static void requestNetwork(Context context, String ssid, String password, ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null || Build.VERSION.SDK_INT < 29) {
            if (callback != null) {
                callback.onUnavailable();
            }
            return;
        }
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(password)) {
            specifier.setWpa2Passphrase(password);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        cm.requestNetwork(request, callback);
    }

    private static String unquote(String ssid) {
        if (ssid == null) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
