package ad.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's per-ad settings beyond the creative: the action rules (the chance, in percent,
 * that each of four click rules applies) and the texts and wait times of the reward UI. Until
 * the server sends them, the ad's own creative values are used.
 */
public class AdConfig {
    public boolean hasActConfig;
    public int firstRatio;
    public int secondRatio;
    public int thirdRatio;
    public int fourthRatio;

    public boolean hasServerConfig;
    public String actionTitle;
    public String rewardedCloseTitle;
    public String clickCountDownTitle;
    /** Seconds the user waits before the reward can be closed. */
    public int closeWaitTime;
    public EdgeConfig exitDialog = new EdgeConfig();

    /** A dialog's title and its styled text. */
    public static class EdgeConfig {
        public String title;
        public List<StyledTextSegment> textNodes = new ArrayList<>();
    }

    /** {"firstRatio": 0..100, "secondRatio", "thirdRatio", "fourthRatio"} */
    public void parseActConfig(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        firstRatio = object.optInt("firstRatio");
        secondRatio = object.optInt("secondRatio");
        thirdRatio = object.optInt("thirdRatio");
        fourthRatio = object.optInt("fourthRatio");
        hasActConfig = true;
    }

    /**
     * {"actionTitle", "rewardedCloseTitle", "clickCountDownTitle", "closeWaitTime",
     * "exitDialog": {"title", "textNodes": [segments]}}
     */
    public void parseUiConfig(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        actionTitle = object.optString("actionTitle", null);
        rewardedCloseTitle = object.optString("rewardedCloseTitle", null);
        clickCountDownTitle = object.optString("clickCountDownTitle", null);
        closeWaitTime = object.optInt("closeWaitTime");
        JSONObject dialog = object.optJSONObject("exitDialog");
        if (dialog != null) {
            exitDialog.title = dialog.optString("title", null);
            exitDialog.textNodes = StyledTextSegment.parse(dialog.optJSONArray("textNodes"));
        }
        hasServerConfig = true;
    }
}
