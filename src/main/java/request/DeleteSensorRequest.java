package request;

/**
 * Removes a gateway sensor (by its ivid) from the account.
 */
public class DeleteSensorRequest extends BaseRequest {

    public DeleteSensorRequest(String ivid) {
        super("DeleteSensor", "/device/delete");
        put("ivid", ivid);
    }
}
