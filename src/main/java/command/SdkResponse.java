package command;

import org.json.JSONObject;

/** The outcome of one device command: the device's "ret" code (or -1) and its reply. */
public class SdkResponse {
    /** 0 on success; the device's own non-zero "ret", or -1 when no reply came. */
    public int code = -1;
    /** The device's reply, null when none came. */
    public JSONObject data;
}
