/*
 * Sends the device macs as one JSON array with the start and end times, and parse copies the
 * SmartReviews list from the reply into a new ArrayList.
 */
package request;

import com.zendevo.zendevo.entity.SmartReviews;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart review clips of the devices between two times. Result: ArrayList<SmartReviews>.
 */
public class SmartReviewRequest extends BaseRequest {

    public SmartReviewRequest(List<String> macs, long startTime, long endTime) {
        super("GetSmartReview", "/cloud/review");
        // Wrapping the list in a JSONArray makes the macs go out as a single array value.
        put("macs", new JSONArray(macs));
        put("startTime", startTime);
        put("endTime", endTime);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new ArrayList<>(list(data, SmartReviews.class));
    }
}
