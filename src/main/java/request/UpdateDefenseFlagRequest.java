package request;

/**
 * Keyed lists on the server: turns a timed arming on (1) or off (0).
 */
public class UpdateDefenseFlagRequest extends BaseRequest {

    public UpdateDefenseFlagRequest(int id, int flag) {
        super("SetDefenseFlag", "/list/patch/defenseSetting");
        put("idKey", "id");
        put("id", id);
        put("flag", flag);
    }
}
