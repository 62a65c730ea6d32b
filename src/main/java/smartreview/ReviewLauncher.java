package smartreview;

import android.content.Context;

import prefs.AppSettings;

/**
 * The smart review entry: remembers that the user opened it (its "new" mark then goes away).
 */
public class ReviewLauncher {
    private final Context context;

    public ReviewLauncher(Context context) {
        this.context = context;
    }

    public void markVisited(boolean visited) {
        new AppSettings(context).setFlagByKey("smart_review_visited", visited);
    }
}
