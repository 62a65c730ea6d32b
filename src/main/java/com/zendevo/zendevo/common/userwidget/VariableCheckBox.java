/*
 * Check box that styles itself in code from the current theme, with a bordered background and a
 * text color list that follow the checked and enabled states. themeStyle 0 picks the light colors
 * and any other value the dark ones. The checked color comes from the theme's variableColorNor
 * string. Two styleable booleans, both true by default, turn the background and text styling on or
 * off.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.zendevo.zendevo.ActivityStack;
import com.ivyiot.IvySmart.R;

public class VariableCheckBox extends CheckBox {
    public VariableCheckBox(Context context) {
        super(context);
        // No attribute set is passed, so both the background and the text styling are applied.
        applyAttributes(null);
    }

    /**
     * Theme colors are read only when this runs, so a later theme change does not restyle an
     * existing box unless this is called again.
     */
    public void applyAttributes(AttributeSet attrs) {

        boolean tv = true, bg = true;
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VariableCheckBox2);
            tv = a.getBoolean(R.styleable.VariableCheckBox2_vc_tv_for_application, true);
            bg = a.getBoolean(R.styleable.VariableCheckBox2_vc_bg_for_application, true);
            // The TypedArray is released once both flags have been read.
            a.recycle();
        }

        if (bg) {
            GradientDrawable drawable = new GradientDrawable();
            // The 3 px stroke and 3 px corner radius are raw pixels, not dp, so the border gets
            // thinner relative to the box on denser screens.
            drawable.setStroke(3, getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_variable_checkbox3_bg_nor : R.color.dark_variable_checkbox3_bg_nor));
            drawable.setCornerRadius(3.0F);
            drawable.setShape(GradientDrawable.RECTANGLE);

            GradientDrawable drawableSelected = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException if variableColorNor is not a valid
            // color string.
            drawableSelected.setStroke(3, Color.parseColor(ActivityStack.themeConfig.variableColorNor));
            drawableSelected.setCornerRadius(3.0F);
            drawableSelected.setShape(GradientDrawable.RECTANGLE);

            GradientDrawable drawableDisabled = new GradientDrawable();
            drawableDisabled.setStroke(3, getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_variable_checkbox3_line_enable : R.color.dark_variable_checkbox3_line_enable));
            drawableDisabled.setCornerRadius(3.0F);
            drawableDisabled.setShape(GradientDrawable.RECTANGLE);

            StateListDrawable statelistDrawable = new StateListDrawable();
            // The first matching state set wins, so a checked box shows the selected border even
            // when it is disabled.
            statelistDrawable.addState(new int[]{android.R.attr.state_checked}, drawableSelected);
            statelistDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, drawable);
            // 不可用
            statelistDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawableDisabled);
            //  这三个位置不能变
            setBackground(statelistDrawable);
        }
        if (tv) {
            // The same first-match order applies. Checked text uses variableColorNor, enabled
            // unchecked text uses the normal border color, and disabled unchecked text uses the
            // disabled color.
            int[] colors = new int[]{Color.parseColor(ActivityStack.themeConfig.variableColorNor),
                    getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_variable_checkbox3_bg_nor : R.color.dark_variable_checkbox3_bg_nor),
                    getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_variable_checkbox3_tv_enable : R.color.dark_variable_checkbox3_tv_enable)
            };
            //状态
            int[][] states = new int[3][];
            //选中
            states[0] = new int[]{android.R.attr.state_checked};
            //默认
            states[1] = new int[]{android.R.attr.state_enabled};
            // 不可用
            states[2] = new int[]{-android.R.attr.state_enabled};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            setTextColor(colorStateList);
            // A single color replaces the list just set, so a box disabled at this point shows the
            // disabled color whether it is checked or not.
            if (!isEnabled())
                setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_variable_checkbox3_tv_enable : R.color.dark_variable_checkbox3_tv_enable));
        }
    }
}
