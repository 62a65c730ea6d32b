/*
 * Builds the popup content in code: a vertical white LinearLayout with one TextView row per type
 * string. The row at selectedIndex is coloured from the theme config and the rest are black.
 * Clicking a row dismisses the popup, then reports that row's position. showAt converts the dp
 * width before anchoring.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;

/**
 * The list of cloud video types (all, motion, sound, person…) under the type selector: the current
 * type is marked, tapping one reports its index and closes the list.
 */
public class VideoTypeDialog extends PopupWindow {

    public interface OnTypeSelectedListener {
        void onTypeSelected(int index);
    }

    private final float density;

    public VideoTypeDialog(Context context, String[] types, int selectedIndex, final OnTypeSelectedListener listener) {
        super(context);
        // Density is kept so that showAt can convert dp to pixels later. For example, 12 dp of
        // padding at density 2.0 becomes 24 px.
        density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // A null array gives an empty popup. A selectedIndex outside 0 to length-1 marks no row.
        if (types != null) {
            for (int i = 0; i < types.length; i++) {
                // The index is copied to a final local so that each row's click handler reports
                // its own position.
                final int index = i;
                TextView item = new TextView(context);
                item.setText(types[i]);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(pad, pad, pad, pad);
                item.setTextColor(i == selectedIndex ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.BLACK);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onTypeSelected(index);
                        }
                    }
                });
                list.addView(item);
            }
        }
        setContentView(list);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with a non-null background, let a tap outside
        // the list or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the list under the anchor, widthDp wide. */
    public void showAt(View anchor, int widthDp) {
        // The width must be set before showAsDropDown, which shows at the current width. For
        // example, 160 dp at density 3.0 gives 480 px.
        setWidth((int) (widthDp * density));
        showAsDropDown(anchor);
    }
}
