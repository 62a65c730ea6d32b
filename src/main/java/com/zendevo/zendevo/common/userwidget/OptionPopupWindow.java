/*
 * Builds a bottom sheet in code: an optional grey title above a scrolling column of centred
 * options, one TextView per array entry. A tap on an option recolours it through setSelectedIndex,
 * closes the popup, then reports the index to the listener. setBackgroundAlpha dims an activity's
 * window and remembers it in dimmedActivity, and the dismiss listener sets that window back to
 * alpha 1, so a dim applied through the sheet is undone however the sheet closes.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;

/**
 * A sheet of options shown at the bottom of a screen, with an optional title. Tapping an option
 * reports its index and closes the sheet; the current option is shown in the app colour. While it
 * is open the screen behind is dimmed (setBackgroundAlpha), and brightened again on close.
 */
public class OptionPopupWindow extends PopupWindow {

    public interface OnOptionSelectListener {
        void onOptionSelect(int index);
    }

    private final LinearLayout optionList;
    private OnOptionSelectListener listener;
    private Activity dimmedActivity;

    public OptionPopupWindow(Context context, String[] options) {
        this(context, options, null);
    }

    public OptionPopupWindow(Context context, String[] options, String title) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null && !title.isEmpty()) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(Color.GRAY);
            tvTitle.setPadding(pad, pad, pad, pad);
            root.addView(tvTitle);
        }
        optionList = new LinearLayout(context);
        optionList.setOrientation(LinearLayout.VERTICAL);
        if (options != null) {
            for (int i = 0; i < options.length; i++) {
                // Each click handler captures its own final copy of the loop index.
                final int index = i;
                TextView item = new TextView(context);
                item.setText(options[i]);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.BLACK);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The option is recoloured before dismissing, so a reopened sheet shows
                        // the last pick. The listener runs after dismiss, when the background has
                        // already been brightened.
                        setSelectedIndex(index);
                        dismiss();
                        if (listener != null) {
                            listener.onOptionSelect(index);
                        }
                    }
                });
                optionList.addView(item);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(optionList);
        root.addView(scroll);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background drawable lets a tap outside, or
        // the back key, close the sheet.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a window dimmed through setBackgroundAlpha is restored. If none was dimmed,
                // closing changes nothing.
                if (dimmedActivity != null) {
                    setBackgroundAlpha(dimmedActivity, 1f);
                }
            }
        });
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the option at index as the current one; -1 marks none. */
    public void setSelectedIndex(int index) {
        // Reads the accent colour from the shared theme config on each call, so the highlight
        // follows the current theme.
        int accent = Color.parseColor(ActivityStack.themeConfig.variableColorNor);
        for (int i = 0; i < optionList.getChildCount(); i++) {
            ((TextView) optionList.getChildAt(i)).setTextColor(i == index ? accent : Color.BLACK);
        }
    }

    /** Dims (alpha below 1) or restores (1) the activity's window behind the sheet. */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        // Only a dimming call records the activity. A restoring call with 1 leaves dimmedActivity
        // as it was, so a later dismiss restores the same window again.
        if (alpha < 1f) {
            dimmedActivity = activity;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
