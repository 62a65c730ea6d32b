package request;

/**
 * Deletes a cloud recording of the device.
 */
public class DeleteCloudRecordRequest extends BaseRequest {

    public DeleteCloudRecordRequest(String mac, long startTime, long endTime) {
        super("DeleteCloudRecord", "/cloud/record/delete");
        put("mac", mac);
        put("startTime", startTime);
        put("endTime", endTime);
    }
}
