/*
 * Each call to resetThemeStyle builds a two-entry text colour list from the shared theme config
 * and applies it. Both inflating constructors call it, and the one-argument constructor reaches it
 * through the two-argument one.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zendevo.zendevo.ActivityStack;

/**
 * A radio button whose text takes the app colour when checked. Call resetThemeStyle() again after the theme changes.
 */
public class VariableRadioButton extends RadioButton {

    public VariableRadioButton(Context context) {
        this(context, null);
    }

    public VariableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetThemeStyle();
    }

    public VariableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetThemeStyle();
    }

    public void resetThemeStyle() {
        // A state list uses the first entry whose states all hold, so the checked entry must come
        // first. The empty set after it matches every other state, so checked text takes
        // variableColorNor and unchecked text is grey.
        int[][] states = {new int[]{android.R.attr.state_checked}, new int[]{}};
        // Color.parseColor throws IllegalArgumentException if variableColorNor is not a colour
        // string such as "#RRGGBB".
        int[] colors = {Color.parseColor(ActivityStack.themeConfig.variableColorNor), Color.GRAY};
        setTextColor(new ColorStateList(states, colors));
    }
}
