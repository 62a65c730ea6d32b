package wifi;

import java.util.Locale;

/**
 * Wi-Fi security as the gateway's serial Wi-Fi module understands it, and the AT commands that
 * hand it the router's SSID and key.
 */
public class WifiUtils {

    /**
     * The security of a scan result's capabilities string ("[WPA2-PSK-CCMP][ESS]" and the like) as
     * "auth,encryption" in the module's words: "wpa2psk,aes", "wpa2psk,tkip", "wpapsk,aes",
     * "wpapsk,tkip", "wep" or "open,none".
     */
    public static String getEncryptionType(String capabilities) {
        String caps = capabilities == null ? "" : capabilities.toUpperCase(Locale.US);
        if (caps.contains("WEP")) {
            return "wep";
        }
        String cipher = caps.contains("CCMP") || caps.contains("AES") ? "aes" : "tkip";
        if (caps.contains("WPA2")) {
            return "wpa2psk," + cipher;
        }
        if (caps.contains("WPA")) {
            return "wpapsk," + cipher;
        }
        return "open,none";
    }

    /** AT+WSSSID: the router the module joins. */
    public static String buildSsidCommand(String ssid) {
        return "AT+WSSSID=" + (ssid == null ? "" : ssid) + "\r\n";
    }

    /** AT+WSKEY: auth, encryption and key for the router, from its capabilities string. */
    public static String buildKeyCommand(String capabilities, String password) {
        String type = getEncryptionType(capabilities);
        if ("open,none".equals(type)) {
            return "AT+WSKEY=OPEN,NONE\r\n";
        }
        String authAndCipher = "wep".equals(type) ? "SHARED,WEP" : type.toUpperCase(Locale.US);
        return "AT+WSKEY=" + authAndCipher + "," + (password == null ? "" : password) + "\r\n";
    }
}
