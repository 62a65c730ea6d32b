package request;

/**
 * Generic keyed store on the server: the SD card state (status, free and used bytes) of a camera.
 */
public class SdCardStatusRequest extends BaseRequest {

    public SdCardStatusRequest(String mac, int status, long freeSpace, long usedSpace) {
        super("SetSdCardStatus", "/store/set/sdCardStatus");
        put("mac", mac);
        put("status", status);
        put("freeSpace", freeSpace);
        put("usedSpace", usedSpace);
    }
}
