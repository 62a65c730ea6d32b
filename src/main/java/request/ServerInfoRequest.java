package request;

/**
 * Generic keyed store on the server: the voice-assistant server of an area.
 */
public class ServerInfoRequest extends BaseRequest {

    public ServerInfoRequest(String area) {
        super("GetServerInfo", "/store/get/serverInfo");
        put("area", area);
    }
}
