/*
 * Sends the same MAC, record type and start time as RecordDownloadUrlRequest, but to the play
 * endpoint, and returns a streaming link.
 */
package request;

import org.json.JSONException;

/**
 * The play address of a smart review recording. Result: String.
 */
public class RecordVideoUrlRequest extends BaseRequest {

    public RecordVideoUrlRequest(String mac, String recordType, long startTime) {
        super("get_smart_review_video_url", "/cloud/record/url");
        put("mac", mac);
        put("recordType", recordType);
        put("startTime", startTime);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // The result is an empty string, not null, when the reply has no url.
        return object(data).optString("url", "");
    }
}
