package app.util;

import com.zendevo.zendevo.entity.SensorsModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a camera's RF sensor reply: the CGI XML (&lt;result&gt;…&lt;/result&gt; and the sensor list)
 * or the same fields as JSON.
 */
public class SensorParser {
    private static final Pattern RESULT = Pattern.compile("<result>\\s*(-?\\d+)\\s*</result>");
    private static final Pattern LIST = Pattern.compile("<(\\w*[Ll]ist\\w*)>(.*?)</\\1>", Pattern.DOTALL);

    /**
     * The reply as a model, or null when it is neither form.
     */
    public static SensorsModel parseSensors(String reply) {
        if (reply == null) {
            return null;
        }
        String text = reply.trim();
        SensorsModel model = new SensorsModel();
        if (text.startsWith("{")) {
            try {
                JSONObject o = new JSONObject(text);
                model.result = o.optString("result", null);
                model.sensorModelList = o.optString("sensorModelList", o.optString("list", null));
                return model;
            } catch (JSONException e) {
                return null;
            }
        }
        Matcher result = RESULT.matcher(text);
        if (!result.find()) {
            return null;
        }
        model.result = result.group(1);
        Matcher list = LIST.matcher(text);
        model.sensorModelList = list.find() ? list.group(2).trim() : "";
        return model;
    }
}
