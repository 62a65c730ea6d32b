package request;

import com.zendevo.zendevo.entity.CloudAdInfo;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the cloud-service advert. Result: CloudAdInfo or null.
 */
public class CloudAdRequest extends BaseRequest {

    public CloudAdRequest() {
        super("GetCloudAd", "/store/get/cloudAd");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CloudAdInfo.class);
    }
}
