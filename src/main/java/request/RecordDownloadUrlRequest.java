/*
 * Asks for a download link to one cloud recording, identified by camera MAC, record type and start
 * time.
 */
package request;

import org.json.JSONException;

/**
 * The download address of a smart review recording. Result: String.
 */
public class RecordDownloadUrlRequest extends BaseRequest {

    public RecordDownloadUrlRequest(String mac, String recordType, long startTime) {
        super("get_smart_review_download_url", "/cloud/record/download");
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
