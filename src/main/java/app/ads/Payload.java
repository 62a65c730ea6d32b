package app.ads;

import java.nio.charset.StandardCharsets;

/**
 * What came back from the ad server for a failed request: the HTTP status and the body.
 */
public class Payload {
    public final int statusCode;
    public final byte[] data;

    public Payload(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    public String getBody() {
        return data != null ? new String(data, StandardCharsets.UTF_8) : "";
    }
}
