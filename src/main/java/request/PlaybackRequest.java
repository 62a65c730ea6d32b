package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: how many hours back the device's alarm recordings can be
 * played. Result: Integer, 0 when there is no limit.
 */
public class PlaybackRequest extends BaseRequest {

    public PlaybackRequest(String mac) {
        super("GetPlaybackPeriod", "/store/get/playbackPeriod");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("hours"));
    }
}
