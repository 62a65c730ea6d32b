package parser;

import com.fossdk.sdk.nvr.MotionDetectConfig1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a station's motion detection reply (the same keys setMotionDetect sends: enable, linkage,
 * snapInterval, alarmType, triggerInterval, a 7-day "schedule" and up to three "area" entries)
 * into a MotionDetectConfig1. The area arrays always hold at least 3 entries, as the callers and
 * setMotionDetect index them up to 2.
 */
public class MotionConfigParser {

    /**
     * Returns null when the text is not a JSON object.
     */
    public static MotionDetectConfig1 parse(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        MotionDetectConfig1 config = new MotionDetectConfig1();
        config.isEnable = obj.optInt("enable", obj.optInt("isEnable"));
        config.alarmType = obj.optInt("alarmType");
        config.linkage = obj.optInt("linkage");
        config.triggerInterval = obj.optInt("triggerInterval");
        config.snapInterval = obj.optInt("snapInterval");

        JSONArray schedule = obj.optJSONArray("schedule");
        if (schedule != null) {
            for (int i = 0; i < config.schedules.length && i < schedule.length(); i++) {
                config.schedules[i] = schedule.optLong(i);
            }
        }

        JSONArray area = obj.optJSONArray("area");
        int count = Math.max(3, area == null ? 0 : area.length());
        config.x = new int[count];
        config.y = new int[count];
        config.width = new int[count];
        config.height = new int[count];
        config.sensitivity = new int[count];
        config.valid = new int[count];
        for (int i = 0; area != null && i < area.length(); i++) {
            JSONObject item = area.optJSONObject(i);
            if (item == null) {
                continue;
            }
            config.x[i] = item.optInt("x");
            config.y[i] = item.optInt("y");
            config.width[i] = item.optInt("width");
            config.height[i] = item.optInt("height");
            config.sensitivity[i] = item.optInt("sensitivity");
            config.valid[i] = item.optInt("enable");
        }
        return config;
    }
}
