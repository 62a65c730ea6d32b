package viewutils;

import android.view.View;

/**
 * Looks up a child view of an item view, typed as the caller needs it.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getObjectView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
