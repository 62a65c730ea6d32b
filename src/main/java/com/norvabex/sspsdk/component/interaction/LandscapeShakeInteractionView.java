package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.util.AttributeSet;

/** The shake area of a landscape creative: a single line, icon beside the text. */
public class LandscapeShakeInteractionView extends ShakeInteractionView {

    public LandscapeShakeInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
}
