/*
 * A DividerStrategy that adds each divider as an ImageView and changes selection only by setting
 * the selected flag and requesting layout.
 */
package app.ui.divider;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

/**
 * Strategy for drawables
 */
public final class DrawableDivider implements DividerStrategy {

    /**
     * Built on the first addDivider call and reused after that, so later size and margin arguments
     * are ignored.
     */
    private LayoutParams dividerParams;

    private LayoutParams createParams(Drawable drawable, int sizeDivider, int leftDivider) {
        if (dividerParams == null) {
            final int width = drawable.getMinimumWidth();
            final int height = drawable.getMinimumHeight();

            // A drawable with non-zero minimum width and height wraps its content. Otherwise the
            // divider is a square of sizeDivider; a 0x0 drawable with sizeDivider 8 gives an 8x8
            // view.
            dividerParams = (width != 0 && height != 0)
                ? new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
                : new LayoutParams(sizeDivider, sizeDivider);
            dividerParams.leftMargin = leftDivider;
        }
        return dividerParams;
    }

    @Override
    public void addDivider(LinearLayout topLayout, Drawable drawable,
                           int sizeDivider, int leftDivider) {
        final LayoutParams params = createParams(drawable, sizeDivider, leftDivider);
        // Every call adds a new ImageView, and all of them share the one params object.
        final ImageView v = new ImageView(topLayout.getContext());
        v.setImageDrawable(drawable);
        topLayout.addView(v, params);
    }

    @Override
    public boolean shouldDrawDivider(LinearLayout layout, int index) {
        // Returns false for every layout and index.
        return false;
    }

    @Override
    public void unselect(View view) {
        if (view != null) {
            view.setSelected(false);
            view.requestLayout();
        }
    }

    @Override
    public void select(View previous, View view, boolean moveLeft) {
        if (view != null) {
            view.setSelected(true);
            view.requestLayout();
        }
    }
}
