/*
 * A RelativeLayout that creates one TextView in its constructor, pinned to the end edge and
 * vertically centred; setItemValue replaces that view's text.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A settings row whose current value is shown at its right end; the row itself is clicked to change it.
 */
public class SettingSelectItem extends RelativeLayout {
    private final TextView tvValue;

    public SettingSelectItem(Context context) {
        // The shorter constructors chain to the three-argument one so the value view is always
        // created.
        this(context, null);
    }

    public SettingSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_END follows layout direction, so in right-to-left layouts the value sits at
        // the left.
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        addView(tvValue, params);
    }

    public void setItemValue(String value) {
        tvValue.setText(value);
    }
}
