package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zendevo.zendevo.ActivityStack;

/**
 * An icon tinted with the app colour when selected and grey otherwise. Call init() again after the theme changes.
 */
public class VariableImageView3 extends ImageView {

    public VariableImageView3(Context context) {
        this(context, null);
    }

    public VariableImageView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VariableImageView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setColorFilter(isSelected() ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.GRAY);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        init();
    }
}
