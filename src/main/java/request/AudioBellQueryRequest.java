/*
 * Reads from the keyed store, by the camera's mac, the bells that the camera rings.
 */
package request;

import com.zendevo.zendevo.entity.AudioBellDevice;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Generic keyed store on the server: the bells a camera rings. Result:
 * List<AudioBellDevice.AudioBellDevicesBean>.
 */
public class AudioBellQueryRequest extends BaseRequest {

    public AudioBellQueryRequest(String mac) {
        super("GetAudioBell", "/store/get/audioBell");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // The list sits in the data's "json" field; entity() reads it whether that field is an
        // object or its JSON text.
        AudioBellDevice devices = entity(object(data).opt("json"), AudioBellDevice.class);
        // Missing data or a missing list gives an empty list, never null.
        if (devices == null || devices.getAudioBellDevices() == null) {
            return new ArrayList<AudioBellDevice.AudioBellDevicesBean>();
        }
        return devices.getAudioBellDevices();
    }
}
