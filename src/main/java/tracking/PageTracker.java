/*
 * Logs one page_view analytics event per track call, whose Page parameter is the simple class name
 * of the activity given to the constructor.
 */
package tracking;

import android.app.Activity;
import android.os.Bundle;

import app.util.AnalyticsTracker;

/**
 * Reports that a screen was shown.
 */
public class PageTracker {
    private final Activity activity;

    public PageTracker(Activity activity) {
        this.activity = activity;
    }

    public void track() {
        Bundle bundle = new Bundle();
        bundle.putString("Page", activity.getClass().getSimpleName());
        AnalyticsTracker.getInstance().logEvent("page_view", bundle);
    }
}
