/*
 * Each call to refreshStyle derives the checked and unchecked text colours from the shared theme
 * config. The constructors run it once at creation, and the one-argument constructor delegates to
 * the two-argument one.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zendevo.zendevo.ActivityStack;

/**
 * A radio button whose text takes the app colour when checked. Call refreshStyle() again after the theme changes.
 */
public class VariableRadioButton2 extends RadioButton {

    public VariableRadioButton2(Context context) {
        this(context, null);
    }

    public VariableRadioButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshStyle();
    }

    public VariableRadioButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshStyle();
    }

    public void refreshStyle() {
        // Order matters: the checked set is tested first, and the empty set catches every
        // remaining state and gives grey.
        int[][] states = {new int[]{android.R.attr.state_checked}, new int[]{}};
        // Color.parseColor throws IllegalArgumentException when the theme string is not a parsable
        // colour.
        int[] colors = {Color.parseColor(ActivityStack.themeConfig.variableColorNor), Color.GRAY};
        setTextColor(new ColorStateList(states, colors));
    }
}
