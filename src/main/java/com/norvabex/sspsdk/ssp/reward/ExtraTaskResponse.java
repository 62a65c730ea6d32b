/*
 * Carries a result code and message, set directly or read from a JSON reply's "code" and "msg"
 * keys.
 */
package com.norvabex.sspsdk.ssp.reward;

import org.json.JSONObject;

public class ExtraTaskResponse {
    int code = -1;
    String message;

    public ExtraTaskResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ExtraTaskResponse{" +
                "code=" + code +
                ", message=" + message +
                '}';
    }

    public ExtraTaskResponse(JSONObject resp) {
        // A missing key gives 0 or an empty string here, so {"msg":"ok"} yields code 0 and message
        // "ok".
        code = resp.optInt("code");
        message = resp.optString("msg");
    }
}
