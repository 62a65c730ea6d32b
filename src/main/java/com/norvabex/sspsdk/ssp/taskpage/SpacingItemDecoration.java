/*
 * Adds fixed dp spacing to items of a RecyclerView that uses a LinearLayoutManager: above and
 * below items in vertical lists, left and right in horizontal ones. Other layout managers get no
 * offsets.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacingPx;
    private final boolean includeEdge;

    public SpacingItemDecoration(int spacingDp, Context context, boolean includeEdge) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8 dp becomes 24 px at density 3, and the cast
        // drops any fraction.
        this.spacingPx = (int) TypedValue.applyDimension(1,
                (float)spacingDp, context.getResources().getDisplayMetrics());
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // An item being removed can report NO_POSITION. That is not 0, so it is spaced like any
        // later item.
        int position = parent.getChildAdapterPosition(view);
        int orientation;
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Orientation 1 is RecyclerView.VERTICAL, and every other value is handled as
            // horizontal.
            if (orientation == 1) {
                // With edges, the first item gets space before it and every item gets space after
                // it, so n items get n+1 gaps. Without edges, only items after the first get
                // leading space, which gives n-1 gaps.
                if (this.includeEdge) {
                    outRect.top = position == 0 ? spacingPx : 0;
                    outRect.bottom = spacingPx;
                } else if (position != 0) {
                    outRect.top = spacingPx;
                }
            } else if (this.includeEdge) {
                outRect.left = position == 0 ? spacingPx : 0;
                outRect.right = spacingPx;
            } else if (position != 0) {
                outRect.left = spacingPx;
            }
        }

    }
}
