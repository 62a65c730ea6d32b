package command;

import org.json.JSONObject;

/** Runs one device command and wraps the reply with its code in an SdkResponse. Blocking. */
public final class CommandRunner {

    private CommandRunner() {
    }

    public static SdkResponse run(int handle, int command, String json) {
        SdkResponse response = new SdkResponse();
        JSONObject reply = CameraCommandSender.send(handle, command, json);
        if (reply != null) {
            response.data = reply;
            response.code = reply.optInt("ret", -1);
        }
        return response;
    }
}
