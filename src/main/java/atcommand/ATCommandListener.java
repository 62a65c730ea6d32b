package atcommand;

/** Each UDP reply the Wi-Fi module sends during an AT session ("+ok", "+ERR=…", data lines). */
public interface ATCommandListener {
    void onResponse(String response);
}
