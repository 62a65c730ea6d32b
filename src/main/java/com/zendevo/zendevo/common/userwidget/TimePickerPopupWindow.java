/*
 * Builds the popup's content in code: two cyclic numeric wheels side by side above an OK button,
 * spanning the full width. The wheels are set to the current hour and minute when the popup is
 * constructed, not each time it is shown. OK dismisses first, then formats the two wheel positions
 * and passes them to the listener, if one is set.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

import java.util.Calendar;

import wheel.NumericWheelAdapter;

/**
 * A bottom sheet with hour and minute wheels (starting at the current time) and an OK button that
 * reports the time as "HH:mm".
 */
public class TimePickerPopupWindow extends PopupWindow {

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }

    private OnTimeSelectListener listener;

    public TimePickerPopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final WheelView hours = new WheelView(context);
        // Both ranges start at 0 with step 1, so a wheel's item index equals its value, which is
        // why setCurrentItem and getCurrentItem use the hour and minute directly.
        hours.setAdapter(new NumericWheelAdapter(0, 23, 1, "%02d"));
        // A cyclic wheel wraps, so scrolling past 23 returns to 00.
        hours.setCyclic(true);
        final WheelView minutes = new WheelView(context);
        minutes.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        minutes.setCyclic(true);
        Calendar now = Calendar.getInstance();
        hours.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        minutes.setCurrentItem(now.get(Calendar.MINUTE));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(hours, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(minutes, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // For example, items 7 and 5 are formatted as 07:05.
                listener.onTimeSelect(String.format("%02d:%02d", hours.getCurrentItem(), minutes.getCurrentItem()));
            }
        });
        root.addView(ok);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup close it, with a
        // transparent background drawable behind the content.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
