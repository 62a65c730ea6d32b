package request;

import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * Renames an NVR of the account and keeps its usage.
 */
public class NVRNameRequest extends BaseRequest {

    public NVRNameRequest(NVR nvr, String name, int usage) {
        super("RenameNvr", "/device/rename");
        put("id", nvr.getMacAddr());
        put("name", name);
        put("usage", usage);
    }
}
