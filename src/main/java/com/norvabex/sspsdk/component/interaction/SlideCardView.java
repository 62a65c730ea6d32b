package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The slide hint over the reward video: a rounded band saying to swipe. The reward view counts
 * a long enough swipe over it as a click.
 */
public class SlideCardView extends TextView {

    public SlideCardView(Context context) {
        super(context);
        setText("向上滑动 了解更多");
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                context.getResources().getDisplayMetrics()));
        setBackground(background);
    }
}
