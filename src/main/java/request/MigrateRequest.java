package request;

/**
 * Generic keyed store on the server: a camera's answer to the UID migration offer.
 */
public class MigrateRequest extends BaseRequest {

    public MigrateRequest(String ipcUid, int action) {
        super("SetUidMigrate", "/store/set/uidMigrate");
        put("ipcUid", ipcUid);
        put("action", action);
    }
}
