package request;

import com.zendevo.zendevo.entity.AudioBellDevice;

/**
 * Generic keyed store on the server: the ring tone a camera plays on the bells, an
 * AudioBellDevice as JSON ({@code type} 1: audio bell), kept for the camera of its first entry.
 */
public class SetAudioBellRequest extends BaseRequest {

    public SetAudioBellRequest(String json, int type) {
        super("SetAudioBell", "/store/set/audioBell");
        put("mac", cameraOf(json));
        put("json", json);
        put("type", type);
    }

    private static String cameraOf(String json) {
        AudioBellDevice devices = GSON.fromJson(json, AudioBellDevice.class);
        if (devices == null || devices.getAudioBellDevices() == null || devices.getAudioBellDevices().isEmpty()) {
            return null;
        }
        return devices.getAudioBellDevices().get(0).getMacAddr();
    }
}
