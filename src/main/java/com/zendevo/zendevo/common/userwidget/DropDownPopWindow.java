/*
 * Builds a white vertical LinearLayout with one centred single-line TextView per title and uses it
 * as the popup's content; the item at index selected is in the theme colour, the rest black. A tap
 * on an item dismisses the popup, then reports that item's index to the listener. The width is set
 * only when the list is shown through showDropDown, which centres it under the anchor.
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
 * A drop-down list under a title (the cameras of a base station): the current one marked, tapping
 * one reports its position and closes the list.
 */
public class DropDownPopWindow extends PopupWindow {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Kept for converting the dp width to pixels at show time.
     */
    private final float density;

    public DropDownPopWindow(Context context, int selected, String[] titles, final OnItemSelectedListener listener) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Null titles give an empty list; a selected index outside the titles marks nothing.
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                final int position = i;
                TextView item = new TextView(context);
                item.setText(titles[i]);
                item.setGravity(Gravity.CENTER);
                item.setSingleLine(true);
                item.setPadding(pad, pad, pad, pad);
                item.setTextColor(i == selected ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.BLACK);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes before the listener runs, whatever the listener does.
                        dismiss();
                        if (listener != null) {
                            listener.onItemSelected(position);
                        }
                    }
                });
                list.addView(item);
            }
        }
        setContentView(list);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a background drawable together let a touch outside or
        // Back close the popup; the background is transparent, so only the white list shows.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the list centred under the anchor, widthDp wide. */
    public void showDropDown(View anchor, int widthDp) {
        setWidth((int) (widthDp * density));
        // The x offset (anchor width - popup width) / 2 centres the list: a 300 px anchor and a
        // 200 px list give 50. It goes negative when the list is wider than the anchor.
        showAsDropDown(anchor, (anchor.getWidth() - getWidth()) / 2, 0);
    }

    /** Shows the list under the anchor, half again as wide as showDropDown. */
    public void showDropDownWide(View anchor, int widthDp) {
        // Integer arithmetic: 120 dp becomes 180 dp, and 101 becomes 151.
        showDropDown(anchor, widthDp * 3 / 2);
    }
}
