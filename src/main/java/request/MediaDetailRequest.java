package request;

import com.zendevo.zendevo.entity.FosVideo;

import org.json.JSONException;

/**
 * The video of an alarm's media. Result: FosVideo, null when the alarm has none.
 */
public class MediaDetailRequest extends BaseRequest {

    public MediaDetailRequest(String mac, String mediaId, String mediaKey) {
        super("GetMediaDetail", "/message/media");
        put("mac", mac);
        put("mediaId", mediaId);
        put("mediaKey", mediaKey);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, FosVideo.class);
    }
}
