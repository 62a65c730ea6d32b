package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.util.AttributeSet;

/** The swipe area of a landscape creative: a single line, icon beside the text. */
public class LandscapeSwipeInteractionView extends SwipeInteractionView {

    public LandscapeSwipeInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
}
