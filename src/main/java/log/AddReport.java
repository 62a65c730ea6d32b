package log;

import android.os.Bundle;

import com.zendevo.zendevo.base.Device;

import app.util.AnalyticsTracker;

/**
 * Reports of the add-device flow and of live video start times: each goes to the log and, as an
 * analytics event, to {@link AnalyticsTracker}.
 */
public class AddReport {
    private static final String TAG = "AddReport";

    /**
     * One step of a flow: key names the device (mac or uid, with its prefix), event the report
     * kind, content what happened.
     */
    public static void report(String key, String event, String content) {
        Logger2.info(TAG, event + " [" + key + "] " + content);
        Bundle bundle = new Bundle();
        bundle.putString("Key", key);
        bundle.putString("Content", content);
        send(event, bundle);
    }

    public static void addFailure(int addType, Device device, String step, Object error, long costMillis) {
        Logger2.warn(TAG, "add failed type=" + addType + " step=" + step + " error=" + error
                + " mac=" + macOf(device) + " cost=" + costMillis);
        Bundle bundle = new Bundle();
        bundle.putInt("AddType", addType);
        bundle.putString("Step", step);
        bundle.putString("Error", String.valueOf(error));
        bundle.putString("Mac", macOf(device));
        bundle.putLong("CostMillis", costMillis);
        send("add_device_failed", bundle);
    }

    public static void addSuccess(int addType, Device device, long costMillis) {
        Logger2.info(TAG, "add succeeded type=" + addType + " mac=" + macOf(device) + " cost=" + costMillis);
        Bundle bundle = new Bundle();
        bundle.putInt("AddType", addType);
        bundle.putString("Mac", macOf(device));
        bundle.putLong("CostMillis", costMillis);
        send("add_device_success", bundle);
    }

    /**
     * Time from opening the live page to the first decoded frame.
     */
    public static void reportFirstFrameTime(long costMillis, Device device) {
        Logger2.info(TAG, "first frame after " + costMillis + " ms, mac=" + macOf(device));
        Bundle bundle = new Bundle();
        bundle.putString("Mac", macOf(device));
        bundle.putLong("CostMillis", costMillis);
        send("live_first_frame", bundle);
    }

    private static String macOf(Device device) {
        return device == null ? "" : device.getMacAddr();
    }

    private static void send(String event, Bundle bundle) {
        try {
            AnalyticsTracker.getInstance().logEvent(event, bundle);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "report not sent: " + event, e);
        }
    }
}
