/*
 * Adds divider views to a LinearLayout, says whether a divider belongs at an index, and moves the
 * selected state between views.
 */
package app.ui.divider;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public interface DividerStrategy {


    void addDivider(LinearLayout topLayout,
                    Drawable drawable,
                    int sizeDivider,
                    int leftDivider);

    /**
     * Unselect button
     */
    void unselect(View view);

    /**
     * Reports whether a divider should be drawn before the view at index in layout.
     */
    boolean shouldDrawDivider(LinearLayout layout, int index);

    /**
     * Select button
     */
    void select(View previous, View view, boolean moveLeft);
}
