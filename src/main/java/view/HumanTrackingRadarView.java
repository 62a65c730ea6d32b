/*
 * Callbacks the radar human tracking screen gets, as fail and succ pairs. The reads are the
 * schedule, radar detection as raw JSON, sensitivity and the smart tracking config, and only their
 * successes carry data. The writes are radar detection, sensitivity and smart tracking, and their
 * callbacks carry nothing.
 */
package view;

import org.json.JSONObject;

/**
 * The radar human tracking screen as HumanTrackingRadarPresenter reports to it.
 */
public interface HumanTrackingRadarView {
    void getHumanTrackingRadarScheduleFaild();

    void getHumanTrackingRadarScheduleSucc(long[] weekdaysResult);

    void getRadarDetectionFaild();

    void getRadarDetectionSucc(JSONObject jsonObject);

    void getRadarDetectionSensitiveFaild();

    void getRadarDetectionSensitiveSucc(int radarDetectionSensitive);

    void setRadarDetectionFaild();

    void setRadarDetectionSucc();

    void setRadarDetectionSensitiveFaild();

    void setRadarDetectionSensitiveSucc();

    void onGetSmartTrackingConfigFail();

    void onGetSmartTrackingConfigSucc(int result);

    void onSetSmartTrackingConfigFail();

    void onSetSmartTrackingConfigSucc();
}
