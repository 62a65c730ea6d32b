package request;

import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * Removes an NVR from the account.
 */
public class NVRDeleteRequest extends BaseRequest {

    public NVRDeleteRequest(NVR nvr) {
        super("DeleteNvr", "/device/delete");
        put("id", nvr.getMacAddr());
    }
}
